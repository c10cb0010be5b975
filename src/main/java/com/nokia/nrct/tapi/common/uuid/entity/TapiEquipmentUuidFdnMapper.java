/*
 * Maps a row of TAPI_EQUIPMENT_UUID_FDN_MAPPER, keyed by identifier, to an equipment uuid under a
 * parent uuid. It also holds the inserter, a name, and optional uuidIdentifier, neId and tapiRef
 * values. Access-port and equipment-holder rows are kept as two child lists owned by their uuid
 * attribute. Cascade ALL with orphanRemoval makes persist and remove flow to them and deletes a
 * child dropped from a list. The seven-argument constructor derives tapiRef from parentUuid and
 * uuid; the five-argument one leaves tapiRef, uuidIdentifier and neId null.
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
@Table(name = "TAPI_EQUIPMENT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiEquipmentUuidFdnMapper.findAll", query = "SELECT t FROM TapiEquipmentUuidFdnMapper t")
public class TapiEquipmentUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key under a quoted, case-exact column name.
	 */
	@Column(name = "\"IDENTIFIER\"", unique = true, nullable = false, length = 100)
	@Id
	private String identifier;

	@Column(nullable = false, length = 100)
	private String uuid;

	@Column(nullable = false, length = 100)
	private String parentUuid;

	@Column(nullable = false, length = 100)
	private String insertedBy;

	@Column(nullable = false, length = 100)
	private String equipName;

	@Column(length = 255)
	private String uuidIdentifier;

	@Column(length = 255, name = "tapi_ref")
	private String tapiRef;
	
	/**
	 * Optional column named ne_id. It is set only by the seven-argument constructor or by setNeId.
	 */
	@Column(length = 255, name = "ne_id")
	private String neId;

	/**
	 * Inverse side of the link. The list writes no column in this table and is null on a new
	 * instance until set.
	 */
	@OneToMany(targetEntity = TapiAccessPortUuidFdnMapper.class, mappedBy = "uuid", orphanRemoval = true, cascade = CascadeType.ALL)
	private List<TapiAccessPortUuidFdnMapper> tapiAccessPortUuidFdnMapper;

	@OneToMany(targetEntity = TapiEquipmentHolderUuidFdnMapper.class, mappedBy = "uuid", orphanRemoval = true, cascade = CascadeType.ALL)
	private List<TapiEquipmentHolderUuidFdnMapper> tapiEquipmentHolderUuidFdnMapper;

	public TapiEquipmentUuidFdnMapper() {
		super();
	}

	public TapiEquipmentUuidFdnMapper(String identifier, String uuid, String parentUuid, String insertedBy,
			String equipName) {
		super();
		this.identifier = identifier;
		this.uuid = uuid;
		this.parentUuid = parentUuid;
		this.insertedBy = insertedBy;
		this.equipName = equipName;
	}

	public TapiEquipmentUuidFdnMapper(String identifier, String uuid, String parentUuid, String insertedBy,
			String equipName, String uuidIdentifier, String neId) {
		super();
		this.identifier = identifier;
		this.uuid = uuid;
		this.parentUuid = parentUuid;
		this.insertedBy = insertedBy;
		this.equipName = equipName;
		this.uuidIdentifier = uuidIdentifier;
		// Built after parentUuid and uuid are assigned, because it reads those fields. For
		// example, parentUuid d1 and uuid e7 give
		// tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device=d1/equipment=e7/.
		// Later calls to setUuid or setParentUuid leave this text as it is.
		this.tapiRef = "tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="
				+ this.parentUuid + "/equipment=" + this.uuid + "/";
		this.neId = neId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getParentUuid() {
		return parentUuid;
	}

	public void setParentUuid(String parentUuid) {
		this.parentUuid = parentUuid;
	}

	public String getInsertedBy() {
		return insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

	public List<TapiAccessPortUuidFdnMapper> getTapiAccessPortUuidFdnMapper() {
		return tapiAccessPortUuidFdnMapper;
	}

	/**
	 * Stores the given list itself, not a copy, so the caller and the entity share one list.
	 */
	public void setTapiAccessPortUuidFdnMapper(
			List<TapiAccessPortUuidFdnMapper> tapiAccessPortUuidFdnMapper) {
		this.tapiAccessPortUuidFdnMapper = tapiAccessPortUuidFdnMapper;
	}

	public List<TapiEquipmentHolderUuidFdnMapper> getTapiEquipmentHolderUuidFdnMapper() {
		return tapiEquipmentHolderUuidFdnMapper;
	}

	public void setTapiEquipmentHolderUuidFdnMapper(
			List<TapiEquipmentHolderUuidFdnMapper> tapiEquipmentHolderUuidFdnMapper) {
		this.tapiEquipmentHolderUuidFdnMapper = tapiEquipmentHolderUuidFdnMapper;
	}

	public String getEquipName() {
		return equipName;
	}

	public void setEquipName(String equipName) {
		this.equipName = equipName;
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

	public String getNeId() {
		return neId;
	}

	public void setNeId(String neId) {
		this.neId = neId;
	}

}
