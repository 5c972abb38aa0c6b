/*
 * Task carrying an int priority; run calls the wrapped Runnable if there is one.
 */
package com.zh.pocket.executor;

/**
 * 带优先级的任务，优先级高的先从队列中取出
 */
public class PriorityRunnable implements Runnable, Comparable<PriorityRunnable> {
    public final int priority;
    public final Runnable runnable;

    /**
     * 空任务
     */
    public PriorityRunnable() {
        this(0, null);
    }

    public PriorityRunnable(int priority, Runnable runnable) {
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public int compareTo(PriorityRunnable other) {
        // The comparison is reversed: with priorities 5 and 1 the 5 compares as -1, so it sorts
        // first in natural order.
        return Integer.compare(other.priority, priority);
    }
}
