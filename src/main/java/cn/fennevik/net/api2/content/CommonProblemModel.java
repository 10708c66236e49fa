package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 常见问题
 *
 * The FAQ endpoint sends a list of CommonProblemBean groups.
 */
public class CommonProblemModel extends Content {

    /**
     * One group of questions under a type name.
     */
    public static class CommonProblemBean extends Content {

        private String typeName;
        private List<CommonQuestionListBean> commonQuestionList;

        public String getTypeName() {
            return typeName;
        }

        public List<CommonQuestionListBean> getCommonQuestionList() {
            return commonQuestionList;
        }

        /**
         * One question; its id opens the answer page.
         */
        public static class CommonQuestionListBean extends Content {

            private long id;
            private String question;

            public long getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}
