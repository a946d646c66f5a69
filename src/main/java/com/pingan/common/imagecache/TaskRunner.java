package com.pingan.common.imagecache;

/**
 * 执行图片任务executor的传送带
 */
final class TaskRunner implements Runnable {
	/**持有的任务执行器*/
	final ImageTaskExecutor executor;
	/**当前是否处于运行状态*/
	public volatile boolean running; 
	/**当前正在执行的任务*/
	private ImageTask currentTask; 

	TaskRunner(ImageTaskExecutor executor) {
		this.executor = executor;
		this.running = false;
		this.currentTask = null;
	}

	/**
     * 启动当前传送带
     */
    public final void run() {
    	 try {
			// Setting running to false ends the loop only after the current task and any wait
			// finish.
			running = true;

			// 从任务执行器（executor）中取出任务用作执行
			 while(running) {
				 // 任务队列为空或者暂停的时候则睡眠100毫秒
				 while(running && ((executor.taskQueue != null && executor.taskQueue.isEmpty()) || executor.isPaused())) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				 }

				 if(executor.taskQueue != null && !executor.taskQueue.isEmpty()) {
					 // 取一个Job出来执行
					 currentTask = (ImageTask) executor.taskQueue.removeFirst();

					 if(currentTask != null) {
						 try {
							 currentTask.execute();
						 } catch (RuntimeException e) {
							 e.printStackTrace();
						 }
					 }
				 }
			 }
		} catch (Exception e) {
			// This catch sits outside the loop; runtime exceptions from tasks are caught inside
			// the loop so the runner keeps going.
			e.printStackTrace();
		}
    }
}
