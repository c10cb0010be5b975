/*
 * Pauses a thread pool between tasks. pauseTapiNotificationProcessing sets a flag under pauseLock.
 * beforeExecute makes each worker wait on the unpaused condition while that flag is set, before
 * the worker starts its next task. resumeTapiNotificationProcessing clears the flag and wakes
 * every waiting worker.
 */
package com.nokia.nrct.tapi.common.threadpoolexecutor;

import com.nokia.nrct.tapi.common.listener.TapiSyncListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Thread pool whose workers hold back, before each task, while the T-API sync has paused the
 * notification processing, and go on once it is resumed.
 */
public class PausableThreadPoolExecutor extends ThreadPoolExecutor implements TapiSyncListener {

	private final ReentrantLock pauseLock = new ReentrantLock();
	private final Condition unpaused = pauseLock.newCondition();
	/**
	 * Guarded by pauseLock. A pause never stops a task that is already running; only tasks not yet
	 * begun wait.
	 */
	private boolean isPaused;

	public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		super.beforeExecute(t, r);
		pauseLock.lock();
		try {
			// A loop rather than an if, because await can return spuriously or after the flag was
			// set again; the worker goes on only once it reads the flag as false.
			while (isPaused) {
				unpaused.await();
			}
		} catch (InterruptedException ie) {
			// An interrupt ends the wait and restores the thread's interrupt flag, and the task
			// then runs even if the pool is still paused.
			t.interrupt();
		} finally {
			pauseLock.unlock();
		}
	}

	@Override
	public void pauseTapiNotificationProcessing() {
		pauseLock.lock();
		try {
			isPaused = true;
		} finally {
			pauseLock.unlock();
		}
	}

	@Override
	public void resumeTapiNotificationProcessing() {
		pauseLock.lock();
		try {
			isPaused = false;
			unpaused.signalAll();
		} finally {
			pauseLock.unlock();
		}
	}
}
