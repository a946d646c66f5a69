/*
 * Serializable product record that ComparatorProduct sorts; equals and hashCode treat productId as
 * its only identity.
 */
package com.pingan.pinganhui.bean;

import java.io.Serializable;

public class ProductBean  implements Serializable{
	
	@Override
	public boolean equals(Object o) {
		if(o instanceof ProductBean){
			ProductBean p = (ProductBean)o;
			// Two products with the same productId are equal even when every other field differs;
			// any other type falls back to Object identity.
			return productId == p.productId;
		}
		return super.equals(o);
	}
	
	@Override
	public int hashCode() {
		// Consistent with equals, since equal productIds give equal hashes.
		return productId;
	}
	private static final long serialVersionUID = -7060210544600464481L;
	public int id;
	public int productId;
	public String name;
	public int type;
	public String area;
	public double rate;
	public int period2;
	public String period;
	public int bankId;
	public String start;
	public String end;
	public int currency;
	public int amount;
	public int status;
	public boolean isSelected = false;
	private int code;
	public String startTime; //开售时间
	public String endTime; //停售时间
	
	public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
}
