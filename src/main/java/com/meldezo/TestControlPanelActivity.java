package com.meldezo;

import android.support.v7.app.AppCompatActivity;

/**
 * Developer test panel that the mine tab's hidden developer entry opens; it has no content of its
 * own.
 */
public class TestControlPanelActivity extends AppCompatActivity {
}
