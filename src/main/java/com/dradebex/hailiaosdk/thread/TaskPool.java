/*
 * Wraps one lazily created ThreadPoolExecutor whose work queue is a PriorityBlockingQueue, so
 * waiting tasks are taken in PoolTask priority order. submitTask drops a task when the executor is
 * shut down or when a waiting task has the same flag. removeTask takes a waiting task out by flag.
 * Only tasks still in the queue are checked, not ones already running.
 */
package com.dradebex.hailiaosdk.thread;

import android.util.Log;

import com.dradebex.hailiaosdk.Constants;
import com.dradebex.hailiaosdk.util.LogStub;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 可优先级排序的线程池
 *
 */
public class TaskPool {

	private static TaskPool pool;

	private BlockingQueue queue = new PriorityBlockingQueue();

	private ThreadPoolExecutor executor;

	private TaskPool() {
		// Because the priority queue is unbounded, offers to it do not fail, so the executor keeps
		// to its core thread count and does not start extra threads.
		this.executor = new ThreadPoolExecutor(Constants.maxRetryCount,
				Constants.maxCacheSize, Constants.timeoutMillis,
				TimeUnit.MILLISECONDS, this.queue,
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}

	public static TaskPool getInstance() {
		if (pool == null)
			pool = new TaskPool();
		return pool;
	}

	/**
	 * 根据任务的flag，从等待队列中移除任务
	 * 
	 * @param task
	 * @return 是否找到并移除
	 */
	public boolean removeTask(PoolTask task) {

		for (int i = 0; i < queue.size(); i++) {

			Iterator itr = this.queue.iterator();

			Log.d("AsyncPool", "任务队列数" + queue.size());

			while (itr.hasNext()) {

				PoolTask _task = (PoolTask) itr.next();

				Log.d("AsyncPool", _task + ":" + task);

				// Matching is by flag, not identity, so the first waiting task with an equal flag
				// is the one removed.
				if (_task.matchesFlag(task)) {
					this.queue.remove(_task);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 向线程池中递交任务，如果任务已经存在，抛弃这个任务
	 * 
	 * @param task
	 */
	public void submitTask(PoolTask task) {

		if (this.executor.isShutdown()) {
			return;
		}

		// A task with the same flag that is already running has left the queue, so it does not
		// block resubmission.
		if (this.containsTask(task)) {

			LogStub.logInfo("task is already exist , diacard task "
					+ ",task.flag==" + task.getFlag());

			return;
		}

		this.executor.execute(task);
	}

	/**
	 * 判断等待队列中是否已有相同flag的任务
	 * 
	 * @param task
	 * @return
	 */
	public boolean containsTask(PoolTask task) {

		for (int i = 0; i < queue.size(); i++) {

			Iterator itr = this.queue.iterator();

			while (itr.hasNext()) {
				PoolTask _task = (PoolTask) itr.next();
				if (_task.matchesFlag(task)) {
					return true;
				}
			}
		}
		return false;
	}

}
