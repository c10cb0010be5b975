/*
 * Maps one row of the TAPI_PARAMETER table to a JPA entity keyed by the parameter name, with a
 * string value and two timestamps. The class never fills the timestamps itself; callers set them
 * through the setters before saving.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The persistent class for the TAPI_PARAMETER database table: named values of the T-API part
 * (context uuid, sync state, sync error reason, ...).
 */
@Entity
@Table(name = "TAPI_PARAMETER")
public class TapiParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The name is the primary key, so each name has at most one row and a value is found by its
	 * name.
	 */
	@Id
	@Column(name = "parameter_name", unique = true, nullable = false)
	private String parameterName;

	@Column(name = "parameter_value")
	private String parameterValue;

	@Column(name = "created_time")
	private Timestamp createdTime;

	@Column(name = "updated_time")
	private Timestamp updatedTime;

	/**
	 * JPA needs this no-argument constructor to build instances when it loads rows.
	 */
	public TapiParameter() {
	}

	public String getParameterName() {
		return parameterName;
	}

	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	public String getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public Timestamp getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(Timestamp createdTime) {
		this.createdTime = createdTime;
	}

	public Timestamp getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(Timestamp updatedTime) {
		this.updatedTime = updatedTime;
	}
}
