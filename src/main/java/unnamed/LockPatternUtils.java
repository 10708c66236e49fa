/*
 * Stores a gesture pattern as a SHA-256 hash in gesture.key, and a token enciphered with AES in
 * token.key, both in the app files directory. The token's key is derived from the pattern. A
 * pattern is turned into text of one 1-based cell id (row*3+column+1) per cell, and that text
 * feeds both the hash and the key. Static fields shared by every instance hold the two files plus
 * flags saying whether each file is non-empty. FileObservers and each save refresh those flags.
 */
package unnamed;

import android.content.Context;
import android.os.FileObserver;

import cn.fennevik.widget.lockPatternView.LockPatternView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手势密码工具类
 */

public class LockPatternUtils {

    // The minimum number of dots in a valid pattern.
    public static final int MIN_GRID_SIZE = 4;

    // The default number of dots in the pattern.
    public static final int DEFAULT_GRID_SIZE = 4;

    // The maximum number of dots in the pattern we allow.
    public static final int MAX_GRID_SIZE = 5;

    public static final long ATTEMPT_TIMEOUT_MS = 30000;

    private static final String TAG = "LockPatternUtils";
    private static final String GESTURE_KEY_FILE = "gesture.key";
    private static final String TOKEN_KEY_FILE = "token.key";
    private static File gestureFile;
    private static File tokenFile;
    /**
     * Atomic because they are written from the FileObserver event thread and read from callers'
     * threads.
     */
    private final static AtomicBoolean gestureExists = new AtomicBoolean(false);
    private final static AtomicBoolean tokenExists = new AtomicBoolean(false);
    private static FileObserver gestureObserver;
    private static FileObserver tokenObserver;

    public LockPatternUtils(Context context) {
        String filesDirectory = context.getFilesDir().getAbsolutePath();
        // Only the first instance sets the files and starts the observers, so its context's files
        // directory holds for the whole process.
        if (gestureFile == null) {
            gestureFile = new File(filesDirectory, GESTURE_KEY_FILE);
            gestureExists.set(gestureFile.length() > 0);
            // Both observers watch the same directory with the same mask, so each event reaches
            // both, and each checks both file names.
            gestureObserver = new LockFileObserver(filesDirectory, FileObserver.CLOSE_WRITE
                    | FileObserver.DELETE
                    | FileObserver.MOVED_TO
                    | FileObserver.CREATE);
            gestureObserver.startWatching();
        }
        if (tokenFile == null) {
            tokenFile = new File(filesDirectory, TOKEN_KEY_FILE);
            tokenExists.set(tokenFile.length() > 0);
            tokenObserver = new LockFileObserver(filesDirectory, FileObserver.CLOSE_WRITE
                    | FileObserver.DELETE
                    | FileObserver.MOVED_TO
                    | FileObserver.CREATE);
            tokenObserver.startWatching();
        }
    }

    static class LockFileObserver extends FileObserver {


        public LockFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, String path) {
            AppLogger2.debug(TAG, "file path" + path);
            // path is the file name relative to the watched directory, hence the comparison with
            // bare names.
            if (GESTURE_KEY_FILE.equals(path)) {
                AppLogger2.debug(TAG, "lock pattern file changed");
                gestureExists.set(gestureFile.length() > 0);
            }

            if (TOKEN_KEY_FILE.equals(path)) {
                AppLogger2.debug(TAG, "lock token file changed");
                tokenExists.set(tokenFile.length() > 0);
            }
        }
    }

    public static List<LockPatternView.Cell> stringToPattern(String string) {
        List<LockPatternView.Cell> result = new ArrayList<>();
        final byte[] bytes = string.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Each byte b becomes row b/3 and column b%3, so byte 5 gives row 1, column 2, the
            // inverse of patternToString.
            result.add(LockPatternView.Cell.of(b / 3, b % 3));
        }
        return result;
    }

    /**
     * Serializes a pattern into a string, one byte per cell.
     */
    public static String patternToString(List<LockPatternView.Cell> pattern) {
        // A null pattern serialises to the empty string.
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        byte[] res = new byte[patternSize];
        for (int i = 0; i < patternSize; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        return new String(res);
    }

    private static byte[] hashPattern(List<LockPatternView.Cell> pattern) throws NoSuchAlgorithmException {
        if (pattern == null) {
            // A null hash makes saveLock truncate the gesture file, which is how clearLock works.
            return null;
        }
        String patternString = patternToText(pattern);
        return sha256(patternString);
    }


    private static byte[] sha256(String text) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        return md.digest(ByteCodec.encode(text.getBytes()));
    }

    private static String patternToText(List<LockPatternView.Cell> pattern) {
        String res = "";
        for (LockPatternView.Cell dot : pattern) {
            // Concatenates 1-based ids, so cells (0,0), (1,1), (2,2) give the text 159.
            res += cellToId(dot);
        }
        return res;
    }

    private static int cellToId(LockPatternView.Cell dot) {
        return dot.getRow() * 3 + dot.getColumn() + 1;
    }

    public boolean isPatternSet() {
        // Reads the cached flag rather than the file, so it reflects the last observer event or
        // save.
        return gestureExists.get();
    }

    /**
     * True while the session holds a signed-in user's profile.
     */
    public boolean isLoggedIn() {
        return UserSession.getInstance().getUserProfile() != null;
    }

    public void clearLock() {
        try {
            // Saving null truncates gesture.key to zero length, which turns the flag off.
            saveLock(null);
        } catch (NoSuchAlgorithmException | IllegalStateException e) {
            AppLogger2.error(e);
        }
    }

    public void saveLock(List<LockPatternView.Cell> pattern) throws NoSuchAlgorithmException {
        byte[] hash = hashPattern(pattern);
        writeFile(hash, gestureFile);
        // the file observer reports the write later; the flag must hold the new state at once
        gestureExists.set(gestureFile.length() > 0);
    }

    public void saveToken(String token, List<LockPatternView.Cell> pattern) throws Exception {
        // decryptToken needs the same pattern text, since the AES key is derived from it.
        writeFile(encrypt(token, patternToText(pattern)), tokenFile);
        tokenExists.set(tokenFile.length() > 0);
    }

    private void writeFile(byte[] digest, File file) {
        try {
            // Mode rwd writes each content update to the device synchronously and creates the file
            // if it is absent.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            if (digest == null) {
                raf.setLength(0);
            } else {
                raf.write(digest, 0, digest.length);
                // drop leftover bytes of a longer previous content
                raf.setLength(digest.length);
            }
            raf.close();
        } catch (FileNotFoundException fnfe) {
            AppLogger2.error(TAG, "Unable to save lock pattern to " + file.getName());
            // Both failures are logged and rethrown unchecked as IllegalStateException, which
            // clearLock catches.
            throw new IllegalStateException("Unable to save lock pattern to " + file.getName(), fnfe);
        } catch (IOException ioe) {
            AppLogger2.error(TAG, "Unable to save lock pattern to " + file.getName());
            throw new IllegalStateException("Unable to save lock pattern to " + file.getName(), ioe);
        }
    }

    public boolean checkPattern(List<LockPatternView.Cell> pattern) throws IOException, NoSuchAlgorithmException {
        // A missing gesture file makes readFile throw FileNotFoundException. An empty one returns
        // true without hashing.
        byte[] stored = readFile(gestureFile);
        if (stored.length <= 0) return true;
        byte[] hash = hashPattern(pattern);
        // Compares the full stored bytes with a fresh SHA-256 of the pattern text.
        return Arrays.equals(stored, hash);
    }

    private byte[] readFile(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        // The buffer is sized from the file length cast to int and filled in one read. A read that
        // yields nothing returns an empty array.
        byte[] stored = new byte[(int) raf.length()];
        int got = raf.read(stored, 0, stored.length);
        raf.close();
        if (got <= 0) {
            return new byte[0];
        }
        return stored;
    }

    public byte[] encrypt(String token, String pattern) throws Exception {
        // The 32-byte SHA-256 digest of the pattern text is used directly as the key, which makes
        // it an AES-256 key.
        SecretKeySpec skeySpec = new SecretKeySpec(sha256(pattern), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // Enciphers the ByteCodec encoding of the token's bytes, not the raw bytes.
        byte[] encryted = cipher.doFinal(ByteCodec.encode(token.getBytes()));
        return encryted;
    }

    public byte[] decryptToken(List<LockPatternView.Cell> pattern) throws Exception {
        byte[] encryted = readFile(tokenFile);
        String pat = patternToText(pattern);
        SecretKeySpec skeySpec = new SecretKeySpec(sha256(pat), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // Returns the deciphered bytes as encrypt received them, still ByteCodec-encoded. The key
        // is derived exactly as in encrypt.
        byte[] decrypted = cipher.doFinal(encryted);
        return decrypted;
    }
}
