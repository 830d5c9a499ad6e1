/*
 * Shows a bottom-sheet card that summarises one new-house listing and lets the user open its
 * detail screen or mark it as a favourite. A caller passes an id to bindNewHouse, which starts two
 * asynchronous requests. One fetches the summary fields that setUpData formats onto the card; the
 * other fetches the favourite state that setCollectStatus applies. Each reply is dropped if the
 * card has since been bound to another id. Tapping favourite while logged out opens the login
 * screen; a matching ViewState event on EventBus then sets collectAfterLogin, so the favourite is
 * added once the state reloads.
 */
package com.meldezo.ui.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.NewHouseCollectResponse;
import com.calvator.fangtoo.bean.NewHouseShortRequest;
import com.calvator.fangtoo.bean.NewHouseShortResponse;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.newhouse.NewHouseDetailActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import unnamed.ViewState;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.AppUtils2;
import unnamed.ServiceLocator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewHouseOverListView extends FrameLayout {
	/**
	 * Request code passed to the login screen; handleLoginEvent acts only on an event whose
	 * position equals this value.
	 */
	private static final int REQUEST_CODE_LOGIN = 0x3e9;
	/**
	 * Used to launch login and to show toasts, so setActivity must be called before either can
	 * happen.
	 */
	Activity activity;
	MyApplication app = null;
	/**
	 * Attached to newhouseCardView in initView; its state drives isSheetHidden, expandSheet and
	 * hideSheet.
	 */
	BottomSheetBehavior bottomSheet;
	@BindView(R.id.progress_load) View progressWheel;
	@BindView(R.id.newhouse_card_view) View newhouseCardView;
	@BindView(R.id.new_house_image) SimpleDraweeView newHouseImage;
	@BindView(R.id.text_house_name) TextView textHouseName;
	@BindView(R.id.text_house_address) TextView textHouseAddress;
	@BindView(R.id.text_collect) TextView textCollect;
	@BindView(R.id.iconf_collect) TextViewTF textTfCollect;
	@BindView(R.id.layout_newhouse_collect) LinearLayout layoutNewhouseCollect;
	@BindView(R.id.text_price) TextView textPrice;
	@BindView(R.id.text_room_number) TextView textRoomNumber;
	@BindView(R.id.text_area) TextView textArea;
	/**
	 * Favourite state as last applied by setCollectStatus; clickCollect requests the opposite.
	 */
	private boolean collected = false;
	/**
	 * Set by handleLoginEvent after a login started from clickCollect; the next setCollectStatus
	 * clears it and adds the favourite if the house is not one yet.
	 */
	boolean collectAfterLogin = false;
	public NewHouseOverListView(Context context) {
		super(context);
		initView();
	}

	public NewHouseOverListView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public NewHouseOverListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Notified from the sheet callback when the card collapses or hides.
	 */
	interface SheetHiddenListener{
		void onSheetHidden();
	}

	SheetHiddenListener listener;
	public void setiNewHouseOverListEvent(SheetHiddenListener listener){
		this.listener = listener;
	}

	Unbinder unbinder;

	/**
	 * Binding has to run before BottomSheetBehavior.from, because newhouseCardView is null until
	 * then; the sheet starts hidden, so nothing shows until expandSheet.
	 */
	private void initView() {
		View.inflate(getContext(), R.layout.new_house_map_list_drag_layout, this);
		unbinder = ButterKnife.bind(this);
		bottomSheet = BottomSheetBehavior.from(newhouseCardView);
		bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
		bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				// Collapsed counts as hidden here, matching isSheetHidden, so the listener fires
				// for either state.
				if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
					if (listener != null) {
						listener.onSheetHidden();
					}
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});
	}

	public boolean isSheetHidden(){
		return bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN || bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED;
	}

	public void expandSheet(){
		bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
	}

	public void hideSheet(){
		bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	private String newHouseId = null;
	public void bindNewHouse(String newHouseId) {
		// Binding the same id again does nothing, so the requests are not repeated;
		// TextUtils.equals also treats two nulls as equal.
		if (!TextUtils.equals(this.newHouseId, newHouseId)) {
			this.newHouseId = newHouseId;
			getNewHouseShortInfo();
			loadCollectStatus();
		}
	}

	@OnClick(R.id.new_house_view)
	public void clickNewHouseDetail() {
		// The detail screen gets the id inside a BaseHashMap under key "newId", passed as the
		// serializable extra "values".
		if (!TextUtils.isEmpty(newHouseId)) {
			HashMap<String, String> map = new HashMap<>();
			BaseHashMap values = new BaseHashMap();
			Bundle mBundle = new Bundle();
			map.put("newId", newHouseId);
			values.setMap(map);
			mBundle.putSerializable("values", values);
			Intent intent = new Intent(getContext(), NewHouseDetailActivity.class);
			intent.putExtras(mBundle);
			getContext().startActivity(intent);
		}
	}

	@OnClick(R.id.layout_newhouse_collect)
	public void clickCollect() {
		// When logged in, this toggles the favourite on the server; otherwise it opens login with
		// 9 and REQUEST_CODE_LOGIN, the pair that handleLoginEvent checks for.
		if (UserSession.isLoggedIn()) {
			requestCollectChange(!collected);
		} else {
			LoginActivity.launch(activity,9, REQUEST_CODE_LOGIN);
		}
	}

	private void getNewHouseShortInfo() {
		// getContext must be an Activity, or this cast throws ClassCastException.
		final Activity context = (Activity) getContext();
		app = (MyApplication) context.getApplication();
		NewHouseShortRequest request = new NewHouseShortRequest();
		request.newHouseId = newHouseId;
		request.userId = UserSession.getInstance().getCustId();
		// Captured so the callback can tell whether the card was bound to another house while the
		// request was in flight.
		final String requestHouseId = newHouseId;
		ServiceLocator.getServiceFive().getNewHouseShortInfo(request)
				.enqueue(new BaseCallBack<NewHouseShortResponse>(context) {

					@Override
					public void onStart() {
						progressWheel.setVisibility(VISIBLE);
					}

					@Override
					public void onSuccess(NewHouseShortResponse response) {
						// A reply for an earlier id is discarded so it cannot overwrite the card
						// of the house now shown.
						if (!TextUtils.equals(requestHouseId, newHouseId)) {
							return;
						}
						textHouseName.setText(response.name);
						setUpData(response);
						progressWheel.setVisibility(View.GONE);
					}

					@Override
					public void onError(String msg) {
						progressWheel.setVisibility(View.GONE);
					}
				});
	}

	private void setUpData(NewHouseShortResponse response) {
		if (response != null) {
			textHouseName.setText(response.name);
			StringBuilder builder = new StringBuilder();
			// The address joins district and area directly and adds a dash only when a street
			// address follows: district "A", area "B" and address "C" give "AB-C"; an address
			// alone gives "C"; a district alone gives "A".
			if (!TextUtils.isEmpty(response.districtName) || !TextUtils.isEmpty(response.areaName)) {
				if (!TextUtils.isEmpty(response.districtName)) {
					builder.append(response.districtName);
				}
				if (!TextUtils.isEmpty(response.areaName)) {
					builder.append(response.areaName);
				}
				if (!TextUtils.isEmpty(response.address)) {
					builder.append("-");
				}
			}
			if (!TextUtils.isEmpty(response.address)) {
				builder.append(response.address);
			}
			textHouseAddress.setText(builder.toString());



			// avgPrice must parse as a double. Zero shows the price-pending text. Below 10000 the
			// price is shown as whole yuan per square metre, so "8500" gives "8500元/㎡". Otherwise
			// it is divided by 10000 and shown with one decimal, so "23456" becomes 2.3456 and
			// shows as "2.3万/㎡".
			if(!TextUtils.isEmpty(response.avgPrice)) {
				double price = Double.valueOf(response.avgPrice);
				if (price == 0) {
					textPrice.setText("售价待定");
				} else {
					if (price < 10000) {
						textPrice.setText(String.format("%s元/㎡", (int) price));
					} else {
						DecimalFormat format = new DecimalFormat("######0.0");
						double tempPrice = price / 10000;
						textPrice.setText(String.format("%s万/㎡", format.format(tempPrice)));
					}
				}
			}else {
				textPrice.setText("售价待定");
			}

			// houseAreaRange is shown as given, with only the unit appended.
			if (!TextUtils.isEmpty(response.houseAreaRange)) {
				textArea.setText(String.format("%s㎡", response.houseAreaRange));
			} else {
				textArea.setText("面积尚未公开");
			}

			if (TextUtils.isEmpty(response.imgUrl)) {
				newHouseImage.setImageResource(R.drawable.ic_empty);
			} else {
				ImageLoader.loadImage(newHouseImage, response.imgUrl, 2);
			}
			// Room counts are joined with slashes and get a single suffix, so [2, 3] gives "2/3室";
			// the placeholder is used only when the list is null.
			if (response.roomType != null) {
				List<Integer> roomType = response.roomType;
				if (roomType != null && !roomType.isEmpty()) {
					StringBuilder builder1 = new StringBuilder();
					for (int i = 0; i < roomType.size(); i++) {
						builder1.append(roomType.get(i));
						if (i != roomType.size() - 1) {
							builder1.append("/");
						}
					}
					builder1.append("室");
					textRoomNumber.setText(builder1.toString());
				}
			} else {
				textRoomNumber.setText("户型尚未公开");
			}
		}
	}

	/**
	 * 加载收藏状态
	 */
	private void loadCollectStatus() {
		// Skipped when no customer id is stored, so a logged-out user keeps the current favourite
		// display.
		if(!TextUtils.isEmpty(UserSession.getInstance().getCustId())) {
			final Activity context = (Activity) getContext();
			app = (MyApplication) context.getApplication();
			NewHouseShortRequest request = new NewHouseShortRequest();
			request.newHouseId = newHouseId;
			request.userId = UserSession.getInstance().getCustId();
			final String requestHouseId = newHouseId;
			ServiceLocator.getServiceFive().isNewHouseCollect(request)
					.enqueue(new BaseCallBack<NewHouseCollectResponse>(context) {

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(NewHouseCollectResponse response) {
							// Same stale-id check as the summary request.
							if (!TextUtils.equals(requestHouseId, newHouseId)) {
								return;
							}
							// A null error code leaves the state as it is. Code 0 applies
							// isCollect, where only 1 means favourited. Any other code goes to
							// onError with the server message.
							if (response.getErrorCode() != null) {
								if (AppUtils2.parseIntSafe(response.getErrorCode()) == 0) {
									setCollectStatus(response.isCollect == 1 ? true : false);
								} else {
									onError(response.getMsg());
								}
							}
						}

						@Override
						public void onError(String msg) {
						}
					});
		}
	}

	/**
	 * Picks the add or the remove endpoint by collect. The display and toast change only after the
	 * server returns error code 0. Unlike the load requests, this reply is not checked against the
	 * current id.
	 */
	private void requestCollectChange(boolean collect) {
		final Activity context = (Activity) getContext();
		app = (MyApplication) context.getApplication();
		NewHouseShortRequest request = new NewHouseShortRequest();
		request.newHouseId = newHouseId;
		request.userId = UserSession.getInstance().getCustId();
		if (collect) {
			ServiceLocator.getServiceFive().addNewHouseCollect(request)
					.enqueue(new BaseCallBack<BaseResponse>(context) {

						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(BaseResponse response) {
							if (response.getErrorCode() != null) {
								if (AppUtils2.parseIntSafe(response.getErrorCode()) == 0) {
									setCollectStatus(true);
									showCollectToast(true);
								} else {
									onError(response.getMsg());
								}
							}
						}

						@Override
						public void onError(String msg) {

						}
					});
		} else {
			ServiceLocator.getServiceFive().removeNewHouseCollect(request)
					.enqueue(new BaseCallBack<BaseResponse>(context) {

						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(BaseResponse response) {
							if (response.getErrorCode() != null) {
								if (AppUtils2.parseIntSafe(response.getErrorCode()) == 0) {
									setCollectStatus(false);
									showCollectToast(false);
								} else {
									onError(response.getMsg());
								}
							}
						}

						@Override
						public void onError(String msg) {

						}
					});
		}
	}

	/**
	 * Updates the label, the icon glyph and the icon colour together, and stores the state as the
	 * icon's tag.
	 */
	private void setCollectStatus(boolean isCollect) {
		collected = isCollect;
		textCollect.setText(collected? "已收藏" : "收藏");
		textTfCollect.setText(getContext().getResources().getString(collected? R.string.icon_font_collection_on : R.string.icon_font_collection_off));
		textTfCollect.setTextColor(getResources().getColor(collected ? R.color.mainColor_new :R.color.text_gray_key));
		textTfCollect.setTag(collected);
		// The flag is cleared before the add request, so that request's own setCollectStatus(true)
		// does not start another one.
		if (collectAfterLogin) {
			collectAfterLogin = false;
			if (!isCollect) {
				requestCollectChange(true);
			}
		}
	}

	private void showCollectToast(boolean collect) {
		if (collect) {
			ToastUtils.show(activity, "收藏成功");
		} else {
			ToastUtils.show(activity, "取消成功");
		}
	}

	/**
	 * Runs on the main thread because it changes views and starts a request. It reloads the
	 * favourite state instead of adding directly, so a house that is already a favourite is not
	 * added again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleLoginEvent(ViewState event) {
		if (9 == event.getCount()) {
			if (REQUEST_CODE_LOGIN == event.getPosition() && event.isChecked()) {
				collectAfterLogin = true;
				loadCollectStatus();
			}
		}
	}

	/**
	 * Binds again only if a detach cleared unbinder. It registers with EventBus only once, because
	 * a second register throws.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (unbinder == null) {
			unbinder = ButterKnife.bind(this);
		}
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Releases the view bindings and the EventBus subscription; the views stay null until the next
	 * attach binds them again.
	 */
	@Override
	protected void onDetachedFromWindow() {
		unbinder.unbind();
		unbinder = null;
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
