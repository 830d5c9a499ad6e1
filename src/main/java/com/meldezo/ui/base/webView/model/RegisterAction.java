package com.meldezo.ui.base.webView.model;

/**
 * Parameter of the JS-bridge action register: open the registration screen. The page sends no fields that the app reads.
 */
public class RegisterAction {
}
