package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 风险等级
 *
 * One risk level of the customer filter. checked is set by the filter, not by the server.
 */
public class RiskValueModel extends Content {

    private int id;
    private String riskValueName;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getRiskValueName() {
        return riskValueName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
