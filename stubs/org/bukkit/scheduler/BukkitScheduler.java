// Stand-in for Bukkit's scheduler: sync tasks run when the server ticks, async ones on one thread.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ExecutorService async = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "async");
		thread.setDaemon(true);
		return thread;
	});
	private final List<Task> tasks = new ArrayList<>();
	private long ticks;

	private static class Task {
		Runnable runnable;
		long next;
		long period;
	}

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable runnable) {
		// One daemon thread runs async tasks in order, unlike Bukkit's pool, which may run them
		// concurrently.
		async.execute(runnable);
	}

	public void runTask(JavaPlugin plugin, Runnable runnable) {
		runTaskTimer(plugin, runnable, 0, 0);
	}

	public synchronized void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = ticks + Math.max(delay, 1);
		task.period = period;
		tasks.add(task);
	}

	/** Waits until the async thread (and the common pool) is idle, then runs the due tasks. */
	public void tick() {
		try {
			async.submit(() -> { }).get();
		} catch (InterruptedException | ExecutionException e) {
			throw new IllegalStateException(e);
		}
		ForkJoinPool.commonPool().awaitQuiescence(10, TimeUnit.SECONDS);
		List<Task> due;
		synchronized (this) {
			ticks++;
			due = tasks.stream().filter(task -> task.next <= ticks).toList();
			tasks.removeIf(task -> task.next <= ticks && task.period <= 0);
			due.forEach(task -> task.next += task.period);
		}
		due.forEach(task -> task.runnable.run());
	}

	/**
	 * Clears every task, where Bukkit cancels only the given plugin's.
	 */
	public synchronized void cancelTasks() {
		tasks.clear();
	}
}
