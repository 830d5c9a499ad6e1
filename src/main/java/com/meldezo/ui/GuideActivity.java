/*
 * Shows the guide layout; its enter button records the first run as done, opens the main screen
 * and closes the guide.
 */
package com.meldezo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import unnamed.AppFlags;

/**
 * First-run guide. Entering marks the first run as done and opens the main screen.
 */
public class GuideActivity extends RootBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFlags.markFirstRunDone();
                startActivity(new Intent(GuideActivity.this, IndexMainActivity.class));
                // Finishing removes the guide from the back stack, so back from the main screen
                // does not return here.
                finish();
            }
        });
    }
}
