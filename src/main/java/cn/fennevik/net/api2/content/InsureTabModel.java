/*
 * Holds two boolean tab switches, each reading false until set; the getters use the JavaBeans
 * is-prefix for boolean properties.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 保险-tab信息
 */

public class InsureTabModel extends Content {

    /**
     * wbsProductTab : true
     * insProductTab : true
     */

    private boolean wbsProductTab;
    private boolean insProductTab;

    public boolean isInsProductTab() {
        return insProductTab;
    }

    public void setInsProductTab(boolean insProductTab) {
        this.insProductTab = insProductTab;
    }

    public boolean isWbsProductTab() {
        return wbsProductTab;
    }

    public void setWbsProductTab(boolean wbsProductTab) {
        this.wbsProductTab = wbsProductTab;
    }
}
