// Stand-in for the platform's single sign-on helper (com.nokia.ws.common.sso.util.SSOUtils).
// This program has no single sign-on session: no signed-in user or client address is known here,
// so TapiClogService falls back to the request's remote user or "admin".
package com.nokia.ws.common.sso.util;

import com.nokia.ws.common.sso.interfaces.ISSOUtil;

public class SSOUtils implements ISSOUtil {

	@Override
	public String getUserName() {
		return null;
	}

	@Override
	public String getClientAddressFromContext() {
		return null;
	}
}
