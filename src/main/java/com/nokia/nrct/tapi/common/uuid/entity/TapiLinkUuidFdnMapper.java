/*
 * Maps a row of TAPI_LINK_UUID_FDN_MAPPER, keyed by uuid, to a required fdn. It also holds
 * optional identifier, inserter and layerrate values, the atpid, ztpid, a1tpid and z1tpid values,
 * and a uuidIdentifier. It has no relations or derived fields. Each of the three longer
 * constructors sets every field the one before it sets and adds more: seven arguments add
 * layerrate, atpid and ztpid, nine add a1tpid and z1tpid, and ten add uuidIdentifier.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity
@Table(name = "TAPI_LINK_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiLinkUuidFdnMapper.findAll", query = "SELECT t FROM TapiLinkUuidFdnMapper t")
public class TapiLinkUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. The quoted name UUID is a delimited identifier and keeps its upper case.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;
	
	/**
	 * The only other non-null column, so fdn must be set before a flush.
	 */
	@Column( nullable = false, length = 100)
	private String fdn;
	
	@Column(length = 100)
	private String identifier;
	
	@Column(length = 100)
	private String insertedby; 
	
	@Column(length = 100)
	private String layerrate;
	
	@Column(length = 100)
	private String atpid;
	
	@Column(length = 100)
	private String ztpid;
	
	@Column(length = 100)
	private String a1tpid;
	
	@Column(length = 100)
	private String z1tpid;
	
	@Column(length = 255)
    private String uuidIdentifier;

	/**
	 * No-argument constructor used by JPA when loading rows; every field starts null.
	 */
	public TapiLinkUuidFdnMapper() {}

	/**
	 * Takes fdn first and uuid second, the reverse of the other constructors. A call that passes
	 * them in the other order puts the fdn value into the key column.
	 */
	public TapiLinkUuidFdnMapper(String fdn, String uuid, String identifier, String insertedby) {
		super();
		this.fdn = fdn;
		this.uuid = uuid;
		this.identifier = identifier;
		this.insertedby = insertedby;
	}

	/**
	 * Sets seven fields in argument order; a1tpid, z1tpid and uuidIdentifier stay null.
	 */
	public TapiLinkUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby, String layerrate, String atpid, String ztpid) {
		super();
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.layerrate = layerrate;
		this.atpid = atpid;
		this.ztpid = ztpid;
	}
	
	public TapiLinkUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby, String layerrate, String atpid, String ztpid, String a1tpid, String z1tpid) {
		super();
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.layerrate = layerrate;
		this.atpid = atpid;
		this.ztpid = ztpid;
		this.a1tpid = a1tpid;
		this.z1tpid = z1tpid;
	}
	
	public TapiLinkUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby, String layerrate, String atpid, String ztpid, String a1tpid, String z1tpid, String uuidIdentifier) {
		super();
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.layerrate = layerrate;
		this.atpid = atpid;
		this.ztpid = ztpid;
		this.a1tpid = a1tpid;
		this.z1tpid = z1tpid;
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

	public String getLayerrate() {
		return layerrate;
	}

	public void setLayerrate(String layerrate) {
		this.layerrate = layerrate;
	}

	public String getAtpid() {
		return atpid;
	}

	public void setAtpid(String atpid) {
		this.atpid = atpid;
	}

	public String getZtpid() {
		return ztpid;
	}

	public void setZtpid(String ztpid) {
		this.ztpid = ztpid;
	}

	public String getA1tpid() {
		return a1tpid;
	}

	public void setA1tpid(String a1tpid) {
		this.a1tpid = a1tpid;
	}

	public String getZ1tpid() {
		return z1tpid;
	}

	public void setZ1tpid(String z1tpid) {
		this.z1tpid = z1tpid;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
	
}
