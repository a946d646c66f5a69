/*
 * Base type for image jobs that TaskRunner removes from its executor's queue and runs through
 * execute; tasks with equal taskId strings are equal and share a hash code, so collections that
 * use equals treat them as one.
 */
package com.pingan.common.imagecache;

/**
 * 图片加载具体任务的抽象类，其实现必须实现抽象接口
 *
 */
public abstract class ImageTask {
	/** 图片加载任务的唯一标识，由调用者来保证其唯一性 */
	public String taskId = "";

	/**
	 * 任务对象构造函数
	 * @param taskId 给定的任务id
	 */
	public ImageTask(String taskId) {
		this.taskId = taskId;
	}

	/**
	 * 抽象接口，执行图片任务，必须有子类来实现
	 */
	public abstract void execute();
	public boolean equals(Object obj) {
		ImageTask task = (ImageTask)obj;
		return (taskId.equals(task.getTaskId()));
	}
	public String getTaskId() {
		return taskId;
	}
	public int hashCode() {
		int hashCode = 17;
		hashCode = 31*hashCode + (this.taskId == null ? 0 : this.taskId.hashCode());

		return hashCode;
	}
}
