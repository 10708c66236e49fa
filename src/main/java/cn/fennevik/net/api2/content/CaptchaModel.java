package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 图形验证码
 */
public class CaptchaModel extends Content {

    /**
     * uuid : key of this captcha, sent back with the typed text when an SMS code is requested
     * captcha : the captcha image as base64 text
     */

    private String uuid;
    private String captcha;

    public String getUuid() {
        return uuid;
    }

    public String getCaptcha() {
        return captcha;
    }
}
