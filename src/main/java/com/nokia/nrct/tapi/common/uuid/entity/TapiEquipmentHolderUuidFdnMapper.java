/*
 * Maps a row of TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER, keyed by identifier, to a holder's uuid,
 * its parent uuid, the inserter and an equipment name, with an optional uuidIdentifier. It holds
 * no relations and computes nothing; constructors and setters only copy values in.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity
@Table(name = "TAPI_EQUIPMENT_HOLDER_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiEquipmentHolderUuidFdnMapper.findAll", query = "SELECT t FROM TapiEquipmentHolderUuidFdnMapper t")
public class TapiEquipmentHolderUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. The quoted, upper-case name is a delimited SQL identifier, so its case is kept
	 * exactly.
	 */
	@Column(name = "\"IDENTIFIER\"", unique = true, nullable = false, length = 100)
	@Id
	private String identifier;

	/**
	 * uuid, parentUuid, insertedBy and equipName are all declared non-null with length 100, so a
	 * schema built from these mappings rejects a row missing any of them.
	 */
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

	/**
	 * No-argument constructor that JPA uses to instantiate the rows it loads.
	 */
	public TapiEquipmentHolderUuidFdnMapper() {
		super();
	}

	/**
	 * Fills the five required columns and leaves uuidIdentifier null. The six-argument form below
	 * differs only in also setting it.
	 */
	public TapiEquipmentHolderUuidFdnMapper(String identifier, String uuid, String parentUuid, String insertedBy,
			String equipName) {
		super();
		this.identifier = identifier;
		this.uuid = uuid;
		this.parentUuid = parentUuid;
		this.insertedBy = insertedBy;
		this.equipName = equipName;
	}

	public TapiEquipmentHolderUuidFdnMapper(String identifier, String uuid, String parentUuid, String insertedBy,
			String equipName, String uuidIdentifier) {
		super();
		this.identifier = identifier;
		this.uuid = uuid;
		this.parentUuid = parentUuid;
		this.insertedBy = insertedBy;
		this.equipName = equipName;
		this.uuidIdentifier = uuidIdentifier;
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
}
