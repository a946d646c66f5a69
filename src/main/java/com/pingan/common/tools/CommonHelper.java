/*
 * Gathers static helpers for an Android app: text formatting and masking, input validation, device
 * and network queries, bitmap loading and saving, and sizing list and grid views to their full
 * content. No state is shared between calls, and the class cannot be instantiated. isValidPassWord
 * chains sameCharacterNotRepeat3Times, countChar and fourSeriesCharactersNotAscendingOrDescending.
 * markEmail, markIdCard and markPhoneNumber mask only values that isEmail, isIdCard or
 * isCellPhoneNumber accept, and return anything else as given. sortParameters drops the sign and
 * password fields and joins the rest in key order.
 */
package com.pingan.common.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.pingan.common.encrypt.MD5Encryptor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final public class CommonHelper {

    /**
     * Parameter names that sortParameters leaves out of its output. Matching lower-cases the
     * incoming key first, so "Sign" or "PayPassword" are dropped too.
     */
    public static final String PARAM_SIGN = "sign";
    public static final String OLD_PASSWORD = "oldpassword";
    public static final String NEW_PASSWORD = "newpassword";
    public static final String PAY_PASSWORD = "paypassword";

    /**
     * Private so the class is used only through its static members.
     */
    private CommonHelper() {

    }

    /**
     * Reads the whole stream as UTF-8, line by line. readLine strips line terminators, so "a\nb"
     * comes back as "ab". On an IOException the stack trace is printed and the text read so far is
     * returned, so no exception reaches the caller.
     */
    public static String InputStreamToString(InputStream is) {
        String line;
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // Closing the reader also closes the caller's stream, but this line runs only when
            // reading finished without error.
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    /**
     * Works on a copy of the characters. Code 12288 becomes a space (32), and every code strictly
     * between 65280 and 65375 is shifted down by 65248, landing on 33 to 126; for example, 65313
     * becomes 65. All other characters pass through unchanged, and a null input throws.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * 验证登录密码是否包含X位相同字符X次以上的组合形式,比如“aaaaaa” 或者“aaabbb” 则返回false
     *
     * @param password
     * @return
     */
    public static boolean countChar(String password, int sameLength, int rate) {
        // Slides a window of sameLength characters over the password, stopping one position before
        // the last possible window. Splitting with limit 4 counts a window's occurrences but caps
        // the count at 3, so a rate above 3 never passes the first test. A window seen rate or
        // more times is then checked by regex for rate back-to-back copies. Example with
        // sameLength 2 and rate 3: "ab12ababab" splits on "ab" into 4 pieces (3 occurrences), and
        // "(ab){3}" matches, so the result is false.
        int length = password.length() - sameLength;
        for (int i = 0; i < length; i++) {
            String str = password.substring(i, i + sameLength);
            String[] split = password.split(str, 4);
            int length2 = split.length - 1;
            if (length2 >= rate) {
                // The window text goes into the pattern unescaped, so this relies on the password
                // holding only letters and digits, which isValidPassWord checks before calling.
                if (Pattern.compile(
                        "^[\\w]*(" + str + "){" + rate + "}[\\w]*$")
                        .matcher(password).matches()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Converts density-independent units to pixels using the application's display metrics; at
     * density 2.0, 10 dip gives 20.0 pixels.
     */
    public static float dipToPixel(float dip, Context mCtx) {
        DisplayMetrics metrics = mCtx.getApplicationContext().getResources()
                .getDisplayMetrics();
        float pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, metrics);
        return pixel;
    }

    /**
     * Builds a horizontal strip of sum slots, each 15 pixels square. The slot at index id draws
     * the bitmap from redPointResId, and every other slot draws the one from grayPointResId.
     * Example: sum 3 and id 1 give a 45x15 bitmap with images at x 0, 15 and 30, the middle one
     * from redPointResId. An id outside 0 to sum-1 draws every slot from grayPointResId.
     */
    public static Bitmap drawPoint(int sum, int id, Context context,
                                   int grayPointResId, int redPointResId) {

        // A non-positive count still yields a one-slot strip.
        if (sum <= 0) {
            sum = 1;
        }

        // Both resources must be BitmapDrawables or the cast throws. The source bitmaps are drawn
        // at their own size, so one wider than 15 pixels spills into the next slot.
        Bitmap pp1 = ((BitmapDrawable) context.getResources().getDrawable(
                grayPointResId)).getBitmap();
        Bitmap pp2 = ((BitmapDrawable) context.getResources().getDrawable(
                redPointResId)).getBitmap();
        int width = 15;
        int height = width;

        Bitmap b = Bitmap.createBitmap(width * sum, height,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(b);
        if (b == null) {
            return null;
        } else {
            int l = 0;
            for (int i = 0; i < sum; i++) {
                if (i == id) {
                    canvas.drawBitmap(pp2, l, 0, null);
                } else {
                    canvas.drawBitmap(pp1, l, 0, null);
                }
                // Advances the x offset by one slot width for the next image.
                l = l + width;
            }
            return b;
        }
    }

    /**
     * Inserts commas every three digits counting from the right, walking the digit string right to
     * left so earlier insertions never shift positions still to visit. For 1234567, commas go in
     * at index 4 and then index 1, giving "1,234,567". For negative numbers the loop stops at
     * index 1 instead of 0, so no comma follows the minus sign: -1234 gives "-1,234". An int's
     * text has no dot, so split[0] is always the whole number.
     */
    public static String format(int number) {
        String numberStr = new StringBuilder(String.valueOf(number)).toString();
        String[] split = numberStr.split("\\.");
        String str = split[0];
        int len = split.length;
        if (len > 0 && !TextUtils.isEmpty(str)) {
            int size = 3;
            StringBuilder sb = new StringBuilder(str);
            for (int i = str.length() - 1; i > (number < 0 ? 1 : 0); i--) {
                size--;
                if (size == 0) {
                    sb.insert(i, ",");
                    size = 3;
                }
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Treats distance as meters. A value of 10000 or more is shown in kilometers with one decimal
     * (12345 gives "12.3km"). Above 10 and below 10000 it is shown in meters with one decimal
     * (523.4 gives "523.4m"). A value of 10 or less gives the fixed text below. String.format uses
     * the default locale, so the decimal separator follows the device setting.
     */
    public static String formatDistance(double distance) {
        if (Double.compare(distance, 10000) >= 0) {
            return new StringBuilder(String.valueOf(String.format("%.1f",
                    distance / 1000))).append("km").toString();
        } else if (Double.compare(distance, 10d) > 0) {
            return new StringBuilder(String.valueOf(String.format("%.1f",
                    distance))).append("m").toString();
        } else {
            return "附近";
        }
    }

    /**
     * Returns "" for null or empty input, otherwise the trimmed number. A trimmed value that is
     * not 11 characters long loses a leading 86, +86 or 17951 only when exactly 11 characters
     * remain afterwards. For example, "86" plus 11 digits (13 characters) becomes the 11 digits.
     * Anything else comes back trimmed but otherwise unchanged.
     */
    public static String formatPhone(String mPhoneNumber) {
        String phone;
        if (TextUtils.isEmpty(mPhoneNumber)) {
            phone = "";
        } else {
            phone = mPhoneNumber.trim();
            if (phone.length() != 11) {

                String[] samplesToFormat = new String[]{"86", "+86",
                        "17951",};
                // The prefixes are tried in order; "86" cannot catch a "+86" number because that
                // one starts with the plus sign.
                for (String f : samplesToFormat) {
                    if (phone.startsWith(f)
                            && phone.length() == f.length() + 11) {
                        return phone.substring(f.length());
                    }
                }
            }
        }
        return phone;
    }

    /**
     * Keeps only the part before the first dot and adds commas the same way as format(int), but
     * with no special case for a minus sign. The fraction is dropped, so "123123456.123" becomes
     * "123,123,456". Text starting with a dot has an empty integer part and gives "".
     */
    public static String formatWithThousandSeparator(String numberStr) {
        if (numberStr == null) {
            return "";
        } else {
            //123123456.123
            String[] split = numberStr.split("\\.");
            String str = split[0];
            int len = split.length;
            if (len > 0 && !TextUtils.isEmpty(str)) {
                int size = 3;
                StringBuilder sb = new StringBuilder(str);
                for (int i = str.length() - 1; i > 0; i--) {
                    size--;
                    if (size == 0) {
                        sb.insert(i, ",");
                        size = 3;
                    }
                }
                return sb.toString();
            }
            return "";
        }
    }

    /**
     * 格式化字符串，每三位一隔逗号，末尾保留两位小数点
     *
     * @param numberStr
     * @return
     */
    public static String formatWithThousandSeparatorAndDecimalPoint(
            String numberStr) {
        if (numberStr == null) {
            return "";
        }
        // The integer part gets commas as in formatWithThousandSeparator. The fraction is padded
        // or cut to exactly two digits without rounding: "1234.5" gives "1,234.50", "1234.567"
        // gives "1,234.56" and "1234" gives "1,234.00". String.split drops trailing empty pieces,
        // so "1234." also takes the no-fraction branch.
        String[] split = numberStr.split("\\.");
        String str = split[0];
        int len = split.length;
        if (len > 0 && !TextUtils.isEmpty(str)) {
            int size = 3;
            StringBuilder sb = new StringBuilder(str);
            for (int i = str.length() - 1; i > 0; i--) {
                size--;
                if (size == 0) {
                    sb.insert(i, ",");
                    size = 3;
                }
            }
            if (split.length > 1) {
                String decimalPoint = split[1];
                // Reached only when a second dot follows at once, as in "1234..5", because split
                // keeps inner empty pieces.
                if (decimalPoint == null || decimalPoint.length() == 0) {
                    sb.append(".00");
                } else {
                    if (1 == decimalPoint.length()) {
                        sb.append(".").append(decimalPoint).append("0");
                    } else {
                        sb.append("." + decimalPoint.substring(0, 2));
                    }
                }
            } else {
                sb.append(".00");
            }
            return sb.toString();
        }
        return "";
    }

    public static boolean fourSeriesCharactersNotAscendingOrDescending(
            String password) {
        // 限制连续四位字符不能是完全顺序或者完全倒序的组合
        int count = 1;
        // Counts runs in which each character code is one more than the one before. A run reaching
        // 4, such as "1234" or "abcd", fails at once. Any break resets the count, so "123x4567"
        // still fails on "4567".
        for (int i = 0; i < password.length() - 1; i++) {
            if (password.charAt(i) + 1 == password.charAt(i + 1)) {
                count++;
            } else {
                count = 1;
            }
            if (count == 4) {
                return false;
            }
        }
        // The second pass does the same for descending codes, such as "dcba" or "4321". Codes are
        // compared raw, so upper-case and lower-case letters never form one run.
        count = 1;
        for (int i = 0; i < password.length() - 1; i++) {
            if (password.charAt(i) - 1 == password.charAt(i + 1)) {
                count++;
            } else {
                count = 1;
            }
            if (count == 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据一个字节数组转化成一个Bitmap
     *
     * @param b
     * @return
     */

    public static Bitmap getBitmapFromByte(byte[] b) {
        // Returns null for a null array, and also when BitmapFactory cannot decode the bytes.
        Bitmap bitmap = null;
        if (b != null) {
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return bitmap;
    }

    /**
     * 根据一个字节数组转化成一个Bitmap
     *
     * @param b
     * @return
     */

    public static Bitmap getBitmapFromByte(byte[] b, Context mCtx, int ResId) {
        Resources r = mCtx.getResources();
        Bitmap bitmap = null;
        // Falls back to the resource only when the array is null. Bytes that fail to decode still
        // give null rather than the resource image.
        if (b != null) {
            bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            bitmap = BitmapFactory.decodeResource(r, ResId);
        }
        return bitmap;
    }

    /**
     * Opens the URL and decodes the response body as an image. Returns null when the URL is
     * malformed, the connection fails or the data is not an image. The call blocks on network I/O,
     * so on Android it has to run off the main thread.
     */
    public static Bitmap getBitmapFromUrl(String url) {
        Bitmap bitmap = null;

        try {
            URL imageUrl = new URL(url);
            URLConnection connection = imageUrl.openConnection();

            connection.connect();

            InputStream is = connection.getInputStream();

            BufferedInputStream bis = new BufferedInputStream(is);

            bitmap = BitmapFactory.decodeStream(bis);

            bis.close();

            is.close();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /**
     * Classifies the SIM by the first five digits of the subscriber id and returns one of four
     * fixed labels. A null or empty subscriber id gives null rather than a label. Reading the
     * subscriber id requires the phone-state permission.
     */
    public static String getCarrier(Context context) {
        String operator = "";
        TelephonyManager telephony = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = telephony.getSubscriberId();
        // IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
        if (IMSI == null || "".equals(IMSI)) {
            return null;
        }
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
            operator = "ChinaMobile";
        } else if (IMSI.startsWith("46001")) {
            operator = "ChinaUnicom";
        } else if (IMSI.startsWith("46003")) {
            operator = "ChinaTelecom";
        } else {
            operator = "othes";
        }
        return operator;
    }

    /**
     * 获得设备的识别码（IMEI），获取不到时使用ANDROID_ID的MD5值（大写）
     *
     * @param context 上下文
     * @return
     */
    public static String getDeviceId(Context context) {
        // The telephony device id is used as is. Only when it is null does the ANDROID_ID digest
        // from MD5Encryptor take its place, upper-cased with the default locale. If both are null,
        // null is returned.
        String didStr = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // 失败则将ANDROID_ID进行MD5加密作为替代ID
        if (didStr == null) {
            didStr = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (didStr != null)
                didStr = MD5Encryptor.encrypt(didStr).toUpperCase(
                        Locale.getDefault());
        }
        return didStr;

    }

    /**
     * Returns everything after the last slash, so "a/b/c.png" gives "c.png". With no slash,
     * lastIndexOf returns -1, so the whole string comes back. Any query string stays attached.
     */
    public static String getFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 本机的 MAC地址
     *
     * @param context 上下文
     * @return
     */
    public static String getLocalMacAddress(Context context) {
        // Reads the MAC address from the Wi-Fi manager's current connection info; no connectivity
        // check is made first.
        String Mac = null;
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        Mac = info.getMacAddress();
        return Mac;
    }

    // 获取当前时间戳(秒数)
    public static long getNowTimeStamp() {
        long l = System.currentTimeMillis();

        // Integer division truncates the milliseconds, so 1999 ms gives 1 second.
        return l / 1000;
    }

    /**
     * 得到重复的字符串
     *
     * @param str       重复的文字
     * @param repeatNum 重复的次数
     * @return
     */
    public static String getRepeatedStrings(String str, int repeatNum) {
        // A repeat count of zero or less gives an empty string; ("*", 3) gives "***". A null str
        // is appended as the text "null" by StringBuilder.
        StringBuilder builder = new StringBuilder();
        if (repeatNum > 0) {
            for (int i = 0; i < repeatNum; i++) {
                builder.append(str);
            }
        }
        return builder.toString();
    }

    public static String getSDKVersion(Context context) {
        // Maps the API level string in Build.VERSION.SDK to a release label for levels 2 through
        // 12 only. Every other level, including all newer ones, yields "other".
        String sdkVer = Build.VERSION.SDK;

        if ("2".equals(sdkVer))
            return "android1.1";
        if ("3".equals(sdkVer))
            return "android1.5";
        if ("4".equals(sdkVer))
            return "android1.6";
        if ("5".equals(sdkVer))
            return "android2.0";
        if ("6".equals(sdkVer))
            return "android2.0.1";
        if ("7".equals(sdkVer))
            return "android2.1";
        if ("8".equals(sdkVer))
            return "android2.2";
        if ("9".equals(sdkVer))
            return "android2.3.1";
        if ("10".equals(sdkVer))
            return "android2.3.3";
        if ("11".equals(sdkVer))
            return "android3.0";
        if ("12".equals(sdkVer))
            return "android3.1";
        else {
            return "other";
        }
    }

    public static String getUdid(Context context) {
        // Returns the raw telephony device id with no fallback, unlike getDeviceId, so it may be
        // null.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String udid = tm.getDeviceId();
        return udid;
    }

    /**
     * 判断是否是一个手机号码
     *
     * @param str 手机号码
     * @return boolean 是否正确
     */

    public static boolean isCellPhoneNumber(String str) {

        // Accepts exactly 11 digits starting with 1. matches() requires the whole string to fit,
        // so the missing end anchor does not allow trailing text. A null argument throws.
        Pattern p = Pattern.compile("^[1][\\d]{10}");

        Matcher m = p.matcher(str);

        return m.matches();

    }

    public static boolean isEmail(String strEmail) {

        String strPattern = "^[a-zA-Z0-9][ \\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

        Pattern p = Pattern.compile(strPattern);

        Matcher m = p.matcher(strEmail);

        return m.matches();

    }

    /**
     * 文本是否为空(可以多个空格，没有非空字符)
     *
     * @param value 待检查的文本
     * @return true为空，false不为空
     */
    public static boolean isEmpty(String value) {
        // Unlike TextUtils.isEmpty, this also treats whitespace-only text such as "  \t" as empty.
        if (value == null) {
            return true;
        }
        int len = value.length();
        if (len == 0)
            return true;
        for (int i = 0; i < len; i++) {
            if (Character.isWhitespace(value.charAt(i)) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否是模拟器
     *
     * @return
     */
    public static boolean isEmulator() {
        // All three Build fields must hold these exact values; a device that differs in any one of
        // them is treated as real hardware.
        if ("unknown".equals(Build.BOARD) && "generic".equals(Build.DEVICE)
                && "generic".equals(Build.BRAND)) {
            return true;
        } else {
            return false;
        }
    }

    // 验证是否是身份证
    public static boolean isIdCard(String srt) {
        // Accepts 15 digits, or 17 digits followed by a digit, x or X. matches() makes either
        // alternative cover the whole input.
        Pattern p = Pattern.compile("^(\\d{15})|(\\d{17}[xX\\d])$");
        Matcher m = p.matcher(srt);
        return m.matches();
    }

    /**
     * 判断网络是否开启(wifi 、3g网络中的一个)，如果都没开其中一个，则返回false
     *
     * @param context
     * @return 如果连接返回true，反之false
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context is reported as connected, not as offline.
        if (context == null)
            return true;

        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                // Returns true as soon as any network of any type reports isConnected. It returns
                // false when none do, or when the service or the list is missing.
                for (int i = 0; i < info.length; i++) {
                    if (info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isNumber(String num) {
        if (num == null || "".equals(num))
            return false;
        // Accepts digits only, so "-1" and "1.5" fail. Null and empty text are rejected before the
        // regex, since "[0-9]*" alone would accept "".
        return num.matches("[0-9]*");
    }

    /**
     * 验证发动机号（英文字母，数字4至18位）
     *
     * @param engineNumber
     * @return true 正确
     */
    public static boolean isValidEngineNumber(String engineNumber) {
        // The whole string must be 4 to 18 characters, each from the character class as written.
        return Pattern.compile("^[a-z|A-Z|0-9]{4,18}$")
                .matcher(engineNumber).matches();
    }

    /**
     * 校验登陆密码逻辑： 1、密码只能数字、字母、数字＋字母 2、密码长度大于等于6位小于等于16位 3、同一字符不能连续三位
     * 4、数字可以连续累加，累加的情况下最多不能超过三个字符
     * 5、字母可以连续累加（A、B、C、D）或者累减（d、c、b、a）累加累减的情况下最多不能超过三个字符 6、特殊字符一个都不能带
     * 7、不能包含用户名的前6位或者后6位
     *
     * @param strPassword 密码
     * @param userName    用户名-当前登录手机号
     * @return boolean 是否正确
     */
    public static boolean isValidPassWord(String strPassword, String userName) {
        // 校验规则
        boolean checkFlag = false;
        // 密码只能数字、字母、数字＋字母 密码长度大于等于6位小于等于16位
        if (strPassword.matches("^[a-zA-Z0-9]{6,16}$")) {
            // 密码不能全部为数字
            if (!strPassword.matches("^[0-9]{6,16}$")) {
                // 密码不能全部为字母
                if (!strPassword.matches("^[a-zA-Z]{6,16}$")) {
                    // 同一字符不能连续三位
                    if (sameCharacterNotRepeat3Times(strPassword)) {
                        // 密码不能有连续出现或者连续累计超过2次的字母或者字符
                        if (countChar(strPassword, 2, 3)) {
                            // 密码不能连续出现或者连续累计超过3次的数字
                            if (countChar(strPassword, 3, 2)) {
                                // 密码不能连续四位字符顺序或倒序排列
                                if (fourSeriesCharactersNotAscendingOrDescending(strPassword)) {
                                    // 不能包含用户名前6位或者后6位
                                    if (!strPassword.contains(userName.substring(
                                            0, 6))) {
                                        // userName must be at least six characters long, or the
                                        // substring calls here throw. The password fails if it
                                        // contains either the first six or the last six characters
                                        // of userName.
                                        if (!strPassword.contains(userName
                                                .substring(userName.length() - 6))) {
                                            // Reached only after every earlier nested check has
                                            // passed.
                                            checkFlag = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // checkFlag stays false unless every nested check passes. For example, "abcabc12" passes
        // the pattern and repeat checks but fails countChar(strPassword, 3, 2), because "abc"
        // appears twice back to back.
        return checkFlag;
    }

    /**
     * 手机号码判断
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // Eleven characters: a 1, one character from the second class, then nine digits. This is
        // stricter than isCellPhoneNumber, which accepts any second digit.
        return Pattern.compile("^[1][3|4|5|8][0-9]{9}$")
                .matcher(phoneNumber).matches();
    }

    /**
     * 验证车牌号（前1位中文、后六位字母、数字）
     *
     * @param plateNumber
     * @return true 正确
     */
    public static boolean isValidPlateNumber(String plateNumber) {
        // Exactly seven characters: one from the range in the first class, then six from the
        // second class.
        return Pattern.compile("^[一-龥][a-z|A-Z|0-9]{6}$")
                .matcher(plateNumber).matches();
    }

    /**
     * 验证车辆识别代码（英文字母，数字17至20位）
     *
     * @param vehicleIdentificationNumber
     * @return true 正确
     */
    public static boolean isValidVehicleIdentificationNumber(
            String vehicleIdentificationNumber) {
        // The whole string must be 17 to 20 characters, each from the character class as written.
        return Pattern.compile("^[a-z|A-Z|0-9]{17,20}$")
                .matcher(vehicleIdentificationNumber).matches();
    }

    /**
     * 文字列の末尾3桁をマスク
     *
     * @param str
     * @return
     */
    public static String markCommonString(String str) {
        // 4文字以上の場合、末尾3桁を「*」に置き換える
        String retStr = str;

        // Null, empty and strings of three characters or fewer come back unchanged; "abcdef"
        // becomes "abc***".
        if (!TextUtils.isEmpty(str) && str.length() > 3) {

            String normalStr = str.substring(0, str.length() - 3);
            StringBuilder builder = new StringBuilder();
            builder.append(normalStr);
            builder.append(CommonHelper.getRepeatedStrings("*", 3));
            retStr = builder.toString();
        }
        return retStr;
    }

    /**
     * 把邮箱地址@前的两个字符屏蔽掉，如
     * <1111**@163.com>
     *
     * @param value
     * @return
     */
    public static String markEmail(String value) {
        String retStr = value;
        if (CommonHelper.isEmail(value)) {
            int index = value.indexOf("@");
            if (index > 2) {
                retStr = value.substring(0, index - 2)
                        + CommonHelper.getRepeatedStrings("*", 2)
                        + value.substring(index);
            } else {
                retStr = CommonHelper.getRepeatedStrings("*", index)
                        + value.substring(index);
            }
        }
        return retStr;
    }

    /**
     * 大陆身份证的屏蔽 15位从第9位起屏蔽4位****，18位从第11位起屏蔽4位****
     *
     * @param value
     * @return
     */
    public static String markIdCard(String value) {
        // For 18 characters, zero-based positions 10 to 13 are replaced; for 15 characters,
        // positions 8 to 11. The result has the same length as the input. Input that fails
        // isIdCard is returned unchanged.
        String retStr = value;
        if (CommonHelper.isIdCard(value)) {
            if (18 == value.length()) {
                retStr = value.substring(0, 10) + "****" + value.substring(14);
            } else if (15 == value.length()) {
                retStr = value.substring(0, 8) + "****" + value.substring(12);
            }
        }
        return retStr;

    }

    /**
     * 手机号码中间4位用星号表示
     *
     * @param phoneNum
     * @return
     */
    public static String markPhoneNumber(String phoneNum) {
        // Keeps the first three and last four characters of an 11-digit number, so "12345678901"
        // becomes "123****8901". Anything isCellPhoneNumber rejects comes back unchanged, and null
        // throws inside that check.
        String retStr = phoneNum;
        if (CommonHelper.isCellPhoneNumber(phoneNum)) {

            retStr = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7);
        }
        return retStr;
    }

    /**
     * Looks up key in the application's manifest meta-data. The result is null for a missing key,
     * a missing meta-data bundle or any exception. That includes NameNotFoundException, and a
     * ClassCastException when the stored value is not a String, such as an integer value.
     */
    public static String readMetaByKey(Context context, String key) {
        String retString = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            boolean isMetaDataValide = appInfo != null && appInfo.metaData != null;

            if (isMetaDataValide) {
                retString = (String) appInfo.metaData.get(key);
            }
        } catch (Exception e) {
            return retString;
        }
        return retString;
    }

    /**
     * Same lookup as getUdid: the telephony device id, possibly null, with no fallback.
     */
    public static String readTelephoneSerialNum(Context context) {
        TelephonyManager tm;
        tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String SerialNum = tm.getDeviceId();
        return SerialNum;
    }

    /**
     * 验证登陆密码逻辑三 同一字符不能连续三位
     *
     * @param password
     * @return
     */
    public static boolean sameCharacterNotRepeat3Times(String password) {
        // 同一字符不能连续三位
        int count = 1;
        // 校验规则
        boolean checkFlag = true;
        // Counts equal neighbours and resets on any change. Three equal characters in a row, such
        // as "aaa" in "x1aaa", fail at once, while "aabbaa" passes.
        for (int i = 0; i < password.length() - 1; i++) {
            if (password.charAt(i) == password.charAt(i + 1)) {
                count++;
            } else {
                count = 1;
            }
            if (count == 3) {
                return false;
            }
        }
        return checkFlag;
    }

    /**
     * Bitmap保存到相应 的文件夹
     *
     * @param mBitmap
     * @param savePath    保存图片到SD卡路径
     * @param picFileName 图片文件名（xxx.jpg）
     */
    public static void saveImageToSD(Bitmap mBitmap, String savePath,
                                     String picFileName) {
        // savePath is joined to picFileName by plain concatenation, so it must end with a
        // separator. The directory is created if missing, and the mkdirs result is not checked.
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File myCaptureFile = new File(savePath + picFileName);
        FileOutputStream out = null;
        try {
            // The file is opened before the null check, so a null bitmap still creates or
            // truncates the file and leaves it empty.
            out = new FileOutputStream(myCaptureFile);
            BufferedOutputStream boutf = new BufferedOutputStream(out);
            if (mBitmap != null) {
                // Always writes PNG, whatever the file name's extension says; the quality value is
                // ignored for PNG.
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, boutf);

                boutf.flush();
                boutf.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveImageToSDAndChangePostfix(Bitmap mbitmap,
                                                     String saveFolder, String picFileName, String postfix) {
        OutputStream out = null;
        BufferedOutputStream boutf = null;
        File file = new File(saveFolder);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Replaces everything from the last dot of picFileName with postfix, so "photo.jpg" with
        // ".png" becomes "photo.png". postfix must include its own dot. A name with no dot makes
        // lastIndexOf return -1, and substring then throws.
        String needChangeFileName = picFileName.substring(0, picFileName.lastIndexOf("."));
        // saveFolder is concatenated directly with the new name, so it needs a trailing separator.
        File myCaptureFile = new File(saveFolder + needChangeFileName + postfix);
        try {
            out = new FileOutputStream(myCaptureFile);
            boutf = new BufferedOutputStream(out);
            if (mbitmap != null) {
                mbitmap.compress(Bitmap.CompressFormat.PNG, 100, boutf);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // flush the buffer before the underlying file stream is closed
            if (boutf != null) {
                try {
                    boutf.flush();
                    boutf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * init the grid height
     *
     * @param gridView
     * @param horizontalSpacing
     * @param numColumns
     */
    public static int setGridViewHeight(GridView gridView,
                                        int horizontalSpacing, int numColumns) {
        // Sets the grid's layout height so every row shows without scrolling, and returns that
        // height. The row count is a ceiling division: 7 items in 3 columns give (7-1)/3+1 = 3
        // rows. Only the first item is measured, so every row is assumed to be that tall, and each
        // row adds horizontalSpacing. With 100 px items and 10 px spacing that gives 3 × 110 =
        // 330. A null adapter returns 0 and leaves the layout untouched; an empty adapter sets
        // height 0.
        int totalHeight = 0;
        // 获取gridview对应的Adapter
        ListAdapter adapter = gridView.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            // 每一行的高度
            int singleHeight = 0;
            // 行数
            int i = count > 0 ? (count - 1) / numColumns + 1 : 0;
            if (i > 0) {
                View listItem = adapter.getView(0, null, gridView);
                // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural wrapped
                // height regardless of the grid's width.
                listItem.measure(0, 0);
                singleHeight = listItem.getMeasuredHeight() + horizontalSpacing;
            }
            totalHeight += singleHeight * i;
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            // The grid must already have layout params, or this throws.
            params.height = totalHeight;
            gridView.setLayoutParams(params);
        }
        return totalHeight;
    }

    /**
     * init the grid height
     *
     * @param listView
     */
    public static void setGridViewHeightBasedOnChildren(GridView listView) {
        // 获取gridview对应的Adapter
        int countObj;
        // Assumes three columns and no spacing. Rows are ceil(count / 3), computed in double, so 7
        // items give ceil(2.33) = 3 rows, each as tall as the first item. An empty adapter sets
        // height 0.
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                double count = listAdapter.getCount();
                countObj = 0;
                View listItem = count > 0 ? listAdapter.getView(0, null, listView) : null;
                if (listItem != null) {
                    listItem.measure(0, 0);
                    countObj = (int) Math.ceil(count / 3) * listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = countObj;
                listView.setLayoutParams(params);
            }
        }

    }

    /**
     * init the grid height
     *
     * @param listView
     */
    public static void setGridViewHeightBasedOnChildren(GridView listView,
                                                        int countObj) {
        // 获取gridview对应的Adapter
        int count;
        if (listView != null) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                // countObj takes the place of the adapter's count as the item total, still at
                // three per row: 5 gives ceil(5 / 3.0) = 2 rows.
                double lines = countObj;
                count = 0;
                View listItem = listAdapter.getView(0, null, listView);
                if (listItem != null) {
                    listItem.measure(0, 0);
                    count = (int) Math.ceil(lines / 3) * listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = count;
                listView.setLayoutParams(params);
            }
        }

    }

    /**
     * init the grid height
     *
     * @param listView
     */
    public static void setGridViewHeightBasedOnChildren(GridView listView,
                                                        int horizontalSpacing, int numColumns) {
        // 获取gridview对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // 每一行的高度
            int singleHeight; // 行数
            // Uses the same row formula as setGridViewHeight. It expects at least one item, since
            // item 0 is measured, and a positive numColumns, since it divides by it.
            int i = (listAdapter.getCount() - 1) / numColumns + 1;
            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            singleHeight = listItem.getMeasuredHeight() + horizontalSpacing;
            totalHeight += singleHeight * i;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }

    }

    /**
     * init the grid height
     *
     * @param listView
     * @param horizontalSpacing
     * @param numColumns
     */
    public static void setGridViewHeightBasedOnChildren(GridView listView,
                                                        int horizontalSpacing, int numColumns, int countObj) {
        // 获取gridview对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // 每一行的高度
            int singleHeight; // 行数
            // Rows come from countObj instead of the adapter count: 10 items in 4 columns give
            // (10-1)/4+1 = 3 rows.
            int i = (countObj - 1) / numColumns + 1;
            View listItem = listAdapter.getView(0, null, listView);
            listItem.measure(0, 0);
            singleHeight = listItem.getMeasuredHeight() + horizontalSpacing;
            totalHeight += singleHeight * i;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }

    }

    public static int setListViewHeightBasedOnChildren(ListView listView, int spacing, int Height) {
        int totalHeight = 0;
        // 获取listview对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            // Sums the natural height of every item, then adds (Height - 1) gaps of spacing;
            // Height 3 with spacing 8 adds 16.
            int count = listAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // 获取指定position对应的ListView控件
                View listItem = listAdapter.getView(i, null, listView);
                // 测量该控件的高度宽度
                listItem.measure(0, 0);
                // 将所有listview item's Height相加
                totalHeight += listItem.getMeasuredHeight();
            }
            totalHeight += (Height - 1) * spacing;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // The applied height also adds one divider between each pair of items, but the
            // returned value leaves them out. The two therefore differ by dividerHeight × (count -
            // 1).
            params.height = totalHeight + listView.getDividerHeight()
                    * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
        return totalHeight;
    }

    /**
     * init the list height
     *
     * @param listView listView控件
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            // Each item is inflated with no recycled view and measured at its natural height, so
            // the cost grows with the adapter's count.
            int count = listAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // 获取指定position对应的ListView控件
                View listItem = listAdapter.getView(i, null, listView);
                // 测量该控件的高度宽度
                listItem.measure(0, 0);
                // 将所有listview item's Height相加
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Adds one divider between each pair of items: three 50 px items with a 2 px divider
            // give 150 + 4 = 154.
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
            listView.setLayoutParams(params);
        }

    }

    /**
     * init the list height
     *
     * @param listView listView控件
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int addHeight) {
        // 获取listview对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int count = listAdapter.getCount();
            for (int i = 0; i < count; i++) {
                // 获取指定position对应的ListView控件
                View listItem = listAdapter.getView(i, null, listView);
                // 测量该控件的高度宽度
                listItem.measure(0, 0);
                // 将所有listview item's Height相加
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // addHeight is extra pixels added on top of the items and dividers; three 50 px items,
            // a 2 px divider and addHeight 20 give 174.
            params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1) + addHeight;
            listView.setLayoutParams(params);
        }

    }

    /**
     * 按照参数名称的字典顺序排序
     *
     * @param context
     * @param dataMap
     * @return
     */
    public static String sortParameters(Context context,
                                        Map<String, String> dataMap) {

        // TreeMap orders keys in natural String order, which is case-sensitive, so "B" sorts
        // before "a".
        TreeMap<String, String> rc = new TreeMap<>();

        for (Map.Entry<String, String> entry : dataMap.entrySet()) {
            // Null keys and values become "". The excluded names are compared against the
            // lower-cased key, but the key is stored with its original case.
            String key = StrUtil.parseString(entry.getKey(), "");

            if (StrUtil.equals(key.toLowerCase(), PARAM_SIGN)
                    || StrUtil.equals(key.toLowerCase(), OLD_PASSWORD)
                    || StrUtil.equals(key.toLowerCase(), NEW_PASSWORD)
                    || StrUtil.equals(key.toLowerCase(), PAY_PASSWORD)) {
                // do nothing
            } else {
                rc.put(key, StrUtil.parseString(entry.getValue(), ""));
            }
        }

        // Keys and values are joined with no separators, so {b=2, a=1, sign=x} gives "a1b2".
        String reParams = "";
        for (Map.Entry<String, String> entry : rc.entrySet()) {
            reParams += entry.getKey() + entry.getValue();
        }
        return reParams;
    }

    /**
     * Null-tolerant string helpers used by sortParameters.
     */
    public static class StrUtil {
        public static boolean equals(String o1, String o2) {
            // Two nulls count as equal, and null never equals a non-null string.
            return o1 == null ? o2 == null : o1.equals(o2);
        }

        public static String parseString(Object objValue, String defaultValue) {
            // Returns toString() of a non-null value, otherwise defaultValue.
            return objValue != null ? objValue.toString() : defaultValue;
        }
    }
}
