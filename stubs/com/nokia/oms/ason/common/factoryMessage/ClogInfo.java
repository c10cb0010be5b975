// Stand-in for OMS's CLOG originator record (com.nokia.oms.ason.common.factoryMessage.ClogInfo):
// who started an operation and from where, as TapiClogService hands it to NbiClogMessageUtil.createClogInfo.
package com.nokia.oms.ason.common.factoryMessage;

public class ClogInfo {
	private final String application;
	private final String applicationType;
	private final String operator;
	private final String clientAddress;

	public ClogInfo(String application, String applicationType, String operator, String clientAddress) {
		this.application = application;
		this.applicationType = applicationType;
		this.operator = operator;
		this.clientAddress = clientAddress;
	}

	public String getApplication() {
		return application;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public String getOperator() {
		return operator;
	}

	public String getClientAddress() {
		return clientAddress;
	}
}
