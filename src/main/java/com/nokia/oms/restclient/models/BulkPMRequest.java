/*
 * Request body for bulk performance-monitoring setup, read by Jackson with unknown JSON properties
 * ignored and described to the API spec through Swagger @Schema annotations. Every setting is
 * stored as a plain string, and the allowableValues and "(Mandatory)" notes only document the API;
 * this class checks none of them. Settings come in parallel 15-minute and 24-hour groups (enable
 * flag, data retention, direction, report info, termination point monitoring), followed by alarm,
 * auto-in-service and per-end OSNR flags. ordernumber, a1sigosnr and z1sigosnr are public fields
 * that also have accessors, so they can be changed without going through the setters.
 */
package com.nokia.oms.restclient.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(description = "BulkPMRequest")
@JsonIgnoreProperties(ignoreUnknown = true)
public class BulkPMRequest {
 
	/**
	 * Ids are held as text here; nothing in this class parses or checks them as numbers.
	 */
	private String connectionid;
	private String orderid;
  private String operation;
	private String pm15min;
  private String pmdata15;
  private String direction15;
  private String tpmonitor15;
	private String reportinfo15;
  private String pm24hr;
  private String pmdata24;
  private String direction24;
  private String tpmonitor24;
  private String reportinfo24;
  private String alarmEnable;
  private String autoInService;
  private String autoInServiceTimer;
  private String a1osnr;
  private String a2osnr;
  private String z1osnr;
  
  
  private String z2osnr;

  /**
   * Primitive long, so a JSON body that lacks requestId leaves it at 0, not null.
   */
  private long requestId;
  private String connectionName ;
  public String getConnectionName() {
	return connectionName;
}
public void setConnectionName(String connectionName) {
	this.connectionName = connectionName;
}
public long getRequestId() {
		return requestId;
	}
	public void setRequestId(long requestId) {
		this.requestId = requestId;
	}
	@Schema(description = "Connection id")
	public String getConnectionid() {
    return connectionid;
  }
  public void setConnectionid(String connId) {
	this.connectionid = connId;
  }
  @Schema(description = "Order id")
  public String getOrderid() {
    return orderid;
  }
  public void setOrderid(String orderId) {
	this.orderid = orderId;
  }
  /**
   * Public and declared among the methods rather than with the other fields.
   */
  public String ordernumber;
  @Schema(description = "Order number")
  public String getOrdernumber() {
	    return this.ordernumber;
	  }
  public void setOrdernumber(String value) {
	  this.ordernumber = value;
  }
  @Schema(description = "PM15 min (Mandatory)",allowableValues = "true,false" )
   public String getPm15min() {
    return pm15min;
  }
  /**
   * Stores the value as given, including null or text outside "true,false".
   */
  public void setPm15min(String value) {
    this.pm15min = value;
  }
  @Schema(description = "PM data 15 (Mandatory)", allowableValues = "0(Keep PM Data upon Connection Deletion), 1 (Delete PM Data upon PM Stop),2 (Delete PM Data upon Connection Deletion)")
   public String getPmdata15() {
    return pmdata15;
  }
  public void setPmdata15(String value) {
    this.pmdata15 = value;
  }

  @Schema(description = "direction 15 (Mandatory)",allowableValues = "0 (Unidirectional)" )
 public String getDirection15() {
    return direction15;
  }
  public void setDirection15(String value) {
    this.direction15 = value;
  }   
  @Schema(description = "report info15 (Mandatory)", allowableValues = "1 (CSV 2 Hr), 0 (CSV 24Hr), 2 (No Report)" )
    public String getReportinfo15() {
    return reportinfo15;
  }
  public void setReportinfo15(String value) {
    this.reportinfo15 = value;
  }
  @Schema(description = "TP monitor 15 (Mandatory)",allowableValues = "1(All) , 0(End Points only)"  )
   public String getTpmonitor15() {
    return tpmonitor15;
  }
  public void setTpmonitor15(String value) {
    this.tpmonitor15 = value;
  } 
  @Schema(description = "PM 24 hr (Mandatory)",allowableValues = "true,false" )
   public String getPm24hr() {
    return pm24hr;
  }
  public void setPm24hr(String value) {
    this.pm24hr = value;
  } 
  @Schema(description = "PM data 24(Mandatory)", allowableValues = "0(Keep PM Data upon Connection Deletion), 1 (Delete PM Data upon PM Stop),2 (Delete PM Data upon Connection Deletion)")
   public String getPmdata24() {
    return pmdata24;
  }
  public void setPmdata24(String value) {
    this.pmdata24 = value;
  }  
  @Schema(description = "direction 24(Mandatory)",allowableValues = "0 (Unidirectional)" )
  public String getDirection24() {
    return direction24;
  }
  public void setDirection24(String value) {
    this.direction24 = value;
  }
  /**
   * Allows only 0 and 2, while reportinfo15 also allows 1 for a 2-hour CSV report.
   */
  @Schema(description = "Report information 24(Mandatory)",allowableValues = "0 (CSV 24Hr), 2 (No Report)")
  public String getReportinfo24() {
    return reportinfo24;
  }
  public void setReportinfo24(String value) {
    this.reportinfo24= value;
  }
  @Schema(description = "TP monitor 24(Mandatory)",allowableValues = "1(All) , 0(End Points only)")
  public String getTpmonitor24() {
    return tpmonitor24;
  }
  public void setTpmonitor24(String value) {
    this.tpmonitor24 = value;
  }
  @Schema(description = "Alarm enable (Mandatory)",allowableValues = "NOTSET, enable, disable")
   public String getAlarmEnable() {
    return alarmEnable;
  }
  public void setAlarmEnable(String value) {
    this.alarmEnable = value;
  }
  @Schema(description = "Auto in service (Mandatory)",allowableValues = "enable, disable")
   public String getAutoInService() {
    return autoInService;
  }
  public void setAutoInService(String value) {
    this.autoInService = value;
  }
  /**
   * No allowable values and no unit are given; the timer is kept as whatever text arrives.
   */
  @Schema(description = "Auto in service timer (Mandatory)")
  public String getAutoInServiceTimer() {
    return autoInServiceTimer;
  }
  public void setAutoInServiceTimer(String value) {
    this.autoInServiceTimer = value;
  }

  public void setA1osnr(String value){
    this.a1osnr = value;

  }
  @Schema(description = "A1 End OSNR Measurement",allowableValues = "NOTSET,Enable,Disable")
  public String getA1osnr(){
    return this.a1osnr;
  }

  public void setA2osnr(String value){
    this.a2osnr = value;
  }
  @Schema(description = "A2 End OSNR Measurement",allowableValues = "NOTSET,Enable,Disable")
  public String getA2osnr(){
    return this.a2osnr;
  }
  
  public void setZ1osnr(String value){
    this.z1osnr = value;

  }
  @Schema(description = "Z1 End OSNR Measurement",allowableValues = "NOTSET,Enable,Disable")
  public String getZ1osnr(){
    return this.z1osnr;
  }

  public void setZ2osnr(String value){
    this.z2osnr = value;
  }
  @Schema(description = "Z2 End OSNR Measurement",allowableValues = "NOTSET,Enable,Disable")
  public String getZ2osnr(){
    return this.z2osnr;
  }
  
  public String a1sigosnr;

  public String getA1sigosnr() {
	return a1sigosnr;
}
/**
 * Unlike the other properties, the annotation here is on the setter rather than the getter.
 */
@Schema(description = "A1 AHP AMP SIG Port OSNR Measurement",allowableValues = "NOTSET,Enable,Disable")
public void setA1sigosnr(String a1sigosnr) {
	this.a1sigosnr = a1sigosnr;
}

public String z1sigosnr;

public String getZ1sigosnr() {
	return z1sigosnr;
}

@Schema(description = "Z1 AHP AMP SIG Port OSNR Measurement",allowableValues = "NOTSET,Enable,Disable")
public void setZ1sigosnr(String z1sigosnr) {
	this.z1sigosnr = z1sigosnr;
}
  
  /**
   * Allowed values name create, route and protection changes; the setter accepts any string.
   */
  @Schema(description = "operation (Mandatory)", allowableValues = "create, modifyroutepath , modifyroutetrail, addprotectionpath , addprotectiontrail,removeprotectionpath , removeprotectiontrail")

 public String getOperation() {
    return operation;
  }

  public void setOperation(String value) {
    this.operation = value;
  }
  
}
