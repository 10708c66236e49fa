/*
 * Holds an earnings display setting: an int needShow plus two settings typed as Object, so
 * whatever value or structure is supplied is kept without conversion.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

public class EarnConfigModel extends Content {
    /**
     * needShow : 0
     * roundingMode : null
     * calInterestDateNum : null
     */


    private int needShow;
    /**
     * Typed Object and null in the sample, so callers must check for null and the runtime type
     * before casting either of these two fields.
     */
    private Object roundingMode;
    private Object calInterestDateNum;

    public Object getRoundingMode() {
        return roundingMode;
    }

    public void setRoundingMode(Object roundingMode) {
        this.roundingMode = roundingMode;
    }

    public Object getCalInterestDateNum() {
        return calInterestDateNum;
    }

    public void setCalInterestDateNum(Object calInterestDateNum) {
        this.calInterestDateNum = calInterestDateNum;
    }

    public int getNeedShow() {
        return needShow;
    }

    public void setNeedShow(int needShow) {
        this.needShow = needShow;
    }
}
