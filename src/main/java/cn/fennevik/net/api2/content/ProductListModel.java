/*
 * Holds a list of product summaries, with each entry stored as a ProductListDetailBean, a mutable
 * data object with a getter and a setter per field. The outer type only wraps the list, and the
 * entry type carries summary fields plus a boolean selection flag that callers can toggle on any
 * entry. No method computes or checks anything, so any consistency between related fields depends
 * on whoever fills them.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.math.BigDecimal;
import java.util.List;


/**
 * extends Content, so a ProductListModel can be passed anywhere a Content is expected.
 */
public class ProductListModel extends Content {

    /**
     * null until setList runs, and setList stores the caller's list reference as is, so adding to
     * or removing from that list afterwards also changes what getList returns.
     */
    private List<ProductListDetailBean> list;

    public List<ProductListDetailBean> getList() {
        return list;
    }

    public void setList(List<ProductListDetailBean> list) {
        this.list = list;
    }

    /**
     * Static nested type that needs no outer ProductListModel instance, created as new
     * ProductListModel.ProductListDetailBean(); many of its fields share names with
     * ProductDetailModel but some have different types.
     */
    public static class ProductListDetailBean extends Content{

        /**
         * A long, so ids up to 9223372036854775807 fit, unlike the int id in ProductDetailModel.
         */
        private long id;
        private String name;
        private int categoryProperty;
        /**
         * As a double this minimum is an approximation, while netValue keeps exact decimal digits
         * as a BigDecimal.
         */
        private double minAmount;
        private String currencyUnit;
        private String term;
        private String annualReturn;
        private String introduction;
        private String productReview;
        private BigDecimal netValue;
        private int status;
        private String productCategoryName;
        private int riskLevel;
        private int riskValue;
        private String riskName;
        private int termType;
        /**
         * Typed int here but Object in ProductDetailModel, so an unset value reads as 0 in this
         * bean and as null in the detail model.
         */
        private int returnCycle;
        private String returnDate;
        /**
         * A String here, where ProductDetailModel types the same name as Object, so no arithmetic
         * can be done on it without parsing first.
         */
        private String returnAmount;
        private String termTypeStr;
        private String returnCycleStr;
        private int newTemplate;
        private String smallPic;
        private String bigPic;
        private String productMarketingCopy;
        /**
         * Starts as false for every new entry and is the only field that selection code needs to
         * change.
         */
        private boolean isSelect;

        /**
         * Held as a String, so whatever date format it was given is kept unparsed and unchecked.
         */
        private String netValueDate;

        private String outId;

        public String getOutId() {
            return outId;
        }

        public void setOutId(String outId) {
            this.outId = outId;
        }





        /**
         * Named so that, under the JavaBeans convention, the boolean property is called select,
         * and the getter is isSelect rather than getIsSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Assigns without this., which works because the parameter is named select and so does not
         * hide the isSelect field.
         */
        public void setSelect(boolean select) {
            isSelect = select;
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

        public int getCategoryProperty() {
            return categoryProperty;
        }

        public void setCategoryProperty(int categoryProperty) {
            this.categoryProperty = categoryProperty;
        }

        public double getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(double minAmount) {
            this.minAmount = minAmount;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public String getAnnualReturn() {
            return annualReturn;
        }

        public void setAnnualReturn(String annualReturn) {
            this.annualReturn = annualReturn;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getProductReview() {
            return productReview;
        }

        public void setProductReview(String productReview) {
            this.productReview = productReview;
        }

        public BigDecimal getNetValue() {
            return netValue;
        }

        public void setNetValue(BigDecimal netValue) {
            this.netValue = netValue;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public String getBigPic() {
            return bigPic;
        }

        public void setBigPic(String bigPic) {
            this.bigPic = bigPic;
        }

        public String getProductMarketingCopy() {
            return productMarketingCopy;
        }

        public void setProductMarketingCopy(String productMarketingCopy) {
            this.productMarketingCopy = productMarketingCopy;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        /**
         * Stored under productCategoryName, while ProductDetailModel uses categoryName, so mapping
         * between the two models has to pair these names explicitly.
         */
        public String getProductCategoryName() {
            return productCategoryName;
        }

        public void setProductCategoryName(String productCategoryName) {
            this.productCategoryName = productCategoryName;
        }

        public int getRiskLevel() {
            return riskLevel;
        }

        public void setRiskLevel(int riskLevel) {
            this.riskLevel = riskLevel;
        }

        public int getRiskValue() {
            return riskValue;
        }

        public void setRiskValue(int riskValue) {
            this.riskValue = riskValue;
        }

        public String getRiskName() {
            return riskName;
        }

        public void setRiskName(String riskName) {
            this.riskName = riskName;
        }

        public int getTermType() {
            return termType;
        }

        public void setTermType(int termType) {
            this.termType = termType;
        }

        public int getReturnCycle() {
            return returnCycle;
        }

        public void setReturnCycle(int returnCycle) {
            this.returnCycle = returnCycle;
        }

        public String getReturnDate() {
            return returnDate;
        }

        public void setReturnDate(String returnDate) {
            this.returnDate = returnDate;
        }

        public String getReturnAmount() {
            return returnAmount;
        }

        public void setReturnAmount(String returnAmount) {
            this.returnAmount = returnAmount;
        }

        public String getTermTypeStr() {
            return termTypeStr;
        }

        public void setTermTypeStr(String termTypeStr) {
            this.termTypeStr = termTypeStr;
        }

        public String getReturnCycleStr() {
            return returnCycleStr;
        }

        public void setReturnCycleStr(String returnCycleStr) {
            this.returnCycleStr = returnCycleStr;
        }

        public int getNewTemplate() {
            return newTemplate;
        }

        public void setNewTemplate(int newTemplate) {
            this.newTemplate = newTemplate;
        }

        /**
         * Returns the date string exactly as set, or null if setNetValueDate has not run, and it
         * is not linked to netValue, so the two can be updated independently.
         */
        public String getNetValueDate() {
            return netValueDate;
        }

        public void setNetValueDate(String netValueDate) {
            this.netValueDate = netValueDate;
        }
    }
}
