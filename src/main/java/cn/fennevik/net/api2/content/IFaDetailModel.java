/*
 * Carries the detail record for one financial advisor: identity and contact data, document type
 * and number, source and status codes with companion text, customer and signing counts, a sales
 * total, faName and faMobile, a picture URL and two history lists. Several fields are typed Object
 * or List<?>, so their contents are whatever the supplier put there and need type checks before
 * use. Each accessor stores or returns its field with no validation or copying.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.util.List;

public class IFaDetailModel extends Content {


    /**
     * employeeNo : 合作协议编号
     * name : 理财师名称
     * mobile : 理财师手机号
     * documentNo : 理财师证件号码
     * registerDate : 入职日期
     * source : 入职来源
     * sourceStr : 入职来源名称
     * status : 状态
     * statusStr : 状态描述
     * customerNum : 客户数
     * signedNum : 已签约产品数量
     * totalSignAmount : 销售业绩
     * faName : 所属渠道经理
     * faMobile : 所属渠道经理手机号
     * pictureUrl : 头像地址
     * faId : 理财师id
     * documentType : 证件类型
     * documentTypeStr : 证件类型名称
     * cooperationDate : 合作日期
     * assignedList : 分配明细
     * empDismissionList : 离职记录
     */

    private String employeeNo;
    private String name;
    private String mobile;
    private String documentNo;
    /**
     * registerDate is an Object while cooperationDate is a primitive long, so the two dates arrive
     * in different forms, and only cooperationDate reads 0 when unset.
     */
    private Object registerDate;
    /**
     * source and status are int codes paired with sourceStr and statusStr text. Each pair is set
     * separately, and statusStr is typed Object, not String.
     */
    private int source;
    private String sourceStr;
    private int status;
    private Object statusStr;
    /**
     * These counts are typed Object, so they may hold a Number, a String or null depending on the
     * supplier. Convert them after a type check rather than by a direct cast.
     */
    private Object customerNum;
    private Object signedNum;
    /**
     * Primitive double, so an absent total reads 0.0 and cannot be told apart from a real zero.
     */
    private double totalSignAmount;
    private String faName;
    private String faMobile;
    private String pictureUrl;
    /**
     * A long with no null state: a missing value becomes 0.
     */
    private long faId;
    private int documentType;
    private Object documentTypeStr;
    private long cooperationDate;
    /**
     * Wildcard lists: elements can be read only as Object, and nothing but null can be added, so
     * callers must cast each element.
     */
    private List<?> assignedList;
    private List<?> empDismissionList;

    public String getEmployeeNo() {
        return employeeNo;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public Object getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Object registerDate) {
        this.registerDate = registerDate;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSourceStr() {
        return sourceStr;
    }

    public void setSourceStr(String sourceStr) {
        this.sourceStr = sourceStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(Object statusStr) {
        this.statusStr = statusStr;
    }

    public Object getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(Object customerNum) {
        this.customerNum = customerNum;
    }

    public Object getSignedNum() {
        return signedNum;
    }

    public void setSignedNum(Object signedNum) {
        this.signedNum = signedNum;
    }

    public double getTotalSignAmount() {
        return totalSignAmount;
    }

    public void setTotalSignAmount(double totalSignAmount) {
        this.totalSignAmount = totalSignAmount;
    }

    public Object getFaName() {
        return faName;
    }

    public void setFaName(String faName) {
        this.faName = faName;
    }

    public String getFaMobile() {
        return faMobile;
    }

    public void setFaMobile(String faMobile) {
        this.faMobile = faMobile;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public long getFaId() {
        return faId;
    }

    public void setFaId(long faId) {
        this.faId = faId;
    }

    public int getDocumentType() {
        return documentType;
    }

    public void setDocumentType(int documentType) {
        this.documentType = documentType;
    }

    public Object getDocumentTypeStr() {
        return documentTypeStr;
    }

    public void setDocumentTypeStr(Object documentTypeStr) {
        this.documentTypeStr = documentTypeStr;
    }

    public long getCooperationDate() {
        return cooperationDate;
    }

    public void setCooperationDate(long cooperationDate) {
        this.cooperationDate = cooperationDate;
    }

    /**
     * Returns the stored list itself, so calling remove or clear on the result changes what this
     * model holds.
     */
    public List<?> getAssignedList() {
        return assignedList;
    }

    public void setAssignedList(List<?> assignedList) {
        this.assignedList = assignedList;
    }

    public List<?> getEmpDismissionList() {
        return empDismissionList;
    }

    public void setEmpDismissionList(List<?> empDismissionList) {
        this.empDismissionList = empDismissionList;
    }
}
