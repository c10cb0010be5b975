/*
 * Holds two process-wide volatile flags, sync enabled and sync in progress, through one lazily
 * created instance from getInstance. Volatile makes a write from one thread visible to readers on
 * other threads.
 */
package com.nokia.nrct.tapi.common.utils;

public class TapiSyncChecker {
    /**
     * Stays null until the first getInstance call creates the object.
     */
    private static TapiSyncChecker tapi_sync_checker_single_instance=null;

    private volatile boolean isTapiSyncInprogress = false;

    private volatile boolean isTapiSyncEnabled = false;

    public boolean isTapiSyncEnabled() {
        return isTapiSyncEnabled;
    }

    public void setTapiSyncEnabled(boolean isTapiSyncEnabled) {
        this.isTapiSyncEnabled = isTapiSyncEnabled;
    }

    public boolean isTapiSyncInprogress() {
        return isTapiSyncInprogress;
    }

    public void setTapiSyncInprogress(boolean isTapiSyncInprogress) {
        this.isTapiSyncInprogress = isTapiSyncInprogress;
    }

    //TODO: Fix the singleton pattern without synchronization
    private TapiSyncChecker(){

    }

    /**
     * Creates the instance on first use and returns that same object on every later call.
     */
    public static TapiSyncChecker getInstance() {
        if(tapi_sync_checker_single_instance ==null){ //NOSONAR
            tapi_sync_checker_single_instance = new TapiSyncChecker();
        }
        return tapi_sync_checker_single_instance;
    }
}
