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

    public void setDate(String date) {
        this.date = date;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
