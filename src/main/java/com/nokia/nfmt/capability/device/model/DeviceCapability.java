/*
 * Mutable holder for one device capability, filled either by the JDBC row mapper or by callers
 * that set a source path. DeviceCapabilityUtils then stores the text of that file in
 * contentFromFile. Database contents go in only through setContentFromDb, and two getters return
 * that same raw string.
 */
package com.nokia.nfmt.capability.device.model;

import com.nokia.nfmt.capability.device.dao.enums.ObjectState;
import com.nokia.nfmt.capability.device.dao.enums.ObjectType;

import java.sql.Timestamp;

/**
 * One device capability: a row of DEVICECAPABILITY. The contents come either
 * from the capability file named by the source, or from the database.
 */
public class DeviceCapability {

	private ObjectType objectType;

	private String objectInstanceType;

	private String hashRef;

	private ObjectState objectState;

	private Timestamp lastChangedTime;

	/**
	 * Path of the capability file; DeviceCapabilityUtils hands it to Paths.get, which rejects
	 * null.
	 */
	private String source;

	/**
	 * Stays null when the file could not be read, because the reader only logs the IOException.
	 */
	private String contentFromFile;

	private String contentFromDb;

	public ObjectType getObjectType() {
		return objectType;
	}

	public void setObjectType(ObjectType objectType) {
		this.objectType = objectType;
	}

	public String getObjectInstanceType() {
		return objectInstanceType;
	}

	public void setObjectInstanceType(String objectInstanceType) {
		this.objectInstanceType = objectInstanceType;
	}

	public String getHashRef() {
		return hashRef;
	}

	public void setHashRef(String hashRef) {
		this.hashRef = hashRef;
	}

	public ObjectState getObjectState() {
		return objectState;
	}

	public void setObjectState(ObjectState objectState) {
		this.objectState = objectState;
	}

	public Timestamp getLastChangedTime() {
		return lastChangedTime;
	}

	public void setLastChangedTime(Timestamp lastChangedTime) {
		this.lastChangedTime = lastChangedTime;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getContentFromFile() {
		return contentFromFile;
	}

	public void setContentFromFile(String contentFromFile) {
		this.contentFromFile = contentFromFile;
	}

	public void setContentFromDb(String contentFromDb) {
		this.contentFromDb = contentFromDb;
	}

	/**
	 * Returns the raw database string with no parsing, the same value as
	 * getContentFromDbAsDocument.
	 */
	public String getContentFromDbAsConfig() {
		return contentFromDb;
	}

	public String getContentFromDbAsDocument() {
		return contentFromDb;
	}

	/**
	 * Both contents are left out, so the text stays the same size however large they are.
	 */
	@Override
	public String toString() {
		return "DeviceCapability [objectType=" + objectType + ", objectInstanceType=" + objectInstanceType + ", hashRef=" + hashRef
				+ ", objectState=" + objectState + ", lastChangedTime=" + lastChangedTime + ", source=" + source + "]";
	}
}
