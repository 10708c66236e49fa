package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 协议内容
 */
public class ProtocolModel extends Content {

    /**
     * content : the agreement text as HTML
     */

    private String content;

    public String getContent() {
        return content;
    }
}
