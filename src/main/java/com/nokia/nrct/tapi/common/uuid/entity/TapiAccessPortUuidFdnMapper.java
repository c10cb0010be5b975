/*
 * Maps one row of TAPI_ACCESS_PORT_UUID_FDN_MAPPER through JPA. The row is keyed by identifier and
 * carries the access port's UUID, its parent UUID, an equipment reference, the inserting party and
 * an optional uuidIdentifier. Either full constructor fills the required columns before the entity
 * is persisted.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_ACCESS_PORT_UUID_FDN_MAPPER database table.
 * 
 */
@Entity
@Table(name = "TAPI_ACCESS_PORT_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiAccessPortUuidFdnMapper.findAll", query = "SELECT t FROM TapiAccessPortUuidFdnMapper t")
public class TapiAccessPortUuidFdnMapper implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The quoted name makes IDENTIFIER a delimited identifier, so the database matches its exact
	 * case and accepts it even where the bare word would be reserved; the primary key is this
	 * string, not the uuid.
	 */
	@Column(name="\"IDENTIFIER\"", unique=true, nullable=false, length=100)
    @Id
	private String identifier;
	
	/**
	 * uuid, parentUuid, equipmentRef and insertedBy are all NOT NULL, so each must be set before
	 * persisting, or the insert fails.
	 */
	@Column(nullable=false, length=100)
	private String uuid;
	
	@Column(nullable = false, length=100)
	private String parentUuid;

	@Column(nullable = false, length=100)
	private String equipmentRef;
	
	@Column(nullable=false, length=100)
	private String insertedBy;
	
	/**
	 * The only optional column, and the only one that allows 255 characters instead of 100.
	 */
	@Column(length=255)
	private String uuidIdentifier;


	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public TapiAccessPortUuidFdnMapper() {
	}
	
    /**
     * Leaves uuidIdentifier null, which the nullable column allows.
     */
    public TapiAccessPortUuidFdnMapper(String identifier, String uuid, String parentUuid, String equipmentRef,
			String insertedBy) {
		this.identifier = identifier;
		this.uuid = uuid;
		this.equipmentRef = equipmentRef;
		this.parentUuid = parentUuid;
		this.insertedBy = insertedBy;
	}
    
	 /**
	  * Same as the five-argument form, but also sets uuidIdentifier.
	  */
	 public TapiAccessPortUuidFdnMapper(String identifier, String uuid, String parentUuid, String equipmentRef,
			String insertedBy, String uuidIdentifier) {
			this.identifier = identifier;
			this.uuid = uuid;
			this.parentUuid = parentUuid;
			this.equipmentRef = equipmentRef;
			this.insertedBy = insertedBy;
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

	public String getEquipmentRef() {
		return equipmentRef;
	}

	public void setEquipmentRef(String equipmentRef) {
		this.equipmentRef = equipmentRef;
	}

	public String getInsertedBy() {
		return insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

	public String getUuidIdentifier() {
		return uuidIdentifier;
	}

	public void setUuidIdentifier(String uuidIdentifier) {
		this.uuidIdentifier = uuidIdentifier;
	}
	
}
