/*
 * Shows a pull-to-refresh list of the buildings belonging to one school and opens a sale listing
 * for a tapped building. The base activity calls initParams, initViews and initData, which read
 * the school id, inflate the layout, create the presenter and send the first page request. The
 * presenter owns the list views and loading from then on. Reload and item taps both rely on the
 * presenter and context that initData sets.
 */
package com.meldezo.ui.house;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.activity.OnSaleActivity;
import com.calvator.fangtoo.bean.GetSchoolBuildingRequest;
import com.calvator.fangtoo.bean.SchoolBuilding;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.SchoolBuildingListPresenter;

public class IncludeVillageActivity extends BaseBindActivity implements SchoolBuildingListPresenter.SchoolBuildingListView {
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	private long schoolId;
	private Context context;
	private GetSchoolBuildingRequest request = new GetSchoolBuildingRequest();
	SchoolBuildingListPresenter presenter;

	@Override
	public int getLayoutId() {
		// The screen's layout is inflated in initViews through inflateContent rather than being
		// supplied here.
		return 0;
	}

	@Override
	public void initParams() {
		// A missing "SchoolId" extra yields 0, which requestVillages treats as no school id.
		schoolId = getIntent().getLongExtra("SchoolId", 0);
	}

	@Override
	public void initViews() {
		inflateContent(R.layout.simple_swiperefresh_recycler_layout);
		setTitle(R.string.text_title_include_village);
		hideRightImage();
		hideRightText();
	}

	@Override
	public void initData() {
		// Kept so the item listener can build an Intent from inside its anonymous class.
		context = this;
		setupRecyclerView();
		requestVillages();
	}

	@Override
	public String getNoDatainfo() {
		return "没有找到相关小区";
	}

	@Override
	public void onReload() {
		super.onReload();
		// Uses the presenter created in setupRecyclerView, so a reload before initData has run
		// would find it null.
		presenter.refresh();
	}

	void setupRecyclerView(){
		// The presenter receives this activity as its list view and takes over the refresh layout
		// and recycler view.
		presenter=new SchoolBuildingListPresenter(this);
		presenter.bindViews(swipeRefreshLayout, recyclerView);
		recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
			@Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
				super.onItemClick(baseQuickAdapter, view, position);
				// Only a non-null item at the tapped position starts the sale screen.
				if(baseQuickAdapter.getItem(position)!=null){
					Intent intent = new Intent(context, OnSaleActivity.class);
					SchoolBuilding item=(SchoolBuilding) baseQuickAdapter.getItem(position);
					intent.putExtra("buildId", item.getId());
					intent.putExtra("buildName",item.getName());
					// The building's id and name are passed to the sale screen, with a fixed type
					// of 0.
					intent.putExtra("type", 0);
					startActivity(intent);
				}
            }

            @Override
			public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter,
											   View view, int position) {
			}
		});
	}

	// Requests the buildings of the given school, 20 per page, for the current city.
	private void requestVillages() {
		// With schoolId 0 the request's id is left at whatever the new request object holds.
		if(schoolId!=0){
			request.setId(schoolId);
		}
		request.setPs(20);
		request.setCity(app.getCity().getDomain());
		request.setToken(token);
		presenter.loadBuildings(request, true);
	}

}
