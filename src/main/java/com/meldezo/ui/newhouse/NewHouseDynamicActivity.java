/*
 * Shows the news updates for one new-house estate as a vertical list of inflated item views.
 * initData reads the estate id from the intent extra newHouseId. Each onResume reloads the list
 * through the service and replaces the container's children when a non-empty list arrives. With no
 * network or no id it shows an error instead of sending a request, and a request error is shown as
 * a toast.
 */
package com.meldezo.ui.newhouse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.bean.BuildingDynamicResultBean;
import com.calvator.fangtoo.bean.NewHouseBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;

import java.util.List;

import unnamed.AppUtils2;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public class NewHouseDynamicActivity extends BaseBindActivity implements View.OnClickListener {

	int pageTypeIndex;

	@BindView(R.id.layout_dynamic_container)
	LinearLayout layoutDynamicContainer;

	/**
	 * -1 means no id was passed; loadDynamicList skips the request in that case.
	 */
	long newHouseId = -1L;

	@Override
    public int getLayoutId() {
		inflateContent(R.layout.activity_new_house_dynamic);
		return 0;
	}

	public int getPageTypeIndex() {
		return pageTypeIndex;
	}

 	
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		setTitleText("动态信息");
	}

	@Override
	public void initParams() {
	}

	@Override
	public void initListeners() {
		initTitle();
	}

	@Override
	public void initData() {
		// If the extra is missing, the -1 default stays, and every resume then shows the error
		// instead of loading.
		newHouseId = this.getIntent().getLongExtra("newHouseId", -1L);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the screen comes back to the foreground, not only when it is first
		// created.
		loadDynamicList();
	}


	/**
	 * 加载动态消息
	 */
	private void loadDynamicList() {
		if (AppUtils2.isNetworkAvailable(context) && newHouseId != -1L) {
			NewHouseBean newHouseBean = new NewHouseBean();
			newHouseBean.setNewHouseId(newHouseId);
			ServiceLocator.getServiceOne().getNewHouseDynamic(
					newHouseBean).sendRequest(new BaseCallBack<BuildingDynamicResultBean>(this) {
						@Override
						public void onStart() {
							
						}

						@Override
						public void onSuccess(BuildingDynamicResultBean result) {
							if (result != null) {
								List<BuildingDynamicResultBean.DynamicBean> dynamicBeanList = result.list;
								// Old items are removed only when a non-empty list arrives. A null
								// or empty result keeps whatever is already shown.
								if (dynamicBeanList != null && dynamicBeanList.size() > 0) {
									layoutDynamicContainer.removeAllViews();
									for (int i = 0; i < dynamicBeanList.size(); i++) {
										BuildingDynamicResultBean.DynamicBean dynamicBean = dynamicBeanList.get(i);
										View itemView = getLayoutInflater().inflate(R.layout.item_building_dynamic, null);
										TextView textTopNewsFlag = (TextView)itemView.findViewById(R.id.text_top_news_flag);
										TextView textNewsTitle = (TextView)itemView.findViewById(R.id.text_news_title);
										TextView textPublishDate = (TextView)itemView.findViewById(R.id.text_publish_date);
										TextView textNewsContent = (TextView)itemView.findViewById(R.id.text_news_content);
										// Only the first item, at index 0, shows the top flag;
										// every other item hides it.
										if (i == 0) {
											textTopNewsFlag.setVisibility(View.VISIBLE);
										} else {
											textTopNewsFlag.setVisibility(View.GONE);
										}
										textNewsTitle.setText(dynamicBean.title);
										textPublishDate.setText(dynamicBean.publishDate);
										textNewsContent.setText(dynamicBean.content);
										layoutDynamicContainer.addView(itemView);
									}
								}
							}
							
						}

						@Override
						public void onError(String message) {
							ToastUtils.showQuickToast(message);
							
						}
			});
		} else {
			// Also reached when the network is up but newHouseId is -1, so the network message
			// shows in that case too.
			showError("网络未连接");
		}
	}

	@Override
	public void onClick(View v) {
	}
	
}
