package com.meldezo.ui.base.webView.model;

/**
 * Answer to the page after login or registration, sent as JSON: the user and how the page got it
 * (0 asked for it, 1 after login, 2 after registration).
 */
public class RegisterLoginData {

    private UserInfo userInfo;
    private int from;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * The signed-in user.
     */
    public static class UserInfo {
        private String name;
        private String phonenum;
        private String userid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhonenum() {
            return phonenum;
        }

        public void setPhonenum(String phonenum) {
            this.phonenum = phonenum;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
