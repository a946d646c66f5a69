/*
 * Queues image tasks for one lazily started worker thread: adding a task creates the runner, queue
 * and thread on first use, terminating signals the runner to stop and drops both, and pause/resume
 * only toggle a flag exposed through isPaused.
 */
package com.pingan.common.imagecache;

import java.util.LinkedList;

public class ImageTaskExecutor {

    public static final long WAIT_PERIOD = 50L;

    LinkedList<ImageTask> taskQueue = null;

    private TaskRunner worker = null;

    /** 暂停时工作线程不取任务（Activity onPause 暂停，onResume 恢复） */
    private volatile boolean paused = false;

    public synchronized boolean addNewTask(ImageTask itask) {
        // A null worker means no thread is running, so the next add after terminateTaskThread
        // starts a fresh one.
        if (worker == null) {
            worker = new TaskRunner(this);
            taskQueue = new LinkedList<ImageTask>();
            new Thread(worker).start();
        }
        return taskQueue.offer(itask);
    }

    public synchronized void terminateTaskThread() {
        if (worker != null) {
            // The runner gets the stop signal before the queue is cleared and released.
            worker.running = false;
        }
        if (taskQueue != null) {
            taskQueue.clear();
        }
        worker = null;
        taskQueue = null;
        // 已暂停的工作线程也要能退出
        paused = false;
    }

    /**
     * 暂停任务执行，队列中的任务保留
     */
    public void pauseTaskThread() {
        paused = true;
    }

    /**
     * 恢复任务执行
     */
    public void resumeTaskThread() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
