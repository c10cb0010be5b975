// Stand-in for the platform's single sign-on helper interface (com.nokia.ws.common.sso.interfaces.ISSOUtil),
// with the members that TapiClogService calls.
package com.nokia.ws.common.sso.interfaces;

public interface ISSOUtil {

	String getUserName();

	String getClientAddressFromContext();
}
