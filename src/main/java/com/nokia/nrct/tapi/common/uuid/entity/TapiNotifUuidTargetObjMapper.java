/*
 * Records, in the TAPI_NOTIF_UUID_TARGETOBJ_MAPPER table, which target object a notification UUID
 * refers to, keyed by that UUID. Each row holds the target's identifier and type, both required,
 * plus an optional notification type and an event timestamp kept as text.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_NOTIF_UUID_TARGETOBJ_MAPPER database table.
 * 
 */
@Entity
@Table(name="TAPI_NOTIF_UUID_TARGETOBJ_MAPPER")
@NamedQuery(name="TapiNotifUuidTargetObjMapper.findAll", query="SELECT t FROM TapiNotifUuidTargetObjMapper t")
public class TapiNotifUuidTargetObjMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key; the escaped quotes produce a quoted UUID column name.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(nullable=false, length=100)
	private String targetObjectIdentifier;

	@Column(nullable=false, length=100)
	private String targetObjectType;

	@Column(length=100)
	private String notification_type;
	
	/**
	 * Stored as a String of up to 100 characters, so the database compares and sorts it as text,
	 * not as a time.
	 */
	@Column(length=100)
	private String eventtimestamp;

	/**
	 * No-argument constructor JPA needs to build instances from rows.
	 */
	public TapiNotifUuidTargetObjMapper() {
	}

	/**
	 * Arguments follow column order: key, target identifier, target type, notification type, event
	 * timestamp.
	 */
	public TapiNotifUuidTargetObjMapper(String uuid, String targetObjectIdentifier, String targetObjectType,
			String notification_type, String eventtimestamp) {
		super();
		this.uuid = uuid;
		this.targetObjectIdentifier = targetObjectIdentifier;
		this.targetObjectType = targetObjectType;
		this.notification_type = notification_type;
		this.eventtimestamp = eventtimestamp;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}


	public String getTargetObjectIdentifier() {
		return this.targetObjectIdentifier;
	}

	public void setTargetObjectIdentifier(String targetObjectIdentifier) {
		this.targetObjectIdentifier = targetObjectIdentifier;
	}
	
	
	public String getTargetObjectType() {
		return this.targetObjectType;
	}

	public void setTargetObjectType(String targetObjectType) {
		this.targetObjectType = targetObjectType;
	}


	public String getNotification_type() {
		return this.notification_type;
	}

	public void setNotification_type(String notification_type) {
		this.notification_type = notification_type;
	}
}
