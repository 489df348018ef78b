package com.beltenor.base.android.util;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The threads the base service runs its work on: one shared pool of daemon threads. */
public class TaskEngine {

	private static final TaskEngine instance = new TaskEngine();

	private final ScheduledExecutorService executor;

	private TaskEngine() {
		final AtomicInteger count = new AtomicInteger();
		executor = new ScheduledThreadPoolExecutor(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "TaskEngine-" + count.incrementAndGet());
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public static TaskEngine getInstance() {
		return instance;
	}

	public Future<?> submit(Runnable task) {
		return executor.submit(task);
	}

	/** Runs the task after delay ms, then every period ms until cancelled. */
	public ScheduledFuture<?> schedule(Runnable task, long delay, long period) {
		return executor.scheduleWithFixedDelay(task, delay, period, TimeUnit.MILLISECONDS);
	}
}
