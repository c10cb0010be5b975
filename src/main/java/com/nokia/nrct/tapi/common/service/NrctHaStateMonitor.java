package com.nokia.nrct.tapi.common.service;

import com.nokia.nrct.tapi.common.utils.HaStateInfo;
import com.nokia.nrct.tapi.common.utils.NrctHaState;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/************************************************************************************
 * A class for NRCT HA state monitoring.
 * 
 * When NRCT HA state transitions, an application event (of HaStateInfo)  
 * is published.
 */

@Component
@ConditionalOnProperty(name="tapiVersion", havingValue="Tapi213", matchIfMissing=false)
public class NrctHaStateMonitor extends AbstractBaseService
{
   
    private static final Logger logger = LoggerFactory.getLogger(NrctHaStateMonitor.class.getName());
    
    /** Reason message template for HA state transition */
    private static final String HA_STATE_TRANSITION_REASON_TEMPLATE = 
                                "WSRC HA state transitioned from (%s) --> (%s), detected at %s";   

    /**
     *  Define all NRCT HA state affected components 
     */
    // use int rather than enum because of lacking bit manipulation operations in enum
    // defined as power of 2 in order to use bit manipulation (id & (1 << n)) 
    // to predict the occurrence of n-th component 
    private static final int TAPI_COMMON_COMPONENT = 0x01;           // (1 << 0)  
    private static final int TAPI_NOTIFICATION_COMPONENT = 0x02;     // (1 << 1)
    private static final int TAPI_TOPOLOGY_COMPONENT = 0x04;         // (1 << 2)
    private static final int TAPI_CONN_SVC_COMPONENT = 0x20;         // (1 << 5)
    /**
     * Bit 30 leaves the int mask positive. The union below is 0x01|0x02|0x04|0x20|0x40000000 =
     * 0x40000027.
     */
    private static final int NRCT_HA_STATE_MONITOR   = 0x40000000;   // (1 << 30)
    
    // change mask for ALL components. this must be updated when
    // a new component is added 
    private static final int TAPI_COMPONENT_ALL = (TAPI_COMMON_COMPONENT         | 
    		                                       TAPI_NOTIFICATION_COMPONENT   | 
    		                                       TAPI_TOPOLOGY_COMPONENT       |
    		                                       TAPI_CONN_SVC_COMPONENT       | 
    		                                       NRCT_HA_STATE_MONITOR);

    /** 
     * NRCT components affected with HA state transition.
     */
    public static enum NrctHaComponentEnumType {
         NRCT_HA_COMPONENT_TAPI_COMMON,
         NRCT_HA_COMPONENT_TAPI_NOTIFICATION,
         NRCT_HA_COMPONENT_TAPI_TOPOLOGY,
         NRCT_HA_COMPONENT_TAPI_CONN_SVC,
         /** This type indicates the HA state transition not cared by above NRCT components */
         NRCT_HA_COMPONENT_STATE_MONITOR
    }
    
    
    /**
     * To indicate the components having pending HA state changes needed to handle
     * Initially, it's zero, any bit set 1 indicates the corresponding component
     * requires to handle the state transition.  
     * 0: indicates the component has no need to handle pending state transition
     * 1: indicates the component needs to handle HA state transition. Once the
     *    component is done for the transition, the bit is reset by calling
     *    resetHaStateTransitionBitForComponent()
     */
    private int components;
    
    /**
     * Written by the monitor thread under this object's lock. The synchronized getters read them
     * under the same lock, so callers see a consistent state.
     */
    private NrctHaState currentHaState;    // the current NRCT HA state
    private NrctHaState previousHaState;   // the previous(old) NRCT HA state
    private long timeStamp;                // time of the last detection
    private long stateTransitionTime;      // time of the last HA state transition

    /**
     * Also used as the WatchService poll timeout, so a watching thread rechecks shutDown at least
     * every 60 s.
     */
    private static final int REFRESH_INTERVAL_MIN = 60000;          // 60s
    private static final int REFRESH_INTERVAL_MAX = 600000;         // 600s
    private static final int REFRESH_INTERVAL_DEFAULT = 60000;      // 60s
    private int manualRefreshInterval = REFRESH_INTERVAL_DEFAULT;   // 60s

    /**
     * Not read from configuration. Every HaRole.cfg change waits this fixed 60 s before the state
     * is re-read.
     */
    private int gracefulDelay = REFRESH_INTERVAL_DEFAULT;   // 60s
    /** configuration parameters */
    @Autowired
    private Environment env;
    
    
    @Autowired
    private ApplicationEventPublisher applicationEventPublisher;

    private boolean useWatchService     = true;
    private boolean filesystemError     = false; 

    private static final String HA_STATE_PATH = "/nfmt/data/HA/";
    private WatchService watchService;
    private Path haPath;
    /**
     * Volatile so the monitor thread sees stop() even though another thread writes it. The thread
     * only checks it between steps and is never interrupted.
     */
    private volatile boolean shutDown = false;

    /**
     * convert NrctHaComponentEnumType type to the corresponding N-th bit value for
     * a given component. 
     * 
     * @param  aInNrctHaComponentEnum
     *         Input NRCT HA component enumerated type
     *         
     * @return corresponding bit value
     */
    private int getComponentBit(final NrctHaComponentEnumType aInNrctHaComponentEnum)
    {
        switch (aInNrctHaComponentEnum) 
        {
        // NRCT_HA_COMPONENT_STATE_MONITOR is the bit refreshHaState() consumes when it publishes
        // the event. The other component bits stay set for their owners.
        case NRCT_HA_COMPONENT_STATE_MONITOR:    return NRCT_HA_STATE_MONITOR;
    	case NRCT_HA_COMPONENT_TAPI_COMMON       : return TAPI_COMMON_COMPONENT;
    	case NRCT_HA_COMPONENT_TAPI_NOTIFICATION : return TAPI_NOTIFICATION_COMPONENT;
    	case NRCT_HA_COMPONENT_TAPI_TOPOLOGY     : return TAPI_TOPOLOGY_COMPONENT;
    	case NRCT_HA_COMPONENT_TAPI_CONN_SVC     : return TAPI_CONN_SVC_COMPONENT;
    	// Any enum constant added without its own case shares the monitor bit. Its pending flag is
    	// then consumed together with the monitor's.
    	default: return NRCT_HA_STATE_MONITOR;
        }
    }

    /**
     * Returns true if the state transition has been detected and it has NOT been 
     * handled by the component specified by the input parameter, else return false.  
     * 
     * The state transition is treated as "not handled" until the bit of the 
     * specified component is reset with resetHaStateTransitionBitForComponent().
     * 
     * @param  aInNrctHaComponentEnum
     *         The NRCT component which checks the HA state transition
     */
    private boolean isHaStateTransitioned(final NrctHaComponentEnumType aInNrctHaComponentEnum)
    {
        final int lComponentBit = getComponentBit(aInNrctHaComponentEnum);
         
        // Each mask has exactly one bit, so this is true whenever that bit is set. For example,
        // 0x40000027 & 0x04 equals 0x04.
        return (components & lComponentBit) == lComponentBit; 
    }

    /**
     * A method returns the reason message for the last HA state transition
     * if the state transition hasn't been handled by the calling component, 
     * or returns null if it has already been handled.
     * 
     * @param  aInNrctHaComponentEnum
     *         The NRCT component to get the reason
     * @return the reason for HA state transition
     */
    private String getHaStateTransitionReason(final NrctHaComponentEnumType aInNrctHaComponentEnum)  
    {
    	// the reason is only returned if the state transition hasn't been handled
    	// by the given component.
        if (!isHaStateTransitioned(aInNrctHaComponentEnum))
        {
            // A null reason means this component has already taken the transition, or none
            // occurred since start.
            return null;  
        }
        
        // stateTransitionTime is in epoch milliseconds. Date.toString() renders it in the JVM's
        // default time zone.
        final Date lDate = new Date(stateTransitionTime);
        return String.format(HA_STATE_TRANSITION_REASON_TEMPLATE, 
      		                 previousHaState, currentHaState, lDate.toString());
    }
     
    /*****************************************************************************
     * Resets the processed HA state transition bit for the specified component. 
     * 
     * @param  aInNrctHaComponentEnum
     *         the NRCT component type resets the HA state transition
     */
    private void resetHaStateTransitionBitForComponent(final NrctHaComponentEnumType aInNrctHaComponentEnum)
    {
        final int lComponentBit = getComponentBit(aInNrctHaComponentEnum);
        // Clears only the caller's bit. For example, 0x40000027 & ~0x40000000 leaves 0x27 pending
        // for the TAPI components.
        components = (components & ~lComponentBit);
    }
    
    /*****************************************************************
     * @return the current NRCT HA state enumerated type
     */
    public synchronized NrctHaState getCurrentHaState()
    {
    	return currentHaState; 
    }
    /*****************************************************************
     * @return the timer value (in millisecond) when the HA state is 
     *         refreshed
     */
    public synchronized long getTimeStamp()       
    {
    	return timeStamp;
    }
    
    /** @return true if the NRCT is in HA state ACTIVE, otherwise false */
    public synchronized boolean isHaStateActive()     
    {
    	return currentHaState==NrctHaState.HA_STATE_ACTIVE;
    }
    /** @return true if the NRCT is in HA state STAND_ALONE, otherwise false */
    public synchronized boolean isHaStateStandAlone() 
    {
    	return currentHaState==NrctHaState.HA_STATE_STAND_ALONE;
    }
    /** @return true if the NRCT is in HA state STANDBY, otherwise false */
    public synchronized boolean isHaStateStandby()    
    {
    	return currentHaState==NrctHaState.HA_STATE_STANDBY;
    }
    /** @return true if the NRCT is in HA state HOT_STANDBY, otherwise false */
    public synchronized boolean isHaStateHotStandby() 
    {
    	return currentHaState==NrctHaState.HA_STATE_HOT_STANDBY;
    }
    
    /**
     * Checks the HA state manually and post the HA state transition 
     * application event if a state change is detected. 
     */
    private synchronized void refreshHaState()
    {
        // Updated on every refresh, even without a change. getTimeStamp() therefore reports the
        // last check, not the last transition.
        timeStamp = System.currentTimeMillis();
        final NrctHaState lHaState = NrctHaState.getCurrentState();
        
        // if the state has changed, store
        // old state for reason display
        if (lHaState != currentHaState)
        {
            // Must be captured before currentHaState is overwritten, or the reason would show the
            // new state twice.
            previousHaState = currentHaState;
            currentHaState  = lHaState;
               
            // For any detected change, all components are marked
            // as changed.
            components = TAPI_COMPONENT_ALL;
            // The transition time equals this refresh's timestamp, not the time the file changed.
            // With a watch, it lags by about gracefulDelay.
            stateTransitionTime = timeStamp;
            // Must come after components is set to TAPI_COMPONENT_ALL. Otherwise the monitor bit
            // is clear and the reason is null.
            final String lReason = getHaStateTransitionReason(NrctHaComponentEnumType.NRCT_HA_COMPONENT_STATE_MONITOR);
            
            if (logger.isInfoEnabled())
            {
                logger.info(lReason);
            }
           
            // Consumes the monitor bit, so the event carries transitioned = true and the reason.
            // The TAPI component bits remain set.
            HaStateInfo lHaStateInfo = getHaStateInfo(NrctHaComponentEnumType.NRCT_HA_COMPONENT_STATE_MONITOR);
            // Published while this object's lock is held. A listener that runs synchronously runs
            // under it.
            applicationEventPublisher.publishEvent(lHaStateInfo);
            
            if (logger.isInfoEnabled())
            {
                logger.info("Application event of HA state transition sent out.");
            }
        }
    
        return;
    } 
   
    /**
     * Get the HaStateInfo from the HA state transition and update 
     * the state transition reason flags for the caller component.
     * 
     * @param  aInNrctHaComponentEnum
     *         The NRCT component to get the reason
     *         
     * @return the HaStateInfo 
     */
    private HaStateInfo getHaStateInfo(NrctHaComponentEnumType aInNrctHaComponentEnum)
    {
        // Java evaluates arguments left to right. The flag and the reason are read before the
        // reset below clears the bit.
        HaStateInfo lHaStateInfo = new HaStateInfo(this.currentHaState,
                                                   this.previousHaState,
                                                   isHaStateTransitioned(aInNrctHaComponentEnum),
                                                   this.timeStamp,
                                                   this.stateTransitionTime,
                                                   getHaStateTransitionReason(aInNrctHaComponentEnum));
       
       // ensures only one caller has state transition info for each state transition
       resetHaStateTransitionBitForComponent(aInNrctHaComponentEnum);
       
       return lHaStateInfo;
    }

    /**
     * Return a configured parameter if it is valid or default value if
     * the configured value is invalid (outside of the allowed range).
     * 
     * @param  aInName
     *         The name of configured parameter
     * @param  aInMinValue
     *         The value parameter.
     * @param  aInMaxValue
     *         The value parameter.
     * @param  aInDefaultValue
     *         The default value paramter.
     *  
     * @return The configured parameter if it is within the allowed range 
     *         or return the default value if the configured parameter 
     *         is invalid
     */
    private int getConfigParameter(final String aInName, final int aInMinValue,
                                   final int aInMaxValue, final int aInDefaultValue)
    {
        // A missing property yields the default directly. Only a value outside [min, max] falls
        // back below.
        int lValue = env.getProperty(aInName, Integer.class, aInDefaultValue);
         
        // The bounds are inclusive. 60000 and 600000 are accepted; 59999 is replaced by the
        // default 60000.
        if ( (lValue < aInMinValue) || (lValue > aInMaxValue) )
        {
            if (logger.isInfoEnabled())
            {
                logger.info("{} ({}) is not configured properly. The expected range is [{}, {}]. "
                          + "Default value ({}) is used instead.", 
                            aInName, lValue, aInMinValue, aInMaxValue, aInDefaultValue);
            }
          
            lValue = aInDefaultValue;
        }
        
        return lValue;
    }
    /**
     * Initialize the HA state monitoring
     * 
     * @return To return true if successfully initialized
     */
    private boolean initialize() 
    {
        // A nonzero timeStamp marks monitoring as initialized. A repeated call returns without
        // starting a second monitor thread.
        if (timeStamp != 0)
        {
            // already initialized
            return true;
        }
        
    	timeStamp = System.currentTimeMillis();
        stateTransitionTime = timeStamp;
        // No bits are pending at startup, and previous equals current. The initial state is never
        // reported as a transition.
        components = 0;
        
        // initialize with manual polling
        currentHaState = NrctHaState.getCurrentState();  // obtain the 1st HA state
        previousHaState = currentHaState;

        // the minimum and maximum value ranges. The allowed value range is [min, max]
        final String TAPI_HA_STATE_MANUAL_REFRESH_INTERVAL = "nrct.tapi.ha.state.manual.refresh.interval";
        
        // In milliseconds. It is only the sleep between polls while the WatchService is
        // unavailable.
        manualRefreshInterval = getConfigParameter(TAPI_HA_STATE_MANUAL_REFRESH_INTERVAL,
                                                   REFRESH_INTERVAL_MIN,
                                                   REFRESH_INTERVAL_MAX,
                                                   REFRESH_INTERVAL_DEFAULT);
          
        if (logger.isInfoEnabled())
        {
            logger.info("{}: ({}) milliseconds",
                        TAPI_HA_STATE_MANUAL_REFRESH_INTERVAL, manualRefreshInterval);
        }
        
        // Must be set before initWatchService(), which tests this path for existence.
        haPath = Paths.get(HA_STATE_PATH);
        useWatchService = initWatchService();
        
        if (logger.isInfoEnabled())
        {
          logger.info("Use {} for WSRC HA state monitoring", 
                      useWatchService ? "WatchService" : "manual polling");
        }

        final String lThreadName = "nrct-ha-state-monitor";
                
        // The loop alternates modes. It watches until the watch fails, then does one poll and
        // sleep, then retries the WatchService.
        new Thread( new Runnable()
                    {
                        public void run() 
                        {
                            while (!shutDown)
                            {
                                // Returns at once when useWatchService is false. Otherwise it
                                // blocks until the watch fails or shutDown is set.
                                watchServiceHaStateMonitoring();
                                
                                if (!shutDown)
                                {
                                    // failed to initialize WatchService so that
                                    // we keep polling HA state
                                    try
                                    {
                                        // One poll per cycle, even if a retried watch succeeds
                                        // next. The retry happens only after the full sleep.
                                        refreshHaState();
                                        Thread.sleep(manualRefreshInterval);
                                    } 
                                    catch(InterruptedException aInE)
                                    {
                                        // The interrupt is logged and dropped. The loop keeps
                                        // running unless shutDown is set.
                                        if (logger.isInfoEnabled())
                                        {
                                           logger.info("Thread interrupted. Cause: {}, Message: {}",
                                                        aInE.getCause(), aInE.getMessage());
                                        }
                                    }
                                    catch (Exception aInE)
                                    { 
                                        if (logger.isWarnEnabled()) 
                                        {
                                            logger.warn("Exception error: ", aInE);
                                        } 
                                    }

                                    // check if the watchService is accessible
                                    useWatchService = initWatchService();
                                    if (useWatchService && logger.isInfoEnabled())
                                    {
                                        logger.info("Use WatchService for WSRC HA state monitoring.");
                                    }
                                }
                                else
                                {
                                    if (logger.isInfoEnabled())
                                    {
                                        logger.info("WSRC HA state monitoring is shutting down.");
                                    }
                                    break;
                                }
                            } // while-loop

                            return;
                        } // run()
                    } // Runnable inner class
                    , lThreadName).start();

       return true;
    }

    /*******************************************************************************
     * Test if the WSRC HA path (/nfmt/data/HA/) is accessible; if true register with
     * watch service => HA state monitoring thread
     * 
     * @return To return true if WSRC HA state monitoring with WatchService may be used
     ******************************************************************************/
    private boolean initWatchService()
    {
        // Sticky: after an UnsupportedOperationException the WatchService is never retried, and
        // polling continues for the thread's lifetime.
        if (this.filesystemError) 
        { 
            useWatchService = false; 
            return false; 
        }
        
        // A missing HA directory is not sticky. It is checked again after every polling cycle.
        useWatchService = Files.exists(this.haPath);
        if (!useWatchService) 
        { 
            return false; 
        }

        try 
        {
            watchService = FileSystems.getDefault().newWatchService();
            // Watches entries directly inside the HA directory only, not subdirectories.
            this.haPath.register(watchService, StandardWatchEventKinds.ENTRY_CREATE,
                                               StandardWatchEventKinds.ENTRY_MODIFY,
                                               StandardWatchEventKinds.ENTRY_DELETE);
            // check HA state first
            refreshHaState();
        }
        catch (UnsupportedOperationException aInE)
        {
            // The filesystem cannot watch this path. Setting filesystemError stops all later
            // retries.
            useWatchService = false;
            this.filesystemError = true;
            
            if (logger.isWarnEnabled()) 
            {
                logger.warn("File System error: ", aInE);
            } 
        }
        catch (Exception aInE)
        {
            // Other failures are not sticky. The next polling cycle tries again.
            useWatchService = false;
           
            if (logger.isWarnEnabled()) 
            {
                logger.warn("Exception error: ", aInE);
            }
        }
        
        // ensure watchService to be closed if it fails to initialize
        if (!useWatchService)
        {
            try
            {
                // Null when newWatchService() itself failed and no earlier service was left open.
                if (watchService != null)
                {
                    watchService.close();
                }
            }
            catch (Exception aInE)
            {
                if (logger.isInfoEnabled())
                {
                    logger.info("WatchService failed to close: ", aInE);
                }
            }
            
            // Cleared so no later code can poll a closed service.
            watchService = null;
            
            if (logger.isInfoEnabled())
            {
                if (this.filesystemError)
                {
                    logger.info("Filesystem error. Fall back to use manual polling for HA state monitoring.");
                }
                else
                {
                    logger.info("Error occurred. Fall back to manual polling of HA state.");
                }
            }
        }
        
        return useWatchService;
    }
 
    
    /**
     * Filesystem watchService based HA state monitoring. In the runtime, if the error occurs or
     * the WSRC HA folder becomes inaccessible, fall back to manual polling
     */
    private void watchServiceHaStateMonitoring()
    {
        if (!useWatchService)
        {
            // fall back to manual polling, do nothing
            return;
        }
        
        while (useWatchService && !shutDown)
        {
            try
            {
                // A null key means no events within 60 s. The loop then rechecks useWatchService
                // and shutDown.
                WatchKey lKey = watchService.poll(REFRESH_INTERVAL_MIN, TimeUnit.MILLISECONDS);
                if (lKey == null) continue;

                boolean lChanged = false;
                
                // we only care about file named as "HaRole.cfg" in WSRC HA folder
                for (WatchEvent<?> lEvent : lKey.pollEvents())
                {
                    // The context is the entry name relative to the watched directory.
                    String lFileName = lEvent.context().toString();
                    if (!StringUtils.hasText(lFileName)) { continue; }

                    // any event kind on the file is treated as a change
                    if  (lFileName.equals("HaRole.cfg"))
                    {
                        // One matching event is enough. The key's remaining events were already
                        // drained by pollEvents() and are dropped.
                        lChanged = true;
                        break;
                    }
                }
                
                if (lChanged)
                {
                    // Events arriving during this sleep stay queued on the key. reset() below
                    // re-signals it, so they trigger another pass.
                    try
                    {
                        // graceful delay before re-reading the HA state
                        Thread.sleep(gracefulDelay);
                    }
                    catch (Exception aInE)
                    {
                        if (logger.isInfoEnabled())
                        {
                            logger.info("Exception error: ", aInE);
                        }
                    }

                    try
                    {
                        // A refresh failure is logged, but watching continues.
                        refreshHaState();
                    }
                    catch (Exception aInE)
                    {
                        if (logger.isWarnEnabled()) 
                        {
                            logger.warn("Exception error: ", aInE);
                        }
                    }
                } // if

                // check if key is valid, returns false when the WSRC HA path
                // is inaccessible.
                if (!lKey.reset() || !lKey.isValid())
                {
                    if (logger.isInfoEnabled())
                    {
                        logger.info("WSRC HA path ({}) becomes inaccessible.", HA_STATE_PATH);
                    }

                    // reset() returns false when the key is no longer valid, for example when the
                    // directory is removed or the service closed. Monitoring falls back to
                    // polling.
                    useWatchService = false;
                    break;
                }
            } 
            catch (Exception aInE)
            {
                if (logger.isInfoEnabled())
                {
                    logger.info("Exception error: ", aInE);
                }
                
                // Any failure, including polling a closed service, ends watching for this round.
                useWatchService = false;
                break;
            }
        } // while-loop
        
        // ensure watchService is closed
        try
        {
            if (watchService != null)
            {
                watchService.close();
            }
        }
        catch (Exception aInE)
        {
            if (logger.isInfoEnabled())
            {
                logger.info("Exception: ", aInE);
            }
        }
        
        // fall back to manual polling
        useWatchService = false; 
        // Cleared so initWatchService() creates a fresh service on the next retry.
        watchService = null;
        
        // Suppressed on shutdown, because no polling follows then.
        if ((!shutDown) && logger.isInfoEnabled())
        {
            logger.info("Fall back to manual polling of HA state.");
        }
    }
    
     

    /**
     * Start the HA state monitoring 
     */
    public void start()
    {
     	// The running flag is set only by super.start() below. A repeated start() without a stop
     	// is a no-op.
     	if (isRunning())
    	{
    		return;
    	}
    	
        if(!this.initialize())
        {
            if (logger.isWarnEnabled())
            {
                logger.warn("WSRC HA state monitor failed to start.");
            }  
              
            return;
        }
     	
    	// The monitor thread is already running when the service is marked running.
    	super.start();
    	
    	if (logger.isInfoEnabled())
 		{
 			logger.info("WSRC HA state monitor is started successfully.");
 		 
 		}
    }

    /**
     * Stop the HA state monitoring 
     */
    public void stop()
    {
    	// Only sets the flag. The thread exits at its next check, which can be after a 60 s watch
    	// poll, the 60 s graceful delay, or a polling sleep of up to 600 s. Through
    	// stop(Runnable), the callback runs without waiting for it.
    	this.shutDown = true;
    	
    	if (logger.isInfoEnabled())
		{
			logger.info("NRCT HA state monitor is stopped successfully.");
		}
    }
    
    /**
     * Get the phase for HA State Monitor.
     * 
     */
    public int getPhase() 
    {
    	// Lower than the base phase 0, so this monitor starts before phase-0 services and stops
    	// after them.
    	final int lPriorityLow = -10;
    	
        return lPriorityLow;
    }
}
