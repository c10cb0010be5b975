/*
 * Maps a service interface point UUID to its fdn and layerProtocolQualifier in the
 * TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER table. The UUID is the primary key; fdn and
 * layerProtocolQualifier are required, while identifier, insertedby and uuidIdentifier may be
 * null. Field order in the class does not matter to JPA, so the columns declared after the
 * no-argument constructor are mapped like the others.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name = "TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiServiceInterfacePointUuidFdnMapper.findAll", query = "SELECT t FROM TapiServiceInterfacePointUuidFdnMapper t")
public class TapiServiceInterfacePointUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(nullable = false, length = 100)
	private String fdn;

	/**
	 * Primary key with a quoted UUID column name; uniqueness comes from the key itself.
	 */
	@Id
	@Column(name = "\"UUID\"", nullable = false, length = 100)
	private String uuid;

	/**
	 * Sized at 4000 characters, far above the 100 used for fdn and uuid, and must be non-null on
	 * insert.
	 */
	@Column(nullable = false, length = 4000)
	private String layerProtocolQualifier;

	public String getLayerProtocolQualifier() {
		return this.layerProtocolQualifier;
	}

	public void setLayerProtocolQualifier(String layerProtocolQualifier) {
		this.layerProtocolQualifier = layerProtocolQualifier;
	}

	/**
	 * JPA builds loaded instances through this constructor.
	 */
	public TapiServiceInterfacePointUuidFdnMapper() {
	}

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String insertedby;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * Leaves uuidIdentifier null; fdn precedes uuid, both Strings, so a swap still compiles.
	 */
	public TapiServiceInterfacePointUuidFdnMapper(String fdn, String uuid, String layerProtocolQualifier,
			String identifier, String insertedby) {
		super();
		this.fdn = fdn;
		this.uuid = uuid;
		this.layerProtocolQualifier = layerProtocolQualifier;
		this.identifier = identifier;
		this.insertedby = insertedby;
	}
	
	/**
	 * Same as the five-argument form plus uuidIdentifier, stored in a column of up to 255
	 * characters.
	 */
	public TapiServiceInterfacePointUuidFdnMapper(String fdn, String uuid, String layerProtocolQualifier,
			String identifier, String insertedby, String uuidIdentifier) {
		super();
		this.fdn = fdn;
		this.uuid = uuid;
		this.layerProtocolQualifier = layerProtocolQualifier;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.uuidIdentifier = uuidIdentifier;
	}
	public String getFdn() {
		return this.fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}

}
