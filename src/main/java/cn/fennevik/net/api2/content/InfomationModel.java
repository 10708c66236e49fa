/*
 * Groups disclosed documents by product: each InfomationBean names a product and holds its list of
 * DisclosuresBean documents. The outer class has no fields of its own and only namespaces the
 * nested types.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 信息披露
 *
 * The disclosure endpoint sends a list of InfomationBean rows, one per product.
 */
public class InfomationModel extends Content {

    /**
     * One product with its disclosures; the list reference may be null or empty, so check it
     * before iterating.
     */
    public static class InfomationBean extends Content {

        private long productId;
        private String productName;
        private List<DisclosuresBean> disclosures;

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public List<DisclosuresBean> getDisclosures() {
            return disclosures;
        }

        /**
         * One disclosed document; url is its PDF.
         */
        public static class DisclosuresBean extends Content {

            /**
             * createTime : epoch milliseconds
             */

            private String attachmentName;
            private String introduction;
            /**
             * Primitive long, so it reads 0 rather than null when unset; new java.util.Date(0)
             * would show 1970-01-01.
             */
            private long createTime;
            private String url;

            public String getAttachmentName() {
                return attachmentName;
            }

            public String getIntroduction() {
                return introduction;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
