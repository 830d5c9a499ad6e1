package com.meldezo.ui.base.webView.model;

/**
 * Parameter of the JS-bridge action login: open the login screen. The page sends no fields that the app reads.
 */
public class LoginAction {
}
