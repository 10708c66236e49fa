// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * SMS check codes and picture captchas. No SMS is sent: each code is written to the log
 * ({@code [SMS] mobile=… type=… code=…}) and kept for {@link #lastSmsCode(String)}. A captcha
 * image is a plain grey placeholder; its answer is logged ({@code [CAPTCHA] key=… answer=…}) and
 * kept for {@link #lastCaptchaAnswer()}.
 *
 * <p>SMS code types as the app sends them: 0 find password, 1 register, 2 current mobile,
 * 3 new mobile, 6 SMS login.
 */
public class Codes {

    private static final String CAPTCHA_ALPHABET = "abcdefghjkmnpqrstuvwxyz23456789";
    private static final String PLACEHOLDER_PNG = Base64.getEncoder().encodeToString(greyPng(100, 40));

    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();
    private static volatile String lastCaptcha;

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, String> captchas = new HashMap<>();

    /** The last SMS code made for this mobile by any server in this process, or null. */
    public static String lastSmsCode(String mobile) {
        return LAST_SMS.get(mobile);
    }

    /** The answer of the last captcha made by any server in this process, or null. */
    public static String lastCaptchaAnswer() {
        return lastCaptcha;
    }

    /** Makes a 6-digit code for (mobile, type); it replaces an earlier one. */
    public String sendSms(String mobile, int type) {
        String code = Store.randomDigits(6);
        smsCodes.put(mobile + "#" + type, code);
        LAST_SMS.put(mobile, code);
        System.out.println("[SMS] mobile=" + mobile + " type=" + type + " code=" + code);
        return code;
    }

    /** Whether the code matches the one sent for (mobile, type); a matching code is used up. */
    public boolean checkSms(String mobile, int type, String code) {
        String key = mobile + "#" + type;
        String expected = smsCodes.get(key);
        if (expected == null || !expected.equals(code == null ? null : code.trim())) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    /** Records that (mobile, type) passed its code check, for a following call that needs it. */
    public void markVerified(String mobile, int type) {
        verified.add(mobile + "#" + type);
    }

    /** Whether (mobile, type) passed its code check; the record is used up. */
    public boolean takeVerified(String mobile, int type) {
        return verified.remove(mobile + "#" + type);
    }

    /** Makes a captcha answer stored under {@code key} (a uuid or a mobile). */
    public String newCaptcha(String key) {
        String answer = Store.randomChars(CAPTCHA_ALPHABET, 4);
        captchas.put(key, answer);
        lastCaptcha = answer;
        System.out.println("[CAPTCHA] key=" + key + " answer=" + answer);
        return answer;
    }

    /** Whether the guess matches the captcha under {@code key}, ignoring case. Either way it is used up. */
    public boolean checkCaptcha(String key, String guess) {
        String answer = key == null ? null : captchas.remove(key);
        return answer != null && guess != null && answer.equalsIgnoreCase(guess.trim());
    }

    /** The captcha picture as the app decodes it: base64 of a PNG. */
    public String captchaImage() {
        return PLACEHOLDER_PNG;
    }

    /** A plain grey PNG of the given size. */
    private static byte[] greyPng(int width, int height) {
        try {
            byte[] raw = new byte[height * (1 + width)];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    raw[y * (1 + width) + 1 + x] = (byte) 0xd0;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                zipped.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();

            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8);     // bit depth
            h.writeByte(0);     // greyscale
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
