/*
 * Feeds an ExpandableListView in which each group is a TreeItem row showing its name and, when
 * expanded, one child row holding a three-column GridView of all that group's children. Groups
 * with either of two exact names allow many picks; the others allow one or none. selectedCodes,
 * keyed by group name, holds one code or a comma-joined list, and each click writes the same
 * string to the group's TreeItem through setCode. getChildView seeds that map from the group's
 * code, builds label maps with buildItems or buildMultiItems, and installs a click listener that
 * updates the map and recolors cells through the highlight helpers.
 */
package com.meldezo.widget.setlect;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.CheckableLabelAdapter;
import unnamed.DebugLog;
import unnamed.TreeItem;

/**
 * 头部筛选栏选择item筛选View构建器
 */
public class ValueMoreAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Kept by reference and read on every call; clicks write selected codes back into these
     * TreeItems.
     */
    private List<TreeItem> groups;
    /**
     * Holds only the grid adapter built by the latest getChildView call, whichever group that was;
     * each call replaces it.
     */
    private CheckableLabelAdapter gridAdapter;
    /**
     * Child view types; both must stay below getChildTypeCount, which returns 2, because the list
     * uses them to index its recycled-view pools.
     */
    private final int TYPE_SINGLE = 0;//单选
    private final int TYPE_MULTI = 1;//多选
    /**
     * Like gridAdapter, this holds the label maps of the last child row built, not of any
     * particular group.
     */
    ArrayList<Map<String, String>> items;
    /**
     * buildItems and buildMultiItems uncheck a leading entry only when its name equals this label.
     */
    private static String unlimitedLabel = "不限";

    public ValueMoreAdapter(Context context, List<TreeItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // All children collapse into one row because that row's grid shows every child: 0 children
        // give 0 rows, 1 gives 1, and 5 still give 1. getChildren() must not return null here.
        return groups.get(groupPosition).getChildren().size() > 1 ? 1 : groups.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Since the child count is at most 1, only position 0 is requested, so this yields the
        // first child TreeItem, not the grid's contents.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A ViewHolder is inflated, bound and stored as the tag only for a fresh view; a recycled
        // view reuses its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_value_more, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null group, or one whose name AppUtils2.isEmptyOrNull flags, gets blank text, which
        // also clears text left in a recycled row.
        if (groups.get(groupPosition) == null || AppUtils2.isEmptyOrNull(groups.get(groupPosition).getName())) {
            holder.tvName.setText("");
        } else {
            holder.tvName.setText(groups.get(groupPosition).getName());
        }

        return convertView;
    }

    /**
     * Keyed by group name, so two groups with the same name share one entry. Values are one code
     * for single-choice groups, a comma-joined list such as "2,5" for multi-choice ones, or null
     * or "" after deselecting.
     */
    private Map<String, String> selectedCodes = new HashMap<>();

    //根据分组名判断单选或多选
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        String name = groups.get(groupPosition).getName();
        // The name must match exactly, including the space and parentheses; any other name falls
        // to single choice.
        if ("朝向 (多选)".equals(name) || "标签 (多选)".equals(name)) {
            return TYPE_MULTI;
        } else {
            return TYPE_SINGLE;
        }
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DebugLog.info("getChildView", "groupPosition " + groupPosition + " childPosition " + childPosition);
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_value_more_sub, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The multi branch first copies the group's code into selectedCodes only if nothing is
        // stored for that name, so rebuilding the row never overwrites clicks, and a group that is
        // never expanded gets no entry.
        if (TYPE_MULTI == getChildType(groupPosition, childPosition)) {
            // 多选
            if (groups.get(groupPosition).getCode() != null && selectedCodes.get(groups.get(groupPosition).getName()) == null)
                selectedCodes.put(groups.get(groupPosition).getName(), groups.get(groupPosition).getCode());
            // A null unlimitedName means no leading entry, so the grid lists only the real
            // children.
            items = buildMultiItems(groups.get(groupPosition).getChildren(), null, selectedCodes.get(groups.get(groupPosition).getName()));
            // A fresh adapter on every call, so the grid reflects the current selectedCodes rather
            // than cell state from an earlier render.
            gridAdapter = createGridAdapter(items, context);
            holder.gvMore.setNumColumns(3);
            holder.gvMore.setGravity(Gravity.CENTER);
            holder.gvMore.setAdapter(gridAdapter);
            // The listener captures groupPosition, so each click updates the group this row was
            // built for.
            holder.gvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);
                    if (item != null) {
                        // A null value means nothing is stored yet; otherwise the stored list is
                        // split on commas to test membership.
                        String schoolCode = selectedCodes.get(groups.get(groupPosition).getName());
                        if (schoolCode != null) {
                            String val = item.get("code");
                            String[] codes = schoolCode.split(",");
                            // This local list shadows the field, which is why the writes below go
                            // through ValueMoreAdapter.this.
                            List<String> selectedCodes = new ArrayList<>();
                            selectedCodes.addAll(Arrays.asList(codes));
                            // Deselecting removes the clicked code and rejoins the rest: with
                            // "2,5,7", clicking 5 builds "2,7," and trims it to "2,7"; removing
                            // the only code leaves "".
                            if (selectedCodes.contains(val)) {
                                selectedCodes.remove(val);
                                String v = "";
                                for (String s : selectedCodes) {
                                    v += s + ",";
                                }
                                if (v.endsWith(",")) {
                                    v = v.substring(0, v.length() - 1);
                                }
                                // The map and the TreeItem get the same string, so the group's
                                // code follows the stored selection.
                                ValueMoreAdapter.this.selectedCodes.put(groups.get(groupPosition).getName(), v);
                                groups.get(groupPosition).setCode(v);
                                unhighlightMulti(parent, view, context);
                            } else {
                                // The cell is recolored even when the item has no code, but the
                                // stored value changes only when it has one.
                                highlightMulti(parent, view, context);
                                if (item.get("code") != null) {
                                    String schoolCodes = ValueMoreAdapter.this.selectedCodes.get(groups.get(groupPosition).getName());
                                    // An empty stored string, left after deselecting every code,
                                    // is replaced rather than extended: "" plus 4 gives "4", not
                                    // ",4", while "2" plus 4 gives "2,4".
                                    if (AppUtils2.isEmptyOrNull(schoolCodes)) {
                                        ValueMoreAdapter.this.selectedCodes.put(groups.get(groupPosition).getName(), item.get("code"));
                                        groups.get(groupPosition).setCode(item.get("code"));
                                    } else {
                                        ValueMoreAdapter.this.selectedCodes.put(groups.get(groupPosition).getName(), schoolCodes + "," + item.get("code"));
                                        groups.get(groupPosition).setCode(schoolCodes + "," + item.get("code"));
                                    }
                                }
                            }
                        } else {
                            // With nothing stored for this group, the clicked code becomes the
                            // whole value.
                            highlightMulti(parent, view, context);
                            if (item.get("code") != null) {
                                String schoolCodes = ValueMoreAdapter.this.selectedCodes.get(groups.get(groupPosition).getName());
                                if (schoolCodes == null) {
                                    ValueMoreAdapter.this.selectedCodes.put(groups.get(groupPosition).getName(), item.get("code"));
                                    groups.get(groupPosition).setCode(item.get("code"));
                                } else {
                                    ValueMoreAdapter.this.selectedCodes.put(groups.get(groupPosition).getName(), schoolCodes + "," + item.get("code"));
                                    groups.get(groupPosition).setCode(schoolCodes + "," + item.get("code"));
                                }
                            }
                        }
                    }
                }
            });
        } else {
            //单选择
            if (groups.get(groupPosition).getCode() != null && selectedCodes.get(groups.get(groupPosition).getName()) == null) {
                // The same first-render seeding as the multi branch: an existing TreeItem code is
                // copied only if the map has nothing for this name.
                selectedCodes.put(groups.get(groupPosition).getName(), groups.get(groupPosition).getCode());
            }
            // buildItems checks only the child whose code equals the stored code exactly.
            items = buildItems(groups.get(groupPosition).getChildren(), null,
                    selectedCodes.get(groups.get(groupPosition).getName()));
            gridAdapter = createGridAdapter(items, context);
            holder.gvMore.setNumColumns(3);
            holder.gvMore.setGravity(Gravity.CENTER);
            holder.gvMore.setAdapter(gridAdapter);
            holder.gvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);
                    if (item != null) {
                        // Nothing stored, or a different code stored, selects the clicked item;
                        // the same code clears the choice. With "3" stored, clicking 5 stores "5",
                        // and clicking 3 stores null.
                        if (selectedCodes.get(groups.get(groupPosition).getName()) == null || !selectedCodes.get(groups.get(groupPosition).getName()).equals(item.get("code"))) {
                            highlightSingle(parent, item, view, context);
                            if (item.get("code") != null) {
                                selectedCodes.put(groups.get(groupPosition).getName(), item.get("code"));
                                groups.get(groupPosition).setCode(item.get("code"));
                            } else {
                                selectedCodes.put(groups.get(groupPosition).getName(), null);
                                groups.get(groupPosition).setCode(item.get((String) null));
                            }
                        } else {
                            // Putting null keeps the key, so getSelectedValues then maps this
                            // group name to null.
                            selectedCodes.put(groups.get(groupPosition).getName(), null);
                            groups.get(groupPosition).setCode(item.get((String) null));
                            unhighlightSingle(parent, item, view, context);
                        }
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取已经选择的选项值
     */
    public Map<String, String> getSelectedValues() {
        // Returns the live map, not a copy: callers see later clicks, their edits change the
        // adapter's state, and groups never expanded have no entry.
        return selectedCodes;
    }

    /**
     * 构建Grid数据适配器
     */
    public CheckableLabelAdapter createGridAdapter(ArrayList<Map<String, String>> items, Context context) {
        // Binds values under these map keys to views in item_value_more; getChildView builds a new
        // one for every child row.
        return new CheckableLabelAdapter(context, items, R.layout.item_value_more,
                new String[]
                        {"name", "code", "id", "checked"},
                new int[]{
                        R.id.filterResult_name, R.id.filterResult_code, R.id.filterResult_checked});
    }

    /**
     * 构造单选数据源
     */
    public ArrayList<Map<String, String>> buildItems(ArrayList<TreeItem> treeItems, String unlimitedName, String val) {
        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();

        // A non-null unlimitedName adds a leading, pre-checked entry with null code and id;
        // getChildView always passes null.
        if (unlimitedName != null) {
            Map<String, String> itemValue = new HashMap<String, String>();
            itemValue.put("name", unlimitedName);
            itemValue.put("code", null);
            itemValue.put("id", null);
            itemValue.put("checked", "true");
            list.add(itemValue);
        }
        if (treeItems != null) {
            for (TreeItem item : treeItems) {
                Map<String, String> itemValue = new HashMap<String, String>();
                // A null TreeItem is skipped and its empty map is never added, so list positions
                // no longer match child positions after it.
                if (item != null) {
                    itemValue.put("name", item.getName());
                    itemValue.put("code", item.getCode());
                    // "id" holds the level's string form and is left out when the level is null.
                    if (item.getLevel() != null)
                        itemValue.put("id", item.getLevel() + "");

                    // "checked" holds the strings "true" or "false". With val "5" and child codes
                    // 3 and 5, the result is 3 unchecked and 5 checked. A match unchecks the
                    // leading entry only if its name equals unlimitedLabel.
                    if (val != null && val.equals(item.getCode())) {
                        itemValue.put("checked", "true");
                        if (list.size() > 0) {
                            Map<String, String> firstItem = list.get(0);
                            if (firstItem.get("name").equals(unlimitedLabel)) {
                                firstItem.put("checked", "false");
                            }
                        }
                    } else {
                        itemValue.put("checked", "false");
                    }
                    list.add(itemValue);
                }
            }
        }
        return list;
    }

    /**
     * 构造多选数据源
     */
    public ArrayList<Map<String, String>> buildMultiItems(ArrayList<TreeItem> treeItems, String unlimitedName, String val) {
        ArrayList<Map<String, String>> valueList = new ArrayList<Map<String, String>>();

        if (unlimitedName != null) {
            Map<String, String> itemValue0 = new HashMap<String, String>();
            itemValue0.put("name", unlimitedName);
            itemValue0.put("code", null);
            itemValue0.put("id", null);
            itemValue0.put("checked", "true");
            valueList.add(itemValue0);
        }
        if (treeItems != null) {
            for (TreeItem item : treeItems) {
                Map<String, String> itemValue = new HashMap<String, String>();
                if (item != null) {
                    itemValue.put("name", item.getName());
                    itemValue.put("code", item.getCode());
                    if (item.getLevel() != null)
                        itemValue.put("id", item.getLevel() + "");
                    // val is a comma-joined list, and a child is checked when its exact code is
                    // one of the parts, so "2,5" checks codes 2 and 5 but not "25". A null val
                    // leaves every child unchecked.
                    if (val != null) {
                        String[] codes = val.split(",");
                        List<String> list = Arrays.asList(codes);
                        boolean bContained = list.contains(item.getCode());
                        if (bContained) {
                            itemValue.put("checked", "true");
                            if (valueList.size() > 0) {
                                Map<String, String> firstItem = valueList.get(0);
                                if (firstItem.get("name").equals(unlimitedLabel)) {
                                    firstItem.put("checked", "false");
                                }
                            }
                        } else {
                            itemValue.put("checked", "false");
                        }
                    } else {
                        itemValue.put("checked", "false");
                    }
                    valueList.add(itemValue);
                }
            }
        }
        return valueList;
    }

    //响应单选后的UI变化
    private void highlightSingle(AdapterView<?> gridView, Map<String, String> item, View view, Context context) {
        // Each cell's root must be a RelativeLayout whose first child is the TextView, or the
        // casts throw. The loop resets cells and their maps to "false" while the clicked map does
        // not read "true", wrapping the index with modulo getChildCount so it stays within the
        // cells the grid has created; the clicked view is then painted selected.
        int fontColor = ContextCompat.getColor(context, R.color.mainColor_new);
        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
            if (!AppUtils2.toBoolean(item.get("checked"))) {
                View childAt = gridView.getChildAt(i % gridView.getChildCount());
                TextView unselectedTextView = (TextView) ((RelativeLayout) childAt).getChildAt(0);
                unselectedTextView.setTextColor(context.getResources().getColor(R.color.color_787878));
                unselectedTextView.setBackgroundResource(R.drawable.more_condition_button_unselected);
                Map<String, String> map = (Map<String, String>) gridView.getAdapter().getItem(i);
                map.put("checked", "false");
            }
        }
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        textView.setTextColor(fontColor);
        textView.setBackgroundResource(R.drawable.more_condition_button_selected);
    }
    //响应单选后的UI变化

    private void unhighlightSingle(AdapterView<?> gridView, Map<String, String> item, View view, Context context) {
        // This runs the same reset loop as highlightSingle, but the clicked cell also ends in the
        // unselected colors, so the grid shows no selection.
        int fontColor = ContextCompat.getColor(context, R.color.color_787878);
        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
            if (!AppUtils2.toBoolean(item.get("checked"))) {
                View childAt = gridView.getChildAt(i % gridView.getChildCount());
                TextView unselectedTextView = (TextView) ((RelativeLayout) childAt).getChildAt(0);
                unselectedTextView.setTextColor(context.getResources().getColor(R.color.color_787878));
                unselectedTextView.setBackgroundResource(R.drawable.more_condition_button_unselected);
                Map<String, String> map = (Map<String, String>) gridView.getAdapter().getItem(i);
                map.put("checked", "false");
            }
        }
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        textView.setTextColor(fontColor);
        textView.setBackgroundResource(R.drawable.more_condition_button_unselected);
    }

    //响应多选后的UI变化
    private void highlightMulti(AdapterView<?> gridView, View view, Context context) {
        // Only the map at the clicked view's position is set to "true" and other cells are left as
        // they are, which lets several stay selected at once.
        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
            if (i == gridView.getPositionForView(view)) {
                Map<String, String> itemValue = (Map<String, String>) gridView.getAdapter().getItem(i);
                itemValue.put("checked", "true");
            }
        }
        int fontColor = ContextCompat.getColor(context, R.color.mainColor_new);
        TextView textView = (TextView) ((RelativeLayout) view).getChildAt(0);
        textView.setTextColor(fontColor);
        textView.setBackgroundResource(R.drawable.more_condition_button_selected);
    }

    //响应多选后的UI变化
    private void unhighlightMulti(AdapterView<?> gridView, View view, Context context) {
        // The clicked cell is found by comparing it with each child view, and that child index is
        // used as the adapter position whose map is reset to "false". Past the last child,
        // getChildAt yields null, which never equals the view.
        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
            RelativeLayout childAt = (RelativeLayout) gridView.getChildAt(i);
            if (view.equals(childAt)) {
                TextView unselectedTextView = (TextView) childAt.getChildAt(0);
                unselectedTextView.setTextColor(context.getResources().getColor(R.color.color_787878));
                unselectedTextView.setBackgroundResource(R.drawable.more_condition_button_unselected);
                Map<String, String> map = (Map<String, String>) gridView.getAdapter().getItem(i);
                map.put("checked", "false");
            }
        }
    }


    /**
     * tvName stays package-visible so ValueMoreAdapter$ViewHolder_ViewBinding can assign it when
     * getGroupView calls ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.tv_filter_more_name)
        TextView tvName;
    }

    /**
     * gvMore is filled by ValueMoreAdapter$ChildHolder_ViewBinding when getChildView binds a
     * freshly inflated row.
     */
    class ChildHolder {
        @BindView(R.id.gv_filter_more)
        GridView gvMore;
    }
}
