/*
 * Lazily created singleton holding the logged-in customer's data. The data is loaded once from the
 * PatrolerInfo SharedPreferences on first request and kept in memory fields afterwards. The save
 * methods write through to preferences with apply and update the matching field at once, while the
 * plain setters change memory only. isLoggedIn treats a non-empty customer id as logged in, and
 * clearSession blanks both the stored values and the fields.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calvator.fangtoo.bean.LoginResult;
import com.meldezo.MyApplication;

/**
 * 用户登录 会话管理
 */
public class UserSession {

    public static final String PREFS_NAME = "PatrolerInfo";
    public static final String KEY_TOKEN = "Token";
    public static final String KEY_SAVE_TIME = "SaveTime";
    public static final String KEY_CLIENT_ID = "ClientId";
    public static final String KEY_PHONE = "Phone";
    public static final String KEY_CUST_ID = "CustId";
    public static final String KEY_CITY = "City";
    public static final String KEY_NAME = "Name";
    public static final String KEY_PASSWORD = "PassWord";
    public static final String KEY_PASSWORD_ENCRYPT = "PassWordEncrypt";
    public static final String KEY_CUST_TYPE = "CustType";
    public static final String KEY_PHOTO = "Photo";
    public static final String KEY_COOKIE = "cookie";
    private static UserSession instance;
    /**
     * Null when the preferences have no CustType entry. After clearSession it is -1, and -1 is
     * also stored, so a reload gives -1 rather than null.
     */
    public Integer custType;

    /**
     * Null when never saved, but an empty string after clearSession.
     */
    public String encryptedPassword;
    private String city = "shanghai";
    private String token = "";
    private String clientId = "";
    private String saveTime = "";
    private String custId = "";
    private String phone = "";
    private String cookie = "";
    private String custName = "";

    private UserSession() {
        SharedPreferences sp = getPreferences();
        token = sp.getString(KEY_TOKEN, "");
        clientId = sp.getString(KEY_CLIENT_ID, "");
        custId = sp.getString(KEY_CUST_ID, "");
        custName = sp.getString(KEY_NAME, "");
        phone = sp.getString(KEY_PHONE, "");
        cookie = sp.getString(KEY_COOKIE, "");
        encryptedPassword = sp.getString(KEY_PASSWORD_ENCRYPT, null);
        // Checks contains first, so a missing entry leaves custType null instead of taking the -1
        // default.
        if (sp.contains(KEY_CUST_TYPE)) {
            custType = sp.getInt(KEY_CUST_TYPE, -1);
        }
    }

    public String getEncryptedPassword() {
        return encryptedPassword;
    }

    public String getCookie() {
        return cookie;
    }

    /**
     * Setters like this change memory only, so the value is not in preferences for the next load
     * unless a save method writes it.
     */
    public void setCustId(String id) {
        custId = id;
    }

    public String getCustId() {
        return custId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Creates the singleton on first use, which reads preferences through the application
     * instance.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getInstance().getCustId());
    }

    public void saveLogin(LoginResult loginResult, String password) {
        SharedPreferences sp = getPreferences();
        // The customer id is stored as a string, for example 1024 becomes "1024", which is the
        // form getCustId and isLoggedIn read.
        sp.edit().putString(UserSession.KEY_NAME, loginResult.getCustName())
                .putString(UserSession.KEY_PHONE, loginResult.getTel())
                .putInt(UserSession.KEY_CUST_TYPE, loginResult.getCustType())
                .putString(UserSession.KEY_CUST_ID, "" + loginResult.getCustId()).apply();
        // The fields are set right away, while apply writes to disk in the background, so memory
        // is current before the file is.
        custId = "" + loginResult.getCustId();
        custName = loginResult.getCustName();
        phone = loginResult.getTel();
        custType = loginResult.getCustType();
    }

    public void saveCustName(String custName) {
        savePreference(UserSession.KEY_NAME, custName);
        this.custName = custName;
    }

    public void saveEncryptedPassword(String encryptedPassword) {
        savePreference(UserSession.KEY_PASSWORD_ENCRYPT, encryptedPassword);
        this.encryptedPassword = encryptedPassword;
    }

    public void savePhone(String phone) {
        savePreference(UserSession.KEY_PHONE, phone);
        this.phone = phone;
    }

    public void clearSession() {
        SharedPreferences sp = getPreferences();
        // The Token, ClientId and SaveTime entries are not touched here, so they remain in
        // preferences after a logout.
        sp.edit().putString(UserSession.KEY_NAME, "")
                .putString(UserSession.KEY_PASSWORD, "")
                .putString(UserSession.KEY_PASSWORD_ENCRYPT, "")
                .putString(UserSession.KEY_CUST_ID, "")
                .putString(UserSession.KEY_COOKIE, "")
                .putInt(UserSession.KEY_CUST_TYPE, -1)
                .putString(UserSession.KEY_PHONE, "").apply();
        custId = "";
        custName = "";
        phone = "";
        custType = -1;
        cookie = "";
        encryptedPassword = "";
    }

    public static SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return MyApplication.getInstance().getSharedPreferences(UserSession.PREFS_NAME, 0);
    }

    /**
     * bind key & value to SharedPreferences
     */
    private static void savePreference(String key, String value) {
        // apply writes asynchronously and reports no failure to the caller.
        getPreferences().edit().putString(key, value).apply();
    }

}
