package com.meldezo.ui.base.webView.model;

/**
 * Parameter of the JS-bridge action jumpUi: open a native screen. The page sends no fields that the app reads.
 */
public class JumpUiAction {
}
