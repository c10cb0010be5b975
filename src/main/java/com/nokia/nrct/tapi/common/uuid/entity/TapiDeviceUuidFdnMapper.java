/*
 * Maps one row of TAPI_DEVICE_UUID_FDN_MAPPER, keyed by identifier, to a device uuid, the
 * inserter, an optional uuidIdentifier and an optional tapiRef path. Equipment and access-port
 * rows hang off it as two child lists. Cascade ALL with orphanRemoval means persisting or removing
 * a device carries its children along, and a child dropped from a list is deleted. The
 * four-argument constructor builds tapiRef from uuid; the five-argument one delegates to it and
 * then overwrites that value.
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
@Table(name = "TAPI_DEVICE_UUID_FDN_MAPPER")
@NamedQuery(name = "TapiDeviceUuidFdnMapper.findAll", query = "SELECT t FROM TapiDeviceUuidFdnMapper t")
public class TapiDeviceUuidFdnMapper implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primary key. The quoted name makes it a delimited SQL identifier, so the column must be
	 * spelled IDENTIFIER in exactly that case.
	 */
	@Column(name = "\"IDENTIFIER\"", unique = true, nullable = false, length = 100)
    @Id
    private String identifier;

    @Column(nullable = false, length = 100)
    private String uuid;
    
    @Column(nullable = false, length = 100)
    private String insertedBy;
    
    @Column(length = 255)
    private String uuidIdentifier;
    
    @Column(length = 255, name = "tapi_ref")
    private String tapiRef;
    
    /**
     * Inverse side of the link: the child's uuid attribute owns it, so this list writes no column
     * of its own. It stays null on a new instance until set.
     */
    @OneToMany(targetEntity = TapiEquipmentUuidFdnMapper.class, mappedBy = "uuid", orphanRemoval = true, cascade = CascadeType.ALL)
    private List<TapiEquipmentUuidFdnMapper> tapiEquipmentUuidFdnMapper;
    
    @OneToMany(targetEntity = TapiAccessPortUuidFdnMapper.class, orphanRemoval = true, mappedBy = "uuid", cascade = CascadeType.ALL)
    private List<TapiAccessPortUuidFdnMapper> tapiAccessPortUuidFdnMapper;

    public TapiDeviceUuidFdnMapper() {
    	super();
    }
    
    /**
     * Leaves uuidIdentifier and tapiRef null.
     */
    public TapiDeviceUuidFdnMapper(String identifier, String uuid, String insertedby) {
    	super();
    	this.identifier = identifier;
    	this.uuid = uuid;
    	this.insertedBy = insertedby;
    }
    
    public TapiDeviceUuidFdnMapper(String identifier, String uuid, String insertedby, String uuidIdentifier) {
    	super();
    	this.identifier = identifier;
    	this.uuid = uuid;
    	this.insertedBy = insertedby;
    	this.uuidIdentifier = uuidIdentifier;
    	// Derived path. For example, uuid d1 gives
    	// tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device=d1/, and a
    	// null uuid puts device=null/ into the text. setUuid does not rebuild it.
    	this.tapiRef = "tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="+uuid+"/";
    }
    
    public TapiDeviceUuidFdnMapper(String identifier, String uuid, String insertedby, String uuidIdentifier, String tapiRef) {
    	// Runs the four-argument constructor first, so the path built there is replaced by the
    	// given tapiRef, even when that is null.
    	this(identifier, uuid, insertedby, uuidIdentifier);
    	this.tapiRef = tapiRef;
    	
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

	public String getInsertedBy() {
		return insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

	/**
	 * Returns the list held by the entity, not a copy, so changes made through it are what gets
	 * cascaded on flush.
	 */
	public List<TapiEquipmentUuidFdnMapper> getTapiEquipmentUuidFdnMapper() {
		return tapiEquipmentUuidFdnMapper;
	}

	public void setTapiEquipmentUuidFdnMapper(List<TapiEquipmentUuidFdnMapper> tapiEquipmentUuidFdnMapper) {
		this.tapiEquipmentUuidFdnMapper = tapiEquipmentUuidFdnMapper;
	}

	public List<TapiAccessPortUuidFdnMapper> getTapiAccessPortUuidFdnMapper() {
		return tapiAccessPortUuidFdnMapper;
	}

	public void setTapiAccessPortUuidFdnMapper(List<TapiAccessPortUuidFdnMapper> tapiAccessPortUuidFdnMapper) {
		this.tapiAccessPortUuidFdnMapper = tapiAccessPortUuidFdnMapper;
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
