/*
 * Holds a set of summary figures, mostly as boxed Double and Integer values plus one String, with
 * plain getters and setters and no computation. Only beatUp is primitive and defaults to 0.0;
 * every other field stays null until set.
 */
package cn.fennevik.net.api2.content;

import cn.fennevik.net.api.content.Content;

public class SummaryModel extends Content {
	private double beatUp;

	private Double commission;

	private Integer reservations;

	/**
	 * The field it uses is declared further down; Java lets methods refer to fields declared later
	 * in the class body.
	 */
	public String getSignAmountStr() {
		return signAmountStr;
	}

	public void setSignAmountStr(String signAmountStr) {
		this.signAmountStr = signAmountStr;
	}

	private Double saleTarget;

	private Double salesAmount;

	/**
	 * Stored as given, not derived from saleTarget and salesAmount; nothing here keeps the three
	 * values consistent.
	 */
	private Double completedPercent;

	private String signAmountStr;

	private Double performance;

	private Double performanceCompletion;

	private Integer reminders;

	public Double getSaleTarget() {
		return saleTarget;
	}

	public void setSaleTarget(Double saleTarget) {
		this.saleTarget = saleTarget;
	}

	public Double getSalesAmount() {
		return salesAmount;
	}

	public void setSalesAmount(Double salesAmount) {
		this.salesAmount = salesAmount;
	}

	public Double getCompletedPercent() {
		return completedPercent;
	}

	public void setCompletedPercent(Double completedPercent) {
		this.completedPercent = completedPercent;
	}

	public Double getPerformance() {
		return performance;
	}

	public void setPerformance(Double performance) {
		this.performance = performance;
	}

	public Double getPerformanceCompletion() {
		return performanceCompletion;
	}

	public void setPerformanceCompletion(Double performanceCompletion) {
		this.performanceCompletion = performanceCompletion;
	}

	public double getBeatUp() {
		return beatUp;
	}

	public void setBeatUp(double beatUp) {
		this.beatUp = beatUp;
	}

	public Double getCommission() {
		return commission;
	}

	public void setCommission(Double commission) {
		this.commission = commission;
	}

	/**
	 * Returns a boxed Integer; unboxing an unset value into an int throws NullPointerException.
	 */
	public Integer getReminders() {
		return reminders;
	}

	public void setReminders(Integer reminders) {
		this.reminders = reminders;
	}

	public Integer getReservations() {
		return reservations;
	}

	public void setReservations(Integer reservations) {
		this.reservations = reservations;
	}
}
