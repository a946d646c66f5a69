/*
 * Holds a recurring money entry (name, cycle, amount, category, member and a timestamp range)
 * together with an effective range that the cycle derives from the timestamp range. The
 * constructor rejects a non-positive amount before it stores anything. Equality and hashing use
 * only the id, so records with the same id are equal whatever their other fields hold.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.io.Serializable;
import java.security.InvalidParameterException;

public class FixedRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String id;

	private String name;

	private Cycle cycle;

	private long money;

	private String category;

	private String member;

	private TimestampRange timestampRange;

	private TimestampRange effectiveRange;

	protected FixedRecord(String id, String name, Cycle cycle,
			TimestampRange timestampRange, long money, String category,
			String member) {
		// Zero or negative money throws InvalidParameterException, so no record is built with such
		// an amount.
		if (money <= 0) {
			throw new InvalidParameterException("money must > 0");
		}
		this.id = id;
		this.name = name;
		this.cycle = cycle;
		this.money = money;
		this.category = category;
		this.member = member;
		this.timestampRange = timestampRange;
		// effectiveRange is computed here and again by setCycle and setTimestampRange.
		effectiveRange = cycle.getEffectiveRange(timestampRange);
	}

	/**
	 * Compares ids only, which matches hashCode and keeps hash-based collections consistent.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FixedRecord)) {
			return false;
		} else {
			return id.equals(((FixedRecord) o).getId());
		}

	}

	public String getCategory() {
		return category;
	}

	public Cycle getCycle() {
		return cycle;
	}

	public TimestampRange getEffectiveRange() {
		return effectiveRange;
	}

	public String getId() {
		return id;
	}

	public String getMember() {
		return member;
	}

	public long getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public TimestampRange getTimestampRange() {
		return timestampRange;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	public void setCategory(String category) {
		this.category = category;
	}

	/**
	 * The new cycle is applied at once to the current timestampRange.
	 */
	public void setCycle(Cycle cycle) {
		this.cycle = cycle;
		effectiveRange = cycle.getEffectiveRange(timestampRange);
	}

	public void setMember(String member) {
		this.member = member;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The new range is passed through the current cycle, so the effective range follows it.
	 */
	public void setTimestampRange(TimestampRange timestampRange) {
		this.timestampRange = timestampRange;
		effectiveRange = cycle.getEffectiveRange(timestampRange);
	}
}
