/*
 * Describes the data for a product detail view: scalar product attributes such as return, risk,
 * status codes, amounts, currency and unit text and an image, plus four lists of labeled fields
 * for the header, body, tail and detail sections. Each list element is a key, name and value
 * triple. The header, body and detail lists use ValueModel with a String value, while the tail
 * list uses ValueModel2, whose value is an Object. Every accessor stores or returns its field
 * unchanged, so parsing value text such as the braced strings in the sample is left to callers.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

/**
 * 新产品详情的model
 */


public class NewProductDetailModel extends Content {


    /**
     * annualReturn : 4.20
     * riskValue : 2
     * newTemplate : 1
     * id : 301
     * name : 产品名称
     * accountStatus : 1
     * salesMarketingStatus : 0
     * productMarketingCopy : null
     * shareStatus : 0
     * productReview : cccc
     * status : 2
     * releaseStatus : 3
     * canReseve : true
     * currencyStr : 港币
     * property : 2
     * termType : 2
     * minAmount : 10000
     * minQuota : null
     * shareConfigValue : 0
     * outId : 201603111634491381141
     * smallPic : 产品小图地址
     * headerFields : [{"key":"MONTHS","name":"期限","value":"6个月"},{"key":"DIVIDEND_YIELD","name":"预计收益","value":"待定{待定}"},{"key":"MIN_SUBSCRIPTION","name":"起购金额","value":"10000"}]
     * bodyFields : [{"key":"RETURN_CYCLE","name":"收益性质","value":"到期纯利{到期纯利}"},{"key":"PROJECT_GOALS","name":"投资地点","value":"境内{国内},境外{国外}"},{"key":"LOAN_FINANCING","name":"借款融资","value":"能借款融资"},{"key":"INVESTMENT_OBJECT","name":"投资对象","value":"有价证券","value":"等等"}]
     * tailFields : [{"key":"ISSUER","name":"发行商","value":"发行商名称"}]
     * detailFields : [{"key":"PRODUCT_DETAIL","name":"产品详情"}]
     * unitTypeStr : 万元{万元}
     */

    private String annualReturn;
    private int riskValue;
    private int newTemplate;
    /**
     * Primitive long, so an id that the source omits reads 0.
     */
    private long id;
    private String name;
    private int accountStatus;
    private int salesMarketingStatus;
    private String productMarketingCopy;
    private int shareStatus;
    private String productReview;
    /**
     * status, releaseStatus, accountStatus, salesMarketingStatus and shareStatus are separate int
     * codes that each default to 0 when unset, and nothing here relates one to another.
     */
    private int status;
    private int releaseStatus;
    /**
     * A primitive boolean, so it reads false unless set.
     */
    private boolean canReseve;
    private String currencyStr;
    private int property;
    /**
     * A boxed Integer, unlike the int fields around it, so a missing term type stays null;
     * unboxing that null into an int throws NullPointerException.
     */
    private Integer termType;
    /**
     * minAmount is a primitive double (the sample 10000 becomes 10000.0), but minQuota is a boxed
     * Double, which the sample shows as null.
     */
    private double minAmount;
    private Double minQuota;
    private int shareConfigValue;
    private String outId;
    private String smallPic;
    /**
     * The sample text carries a braced part after the main text, and this model keeps the whole
     * string without splitting it.
     */
    private String unitTypeStr;
    /**
     * The header, body and detail lists share ValueModel, while tail uses ValueModel2, so code
     * that treats all four lists alike must allow an Object value in the tail.
     */
    private List<ValueModel> headerFields;
    private List<ValueModel> bodyFields;
    private List<ValueModel2> tailFields;
    /**
     * The detailFields sample entries have no value, so getValue on those elements returns null.
     */
    private List<ValueModel> detailFields;


    public String getAnnualReturn() {
        return annualReturn;
    }

    public void setAnnualReturn(String annualReturn) {
        this.annualReturn = annualReturn;
    }

    public int getRiskValue() {
        return riskValue;
    }

    public void setRiskValue(int riskValue) {
        this.riskValue = riskValue;
    }

    public int getNewTemplate() {
        return newTemplate;
    }

    public void setNewTemplate(int newTemplate) {
        this.newTemplate = newTemplate;
    }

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

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public int getSalesMarketingStatus() {
        return salesMarketingStatus;
    }

    public void setSalesMarketingStatus(int salesMarketingStatus) {
        this.salesMarketingStatus = salesMarketingStatus;
    }

    public String getProductMarketingCopy() {
        return productMarketingCopy;
    }

    public void setProductMarketingCopy(String productMarketingCopy) {
        this.productMarketingCopy = productMarketingCopy;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getProductReview() {
        return productReview;
    }

    public void setProductReview(String productReview) {
        this.productReview = productReview;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(int releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    public boolean isCanReseve() {
        return canReseve;
    }

    public void setCanReseve(boolean canReseve) {
        this.canReseve = canReseve;
    }

    public String getCurrencyStr() {
        return currencyStr;
    }

    public void setCurrencyStr(String currencyStr) {
        this.currencyStr = currencyStr;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public Integer getTermType() {
        return termType;
    }

    public void setTermType(Integer termType) {
        this.termType = termType;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public Double getMinQuota() {
        return minQuota;
    }

    public void setMinQuota(Double minQuota) {
        this.minQuota = minQuota;
    }

    public int getShareConfigValue() {
        return shareConfigValue;
    }

    public void setShareConfigValue(int shareConfigValue) {
        this.shareConfigValue = shareConfigValue;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    /**
     * Returns the stored list itself, not a copy, or null if it was never set.
     */
    public List<ValueModel> getHeaderFields() {
        return headerFields;
    }

    public void setHeaderFields(List<ValueModel> headerFields) {
        this.headerFields = headerFields;
    }

    public List<ValueModel> getBodyFields() {
        return bodyFields;
    }

    public void setBodyFields(List<ValueModel> bodyFields) {
        this.bodyFields = bodyFields;
    }

    public List<ValueModel2> getTailFields() {
        return tailFields;
    }

    public void setTailFields(List<ValueModel2> tailFields) {
        this.tailFields = tailFields;
    }

    public List<ValueModel> getDetailFields() {
        return detailFields;
    }

    public void setDetailFields(List<ValueModel> detailFields) {
        this.detailFields = detailFields;
    }

    public String getUnitTypeStr() {
        return unitTypeStr;
    }

    public void setUnitTypeStr(String unitTypeStr) {
        this.unitTypeStr = unitTypeStr;
    }

    /**
     * Final and static: it cannot be subclassed and needs no outer instance, so it serves as a
     * plain holder for one labeled entry.
     */
    public final static class ValueModel extends Content {
        /**
         * key : MONTHS
         * name : 期限
         * value : 6个月
         */

        private String key;
        private String name;
        /**
         * Holds the text as sent; the sample body values include comma-separated parts with
         * braces, and nothing here splits them.
         */
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * The same shape as ValueModel, except that the value is an Object, so tail entries may carry
     * values that are not text.
     */
    public final static class ValueModel2 extends Content {
        /**
         * key : ISSUER
         * name : 发行商
         * value : 发行商名称
         */

        private String key;
        private String name;
        /**
         * Typed Object, so read it with an instanceof check or String.valueOf rather than an
         * unchecked cast.
         */
        private Object value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
