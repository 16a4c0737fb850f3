/*
 * Supplies one shared thread pool for background work, with its size computed from the device's
 * processor count. Threads are named Iptv#1, Iptv#2 and so on, in creation order. Tasks are queued
 * in an unbounded LinkedBlockingQueue.
 */
package app.core.util;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorHolder {
    public static final int coreCount = Runtime.getRuntime().availableProcessors();
    public static final int minPoolSize = (coreCount * 2 + 1);
    /**
     * For example, 4 processors give a minimum of 4 × 2 + 1 = 9 threads and a maximum of 9 × 5 + 1
     * = 46.
     */
    public static final int maxPoolSize = (minPoolSize * 5 + 1);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            StringBuilder builder = new StringBuilder("Iptv#");
            builder.append(this.counter.getAndIncrement());
            return new Thread(runnable, builder.toString());
        }
    };
    public static final Executor executor = new ThreadPoolExecutor(minPoolSize, maxPoolSize, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
}
