/*
 * Shows a static placeholder screen titled 新房 with the no_newhouse_layout content. It loads no
 * data, and initListeners only sets the title.
 */
package com.meldezo.ui.newhouse;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

public class NewHouseNoReadyActivity extends BaseBindActivity {

	@Override
    public int getLayoutId() {
		inflateContent(R.layout.no_newhouse_layout);
		return 0;
	}

	
	/**
	 * 初始化标题
	 */
	private void initTitle() {
		setTitleText("新房");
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
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
}
