package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.utils.LoginUiHelper;

/**
 * Stand-in for the NetEase quick login SDK (not served): the look of its login page, which never
 * shows here (no number can be had), so the settings are taken and dropped. Called members only.
 */
public class UnifyUiConfig {

    private UnifyUiConfig() {
    }

    public static class Builder {
        public Builder setStatusBarDarkColor(boolean value) {
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setNavigationIcon(String value) {
            return this;
        }

        public Builder setNavigationBackgroundColor(int value) {
            return this;
        }

        public Builder setNavigationTitleColor(int value) {
            return this;
        }

        public Builder setHideNavigation(boolean value) {
            return this;
        }

        public Builder setLogoIconName(String value) {
            return this;
        }

        public Builder setLogoWidth(int value) {
            return this;
        }

        public Builder setLogoHeight(int value) {
            return this;
        }

        public Builder setLogoTopYOffset(int value) {
            return this;
        }

        public Builder setLogoXOffset(int value) {
            return this;
        }

        public Builder setSloganColor(int value) {
            return this;
        }

        public Builder setSloganTopYOffset(int value) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int value) {
            return this;
        }

        public Builder setLoginBtnText(String value) {
            return this;
        }

        public Builder setLoginBtnTextColor(int value) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String value) {
            return this;
        }

        public Builder setLoginBtnWidth(int value) {
            return this;
        }

        public Builder setLoginBtnHeight(int value) {
            return this;
        }

        public Builder setLoginBtnTextSize(int value) {
            return this;
        }

        public Builder setLoginBtnXOffset(int value) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int value) {
            return this;
        }

        public Builder setLoginBtnBottomYOffset(int value) {
            return this;
        }

        public Builder setPrivacyTextStart(String value) {
            return this;
        }

        public Builder setProtocolText(String value) {
            return this;
        }

        public Builder setProtocolLink(String value) {
            return this;
        }

        public Builder setProtocol2Text(String value) {
            return this;
        }

        public Builder setProtocol2Link(String value) {
            return this;
        }

        public Builder setPrivacyTextEnd(String value) {
            return this;
        }

        public Builder setPrivacyTextColor(int value) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int value) {
            return this;
        }

        public Builder setPrivacyXOffset(int value) {
            return this;
        }

        public Builder setPrivacyState(boolean value) {
            return this;
        }

        public Builder setPrivacySize(int value) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int value) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean value) {
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean value) {
            return this;
        }

        public Builder setProtocolPageNavTitle(String value) {
            return this;
        }

        public Builder setProtocolPageNavColor(int value) {
            return this;
        }

        /**
         * The view and its listener are dropped, so the listener is never called, unlike the SDK,
         * which places the view on its login page.
         */
        public Builder addCustomView(View view, String viewId, int positionType, LoginUiHelper.CustomViewListener listener) {
            return this;
        }

        /**
         * Gives a config with none of the builder's settings and ignores the context, where the
         * SDK's build turns them into the login page's look.
         */
        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
