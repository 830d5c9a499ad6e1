package com.meldezo.module.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import unnamed.ToastUtils;

/**
 * The QR scan screen. The camera is a device this build has none of, so the viewfinder is a field
 * holding the text of the code held in front of it; "识别" decodes it and returns it as the scanner
 * does: extras "result" (the text) and "format" (QR_CODE). An empty viewfinder finds no code and
 * the screen stays open; back returns no result.
 */
public class CaptureActivity extends RootBaseActivity {

    private EditText viewfinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        viewfinder = (EditText) findViewById(R.id.capture_viewfinder);
        findViewById(R.id.capture_decode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decode();
            }
        });
    }

    void decode() {
        String text = viewfinder.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showToast(this, getString(R.string.capture_no_code));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        bundle.putString("format", "QR_CODE");
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
