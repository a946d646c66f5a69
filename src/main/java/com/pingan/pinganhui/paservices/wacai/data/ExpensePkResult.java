/*
 * Plain data holder for an expense comparison response: status fields, the user's income level and
 * overPercent, the level descriptions, the user's own per-category expenses and the same breakdown
 * for each income level. Every field has a getter and a setter and there is no logic; the nested
 * types are static, so they can be created without an outer instance.
 */
package com.pingan.pinganhui.paservices.wacai.data;

import java.util.List;
import java.util.Map;

/**
 * 支出PK的结果：我的各类支出，以及各收入等级用户的各类支出
 */
public class ExpensePkResult {

	private String message;
	/**
	 * statusCode is text, so compare it with equals rather than as a number.
	 */
	private String statusCode;
	private int incomeLevel;
	private double overPercent;
	/**
	 * The lists and the map stay null until their setters run; nothing here creates empty
	 * defaults.
	 */
	private List<IncomeLevelBean> incomeLevelList;
	private List<ExpenseBean> myselfExpenseList;
	/**
	 * 键为"level_1"到"level_5"
	 */
	private Map<String, List<ExpenseBean>> allLevelExpense;

	/**
	 * 某一类别的支出金额和占比
	 */
	public static class ExpenseBean {
		private String category;
		private double amount;
		private double percent;

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public double getAmount() {
			return amount;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public double getPercent() {
			return percent;
		}

		public void setPercent(double percent) {
			this.percent = percent;
		}
	}

	/**
	 * 收入等级及其区间说明
	 */
	public static class IncomeLevelBean {
		/**
		 * level is an int while allLevelExpense keys are strings, so looking up a level's expenses
		 * needs "level_" + level.
		 */
		private int level;
		private String range;

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getRange() {
			return range;
		}

		public void setRange(String range) {
			this.range = range;
		}
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public int getIncomeLevel() {
		return incomeLevel;
	}

	public void setIncomeLevel(int incomeLevel) {
		this.incomeLevel = incomeLevel;
	}

	public double getOverPercent() {
		return overPercent;
	}

	public void setOverPercent(double overPercent) {
		this.overPercent = overPercent;
	}

	public List<IncomeLevelBean> getIncomeLevelList() {
		return incomeLevelList;
	}

	public void setIncomeLevelList(List<IncomeLevelBean> incomeLevelList) {
		this.incomeLevelList = incomeLevelList;
	}

	public List<ExpenseBean> getMyselfExpenseList() {
		return myselfExpenseList;
	}

	public void setMyselfExpenseList(List<ExpenseBean> myselfExpenseList) {
		this.myselfExpenseList = myselfExpenseList;
	}

	public Map<String, List<ExpenseBean>> getAllLevelExpense() {
		return allLevelExpense;
	}

	public void setAllLevelExpense(Map<String, List<ExpenseBean>> allLevelExpense) {
		this.allLevelExpense = allLevelExpense;
	}
}
