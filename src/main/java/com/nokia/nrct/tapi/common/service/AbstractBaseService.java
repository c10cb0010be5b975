/*
 * Tracks whether the service is running with a volatile flag, which start sets and both stop
 * methods clear, so it can be read across threads. Subclasses override start and stop and can call
 * these to keep the flag in step.
 */
package com.nokia.nrct.tapi.common.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.SmartLifecycle;

/**
 * Abstract base service class for common service interface
 *
 *
 */
public abstract class AbstractBaseService implements SmartLifecycle {

	
	private static Logger logger = LoggerFactory.getLogger(AbstractBaseService.class.getName());
	/** 
	 * Service running state flag 
	 * 
	 */
	private volatile boolean running = false;
	/** {@inheritDoc} */
	@Override
	public boolean isAutoStartup() {
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void stop(Runnable inRunnable) {
		logger.info("Stopping service: {}", this);
		running = false;
		// stop() is virtual, so a subclass override runs here; clearing the flag first means
		// isRunning reports false even if that override does not clear it.
		stop();
		inRunnable.run();
	}

	/** {@inheritDoc} */
	@Override
	public void start() {
		logger.info("Starting service: {}", this);
		running = true;
	}

	/** {@inheritDoc} */
	@Override
	public void stop() {
		running = false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isRunning() {
		return running;
	}

	/** {@inheritDoc} */
	@Override
	public int getPhase() {
		// Spring starts beans in lower phases first and stops them last.
		return 0;
	}

}
