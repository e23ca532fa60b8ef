/*
 * One shared cached thread pool for background work. It starts a thread whenever no idle one is
 * free and reuses idle ones, so submitted tasks never wait in a queue.
 */
package com.wellebex.gmubase.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HSThreadPool {
    private static final HSThreadPool instance = new HSThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static HSThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
