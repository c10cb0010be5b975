// Stand-in for OMS's CLOG execution record (com.nokia.oms.ason.common.factoryMessage.ExecInfo):
// the HTTP request that started an operation, as TapiClogService hands it to NbiClogMessageUtil.createExecInfo.
package com.nokia.oms.ason.common.factoryMessage;

import org.springframework.web.bind.annotation.RequestMethod;

public class ExecInfo {
	private final RequestMethod method;
	private final String uri;
	private final String body;

	public ExecInfo(RequestMethod method, String uri, String body) {
		this.method = method;
		this.uri = uri;
		this.body = body;
	}

	public RequestMethod getMethod() {
		return method;
	}

	public String getUri() {
		return uri;
	}

	public String getBody() {
		return body;
	}
}
