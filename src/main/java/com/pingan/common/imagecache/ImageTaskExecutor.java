package com.pingan.common.imagecache;

import java.util.LinkedList;

public class ImageTaskExecutor {

    public static final long WAIT_PERIOD = 50L;

    LinkedList<ImageTask> taskQueue = null;

    private TaskWorker worker = null;

    /**
     * The first task creates the queue and starts the worker thread. Synchronization keeps
     * concurrent first calls from starting two workers.
     */
    public synchronized boolean addNewTask(ImageTask itask) {
        if (worker == null) {
            worker = new TaskWorker(this);
            taskQueue = new LinkedList<ImageTask>();
            new Thread(worker).start();
        }
        return taskQueue.offer(itask);
    }

    /**
     * Drops the worker and the queue, so the next addNewTask starts a new worker with an empty
     * queue.
     */
    public void terminateTaskThread() {
        if (worker != null) {
            worker.running = false;
        }
        if (taskQueue != null) {
            taskQueue.clear();
        }
        worker = null;
        taskQueue = null;
    }
}
