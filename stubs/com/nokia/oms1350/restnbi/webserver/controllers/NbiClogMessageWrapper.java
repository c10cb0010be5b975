// Stand-in for OMS's CLOG (command log) message (com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper):
// the JSON body that ClogRestService sends to OMS's /restnbi/clog/ start, intermediate and stop routes.
// NbiClogMessageUtil fills it; each message carries only its own fields.
package com.nokia.oms1350.restnbi.webserver.controllers;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.nokia.oms.ason.common.factoryMessage.ClogInfo;
import com.nokia.oms.ason.common.factoryMessage.ExecInfo;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.ason.common.factoryMessage.RequestType;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class NbiClogMessageWrapper {
	String sessionId;
	String requestId;
	String action;
	String[] targetObjects;
	ExecInfo execInfo;
	ClogInfo clogInfo;
	RequestStatus status;
	String sequenceNumber;
	RequestType messageType;
	String messageTag;
	String[] messages;

	public String getSessionId() {
		return sessionId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getAction() {
		return action;
	}

	public String[] getTargetObjects() {
		return targetObjects;
	}

	public ExecInfo getExecInfo() {
		return execInfo;
	}

	public ClogInfo getClogInfo() {
		return clogInfo;
	}

	public RequestStatus getStatus() {
		return status;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public RequestType getMessageType() {
		return messageType;
	}

	public String getMessageTag() {
		return messageTag;
	}

	public String[] getMessages() {
		return messages;
	}
}
