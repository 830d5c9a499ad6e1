/*
 * Hosts a WebView in a pull-to-refresh container with a title bar, loading indicators and
 * network/server error panels, all wired from one inflated layout during construction. Links whose
 * URL scheme has a registered handler are intercepted; the app's own scheme routes the URL host to
 * a JsAction that parses the "param" query as JSON and may store the page's "callback" function
 * name. Native events later run those stored names as "javascript:" URLs: pull-to-refresh, share
 * completion and the EventBus login/register event. Page start posts a Handler message that
 * restarts a timer-driven progress bar, and page finish sets the flag that lets the timer stop.
 */
package com.meldezo.ui.base.webView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.calvator.fangtoo.base.BaseActivity;
import com.meldezo.find.R;
import com.meldezo.ui.base.webView.model.JumpUiAction;
import com.meldezo.ui.base.webView.model.LoginAction;
import com.meldezo.ui.base.webView.model.RefreshAction;
import com.meldezo.ui.base.webView.model.RegisterAction;
import com.meldezo.ui.base.webView.model.RegisterLoginData;
import com.meldezo.ui.base.webView.model.ShareAction;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.ui.user.RegistActivity;
import com.meldezo.widget.CustomeTopTitleView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.BuildFlavor;
import unnamed.ClickDebouncer;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventHandler;
import unnamed.JsAction;
import unnamed.SchemeHandler;
import unnamed.ShareBean;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SystemUtils;
import unnamed.UpdateManager;
import unnamed.UrlUtils;
import unnamed.UserSession;
import unnamed.ViewState;

/**
 * The constructors take a BaseActivity instead of a plain Context, so the layout inflater cannot
 * create this view from XML; the lint check for that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class BaseWebViewLayout extends LinearLayout {
    /**
     * Log tag shared by every debug and error log in this class.
     */
    public static final String TAG = "BaseWebViewActivity";
    /**
     * Message codes handled by LayoutHandler: START cancels any running progress timer, zeroes the
     * bar and starts a new timer; DONE cancels the timer.
     */
    private static final int MSG_LOAD_START = 0, MSG_LOAD_DONE = 1;
    @BindView(R.id.web_view_main_layout)
    View webViewMainLayout;
    @BindView(R.id.webview_title)
    CustomeTopTitleView topTitleView;
    @BindView(R.id.web_view)
    WebView webView; // 网页
    @BindView(R.id.webview_networkerror)
    View networkErrorView; // 网络错误
    @BindView(R.id.webview_serviceerror)
    View serviceErrorView; // 服务器错误
    @BindView(R.id.webview_retry)
    View webviewRetry; // 按钮：重新开始
    @BindView(R.id.web_view_swipelayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.webview_progress_line)
    ProgressBar loadingProgressBar; // 加载进度条
    @BindView(R.id.webview_progress_wheel)
    View loadingWheel;
    /**
     * Replaced with a new timer on each page start; cancelled by LayoutHandler on MSG_LOAD_DONE
     * and by destroyWebView.
     */
    protected CountDownTimer progressTimer;
    /**
     * Chooses which view getLoadingView returns, so setLoadingVisible shows or hides only the
     * indicator of the current style.
     */
    private LoadingStyle loadingStyle = LoadingStyle.LINE;
    /**
     * When set, it receives title, progress and page-start callbacks, and the layout no longer
     * sets its own title.
     */
    private WebEventListener webListener;
    /**
     * Set by setTopTheme; picks the white or grey icon style for the page-driven share button and
     * makes setTopButton force the right text to full opacity.
     */
    private boolean topDark = false;
    /**
     * Share data keyed by position: "top" is created in init, "bottom" only on the first bottom
     * share request.
     */
    private HashMap<String, ShareBean> shareBeans = new HashMap<>();
    /**
     * Maps an action name ("login", "register", "setRefresh", "share") to the JS function name the
     * page last supplied; each new call overwrites the previous name.
     */
    private HashMap<String, String> jsCallbacks = new HashMap<>();
    /**
     * Keyed by URI scheme; shouldOverrideUrlLoading looks the scheme up here, and registering the
     * same scheme again replaces the earlier handler.
     */
    private HashMap<String, SchemeHandler> schemeHandlers = new HashMap<>();
    private HashMap<String, EventHandler> eventHandlers = new HashMap<>();
    /**
     * Keyed by action name, which is matched against the host of app-scheme URLs.
     */
    private HashMap<String, JsAction> jsActions = new HashMap<>();
    /**
     * A pull runs the page's stored setRefresh callback, then stops the spinner after 2000 ms
     * whether or not the page has reloaded.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            callRefresh();
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.setRefreshing(false);
                }
            }, 2000);
        }
    };
    /**
     * 页面是否已经加载完成
     */
    private boolean pageFinished;
    /**
     * webView加载项目首页初始URL
     */
    private String firstBaseUrl;
    /**
     * Created with the constructing thread's Looper, so the timer start and stop requests run on
     * that thread.
     */
    Handler handler = new LayoutHandler(this);
    /**
     * Held softly, so every use goes through getWRContext and must cope with null once the
     * activity has been reclaimed.
     */
    private SoftReference<BaseActivity> contextRef;


    /**
     * Each constructor stores the activity before calling init, because init reads it through
     * getWRContext and does nothing when it is null.
     */
    public BaseWebViewLayout(BaseActivity context) {
        super(context);
        this.contextRef = new SoftReference<>(context);
        init();
    }

    public BaseWebViewLayout(BaseActivity context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new SoftReference<>(context);
        init();
    }

    public BaseWebViewLayout(BaseActivity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new SoftReference<>(context);
        init();
    }

    /**
     * Returns the activity, or null when no reference was stored or it has been cleared.
     */
    private BaseActivity getWRContext() {
        return contextRef == null ? null : contextRef.get();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        if (getWRContext() != null) {

            // Inflation must come first: ButterKnife then fills the @BindView fields, and every
            // later step in init uses those views.
            inflate(getWRContext(), getLayout(), this);
            ButterKnife.bind(this);

            WebSettings settings = getWebSetting();
            // 在5.0以上禁止http https 混合内容
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setDefaultTextEncodingName("UTF-8");
            // 缩放操作
            settings.setBuiltInZoomControls(false); // 不使用内置缩放控件
            settings.setUseWideViewPort(true); // 支持viewport
            settings.setTextZoom(100);

            // Appends a fixed token to the WebView's default user agent; every request from the
            // WebView carries it.
            String userAgent = settings.getUserAgentString() + " Acme_Android_2.4";

            settings.setUserAgentString(userAgent);
            DebugLog.info(TAG, "userAgent " + userAgent);

            // 设置自适应屏幕大小，两者合用
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);

            // 设置webivew是否能存储
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);

            settings.setDatabaseEnabled(true);

            // Remote debugging of page contents is turned on only for non-release flavors on API
            // 19 and up.
            if (!BuildFlavor.isRelease() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // 在webview中保持页面为当前webview处理，不跳转至外部浏览器
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // showLoading hides the WebView and showWebContent shows it again, so the net
                    // result is a visible loading indicator over visible content with both error
                    // panels and the retry button hidden.
                    showLoading();
                    showWebContent();
                    // The progress bar restarts through the Handler rather than directly inside
                    // this callback.
                    handler.sendEmptyMessage(MSG_LOAD_START);
                    DebugLog.info(TAG, "onPageStarted url " + url);
                    if (webListener != null)
                        webListener.onPageStarted2(BaseWebViewLayout.this);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Only the first finished URL after loadUrl is recorded; for example, if
                    // loadUrl opens a page that redirects to a second page, the second page is the
                    // one that finishes and is recorded.
                    setFirstBaseUrl(url);
                    // Lets the running progress timer hide the bar and stop on its next tick.
                    pageFinished = true;

                    // onReceivedTitle uses the same listener-or-setTitle choice, so the title can
                    // be delivered twice for one page.
                    if (webListener != null) {
                        webListener.onTitleReceived(view.getTitle(), BaseWebViewLayout.this);
                    } else {
                        setTitle(view.getTitle());
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);

                    DebugLog.info(TAG, "errorCode " + errorCode + " description " + description + " failingUrl " + failingUrl);

                    // Other error codes hide the WebView and show either the network panel or the
                    // server panel depending on the connectivity check.
                    if (errorCode != -10) { // 不支持的URL协议（ERROR_UNSUPPORTED_SCHEME）不作处理
                        view.setVisibility(GONE);
                        if (!SystemUtils.isNetworkConnected(getWRContext())) {
                            showNetworkError();
                        } else {
                            showServiceError();
                        }
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    DebugLog.info(TAG, "shouldOverrideUrlLoading url " + url);
                    // The default result lets the WebView load the URL itself; only a scheme with
                    // a registered handler claims the URL, so a "tel:" link goes to its handler
                    // while an http link loads normally.
                    boolean ret = super.shouldOverrideUrlLoading(view, url);
                    String scheme = Uri.parse(url).getScheme();

                    if (schemeHandlers.containsKey(scheme)) {
                        schemeHandlers.get(scheme).handle(url);
                        ret = true;
                    }
                    return ret;
                }


                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    //获取错误信息
                    Log.e(TAG, "onReceivedSslError:" + error);
                    String mUAStr = view.getSettings().getUserAgentString();
                    //获取UA信息
                    Log.e(TAG, "mUAStr:" + mUAStr);
                    // 证书错误时交由默认处理，取消加载
                    super.onReceivedSslError(view, handler, error);
                }
            });

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The real progress value only reaches the listener; the line progress bar is
                    // driven by the timer, not by this value.
                    super.onProgressChanged(view, newProgress);
                    if (webListener != null)
                        webListener.onProgressChanged2(newProgress, BaseWebViewLayout.this);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (webListener != null) {
                        webListener.onTitleReceived(title, BaseWebViewLayout.this);
                    } else {
                        BaseWebViewLayout.this.setTitle(view.getTitle());
                    }
                }

            });

            // 将自定义的方法注册到js中
            registerJsHandlers();
            registerSchemeHandlers();

            registerExtraHandlers();

            // Created up front so getShareBean("top") is non-null before the page sends any share
            // request.
            ShareBean topShareBean = new ShareBean(getWRContext());
            shareBeans.put("top", topShareBean);

            // Starting state: share button hidden, line-style loading, pull-to-refresh disabled
            // until the page enables it through setRefresh, and title clicks doing nothing.
            setShareVisible(false);
            setLoadingStyle(LoadingStyle.LINE);

            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setColorSchemeResources(R.color.main_red_color);
            setCanRefresh(false);
            setTitleCanBack(null);

            // Registration is paired with the unregister call in onDetachedFromWindow; while
            // registered, handleLoginEvent receives ViewState events.
            EventBus.getDefault().register(this);
        }
    }

    private void registerSchemeHandlers() {
        // Phone and SMS links are passed to the system as ACTION_VIEW intents, and only while the
        // activity reference is still held.
        registerSchemeHandler(new SchemeHandler("tel") {
            @Override
            public void handle(String url) {
                if (getWRContext() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getWRContext().startActivity(intent);
                }
            }
        });

        registerSchemeHandler(new SchemeHandler("sms") {
            @Override
            public void handle(String url) {
                if (getWRContext() != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getWRContext().startActivity(intent);
                }
            }
        });

        registerSchemeHandler(new SchemeHandler("meldezo") {
            @Override
            public void handle(String url) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();

                if (jsActions.containsKey(host)) {
                    try {
                        String params = UrlUtils.getQueryParam(url, "param");
                        String callback = UrlUtils.getQueryParam(url, "callback");
                        // The callback is run as script, so only a function name is taken.
                        if (!TextUtils.isEmpty(callback) && !callback.matches("[\\w$.]+")) return;
                        JsAction jsAction = jsActions.get(host);
                        Class clazz = jsAction.getParamClass();

                        // Without params, or when the action declares no specific parameter class,
                        // the action still runs and receives null.
                        if (TextUtils.isEmpty(params) || clazz == null || Object.class.equals(clazz)) {
                            jsAction.handle(null, callback);
                            DebugLog.error("no params");
                            return;
                        }

                        // A JSON parse failure is caught below and logged, and in that case the
                        // action does not run.
                        Object param = JSON.parseObject(params, clazz);
                        jsAction.handle(param, callback);
                    } catch (Exception e) {
                        DebugLog.error(e.toString());
                    }
                }
            }

        });

    }

    /**
     * Called from init after the built-in handlers are registered; it registers nothing.
     */
    private void registerExtraHandlers() {
    }

    /**
     * 注册h5中的本地方法
     */
    private void registerJsHandlers() {
        // Registered with an empty body, so jumpUi URLs are consumed and nothing happens.
        registerJsAction(new JsAction<JumpUiAction>("jumpUi") {
            @Override
            public void handle(JumpUiAction jumpUiAction, final String callback) {

            }
        });

        // Acts only when nobody is logged in: it stores the callback and opens the login screen,
        // and the page hears back later through handleLoginEvent; when a user is already logged in
        // the callback is never called.
        registerJsAction(new JsAction<LoginAction>("login") {
            @Override
            public void handle(LoginAction loginAction, String callback) {
                if (getWRContext() != null && !UserSession.isLoggedIn()) {
                    putCallback(getName(), callback);
                    LoginActivity.launch(getWRContext(), 0, 0);
                }
            }
        });

        // Same flow as login but opens the registration screen; the stored "register" callback
        // takes priority in handleLoginEvent when the event's pressed flag is set.
        registerJsAction(new JsAction<RegisterAction>("register") {
            @Override
            public void handle(RegisterAction registerAction, String callback) {
                if (getWRContext() != null && !UserSession.isLoggedIn()) {
                    putCallback(getName(), callback);
                    Intent it = new Intent(getWRContext(), RegistActivity.class);
                    getWRContext().startActivity(it);
                }
            }
        });

        // Answers at once by running the callback with the user JSON built with from = 0.
        registerJsAction(new JsAction("getUserInfo") {
            @Override
            public void handle(Object o, String callback) {
                // The user's details go only to a page of the app's own server.
                if (isOwnPage())
                    executeJs(String.format("%s%s(%s)", "javascript:", callback, buildUserInfoJson(0)));
            }
        });

        // Asks UpdateManager to check for an update; the page's callback is not used.
        registerJsAction(new JsAction("updateApp") {
            @Override
            public void handle(Object param, String callback) {
                if (getWRContext() != null)
                    UpdateManager.getInstance().checkUpdate(getWRContext(), false, null);
            }
        });

        // The param's enable flag turns the pull gesture on or off, and the stored callback is
        // what callRefresh runs when the user pulls.
        registerJsAction(new JsAction<RefreshAction>("setRefresh") {
            @Override
            public void handle(RefreshAction param, String callback) {
                if (param != null) {
                    putCallback(getName(), callback);
                    setCanRefresh(param.isEnable());
                }
            }
        });

        // 分享：position为top时设置顶部分享按钮，为bottom时直接分享
        registerJsAction(new JsAction<ShareAction>("share") {
            @Override
            public void handle(ShareAction shareAction, String callback) {
                // A request without a position is ignored entirely, including its callback.
                if (shareAction == null || TextUtils.isEmpty(shareAction.getPosition()))
                    return;

                putCallback(getName(), callback);

                // Unknown positions still store the callback but change nothing else.
                switch (shareAction.getPosition()) {
                    case "top":
                        if (shareAction.isEnable()) {
                            // The click goes through ClickDebouncer, so a second tap within its
                            // short interval is dropped.
                            setTopButton(R.string.icon_font_share, topDark ? R.style.text_18_ffffff : R.style.text_18_787878, new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!ClickDebouncer.isWithinShortInterval()) {
                                        BaseWebViewLayout.this.share2("top");
                                    }
                                }
                            });
                            setShareVisible(true);

                            // Reset first, then only non-empty fields are applied, so a field the
                            // page omits keeps its reset value instead of the previous page's
                            // value.
                            getShareBean("top").reset();

                            if (!TextUtils.isEmpty(shareAction.getDesc())) {
                                getShareBean("top").setDesc(shareAction.getDesc());
                            }
                            if (!TextUtils.isEmpty(shareAction.getTitle())) {
                                getShareBean("top").setTitle(shareAction.getTitle());
                            }
                            if (!TextUtils.isEmpty(shareAction.getLink())) {
                                getShareBean("top").setLink(shareAction.getLink());
                            }
                            if (!TextUtils.isEmpty(shareAction.getImgUrl())) {
                                getShareBean("top").setImgUrl(shareAction.getImgUrl());
                            }
                        } else {
                            setShareVisible(false);
                        }
                        break;
                    case "bottom":
                        // The bottom bean is created lazily on first use, then refilled and shared
                        // immediately without showing a button.
                        if (getShareBean("bottom") == null) {
                            ShareBean bottomShareBean = new ShareBean(getWRContext());
                            shareBeans.put("bottom", bottomShareBean);
                        }
                        getShareBean("bottom").reset();

                        if (!TextUtils.isEmpty(shareAction.getDesc())) {
                            getShareBean("bottom").setDesc(shareAction.getDesc());
                        }
                        if (!TextUtils.isEmpty(shareAction.getTitle())) {
                            getShareBean("bottom").setTitle(shareAction.getTitle());
                        }
                        if (!TextUtils.isEmpty(shareAction.getLink())) {
                            getShareBean("bottom").setLink(shareAction.getLink());
                        }
                        if (!TextUtils.isEmpty(shareAction.getImgUrl())) {
                            getShareBean("bottom").setImgUrl(shareAction.getImgUrl());
                        }
                        BaseWebViewLayout.this.share2("bottom");
                        break;
                }
            }
        });
    }

    /**
     * One callback per action name; a newer request replaces the older one.
     */
    private void putCallback(String key, String callback) {
        jsCallbacks.put(key, callback);
    }

    private String getCallback(String key) {
        return jsCallbacks.get(key);
    }

    /**
     * If the page never sent setRefresh, the lookup returns null and String.format writes it as
     * the text "null", giving "javascript:null()".
     */
    protected void callRefresh() {
        executeJs(String.format("%s%s()", "javascript:", getCallback("setRefresh")));
    }

    /**
     * The retry button on either error panel reloads the current page.
     */
    @OnClick(R.id.webview_retry)
    void clickRetry() {
        reloadPage();
    }

    /**
     * Enables or disables the pull gesture; while it is disabled, refreshListener never fires.
     */
    private void setCanRefresh(boolean isEnable) {
        swipeRefreshLayout.setEnabled(isEnable);
    }


    /**
     * With a dark title bar, the right text is set to full opacity after the button is set.
     */
    protected void setTopButton(int iconTextRes, int iconTextStyleRes, View.OnClickListener listener) {
        topTitleView.setRightIconButton(iconTextRes, iconTextStyleRes, listener);
        if (topDark) {
            topTitleView.getRightText().setAlpha(1f);
        }
    }

    public void setTopTextButton(String text, int textColor, View.OnClickListener listener) {
        topTitleView.setRightTextButton(text, textColor, listener);
        if (topDark) {
            topTitleView.getRightText().setAlpha(1f);
        }
    }

    protected void setTopLeftView(View view, OnClickListener listener) {
        topTitleView.setLeftView(view, listener);
    }

    protected void setTopRightView(View view, OnClickListener listener) {
        topTitleView.setRightView(view, listener);
    }

    protected void setTopCenterView(View view, OnClickListener listener) {
        topTitleView.setCenterView(view, listener);
    }

    /**
     * 显示分享按钮并设置点击事件
     */
    protected void showShareButton(boolean darkTheme) {
        // The icon style follows the darkTheme argument, while the opacity step in setTopButton
        // still follows topDark.
        setTopButton(R.string.icon_font_share, darkTheme ? R.style.text_18_ffffff : R.style.text_18_787878, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickDebouncer.isWithinShortInterval()) {
                    BaseWebViewLayout.this.share2("top");
                }
            }
        });
        setShareVisible(true);
    }

    protected void setTopRightVisible(boolean visible) {
        topTitleView.setRightPartVisible(visible);
    }

    public void setTitleBarVisible(boolean visible) {
        topTitleView.setTitleBarVisible(visible);
    }

    protected void setiWebListener(WebEventListener webListener) {
        this.webListener = webListener;
    }

    /**
     * Package-private accessor; valid only after init has bound webView.
     */
    WebSettings getWebSetting() {
        return webView.getSettings();
    }


    /**
     * 设置导航栏标题文字
     */
    public void setTitle(String title) {
        topTitleView.setTitleText(title);
    }

    /**
     * 清空标题
     */
    public void clearTitle() {
        topTitleView.setTitleText("");
    }

    /**
     * 设置导航栏返回按钮是否可见
     */
    public void setNavBackVisible(boolean visible) {
        topTitleView.setBackVisible(visible);
    }

    /**
     * 设置右侧按钮部分是否可见
     */
    public void setNavRightVisible(boolean visible) {
        topTitleView.setRightVisibility(visible ? VISIBLE : GONE);
    }

    public void hideTopTitle() {
        topTitleView.setVisibility(GONE);
    }

    /**
     * Updates both the title view and topDark, which share buttons created later read.
     */
    protected void setTopTheme(boolean isDark) {
        topTitleView.setDark(isDark);
        topDark = isDark;
    }

    /**
     * The wrapper always returns false after calling the listener; init passes null, which makes
     * title clicks do nothing.
     */
    protected void setTitleCanBack(final TitleClickListener listener) {
        topTitleView.setTitleOnClickListener(new CustomeTopTitleView.OnTitleClickListener() {
            @Override
            public boolean onTitleClick() {
                if (listener != null)
                    listener.onClick();
                return false;
            }
        });
    }

    /**
     * 加载指定的URL
     */
    public void loadUrl(String url) {
        // Clearing firstBaseUrl makes the next page to finish the new baseline for isAtFirstUrl;
        // load exceptions are printed and swallowed.
        if (webView != null) {
            firstBaseUrl = null;
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Loading a "javascript:" URL runs the script in the current page; it does nothing once
     * destroyWebView has set webView to null.
     */
    public void executeJs(String jsCode) {
        if (webView != null) {
            try {
                webView.loadUrl(jsCode);
            } catch (Exception e) {
                DebugLog.info(e.toString());
            }
        }
    }

    void clearWebCache() {
        if (webView != null) {
            webView.clearCache(true);
        }
    }

    /**
     * showLoading hides the WebView, and the onPageStarted that follows the reload shows it again.
     */
    public void reloadPage() {
        showLoading();
        webView.reload();
    }

    protected void goBack() {
        webView.goBack();
    }

    /**
     * Resetting pageFinished keeps the progress timer running until the next onPageFinished.
     */
    public void showLoading() {
        pageFinished = false;

        setLoadingVisible(true);
        webView.setVisibility(GONE);
        webviewRetry.setVisibility(GONE);
        serviceErrorView.setVisibility(GONE);
        networkErrorView.setVisibility(GONE);
    }

    public void showWebContent() {
        webView.setVisibility(VISIBLE);

        serviceErrorView.setVisibility(GONE);
        networkErrorView.setVisibility(GONE);
        webviewRetry.setVisibility(GONE);
    }

    /**
     * Both error views hide the loading indicator and show the retry button; they differ only in
     * which panel is shown.
     */
    private void showNetworkError() {
        networkErrorView.setVisibility(VISIBLE);
        webviewRetry.setVisibility(VISIBLE);

        webView.setVisibility(GONE);
        serviceErrorView.setVisibility(GONE);
        setLoadingVisible(false);
    }

    private void showServiceError() {
        webviewRetry.setVisibility(VISIBLE);
        serviceErrorView.setVisibility(VISIBLE);

        webView.setVisibility(GONE);
        networkErrorView.setVisibility(GONE);
        setLoadingVisible(false);
    }

    /**
     * Sets visibility on both indicators, so switching style while loading hides the old one and
     * shows the new one.
     */
    public void setLoadingStyle(LoadingStyle style) {
        loadingStyle = style;
        switch (style) {
            case LINE:
                loadingProgressBar.setVisibility(VISIBLE);
                loadingWheel.setVisibility(GONE);
                break;
            case WHEEL:
                loadingProgressBar.setVisibility(GONE);
                loadingWheel.setVisibility(VISIBLE);
                break;
        }
    }

    public void setLoadingVisible(boolean visible) {
        if (getLoadingView() != null)
            getLoadingView().setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Chooses the bar for LINE and the wheel for WHEEL.
     */
    private View getLoadingView() {
        return loadingStyle.equals(LoadingStyle.LINE) ? loadingProgressBar : loadingWheel;
    }

    /**
     * 10 s timer ticking every 50 ms: from 0 it adds 4 per tick until it reaches 72 (18 ticks),
     * then 1 per tick up to 96. Progress reaches 95 after about 41 ticks (roughly 2 s), after
     * which a finished page hides the bar; otherwise the bar holds at 96 until onFinish hides it
     * at 10 s.
     */
    private void startProgressTimer() {
        progressTimer = new CountDownTimer(10000, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (loadingProgressBar.getProgress() >= 70) {
                    if (loadingProgressBar.getProgress() <= 95) {
                        loadingProgressBar.setProgress(loadingProgressBar.getProgress() + 1);
                    }
                } else {
                    loadingProgressBar.setProgress(loadingProgressBar.getProgress() + 4);
                }

                if (loadingProgressBar.getProgress() >= 95 && pageFinished) {
                    loadingProgressBar.setVisibility(GONE);
                    // MSG_LOAD_DONE cancels this timer through the Handler, so the hide-and-stop
                    // step runs only once.
                    handler.sendEmptyMessage(MSG_LOAD_DONE);
                }
            }

            @Override
            public void onFinish() {
                loadingProgressBar.setVisibility(GONE);
            }
        };
        progressTimer.start();
    }

    /**
     * Called by LayoutHandler before each new timer starts, so every page load begins at 0.
     */
    private void resetProgress() {
        loadingProgressBar.setProgress(0);
    }

    /**
     * Keeps the first value; only loadUrl clears it, so later navigations within the page leave it
     * unchanged.
     */
    private void setFirstBaseUrl(String url) {
        if (TextUtils.isEmpty(firstBaseUrl))
            firstBaseUrl = url;
    }

    /**
     * 判断当前webView是否在自身首页
     */
    public boolean isAtFirstUrl() {
        // Defaults to true when there is no WebView or either URL is empty. A single trailing
        // slash is stripped from each URL before comparing, so ".../home/" and ".../home" count as
        // equal.
        boolean isFirstUrl = true;
        if (webView != null) {
            String url = webView.getUrl();

            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(firstBaseUrl)) {
                String firstUrl = firstBaseUrl;
                // 去除末尾可能存在的"/"
                url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
                firstUrl = firstUrl.endsWith("/") ? firstUrl.substring(0, firstUrl.length() - 1) : firstUrl;

                DebugLog.info(TAG, "url " + url + " firstUrl " + firstUrl);
                isFirstUrl = url.equals(firstUrl);
            }
        }
        return isFirstUrl;
    }

    /**
     * Cancels the timer, detaches and destroys the WebView and nulls the field, logging any
     * exception. Methods that use webView without a check (reloadPage, goBack, canGoBack,
     * showLoading and the view toggles) need it to be called only before this.
     */
    public void destroyWebView() {
        try {
            if (progressTimer != null)
                progressTimer.cancel();
            swipeRefreshLayout.removeView(webView);
            swipeRefreshLayout.setOnRefreshListener(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        } catch (Exception e) {
            DebugLog.error(e.getMessage());
        }
    }

    /**
     * The from value tells the page which path produced the data: 0 for getUserInfo, 1 and 2 for
     * the two branches of handleLoginEvent.
     */
    public String buildUserInfoJson(int from) {
        RegisterLoginData data = new RegisterLoginData();
        RegisterLoginData.UserInfo userInfo = new RegisterLoginData.UserInfo();
        userInfo.setName(UserSession.getInstance().getCustName());
        userInfo.setPhonenum(UserSession.getInstance().getPhone());
        userInfo.setUserid(UserSession.getInstance().getCustId());
        data.setUserInfo(userInfo);
        data.setFrom(from);
        return JSON.toJSONString(data);
    }

    /**
     * Whether the page shown comes from the app's own server: the backend's host, or the server that
     * the {@value ApiUrls#SERVER_PROPERTY} setting names.
     */
    private boolean isOwnPage() {
        // String.valueOf turns a null URL or a missing property into the text "null", which parses
        // to a URI with no host, so that side never matches; a null WebView gives false.
        String host = webView == null ? null : Uri.parse(String.valueOf(webView.getUrl())).getHost();
        return host != null && (host.equals(Uri.parse(ApiUrls.getBaseUrl()).getHost())
                || host.equals(Uri.parse(String.valueOf(System.getProperty(ApiUrls.SERVER_PROPERTY))).getHost()));
    }

    /**
     * The map is never filled, so this always returns "{}".
     */
    public String getBaseInfo() {
        final HashMap<String, String> param = new HashMap<>();

        return JSON.toJSONString(param);
    }

    /**
     * Runs on the main thread and only when the event's checked flag is set and the current page
     * is the app's own. With the pressed flag, it prefers the register callback and sends from =
     * 2; without it, it prefers the login callback and sends from = 1. Stored callbacks stay in
     * place after use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        if (viewState.isChecked() && isOwnPage()) {
            String registerCallback = getCallback("register");
            String loginCallback = getCallback("login");
            if (viewState.isPressed()) {
                if (!TextUtils.isEmpty(registerCallback)) {
                    executeJs(String.format("%s%s(%s)", "javascript:", registerCallback, buildUserInfoJson(2)));
                } else if (!TextUtils.isEmpty(loginCallback)) {
                    executeJs(String.format("%s%s(%s)", "javascript:", loginCallback, buildUserInfoJson(2)));
                }
            } else {
                if (!TextUtils.isEmpty(loginCallback)) {
                    executeJs(String.format("%s%s(%s)", "javascript:", loginCallback, buildUserInfoJson(1)));
                } else if (!TextUtils.isEmpty(registerCallback)) {
                    executeJs(String.format("%s%s(%s)", "javascript:", registerCallback, buildUserInfoJson(1)));
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ViewState delivery once the view leaves the window.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Accepts a handler but stores nothing.
     */
    protected void registerEventHandler(EventHandler handler) {
    }

    /**
     * Keyed by action name, so registering an action with an existing name replaces the built-in
     * one.
     */
    protected void registerJsAction(final JsAction jsAction) {
        jsActions.put(jsAction.getName(), jsAction);
    }

    protected void registerSchemeHandler(SchemeHandler schemeHandler) {
        schemeHandlers.put(schemeHandler.getScheme(), schemeHandler);
    }

    protected boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * LINE uses the progress bar the timer animates; WHEEL uses the indeterminate wheel view.
     */
    public enum LoadingStyle {
        LINE, WHEEL
    }

    /**
     * Called from the WebView clients; onTitleReceived can arrive from both onReceivedTitle and
     * onPageFinished for the same page.
     */
    public interface WebEventListener {
        void onPageStarted2(BaseWebViewLayout webViewLayout); // 页面开始加载

        void onProgressChanged2(int newProgress, BaseWebViewLayout webViewLayout);

        void onTitleReceived(String title, BaseWebViewLayout webViewLayout);
    }

    public interface TitleClickListener {
        void onClick();
    }

    /**
     * Static and holding the layout weakly, so queued messages do not keep a discarded layout
     * alive; messages that arrive after the layout is collected are dropped.
     */
    static class LayoutHandler extends Handler {
        private WeakReference<BaseWebViewLayout> layoutRef;

        public LayoutHandler(BaseWebViewLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (layoutRef.get() != null) {
                BaseWebViewLayout layout = layoutRef.get();

                switch (msg.what) {
                    case MSG_LOAD_START:
                        if (layout.progressTimer != null) layout.progressTimer.cancel();
                        layout.resetProgress();
                        layout.startProgressTimer();
                        break;
                    case MSG_LOAD_DONE:
                        // MSG_LOAD_DONE is sent only from inside a running timer, so progressTimer
                        // is set when this runs.
                        layout.progressTimer.cancel();
                        break;
                }
            }
        }
    }

    /**
     * Called from init during construction, so a subclass override runs before the subclass's own
     * fields are initialized.
     */
    public int getLayout() {
        return R.layout.webview_layout;
    }

    /**
     * 获取分享数据封装
     */
    public ShareBean getShareBean(String position) {
        // Returns null for any position that has not been created; "bottom" exists only after the
        // first bottom share.
        return shareBeans.get(position);
    }

    public ShareBean getTopRightWebViewShareBean() {
        return shareBeans.get("top");
    }

    /**
     * 分享
     */
    void share2(String position) {
        // Shares the bean for the position, with shareListener receiving the result.
        if (shareBeans != null && getWRContext() != null) {
            shareBeans.get(position).share(shareListener);
        }
    }

    /**
     * Only onComplete acts: it runs the page's stored "share" callback and, while the activity is
     * held, records a share analytics event.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {

        /**
         * 取消分享
         */
        @Override
        public void onCancel(Platform arg0, int arg1) {
        }

        /**
         * 分享失败
         */
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        /**
         * 分享完成
         */
        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {

            String callback = getCallback("share");
            executeJs(String.format("%s%s()", "javascript:", callback));

            // 友盟分享统计
            if (getWRContext() != null) {
                MobclickAgent.onEvent(getWRContext(), getWRContext().getString(R.string.umeng_event_activity_share));
            }
        }
    };

    /**
     * 设置导航栏左侧部分是否可见
     */
    public void setNavLeftVisible(boolean visible) {
        topTitleView.setLeftVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置右侧按钮是否可见
     */
    public void setShareVisible(boolean visible) {
        topTitleView.setRightVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns the last path segment cut at its first non-word character, or null for an empty
     * path. For example "/a/b/detail.html" gives "detail", and "/a/b/" gives "b" because split
     * drops the trailing empty segment.
     */
    private String findRealPath(String urlStr) {
        Uri uri = Uri.parse(urlStr);
        Log.i(TAG, "findRealPath url path == " + uri.getPath());
        String path = uri.getPath();
        String realPath = null;
        if (!TextUtils.isEmpty(path)) {
            String[] ss = path.split("/");
            realPath = ss[ss.length - 1];
            Matcher m = Pattern.compile("^\\w*").matcher(realPath);
            if (m.find()) {
                realPath = m.group();
            }
        }

        return realPath;
    }

    /**
     * 获取第一个指定子字符串(specialStr)后的剩余部分(subUrl)
     */
    private String extractSubUrl(String url, String specialStr) {
        // Takes what follows the first occurrence of specialStr, then drops the first 5 characters
        // if the rest contains ".html", or else the first 4 if it contains ".htm". For example,
        // with "page" in ".../page.html?id=1" the rest is ".html?id=1", which becomes "?id=1".
        int start = url.indexOf(specialStr);
        String subUrl = url.substring(start + specialStr.length());

        DebugLog.info(TAG, "subUrl " + subUrl);
        if (subUrl.contains(".html")) {
            subUrl = subUrl.substring(5);
        } else if (subUrl.contains(".htm")) {
            subUrl = subUrl.substring(4);
        }
        return subUrl;
    }
}
