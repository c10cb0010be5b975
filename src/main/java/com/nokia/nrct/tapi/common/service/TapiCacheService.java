package com.nokia.nrct.tapi.common.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.ResolvableType;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.ConcurrentReferenceHashMap;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiCacheService extends AbstractBaseService {
    private static final Logger logger = LoggerFactory.getLogger(TapiCacheService.class.getName());

    private static final String TAPI_CACHE_SERVICE_ENABLE = "nrct.tapi.cache.service.enable";
    private static final String TAPI_CACHE_SERVICE_MAX_ENTRIES = "nrct.tapi.cache.service.max.entries";
    private static final String TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT = "nrct.tapi.cache.service.expire.timeout";
    private static final String TAPI_CACHE_SERVICE_CLEANUP_INTERVAL =
            "nrct.tapi.cache.service.cleanup.interval";
    private static final String TAPI_CACHE_SERVICE_CLEANUP_INITIAL_DELAY =
            "nrct.tapi.cache.service.cleanup.initial.delay";

private static final String TAPI_EXTERNAL_CACHE_CLEANUP_INTERVAL =
        "nrct.tapi.external.cache.cleanup.interval";

    private static final int CACHE_MAXIMUM_SIZE = 20000;
    private static final int CACHE_MAXIMUM_SIZE_MIN = 2000;
    private static final int CACHE_MAXIMUM_SIZE_MAX = 200000;

    private static final int CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS = 15;
    private static final int CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MIN = 10;
    private static final int CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MAX = 60 * 60;

    private static final int CACHE_CLEANUP_INTERVAL_MIN = 30;
    private static final int CACHE_CLEANUP_INTERVAL_MAX = 30 * 60;
    private static final int CACHE_CLEANUP_INTERVAL_DEFAULT = 30;

    private static final int CACHE_CLEANUP_INITIAL_DELAY = 10 * 60;

	private static final int EXTERNAL_CACHE_CLEANUP_INTERVAL_MIN = 5 * 60;
    private static final int EXTERNAL_CACHE_CLEANUP_INTERVAL_MAX = 15 * 60;
    private static final int EXTERNAL_CACHE_CLEANUP_INTERVAL_DEFAULT = 5 * 60;

    private boolean isCacheServiceEnabled = true;
    private int cacheServiceMaxEntries = CACHE_MAXIMUM_SIZE;
    private int cacheServiceExpireTimeOut = CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS;

    private static Cache<String, Object> tapiCache = null;

    private Map<String, String> classNameToGroupCacheKeyMap;

    @Autowired
    private Environment environment;

    private static ScheduledExecutorService executorService = null;

    private void initialize() {
        isCacheServiceEnabled =
                environment.getProperty(TAPI_CACHE_SERVICE_ENABLE, Boolean.class, true);
        if (logger.isDebugEnabled()) {
            logger.debug("The {} is set to {}.",
                            TAPI_CACHE_SERVICE_ENABLE, isCacheServiceEnabled ? "true" : "false");
        }

        cacheServiceMaxEntries =
                environment.getProperty(TAPI_CACHE_SERVICE_MAX_ENTRIES, Integer.class, CACHE_MAXIMUM_SIZE);

        // An out-of-range value is replaced by the default, not clamped; a setting of 500 gives
        // 20000 entries, not 2000.
        if (cacheServiceMaxEntries < CACHE_MAXIMUM_SIZE_MIN || cacheServiceMaxEntries > CACHE_MAXIMUM_SIZE_MAX) {
            if (logger.isInfoEnabled()) {
                logger.info("{} ({}) is not configured properly. The expected range is [{}, {}]. "
                        + "Default value ({}) is used instead.", TAPI_CACHE_SERVICE_MAX_ENTRIES,
                        cacheServiceMaxEntries, CACHE_MAXIMUM_SIZE_MIN, CACHE_MAXIMUM_SIZE_MAX, CACHE_MAXIMUM_SIZE);
            }

            cacheServiceMaxEntries = CACHE_MAXIMUM_SIZE;
        }

        cacheServiceExpireTimeOut =
                environment.getProperty(TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT, Integer.class,
                        CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS);

        if (cacheServiceExpireTimeOut < CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MIN
                || cacheServiceExpireTimeOut > CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MAX) {
            if (logger.isInfoEnabled()) {
                logger.info("{} ({}) is not configured properly. The expected range is [{}, {}]. "
                        + "Default value ({}) is used instead.",
                        TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT, cacheServiceExpireTimeOut,
                        CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MIN,
                        CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MAX,
                        CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS);
            }

            cacheServiceExpireTimeOut = CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS;
        }

        // Start the executor service to process the scheduled T-API cache eviction requests.
        int lCacheServiceCleanupInitialDelay = environment.getProperty(TAPI_CACHE_SERVICE_CLEANUP_INITIAL_DELAY,
                Integer.class, CACHE_CLEANUP_INITIAL_DELAY);
        // The allowed initial delay is 60 to 1800 seconds. A value outside that range falls back
        // to 600 seconds without any log message, unlike the other settings.
        if (lCacheServiceCleanupInitialDelay < 1 * 60 || lCacheServiceCleanupInitialDelay > 30 * 60) {
            lCacheServiceCleanupInitialDelay = CACHE_CLEANUP_INITIAL_DELAY;
        }

        int lCacheServiceCleanupInterval = environment.getProperty(TAPI_CACHE_SERVICE_CLEANUP_INTERVAL,
                Integer.class, CACHE_CLEANUP_INTERVAL_DEFAULT);
        if (lCacheServiceCleanupInterval < CACHE_CLEANUP_INTERVAL_MIN ||
                lCacheServiceCleanupInterval > CACHE_CLEANUP_INTERVAL_MAX) {
            if (logger.isInfoEnabled()) {
                logger.info("{} ({}) is not configured properly. The expected range is [{}, {}]. "
                        + "Default value ({}) is used instead.",
                        TAPI_CACHE_SERVICE_CLEANUP_INTERVAL, lCacheServiceCleanupInterval,
                        CACHE_CLEANUP_INTERVAL_MIN, CACHE_CLEANUP_INTERVAL_MAX, CACHE_CLEANUP_INTERVAL_DEFAULT);
            }

            lCacheServiceCleanupInterval = CACHE_CLEANUP_INTERVAL_DEFAULT;
        }

        int lExternalCacheCleanupInterval = environment.getProperty(TAPI_EXTERNAL_CACHE_CLEANUP_INTERVAL,
        		Integer.class, EXTERNAL_CACHE_CLEANUP_INTERVAL_DEFAULT);
        if (lExternalCacheCleanupInterval < EXTERNAL_CACHE_CLEANUP_INTERVAL_MIN ||
        		lExternalCacheCleanupInterval > EXTERNAL_CACHE_CLEANUP_INTERVAL_MAX) {
            if (logger.isInfoEnabled()) {
                logger.info("{} ({}) is not configured properly. The expected range is [{}, {}]. "
                        + "Default value ({}) is used instead.",
                        TAPI_EXTERNAL_CACHE_CLEANUP_INTERVAL, lExternalCacheCleanupInterval,
                        EXTERNAL_CACHE_CLEANUP_INTERVAL_MIN, EXTERNAL_CACHE_CLEANUP_INTERVAL_MAX,
                        EXTERNAL_CACHE_CLEANUP_INTERVAL_DEFAULT);
            }

            lExternalCacheCleanupInterval = EXTERNAL_CACHE_CLEANUP_INTERVAL_DEFAULT;
        }

        // Both the cache and the executor are static and shared by every instance, so only the
        // first initialize() builds them; later calls keep the size and timeout already in place,
        // even if their own settings differ.
        synchronized (TapiCacheService.class) {
            if (tapiCache == null) {
                // With soft values, the JVM may reclaim an entry under memory pressure before it
                // expires, so a lookup can return null at any time. With the defaults, the cache
                // holds at most 20000 entries, each dropped 15 seconds after its last put.
                tapiCache =
                        CacheBuilder.newBuilder().softValues().maximumSize(cacheServiceMaxEntries)
                                .expireAfterWrite(cacheServiceExpireTimeOut, TimeUnit.SECONDS).build();
            }

            if (logger.isInfoEnabled()) {
                logger.info(
                        "T-API Cache Service is initialized with MAXIMUM_SIZE ({}) for {} seconds",
                        cacheServiceMaxEntries, cacheServiceExpireTimeOut);
            }

            if (executorService == null) {
                // There is one worker thread, so the cache cleanup and the external cleanup never
                // overlap; a slow run delays the other task.
                executorService = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "TapiCacheSvcSchedulerThread");
                    }
                });
                // With scheduleAtFixedRate, an exception thrown from run() cancels all later runs,
                // which is why cleanUp() is wrapped in a try block.
                executorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        // This is taken before cleanUp(), so the logged eviction count is a
                        // difference of two sizes. Puts made at the same time can make it zero or
                        // negative.
                        long lCacheSize = tapiCache.size();
                        // If T-API Cache Service is disabled and the cache size is non-positive,
                        // then there is nothing to be done here and so the thread returns immediately.
                        if (!isCacheServiceEnabled && lCacheSize <= 0L) {
                            return;
                        }

                        if (logger.isInfoEnabled()) {
                            logger.info("T-API Cache Service: scheduled cleanup service started ...");
                        }

                        if (lCacheSize > 0L) {
                            try {
                                // Guava normally evicts expired entries only during reads and
                                // writes; this forces that maintenance while the cache is idle.
                                tapiCache.cleanUp();
                            } catch (Exception e) {
                                if (logger.isInfoEnabled()) {
                                    logger.info(
                                            "T-API Cache Service: scheduled cleanup service has encountered an error. "
                                                    + "Cause: {}, ErrorMessage: {}",
                                            e.getCause(), e.getLocalizedMessage());
                                }
                            }
                        }

                        if (logger.isInfoEnabled()) {
                            logger.info(
                                    "T-API Cache Service: scheduled cleanup service completed. "
                                            + "Eviction: ({}), Cache size: ({}).",
                                    (lCacheSize - tapiCache.size()), tapiCache.size());
                        }
                    }
                }, lCacheServiceCleanupInitialDelay, lCacheServiceCleanupInterval, TimeUnit.SECONDS);

                if (logger.isInfoEnabled()) {
                    logger.info("T-API Cache Service is configured with cleanup interval of {} seconds "
                        + "with an initial delay of {} seconds.",
                        lCacheServiceCleanupInterval, lCacheServiceCleanupInitialDelay);
                }

                // --------------------------------------------------------------------------
                // Periodically clean up the external caches and the unused ConcurrentReferenceHashMap
                // entries in order to release the garbage memory.
                // --------------------------------------------------------------------------
                int lExternalCacheCleanupInitialDelay = lCacheServiceCleanupInitialDelay + 10;
                executorService.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        clearUpExternalCache(ResolvableType.class, "cache");
                    }
                }, lExternalCacheCleanupInitialDelay, lExternalCacheCleanupInterval, TimeUnit.SECONDS);

                if (logger.isInfoEnabled()) {
                    logger.info("Scheduler for servicing external caches at an interval of {} seconds "
                        + "with an initial delay of {} seconds.",
                        lExternalCacheCleanupInterval, lExternalCacheCleanupInitialDelay);
                }
            }
        }

        // A new, empty map is created on every initialize(). While it has no entries,
        // getGroupCacheKey returns null and every value takes the regular path.
        classNameToGroupCacheKeyMap = new LinkedHashMap<String, String>();
        if (logger.isInfoEnabled()) {
            StringBuilder lBuilder = new StringBuilder(200);
            lBuilder.append("\nT-API Cache Service: following (")
                .append(classNameToGroupCacheKeyMap.size())
                .append(") keys are registered for Group Caching Service:\n");
            for (Map.Entry<String, String> lEntry : classNameToGroupCacheKeyMap.entrySet()) {
                lBuilder.append("\tGroup Cache Key (")
                    .append(lEntry.getValue())
                    .append(") --> Object Type (")
                    .append(lEntry.getKey())
                    .append(")\n");
            }
            logger.info(lBuilder.toString());
        }
    }

    private void cleanup() {
        if (executorService != null) {
            // shutdownNow interrupts a running task and drops pending runs. The executor is
            // static, so stopping any instance stops the scheduled cleanup for all of them.
            executorService.shutdownNow();
        }
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }

        // initialize() runs before super.start(), so the settings are loaded before the base class
        // is started. The isRunning() check keeps a second start() from loading them again.
        initialize();

        super.start();

        if (logger.isInfoEnabled()) {
            if (isCacheServiceEnabled) {
                logger.info("T-API Cache Service is started successfully.");
            } else {
                logger.info("T-API Cache Service is disabled. To enable it, set {} to true.",
                        TAPI_CACHE_SERVICE_ENABLE);
            }
        }
    }

    @Override
    public void stop() {
        super.stop();

        // The base class is stopped first; then the shared executor is shut down.
        cleanup();

        if (logger.isInfoEnabled()) {
            if (isCacheServiceEnabled) {
                logger.info("T-API Cache Service is stopped successfully.");
            } else {
                logger.info("T-API Cache Service is disabled.");
            }
        }
    }

	/**
     * @return the isCacheServiceEnabled
     */
    public boolean isCacheServiceEnabled() {
        return isCacheServiceEnabled;
    }

    /**
     * Insert the key-value pair into the T-API cache.
     *
     * <br>
     * If the value object is an instance of <code>Map&lt;?,?&gt;</code>, it is inserted directly into
     * the T-API cache without going through the group cache mechanism.
     *
     * @param aInKey the key is not null and it should be unique across the whole application
     * @param aInValue the value object
     */
    public void put(String aInKey, Object aInValue) {
        // When the service is disabled, put and remove do nothing and getIfPresent always returns
        // null.
        if (!isCacheServiceEnabled) {
            if (logger.isDebugEnabled()) {
                logger.debug("T-API Cache Service is disabled.");
            }
            return;
        }

        // -----------------------------------------------------------
        // If the value object is a Map, cache it directly ...
        // -----------------------------------------------------------
        if (Map.class.isInstance(aInValue)) {
            tapiCache.put(aInKey, aInValue);
            return;
        }

        // -----------------------------------------------------------
        // check whether it needs to be cached as an element of group cache ...
        // -----------------------------------------------------------
        String lGroupCacheKey = getGroupCacheKey(aInValue.getClass());
        if (lGroupCacheKey != null) {
            // key aInKey will be store into tapi cache via group cache mechanism.
            putGroupCacheElement(lGroupCacheKey, aInKey, aInValue);
            return;
        }

        // -----------------------------------------------------------
        // Handle as a regular object ...
        // -----------------------------------------------------------
        tapiCache.put(aInKey, aInValue);
    }

    /**
     * Remove the value that corresponds to the specified key.
     *
     * @param aInKey the specified key
     * @param aInClassType the object type mapped to the key
     */
    public <T> void remove(String aInKey, Class<T> aInClassType) {
        if (!isCacheServiceEnabled) {
            if (logger.isDebugEnabled()) {
                logger.debug("T-API Cache Service is disabled.");
            }
            return;
        }

        // -----------------------------------------------------------
        // check whether it is a group cache element ...
        // -----------------------------------------------------------
        String lGroupCacheKey = getGroupCacheKey(aInClassType);
        if (lGroupCacheKey != null) {
            removeGroupCacheElement(aInKey,
                                    lGroupCacheKey);
            return;
        }

        // -----------------------------------------------------------
        // Handle as a regular object ...
        // -----------------------------------------------------------
        tapiCache.invalidate(aInKey);
    }

    /**
     * {@code Map<String, Object> Map} (i.e. group cache map) will be cached under key aInGroupCacheKey
     * if this map is not cached yet.<br>
     * Then aInValue will be cached under key aInKey in group map.
     *
     * @param aInGroupCacheKey group cache key under which group caching map is to be cached.
     * @param aInKey  key to identify the element to cache.
     * @param aInValue element to be cached.
     */
    private synchronized void putGroupCacheElement(String aInGroupCacheKey,
                                                   String aInKey,
                                                   Object aInValue) {
        Object lMapObject = tapiCache.getIfPresent(aInGroupCacheKey);
        // A non-Map found under a group key is dropped, and a new group map is put in its place.
        if (lMapObject != null && !Map.class.isInstance(lMapObject)) {
            // not supposed to be called on anything else than Map<String, Object> !!!
            if (logger.isInfoEnabled()) {
                logger.info("Somehow the cached entry for group cache key ({}) is not a Map object. Replace it.",
                            aInGroupCacheKey);
            }
            lMapObject = null;
        }

        @SuppressWarnings("unchecked") // will be successful as it is an instance of Map.
        Map<String, Object> lGroupCacheMap = (Map<String, Object>)Map.class.cast(lMapObject);
        if (lGroupCacheMap ==null) {
            // The whole group map is a single cache entry. It counts once toward maximumSize, and
            // its 15 second expiry starts at this put, not when elements are added, so every
            // element of the group goes at once when the map expires or its soft reference is
            // cleared.
            lGroupCacheMap = new HashMap<String, Object>(10000);
            tapiCache.put(aInGroupCacheKey, lGroupCacheMap);
        }

        // The group map is a plain HashMap, so every read or write of it must go through the
        // synchronized group methods on this instance.
        lGroupCacheMap.put(aInKey, aInValue);
    }

    /**
     * Retrieve the value object under aInKey key.
     *
     * @param aInKey the specified key
     * @param aInClassType the object type mapped to the key
     *
     * @return the value object identified by aInKey key
     */
    public <T> T getIfPresent(String aInKey, Class<T> aInClassType) {
        if (!isCacheServiceEnabled) {
            if (logger.isDebugEnabled()) {
                logger.debug("T-API Cache Service is disabled.");
            }
            return null;
        }

        // -----------------------------------------------------------
        // check whether it is a group cache element ...
        // -----------------------------------------------------------
        String lGroupCacheKey = getGroupCacheKey(aInClassType);
        if (lGroupCacheKey != null) {
            return getGroupCacheElement(aInKey,
                                        lGroupCacheKey,
                                        aInClassType);
        }

        // -----------------------------------------------------------
        // Handle as a regular object ...
        // -----------------------------------------------------------
        Object lObject = tapiCache.getIfPresent(aInKey);
        // isInstance is false for null, so a missing entry and an entry of another type both
        // return null.
        if (aInClassType.isInstance(lObject)) {
            return aInClassType.cast(lObject);
        }
        // else return null ...
        return null;
    }

    /**
     * retrieves the group cache key registered for the simple name of the given class.
     *
     * @param aInClassType class for which we want to retrieve the group cache key.
     * @return the group cache key for aInClassType, null if it was not registered.
     */
    private String getGroupCacheKey(Class aInClassType) {
        if (aInClassType == null) {
            return null;
        }

        // The lookup uses the simple name, so classes with the same simple name in different
        // packages share one group cache key.
        String lClassName = aInClassType.getSimpleName();
        if (lClassName == null) {
            return null;
        }
        return classNameToGroupCacheKeyMap.get(lClassName);
    }

    /**
     * retrieve the group cache element under <code>aInKey</code> key in group cache key <code>aInGroupCacheKey</code>.<br>
     *
     * Group Cache is composed by a key <code>aInGroupCacheKey</code> under which a {@code Map<String, Object> Map} is cached, and several entries (couple key(String)/value(Object) in
     * the group cache map.
     *
     * @param aInKey key identifying the cache element in the group cache map.
     * @param aInGroupCacheKey group cache key
     * @param aInClassType returned value can be null of class aInClassType if element is not found.
     *
     * @return the group cache element.
     */
    private synchronized <T> T getGroupCacheElement(String aInKey,
                                                    String aInGroupCacheKey,
                                                    Class<T> aInClassType) {
        Object lObject = tapiCache.getIfPresent(aInGroupCacheKey);
        if (lObject == null) {
            return null;
        }

        if (!Map.class.isInstance(lObject)) {
            // not supposed to be called on anything else than a Map<String, Object> !!!
            if (logger.isInfoEnabled()) {
                logger.info("Somehow the cached object for group cache key ({}) is NOT a map<?,?> !!!", aInGroupCacheKey);
            }
            return null;
        }

        @SuppressWarnings("unchecked") // will be successful as it is an instance of Map.
        Map<String, Object> lGroupMap = (Map<String, Object>)Map.class.cast(lObject);
        lObject = lGroupMap.get(aInKey);
        // A missing element and an element of another type both return null.
        if (aInClassType.isInstance(lObject)) {
            return aInClassType.cast(lObject);
        }
        // else return null ...
        return null;
    }
    /**
     * Delete an element from the group cache <code>aInKey</code> key in group cache key <code>aInGroupCacheKey</code>.<br>
     *
     * Group Cache is composed by a key <code>aInGroupCacheKey</code> under which a {@code Map<String, Object> Map} is cached, and several entries (couple key(String)/value(Object) in
     * the group cache map.
     *
     * @param aInKey key identifying the cache element in the group cache map.
     * @param aInGroupCacheKey group cache key
     */
    private synchronized void removeGroupCacheElement(String aInKey,
                                                      String aInGroupCacheKey){
        Object lObject = tapiCache.getIfPresent(aInGroupCacheKey);
        if (lObject == null) {
            return;
        }

        if (!Map.class.isInstance(lObject)) {
            if (logger.isInfoEnabled()) {
                logger.info("Somehow the cached object for group cache key ({}) is NOT a map<?,?> !!!", aInGroupCacheKey);
            }
            return;
        }

        @SuppressWarnings("unchecked") // will be successful as it is an instance of Map.
        Map<String, Object> lGroupMap = (Map<String, Object>)Map.class.cast(lObject);
        lGroupMap.remove(aInKey);
    }

	/**
	 * Clear up external caches
	 */
	private void clearUpExternalCache(Class<?> aInType, String aInFieldName) {
		try {
			// This reads ResolvableType's private static field by name. If the field is absent or
			// cannot be made accessible, the catch below logs a warning on every run and nothing
			// is cleared.
			Field field = aInType.getDeclaredField(aInFieldName);
			field.setAccessible(true);
			Object lObject = field.get(null);
			int lCacheSizeBefore = 0;
			int lCacheSizeAfter = 0;
			boolean lFlag = false;
			// ResolvableType.clearCache() is only called when the field holds a
			// ConcurrentReferenceHashMap; reflection is used only to read the size before and
			// after.
			if (lObject instanceof ConcurrentReferenceHashMap) {
				ConcurrentReferenceHashMap<?,?> lCache = (ConcurrentReferenceHashMap<?,?>)lObject;
				lCacheSizeBefore = lCache.size();
				ResolvableType.clearCache();
				lCacheSizeAfter = lCache.size();
				lFlag = true;
			}

			if (lFlag && logger.isInfoEnabled()) {
				logger.info("For {} cache: Eviction: ({}), Cache size: ({}).",
				        aInType.getName(), (lCacheSizeBefore - lCacheSizeAfter), lCacheSizeAfter);
			}

		} catch (Exception ex) {
			if (logger.isWarnEnabled()) {
				logger.warn("Unable to clean up {} of {}. Reason: {}.", aInFieldName, aInType, ex.getMessage());
			}
		}
    }
}
