/*
 * Runs queued Runnables one at a time, and only advances when the caller confirms the current one
 * is done. The call order is: beginTransaction (or clear) to empty the queue and re-open adding,
 * then addNewTask for each task, then endTransaction or next to start the head task. The head
 * task's runnable is scheduled on a single-thread executor after taskTimeSpan milliseconds, and an
 * RxJava timer is armed at the same time. finishTask(tag) cancels that timer and removes the head,
 * and the caller then calls next() for the following task. If the timer fires first, the timeout
 * callback runs and the whole queue is cleared.
 */
package com.dratavia.wd.bracelet.util;

import com.sunnybear.library.util.Logger;

import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class BlockedTaskManager {
    private static final String Tag = "BlockedTaskManager";
    /**
     * The head of this queue is the task being run or about to run; it leaves the queue only
     * through finishTask or clear.
     */
    private LinkedList<SingleTask> tasks;
    private SingleTask currentTask;
    /**
     * This field is static, so passing a value to the one-argument constructor changes the start
     * delay, in milliseconds, for every instance.
     */
    private static int taskTimeSpan = 100;

    /**
     * Adding is allowed after construction and after clear; the first next() closes it, and it
     * stays closed even once the queue empties.
     */
    private boolean addTaskEnable;
    private ScheduledExecutorService service;
    private Subscription timeoutSubscription;

    private Action1<Long> timeoutCallback;
    /**
     * The timeout is 100 seconds unless addTimeOutListener replaces it.
     */
    private int delay = 100;
    private TimeUnit timeUnit = TimeUnit.SECONDS;

    public BlockedTaskManager() {
        tasks = new LinkedList<>();

        addTaskEnable = true;

        service = Executors.newScheduledThreadPool(1);
    }

    public BlockedTaskManager(int timeTaskSpan) {
        this();
        taskTimeSpan = timeTaskSpan;

    }

    public void addTimeOutListener(Action1<Long> callback, int delay, TimeUnit timeunit) {
        timeoutCallback = callback;
        this.delay = delay;
        timeUnit = timeunit;
    }

    /**
     * Starts the head task only if it is not already marked finished, so calling next() again
     * before finishTask is a no-op rather than a second run.
     */
    public synchronized void next() {
        Logger.i(Tag, "current task size:" + size() + " current task tag:" + getCurrentTaskTag());
        addTaskEnable = false;

        currentTask = tasks.peek();
        if (currentTask != null && !currentTask.isFinished()) {
            timeoutSubscription = Observable.timer(delay, timeUnit).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (timeoutCallback != null) {
                        timeoutCallback.call(aLong);
                    }

                    // clear() also nulls timeoutCallback, so after a timeout the listener must be
                    // registered again with addTimeOutListener.
                    BlockedTaskManager.this.clear();
                }
            });
            // The task is marked before the runnable is scheduled, so the guard above holds even
            // if next() is called again straight away.
            currentTask.setFinished(true);


            service.schedule(currentTask.getRunnable(), taskTimeSpan, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Restarts the timeout from zero with the same delay and callback; it does nothing if next()
     * has never armed a timer.
     */
    public synchronized void resetTimeoutListener() {
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
            timeoutSubscription = Observable.timer(delay, timeUnit).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (timeoutCallback != null) {
                        timeoutCallback.call(aLong);
                    }

                    BlockedTaskManager.this.clear();
                }
            });
        }
    }

    /**
     * A tag that does not match the current task is ignored. A match removes the head but does not
     * start the next task: the caller must call next().
     */
    public synchronized void finishTask(String taskTag) {
        Logger.i(Tag, "finishTask finish task tag:" + taskTag);
        if (currentTask != null && currentTask.getTag().equals(taskTag)) {
            timeoutSubscription.unsubscribe();
            currentTask = null;

            tasks.poll();

        }

    }

    public synchronized int size() {
        return tasks.size();
    }

    public synchronized String getCurrentTaskTag() {
        return tasks.peek() != null ? tasks.peek().getTag() : "";
    }

    public synchronized boolean hasNext() {
        return tasks.peek() != null;
    }

    /**
     * While a run is in progress, new tasks are dropped silently; they are not queued.
     */
    public synchronized void addNewTask(String tag, Runnable runnable) {
        Logger.i(Tag, "addNewTask isTaskStart:" + addTaskEnable);

        if (addTaskEnable) {
            tasks.add(new SingleTask(tag, runnable));
        }
    }

    /**
     * Empties the queue, cancels any pending timeout, re-opens adding and drops the timeout
     * callback.
     */
    public synchronized void clear() {
        tasks.clear();
        if (timeoutSubscription != null)
            timeoutSubscription.unsubscribe();

        currentTask = null;
        addTaskEnable = true;

        timeoutCallback = null;

    }

    /**
     * The executor is shut down and released, so next() cannot schedule anything afterwards.
     */
    public void dispose() {
        clear();

        service.shutdown();
        service = null;
    }

    public void beginTransaction() {
        clear();
    }

    public void endTransaction() {
        next();
    }


    private static class SingleTask {
        public boolean isFinished() {
            return isFinished;
        }

        public void setFinished(boolean finished) {
            isFinished = finished;
        }

        private boolean isFinished;

        public void setTag(String tag) {
            this.tag = tag;
        }

        private String tag;
        private Runnable runnable;

        public String getTag() {
            return tag;
        }

        public Runnable getRunnable() {
            return runnable;
        }

        public void setRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        SingleTask(String tag, Runnable runnable) {
            this.tag = tag;
            this.runnable = runnable;
            isFinished = false;
        }


    }
}
