/*
 * Static string helpers for emptiness checks, regex validation of passwords, ID numbers and
 * emails, and masking the middle of sensitive values. Others build display text: a red
 * required-field star, HTML-styled text, and clipboard copies. Every validator returns false for
 * null instead of matching. Both masking helpers go through maskMiddle, which returns short
 * strings untouched.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

/**
 * 字符串判空、校验、脱敏与展示
 */
public class StringUtils {

    /** 6-16 位，必须同时包含字母和数字 */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");

    /** 15 位数字，或 17 位数字加一位数字/X */
    private static final Pattern ID_CARD_PATTERN = Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        // Accepts any CharSequence, so Editable and Spanned values can be checked without calling
        // toString.
        return s == null || s.length() == 0;
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(String s) {
        // trim removes only characters up to U+0020, so a string made only of full-width spaces is
        // not blank.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isValidPassword(String pwd) {
        // abc123 matches. abcdef fails because it has no digit, and abc_123 fails because of the
        // underscore.
        return pwd != null && PASSWORD_PATTERN.matcher(pwd).matches();
    }

    public static boolean isIdCard(String idNumber) {
        return idNumber != null && ID_CARD_PATTERN.matcher(idNumber).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * 保留前 keepStart 位和后 keepEnd 位，中间用 * 代替，如 maskMiddle(3, 4, "110101199001011234")
     * 得到 "110***********1234"。不够长时原样返回。
     */
    public static String maskMiddle(int keepStart, int keepEnd, String s) {
        // A string of at most keepStart + keepEnd characters would have nothing hidden, so it is
        // returned as is. For example, 7 characters with 3 and 4 kept come back unchanged.
        if (s == null || s.length() <= keepStart + keepEnd) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepStart));
        // One star is added per hidden character, so the result keeps the original length: 11
        // digits with 3 and 4 kept give 4 stars.
        for (int i = keepStart; i < s.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keepEnd)).toString();
    }

    /**
     * 手机号脱敏：13812345678 显示为 138****5678
     */
    public static String maskMobile(String mobile) {
        return maskMiddle(3, 4, mobile);
    }

    /**
     * 必填项标签：前面加红色 *
     */
    public static CharSequence markRequired(String label) {
        SpannableStringBuilder sb = new SpannableStringBuilder("*");
        // The red span covers only index 0, the star. EXCLUSIVE_EXCLUSIVE keeps the appended label
        // outside the span.
        sb.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb.append(label);
    }

    /**
     * 按 HTML 标记显示的文本
     */
    public static Spanned toStyledText(String html) {
        // Null becomes an empty string, so callers can pass missing text without checking for it.
        return Html.fromHtml(html == null ? "" : html);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and its text replaces whatever is on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
