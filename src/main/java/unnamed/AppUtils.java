/*
 * Static helpers shared across the Android app. They cover number and date formatting,
 * soft-keyboard control, opening the chat screen or a phone call, sending call-log and house-event
 * records through asynchronous service calls, resizing TabLayout tabs by reflection, turning
 * drawables into bitmaps, and shared-element activity transitions. The only class-level state is
 * the two call-permission constants; every formatter is built fresh inside each call. callPhone
 * records the call through uploadCallLog before it starts the call intent, and uploadCallLog
 * stamps that record with currentIsoTime. Each postHouseAction variant builds an EventModel and
 * passes it to postEvent.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.calvator.fangtoo.bean.AddCallLogModel;
import com.calvator.fangtoo.bean.AddCallLogResult;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.EventModel;
import com.google.gson.Gson;
import com.meldezo.MyApplication;
import com.meldezo.model.BaseCallBack;
import com.meldezo.module.message.model.House;
import com.meldezo.ui.agent.ChatActivity;
import com.meldezo.ui.user.LoginActivity;

import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Android功能集
 */
public class AppUtils {

    //拨打电话
    private static final int REQUEST_CODE_CALL_PHONE = 200;
    /**
     * Passed to requestPermissions when CALL_PHONE is not granted; the user's answer is delivered
     * to the activity under request code 200.
     */
    private static String[] PHONE_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    /**
     * Groups thousands and always prints exactly one fraction digit, rounding half up, with
     * separators taken from the default locale. For example 1234.56 gives "1,234.6" and 5 gives
     * "5.0", because the result keeps its trailing ".0".
     */
    public static String formatGroupedDecimal(double v) {
        NumberFormat format = new DecimalFormat(",###,##0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        String value = format.format(v);
        if (value != null && value.endsWith(".0")) {
        }
        return value;
    }

    /**
     * Same grouped one-digit format, but a result ending in ".0" loses it: 1234.04 gives "1,234",
     * while 1234.56 still gives "1,234.6".
     */
    public static String formatGroupedWithoutTrailingZero(double v) {
        NumberFormat format = new DecimalFormat(",###,##0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        String value = format.format(v);
        if (value != null && value.endsWith(".0")) {
            value = value.replace(".0", "");
        }
        return value;
    }

    /**
     * Prints up to two fraction digits, drops trailing zeros and uses no grouping: 3.456f gives
     * "3.46", 2.5f gives "2.5" and 4f gives "4". The float is widened to double, so its exact
     * binary value decides near-ties.
     */
    public static String formatFloatTrimmed(float v) {
        NumberFormat format = new DecimalFormat("###0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(v);
    }

    /**
     * Prints at least one integer digit and exactly one fraction digit, without grouping: 2.46
     * gives "2.5" and 0.04 gives "0.0".
     */
    public static String formatOneDecimal(double value) {
        NumberFormat format = new DecimalFormat("#0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Builds the same pattern and rounding mode as formatOneDecimal, so both return the same
     * string for any input.
     */
    public static String formatOneDecimalHalfUp(double value) {
        NumberFormat format = new DecimalFormat("#0.0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Rounds half up, away from zero, to a whole number with no grouping: 2.5 gives "3", -2.5
     * gives "-3" and 1234.4 gives "1234".
     */
    public static String formatInteger(double value) {
        NumberFormat format = new DecimalFormat("#0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Same pattern and rounding as formatInteger, so the two give equal results.
     */
    public static String formatIntegerHalfUp(double value) {
        NumberFormat format = new DecimalFormat("#0");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * hide the keyboard from the view
     *
     * @param ctx
     * @param view
     */
    public static void hideKeyboard(final Context ctx, final View view) {
        // The context must be an Activity. Otherwise the cast throws, the exception is caught and
        // printed, and nothing is hidden.
        try {
            InputMethodManager imm = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only while the activity has a focused view attached to a window, but the token
            // passed is the given view's, not the focused view's.
            if (((Activity) ctx).getCurrentFocus() != null && ((Activity) ctx).getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show the keyboard
     *
     * @param ctx
     * @param view
     */
    public static void showKeyboard(final Context ctx, final View view) {
        // Focus is requested first so the keyboard has a target once it shows.
        view.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // up can close it. SHOW_FORCED keeps it open until it is hidden explicitly.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void openChat(Activity mActivity, String houseId, String title, String phone) {
        // Passes no House, so the chat intent carries a null house extra.
        openChatForHouse(mActivity, houseId, title, phone, null);
    }

    /**
     * 打开聊天页面
     */
    public static void openChatForHouse(Activity mActivity, String houseId, String title, String buildTel, House house) {
        if (!UserSession.isLoggedIn()) {
            // A user who is not logged in gets the login screen instead, and no chat is opened.
            LoginActivity.launch(mActivity, 1, 0);
        } else {
            SharedPreferences shared = mActivity.getSharedPreferences("chat_message", Context.MODE_PRIVATE);
            // A stored positive user_id replaces client_id. For example, user_id 42 gives clientId
            // "42" whatever client_id holds, while 0, the default when the key is absent, keeps
            // client_id.
            Long usreid = shared.getLong("user_id", 0);
            String clientId = shared.getString("client_id", "");
            if (usreid > 0)
                clientId = String.valueOf(usreid);
            // A null houseId becomes the empty string, so the emptiness check below catches it.
            houseId = houseId == null ? "" : houseId;
            // If the client id, house id or title is empty, chat cannot start. The method then
            // opens an SMS compose screen for buildTel, or shows a toast when that number is also
            // empty.
            if (clientId == null || "".equals(clientId) || "".equals(houseId) || TextUtils.isEmpty(title)) {
                if (!AppUtils2.isEmptyOrNull(buildTel)) {
                    mActivity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + buildTel)));
                } else {
                    ToastUtils.showQuickToast("该房源暂无责任经纪人");
                }
            } else {
                //跳转到聊天界面
                Intent intent = new Intent(mActivity, ChatActivity.class);
                intent.putExtra("userid", clientId);
                intent.putExtra("outerid", houseId);
                intent.putExtra("utitle", title);
                // House goes in as an object extra; a null house is stored as a null extra.
                intent.putExtra("house", house);
                mActivity.startActivity(intent);
            }
        }
    }

    /**
     * Places the call directly with ACTION_CALL, without a dialer confirmation step, and logs it
     * through uploadCallLog just before the intent starts.
     */
    public static void callPhone(Activity activity, String phone, long modifier) {
        // An empty number only shows a toast; nothing is logged or dialled.
        if (!AppUtils2.isEmptyOrNull(phone)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                AppUtils.uploadCallLog(activity, modifier);
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                activity.startActivity(intent);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // On API 23 and later, a missing permission only triggers the runtime request.
                    // This method places no call after the user answers.
                    activity.requestPermissions(PHONE_PERMISSIONS, REQUEST_CODE_CALL_PHONE);
                } else {
                    // Below API 23 the call is logged and placed without any runtime request.
                    AppUtils.uploadCallLog(activity, modifier);
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                }
            }
        } else {
            ToastUtils.showQuickToast("没有联系电话");
        }
    }

    /**
     * Builds a call-log record from stored credentials, the logged-in customer and the current
     * time, then sends it asynchronously. The outcome only reaches the debug log, so the caller
     * learns nothing of failures.
     */
    public static void uploadCallLog(Activity mActivity, long modifier) {
        // Token and ClientId fall back to empty strings when the PatrolerInfo preferences lack
        // them.
        SharedPreferences settings = mActivity.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        String Token = settings.getString("Token", "");
        String clientId = settings.getString("ClientId", "");
        AddCallLogModel model = new AddCallLogModel();
        if (!TextUtils.isEmpty(UserSession.getInstance().getCustId())) {
            // parseInt throws NumberFormatException when the customer id is non-empty but not
            // numeric, and nothing here catches it.
            model.setCustomerId(Integer.parseInt(UserSession.getInstance().getCustId()));
        }
        // A modifier of 0 leaves broker and modifier unset. Other values are narrowed to int, so a
        // value beyond int range wraps around.
        if (modifier != 0) {
            model.setBrokerId((int) modifier);
            model.setModifier((int) modifier);
        }
        // One timestamp is reused, so the start time and last-modified time are always equal.
        String curTime = currentIsoTime();
        model.setStartTime(curTime);
        model.setLastModifiedTime(curTime);
        model.setCid(clientId);
        model.setToken(Token);
        model.setCity(MyApplication.getInstance().getCity().getDomain());
        ServiceLocator.getServiceSeventeen().addCallLog(model).enqueue(new BaseCallBack<AddCallLogResult>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AddCallLogResult object) {
                // A returned id of zero or less counts as a failed upload, but it is only logged.
                if (object.getId() <= 0) {
                    DebugLog.debug("上传通话数据失败");
                }
            }

            @Override
            public void onError(String message) {
                DebugLog.debug("上传通话数据出错");
            }
        });
    }

    /**
     * 房源埋点传值
     */
    public static void postHouseAction0(int houseId, int housetype, String brokerid) {
        // The four postHouseAction variants differ only in the Action code, 0 to 3, written into
        // the event.
        EventModel model = new EventModel();
        model.HouseId = houseId;
        model.HouseType = housetype;
        model.Action = 0;
        model.BrokerId = brokerid;
        AppUtils.postEvent(model);
    }

    public static void postHouseAction1(int houseId, int housetype, String brokerid) {
        EventModel model = new EventModel();
        model.HouseId = houseId;
        model.HouseType = housetype;
        model.Action = 1;
        model.BrokerId = brokerid;
        AppUtils.postEvent(model);
    }

    public static void postHouseAction2(int houseId, int housetype, String brokerid) {
        EventModel model = new EventModel();
        model.HouseId = houseId;
        model.HouseType = housetype;
        model.Action = 2;
        model.BrokerId = brokerid;
        AppUtils.postEvent(model);
    }

    public static void postHouseAction3(int houseId, int housetype, String brokerid) {
        EventModel model = new EventModel();
        model.HouseId = houseId;
        model.HouseType = housetype;
        model.Action = 3;
        model.BrokerId = brokerid;
        AppUtils.postEvent(model);
    }

    public static void postEvent(EventModel model) {
        // Fire-and-forget: success and failure are only logged, and the caller receives no signal
        // either way.
        ServiceLocator.getServiceTwo().addEvent(model).enqueue(new BaseCallBack<BaseResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse object) {
                DebugLog.debug("事件请求成功");
            }

            @Override
            public void onError(String message) {
                DebugLog.debug("事件请求失败");
            }
        });
    }

    /**
     * 反射设置TabLayout的下标线长度
     *
     * @param tabs
     * @param l
     * @param r
     */
    public static void setTabMargins(TabLayout tabs, int l, int r) {
        // Looks up the slidingTabIndicator field on the runtime class of the tabs. If no such
        // field is declared there, the method prints the stack trace and returns with the tabs
        // unchanged.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        // Needed so the reflective get below can read a field that is not public.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // l and r are dp values converted with the system display metrics rather than an app
        // context. For example, 10 dp at density 3.0 gives 30 px, and the int cast truncates any
        // fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, l, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, r, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins set below decide each tab's spacing.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the strip. The left and
            // right margins then narrow each tab's area from both sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }



    public static void checkUrlReachable(final String url, final ResultCallback callback) {

        // Opens and at once closes a stream on the URL from a new thread. Any exception reports
        // false, including a malformed URL, a connection failure or an HTTP error status.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL _url = new URL(url);
                    _url.openStream().close();
                    // The callback runs on the worker thread, not the main thread. If the callback
                    // itself throws here, the catch below calls it a second time with false.
                    callback.onResult(true);
                } catch (Exception e) {
                    callback.onResult(false);
                }
            }
        }).start();
    }


    /**
     * Single-method receiver for the outcome of checkUrlReachable.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }


    /**
     * Parses yyyy-MM-dd leniently and prints it back in the same pattern. A one-digit month or day
     * comes out padded, and a day past the month's end, such as the 30th of February, rolls into
     * the next month. Text that cannot be parsed yields the empty string.
     */
    public static String normalizeDate(String sDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(sDate);

            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Same as normalizeDate, but it reads slash-separated input and always outputs dashes.
     */
    public static String normalizeSlashDate(String sDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Date date = format.parse(sDate);

            return new SimpleDateFormat("yyyy-MM-dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * "EEE MMM dd HH:mm:ss yyyy Z" (parenthesized parts removed) format to "yyyy-MM-dd HH:mm:ss"
     *
     * @param sDate
     * @return
     */
    public static String parseGmtDateTime(String sDate) {
        // Greedily removes everything from the first '(' to the last ')', such as a trailing zone
        // name, so that the rest matches the pattern below.
        sDate = sDate.replaceAll("\\(.*\\)", "").trim();

        // Locale.ENGLISH lets English day and month names parse whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy Z", Locale.ENGLISH);
        try {
            Date date = format.parse(sDate);
            // Output is in the device's default time zone, so the clock time shifts by the
            // difference from the input's offset.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Input must be yyyy-MM-dd. targetFormat can be any SimpleDateFormat pattern, and an invalid
     * pattern throws IllegalArgumentException, which is not caught here.
     */
    public static String reformatDate(String sDate, String targetFormat) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = format.parse(sDate);

            return new SimpleDateFormat(targetFormat).format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Local time with no milliseconds and no zone offset, so the text only makes sense in the
     * device's time zone.
     */
    public static String currentIsoTime() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return format.format(date);
    }

    public static int dpToPx(Context ctx, float dp) {
        // Uses the context's display metrics and truncates toward zero: 1.5 dp at density 2.0
        // gives 3, and 1 dp at density 1.5 gives 1.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
        return margin;
    }

    public static String valueOrNoInfo(String value) {
        // Null and empty strings become the placeholder text; a whitespace-only string is returned
        // as it is.
        return TextUtils.isEmpty(value) ? "暂无信息" : value;
    }

    public static Bitmap drawableToBitmap(Context context, int drawableRes) {
        // Width and height of 0 mean the drawable's intrinsic size.
        return drawableToBitmapSized(context, drawableRes, 0, 0);
    }

    public static Bitmap drawableToBitmapSized(Context context, int drawableRec, int width, int height){
        Bitmap bitmap;

        // Only above API 21 is the drawable drawn onto a canvas, which also covers vector
        // drawables. On API 21 and below the resource is decoded as a raster image, width and
        // height are ignored, and decodeResource returns null for resources it cannot decode.
        if(Build.VERSION.SDK_INT> Build.VERSION_CODES.LOLLIPOP){
            Drawable drawable = context.getDrawable(drawableRec);
            // Each zero argument falls back to its own intrinsic dimension; for example, width 0
            // with height 64 uses the intrinsic width and 64. createBitmap throws if a resulting
            // size is not positive, as happens with drawables that report -1.
            bitmap = Bitmap.createBitmap( (width == 0) ? drawable.getIntrinsicWidth() : width,
                                          (height == 0) ? drawable.getIntrinsicHeight() : height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the canvas, because a drawable paints only inside its bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }else{
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRec);
        }
        return bitmap;
    }

    public static Bitmap resourceToBitmap(Context context, int drawableRec) {
        // Always renders at intrinsic size, through Resources.getDrawable with no theme, so theme
        // attributes inside the drawable are not resolved.
        Drawable drawable = context.getResources().getDrawable(drawableRec);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //5.0切换动画
    public static Pair transitionPair(View view) {
        // Pairs the view with its transition name. The started activity needs a view carrying the
        // same name for the shared-element animation to match.
        return new Pair<>(view, ViewCompat.getTransitionName(view));
    }

    public static void startActivityWithTransition(Intent intent, Activity activity, View... views) {
        // One pair per view, in argument order; with no views the scene transition runs with no
        // shared elements.
        Pair[] pairs = new Pair[views.length];
        for (int i = 0; i < views.length; i++) {
            pairs[i] = transitionPair(views[i]);
        }
        activity.startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }

    public static void startActivityForResultWithTransition(Intent intent, Activity activity, int requestCode, View... views) {
        // Same as startActivityWithTransition, except that the result comes back to the activity
        // under requestCode.
        Pair[] pairs = new Pair[views.length];
        for (int i = 0; i < views.length; i++) {
            pairs[i] = transitionPair(views[i]);
        }
        activity.startActivityForResult(intent, requestCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle());
    }

    /**
     * object 转成对应的实体类
     *
     * @param object
     * @param clazz
     * @return
     * @throws InstantiationException
     * @throws IllegalAccessException
     */
    public static Object convertObject(Object object, Class clazz) throws InstantiationException, IllegalAccessException {
        Object bean;
        // Converts by round-tripping through JSON: Gson serializes the object, and
        // AppUtils2.fromJson turns that string into clazz. The object is serialized twice, once
        // for the log line and once for the conversion.
        Gson gson = new Gson();
        Log.i("---------", "------changejson---" + gson.toJson(object));
        bean = AppUtils2.fromJson(gson.toJson(object), clazz);
        Log.i("-------------------", "------------regionsBean------------" + bean);
        return bean;
    }
}
