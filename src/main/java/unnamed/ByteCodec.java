package unnamed;

import android.util.Base64;

/**
 * 字节编码: turns raw bytes into their Base64 text bytes before they are hashed or encrypted.
 */
public class ByteCodec {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
