/*
 * Maps one row of TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER through JPA, keyed by the endpoint
 * UUID. Only fdn and parentuuid are required besides the key. The constructor fills six fields and
 * leaves layerRate, uuidIdentifier and tapiRef for the setters. parentuuids is kept as its own
 * 255-character column next to the single parentuuid.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name = "TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiConnectionEndpointUuidFdnMapper.findAll", query = "SELECT t FROM TapiConnectionEndpointUuidFdnMapper t")
public class TapiConnectionEndpointUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * fdn and parentuuid are NOT NULL, so both must be set before the entity is saved.
	 */
	@Column(nullable=false, length=100)
	private String fdn;
	
	@Column(nullable=false, length=100)
	private String parentuuid;
	
	/**
	 * Quoted so the UUID column name is matched exactly by the database.
	 */
	@Id
	@Column(name = "\"UUID\"", nullable=false, length=100)
	private String uuid;

	@Column(length=100)
	private String identifier;

	@Column(length=100)
	private String insertedby;
	
	@Column(length=100)
	private String layerRate;

	@Column(length=255)
	private String uuidIdentifier;
	
	/**
	 * tapiRef gets an explicit column name, tapi_ref, and the widest limit of all the string
	 * columns here, 350 characters.
	 */
	@Column(length=350, name = "tapi_ref")
	private String tapiRef;
	
	@Column(length=255)
	private String parentuuids;
	
	/**
	 * Required by JPA for loading rows.
	 */
	public TapiConnectionEndpointUuidFdnMapper() {
	}
	
    /**
     * Does not set layerRate, uuidIdentifier or tapiRef; they stay null until their setters are
     * called.
     */
    public TapiConnectionEndpointUuidFdnMapper(String fdn, String uuid, String parentuuid, String identifier, String insertedby, String parentuuids) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.parentuuid = parentuuid;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.parentuuids = parentuuids;
	}
    
	public String getFdn() {
		return fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}
	
	public String getParentuuid() {
		return parentuuid;
	}

	public void setParentuuid(String parentuuid) {
		this.parentuuid = parentuuid;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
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
	
	public String getLayerRate() {
		return layerRate;
	}

	public void setLayerRate(String layerRate) {
		this.layerRate = layerRate;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}

	public String getTapiRef() {
		return tapiRef;
	}

	public void setTapiRef(String tapiRef) {
		this.tapiRef = tapiRef;
	}
	
	public String getParentuuids() {
		return parentuuids;
	}

	public void setParentuuids(String parentuuids) {
		this.parentuuids = parentuuids;
	}
}
