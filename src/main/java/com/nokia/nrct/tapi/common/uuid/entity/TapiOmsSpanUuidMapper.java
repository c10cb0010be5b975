/*
 * Links an OMS span identifier to a UUID in the TAPI_OMS_SPAN table. Here the identifier, not the
 * UUID, is the primary key, and all three columns are required.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;

/**
 * The persistent class for the TAPI_OMS_SPAN database table.
 * 
 */
@Entity
@Table(name = "TAPI_OMS_SPAN")
@NamedQuery(name = "TapiOmsSpanUuidMapper.findAll", query = "SELECT t FROM TapiOmsSpanUuidMapper t")
public class TapiOmsSpanUuidMapper implements Serializable {

	private static final long serialVersionUID = 1L;

	@Column(name = "\"IDENTIFIER\"", unique = true, nullable = false, length = 100)
	@Id
	private String identifier;

	/**
	 * Declared only as non-null, not unique, so at schema level several identifiers may share one
	 * UUID.
	 */
	@Column(nullable = false, length = 100)
	private String uuid;
	
	@Column(nullable = false, length = 100)
	private String insertedBy; 

	/**
	 * Needed by JPA to instantiate loaded rows.
	 */
	public TapiOmsSpanUuidMapper() {
	}

	public TapiOmsSpanUuidMapper(String identifier, String uuid, String insertedBy) {
		this.identifier = identifier;
		this.uuid = uuid;
		this.insertedBy = insertedBy;
	}

	public String getIdentifier() {
		return this.identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getInsertedBy() {
		return this.insertedBy;
	}

	public void setInsertedBy(String insertedBy) {
		this.insertedBy = insertedBy;
	}

}
