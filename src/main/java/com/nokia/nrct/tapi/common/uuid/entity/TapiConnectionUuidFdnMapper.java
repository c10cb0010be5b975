/*
 * Maps one row of TAPI_CONNECTION_UUID_FDN_MAPPER through JPA, keyed by the connection UUID. The
 * row holds its FDN, layer rate, four endpoint ids, a uuidIdentifier and a tapiRef path built from
 * the UUID. A one-to-many list of TapiLowerConnectionUuidFdnMapper rows hangs off each connection
 * and is saved and removed with it.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.List;

/**
 * The persistent class for the TAPI_CONNECTION_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name = "TAPI_CONNECTION_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiConnectionUuidFdnMapper.findAll", query = "SELECT t FROM TapiConnectionUuidFdnMapper t")
public class TapiConnectionUuidFdnMapper implements Serializable {
 	private static final long serialVersionUID = 1L;

	/**
	 * The primary key; tapiRef is derived from this value when either argument constructor runs.
	 */
	@Id
	@Column(name = "\"UUID\"", unique=true, nullable=false, length=100)
	private String uuid;

	@Column(nullable=false, length=100)
	private String fdn;

	@Column(length=100)
	private String identifier;

	@Column(length=100)
	private String insertedby;
	
	/**
	 * mappedBy makes the child's uuid field the owning side of the join. Cascade ALL carries
	 * persist, merge and remove to the children, and orphanRemoval deletes any child dropped from
	 * this list.
	 */
	@OneToMany(targetEntity = TapiLowerConnectionUuidFdnMapper.class, mappedBy ="uuid", orphanRemoval = true, cascade = CascadeType.ALL)
	private List<TapiLowerConnectionUuidFdnMapper> tapiLowerConnectionUuidFdnMappers;
	
	@Column(length = 100)
	private String layerRate;

	/**
	 * a1Tpid, z1Tpid, a2Tpid and z2Tpid are optional strings of up to 100 characters; neither
	 * constructor requires them.
	 */
	@Column(length = 100)
	private String a1Tpid;

	@Column(length = 100)
	private String z1Tpid;
	
	@Column(length = 100)
	private String a2Tpid;
	
	@Column(length = 100)
	private String z2Tpid;
	
	@Column(length=255)
	private String uuidIdentifier;
	
	/**
	 * Holds up to 255 characters in the column tapi_ref; the prefix alone uses 90 of them, leaving
	 * 165 for the UUID and the closing slash.
	 */
	@Column(length=255, name = "tapi_ref")
	private String tapiRef;
	
	/**
	 * Used by JPA when loading; it leaves tapiRef null rather than deriving it.
	 */
	public TapiConnectionUuidFdnMapper() {
	}
	
    public TapiConnectionUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		// tapiRef is built from the uuid just assigned. For uuid "abc" it becomes
		// "tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=abc/";
		// a null uuid is written into the text as "null".
		this.tapiRef =  "tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" +
				this.uuid + "/";

	}
    
    /**
     * Sets every column and the lower-connection list; tapiRef is derived from uuid the same way
     * as in the four-argument constructor.
     */
    public TapiConnectionUuidFdnMapper(String uuid, String fdn, String identifier, String insertedby,
			List<TapiLowerConnectionUuidFdnMapper> tapiLowerConnectionUuidFdnMappers, String layerRate, String a1Tpid, String z1Tpid,
			String a2Tpid, String z2Tpid, String uuidIdentifier) {
		this.uuid = uuid;
		this.fdn = fdn;
		this.identifier = identifier;
		this.insertedby = insertedby;
		this.tapiLowerConnectionUuidFdnMappers = tapiLowerConnectionUuidFdnMappers;
		this.layerRate = layerRate;
		this.a1Tpid = a1Tpid;
		this.z1Tpid = z1Tpid;
		this.a2Tpid = a2Tpid;
		this.z2Tpid = z2Tpid;
		this.uuidIdentifier = uuidIdentifier;
		this.tapiRef =  "tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" +
				this.uuid + "/";
	}

	public String getUuid() {
		return this.uuid;
	}

	/**
	 * Does not rebuild tapiRef, so after changing the uuid, call setTapiRef as well to keep the
	 * two consistent.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getFdn() {
		return this.fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}

	
	public List<TapiLowerConnectionUuidFdnMapper> getTapiLowerConnectionUuidFdnMappers() {
		return tapiLowerConnectionUuidFdnMappers;
	}

	/**
	 * Despite its name, this replaces the lower-connection list that
	 * getTapiLowerConnectionUuidFdnMappers returns.
	 */
	public void setTapiConnectionEndpointUuidFdnMappers(
			List<TapiLowerConnectionUuidFdnMapper> tapiLowerConnectionUuidFdnMappers) {
		this.tapiLowerConnectionUuidFdnMappers = tapiLowerConnectionUuidFdnMappers;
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

	public String getA1Tpid() {
		return a1Tpid;
	}

	public void setA1Tpid(String a1Tpid) {
		this.a1Tpid = a1Tpid;
	}

	public String getZ1Tpid() {
		return z1Tpid;
	}

	public void setZ1Tpid(String z1Tpid) {
		this.z1Tpid = z1Tpid;
	}

	public String getA2Tpid() {
		return a2Tpid;
	}

	public void setA2Tpid(String a2Tpid) {
		this.a2Tpid = a2Tpid;
	}

	public String getZ2Tpid() {
		return z2Tpid;
	}

	public void setZ2Tpid(String z2Tpid) {
		this.z2Tpid = z2Tpid;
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

}
