/*
 * Runs background tasks on one shared thread pool, orders waiting tasks by priority, and offers a
 * global pause switch. Tasks are wrapped in PriorityRunnable before submission, and Callable tasks
 * also get the main-thread handler so their prepare and completion steps run on the UI thread.
 * pause sets a flag that each task checks just before it runs. resume clears the flag and wakes
 * every thread blocked on the shared lock's condition.
 */
package com.zh.pocket.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntRange;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 线程执行器，主要用作广告拉起，展示，点击等用户感知的任务，
 * 实现任务优先级执行和任务调度控制
 * @see {@link Callable}
 */
public class ThreadExecutor {
    public static final String TAG = "ThreadExecutor";
    /**
     * 锁，用于{@code await()} {@code signalAll()}
     */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * 主线程消息处理器
     */
    public final Handler mainHandler= new Handler(Looper.getMainLooper());
    /**
     * 构造线程池实例
     */
    public final ThreadPoolExecutor threadPoolExecutor;

    /**
     * {@code threadPoolExecutor}条件挂起
     */
    public final Condition pauseCondition = lock.newCondition();

    /**
     * 是否已经挂起
     */
    public volatile boolean isPaused;

    /**
     * 线程序号
     */
    public final AtomicLong seq = new AtomicLong();

    public ThreadExecutor(){
        /**
         * 参考cpu核数初始化线程池参数
         */
        int cup = Runtime.getRuntime().availableProcessors();
        // With 4 processors this gives 5 core threads, up to 11 in total, and idle extra threads
        // are kept for 30 seconds.
        int corePoolSize = cup + 1;
        int maxPoolSize = corePoolSize * 2 + 1;
        long keepAliveTime = 30;
        // The queue is unbounded, so once the core threads exist new work waits here and the pool
        // does not grow toward maxPoolSize; priority order applies only to queued tasks.
        PriorityBlockingQueue<Runnable> workQueue = new PriorityBlockingQueue<>();
        TimeUnit unit= TimeUnit.SECONDS;
        ThreadFactory factory =new ThreadFactory() {

            @Override
            public Thread newThread(Runnable r) {
                Thread result = new Thread(r);
                //重命名线程名
                result.setName("ya-executor-" + seq.getAndIncrement());
                return result;
            }
        };

        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, factory){

            /**
             * 在任务之前执行，如果被挂起则等待恢复
             * @param t
             * @param r
             */
            @Override
            public void beforeExecute(Thread t, Runnable r) {
                // The task is already taken from the queue, so it waits here holding its thread
                // until resume() signals. The flag is read again under the lock, so a resume()
                // between the two reads is not missed.
                if(isPaused){
                    lock.lock();
                    try {
                        while (isPaused) {
                            pauseCondition.await();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }finally {
                        lock.unlock();
                    }
                }
            }

            @Override
            public void afterExecute(Runnable r, Throwable t) {

            }
        };

        /**
         * 初始化时先提交一个空的优先级任务
         */
        threadPoolExecutor.execute(new PriorityRunnable());

    }

    public volatile static ThreadExecutor instance;
    /**
     * Double-checked locking on the volatile instance creates one executor, and with it one pool
     * and one handler, for the process.
     */
    public static ThreadExecutor getInstance() {
        if(instance == null){
            synchronized (ThreadExecutor.class){
                if(instance == null){
                    instance = new ThreadExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable r){
        execute(0, r);
    }

    /**
     * IntRange is only a lint hint; nothing here clamps the value before PriorityRunnable receives
     * it.
     */
    public void execute(@IntRange(from = 0, to = 10) int priority, Runnable r){
        threadPoolExecutor.execute(new PriorityRunnable(priority, r));
    }


    public void execute(Callable<?> r){
        execute(0, r);
    }

    public void execute(@IntRange(from = 0, to = 10) int priority, Callable<?> r){
        // This must happen before submission, because Callable.run posts onPrepare and onCompleted
        // to this handler.
        r.setMainHandler(mainHandler);
        threadPoolExecutor.execute(new PriorityRunnable(priority, r));
    }

    /**
     * 任务线程挂起
     */
    public void pause(){
        // Running tasks are not stopped; only tasks that reach beforeExecute after the flag is set
        // are held. Repeated calls leave the flag true.
        lock.lock();
        try {
            if(!isPaused){
                isPaused = true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
    }

    /**
     * 任务线程恢复
     */
    public void resume(){
        lock.lock();
        try {
            // signalAll wakes every thread waiting in beforeExecute, and each rechecks the flag
            // before running its task.
            if(isPaused){
                isPaused = false;
                pauseCondition.signalAll();
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            lock.unlock();
        }
    }
}
