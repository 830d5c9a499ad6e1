/*
 * Shows a house valuation result: the price and average price from the intent extras, on a page
 * titled 房屋估价, with a button that closes it.
 */
package com.calvator.fangtoo.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

/**
 * @Description: 房屋估价
 */

public class GujiaResultActivity extends BaseBindActivity {
	private TextView priceView, avPriceView;
	private Float price;
	private Float avPrice;
	private Button finishButton;
	@Override
	public int getLayoutId() {
		// Returns 0 because the content is inflated through inflateContent in initViews.
		return 0;
	}
	@Override
	public void initParams() {
		// -1 is the fallback when the extra is missing, and the checks in initListeners skip any
		// value that is not positive.
		price = getIntent().getFloatExtra("price", -1);
		avPrice = getIntent().getFloatExtra("avPrice", -1);
	}

	@Override
	public void initViews() {
		this.inflateContent(R.layout.activity_gujiaresult);
		context = this;

		setTitleText("房屋估价");
		hideRightImage();
		hideRightText();
	}

	@Override
	public void initViews(android.os.Bundle savedInstanceState) {
		priceView = (TextView) findViewById(R.id.price);
		avPriceView = (TextView) findViewById(R.id.avprice);
		finishButton = (Button) findViewById(R.id.finish);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		// A price that is zero, negative or missing leaves the layout's own text unchanged. For
		// example, 12000.0 is shown as "12000.0".
		if(price > 0)
			priceView.setText(price + "");
		if(avPrice > 0)
			avPriceView.setText(avPrice + "");


		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GujiaResultActivity.this.finish();
			}
		});

	}

	@Override
	public void initStatus() {

	}

}
