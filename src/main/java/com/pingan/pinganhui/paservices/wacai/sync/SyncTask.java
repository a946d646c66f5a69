/*
 * Holds the ids that one sync run must upload, grouped by data kind and by add, update or delete,
 * plus the record ids whose images are new. A Builder collects the sets, and create() copies each
 * one into a fresh HashSet, so the task never shares a set with the code that built it. Any set
 * not given to the builder starts empty, not null.
 */
package com.pingan.pinganhui.paservices.wacai.sync;

import java.util.HashSet;
import java.util.Set;

/**
 * 一次同步要上送的内容：各类数据待上传的新增、修改、删除的id，以及待上传图片的记录id。
 * 各集合在创建时复制，之后可以合并（SyncService）和删减（SyncWorker）。
 */
final class SyncTask
{
	/**
	 * The user this task belongs to, taken from the builder as is, with no null check.
	 */
	final String			uid;
	final Set<String>	newImageRecordIds;
	/**
	 * Each data kind has an add, an update and a delete set. Nothing here keeps an id out of two
	 * sets of the same kind, so any such rule must be kept by the callers.
	 */
	final Set<String>	accountRecordAddIds;
	final Set<String>	accountRecordUpdateIds;
	final Set<String>	accountRecordDeleteIds;
	final Set<String>	fixedRecordAddIds;
	final Set<String>	fixedRecordUpdateIds;
	final Set<String>	fixedRecordDeleteIds;
	final Set<String>	expenseCategoryAddIds;
	final Set<String>	expenseCategoryUpdateIds;
	final Set<String>	expenseCategoryDeleteIds;
	final Set<String>	incomeCategoryAddIds;
	final Set<String>	incomeCategoryUpdateIds;
	final Set<String>	incomeCategoryDeleteIds;
	final Set<String>	memberAddIds;
	final Set<String>	memberUpdateIds;
	final Set<String>	memberDeleteIds;

	/**
	 * The constructor copies the builder's sets instead of keeping them. This lets SyncService and
	 * SyncWorker add to and remove from the task without touching the caller's sets, and later
	 * changes to those sets do not reach the task. A null set given to the builder makes the
	 * HashSet copy throw NullPointerException here.
	 */
	private SyncTask(Builder builder)
	{
		this.uid = builder.uid;
		this.newImageRecordIds = new HashSet<String>(builder.newImageRecordIds);
		this.accountRecordAddIds = new HashSet<String>(builder.accountRecordAddIds);
		this.accountRecordUpdateIds = new HashSet<String>(builder.accountRecordUpdateIds);
		this.accountRecordDeleteIds = new HashSet<String>(builder.accountRecordDeleteIds);
		this.fixedRecordAddIds = new HashSet<String>(builder.fixedRecordAddIds);
		this.fixedRecordUpdateIds = new HashSet<String>(builder.fixedRecordUpdateIds);
		this.fixedRecordDeleteIds = new HashSet<String>(builder.fixedRecordDeleteIds);
		this.expenseCategoryAddIds = new HashSet<String>(builder.expenseCategoryAddIds);
		this.expenseCategoryUpdateIds = new HashSet<String>(builder.expenseCategoryUpdateIds);
		this.expenseCategoryDeleteIds = new HashSet<String>(builder.expenseCategoryDeleteIds);
		this.incomeCategoryAddIds = new HashSet<String>(builder.incomeCategoryAddIds);
		this.incomeCategoryUpdateIds = new HashSet<String>(builder.incomeCategoryUpdateIds);
		this.incomeCategoryDeleteIds = new HashSet<String>(builder.incomeCategoryDeleteIds);
		this.memberAddIds = new HashSet<String>(builder.memberAddIds);
		this.memberUpdateIds = new HashSet<String>(builder.memberUpdateIds);
		this.memberDeleteIds = new HashSet<String>(builder.memberDeleteIds);
	}

	/**
	 * Collects the sets for one task: uid is fixed when the builder is created, and every set is
	 * optional.
	 */
	static class Builder
	{
		private final String		uid;
		/**
		 * Defaults to an empty set, so a kind the caller never sets is copied as empty.
		 */
		private Set<String>		newImageRecordIds = new HashSet<String>();
		private Set<String>		accountRecordAddIds = new HashSet<String>();
		private Set<String>		accountRecordUpdateIds = new HashSet<String>();
		private Set<String>		accountRecordDeleteIds = new HashSet<String>();
		private Set<String>		fixedRecordAddIds = new HashSet<String>();
		private Set<String>		fixedRecordUpdateIds = new HashSet<String>();
		private Set<String>		fixedRecordDeleteIds = new HashSet<String>();
		private Set<String>		expenseCategoryAddIds = new HashSet<String>();
		private Set<String>		expenseCategoryUpdateIds = new HashSet<String>();
		private Set<String>		expenseCategoryDeleteIds = new HashSet<String>();
		private Set<String>		incomeCategoryAddIds = new HashSet<String>();
		private Set<String>		incomeCategoryUpdateIds = new HashSet<String>();
		private Set<String>		incomeCategoryDeleteIds = new HashSet<String>();
		private Set<String>		memberAddIds = new HashSet<String>();
		private Set<String>		memberUpdateIds = new HashSet<String>();
		private Set<String>		memberDeleteIds = new HashSet<String>();

		Builder(String uid)
		{
			this.uid = uid;
		}

		/**
		 * Like every setter here, it keeps a reference to the caller's set rather than a copy.
		 * Changes made to that set before create() appear in the task, and changes made after do
		 * not. Returns this for chaining.
		 */
		Builder newImageRecordIds(Set<String> ids)
		{
			this.newImageRecordIds = ids;
			return this;
		}

		Builder accountRecordAddIds(Set<String> ids)
		{
			this.accountRecordAddIds = ids;
			return this;
		}

		Builder accountRecordUpdateIds(Set<String> ids)
		{
			this.accountRecordUpdateIds = ids;
			return this;
		}

		Builder accountRecordDeleteIds(Set<String> ids)
		{
			this.accountRecordDeleteIds = ids;
			return this;
		}

		Builder fixedRecordAddIds(Set<String> ids)
		{
			this.fixedRecordAddIds = ids;
			return this;
		}

		Builder fixedRecordUpdateIds(Set<String> ids)
		{
			this.fixedRecordUpdateIds = ids;
			return this;
		}

		Builder fixedRecordDeleteIds(Set<String> ids)
		{
			this.fixedRecordDeleteIds = ids;
			return this;
		}

		Builder expenseCategoryAddIds(Set<String> ids)
		{
			this.expenseCategoryAddIds = ids;
			return this;
		}

		Builder expenseCategoryUpdateIds(Set<String> ids)
		{
			this.expenseCategoryUpdateIds = ids;
			return this;
		}

		Builder expenseCategoryDeleteIds(Set<String> ids)
		{
			this.expenseCategoryDeleteIds = ids;
			return this;
		}

		Builder incomeCategoryAddIds(Set<String> ids)
		{
			this.incomeCategoryAddIds = ids;
			return this;
		}

		Builder incomeCategoryUpdateIds(Set<String> ids)
		{
			this.incomeCategoryUpdateIds = ids;
			return this;
		}

		Builder incomeCategoryDeleteIds(Set<String> ids)
		{
			this.incomeCategoryDeleteIds = ids;
			return this;
		}

		Builder memberAddIds(Set<String> ids)
		{
			this.memberAddIds = ids;
			return this;
		}

		Builder memberUpdateIds(Set<String> ids)
		{
			this.memberUpdateIds = ids;
			return this;
		}

		Builder memberDeleteIds(Set<String> ids)
		{
			this.memberDeleteIds = ids;
			return this;
		}

		/**
		 * Each call copies the current sets again, so one builder can produce several tasks that
		 * share no sets with one another.
		 */
		SyncTask create()
		{
			return new SyncTask(this);
		}
	}
}
