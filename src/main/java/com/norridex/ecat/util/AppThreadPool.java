/*
 * Runs submitted tasks on one process-wide, fixed-size executor that is created lazily. post
 * builds the single instance on first use under the class lock and hands each task to it. finish
 * shuts that executor down, so it needs post to have run at least once, because mInstance stays
 * null until then.
 */
package com.norridex.ecat.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppThreadPool {
    private ThreadPoolExecutor threadPoolExecutor ;
    public static AppThreadPool mInstance = null;
    private static int MAX_POOL_SIZE ;
    private static final long KEEP_ALIVE = 60L;

    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    private AppThreadPool() {
        // Core and maximum sizes are equal, so the pool never grows past twice the core count (8
        // threads on 4 cores), and the unbounded queue holds any further tasks.
        MAX_POOL_SIZE = Runtime.getRuntime().availableProcessors() * 2;
        threadPoolExecutor = new ThreadPoolExecutor(MAX_POOL_SIZE,MAX_POOL_SIZE,KEEP_ALIVE, TimeUnit.SECONDS,workQueue);
    }

    public static void finish() {
        mInstance.threadPoolExecutor.shutdown();
    }

    public static synchronized void post(Runnable runnable) {
        if (mInstance == null) {
            mInstance = new AppThreadPool();
        }
        mInstance.threadPoolExecutor.execute(runnable);
    }
}
