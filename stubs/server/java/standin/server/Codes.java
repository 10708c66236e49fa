// Part of the stand-in server that replaces the app's backend (see StandInServer).
package standin.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * SMS check codes and picture captchas. No SMS is sent: each code is written to the log
 * ({@code [SMS] mobile=… type=… code=…}) and kept for {@link #lastSmsCode(String)}. A captcha
 * image shows its answer on grey; the answer is also logged ({@code [CAPTCHA] key=… answer=…}) and
 * kept for {@link #lastCaptchaAnswer()}.
 *
 * <p>SMS code types as the app sends them: 0 find password, 1 register, 2 current mobile,
 * 3 new mobile, 6 SMS login.
 */
public class Codes {

    private static final String CAPTCHA_ALPHABET = "abcdefghjkmnpqrstuvwxyz23456789";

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

    /** The captcha picture as the app decodes it: base64 of a PNG showing the answer. */
    public String captchaImage(String answer) {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xd0d0d0));
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
        g.drawString(answer, 16, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }
}
