/*
 * Account record for a transfer; the constructor fixes its category to a constant string after the
 * base constructor runs.
 */
package com.pingan.pinganhui.paservices.wacai.data;

public class TransferRecord extends AccountRecord {

	private static final long serialVersionUID = 1L;

	public TransferRecord(String id, long money, long timestamp) {
		super(id, money, timestamp);
		setCategory("转账");
	}
}
