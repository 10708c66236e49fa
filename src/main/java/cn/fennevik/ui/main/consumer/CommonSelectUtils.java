package cn.fennevik.ui.main.consumer;

import java.util.ArrayList;

import unnamed.SelectItem;

/**
 * Builds the option lists for the select screen. Each of the five TypeKeys values picks one enum,
 * and every constant of that enum becomes a SelectItem whose text is the constant's label and
 * whose number is its id, in declaration order. Any other key, null included, gives an empty list,
 * because each comparison calls equals on the constant string. Each call makes new items, so
 * checked state is not shared between screens.
 */
public class CommonSelectUtils {
    /**
     * Returns a new mutable list every time; the caller's checked toggles change only its own
     * copy.
     */
    public static ArrayList<SelectItem> createSelectItems(String type) {
        ArrayList<SelectItem> items = new ArrayList<SelectItem>();
        if (TypeKeys.TYPE_CONSUMER_FROM.equals(type)) {
            for (Source source : Source.values()) {
                SelectItem valueItem = new SelectItem();
                valueItem.setText(source.getType());
                valueItem.setNumber(source.getId());
                items.add(valueItem);
            }
        } else if (TypeKeys.TYPE_SEX.equals(type)) {
            for (Gender gender : Gender.values()) {
                SelectItem valueItem = new SelectItem();
                valueItem.setText(gender.getType());
                valueItem.setNumber(gender.getId());
                items.add(valueItem);
            }
        } else if (TypeKeys.TYPE_SELECT_TIME.equals(type)) {
            for (CustomerContactTime customerContactTime : CustomerContactTime
                    .values()) {
                SelectItem valueItem = new SelectItem();
                valueItem.setText(customerContactTime.getType());
                valueItem.setNumber(customerContactTime.getId());
                items.add(valueItem);
            }
        } else if (TypeKeys.TYPE_CONSUMER_INTENT.equals(type)) {
            for (CustomerIntention customerIntention : CustomerIntention
                    .values()) {
                SelectItem valueItem = new SelectItem();
                valueItem.setText(customerIntention.getType());
                valueItem.setNumber(customerIntention.getId());
                items.add(valueItem);
            }
        } else if (TypeKeys.TYPE_CONSUMER_PREFER.equals(type)) {
            for (CustomerPreference customerPreference : CustomerPreference
                    .values()) {
                SelectItem valueItem = new SelectItem();
                valueItem.setText(customerPreference.getType());
                valueItem.setNumber(customerPreference.getId());
                items.add(valueItem);
            }
        }
        return items;
    }

    /**
     * The same keys are passed to the select screen as EXTRA_TYPE and compared there to choose the
     * title.
     */
    public interface TypeKeys {
        String TYPE_CONSUMER_FROM = "type_consumer_from";
        String TYPE_SEX = "type_sex";
        String TYPE_SELECT_TIME = "type_select_time";
        String TYPE_CONSUMER_INTENT = "type_consumer_intent";
        String TYPE_CONSUMER_PREFER = "type_consumer_prefer";
    }

    /**
     * Ids 1 to 8 run in order and the last constant uses 99. These ids become SelectItem numbers
     * and are returned through EXTRA_ID.
     */
    public enum Source {
        STAFF_RECOMMENDATION(1, "员工推荐"), CUSTOMER_RECOMMENDATION(2,
                "老客户推荐"), MARKETING_ACTIVITY(3, "市场活动"), TELE_MARKETING(4,
                "电话销售"), STAFF(5, "内部员工"), SALES_RESOURCE(6,
                "销售人员自有资源"), CUSTOMER_CONTINUED(7, "老客户续投"), BACK_ADD(
                8, "后台录入"), OTHERS(99, "其他销售方式");
        private int id;
        private String type;

        Source(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }


        public String getType() {
            return type;
        }


    }

    public enum Gender {
        /**
         * The ids here start at 0, unlike the other enums, which start at 1.
         */
        MALE(0, "男"), FEMALE(1, "女");
        private int id;
        private String type;

        Gender(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }


        public String getType() {
            return type;
        }


    }

    public enum CustomerContactTime {
        /**
         * Some labels carry a clock range inside the text itself; the id holds no time data.
         */
        WORKING_DAY_WORKING_TIME(1, "工作日上班时间"), WORKING_DAY_NON_WORKING_TIME(
                2, "工作日非上班时间 18:00-22:00"), HOLIDAY(3, "节假日 10:00-18:00");
        private int id;
        private String type;

        CustomerContactTime(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }


        public String getType() {
            return type;
        }


    }

    public enum CustomerIntention {
        VERY_INTERESTED(1, "非常有意向"), MORE_INTERESTED(2, "较有意向"), CONTINUE_TO_UNDERSTAND(
                3, "一般需继续了解"), POSSIBLE_LESS_OR_NOT_YET_CLEAR(4,
                "可能性较小或尚未明确情况"), MINIMAL_OR_IMPOSSIBLE(5, "可能性极小或不可能");
        private int id;
        private String type;

        CustomerIntention(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }


        public String getType() {
            return type;
        }


    }

    public enum CustomerPreference {
        /**
         * Ids 1 to 5 run in order and the last constant uses 99, the same pattern as Source.
         */
        P2P(1, "P2P"), AFFIANCE(2, "信托"), LIMITED_PARTNERSHIP(3, "有限合伙"), FUND(
                4, "基金"), INSURANCE(5, "保险"), OTHERS(99, "其他");
        private int id;
        private String type;

        CustomerPreference(int id, String type) {
            this.id = id;
            this.type = type;
        }

        public int getId() {
            return id;
        }


        public String getType() {
            return type;
        }


    }
}
