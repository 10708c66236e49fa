/*
 * Keeps one cache file per key in the app's cache directory. put writes a string as UTF-8 and get
 * reads the whole file back as a String.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import cn.fennevik.app.FenneVikApplication;

/**
 * 接口数据的磁盘缓存，每个key一个文件，存放在应用的缓存目录
 */
public class DiskCache {
    private static final String DIR_NAME = "response_cache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static File fileOf(String key) {
        File dir = new File(FenneVikApplication.getInstance().getCacheDir(), DIR_NAME);
        dir.mkdirs();
        // The file is named by the key's MD5 hex, so any key becomes a valid file name. mkdirs
        // runs on every call and does nothing once the directory exists.
        return new File(dir, Md5Util.md5(key));
    }

    /**
     * @return 缓存的json，没有缓存或读取失败时为null
     */
    public static Object get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from the file length. The loop stops early if the stream ends, and
        // only the bytes actually read are decoded.
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, UTF_8);
        } catch (IOException e) {
            AppLogger2.error(e);
            return null;
        }
    }

    public static void put(String key, String json) {
        // FileOutputStream truncates any earlier cache for the key. A failed write is logged and
        // the call returns normally.
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(json.getBytes(UTF_8));
        } catch (IOException e) {
            AppLogger2.error(e);
        }
    }
}
