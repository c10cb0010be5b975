/*
 * Captures one high-availability status reading: the current and previous role, whether a
 * transition happened, two time values and a reason text. Fields are set only by the constructor
 * and have no setters. The is... predicates test the current role alone, never the previous one.
 */
package com.nokia.nrct.tapi.common.utils;

public class HaStateInfo {

    private NrctHaState haState;
    private long timeStamp;
    private NrctHaState previousHaState;
    private long stateTransitionTime;
    private boolean isHaStateTransitioned;
    private String reason;
    
    /**
     * Argument order differs from field order: current state, previous state, transition flag,
     * timestamp, transition time, then reason; swapping the two longs or the two states still
     * compiles.
     */
    public HaStateInfo(NrctHaState aInHaState, 
            NrctHaState aInPreviousHaState, 
            boolean aInIsHaStateTransitioned, long aInTimeStamp, long aInStateTransitionTime,
            String aInReason
        ) {
        this.haState = aInHaState;
        this.previousHaState = aInPreviousHaState;
        this.isHaStateTransitioned = aInIsHaStateTransitioned;
        this.timeStamp = aInTimeStamp;
        this.stateTransitionTime = aInStateTransitionTime;       
        this.reason = aInReason;
    }

    public NrctHaState getHaState() {
        return haState;
    }
    
    public NrctHaState getPreviousHaState() {
        return previousHaState;
    }
    
    public boolean isHaStateTransitioned() {
        return isHaStateTransitioned;
    }
    
    public String getStateTransitionReason() {
        return reason;
    }    
    
    public long getTimeStamp() {
        return timeStamp;
    }    
    
    public long getStateTransitionTime() {
        return stateTransitionTime;
    }
    
    /**
     * True for ACTIVE or STAND_ALONE; STANDBY, HOT_STANDBY and a null state all give false.
     */
    public boolean isHaStateActiveOrStandAlone() {
        return (isHaStateActive() || isHaStateStandAlone());
    }
    
    public boolean isHaStateActive() {
        return haState == NrctHaState.HA_STATE_ACTIVE;
    }    
    
    public boolean isHaStateStandAlone() {
        return haState == NrctHaState.HA_STATE_STAND_ALONE;
    }
    
    public boolean isHaStateStandby() {
        return haState == NrctHaState.HA_STATE_STANDBY;
    }    
    
    public boolean isHaStateHotStandby() {
        return haState == NrctHaState.HA_STATE_HOT_STANDBY;
    }
}
