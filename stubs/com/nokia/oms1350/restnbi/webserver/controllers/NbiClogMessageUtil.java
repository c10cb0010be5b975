// Stand-in for OMS's CLOG message builder (com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageUtil):
// builds the start, intermediate and stop messages from what TapiClogService hands it.
package com.nokia.oms1350.restnbi.webserver.controllers;

import com.nokia.oms.ason.common.factoryMessage.ClogInfo;
import com.nokia.oms.ason.common.factoryMessage.ExecInfo;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.ason.common.factoryMessage.RequestType;

import org.springframework.web.bind.annotation.RequestMethod;

public class NbiClogMessageUtil {

	public static ClogInfo createClogInfo(String application, String applicationType, String operator,
			String clientAddress) {
		return new ClogInfo(application, applicationType, operator, clientAddress);
	}

	public static ExecInfo createExecInfo(RequestMethod method, String uri, String body) {
		return new ExecInfo(method, uri, body);
	}

	public static NbiClogMessageWrapper buildWrapperObjectForStartClogMsg(String action, String[] targetObjects,
			ExecInfo execInfo, ClogInfo clogInfo) {
		NbiClogMessageWrapper wrapper = new NbiClogMessageWrapper();
		wrapper.action = action;
		wrapper.targetObjects = targetObjects;
		wrapper.execInfo = execInfo;
		wrapper.clogInfo = clogInfo;
		return wrapper;
	}

	public static NbiClogMessageWrapper buildWrapperObjectForStopClogMsg(String sessionId, String requestId,
			RequestStatus status) {
		NbiClogMessageWrapper wrapper = new NbiClogMessageWrapper();
		wrapper.sessionId = sessionId;
		wrapper.requestId = requestId;
		wrapper.status = status;
		return wrapper;
	}

	public static NbiClogMessageWrapper buildWrapperObjectForIntermediateClogMsg(String sessionId, String requestId,
			String sequenceNumber, RequestType messageType, String messageTag, String[] messages) {
		NbiClogMessageWrapper wrapper = new NbiClogMessageWrapper();
		wrapper.sessionId = sessionId;
		wrapper.requestId = requestId;
		wrapper.sequenceNumber = sequenceNumber;
		wrapper.messageType = messageType;
		wrapper.messageTag = messageTag;
		wrapper.messages = messages;
		return wrapper;
	}
}
