/*
 * Holds the full record for a single product as a plain mutable data object, together with two
 * nested value types for its attached files and its account entries. Every member is a field with
 * a getter that returns it as stored and a setter that overwrites it, with no validation,
 * conversion or other logic. The only links between types are the two list fields, which hold
 * PdfsBean and AccountListBean instances. No call order is required: any field can be read before
 * it is set and then yields the Java default for its type.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.math.BigDecimal;
import java.util.List;


/**
 * Until a setter runs, int fields read as 0, the double reads as 0.0, and every String, Object,
 * BigDecimal and List field reads as null, so a caller cannot tell an unset value from a zero or
 * null that was set on purpose.
 */
public class ProductDetailModel extends Content{



    /**
     * Fields typed as Object accept any value, including a String, a number, a List or a Map, so
     * callers must check the runtime type with instanceof before casting.
     */
    private Object videos;
    /**
     * Stored as int here, while ProductListModel.ProductListDetailBean keeps its id as a long, so
     * moving an id above 2147483647 from the list bean into this field needs a narrowing cast that
     * wraps to a negative number.
     */
    private int id;
    private String name;
    private int property;
    private int source;
    private int categoryProperty;
    private int categoryId;
    private String categoryName;
    /**
     * A double holds the nearest binary value rather than exact decimal digits, so a minimum of
     * 0.1 is not stored exactly, unlike netValue, which is a BigDecimal.
     */
    private double minAmount;
    private String currencyUnit;
    private String term;
    private String annualReturn;
    private String introduction;
    private String productReview;
    private Object productLight;
    /**
     * BigDecimal keeps the exact decimal digits and scale it was given, so 1.50 and 1.5 are
     * different objects here and compareTo, not equals, treats them as the same amount.
     */
    private BigDecimal netValue;
    /**
     * Kept separately from the numeric status below, and neither setter touches the other field,
     * so whoever fills this object must set both to matching values.
     */
    private String statusStr;
    private int status;
    private int releaseStatus;
    private int seq;
    /**
     * currency and currencyStr are independent fields, and currencyUnit is a third one, so
     * changing one leaves the other two unchanged.
     */
    private int currency;
    private String currencyStr;
    private String smallPic;
    private String bigPic;
    private String productMarketingCopy;
    private String riskInformation;
    /**
     * riskLevel, riskValue, riskName and riskLevelName are four separate stored values, with
     * nothing in this class deriving one from another or checking that they agree.
     */
    private int riskLevel;
    private int riskValue;
    private String riskName;
    private Object riskLevelName;
    private int newTemplate;
    private int enableRedirectCfg;
    private Object returnCycle;
    private String returnDate;
    private Object returnAmount;
    private String outId;
    private String no;
    /**
     * Each getter in this class returns the field it reads without copying, so a caller that
     * changes a returned mutable object, such as a List, changes the value this instance holds.
     */
    public Object getVideos() {
        return videos;
    }

    public void setVideos(Object videos) {
        this.videos = videos;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public void setProperty(int property) {
        this.property = property;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getCategoryProperty() {
        return categoryProperty;
    }

    public void setCategoryProperty(int categoryProperty) {
        this.categoryProperty = categoryProperty;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public Object getProductLight() {
        return productLight;
    }

    public void setProductLight(Object productLight) {
        this.productLight = productLight;
    }

    public BigDecimal getNetValue() {
        return netValue;
    }

    public void setNetValue(BigDecimal netValue) {
        this.netValue = netValue;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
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

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getCurrencyStr() {
        return currencyStr;
    }

    public void setCurrencyStr(String currencyStr) {
        this.currencyStr = currencyStr;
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

    public String getRiskInformation() {
        return riskInformation;
    }

    public void setRiskInformation(String riskInformation) {
        this.riskInformation = riskInformation;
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

    public Object getRiskLevelName() {
        return riskLevelName;
    }

    public void setRiskLevelName(Object riskLevelName) {
        this.riskLevelName = riskLevelName;
    }

    public int getNewTemplate() {
        return newTemplate;
    }

    public void setNewTemplate(int newTemplate) {
        this.newTemplate = newTemplate;
    }

    public int getEnableRedirectCfg() {
        return enableRedirectCfg;
    }

    public void setEnableRedirectCfg(int enableRedirectCfg) {
        this.enableRedirectCfg = enableRedirectCfg;
    }

    public Object getReturnCycle() {
        return returnCycle;
    }

    public void setReturnCycle(Object returnCycle) {
        this.returnCycle = returnCycle;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public Object getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(Object returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }



    /**
     * These accessors refer to fields declared further down, which Java allows because field
     * declarations apply to the whole class body whatever their position.
     */
    public int getTermType() {
        return termType;
    }

    public void setTermType(int termType) {
        this.termType = termType;
    }

    public Object getTermTypeStr() {
        return termTypeStr;
    }

    public void setTermTypeStr(Object termTypeStr) {
        this.termTypeStr = termTypeStr;
    }

    public String getReturnCycleStr() {
        return returnCycleStr;
    }

    public void setReturnCycleStr(String returnCycleStr) {
        this.returnCycleStr = returnCycleStr;
    }

    public Object getStatusForReservation() {
        return statusForReservation;
    }

    public void setStatusForReservation(Object statusForReservation) {
        this.statusForReservation = statusForReservation;
    }

    public Object getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(Object shareChannel) {
        this.shareChannel = shareChannel;
    }

    public Object getScope() {
        return scope;
    }

    public void setScope(Object scope) {
        this.scope = scope;
    }

    public Object getSalesMarketingStatus() {
        return salesMarketingStatus;
    }

    public void setSalesMarketingStatus(Object salesMarketingStatus) {
        this.salesMarketingStatus = salesMarketingStatus;
    }

    public Object getRateRange() {
        return rateRange;
    }

    public void setRateRange(Object rateRange) {
        this.rateRange = rateRange;
    }

    public Object getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }

    /**
     * termType and termTypeStr are also unlinked, and here termTypeStr is an Object while the list
     * bean types the same name as a String, so copying between the two needs a cast or a
     * conversion.
     */
    private int termType;
    private Object termTypeStr;
    private String returnCycleStr;
    private Object statusForReservation;
    private Object shareChannel;
    private Object scope;
    private Object salesMarketingStatus;
    private Object rateRange;
    private Object customFields;


    private Object announcements;

    public Object getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(Object announcements) {
        this.announcements = announcements;
    }

    /**
     * Each list is kept as the exact reference passed to its setter, so later changes made through
     * that reference show up here, and a null list stays null rather than becoming an empty list.
     */
    private List<PdfsBean> pdfs;
    private List<AccountListBean> accountList;

    /**
     * Returns null until setPdfs has run, so callers that iterate over the result need a null
     * check first.
     */
    public List<PdfsBean> getPdfs() {
        return pdfs;
    }

    public void setPdfs(List<PdfsBean> pdfs) {
        this.pdfs = pdfs;
    }

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountListBean> accountList) {
        this.accountList = accountList;
    }

    /**
     * Declared static, so an instance needs no enclosing ProductDetailModel and is created as new
     * ProductDetailModel.PdfsBean(); like the outer class it extends Content.
     */
    public static class PdfsBean  extends Content{

        private String fileUrl;
        private String fileName;
        /**
         * snapFile and fileType are typed as Object, while fileUrl and fileName are Strings, so
         * only the last two can be used as text without a type check.
         */
        private Object snapFile;
        private Object fileType;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Object getSnapFile() {
            return snapFile;
        }

        public void setSnapFile(Object snapFile) {
            this.snapFile = snapFile;
        }

        public Object getFileType() {
            return fileType;
        }

        public void setFileType(Object fileType) {
            this.fileType = fileType;
        }
    }

    /**
     * Also a static nested type, independent of any outer instance, and nothing here limits how
     * many entries the accountList holds or whether they repeat.
     */
    public static class AccountListBean extends Content {

        private String accountName;
        private String bankName;
        /**
         * Held as a String, so an account number keeps any leading zeros and any length, which a
         * numeric field would drop or overflow.
         */
        private String accountNo;
        private String memo;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
