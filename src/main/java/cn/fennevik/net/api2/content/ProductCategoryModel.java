package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

/**
 * 产品分类
 *
 * The category endpoint sends a list of CategoryBean rows.
 */
public class ProductCategoryModel extends Content {

    /**
     * One product category. checked is set by the list, not by the server.
     */
    public static class CategoryBean extends Content {

        /**
         * property : a ProductType id
         * tableId : id of the category row inside an allocation plan
         */

        private long id;
        private String name;
        private int property;
        private long tableId;
        private boolean checked;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProperty() {
            return property;
        }

        public long getTableId() {
            return tableId;
        }

        public void setTableId(long tableId) {
            this.tableId = tableId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
