/*
 * Holds a risk assessment result: the risk level name and the list of questions, each with its
 * options and the ids of the options chosen. Data only flows out through getters, and no member
 * changes state after construction.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 风险测评结果
 */
public class EvaluationResultModel extends Content {

    private String riskName;
    private List<InvestorQuestionListBean> investorQuestionList;

    public String getRiskName() {
        return riskName;
    }

    public List<InvestorQuestionListBean> getInvestorQuestionList() {
        return investorQuestionList;
    }

    /**
     * One question with its options; answerId holds the ids of the chosen options.
     */
    public static class InvestorQuestionListBean extends Content {

        private int id;
        private String description;
        private List<OptionsBean> options;
        /**
         * These are boxed Integer values, so compare them with an option's int id by unboxing or
         * with equals, not by reference.
         */
        private List<Integer> answerId;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public List<Integer> getAnswerId() {
            return answerId;
        }

        public static class OptionsBean extends Content {

            private int id;
            private String description;

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
