/*
 * Gives the program one lazily created, fixed-size pool of daemon threads, sized to the processor
 * count but never below two, so background tasks queue on shared threads.
 */
package com.sj4399.comm.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work. Its threads are daemons, so it never keeps the process
 * alive.
 */
public final class ThreadPoolManager {

    private final ExecutorService executor;

    private ThreadPoolManager() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = Executors.newFixedThreadPool(threads, r -> {
            Thread thread = new Thread(r, "comm-pool");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static ThreadPoolManager getInstance() {
        // The holder class is loaded on the first call, so the pool is built once, lazily, without
        // locking.
        return Holder.INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    private static final class Holder {
        private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    }
}
