/*
 * Holds connection settings and credentials for a server, a presentation endpoint and related
 * hosts as mutable strings, read and written through plain getters and setters. Most fields start
 * as empty strings, serverUser defaults to "omsadmin", and msgNotif and both passwords start null.
 * The two password getters turn null into an empty string, and toString prints a fixed mask in
 * place of either password.
 */
package com.nokia.oms.restclient.models;

public class AuthInfo {
	String serverIP = "";
	String serverPort = "";
	String serverUser = "omsadmin";
	/**
	 * No initial value, so this stays null until set; getServerPwd reports that case as "".
	 */
	String serverPwd;
	String presentationIP = "";
	String presentationUser = "";
	String presentationPwd;
	String presentationIP2 = "";
	/**
	 * Starts null and its getter returns it unchanged, unlike the password getters.
	 */
	String msgNotif;
	String nspServerIp = "";
	String haProxyPort = "";
	
	public String getHaProxyPort() {
		return haProxyPort;
	}
	public void setHaProxyPort(String haProxyPort) {
		this.haProxyPort = haProxyPort;
	}
	public String getPresentationIP2() {
		return presentationIP2;
	}
	public void setPresentationIP2(String presentationIP2) {
		this.presentationIP2 = presentationIP2;
	}
	public String getServerIP() {
		return serverIP;
	}
	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}
	public String getServerPort() {
		return serverPort;
	}
	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}
	public String getServerUser() {
		return serverUser;
	}
	public void setServerUser(String serverUser) {
		this.serverUser = serverUser;
	}
	public String getServerPwd() {
		// Maps null to "", so callers never get null here; setting null and setting "" read back
		// the same.
		return serverPwd==null?"":serverPwd;
	}
	public void setServerPwd(String serverPwd) {
		this.serverPwd = serverPwd;
	}
	public String getPresentationIP() {
		return presentationIP;
	}
	public void setPresentationIP(String presentationIP) {
		this.presentationIP = presentationIP;
	}
	public String getPresentationUser() {
		return presentationUser;
	}
	public void setPresentationUser(String presentationUser) {
		this.presentationUser = presentationUser;
	}
	public String getPresentationPwd() {
		return presentationPwd==null?"":presentationPwd;
	}
	public void setPresentationPwd(String presentationPwd) {
		this.presentationPwd = presentationPwd;
	}
	public String getMsgNotif() {
		return msgNotif;
	}
	public void setMsgNotif(String msgNotif) {
		this.msgNotif = msgNotif;
	}
	public String getNspServerIp() {
		return nspServerIp;
	}
	public void setNspServerIp(String nspServerIp) {
		this.nspServerIp = nspServerIp;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("AuthInfo [serverIP=");
		builder.append(serverIP);
		builder.append(", serverPort=");
		builder.append(serverPort);
		builder.append(", serverUser=");
		builder.append(serverUser);
		builder.append(", serverPwd=");
		// A constant mask is written whether or not a password is set, so the text never reveals
		// the password or its presence.
		builder.append("******");
		builder.append(", presentationIP=");
		builder.append(presentationIP);
		builder.append(", presentationUser=");
		builder.append(presentationUser);
		builder.append(", presentationPwd=");
		builder.append("******");
		builder.append(", presentationIP2=");
		builder.append(presentationIP2);
		builder.append(", msgNotif=");
		builder.append(msgNotif);
		builder.append(", nspServerIp=");
		builder.append(nspServerIp);
		builder.append(", haProxyPort=");
		builder.append(haProxyPort);
		builder.append("]");
		return builder.toString();
	}

}
