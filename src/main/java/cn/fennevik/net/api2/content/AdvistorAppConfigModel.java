/*
 * Holds an advisor app configuration: two int values, a display name for an entry and a background
 * image string. Each accessor only stores or returns its field, with no checks.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 理财师-App配置
 */

public class AdvistorAppConfigModel extends Content {

    /**
     * exRegEntrance : 1
     * exRegEntranceName : 外资加入入口
     * inviteShare : 2
     * backgroundImg : 背景图片地址
     *
     */

    private int exRegEntrance;
    private String exRegEntranceName;
    /**
     * inviteShare is a primitive int, so a value that was never set reads 0, and callers cannot
     * tell it apart from a 0 that was sent.
     */
    private int inviteShare;
    private String backgroundImg;

    public int getExRegEntrance() {
        return exRegEntrance;
    }

    public void setExRegEntrance(int exRegEntrance) {
        this.exRegEntrance = exRegEntrance;
    }

    public String getExRegEntranceName() {
        return exRegEntranceName;
    }

    public void setExRegEntranceName(String exRegEntranceName) {
        this.exRegEntranceName = exRegEntranceName;
    }

    public int getInviteShare() {
        return inviteShare;
    }

    public void setInviteShare(int inviteShare) {
        this.inviteShare = inviteShare;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }
}
