/*
 * Maps a row of TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER, keyed by uuid, to a required fdn and
 * optional parentuuid, linkuuid, identifier, layerrate, inserter and uuidIdentifier values.
 * Connection-endpoint rows hang off it as a child list owned by their uuid attribute. Cascade ALL
 * with orphanRemoval makes persist and remove flow to them, and a child dropped from the list is
 * deleted. The two constructors order their arguments differently.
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

@Entity
@Table(name = "TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiNodeEdgePointUuidFdnMapper.findAll", query = "SELECT t FROM TapiNodeEdgePointUuidFdnMapper t")
public class TapiNodeEdgePointUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	@Column(nullable = false, length = 100)
	private String fdn;

	@Column(length = 100)
	private String parentuuid;

	/**
	 * Primary key; the quoted name keeps UUID in upper case. As the key column it needs no
	 * separate unique flag.
	 */
	@Id
	@Column(name = "\"UUID\"", nullable = false, length = 100)
	private String uuid;

	/**
	 * Stored as plain text; no mapping here joins it to a link row.
	 */
	@Column(length = 100)
	private String linkuuid;

	@Column(length = 100)
	private String identifier;

	@Column(length = 100)
	private String layerrate;

	@Column(length = 100)
	private String insertedby;

	@Column(length = 255)
	private String uuidIdentifier;

	/**
	 * Inverse side of the link. This list writes no column and is null on a new instance until
	 * set.
	 */
	@OneToMany(targetEntity = TapiConnectionEndpointUuidFdnMapper.class, mappedBy = "uuid", orphanRemoval = true, cascade = CascadeType.ALL)
	private List<TapiConnectionEndpointUuidFdnMapper> tapiConnectionEndpointUuidFdnMapper;

	/**
	 * Returns the held list, not a copy, so changes made through it are cascaded on flush.
	 */
	public List<TapiConnectionEndpointUuidFdnMapper> getTapiConnectionEndpointUuidFdnMapper() {
		return tapiConnectionEndpointUuidFdnMapper;
	}

	public void setTapiConnectionEndpointUuidFdnMapper(
			List<TapiConnectionEndpointUuidFdnMapper> tapiConnectionEndpointUuidFdnMapper) {
		this.tapiConnectionEndpointUuidFdnMapper = tapiConnectionEndpointUuidFdnMapper;
	}

	public TapiNodeEdgePointUuidFdnMapper() {
	}

	/**
	 * Takes fdn, uuid and parentuuid in that order, and leaves uuidIdentifier null.
	 */
	public TapiNodeEdgePointUuidFdnMapper(String fdn, String uuid, String parentuuid, String linkuuid,
			String identifier, String layerrate, String insertedby) {
		super();
		this.fdn = fdn;
		this.uuid = uuid;
		this.parentuuid = parentuuid;
		this.linkuuid = linkuuid;
		this.identifier = identifier;
		this.layerrate = layerrate;
		this.insertedby = insertedby;
	}

	/**
	 * Takes parentuuid before uuid, unlike the seven-argument form, so the same leading values
	 * passed to both constructors land in different fields. It also sets uuidIdentifier.
	 */
	public TapiNodeEdgePointUuidFdnMapper(String fdn, String parentuuid, String uuid, String linkuuid,
			String identifier, String layerrate, String insertedby, String uuidIdentifier) {
		super();
		this.fdn = fdn;
		this.parentuuid = parentuuid;
		this.uuid = uuid;
		this.linkuuid = linkuuid;
		this.identifier = identifier;
		this.layerrate = layerrate;
		this.insertedby = insertedby;
		this.uuidIdentifier = uuidIdentifier;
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

	public String getLinkuuid() {
		return linkuuid;
	}

	public void setLinkuuid(String linkuuid) {
		this.linkuuid = linkuuid;
	}

	public String getInsertedby() {
		return insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getLayerrate() {
		return layerrate;
	}

	public void setLayerrate(String layerrate) {
		this.layerrate = layerrate;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}

}
