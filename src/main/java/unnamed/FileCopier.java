/*
 * Copies one file to another path in 8 KB chunks, overwriting the target.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件复制
 */
public class FileCopier {

    /**
     * 把 fromPath 的内容复制到 toPath，目标已存在时覆盖
     *
     * @throws IOException 源文件不存在或读写失败
     */
    public static void copyFile(String fromPath, String toPath) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            // The source is opened first, so a missing source throws before the target is created
            // or truncated.
            out = new FileOutputStream(toPath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // Both streams are closed in finally, so they are released even when a read or write
            // throws.
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }
}
