package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 净值
 *
 * One net value of a product; date is "yyyy-MM-dd".
 */
public class NetValueModel extends Content {

    private String date;
    private float value;

    public String getDate() {
        return date;
    }

    public float getValue() {
        return value;
    }
}
