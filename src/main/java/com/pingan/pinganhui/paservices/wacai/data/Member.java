/*
 * Named member identified by id, with a default flag that starts false and changes only through
 * setDefault. Equality and hash code depend on id alone, so renaming a member keeps its identity
 * in sets and maps.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.io.Serializable;

public class Member implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private boolean defaultFlag = false;

	private String name;

	public Member(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Member)) {
			return false;
		} else {
			return id.equals(((Member) o).getId());
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	public boolean isDefault() {
		return defaultFlag;
	}

	public void setDefault(boolean flag) {
		this.defaultFlag = flag;
	}

	public void setName(String name) {
		this.name = name;
	}
}
