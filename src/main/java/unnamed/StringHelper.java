/*
 * Two static helpers: one URL-encodes a value as UTF-8 for use in an address, the other turns
 * base64 text into a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 参数编码和 base64 图片解码
 */
public class StringHelper {

    private StringHelper() {
    }

    /**
     * 按 UTF-8 做 URL 编码，用于拼在地址里的参数值
     */
    public static String encode(String value) throws UnsupportedEncodingException {
        // Every Java runtime supports UTF-8, so the declared exception does not occur for this
        // charset. Spaces are encoded as '+'.
        return URLEncoder.encode(value, "UTF-8");
    }

    /**
     * base64 文本(如验证码图片) → Bitmap，无法解码时为 null
     */
    public static Bitmap base64ToBitmap(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed base64, so null is returned
        // only for decodable bytes that are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
