/*
 * Mutable holder for four string attributes of a server entry: id, rate, name and category. It has
 * a no-argument constructor and getter/setter pairs, so it is filled one field at a time, and
 * every field stays null until its setter runs.
 */
package com.nokia.oms.restclient.models;

public class LowerContainer {
  private String serverid;
  private String serverrate;
  private String servername;
  private String scategory;

public LowerContainer() {
	
}

public String getServerid() {
    return serverid;
  }

  public void setServerid(String value) {
    this.serverid = value;
  }

  public String getServerrate() {
    return serverrate;
  }

  public void setServerrate(String value) {
    this.serverrate = value;
  }

  public String getServername() {
    return servername;
  }

  public void setServername(String value) {
    this.servername = value;
  }

  public String getScategory() {
    return scategory;
  }

  public void setScategory(String value) {
    this.scategory = value;
  }
}
