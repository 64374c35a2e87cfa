/*
 * Static helpers that format values for display and convert between bytes, text and screen units,
 * keeping no state between calls. Byte arrays are split into fixed-size chunks, joined back and
 * shown as hex. Prices go through DecimalFormat with grouping commas, and the span builders take
 * the floor-rounded text and size parts of it with AbsoluteSizeSpan in pixels from spToPx. Phone
 * numbers are checked by a regex and masked in the middle, and the remaining helpers read display
 * metrics or hide the soft keyboard.
 */
package life.myre.re.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class TextFormatter {
    /**
     * 分割 byte array
     *
     */
    public static List<byte[]> split(byte[] data, int chunkSize) {
        // Each pass copies up to chunkSize bytes from i, and Math.min trims the last chunk, so 10
        // bytes with chunkSize 4 give chunks of 4, 4 and 2; the loop needs a positive chunkSize to
        // advance.
        List<byte[]> splitData = new ArrayList<>();
        for (int i = 0; i < data.length; i += chunkSize) {
            splitData.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + chunkSize)));
        }
        return splitData;
    }

    /**
     * 複製字串 list 的內容
     *
     */
    public static List<String> safeList(List<String> list) {
        // Null gives a new growable empty list; otherwise the strings are copied into a new array
        // and wrapped by Arrays.asList, so the result is fixed-size and later changes to the
        // source list do not show through.
        if (list == null) {
            return new ArrayList<>();
        } else {
            return Arrays.asList(list.toArray(new String[list.size()]));
        }
    }

    /**
     * UTF-8 URL 編碼
     *
     */
    public static String urlEncode(String input) {
        String encodeResult;
        try {
            // URLEncoder uses form encoding, so a space becomes '+' and reserved characters become
            // percent escapes; if encoding throws, the input comes back unchanged.
            encodeResult = URLEncoder.encode(input, "utf-8");
        } catch (Exception e) {
            encodeResult = input;
        }
        return encodeResult;
    }

    /**
     * 將 byte array list 串接起來
     *
     */
    public static byte[] concat(List<byte[]> data) {
        // Lengths are summed first so the buffer is allocated once at the exact size; [1, 2] and
        // [3] give [1, 2, 3], and an empty list gives an empty array.
        int totalLength = 0;
        for (byte[] bytes : data) {
            totalLength += bytes.length;
        }

        ByteBuffer buffer = ByteBuffer.allocate(totalLength);
        for (byte[] bytes : data) {
            buffer.put(bytes);
        }

        return buffer.array();
    }

    /**
     * byte array 轉換成 Hex string
     *
     */
    public static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte d : data) {
            // %02x prints each byte as two lowercase hex digits, read as unsigned, so the bytes
            // 0x0A and -1 give "0aff".
            hex.append(String.format("%02x", d));
        }

        return hex.toString();
    }

    /**
     * 判斷字串是否為手機號碼
     *
     */
    public static boolean isValidPhone(String value) {
        if (value == null) return false;

        // The whole value must be "9" or "09" followed by 8 or 9 digits, so "0912345678" and
        // "912345678" pass while any space or plus sign fails.
        Pattern phonePattern = Pattern.compile("^((9)|(09))([0-9]{8,9})$");
        return phonePattern.matcher(value).matches();
    }

    public static boolean isDigits(String value) {
        if (value == null) return false;

        // matches() must cover the whole string, so an empty string returns false.
        Pattern pattern = Pattern.compile("\\d+");
        return pattern.matcher(value).matches();
    }

    /**
     * 隱碼手機號碼
     *
     */
    public static String maskPhone(String phone) {
        try {
            // Values shorter than 9 characters come back unmasked, which also keeps the setCharAt
            // indices below in range.
            if (TextUtils.isEmpty(phone) || phone.length() < 9) {
                return phone;
            }

            StringBuilder stringBuilder = new StringBuilder(phone);
            // A leading zero moves the masked block one place right: "0912345678" becomes
            // "0912***678" and "912345678" becomes "912***678".
            if (phone.startsWith("0")) {
                stringBuilder.setCharAt(4, '*');
                stringBuilder.setCharAt(5, '*');
                stringBuilder.setCharAt(6, '*');
            } else {
                stringBuilder.setCharAt(3, '*');
                stringBuilder.setCharAt(4, '*');
                stringBuilder.setCharAt(5, '*');
            }

            // Hyphens are put around the masked block and the app code is prefixed, so
            // "0912***678" becomes "+", the app code, "-0912-***-678"; any exception is logged and
            // the phone is returned as given.
            return String.format("+%s-%s",
                    AppProperty.getAppCode(),
                    stringBuilder.toString().replace("***", "-***-")
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        return phone;
    }

    public static String formatAmount(double value) {
        if (value == 0) return "0";
        // At most one decimal, rounded half up, so 1.25 gives "1.3" and 1234.0 gives "1,234"
        // because optional # digits drop when zero.
        DecimalFormat format = new DecimalFormat("###,###,###,###,###,###,###,###.#");
        format.setRoundingMode(RoundingMode.HALF_UP);

        return format.format(value);
    }

    // 顯示價格格式
    public static String formatPrice(double value) {
        if (value == 0) return "0";
        // Same grouping with up to two decimals, so 1.125 gives "1.13".
        DecimalFormat format = new DecimalFormat("###,###,###,###,###,###,###,###.##");
        format.setRoundingMode(RoundingMode.HALF_UP);

        return format.format(value);
    }

    // 價格格式，小數兩位無條件捨去
    public static String formatPriceFloor(double value) {
        if (value == 0) return "0";
        DecimalFormat format = new DecimalFormat("###,###,###,###,###,###,###,###.##");
        // FLOOR rounds toward negative infinity, not toward zero, so 1.239 gives "1.23" but -1.231
        // gives "-1.24".
        format.setRoundingMode(RoundingMode.FLOOR);
        return format.format(value);
    }

    public static SpannableString spanPrice(Context context, double value) {
        SpannableString priceSpannable;
        String price = TextFormatter.formatPriceFloor(value);
        if (TextUtils.isEmpty(price)) {
            priceSpannable = new SpannableString("");
        } else if (value < 1d) {
            priceSpannable = new SpannableString(price);
        } else if (!price.contains(".")) {
            priceSpannable = new SpannableString(price);
        } else {
            priceSpannable = new SpannableString(price);
            // For 12.5 the text is "12.5" and the 20sp span covers ".5" from index 2 to the end;
            // INCLUSIVE_INCLUSIVE lets the span grow when text is inserted at either edge.
            int size = TextFormatter.spToPx(20f, context);
            priceSpannable.setSpan(
                    new AbsoluteSizeSpan(size),
                    price.indexOf("."),
                    price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return priceSpannable;
    }

    public static SpannableString spanPriceSized(Context context, double value, int spSize) {
        SpannableString priceSpannable;
        String price = TextFormatter.formatPriceFloor(value);
        if (TextUtils.isEmpty(price)) {
            priceSpannable = new SpannableString("");
        } else if (value < 1d) {
            priceSpannable = new SpannableString(price);
        } else if (!price.contains(".")) {
            priceSpannable = new SpannableString(price);
        } else {
            priceSpannable = new SpannableString(price);
            int size = TextFormatter.spToPx(spSize, context);
            priceSpannable.setSpan(
                    new AbsoluteSizeSpan(size),
                    price.indexOf("."),
                    price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return priceSpannable;
    }

    /**
     * 設定金額 Spannable
     * leftSize: 幣別符號的文字大小 (sp)
     * rightSize: 小數部分的文字大小 (sp)
     */
    public static SpannableString spanPriceDual(Context context, double value, int leftSize, int rightSize) {
        SpannableString priceSpannable;
        // The "$ " prefix shifts every index by two, and in every branch the span from 0 to 1
        // sizes only the "$" sign.
        String price = "$ " + TextFormatter.formatPriceFloor(value);
        if (TextUtils.isEmpty(price)) {
            priceSpannable = new SpannableString("$ 0");
            int size = TextFormatter.spToPx(leftSize, context);
            priceSpannable.setSpan(
                    new AbsoluteSizeSpan(size),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (value < 1d) {
            priceSpannable = new SpannableString(price);
            int size = TextFormatter.spToPx(leftSize, context);
            priceSpannable.setSpan(
                    new AbsoluteSizeSpan(size),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else if (!price.contains(".")) {
            priceSpannable = new SpannableString(price);
            int size = TextFormatter.spToPx(leftSize, context);
            priceSpannable.setSpan(
                    new AbsoluteSizeSpan(size),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            priceSpannable = new SpannableString(price);
            int leftSpSize = TextFormatter.spToPx(leftSize, context);
            int rightSpSize = TextFormatter.spToPx(rightSize, context);
            priceSpannable.setSpan(
                    new AbsoluteSizeSpan(leftSpSize),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // For 1234.5 the text is "$ 1,234.5": the "$" gets leftSize and the span from the
            // point at index 7 to the end gets rightSize.
            priceSpannable.setSpan(
                    new AbsoluteSizeSpan(rightSpSize),
                    price.indexOf("."),
                    price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return priceSpannable;
    }

    /**
     * 將 dp 單位轉換成 pixel
     *
     */
    public static float scaleDp(float size, Context context) {
        // Multiplies by DisplayMetrics.density, so 8dp on a density-2.0 screen gives 16.0 pixels.
        return size * density(context);
    }

    /**
     * 將 sp 單位轉換成 pixel 單位
     *
     */
    public static int spToPx(float sp, Context context) {
        // applyDimension applies the display's sp scaling, which follows the user's font size
        // setting, and the int cast truncates, so 10sp at a factor of 1.33 gives 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float density(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics.density;
    }

    /**
     * 隱藏鍵盤
     *
     */
    public static void hideKeyboard(Activity activity) {
        try {
            // With no focused view there is no window token to pass to the input method, so the
            // method returns; any failure is logged and swallowed.
            View view = activity.getCurrentFocus();

            if (view == null) return;

            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            0);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }
}
