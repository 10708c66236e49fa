package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 失效客户
 *
 * The endpoint sends a list of InvalidConsumerBean rows.
 */
public class InvalidConsumerModel extends Content {

    public static class InvalidConsumerBean extends Content {

        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
