/*
 * Holds a set of reservation records together with overall totals, as a plain data object. The
 * outer model carries an aggregate amount, a count and a list of ReservationsBean rows, and each
 * row carries one reservation's customer, product, advisor, amount, date and follow-up values.
 * Each method only reads or writes its own field, with no validation, computation or cross-field
 * checks. Totals and list contents therefore agree only if whoever fills the object makes them
 * agree.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

import java.math.BigDecimal;
import java.util.List;

public class ReservationModel extends Content {
	/**
	 * Held as BigDecimal so the amount keeps exact decimal digits; it is null until set, since no
	 * default is assigned.
	 */
	private BigDecimal totalAmount;
	/**
	 * Set independently of the list, so it need not equal reservations.size(), for example when
	 * the list holds only part of a larger result; it reads 0 when never set.
	 */
	private int totalCount;
	/**
	 * Null until setReservations runs, so code that iterates must handle null as well as an empty
	 * list.
	 */
	private List<ReservationsBean> reservations;

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<ReservationsBean> getReservations() {
		return reservations;
	}

	/**
	 * Stores the caller's list reference as is, so later changes made through that reference show
	 * up in getReservations.
	 */
	public void setReservations(List<ReservationsBean> reservations) {
		this.reservations = reservations;
	}

	/**
	 * Static nested class, so rows can be created without an outer ReservationModel instance.
	 * Fields typed Object accept any value type, so readers must check with instanceof or cast
	 * before use, and a wrong cast throws ClassCastException.
	 */
	public static class ReservationsBean {
		private int repayPlanStatus;
		private String no;
		/**
		 * Primitive long, so it reads 0 when never set, unlike the boxed Long date fields below,
		 * which stay null.
		 */
		private long createTime;
		private String productName;
		/**
		 * Text form kept apart from reservationAmount; setting one never updates the other.
		 */
		private String reservationAmountStr;
		/**
		 * Boxed Long, so it may be null; assigning getReservationDate() to a long unboxes it and
		 * throws NullPointerException when unset. The same holds for performanceDate, valueDate
		 * and expiryDate.
		 */
		private Long reservationDate;
		private String customerName;
		private String mobile;
		private Object documentNo;
		private Object customerRiskResult;
		private Object customerTag;
		private Object memo;
		private Object statusStr;
		private String advisorName;
		private Object advisorMobile;
		private String deptCode;
		private Object deptName;
		private Object ifaName;
		private Object ifaMobile;
		/**
		 * Separate from signAmount; no code keeps the text and BigDecimal forms in step.
		 */
		private String signAmountStr;
		private Long performanceDate;
		private Object contractNo;
		/**
		 * Unlike the other date fields it is held as a String, so its format is whatever the
		 * setter was given.
		 */
		private String payDate;
		private Long valueDate;
		private Long expiryDate;
		private BigDecimal expectedReturn;
		private Object exchangeRate;
		private Object convertedIntoRMB;
		private Object reVisitFuncStr;
		private Object reVisitResultStr;
		/**
		 * Primitive int ids read 0 when never set, so 0 cannot be told apart from a missing value;
		 * the same holds for the other int fields in this row.
		 */
		private int id;
		private int entId;
		private int faId;
		/**
		 * Typed Object while faId is int, so these two id fields can hold different value types.
		 */
		private Object ifaId;
		private int status;
		private Object independent;
		private int productId;
		private int customerId;
		private int currency;
		private int categoryProperty;
		private Object signDate;
		private Object contractCode;
		/**
		 * Held as double, so arithmetic on it is binary floating point: 0.1 + 0.2 gives
		 * 0.30000000000000004, whereas the BigDecimal signAmount keeps exact decimals.
		 */
		private double reservationAmount;
		private BigDecimal signAmount;
		private int reserveSource;
		private Object reserveSourceStr;
		private Object signAmountForeignCurrency;
		private Object parentCode;
		private Object reVisitFunc;
		private Object reVisitResult;
		private int investorId;
		private Object rejectReason;
		private String currentUnit;
		/**
		 * Kept as free text; nothing here parses or checks it.
		 */
		private String term;

		public int getRepayPlanStatus() {
			return repayPlanStatus;
		}

		public void setRepayPlanStatus(int repayPlanStatus) {
			this.repayPlanStatus = repayPlanStatus;
		}

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}

		public long getCreateTime() {
			return createTime;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getReservationAmountStr() {
			return reservationAmountStr;
		}

		public void setReservationAmountStr(String reservationAmountStr) {
			this.reservationAmountStr = reservationAmountStr;
		}

		/**
		 * Returns the boxed value, which is null when the date was never set.
		 */
		public Long getReservationDate() {
			return reservationDate;
		}

		public void setReservationDate(Long reservationDate) {
			this.reservationDate = reservationDate;
		}

		public String getCustomerName() {
			return customerName;
		}

		public void setCustomerName(String customerName) {
			this.customerName = customerName;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public Object getDocumentNo() {
			return documentNo;
		}

		public void setDocumentNo(Object documentNo) {
			this.documentNo = documentNo;
		}

		public Object getCustomerRiskResult() {
			return customerRiskResult;
		}

		public void setCustomerRiskResult(Object customerRiskResult) {
			this.customerRiskResult = customerRiskResult;
		}

		public Object getCustomerTag() {
			return customerTag;
		}

		public void setCustomerTag(Object customerTag) {
			this.customerTag = customerTag;
		}

		public Object getMemo() {
			return memo;
		}

		public void setMemo(Object memo) {
			this.memo = memo;
		}

		public Object getStatusStr() {
			return statusStr;
		}

		public void setStatusStr(Object statusStr) {
			this.statusStr = statusStr;
		}

		public String getAdvisorName() {
			return advisorName;
		}

		public void setAdvisorName(String advisorName) {
			this.advisorName = advisorName;
		}

		public Object getAdvisorMobile() {
			return advisorMobile;
		}

		public void setAdvisorMobile(Object advisorMobile) {
			this.advisorMobile = advisorMobile;
		}

		public String getDeptCode() {
			return deptCode;
		}

		public void setDeptCode(String deptCode) {
			this.deptCode = deptCode;
		}

		public Object getDeptName() {
			return deptName;
		}

		public void setDeptName(Object deptName) {
			this.deptName = deptName;
		}

		public Object getIfaName() {
			return ifaName;
		}

		public void setIfaName(Object ifaName) {
			this.ifaName = ifaName;
		}

		public Object getIfaMobile() {
			return ifaMobile;
		}

		public void setIfaMobile(Object ifaMobile) {
			this.ifaMobile = ifaMobile;
		}

		public String getSignAmountStr() {
			return signAmountStr;
		}

		public void setSignAmountStr(String signAmountStr) {
			this.signAmountStr = signAmountStr;
		}

		public Long getPerformanceDate() {
			return performanceDate;
		}

		public void setPerformanceDate(Long performanceDate) {
			this.performanceDate = performanceDate;
		}

		public Object getContractNo() {
			return contractNo;
		}

		public void setContractNo(Object contractNo) {
			this.contractNo = contractNo;
		}

		public String getPayDate() {
			return payDate;
		}

		public void setPayDate(String payDate) {
			this.payDate = payDate;
		}

		public Long getValueDate() {
			return valueDate;
		}

		public void setValueDate(Long valueDate) {
			this.valueDate = valueDate;
		}

		public Long getExpiryDate() {
			return expiryDate;
		}

		public void setExpiryDate(Long expiryDate) {
			this.expiryDate = expiryDate;
		}

		public BigDecimal getExpectedReturn() {
			return expectedReturn;
		}

		public void setExpectedReturn(BigDecimal expectedReturn) {
			this.expectedReturn = expectedReturn;
		}

		public Object getExchangeRate() {
			return exchangeRate;
		}

		public void setExchangeRate(Object exchangeRate) {
			this.exchangeRate = exchangeRate;
		}

		public Object getConvertedIntoRMB() {
			return convertedIntoRMB;
		}

		public void setConvertedIntoRMB(Object convertedIntoRMB) {
			this.convertedIntoRMB = convertedIntoRMB;
		}

		public Object getReVisitFuncStr() {
			return reVisitFuncStr;
		}

		public void setReVisitFuncStr(Object reVisitFuncStr) {
			this.reVisitFuncStr = reVisitFuncStr;
		}

		public Object getReVisitResultStr() {
			return reVisitResultStr;
		}

		public void setReVisitResultStr(Object reVisitResultStr) {
			this.reVisitResultStr = reVisitResultStr;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getEntId() {
			return entId;
		}

		public void setEntId(int entId) {
			this.entId = entId;
		}

		public int getFaId() {
			return faId;
		}

		public void setFaId(int faId) {
			this.faId = faId;
		}

		public Object getIfaId() {
			return ifaId;
		}

		public void setIfaId(Object ifaId) {
			this.ifaId = ifaId;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public Object getIndependent() {
			return independent;
		}

		public void setIndependent(Object independent) {
			this.independent = independent;
		}

		public int getProductId() {
			return productId;
		}

		public void setProductId(int productId) {
			this.productId = productId;
		}

		public int getCustomerId() {
			return customerId;
		}

		public void setCustomerId(int customerId) {
			this.customerId = customerId;
		}

		public int getCurrency() {
			return currency;
		}

		public void setCurrency(int currency) {
			this.currency = currency;
		}

		public int getCategoryProperty() {
			return categoryProperty;
		}

		public void setCategoryProperty(int categoryProperty) {
			this.categoryProperty = categoryProperty;
		}

		public Object getSignDate() {
			return signDate;
		}

		public void setSignDate(Object signDate) {
			this.signDate = signDate;
		}

		public Object getContractCode() {
			return contractCode;
		}

		public void setContractCode(Object contractCode) {
			this.contractCode = contractCode;
		}

		/**
		 * Returns the primitive, so an unset amount comes back as 0.0, the same as an explicit
		 * zero.
		 */
		public double getReservationAmount() {
			return reservationAmount;
		}

		public void setReservationAmount(double reservationAmount) {
			this.reservationAmount = reservationAmount;
		}

		/**
		 * May return null, unlike getReservationAmount, so guard before calling BigDecimal methods
		 * on the result.
		 */
		public BigDecimal getSignAmount() {
			return signAmount;
		}

		public void setSignAmount(BigDecimal signAmount) {
			this.signAmount = signAmount;
		}

		public int getReserveSource() {
			return reserveSource;
		}

		public void setReserveSource(int reserveSource) {
			this.reserveSource = reserveSource;
		}

		public Object getReserveSourceStr() {
			return reserveSourceStr;
		}

		public void setReserveSourceStr(Object reserveSourceStr) {
			this.reserveSourceStr = reserveSourceStr;
		}

		public Object getSignAmountForeignCurrency() {
			return signAmountForeignCurrency;
		}

		public void setSignAmountForeignCurrency(Object signAmountForeignCurrency) {
			this.signAmountForeignCurrency = signAmountForeignCurrency;
		}

		public Object getParentCode() {
			return parentCode;
		}

		public void setParentCode(Object parentCode) {
			this.parentCode = parentCode;
		}

		public Object getReVisitFunc() {
			return reVisitFunc;
		}

		public void setReVisitFunc(Object reVisitFunc) {
			this.reVisitFunc = reVisitFunc;
		}

		public Object getReVisitResult() {
			return reVisitResult;
		}

		public void setReVisitResult(Object reVisitResult) {
			this.reVisitResult = reVisitResult;
		}

		public int getInvestorId() {
			return investorId;
		}

		public void setInvestorId(int investorId) {
			this.investorId = investorId;
		}

		public Object getRejectReason() {
			return rejectReason;
		}

		public void setRejectReason(Object rejectReason) {
			this.rejectReason = rejectReason;
		}

		public String getCurrentUnit() {
			return currentUnit;
		}

		public void setCurrentUnit(String currentUnit) {
			this.currentUnit = currentUnit;
		}

		public String getTerm() {
			return term;
		}

		public void setTerm(String term) {
			this.term = term;
		}
	}
}
