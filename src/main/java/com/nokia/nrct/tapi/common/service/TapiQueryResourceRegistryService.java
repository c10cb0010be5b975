package com.nokia.nrct.tapi.common.service;

import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Implementation of Multiple Threads Control Block registering service for Common Query.
 * 
 * It allows multiple threads to share the same query result when the same query request
 * is received for the same key.
 * 
 * It allows Thread1 running the query, whereas other requests will wait for and share the result when Thread1 returns.
 * During the waiting, Thread2/Thread3/... are blocked and will be unblocked when Thread1 notifies.
 * 
 * It leveraged Cache service to store the execution outcome to cache and is available when Thread1 finish its execution,
 * and its control-block will be unregistered.
 * 
 * The timeout value is configurable and defaults to 10800 seconds.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiQueryResourceRegistryService extends AbstractBaseService {
	/**
	 * Both sizes are only initial HashMap capacities and put no limit on the number of keys or
	 * threads.
	 */
	private static final int MAX_RESOURCE_REGISTERS = 1000;
	private static final int MAX_REGISTERED_THREADS = 10000;
	private static final String TAPI_CACHE_SERVICE_ENABLE = "nrct.tapi.cache.service.enable";
	private static final Logger logger = LoggerFactory.getLogger(TapiQueryResourceRegistryService.class.getName());

	@Autowired
	private TapiCacheService cacheService;

	// The WAIT time in seconds, which defaults to 3 hours.
	@Value("${nrct.tapi.cache.waitTime:10800}")
	private int waitTimeout;

	// A control block pool for all registered resources, where "key" is the resource-key.
	// Only return this single control-block for the same "resource-key".
	private final Map<String, ResourceRegister> registry = new HashMap<>(MAX_RESOURCE_REGISTERS);
	
	// A control block to track the threadID to registere mapping for quick access.
	// The first thread registered to the resource-key will be the owner, who will notify all its peers in waiting.
	private final Map<Long, ResourceRegister> threadToRegisterMap = new HashMap<>(MAX_REGISTERED_THREADS);
	
	/**
	 * Start the service.
	 */
	@Override
	public void start() {
		// Returning early keeps super.start from running twice on an already running service.
		if (isRunning()) {
			return;
		}

		super.start();

		if (logger.isInfoEnabled()) {
			if (isResourceRegistryEnabled()) {
				logger.info("T-API Query Resource Registry Service is started successfully.");
			} else {
				logger.info("T-API Query Resource Registry Service is disabled. "
						+ "It depends on the T-API Cache Service, which is disabled as well. "
						+ "Set {} to true to enable the T-API Cache Service.", TAPI_CACHE_SERVICE_ENABLE);
			}
		}
	}

	/**
	 * Stop the service.
	 */
	@Override
	public void stop() {
		super.stop();

		// Reset the state of all the Registered ControlBlock
		// and notify all threads which are waiting on their locks.
		registry.entrySet().stream().forEach((entry) -> {
			ResourceRegister lResourceRegister = entry.getValue();
			synchronized (lResourceRegister) {
				lResourceRegister.resetState();
				lResourceRegister.notifyAll();
			}
		});
		// After clearing, a thread that calls unregister finds no control block and only gets a
		// warning.
		registry.clear();
		threadToRegisterMap.clear();

		if (logger.isInfoEnabled()) {
			if (isResourceRegistryEnabled()) {
				logger.info("T-API Query Resource Registry Service is stopped successfully.");
			} else {
				logger.info("T-API Query Resource Registry Service is disabled.");
			}
		}
	}

	/**
	 * Retrieve the TapiCacheService.
	 * 
	 * @return The TapiCacheService object.
	 */
	public TapiCacheService getTapiCacheService() {
		return cacheService;
	}
	
	/**
	 * Get the cached object from Cache and return as the given class-type.
	 * 
	 * @param aInKey       The Cache Key.
	 * @param aInClassType The class-name in which the cached value should cast as.
	 * @return The cached value with the cast as the class-type.
	 */
	public <T> T getCachedResultIfPresent(String aInKey, Class<T> aInClassType) {
		return cacheService.getIfPresent(aInKey, aInClassType);
	}

	/**
	 * Register the calling thread for the given key.
	 * 
	 * When a given key has already been registered,
	 * the requested registration will register the calling thread with the Control-Block.
	 * 
	 * When the given key is not registered, it registers the calling thread with a new Control-Block.
	 * The same Control-Block will be sent back for any other request with the same key.
	 * 
	 * When the Cache-Service is disabled, no registration is allowed and any attempt will be rejected.
	 * 
	 * @param aInKey The key to the target Cache-Entry.
	 * @return A Boolean value: true if the calling thread is registered, otherwise false.
	 */
	public synchronized boolean register(String aInKey) {

		// Registration follows the cache switch on every call, so the registry is unavailable
		// whenever caching is off.
		if (!(isResourceRegistryEnabled())) {

			if (logger.isDebugEnabled()) {
				logger.debug("T-API Resource Registry is not enabled.");
			}

			return false;
		}

		long lThreadID = Thread.currentThread().getId();

		if (aInKey == null) {
			if (logger.isInfoEnabled()) {
				logger.info("Unable to register thread ({}/{}) for invalid key (null).",
						Thread.currentThread().getName(), lThreadID);
			}
			return false;
		}

		// Check if the calling thread had already been registered for any key.
		// Since a thread can only be registered once for one key,
		// if the caller thread is already registered, reject if it is for a different key.
		ResourceRegister lResourceRegister = threadToRegisterMap.get(lThreadID);
		if (lResourceRegister != null) {
			// Registering again for the same key is idempotent and does not add the thread twice.
			if (lResourceRegister.getKey().equals(aInKey)) {
				// The caller-thread is already registered with the key.
				// No need to register again. Simply return a positive result.
				return true;
			} else {
				// The caller-thread is already registered, but with a difference key.
				// No multi-key registration for a single thread is allowed.
				// Therefore the attempt is rejected.
				if (logger.isInfoEnabled()) {
					logger.info("Unable to register thread ({}/{}) for key ({}), as the thread has already been registered for key ({}).",
						Thread.currentThread().getName(), lThreadID, aInKey, lResourceRegister.getKey());
				}
				return false;
			}
		}

		// Getting the registered control-block in the registry when the key is already registered.
		//
		// The returned control-block indicates that another thread is actively fetching the result for the given key.
		// Therefore, the caller-thread should be registered with the returned control-block, for tracking peer threads waiting to get the result.
		lResourceRegister = registry.get(aInKey);
		// A missing block means no thread currently holds this key, so the caller becomes owner
		// and must run the query itself.
		if (lResourceRegister == null) {
			// Allocate a new control-block for a key when it is not yet registered.
			// NOTE: The 1st registered thread will be the owner: it will be responsible to set results and notify all in waiting.
			if (logger.isInfoEnabled()) {
				logger.info("Thread ({}/{}): a control-block is allocated for key ({}).",
					Thread.currentThread().getName(), lThreadID, aInKey);
			}
			lResourceRegister = new ResourceRegister(aInKey);
			registry.put(aInKey, lResourceRegister);
		}
		// At this state, regardless it is newly-allocated or recycled, a control-block is available for the caller-thread.

		lResourceRegister.register();
		threadToRegisterMap.put(lThreadID, lResourceRegister);

		if (logger.isInfoEnabled()) {
			logger.info("Thread ({}/{}) is registered for key ({}).", 
				Thread.currentThread().getName(), lThreadID, aInKey);
		}

		return true;
	}

	/**
	 * Should the calling thread wait for the result if it is requested.
	 * 
	 * If the calling thread is the owner, it returns false.
	 * If the calling thread is a worker, it returns true only if it is registered.
	 * 
	 * @return A Boolean value: true if the calling thread should wait for result, otherwise false.
	 */
	public synchronized boolean shouldWaitForResult() {

		long lThreadID = Thread.currentThread().getId();

		// Check if the calling thread is a registered worker.
		// If yes, then it can wait for result. Otherwise, return false.
		// NOTE: It is not allowed to go into the waiting-loop for un-registered threads.
		ResourceRegister lResourceRegister = threadToRegisterMap.get(lThreadID);
		if (lResourceRegister == null) {

			if (logger.isWarnEnabled()) {
				logger.warn("Unable to wait for result. Thread ({}/{}) is not registered yet.", 
					Thread.currentThread().getName(), lThreadID);
			}

			return false;
		}

		// Return false if the calling thread is the owner, otherwise true.
		// NOTE: The owner is the only one who should execute the query to get the result.
		if (lResourceRegister.isOwner()) {
			return false;
		}

		// The calling thread is a registered worker (not the owner) and can wait for result.
		return true;
	}

	/**
	 * Set result in the cache and notify all waiting threads.
	 * 
	 * @param aInObject The object that will be set as the result to a given key.
	 */
	public void setResultAndNotifyAll(Object aInObject) {

		ResourceRegister lResourceRegister = null;
		synchronized (this) {
			lResourceRegister = threadToRegisterMap.get(Thread.currentThread().getId());
		}

		if (lResourceRegister == null) {
			if (logger.isWarnEnabled()) {
				logger.warn("Unable to set result. The calling thread ({}/{}) is never registered.",
					Thread.currentThread().getName(), Thread.currentThread().getId());
			}
			return;
		}

		// A null result is not cached, but waiters are still released. They will get whatever the
		// cache holds for the key, possibly null.
		if (aInObject != null) {
			cacheService.put(lResourceRegister.getKey(), aInObject);
		}

		// Reset state to indicate that resultSet has finished.
		// Now, it is safe to unblock all waiting threads.
		synchronized (lResourceRegister) {
			// Set this before sending notification
			lResourceRegister.resetState();
			// Send notification to all threads which are waiting on this object
			lResourceRegister.notifyAll();
		}

		if (logger.isInfoEnabled()) {
			logger.info("Thread ({}/{}) set the result and sent notifyAll to all the threads waiting on key ({}).", 
				Thread.currentThread().getName(), Thread.currentThread().getId(), lResourceRegister.getKey());
		}
	}

	/**
	 * Get the Cache object that the calling thread is waiting for.
	 * 
	 * @param aInClassType The class-type in which the object created from/bound to.
	 * @param aInTimeOut   The TimeOut value, in seconds.
	 * @return The Cache-Entry in type T.
	 */
	public <T> T waitForResult(Class<T> aInClassType, long aInTimeOut) {

		String lThreadName = Thread.currentThread().getName();
		long lThreadID = Thread.currentThread().getId();

		ResourceRegister lResourceRegister = null;
		// The service monitor is released before waiting. Waiting while holding it would block
		// every register and unregister call until the result arrives.
		synchronized (this) {
			lResourceRegister = threadToRegisterMap.get(lThreadID);
		}

		// Ensure only registered thread can wait for result.
		if (lResourceRegister == null) {
			if (logger.isWarnEnabled()) {
				logger.warn("Thread ({}/{}) is not registered yet.", lThreadName, lThreadID);
			}
			
			return null;
		}
			
		// The calling thread is a registered worker which will wait on the object.

		if (logger.isInfoEnabled()) {
			logger.info("Thread ({}/{}) is waiting on key ({}) for result ({}).", 
				lThreadName, lThreadID, lResourceRegister.getKey(), aInClassType.getSimpleName());
		}

		// get the start time
		long lStartTime = System.currentTimeMillis();

		// Timeout value in milliseconds
		long lTimeOut = aInTimeOut * 1000L;

		synchronized (lResourceRegister) {
			// The while loop re-checks state after every wake-up, so spurious or early wake-ups go
			// back to waiting.
			while (lResourceRegister.getState()) {
				if (logger.isDebugEnabled()) {
					logger.debug("Thread ({}/{}) is waiting on key ({}) for result ({}).",
						 lThreadName, lThreadID, lResourceRegister.getKey(), aInClassType.getSimpleName());
				}

				try {
					// Set WAIT time to 5-seconds to periodically check on the Timeout threshold.
					lResourceRegister.wait(5000);
				} catch (InterruptedException e) {
					// The interrupt is logged and swallowed, so the thread keeps waiting and its
					// interrupt flag stays cleared.
					if (logger.isInfoEnabled()) {
						logger.info("InterruptedException received on thread ({}/{}). Cause: {}, Message: {}.",
							 lThreadName, lThreadID, e.getCause(), e.getMessage());
					}
				}

				if ((lTimeOut > 0) && (System.currentTimeMillis() - lStartTime >= lTimeOut)) {
					// Timeout is set, and has reached the threshold.
					// The thread will get out of waiting-loop.
					if (logger.isInfoEnabled()) {
						logger.info("Thread ({}/{}) exits waiting loop on key ({}). TimeOut ({} seconds) is reached.", 
							lThreadName, lThreadID, lResourceRegister.getKey(), aInTimeOut);
					}
					break;
				}
			}
		}

		if (logger.isInfoEnabled()) {
			long lTotalWaitTime = System.currentTimeMillis() - lStartTime;
			logger.info("Thread ({}/{}) has exited waiting loop on key ({}) for result ({}). Total wait time: {} seconds.",
				 lThreadName, lThreadID, lResourceRegister.getKey(), aInClassType.getSimpleName(), (lTotalWaitTime / 1000));
		}

		// This lookup also runs after a timeout or stop, so the result may be null when the owner
		// has not cached anything.
		return cacheService.getIfPresent(lResourceRegister.getKey(), aInClassType);
	}

	/**
	 * Get the Cache object that the calling thread is waiting for.
	 * 
	 * @param aInClassType The class-type in which the object created from/bound to.
	 * @return The Cache-Entry in type T.
	 */
	public <T> T waitForResult(Class<T> aInClassType) {
		// Apply the default timeout value.
		return waitForResult(aInClassType, waitTimeout);
	}

	/**
	 * Unregister the calling thread.
	 */
	public synchronized void unregister() {

		String lThreadName = Thread.currentThread().getName();
		long lThreadID = Thread.currentThread().getId();

		ResourceRegister lResourceRegister = threadToRegisterMap.remove(lThreadID);

		if (lResourceRegister == null) {

			if (logger.isWarnEnabled()) {
				logger.warn("Unable to un-register resources allocated for Thread ({}/{}). Reason: control-block is not found.", 
					lThreadName, lThreadID);
			}
			return;
		}

		// If an owner leaves without calling setResultAndNotifyAll, for example after a failure,
		// this step releases its waiters. Otherwise they would sleep until their timeout.
		if (lResourceRegister.isOwner()) {
			// In case the thread fails whereas some other threads are waiting for marking the result.
			// Reset state to indicate that resultSet has finished and send notifyAll to all threads.
			boolean lSendNotifyAll = false;
			synchronized (lResourceRegister) {
				if (lResourceRegister.getState()) {
					lResourceRegister.resetState();
					lResourceRegister.notifyAll();
					lSendNotifyAll = true;
				}
			}

			if (lSendNotifyAll && logger.isInfoEnabled()) {
				logger.info("Thread ({}/{}), handling failed case, sent notifyAll to unblock all threads waiting on key ({}).", 
					lThreadName, lThreadID, lResourceRegister.getKey());
			}
		}

		lResourceRegister.unregister();
		// The block is dropped only when its last thread leaves, so the next request for the key
		// gets a fresh block with a new owner.
		if (lResourceRegister.getCount() <= 0) {
			if (logger.isInfoEnabled()) {
				logger.info("Thread ({}/{}): control-block is de-allocated for key ({}).", 
					lThreadName, lThreadID, lResourceRegister.getKey());
			}
			registry.remove(lResourceRegister.getKey());
		}

		if (logger.isInfoEnabled()) {
			logger.info("Thread ({}/{}) is un-registered for key ({}).", lThreadName, lThreadID, lResourceRegister.getKey());
		}
	}
	
	//***************************************************************************************************************
	/**
	 * Control block tracking the threads registered for a given key.
	 */
	private static class ResourceRegister {
		private Set<Long> resource = new HashSet<>();
		private String key;
		private long owner;
		/**
		 * The state is true while the result is pending. Nothing sets it back to true, so a block
		 * serves a single result.
		 */
		private boolean state = true;

		private ResourceRegister(String aInKey) {
			key = aInKey;
		}

		private synchronized boolean register() {
			long lThreadID = Thread.currentThread().getId();
			// Only a block with an empty thread set takes the caller as owner, and that happens
			// only at creation because the block is removed once it empties.
			if (resource.size() == 0) {
				// the first registered thread is the owner
				owner = lThreadID;
			}
			resource.add(lThreadID);
			return true;
		}

		private boolean isOwner() {
			return (owner == Thread.currentThread().getId());
		}

		private String getKey() {
			return key;
		}

		private synchronized void unregister() {
			resource.remove(Thread.currentThread().getId());
		}

		private synchronized int getCount() {
			return resource.size();
		}

		private boolean getState() {
			return state;
		}

		private void resetState() {
			state = false;
		}
	}

	/**
	 * Get the registration key for a given raw-key, and the associated depth / fields.
	 * When the depth is the default and the fields is null,
	 * it simply returns the given raw-key without change.
	 * 
	 * @param aInKey       The raw key.
	 * @param aInDepthEnum The Tapi Depth Enum.
	 * @param aInFields    The Fields.
	 * @return The registration key for the given key, depth and fields.
	 */
	public String getRegistrationKey(String aInKey, TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		// Only the default depth with null fields keeps the raw key. For example, key "abc" with
		// depth 2 and null fields becomes "abc-DEP-2-FLD-null". A null depth enum throws here.
		if (aInDepthEnum.isDefault() && aInFields == null) {
			return aInKey;
		} else {
			return (aInKey + "-DEP-" + aInDepthEnum.getDepth() + "-FLD-" + aInFields);
		}
	}
	
	/**
	 * Is resource-registry service enabled. It is a mirror of the enable state of the Cache service.
	 * @return A Boolean value: true if the resource-registry service is enabled, otherwise false.
	 */
	private boolean isResourceRegistryEnabled() {
		return getTapiCacheService().isCacheServiceEnabled();
	}
}
