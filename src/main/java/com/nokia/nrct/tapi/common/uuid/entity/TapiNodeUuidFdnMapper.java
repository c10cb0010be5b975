/*
 * Maps a node UUID to its fdn in the TAPI_NODE_UUID_FDN_MAPPER table through JPA. It also holds
 * optional equipid, neid, tpSlotInfo and uuidIdentifier values and the edge-point mapping rows
 * that belong to the node. The uuid is the primary key and fdn is required. Every persistence
 * operation on a node, removal included, cascades to its edge-point rows.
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
 * The persistent class for the TAPI_NODE_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name = "TAPI_NODE_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiNodeUuidFdnMapper.findAll", query = "SELECT t FROM TapiNodeUuidFdnMapper t")
public class TapiNodeUuidFdnMapper implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The escaped quotes make the provider emit a quoted UUID column name instead of a bare one.
	 */
	@Id
	@Column(name = "\"UUID\"", unique = true, nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String fdn;


	@Column(length = 100)
	private String insertedby;

	@Column(nullable = true, length = 10)
	private String tpSlotInfo;

	@Column(nullable = true, length = 20)
	private Long equipid;
	
	@Column(nullable = true, length = 10)
	private Long neid;


	@Column(length = 255)
	private String uuidIdentifier;

	
	/**
	 * Because of mappedBy, the link is stored through the uuid field of
	 * TapiNodeEdgePointUuidFdnMapper, so a child is joined to this node only when that field
	 * points back here. CascadeType.ALL carries every entity operation to the children, and
	 * orphanRemoval deletes any child dropped from this list.
	 */
	@OneToMany( targetEntity=TapiNodeEdgePointUuidFdnMapper.class, 
			mappedBy="uuid", 
			orphanRemoval = true,
			cascade = CascadeType.ALL)
			private List<TapiNodeEdgePointUuidFdnMapper> tapiNodeEdgePointNodUuidFdnMappers;

	/**
	 * Required by JPA so the provider can instantiate loaded rows; every field stays null until
	 * populated.
	 */
	public TapiNodeUuidFdnMapper() {
	}

	/**
	 * Takes fdn before uuid, both Strings, so swapped arguments still compile; equipid, neid,
	 * tpSlotInfo and uuidIdentifier all stay null.
	 */
	public TapiNodeUuidFdnMapper(String fdn, String uuid, String insertedby) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.insertedby = insertedby;
		this.equipid = null;
		this.neid = null;
		this.tpSlotInfo = null;

	}
	public TapiNodeUuidFdnMapper(String fdn, String uuid, String insertedby, Long equipid, Long neid, String tpSlotInfo) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.insertedby = insertedby;
		this.equipid = equipid;
		this.neid = neid;
		this.tpSlotInfo = tpSlotInfo;
	}
	/**
	 * Only constructor that sets uuidIdentifier; the other constructors leave it null.
	 */
	public TapiNodeUuidFdnMapper(String fdn, String uuid, String insertedby, Long equipid, Long neid, String tpSlotInfo, String uuidIdentifier) {
		this.fdn = fdn;
		this.uuid = uuid;
		this.insertedby = insertedby;
		this.equipid = equipid;
		this.neid = neid;
		this.tpSlotInfo = tpSlotInfo;
		this.uuidIdentifier = uuidIdentifier;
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


	public String getInsertedby() {
		return this.insertedby;
	}

	public void setInsertedby(String insertedby) {
		this.insertedby = insertedby;
	}


	public Long getNeid() {
		return this.neid;
	}

	public void setNeid(Long neid) {
		this.neid = neid;
	}


	public String getTpSlotInfo() {
		return this.tpSlotInfo;
	}

	public void setTpSlotInfo(String tpSlotInfo) {
		this.tpSlotInfo = tpSlotInfo;
	}


	public Long getEquipid() {
		return this.equipid;
	}

	public void setEquipid(Long equipid) {
		this.equipid = equipid;
	}


	public List<TapiNodeEdgePointUuidFdnMapper> getTapiNodeEdgePointNodUuidFdnMappers() {
		return this.tapiNodeEdgePointNodUuidFdnMappers;
	}

	public void setTapiNodeEdgePointNodUuidFdnMappers(List<TapiNodeEdgePointUuidFdnMapper> tapiNodeEdgePointNodUuidFdnMappers) {
		this.tapiNodeEdgePointNodUuidFdnMappers = tapiNodeEdgePointNodUuidFdnMappers;


	}


	public String getUuidIdentifier() {
		return this.uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;

	}

}
