/*
 * Value holder for one row of the expense PK comparison: a text label and four double values. It
 * is set and read through plain accessors, with no checks or derived values, so whatever a builder
 * stores is returned unchanged.
 */
package com.pingan.pinganhui.paservices.wacai;

final class ExpensePkStats {
    ExpensePkStats(ExpensePkActivity activity) {
	this.activity = activity;
    }

    public final double getFirstValue() {
	return firstValue;
    }

    public final void setFirstValue(double firstValue) {
	this.firstValue = firstValue;
    }

    public final void setLabel(String label) {
	this.label = label;
    }
    public final double getSecondValue() {
	return secondValue;
    }

    public final void setSecondValue(double secondValue) {
	this.secondValue = secondValue;
    }

    public final double getThirdValue() {
	return thirdValue;
    }

    public final void setThirdValue(double thirdValue) {
	this.thirdValue = thirdValue;
    }

    public final double getFourthValue() {
	return fourthValue;
    }

    public final void setFourthValue(double fourthValue) {
	this.fourthValue = fourthValue;
    }

    public final String getLabel() {
	return label;
    }

    final ExpensePkActivity activity;
    /**
     * The doubles start at 0.0 and the label at null, so a row read before its setters run gives
     * zeros and no label.
     */
    private double firstValue;
    private double secondValue;
    private double thirdValue;
    private double fourthValue;
    private String label;
}
