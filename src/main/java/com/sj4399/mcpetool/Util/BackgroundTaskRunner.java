package com.sj4399.mcpetool.Util;

import java.util.concurrent.ExecutorService;

/**
 * Runs a screen's background work on the executor it was given.
 */
public class BackgroundTaskRunner {
    private final ExecutorService executor;

    public BackgroundTaskRunner(ExecutorService executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
