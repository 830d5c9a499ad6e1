/*
 * Gathers stateless static helpers used across screens. They check network state, find maxima and
 * minima in lists, split and validate strings with regular expressions, parse numbers leniently,
 * convert JSON with Gson, mask phone numbers, shift times, and handle the soft keyboard and view
 * backgrounds. No state is shared, but several methods build on each other: the safe parsers rely
 * on isEmptyOrNull, getErrorMessage relies on parseIntSafe, maskPhone relies on isDigitString and
 * getMaskForLength, and isFourDigitCode relies on isNumeric. Methods that cast their Context to
 * Activity throw ClassCastException for any other context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BoardCount;
import com.calvator.fangtoo.bean.Dimension;
import com.calvator.fangtoo.bean.RegionCount;

import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils2
{
    /**
     * Returns true as soon as any network reported by the connectivity service is CONNECTED. A
     * null context returns false with no message, while a missing service shows a long toast and
     * also returns false.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        boolean isAvailable = false;
        if (context != null)
        {
            ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            if (connectivityMgr == null)
            {
                Log.i("NetWorkState", "Unavailabel");
                Toast.makeText(context, "网络错误请检查", Toast.LENGTH_LONG).show();
            }
            else
            {
                //获取网络连接的信息，可以判断wifi和mobile网络是否开启
                NetworkInfo[] allNetworkInfo = connectivityMgr.getAllNetworkInfo();
                // A null array is treated the same as having no connected network, so the result
                // stays false.
                if (allNetworkInfo != null)
                {
                    for (int i = 0; i < allNetworkInfo.length; i++)
                    {
                        //判断当前网络是否已经连接
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED)
                        {
                            Log.i("NetWorkState", "Availabel");
                            isAvailable = true;
                            break;
                        }
                    }
                }
            }
        }
        return isAvailable;
    }

    /**
     * 为了根据传入的参数来调用resources对象的getDrawable方法
     * @param draw
     * @param textView
     * @param context
     * @return
     */
    public static TextView setDrawableLeft(int draw, TextView textView,
                                           Context context){
        Drawable drawable = context.getResources().getDrawable(draw);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first. The same TextView is returned so calls can be chained.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        return textView;
    }

    /**
     * 求给定的double的最大值
     * @param list
     * @return
     * @throws Exception
     */
    public static double maxValue(ArrayList list)throws Exception{
        // An empty or null list yields 0 instead of throwing. Otherwise every element's toString
        // must parse as a double, and a parse failure propagates through the rethrow. Seeding with
        // the first element lets an all-negative list return its real maximum, e.g. [-3, -1] gives
        // -1.
        double maxValue=0;
        if (list==null||list.size()==0)
            return maxValue;
        try{
            int cnt=list.size();
            if (cnt>=1){
                maxValue=Double.parseDouble(list.get(0).toString());
                for (int i=0;i<cnt;i++){
                    double item=Double.parseDouble(list.get(i).toString());
                    if (item>maxValue)
                        maxValue=item;
                }
            }
        }
        catch (Exception ex){
            throw ex;
        }
        return maxValue;
    }

    /**
     * 求给定区域计数的最大值
     * @param list
     * @return
     */
    public static long maxRegionCount(ArrayList<RegionCount> list){
        // Starting from 0 means a list whose counts are all zero or negative returns 0, and a null
        // list throws.
        long maxValue = 0;
        for (int i = 0; i< list.size(); i++) {
            if (list.get(i).getCount() > maxValue) {
                maxValue = list.get(i).getCount();
            }
        }
        return maxValue;
    }

    /**
     * 求给定板块计数的最大值
     * @param list
     * @return
     */
    public static long maxBoardCount(ArrayList<BoardCount> list){
        long maxValue=0;
        for (int i = 0; i< list.size(); i++) {
            if (list.get(i).getCount() > maxValue) {
                maxValue = list.get(i).getCount();
            }
        }
        return maxValue;
    }

    /**
     * 求给定的double的最小值
     * @param list
     * @return
     * @throws Exception
     */
    public static double minValue(ArrayList list)throws Exception{
        // There is no null guard here: a null list throws NullPointerException out through the
        // rethrow, and an empty list returns 0.
        double minValue=0;
        try{
            int cnt=list.size();
            if (cnt>=1){
                minValue=Double.parseDouble(list.get(0).toString());
                for (int i=0;i<cnt;i++){
                    double item=Double.parseDouble(list.get(i).toString());
                    if (minValue>item)
                        minValue=item;
                }
            }
        }
        catch (Exception ex){
            throw ex;
        }
        return minValue;
    }

    /**
     * 求三个数的最大值
     * @param d
     * @param minV
     * @param maxV
     * @return
     */
    public static double clamp(double d,double minV,double maxV){
        // Raises d to minV, then returns the larger of that and maxV, so the result is the largest
        // of the three. For example, clamp(5, 2, 3) gives 5 and clamp(1, 2, 3) gives 3.
        if (!(d>minV)) d=minV;
        return d>maxV ? d : maxV;
    }

    /**
     * 求三个数的最小值
     * @param d
     * @param minV
     * @param maxV
     * @return
     */
    public static double clampValue(double d,double minV,double maxV){
        // Any d not below minV is replaced by minV, then the smaller of that and maxV is returned,
        // giving the smallest of the three. For example, clampValue(5, 2, 3) gives 2 and
        // clampValue(1, 2, 3) gives 1.
        if (!(d<minV)) d=minV;
        return d<maxV ? d : maxV;
    }

    public static CharSequence getCurrentTimeString()
    {
        final Calendar c = Calendar.getInstance(Locale.CHINA);
        c.add(Calendar.MILLISECOND, 0);
        // In Android's DateFormat the letter k gives the hour as 1 to 24, and the quoted T is a
        // literal separator, which yields the same shape that shiftTimeByEightHours parses.
        return android.text.format.DateFormat.format("yyyy-MM-dd'T'kk:mm:ss", c);
    }

    public static String replaceSWithM(String s) {
        // Replaces every lowercase s in the text, not only a trailing unit letter, e.g. "5s"
        // becomes "5m".
        return s.replace("s", "m");
    }

    public static String splitFirst(String content, String separator) {
        // The separator is a regular expression for String.split, so characters such as . or |
        // must be escaped. Content without the separator comes back whole, content equal to the
        // separator returns null, and null content throws.
        if (!content.equals(separator))  return content.split(separator)[0];
        else return null;
    }

    public static String splitSecond(String content, String separator) {
        // Index 1 needs a non-empty piece after a separator. "a,b" with "," gives "b", while "ab"
        // or "a," throw ArrayIndexOutOfBoundsException because split drops trailing empty strings.
        if (!content.equals(separator))  return content.split(separator)[1];
        else return null;
    }
    
    public static String splitAndGet(String content, String separator, int index) {
    	// Nothing is guarded: index must be below the number of pieces left after split drops
    	// trailing empty strings.
    	return content.split(separator)[index];
    }

    /**
     * 将POJO转换为JSON
     * @param obj
     * @return
     */
    public static String toJson(Object obj) {
        // A new Gson with default settings is created on every call, so null fields are left out
        // of the output.
        Gson parser = new Gson();
        String json = parser.toJson(obj);
        return json;
    }

    /**
     * 将json格式转换成pojo对象
     * @param clazz
     * @param json
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        // Maps into a single concrete class; generic targets such as lists need the Type overload
        // below.
        Gson parser = new Gson();
        T result = parser.fromJson(json, clazz);
        return result;
    }
    
    /**
     * 将json格式转换成集合形式
     * @param typeOfT
     * @param json
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Type typeOfT) {
		// Taking a Type, for example from Gson's TypeToken, lets generic targets such as a list of
		// beans keep their element type.
		Gson parser = new Gson();
		T result = parser.fromJson(json, typeOfT);
		return result;
	}    

    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        // A null bitmap yields an empty array rather than null. Quality 100 is the highest JPEG
        // setting.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bitmap != null)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        return byteArray;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        boolean isValid = false;
        // Accepts exactly 11 digits that start with 1 and whose second digit is 3, 4, 5, 7 or 8.
        // Spaces, a country prefix or any other second digit fail.
        String expression = "^[1][34578][0-9]{9}$";
        CharSequence inputStr = phoneNumber;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }
    
    public static boolean isValidPassword(String password) {
        boolean isValid = false;
        // The first character must be a letter or digit, followed by 5 to 20 printable non-space
        // ASCII characters (the range ! to ~), so the total length is 6 to 21.
        String expression = "^[0-9a-zA-Z][!-~]{5,20}$";
        CharSequence inputStr = password;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isDecimal(String gravity) {
        boolean isValid = false;
        // matches() tests the whole string against the alternatives. It accepts positive numbers
        // without a leading zero such as 12, 12. or 12.5, fractions like 0.05, runs of zeros such
        // as .0 or 0.00, and 0 itself. Signs and .5 are rejected.
        String expression = "^[1-9]\\d*(\\.\\d*)?|0\\.\\d*[1-9]\\d*|0?\\.0+|0$";
        CharSequence inputStr = gravity;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }


    public static Long parseLongSafe(String s) {
        // Empty text, null and the literal "null" give 0; any other non-numeric text still throws
        // NumberFormatException.
        Long l = 0l;
        if (!isEmptyOrNull(s)) {
            l = Long.parseLong(s);
        }
        return l;
    }

    public static Integer parseIntSafe(String s) {
        // The fallback here is -1 rather than 0, and getErrorMessage maps that -1 to its refusal
        // text.
        Integer i = -1;
        if (!isEmptyOrNull(s)) {
            i = Integer.parseInt(s);
        }
        return i;
    }

    public static Boolean isEmptyOrNull(String s) {
        // The text "null" counts as empty, as well as null and the empty string.
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static float parseFloatSafe(String s) {
        // Empty input falls back to -1; malformed text throws NumberFormatException.
        float f = -1f;
        if (!isEmptyOrNull(s)) {
            f = Float.parseFloat(s);
        }
        return f;
    }

    public static Double parseDoubleSafe(String s) {
        // Empty input falls back to 0; malformed text throws NumberFormatException.
        Double d = 0d;
        if (!isEmptyOrNull(s)) {
            d = Double.parseDouble(s);
        }
        return d;
    }

    public static BigDecimal toBigDecimal(String s) {
        // Nothing is guarded: null or non-numeric text throws from the BigDecimal constructor.
        return new BigDecimal(s);
    }

    public static String wrapCId(String cId) {
        // Builds a one-key object {"cId": value}. org.json's put with a null value removes the
        // key, giving {}. A JSONException is only printed, and the current object is still
        // returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cId", cId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        Log.i("hck","转换成json字符串: " + jsonString);
        return jsonString;
    }

    public static String extractJsonPart(String message) {
        String result = "";
        if (message != null && message.contains("{")) {
            // Keeps everything from the first brace onward, so "code 2 {"a":1}" gives "{"a":1}".
            // Text without a brace, or null, gives an empty string.
            result = message.substring(message.indexOf("{"));
        }
        return result;
    }

    public static Boolean isNotNull(Object result) {
        return result != null ? true : false;
    }

    public static Boolean toBoolean(String s) {
       // Only "true", in any letter case, gives true; null and every other text give false.
       return s != null ? Boolean.parseBoolean(s)
                : false;
    }

    public static String getErrorMessage(String result) {
        String errorCode = "服务器无响应";
        if (result != null) {
            // The switch goes through parseIntSafe, so an empty string or "null" becomes -1 and
            // gets the refusal text. Non-numeric text throws NumberFormatException, and unlisted
            // codes keep the no-response default.
            switch (parseIntSafe(result)) {
                case 0:
                    errorCode = "请求成功";
                    break;
                case 1:
                    errorCode = "没有数据";
                    break;
                case 2:
                    errorCode = "失败";
                    break;
                case 3:
                    errorCode = "信息重复，请重新修改";
                    break;
                case 4:
                    errorCode = "不匹配";
                    break;
                case -1:
                    errorCode = "拒绝，请检测是否授权正常或越权访问";
                    break;
                case 1001:
                    errorCode = "授权失败";
                    break;
                case 2001:
                    errorCode = "非法请求";
                    break;
            }
        }
        return errorCode;
    }

    public static int buildFlags(Boolean onlyTransit, Boolean avoidHighway,
                                 Boolean mustPass, Boolean mustApartPass, Boolean mustWaitPass,
                                 Boolean mustNotPass, Boolean fewerChanges, Boolean airTicketFirst,
                                 Boolean fewerMinutes, Boolean lessWalking) {
        // Each option sets its own bit and null counts as false. For example, onlyTransit with
        // fewerMinutes gives 0x2 | 0x100 = 0x102 (258). Bit values do not follow parameter order;
        // mustPass is 0x1.
        int flags = 0;
        if ((onlyTransit != null) && onlyTransit) {
            flags |= 0x2;
        }
        if ((avoidHighway != null) && avoidHighway) {
            flags |= 0x4;
        }
        if ((mustPass != null) && mustPass) {
            flags |= 0x1;
        }
        if ((mustApartPass != null) && mustApartPass) {
            flags |= 0x20;
        }
        if ((mustWaitPass != null) && mustWaitPass) {
            flags |= 0x40;
        }
        if ((mustNotPass != null) && mustNotPass) {
            flags |= 0x10;
        }
        if ((fewerChanges != null) && fewerChanges) {
            flags |= 0x8;
        }
        if ((airTicketFirst != null) && airTicketFirst) {
            flags |= 0x80;
        }
        if ((fewerMinutes != null) && fewerMinutes) {
            flags |= 0x100;
        }
        if ((lessWalking != null) && lessWalking) {
            flags |= 0x200;
        }
        return flags;
    }

    public static String formatCount(int count) {
        String result = count + "";
        if (count > 9999) {
            // Integer division truncates: 9999 stays "9999", 12345 becomes "1万" and 25000 becomes
            // "2万". Negative counts are never abbreviated.
            result = count / 10000 + "万";
        }
        return result;
    }

    public static String getLevelText(int level) {
        String ret = "";
        // Only levels 1 to 3 have text; any other value returns an empty string.
        switch (level) {
            case 1:
                ret = "低层";
                break;
            case 2:
                ret = "中层";
                break;
            case 3:
                ret = "高层";
                break;
        }
        return ret;
    }

    /**
     * 计算屏幕高度与窗口可见区域高度之差，宽度取屏幕宽度
     * @param context
     * @return
     */
    public static Dimension getHiddenAreaDimension(Context context) {
        Dimension screen = new Dimension();
        // The context must be an Activity, or the cast throws.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screen.mWidth = size.x;
        screen.mHeight = size.y;
        Dimension visible = new Dimension();
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        System.out.println("top:" + rect.top + " ; left: " + rect.left);
        visible.mWidth = rect.width();
        visible.mHeight = rect.height();
        Dimension result = new Dimension();
        result.setmWidth(screen.mWidth);
        // Height is the full display height minus the visible frame height, e.g. 1920 − 1200 = 720
        // when part of the window is covered. Width is the full display width, not a difference.
        result.setmHeight(screen.mHeight - visible.mHeight);
        return result;
    }

    public static boolean isDigitString(String phoneNo) {
        // NUMERIC_REGEX also matches the empty string, so the explicit empty check and the 11 to
        // 15 length bound are what reject short input.
        if (phoneNo != null && !"".equals(phoneNo)
                && phoneNo.matches(NUMERIC_REGEX)
                && phoneNo.length() >= 11 && phoneNo.length() <= 15) {
            return true;
        }
        return false;
    }

    private static String getMaskForLength(String phone) {
        String mask = "";
        // The star count equals the length minus the 3 leading and 4 trailing digits that stay
        // visible, so 11 digits give 4 stars. A length of 15 splits its 8 stars into two groups,
        // and any other length gives an empty mask.
        if (phone.length() == 11) {
            mask = " **** ";
        } else if (phone.length() == 12) {
            mask = " ***** ";
        } else if (phone.length() == 13) {
            mask = " ****** ";
        } else if (phone.length() == 14) {
            mask = " ******* ";
        } else if (phone.length() == 15) {
            mask = " **** **** ";
        }

        return mask;
    }

    public static String maskPhone(String phone) {
        // Only all-digit strings of 11 to 15 characters are masked, e.g. "13812345678" becomes
        // "138 **** 5678". Anything else, including null, is returned unchanged.
        if (isDigitString(phone)) {
            String prefix = phone.substring(0,3);
            String postfix = phone.substring(phone.length()-4,phone.length());
            String mask = getMaskForLength(phone);
            phone = prefix + mask + postfix;
        }
        return phone;
    }

    public static boolean isInteger(String maxResultsCount) {
        boolean isValid = false;
        try {
            // Values outside the int range fail to parse and give false, as does null, for which
            // parseInt throws NumberFormatException.
            Integer number = Integer.parseInt(maxResultsCount);
            isValid = true;
        } catch (NumberFormatException e) {
        }

        return isValid;
    }

    public static boolean isFloatingPoint(String maxResultsCount) {
        boolean isValid = false;
        try {
            Double number = Double.parseDouble(maxResultsCount);
            // A decimal point is required even when the text parses, so "3" and "1e5" give false
            // while "3.0" gives true; "NaN" and "Infinity" also give false.
            if (maxResultsCount.contains("."))
                isValid = true;
        } catch (NumberFormatException e) {
        }

        return isValid;

    }

    public static boolean isNumeric(String maxResultsCount) {
        // The integer check runs first. A whole number outside the int range with no point fails
        // both checks, e.g. "9999999999".
        return isInteger(maxResultsCount) || isFloatingPoint(maxResultsCount);
    }

    public static void loadImage(String uri, SimpleDraweeView imageView) {
        // The arguments are handed to ImageLoader.loadImage in the opposite order, view first.
        ImageLoader.loadImage(imageView, uri);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method reports itself active.
        if (im.isActive())
            im.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public static void showSoftInput2(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Flag 0 passes neither SHOW_IMPLICIT nor SHOW_FORCED.
        imm.showSoftInput(view, 0);
    }

    public static void hideActivitySoftInput(Context ctx) {
        InputMethodManager inputMgr = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The Activity's focused view supplies the window token. With nothing focused the call is
        // skipped, and a non-Activity context throws on the cast.
        View view = ((Activity) ctx).getCurrentFocus();
        if (view != null) {
            inputMgr.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isFourDigitCode(Editable s) {
        boolean result = false;
        // The null check runs first so toString is never called on null; the numeric test and a
        // length of exactly 4 then decide the result.
        if (s != null && isNumeric(s.toString()) && s.length() == 4 && !s.toString().equals("")) {
            result = true;
        }
        return result;
    }

    public static String removeLastChar(String str) {
        String content = null;
        // Strings of length 0 or 1 give null rather than an empty string, while "ab" gives "a". A
        // null argument throws.
        if (str.length() > 1) {
            content = str.substring(0, str.length() - 1);
        }
        return content;
    }

    public static String shiftTimeByEightHours(String dateTime) {
        // Parsing and formatting share one pattern and the default time zone, so only the
        // wall-clock value moves.
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date oldTime = null;
        try {
            oldTime = sFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input is returned unchanged instead of failing.
            return dateTime;
        }
        // Adds 8 × 3600 = 28800 seconds after dropping milliseconds, so 20:00:00 becomes 04:00:00
        // on the following day.
        oldTime.setTime((oldTime.getTime() / 1000l + 3600l * 8l) * 1000l);
        String newTime = sFormat.format(oldTime);
        return newTime;
    }

    /**
     * Matches digits only, including the empty string; isDigitString uses it.
     */
    public static final String NUMERIC_REGEX = "^[0-9]*$";

    /**
     * @param view
     * @param backgroundDrawable
     * @return
     */
    @SuppressLint("NewApi")
    public static View setBackgroundCompat(View view, Drawable backgroundDrawable) {
        final int API = Build.VERSION.SDK_INT;
        // View.setBackground exists from API 16, so newer devices use it and older ones fall back
        // to setBackgroundDrawable. The view is returned for chaining.
        if (API > 15 /* Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 */){
            view.setBackground(backgroundDrawable);
        } else {
            view.setBackgroundDrawable(backgroundDrawable);
        }
        return view;
    }
}
