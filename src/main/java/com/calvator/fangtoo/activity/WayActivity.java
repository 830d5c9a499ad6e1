/*
 * Lets the user choose between two loan methods and returns the choice as loanWay: 0 for the first
 * button and 1 for the second. The incoming loanWay, -1 when absent, only decides which button is
 * shaded gray.
 */
package com.calvator.fangtoo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

public class WayActivity extends RootBaseActivity {

	private Context context;
	
	private Button firstWayButton;
	
	private Button secondWayButton;
	
	private int loanWay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_way);
		context = this;
        
        loanWay = this.getIntent().getIntExtra("loanWay", -1);
		
		Log.i("-----------", "-------way-------" + loanWay);
		
		// The buttons must be found before setupButtons colors them and attaches their listeners.
		releaseTasks();
        setupButtons();
	}

	private void releaseTasks() {
        
		firstWayButton = (Button)findViewById(R.id.wayBtn1);
		secondWayButton = (Button)findViewById(R.id.wayBtn2);
    }

	private void setupButtons() {
		
		Log.i("--------------", "-------way2222222222222--------" + loanWay);
		
		// The current choice gets the gray background: loanWay 1 grays the second button and 0
		// grays the first, while -1 or any other value keeps the layout's colors.
		if (loanWay == 1) {
			secondWayButton.setBackgroundColor(ContextCompat.getColor(context, R.color.graybg));
			firstWayButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}
		
		if (loanWay == 0) {
			firstWayButton.setBackgroundColor(ContextCompat.getColor(context, R.color.graybg));
			secondWayButton.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
		}
		
		firstWayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				
				intent.putExtra("loanWay", 0);
				
				setResult(RESULT_OK, intent);
				
				finish();
				
			}
		});
		
		secondWayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				
				intent.putExtra("loanWay", 1);
				
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no button consumes closes the screen without a result.
		this.finish();
		return true;
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after every finish, so both button choices and outside touches fade out.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
	
}
