package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 支持服务
 *
 * The endpoint sends a list of ListSupportBean rows.
 */
public class ListSupportModel extends Content {

    public static class ListSupportBean extends Content {

        private String deptName;
        private String mobile;

        public String getDeptName() {
            return deptName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
