/*
 * Maps one row of TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER through JPA, keyed by the service UUID
 * with a required FDN. The two argument constructors differ only in whether they set
 * uuidIdentifier, and both store a payload string of up to 8168 characters next to the mapping.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name = "TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiConnectivityServiceUuidFdnMapper.findAll", query = "SELECT t FROM TapiConnectivityServiceUuidFdnMapper t")
public class TapiConnectivityServiceUuidFdnMapper implements Serializable {
 	private static final long serialVersionUID = 1L;

	/**
	 * The quoted UUID column is the primary key, so saving a second entity with the same uuid
	 * targets the existing row.
	 */
	@Id
	@Column(name = "\"UUID\"", unique=true, nullable=false, length=100)
	private String uuid;

	/**
	 * fdn is NOT NULL, so any entity built with the no-argument constructor needs setFdn before it
	 * is persisted.
	 */
	@Column(nullable=false, length=100)
	private String fdn;

	@Column(length=100)
	private String identifier;

	@Column(length=100)
	private String insertedby;
	
	@Column(length=255)
	private String uuidIdentifier;
	
	/**
	 * The widest column in this entity; a payload longer than 8168 characters will not fit the
	 * column.
	 */
	@Column(length=8168)
	private String payload;
	
	/**
	 * Required by JPA to build instances while reading rows.
	 */
	public TapiConnectivityServiceUuidFdnMapper() {
	}
	
    /**
     * Leaves uuidIdentifier null, which its nullable column accepts.
     */
    public TapiConnectivityServiceUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby, String payload) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.payload = payload;
	}
    
    /**
     * Same as the five-argument form, with uuidIdentifier set as well.
     */
    public TapiConnectivityServiceUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby,
			String uuidIdentifier, String payload) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.uuidIdentifier = uuidIdentifier;
		this.payload = payload;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFdn() {
		return this.fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
	
	public String getInsertedby() {
		return insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

}
