package com.nokia.nrct.tapi.common.listener;

/**
 *  The interface implemented by TAPI  processing entities, to stop and start TAPI NB Notification processing
 *
 */
public interface TapiSyncListener {
    /**
     * Pause Tapi Notification Processing
     */
    public void pauseTapiNotificationProcessing();
    /**
     * Resume Tapi Notification Processing
     */
    public void resumeTapiNotificationProcessing();
}
