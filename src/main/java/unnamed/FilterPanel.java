/*
 * Runs a drop-down filter popup whose views are all found by resource ids carried in an OrderInfo
 * config, where a zero id means that view is absent. The constructor wires up whichever views are
 * present and picks the list behaviour: a two-level list, a multi-check list, a single-pick list,
 * and/or an expandable list of grouped values, plus an optional min/max range entered in two
 * EditTexts. The two-level list gets its second level from the subclass: onSelected is called, and
 * the subclass hands the rows back through loadSubList. List rows are string maps with keys name,
 * code, id and checked, and the first row is an "unlimited" entry whose code is null. Results go
 * out through ValueSelectListener, FilterChangeListener or SelectionListener, and the header
 * TextView's text, colour and arrow drawable mirror the current choice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.widget.setlect.ValueMoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class FilterPanel  {
	private Context context;
	/**
	 * Hidden together with popupLayout each time a choice or confirm closes the popup.
	 */
	private View windowHideView;
	private LinearLayout popupLayout;
	private TextView headerView;
	private ListView mainList;
	private ListView subList;
	private ProgressBar progressBar;
	private EditText minEdit;
	private EditText maxEdit;
	
	private ExpandableListView expandableList;
	/**
	 * Supplies view ids and items, and in two-level mode also records the live choice: title and
	 * subtitle hold the first-level code and name, while code and url hold the second-level code
	 * and name.
	 */
	private OrderInfo filterConfig;
	/**
	 * Each panel keeps its own listeners. Setting one on a panel affects only that panel.
	 */
	private FilterChangeListener filterListener;
	/**
	 * Used by the range, single-pick and multi-check modes; it must be set before the first click,
	 * because the handlers call it without a null check.
	 */
	private ValueSelectListener valueListener;
	/**
	 * Used only by the expandable-list confirm and reset views.
	 */
	private SelectionListener selectionListener;
	/**
	 * Stays null unless the expandable list is configured.
	 */
	private ValueMoreAdapter valueAdapter;

	/**
	 * "0" stands for no choice. In multi-check mode the chosen item codes are joined end to end;
	 * in two-level mode the value is fixed at construction and never reassigned afterwards.
	 */
	private String currentCode;
	/**
	 * activeColor marks a chosen state and inactiveColor the default state; both are resolved once
	 * from resources.
	 */
	private int activeColor;
	private int inactiveColor;
	protected RelativeLayout progressLayout;
	private TextView confirmView;
	private TextView resetView;
	/**
	 * Label of the leading null-code row. Rows are recognized as that row by comparing their name
	 * with this value, and it is replaced by the config description when that is non-empty.
	 */
	private String unlimitedText = "不限";

	/**
	 * context is cast to Activity for every view lookup, so it must be an Activity. Each nonzero
	 * config getter is treated as a view id; the order matters, because confirmView has to be
	 * found before the min/max edits trigger hasBothInputs.
	 */
	public FilterPanel(Context context, OrderInfo filterConfig) {
		this.activeColor = ContextCompat.getColor(context, R.color.mainColor);
		this.inactiveColor = ContextCompat.getColor(context, R.color.black);
		this.context = context;
		this.filterConfig = filterConfig;
		if (filterConfig.getDepth() != 0)
			this.headerView = (TextView) ((Activity) context).findViewById(filterConfig.getDepth());
		if (filterConfig.getAngle() != 0)
			this.popupLayout = (LinearLayout)((Activity) context).findViewById(filterConfig.getAngle());
		// With no id configured, the shared window_hide_view is used instead.
		if (filterConfig.getMargin() != 0)
			this.windowHideView = ((Activity) context).findViewById(filterConfig.getMargin());
		else
			this.windowHideView = ((Activity) context).findViewById(R.id.window_hide_view);
		if (filterConfig.getWidth() != 0)
			this.confirmView = (TextView) ((Activity)context).findViewById(filterConfig.getWidth());
		if (filterConfig.getHeight() != 0)
			this.resetView = (TextView) ((Activity)context).findViewById(filterConfig.getHeight());
		// Keeps confirmView enabled, with full white text, only while both edits hold text. Since
		// it touches confirmView and both edits without checks, a config that sets either edit id
		// also needs the other edit and a confirm view.
		TextWatcher textWatcher = new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override public void afterTextChanged(Editable s) {
				boolean has = hasBothInputs();
				confirmView.setTextColor(
						MyApplication.getInstance().getResources().getColor(has ? R.color.white : R.color.white_30_color));
				confirmView.setEnabled(has);
			}
		};
		// Hides the soft keyboard as soon as an edit loses focus.
		View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) AppUtils2.hideSoftInput(v);
			}
		};
		if (filterConfig.getOffset() != 0) {
			this.minEdit = (EditText) ((Activity) context).findViewById(filterConfig.getOffset());
			this.minEdit.addTextChangedListener(textWatcher);
			this.minEdit.setOnFocusChangeListener(onFocusChangeListener);
		}
		if (filterConfig.getLimit() != 0) {
			this.maxEdit = (EditText) ((Activity) context).findViewById(filterConfig.getLimit());
			this.maxEdit.addTextChangedListener(textWatcher);
			this.maxEdit.setOnFocusChangeListener(onFocusChangeListener);
		}
		// Applies the same enable rule once, so text already present at construction is reflected
		// before any typing.
		if (minEdit != null && maxEdit != null && confirmView != null) {
			boolean has = hasBothInputs();
			confirmView.setTextColor(
					MyApplication.getInstance().getResources().getColor(has ? R.color.white : R.color.white_30_color));
			confirmView.setEnabled(has);
		}
		if (filterConfig.getStock() != 0) {
			TextView headerText = (TextView) ((Activity) context).findViewById(filterConfig.getStock());
			headerText.setText(filterConfig.getLabel());
		}
		if (!TextUtils.isEmpty(filterConfig.getDescription())) {
			this.unlimitedText = filterConfig.getDescription();
		}
		// Starts the header in the active colour with the up arrow.
		setArrowUp(true);
		if (filterConfig.getGap() != 0) {
			this.mainList = (ListView) ((Activity) context).findViewById(filterConfig.getGap());
			// A nonzero timeout selects two-level mode. The attempts and version ids are then used
			// without checks, so they must be valid too.
			if (filterConfig.getTimeout() != 0) {
				this.subList = (ListView) ((Activity) context).findViewById(filterConfig.getTimeout());
				this.progressLayout = (RelativeLayout) ((Activity) context).findViewById(filterConfig.getAttempts());
				this.progressLayout.setVisibility(View.GONE);
				this.progressBar = (ProgressBar) ((Activity) context).findViewById(filterConfig.getVersion());
				setupTwoLevelList();
			} else {
				// A flat list: isEnabled picks the multi-check list committed by confirm,
				// otherwise a single tap picks and closes.
				if (filterConfig.isEnabled()) setupSingleSelect();
				else setupListSelect();
			}
		}
		// This block runs independently of the list modes above. It needs both the confirm and
		// reset views, since both are used unguarded.
		if (filterConfig.getPriority() != 0) {
			this.expandableList = (ExpandableListView) ((Activity) context).findViewById(filterConfig.getPriority());
			setupExpandableList();
		}
	}

	/**
	 * Whitespace counts as input here; only a zero-length text is treated as empty.
	 */
	private boolean hasBothInputs() {
		return !TextUtils.isEmpty(this.minEdit.getText().toString()) && !TextUtils.isEmpty(this.maxEdit.getText().toString());
	}

	/**
	 * Commits the min/max range. parseEditValue runs before the empty check, and it returns 0 for
	 * empty text, so that order cannot fail on an empty edit. Non-numeric or out-of-int text still
	 * throws from Integer.parseInt.
	 */
	public void bindConfirmButton() {
		if (this.confirmView != null)
			this.confirmView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					int min = parseEditValue(minEdit);
					int max = parseEditValue(maxEdit);
					if (AppUtils2.isEmptyOrNull(minEdit.getText().toString()) || AppUtils2.isEmptyOrNull(maxEdit.getText().toString()))
						ToastUtils.show(context, "最大值和最小值不能为空");
					else if (max < min)
						ToastUtils.show(context, "最大值不能小于最小值");
					else {
						AppUtils2.hideActivitySoftInput(context);
						// Example: min "050" and max "200" give 50 and 200. The edits are
						// rewritten to "50" and "200", and the listener gets the name "50-200"
						// plus the label and the code "50-200". Equal values pass; max 100 against
						// min 300 is rejected with a toast.
						String value = String.valueOf(min) + "-" + String.valueOf(max);
						minEdit.setText(String.valueOf(min));
						maxEdit.setText(String.valueOf(max));
						valueListener.onValueSelected(value + FilterPanel.this.filterConfig.getLabel(), value, true);
						setHeaderText(value + FilterPanel.this.filterConfig.getLabel(), FilterPanel.this.activeColor, R.drawable.filter_result_angle_red_down);
						popupLayout.setVisibility(View.GONE);
						windowHideView.setVisibility(View.GONE);
					}
				}
			});
	}

	/**
	 * Empty text maps to 0, which lets the caller parse before it validates.
	 */
	private int parseEditValue(EditText editText) {
		String value = editText.getText().toString();
		return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
	}

	/**
	 * Multi-check mode. Taps only toggle rows, and the joined code string is reported when confirm
	 * is pressed.
	 */
	private void setupSingleSelect() {
		// Rows whose code occurs inside this starting string are pre-checked by
		// buildItemsWithChecks.
		this.currentCode = this.filterConfig.getTitle();
		MultiValueListAdapter adapter = createSingleAdapter(buildItemsWithChecks(this.filterConfig.getItems(), this.unlimitedText, this.currentCode), this.context);
		this.mainList.setAdapter(adapter);
		this.mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, String> listItem = (Map<String, String>) parent.getAdapter().getItem(position);
				if (listItem != null) {
					// Row 0 is the unlimited row. Tapping it resets everything to "0", reports a
					// cleared choice and closes the popup at once.
					if (position == 0) {
						popupLayout.setVisibility(View.GONE);
						windowHideView.setVisibility(View.GONE);
						FilterPanel.this.currentCode = "0";
						clearMultiChecks(parent);
						valueListener.onValueSelected(null, null, false);
						setHeaderText(FilterPanel.this.filterConfig.getNote(), FilterPanel.this.inactiveColor, R.drawable.filter_result_angle_grey_down);
					} else {
						// Toggles by substring. Starting from "0", tapping code "3" gives "03";
						// tapping it again removes "3" and leaves "0", which confirm then reads as
						// no choice.
						if (FilterPanel.this.currentCode.contains(listItem.get("code")))
							FilterPanel.this.currentCode = FilterPanel.this.currentCode.replace(listItem.get("code"), "");
						else
							FilterPanel.this.currentCode = FilterPanel.this.currentCode + listItem.get("code");
						// Only the tapped row's checkbox and text colour flip here; its map's
						// checked value is not rewritten.
						TextView nameText = (TextView) view.findViewById(R.id.filterResult_name);
						CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_multi_type);
						if (checkBox.isChecked()) {
							nameText.setTextColor(Color.BLACK);
							checkBox.setChecked(false);
						} else {
							nameText.setTextColor(activeColor);
							checkBox.setChecked(true);
						}
					}
				}
			}
		});
		if (this.confirmView != null)
			this.confirmView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					popupLayout.setVisibility(View.GONE);
					windowHideView.setVisibility(View.GONE);
					// Either way the header shows the config note; only the colour and arrow tell
					// whether anything is chosen.
					if ("0".equals(currentCode)) {
						valueListener.onValueSelected(null, currentCode, false);
						setHeaderText(FilterPanel.this.filterConfig.getNote(), FilterPanel.this.inactiveColor, R.drawable.filter_result_angle_grey_down);
					} else {
						valueListener.onValueSelected(null, currentCode, true);
						setHeaderText(FilterPanel.this.filterConfig.getNote(), FilterPanel.this.activeColor, R.drawable.filter_result_angle_red_down);
					}
				}
			});
	}

	/**
	 * First marks every row except row 0 unchecked in the backing maps. Then it resets the
	 * on-screen children, mapping child i to adapter position firstVisible + i.
	 */
	private void clearMultiChecks(AdapterView<?> parent) {
		for (int i = 1; i < parent.getAdapter().getCount(); i++)
			((Map<String, String>) parent.getAdapter().getItem(i)).put("checked", "false");
		for (int i = 0; i < parent.getChildCount(); i++) {
			// Skips the child that shows position 0, so the unlimited row keeps its look.
			if (parent.getFirstVisiblePosition() + i == 0) continue;
			View child = parent.getChildAt(i);
			((CheckBox) child.findViewById(R.id.check_multi_type)).setChecked(false);
			((TextView) child.findViewById(R.id.filterResult_name)).setTextColor(Color.BLACK);
		}
	}

	/**
	 * Layout item_multi_value binds the name text and the checkbox of each row.
	 */
	private MultiValueListAdapter createSingleAdapter(ArrayList<Map<String, String>> items, Context context) {
		return new MultiValueListAdapter(context, items, R.layout.item_multi_value,
				new String[]{"name", "code", "id", "checked"},
				new int[]{R.id.filterResult_name, R.id.check_multi_type});
	}


	/**
	 * Single-pick mode: one tap reports the row and closes the popup. The confirm view, if any,
	 * commits a min/max range instead.
	 */
	private void setupListSelect() {
		this.currentCode = this.filterConfig.getTitle();
		ArrayList<Map<String, String>> map = buildItems(this.filterConfig.getItems(),
				this.unlimitedText, this.currentCode);
		CheckableListAdapter adapter = createListAdapter(map, this.context, false);
		this.mainList.setAdapter(adapter);
		this.mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, String> listItem = (Map<String, String>) parent.getAdapter().getItem(position);
				if (listItem != null) {
					highlightItem(parent, listItem, view, Color.parseColor("#ffffff"));
					if (listItem.get("code") != null) {
						// Picking a row clears both range edits, so only one of list choice and
						// range stays visible. A row with a null code, such as the unlimited row,
						// is reported as disabled.
						if (minEdit != null) minEdit.setText(null);
						if (maxEdit != null) maxEdit.setText(null);
						valueListener.onValueSelected(listItem.get("name"), listItem.get("code"), true);
					} else {
						if (minEdit != null) minEdit.setText(null);
						if (maxEdit != null) maxEdit.setText(null);
						valueListener.onValueSelected(null, null, false);
					}
					// The header shows the picked name, or the note in the inactive style when the
					// unlimited row is picked.
					if (!listItem.get("name").equals(FilterPanel.this.unlimitedText))
						setHeaderText(listItem.get("name"), FilterPanel.this.activeColor, R.drawable.filter_result_angle_red_down);
					else
						setHeaderText(filterConfig.getNote(), FilterPanel.this.inactiveColor, R.drawable.filter_result_angle_grey_down);
					popupLayout.setVisibility(View.GONE);
					windowHideView.setVisibility(View.GONE);
				}
			}
		});
		bindConfirmButton();
	}

	/**
	 * Two-level mode. A main-list tap stores the first-level code in the config and asks the
	 * subclass for sub rows; a sub-list tap stores the second-level code and reports the config
	 * through filterListener. currentCode comes from title, which must be non-null here.
	 */
	private void setupTwoLevelList() {
		this.currentCode = this.filterConfig.getTitle();
		ArrayList<Map<String, String>> listItems = buildItems(this.filterConfig.getItems(),
				this.unlimitedText, this.currentCode);

		// A saved first-level choice reloads its sub rows right away, and the progress layout is
		// shown meanwhile.
		if (!this.currentCode.equals("0"))
			loadItemsForCode(currentCode);
		else
			this.progressLayout.setVisibility(View.GONE);
		CheckableListAdapter adapter = createColoredListAdapter(listItems,
				this.context, Color.parseColor("#f7f7f7"));
		this.mainList.setAdapter(adapter);
		// Prefers the saved second-level name (url), then the first-level name (subtitle), and
		// otherwise keeps the neutral up-arrow header.
		if ((!TextUtils.isEmpty(this.filterConfig.getCode())) && (!"0".equals(this.filterConfig.getCode()))
						&& (!TextUtils.isEmpty(this.filterConfig.getUrl()))) {
			setHeaderText(this.filterConfig.getUrl(), this.activeColor, R.drawable.filter_result_angle_red_down);
		} else if ((!TextUtils.isEmpty(this.filterConfig.getTitle())) && (!"0".equals(this.filterConfig.getTitle())) && (!TextUtils.isEmpty(this.filterConfig.getSubtitle()))) {
			setHeaderText(this.filterConfig.getSubtitle(), this.activeColor, R.drawable.filter_result_angle_red_down);
		} else {
			setArrowUp(true);
		}
		// Scrolls the main list toward the saved first-level item. The selection is repeated in a
		// posted Runnable so that it takes effect after the list has been laid out.
		for (int i = 0; i < this.filterConfig.getItems().size(); i++) {
			if (this.currentCode.equals((this.filterConfig.getItems().get(i)).getCode())) {
				final int position = computeScrollPosition(i, this.filterConfig.getItems().size());
				this.mainList.setSelection(position);
				this.mainList.post(new Runnable() {
					@Override public void run() {
						mainList.setSelection(position);
					}
				});
			}
		}
		this.mainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Map<String, String> listItem = (Map<String, String>) parent.getAdapter().getItem(position);
				// Recorded before the null check, so even a tap whose row map is null updates the
				// index.
				FilterPanel.this.filterConfig.setSelectedIndex(position);
				if (listItem != null) {
					FilterPanel.this.highlightItem(parent, listItem, view, Color.parseColor("#f7f7f7"));
					listItem.put("checked", "true");
					// A row with a code starts a new first-level choice. The popup stays open
					// while its sub rows load.
					if (listItem.get("code") != null) {
						filterConfig.setSubtitle(listItem.get("name"));
						filterConfig.setTitle(listItem.get("code"));
						loadItemsForCode(listItem.get("code"));
					} else {
						// A null-code row that is not the unlimited row, under a saved first-level
						// code, restores that code. The unlimited row clears all four fields,
						// reports false and closes.
						if ((!FilterPanel.this.currentCode.equals("0")) && (!listItem.get("name").equals(FilterPanel.this.unlimitedText))) {
							filterConfig.setTitle(FilterPanel.this.currentCode);
							setHeaderText(filterConfig.getNote(),
									FilterPanel.this.activeColor, R.drawable.filter_result_angle_red_down);
						} else {
							filterConfig.setCode(null);
							filterConfig.setSubtitle(null);
							filterConfig.setUrl(null);
							filterConfig.setTitle(null);
							setHeaderText(filterConfig.getNote(),
									FilterPanel.this.inactiveColor, R.drawable.filter_result_angle_grey_down);
							FilterPanel.this.filterListener.onFilterChanged(FilterPanel.this.filterConfig, false);
							FilterPanel.this.progressLayout.setVisibility(View.GONE);
							FilterPanel.this.popupLayout.setVisibility(View.GONE);
							FilterPanel.this.windowHideView.setVisibility(View.GONE);
						}
					}
				}
			}
		});
		// Sub-list taps always close the popup and always notify filterListener.
		FilterPanel.this.subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, String> mapSub = (Map)parent.getAdapter().getItem(position);
				if (mapSub != null) {
					FilterPanel.this.highlightItem(parent, mapSub, view, Color.parseColor("#f0f0f0"));
					mapSub.put("checked", "true");
					// Puts back a first-level code that was set at construction but cleared by an
					// earlier unlimited tap.
					if ((!FilterPanel.this.currentCode.equals("0")) && (FilterPanel.this.filterConfig.getTitle() == null)) {
						FilterPanel.this.filterConfig.setTitle(FilterPanel.this.currentCode);
					}
					// A sub row with a code reports true. A null-code sub row clears the second
					// level and reports true only while a first-level code remains.
					if (mapSub.get("code") != null) {
						FilterPanel.this.filterConfig.setCode(mapSub.get("code"));
						FilterPanel.this.filterConfig.setUrl(mapSub.get("name"));
						FilterPanel.this.filterListener.onFilterChanged(FilterPanel.this.filterConfig, true);
					} else {
						FilterPanel.this.filterConfig.setUrl(null);
						FilterPanel.this.filterConfig.setCode(null);
						if (FilterPanel.this.filterConfig.getTitle() != null) {
							FilterPanel.this.filterListener.onFilterChanged(FilterPanel.this.filterConfig, true);
						} else {
							FilterPanel.this.filterListener.onFilterChanged(FilterPanel.this.filterConfig, false);
						}
					}
					// Header fallback order: the sub name, then the first-level name unless it is
					// the unlimited label, then the note in the inactive style.
					if (!mapSub.get("name").equals(FilterPanel.this.unlimitedText)) {
						FilterPanel.this.setHeaderText(
								mapSub.get("name"), FilterPanel.this.activeColor, R.drawable.filter_result_angle_red_down);
					} else if ((FilterPanel.this.filterConfig.getSubtitle() != null) && (!FilterPanel.this.filterConfig.getSubtitle().equals(FilterPanel.this.unlimitedText))) {
						FilterPanel.this.setHeaderText(FilterPanel.this.filterConfig.getSubtitle(), FilterPanel.this.activeColor, R.drawable.filter_result_angle_red_down);
					} else {
						FilterPanel.this.setHeaderText(
								FilterPanel.this.filterConfig.getNote(), FilterPanel.this.inactiveColor, R.drawable.filter_result_angle_grey_down);
					}
					FilterPanel.this.popupLayout.setVisibility(View.GONE);
					FilterPanel.this.windowHideView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Called by the subclass with the rows for the code passed to onSelected. This is the shown
	 * path that hides the progress bar and shows the sub list again. Rows are checked against the
	 * saved second-level code.
	 */
	protected void loadSubList(final ArrayList<TreeItem> subItems) {
		ArrayList<Map<String, String>> ss = new ArrayList<>();
		ss.addAll(buildItems(subItems, unlimitedText, filterConfig.getCode()));
		CheckableListAdapter subAdapter = createListAdapter(ss, context, false);
		this.subList.setAdapter(subAdapter);
		// getRetries serves as the row to scroll to; it is set by setPageIndex and reset to 0 by
		// loadItemsForCode. The selection is re-posted for the same layout reason as the main
		// list.
		this.subList.setSelection(computeScrollPosition(this.filterConfig.getRetries(), subItems.size()));
		this.subList.post(new Runnable() {
			@Override
			public void run() {
				subList.setSelection(computeScrollPosition(filterConfig.getRetries(), subItems.size()));
			}
		});
		setLoading(false);
	}

	/**
	 * Turns an item index into a scroll target with about two rows of context above it. For size
	 * 20: index 2 gives 0, 10 gives 8, 18 stays 18 (inside the last three), and 25 gives 0 because
	 * it is past the end.
	 */
	private int computeScrollPosition(int index, int size) {
		int position = index;
		if (index <= size) {
			if (index <= 3) position = 0;
			else if (index < size - 3) position = index - 2;
		} else {
			position = 0;
		}
		return position;
	}

	/**
	 * Stores pageIndex + 1, which is the row of item pageIndex once the leading unlimited row is
	 * counted.
	 */
	protected void setPageIndex(int pageIndex) {
		this.filterConfig.setRetries(pageIndex + 1);
	}

	/**
	 * Shows the progress layout and spinner and resets the scroll target before onSelected runs,
	 * so a subclass that answers synchronously through loadSubList still ends with the list
	 * visible.
	 */
	private void loadItemsForCode(String code) {
		this.progressLayout.setVisibility(View.VISIBLE);
		this.filterConfig.setRetries(0);
		setLoading(true);
		onSelected(code);
	}

	/**
	 * Expandable mode: every group starts expanded, and selection is read from the adapter only
	 * when confirm or reset is pressed.
	 */
	private void setupExpandableList() {
		this.valueAdapter = new ValueMoreAdapter(context, filterConfig.getItems());
		this.expandableList.setAdapter(this.valueAdapter);
		for (int i = 0; i < this.valueAdapter.getGroupCount(); i++) {
			this.expandableList.expandGroup(i);
		}
		// Returning true marks group clicks handled, so the list never collapses a group.
		this.expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		this.expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override public boolean onChildClick(ExpandableListView parent, View v,
																						int groupPosition, int childPosition,
																						long id) {
				return true;
			}
		});
		// Enabled unconditionally; the min/max enable rule does not apply in this mode.
		this.confirmView.setEnabled(true);
		this.confirmView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				selectionListener.onSelectionChanged(FilterPanel.this.valueAdapter.getSelectedValues());
			}
		});
		// Clears whichever map getSelectedValues returns, then reports that now-empty map.
		resetView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Map<String, String> data = FilterPanel.this.valueAdapter.getSelectedValues();
				data.clear();
				selectionListener.onSelectionChanged(data);
			}
		});
	}

	/**
	 * Valid only when the expandable list is configured, because valueAdapter is set nowhere else.
	 */
	public void refreshValueAdapter() {
		this.valueAdapter.notifyDataSetChanged();
	}

	/**
	 * Does nothing when the panel has no header view. A resId of 0 keeps the current arrow
	 * drawable.
	 */
	private void setHeaderText(String text, int color, int resId) {
		if (this.headerView != null) {
			this.headerView.setText(text);
			this.headerView.setTextColor(color);
			if (resId != 0)
				this.headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		}
	}

	/**
	 * Resets rows to unselected, then paints the clicked row's name in activeColor and returns
	 * that TextView. The reset is skipped entirely when the clicked row's map is already checked.
	 * Callers mark the clicked map checked afterwards where they need it.
	 */
	public TextView highlightItem(AdapterView<?> parent, Map<String, String> clickedItem, View clickedView, int backgroundColor) {
		for (int i = 0; i < parent.getAdapter().getCount(); i++) {
			if (!AppUtils2.toBoolean(clickedItem.get("checked"))) {
				// Adapter position i is mapped onto visible child i % childCount. For example,
				// with 8 visible children, position 10 resets child 2, so every on-screen child is
				// repainted.
				View listItemView = parent.getChildAt(i % parent.getChildCount());
				// A nonzero getIndex value overrides the background colour passed in by the
				// caller.
				int customColor = this.filterConfig.getIndex();
				if (customColor != 0) listItemView.setBackgroundColor(this.filterConfig.getIndex());
				else listItemView.setBackgroundColor(backgroundColor);
				TextView listItemName = (TextView) listItemView.findViewById(R.id.filterResult_name);
				listItemName.setTextColor(Color.BLACK);
				Map<String,String> listItem = (Map<String, String>) parent.getAdapter().getItem(i);
				listItem.put("checked", "false");
			}
		}
		TextView itemName = (TextView) clickedView.findViewById(R.id.filterResult_name);
		itemName.setTextColor(activeColor);

		return itemName;
	}

	/**
	 * The row layout comes from getFlags, falling back to item_value when it is 0.
	 */
	public CheckableListAdapter createListAdapter(ArrayList<Map<String, String>> items, Context context, boolean isTwoLevel) {
		int pattern = this.filterConfig.getFlags();
		if (pattern == 0)
			pattern = R.layout.item_value;
		return new CheckableListAdapter(context, items, pattern,
				new String[]{"name", "code", "id", "checked"},
				new int[]{R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked},
				false, isTwoLevel);
	}

	/**
	 * Same as createListAdapter, but in two-level form with a row background colour.
	 */
	public CheckableListAdapter createColoredListAdapter(ArrayList<Map<String, String>> items, Context context, int backgroundColor) {
		int pattern = this.filterConfig.getFlags();
		if (pattern == 0)
			pattern = R.layout.item_value;
		return new CheckableListAdapter(context, items, pattern,
				new String[]{"name", "code", "id", "checked"},
				new int[]{R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked},
				false, true, backgroundColor);
	}

	/**
	 * Builds the multi-check rows. An item is checked when its code occurs anywhere inside
	 * selectedCode. Example: selectedCode "25" with codes "2", "5" and "7" checks "2" and "5" and
	 * unchecks the leading unlimited row. Null items are skipped.
	 */
	private ArrayList<Map<String, String>> buildItemsWithChecks(ArrayList<TreeItem> treeItems, String firstItemName, String selectedCode) {
		ArrayList<Map<String, String>> listItems = new ArrayList<>();
		if (firstItemName != null) {
			Map<String, String> firstItem = new HashMap<>();
			firstItem.put("name", firstItemName);
			firstItem.put("code", null);
			firstItem.put("id", null);
			firstItem.put("checked", "true");
			listItems.add(firstItem);
		}
		if (treeItems != null) {
			for (TreeItem item : treeItems) {
				Map<String, String> listItem = new HashMap<>();
				if (item != null) {
					listItem.put("name", item.getName());
					listItem.put("code", item.getCode());
					if (item.getLevel() != null) {
						listItem.put("id", item.getLevel() + "");
					}
					// Any checked item also unchecks the leading row, but only if that row carries
					// the unlimited label.
					if (selectedCode == null || !selectedCode.contains(item.getCode())) {
						listItem.put("checked", "false");
					} else {
						listItem.put("checked", "true");
						if (listItems.size() > 0) {
							Map<String, String> firstEntry = listItems.get(0);
							if (firstEntry.get("name").equals(unlimitedText)) {
								firstEntry.put("checked", "false");
							}
						}
					}
					listItems.add(listItem);
				}
			}
		}
		// Also unchecks the leading row for any selected code other than empty or "0", even when
		// no item matched it.
		if (listItems.size() > 0) {
			Map<String, String> firstEntry = listItems.get(0);
			if (firstEntry.get("name").equals(unlimitedText) && (!TextUtils.isEmpty(selectedCode)) && (!"0".equals(selectedCode))) {
				firstEntry.put("checked", "false");
			}
		}
		return listItems;
	}
	
	/**
	 * Builds rows for single choice. Unlike buildItemsWithChecks, an item is checked only when its
	 * code equals selectedValue exactly; for example, "5" checks code "5" but not "15".
	 */
	public ArrayList<Map<String, String>> buildItems(ArrayList<TreeItem> items,
																									 String firstItem, String selectedValue) {
		ArrayList<Map<String, String>> result = new ArrayList<>();

		if (firstItem != null) {
			Map<String, String> defaultItem = new HashMap<>();
			defaultItem.put("name", firstItem);
			defaultItem.put("code", null);
			defaultItem.put("id", null);
			defaultItem.put("checked", "true");

			result.add(defaultItem);
		}

		if (items != null) {
			for (TreeItem item : items) {
				Map<String, String> itemMap = new HashMap<>();
				if (item != null) {
					itemMap.put("name", item.getName());
					itemMap.put("code", item.getCode());
					if (item.getLevel() != null)
						itemMap.put("id", item.getLevel() + "");
					if (selectedValue == null || !selectedValue.equals(item.getCode())) {
						itemMap.put("checked", "false");
					} else {
						itemMap.put("checked", "true");
						if (result.size() > 0) {
							Map<String, String> firstItemMap = result.get(0);
							if (firstItemMap.get("name").equals(unlimitedText))
								firstItemMap.put("checked", "false");
						}
					}
					result.add(itemMap);
				}
			}
		}
		if (result.size() > 0) {
			Map<String, String> firstItemMap = result.get(0);
			if (firstItemMap.get("name").equals(unlimitedText) && (!TextUtils.isEmpty(selectedValue)) &&
					(!"0".equals(selectedValue))) {
				firstItemMap.put("checked", "false");
			}
		}
		return result;
	}
	
	/**
	 * Called from loadItemsForCode with the chosen first-level code while the spinner is showing;
	 * the sub rows are delivered back through loadSubList.
	 */
	public abstract void onSelected(String code);
	
	/**
	 * True shows the up arrow and false the down arrow; the text colour is activeColor in both
	 * cases.
	 */
	public void setArrowUp(boolean useActiveColor) {
		if (this.headerView != null) {
			this.headerView.setTextColor(this.activeColor);
			this.headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					useActiveColor ? R.drawable.filter_result_angle_red_up : R.drawable.filter_result_angle_red_down, 0);
		}
	}
	
	/**
	 * Changes only the text; the colour and arrow stay as they are.
	 */
	public void resetHeaderText() {
		if (headerView != null)
			headerView.setText(filterConfig.getNote());
	}
	
	/**
	 * State 0 turns the header grey only while it still shows the note, and otherwise keeps the
	 * red down arrow. State 1 always turns it grey. Any other value leaves the header unchanged.
	 */
	public void setHeaderState(int stateIndex) {
		if (this.headerView != null) {
			switch (stateIndex) {
				case 0:
					if (this.headerView.getText().toString().equals(this.filterConfig.getNote())) {
						this.headerView.setTextColor(this.inactiveColor);
						this.headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_result_angle_grey_down, 0); 
					} else {
						this.headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_result_angle_red_down, 0);
					}
					break;
				case 1:
					this.headerView.setTextColor(this.inactiveColor);
					this.headerView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_result_angle_grey_down, 0);
			}				
		}
	}
	/**
	 * Ids that resolve to no view in the activity are skipped.
	 */
	public static void clearEditTexts(Context context, int... mapId) {
		for (int aMapId : mapId) {
			EditText text = (EditText) ((Activity) context).findViewById(aMapId);
			if (text != null) text.setText("");
		}
	}

	/**
	 * Sets black text with the grey down arrow; a missing view is ignored.
	 */
	public static void setTextViewGrey(int mapId, Context context, String text) {
		int colorId = ContextCompat.getColor(context, R.color.black);
		TextView yearText = (TextView) ((Activity) context).findViewById(mapId);
		if (yearText != null) {
			yearText.setText(text);
			yearText.setTextColor(colorId);
		}
		if (yearText != null)
			yearText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_result_angle_grey_down, 0);
	}
	
	/**
	 * Sets text in the main colour with the red up or down arrow chosen by isUp; a missing view is
	 * ignored.
	 */
	public static void setTextViewState(int textViewId, Context context, String textValue, boolean isUp) {
		int colorId = ContextCompat.getColor(context, R.color.mainColor);
		TextView buildingAgeText = (TextView) ((Activity) context).findViewById(textViewId);
		if (buildingAgeText != null) {
			buildingAgeText.setText(textValue);
			buildingAgeText.setTextColor(colorId);
		}
		if (buildingAgeText != null)
			buildingAgeText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					isUp ? R.drawable.filter_result_angle_red_up : R.drawable.filter_result_angle_red_down, 0);
	}

	/**
	 * Returns the live config, which two-level clicks keep changing.
	 */
	public OrderInfo getConfig() {
		return this.filterConfig;
	}
	
	/**
	 * Swaps the sub list and the spinner; both must exist, which holds only in two-level mode.
	 */
	private void setLoading(boolean loading) {
		if (loading) {
			this.subList.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
		} else {
			this.progressBar.setVisibility(View.GONE);
			this.subList.setVisibility(View.VISIBLE);
		}		
	}

	public void setValueListener(ValueSelectListener valueListener) {
		this.valueListener = valueListener;
	}

	public void setFilterListener(FilterChangeListener filterListener) {
		this.filterListener = filterListener;
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	/**
	 * name may be null, code carries a single code, a range such as "50-200" or joined codes, and
	 * enabled is false when the choice was cleared.
	 */
	public interface ValueSelectListener {
		void onValueSelected(String name, String code, boolean enabled);
	}

	/**
	 * Receives the panel's own config object. subCondition is true while a first- or second-level
	 * code is set.
	 */
	public interface FilterChangeListener {
		void onFilterChanged(OrderInfo filterConfig, boolean subCondition);
	}

	/**
	 * Receives the adapter's selected-value map, or that map emptied by reset.
	 */
	public interface SelectionListener {
		void onSelectionChanged(Map<String, String> selectedValues);
	}
}
