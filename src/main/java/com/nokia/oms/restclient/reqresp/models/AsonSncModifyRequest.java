/*
 * Carries the settings of a trail modification as a plain Jackson-mapped bean. Every setting is
 * held as a String, including values that read as numbers such as priorities, latency, timeout and
 * attempt counts, so no parsing or range checking happens here. The Tag field is public and given
 * an explicit JSON name. The rest are package-private and reached through getter and setter pairs.
 * mainPath carries the TeLinkWrapper hops, and toString renders the fields into one bracketed
 * line.
 */
package com.nokia.oms.restclient.reqresp.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AsonSncModifyRequest {
	/**
	 * The annotation pins the JSON key for this field to "Tag", with its capital letter.
	 */
	@JsonProperty("Tag")
	public String Tag;
	/**
	 * Every field from here down is package-private, so code in this package can assign it
	 * directly and skip the setters.
	 */
	String idTrail;
	String labelTrail;
	String trailRestorationMode;
	String trailPriority;
	String trailSetupPriority;
	String trailReversionMode;
	String trailMaxLatency;
	String trailTunnelType;
	String protectionPathType;
	String trailUsedSncpTimeout;
	String trailConfSncpMode;
	String pathAlarmMoveMaxAttempt;
	String pathAlarmMoveHoldOffTime;
	String userLabel;
	
	/**
	 * Path as an array of link entries, kept in the order given; null means no path has been set.
	 */
	TeLinkWrapper[] mainPath;

	public String getUserLabel() {
		return userLabel;
	}
	public void setUserLabel(String userLabel) {
		this.userLabel = userLabel;
	}
	/**
	 * Returns the stored array itself, not a copy, so changes a caller makes to its elements
	 * change this request.
	 */
	public TeLinkWrapper[] getMainPath() {
		return mainPath;
	}
	public void setMainPath(TeLinkWrapper[] mainPath) {
		this.mainPath = mainPath;
	}
	public String getTrailConfSncpMode() {
		return trailConfSncpMode;
	}
	public void setTrailConfSncpMode(String trailConfSncpMode) {
		this.trailConfSncpMode = trailConfSncpMode;
	}
	public String getTag() {
		return Tag;
	}
	/**
	 * Writes the same field that outside code can also assign directly, since Tag is public.
	 */
	public void setTag(String tag) {
		Tag = tag;
	}
	public String getTrailUsedSncpTimeout() {
		return trailUsedSncpTimeout;
	}
	public void setTrailUsedSncpTimeout(String trailUsedSncpTimeout) {
		this.trailUsedSncpTimeout = trailUsedSncpTimeout;
	}
	public String getIdTrail() {
		return idTrail;
	}
	public void setIdTrail(String idTrail) {
		this.idTrail = idTrail;
	}
	public String getLabelTrail() {
		return labelTrail;
	}
	public void setLabelTrail(String labelTrail) {
		this.labelTrail = labelTrail;
	}
	public String getTrailRestorationMode() {
		return trailRestorationMode;
	}
	public void setTrailRestorationMode(String trailRestorationMode) {
		this.trailRestorationMode = trailRestorationMode;
	}
	public String getTrailPriority() {
		return trailPriority;
	}
	public void setTrailPriority(String trailPriority) {
		this.trailPriority = trailPriority;
	}
	public String getTrailSetupPriority() {
		return trailSetupPriority;
	}
	public void setTrailSetupPriority(String trailSetupPriority) {
		this.trailSetupPriority = trailSetupPriority;
	}
	public String getTrailReversionMode() {
		return trailReversionMode;
	}
	public void setTrailReversionMode(String trailReversionMode) {
		this.trailReversionMode = trailReversionMode;
	}
	public String getTrailMaxLatency() {
		return trailMaxLatency;
	}
	public void setTrailMaxLatency(String trailMaxLatency) {
		this.trailMaxLatency = trailMaxLatency;
	}
	public String getTrailTunnelType() {
		return trailTunnelType;
	}
	public void setTrailTunnelType(String trailTunnelType) {
		this.trailTunnelType = trailTunnelType;
	}
	public String getProtectionPathType() {
		return protectionPathType;
	}
	public void setProtectionPathType(String protectionPathType) {
		this.protectionPathType = protectionPathType;
	}
	public String getPathAlarmMoveMaxAttempt() {
		return pathAlarmMoveMaxAttempt;
	}
	public void setPathAlarmMoveMaxAttempt(String pathAlarmMoveMaxAttempt) {
		this.pathAlarmMoveMaxAttempt = pathAlarmMoveMaxAttempt;
	}
	public String getPathAlarmMoveHoldOffTime() {
		return pathAlarmMoveHoldOffTime;
	}
	public void setPathAlarmMoveHoldOffTime(String pathAlarmMoveHoldOffTime) {
		this.pathAlarmMoveHoldOffTime = pathAlarmMoveHoldOffTime;
	}
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		sb.append("AsonSncModifyRequest [Tag=");
		sb.append(Tag);
		sb.append(", idTrail=");
		sb.append(idTrail);
		sb.append(", labelTrail=");
		sb.append(labelTrail);
		sb.append(", trailRestorationMode=");
		sb.append(trailRestorationMode);
		sb.append(", trailPriority=");
		sb.append(trailPriority);
		sb.append(", trailSetupPriority=");
		sb.append(trailSetupPriority);
		sb.append(", trailReversionMode=");
		sb.append(trailReversionMode);
		sb.append(", trailMaxLatency=");
		sb.append(trailMaxLatency);
		sb.append(", trailTunnelType=");
		sb.append(trailTunnelType);
	    sb.append(", protectionPathType=");
	    sb.append(protectionPathType);    
	    sb.append(", trailUsedSncpTimeout=");
		sb.append(trailUsedSncpTimeout);
		sb.append(", trailConfSncpMode=");
		sb.append(trailConfSncpMode);
		sb.append(",pathAlarmMoveMaxAttempt");
		sb.append(pathAlarmMoveMaxAttempt);
		sb.append(",pathAlarmMoveHoldOffTime");
		sb.append(pathAlarmMoveHoldOffTime);
		sb.append(",mainPath");
		sb.append(mainPath);
		sb.append(",userLabel");
		sb.append(userLabel);
		sb.append("]");
		return sb.toString();
	}
	
}
