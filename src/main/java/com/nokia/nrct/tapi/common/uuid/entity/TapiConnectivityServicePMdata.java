/*
 * Maps one row of TAPI_CONNECTIVITY_SERVICE_PM_DATA through JPA, keyed by the connection FDN. It
 * holds 15-minute and 24-hour values with their monitoring-port strings. It declares no
 * constructor, so JPA and callers use the default one and fill fields through setters.
 */
package com.nokia.nrct.tapi.common.uuid.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Table(name = "TAPI_CONNECTIVITY_SERVICE_PM_DATA")
@NamedQuery(name = "TapiConnectivityServicePMdata.findAll", query = "SELECT t FROM TapiConnectivityServicePMdata t")
public class TapiConnectivityServicePMdata {

	/**
	 * The quoted FDN column is both the key and unique, so each FDN can have at most one row.
	 */
	@Id
	@Column(name = "\"FDN\"", unique = true, nullable = false, length = 100)
	private String fdn;

	/**
	 * All four data columns are nullable, so a row can be saved with only the FDN set.
	 */
	@Column(nullable = true, length = 100)
	private String pm15m;

	@Column(nullable = true, length = 100)
	private String pm15MonitoringPorts;

	@Column(nullable = true, length = 100)
	private String pm24h;

	@Column(nullable = true, length = 100)
	private String pm24MonitoringPorts;

	public String getFdn() {
		return fdn;
	}

	public void setFdn(String fdn) {
		this.fdn = fdn;
	}

	public String getPm15MonitoringPorts() {
		return pm15MonitoringPorts;
	}

	public void setPm15MonitoringPorts(String pm15MonitoringPorts) {
		this.pm15MonitoringPorts = pm15MonitoringPorts;
	}

	public String getPm24h() {
		return pm24h;
	}

	public void setPm24h(String pm24h) {
		this.pm24h = pm24h;
	}

	public String getPm24MonitoringPorts() {
		return pm24MonitoringPorts;
	}

	public void setPm24MonitoringPorts(String pm24MonitoringPorts) {
		this.pm24MonitoringPorts = pm24MonitoringPorts;
	}

	public String getPm15m() {
		return pm15m;
	}

	public void setPm15m(String pm15m) {
		this.pm15m = pm15m;
	}

}
