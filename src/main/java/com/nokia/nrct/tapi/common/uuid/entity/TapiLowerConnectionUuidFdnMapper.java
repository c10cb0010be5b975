/*
 * Maps a row of TAPI_LOWERCONNECTION_UUID_FDN_MAPPER, keyed by uuid, to a required fdn and
 * optional parentuuid, identifier, inserter and uuidIdentifier values. It has no relations and
 * derives nothing. The two constructors take the same leading arguments in the same order, and the
 * longer one also sets uuidIdentifier.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity
@Table(name = "TAPI_LOWERCONNECTION_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiLowerConnectionUuidFdnMapper.findAll", query = "SELECT t FROM TapiLowerConnectionUuidFdnMapper t")
public class TapiLowerConnectionUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key under the quoted, case-exact column name UUID.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	/**
	 * The only non-key column declared non-null; parentuuid and the rest may be null.
	 */
	@Column( nullable = false, length = 100)
	private String fdn;

	/**
	 * Plain text column; nothing here ties it to another entity as a foreign key.
	 */
	@Column(length = 100)
	private String parentuuid;

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String insertedby; 

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * No-argument constructor that JPA needs to build loaded rows; all fields start null.
	 */
	public TapiLowerConnectionUuidFdnMapper() {
		super();
	}

	/**
	 * Leaves uuidIdentifier null.
	 */
	public TapiLowerConnectionUuidFdnMapper(String uuid, String fdn, String parentuuid, String identifier, String insertedby) {
		super();
		this.uuid = uuid;
		this.fdn = fdn;
		this.parentuuid = parentuuid;
		this.identifier = identifier;
		this.insertedby = insertedby;

	}

	public TapiLowerConnectionUuidFdnMapper(String uuid, String fdn, String parentuuid, String identifier, String insertedby, String uuidIdentifier) {
		super();
		this.uuid = uuid;
		this.fdn = fdn;
		this.parentuuid = parentuuid;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.uuidIdentifier = uuidIdentifier;

	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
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

}
