/*
 * Carries the parameters of a request that creates or modifies an OTN connection, held as a flat
 * set of public fields that Jackson can fill straight from a JSON body. Unknown JSON keys are
 * skipped rather than failing the parse. Each getter and setter reads or assigns a single field
 * with no conversion, default or check, so values arrive and leave exactly as the payload sent
 * them, mostly as plain strings. The Swagger @Schema annotations on a few accessors only shape the
 * generated API description and enforce nothing at runtime. toString renders the fields into one
 * line and masks the two encryption key values.
 */
package com.nokia.oms.restclient.reqresp.models;

import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnTxParams;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.HashMap;
import java.util.List;

/** Entity class to accept request data when creating OTN connections based on Connection Template. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OtnConnectionRequest {

  // fields required for NFMT notifications handling
  public long requestId;

  /**
   * Primitive long, so a payload that omits templateId leaves 0 rather than null, and nothing in
   * this class turns 0 away; requestId above behaves the same way.
   */
  public long templateId;

  /**
   * The event server address and channel are stored exactly as received; the URL is never parsed
   * or contacted here, and either field stays null when the payload leaves it out.
   */
  public String eventServerUrl;
  public String eventChannel;

  // connection basics
  public String connshape;
  /**
   * Customer, connection name and alias are free text; no length, character or uniqueness rule is
   * applied before they are stored.
   */
  public String customerName;
  public String connectionname;
  public String connectionalias;
  /**
   * Rate fields are strings, not numbers, so any text the payload carries is kept verbatim, and
   * parsing it into a numeric rate is left to whatever code reads it.
   */
  public String serviceratetype;
  public String servicerate;
  public String trailrate;
  public String bandwidth;
  /**
   * cirrate, eirrate, cbs and ebs are kept as text; no numeric parsing, unit conversion or range
   * check happens here, so a malformed value travels on unchanged.
   */
  public String cirrate;
  public String eirrate;
  public String cbs;
  public String ebs;
  /**
   * cevlan and svlan hold whatever string the payload gives; nothing checks that they parse as
   * numbers or fall inside any VLAN range.
   */
  public String cevlan;
  public String svlan;
  /**
   * Written through setProtectiontype, whose parameter is named prot; the value is stored
   * untouched and is unrelated to the clientprotectiontype and nwkprotectiontype fields further
   * down.
   */
  public String protectiontype;
  public String fec;
  public String fecMode;
  public String lopc;
  /**
   * ASONRouted, Latency, MRNTunnel and ASONConnectionType keep leading capitals in their field
   * names, and toString prints them under exactly those spellings.
   */
  public String ASONRouted;
  /**
   * restoration is stored independently of ASONRouted and of serverAsonRouted; setting one leaves
   * the others as they were.
   */
  public String restoration;
  public String phaseEncoding;
  public String encoding;
  public String waveShape;
  public String lineModeProfile;
  public String linemodechannelwidth;
  public String subsea;
  /**
   * Latency, latencyConstraintPolicy, latencyValue and maxlatency are four separate strings with
   * no link kept between them, so a reader must not assume one was filled because another was.
   */
  public String Latency;
  public String latencyConstraintPolicy;
  public String latencyValue;
  /**
   * ntwSliceId is an opaque string; an empty string and null are both stored exactly as given.
   */
  public String ntwSliceId;
  public String MRNTunnel;
  public String ASONConnectionType;
  /**
   * aendworkport has its own accessor pair and shares no state with the numbered port, XFP or
   * timeslot fields that follow.
   */
  public String aendworkport;
  /**
   * The A end is described by two numbered triples of node, port and port type; nothing checks
   * that the second triple is filled only when the first is, or that a port comes with a type.
   */
  public String fromne1;
  public String fromport1;
  public String fromporttype1;
  public String fromne2;
  public String fromport2;
  public String fromporttype2;
  /**
   * The Z end mirrors the A end with tone1, toport1 and toporttype1 plus a second triple; all six
   * start null and are set one by one.
   */
  public String tone1;
  public String toport1;
  public String toporttype1;
  public String tone2;
  public String toport2;
  public String toporttype2;
  /**
   * The four plain XFP strings follow the same 1 and 2 numbering as the port fields, but each is
   * stored on its own and defaults to null.
   */
  public String fromPort1XFP;
  public String fromPort2XFP;
  public String toPort1XFP;
  public String toPort2XFP;
  /**
   * The wk and prot XFP strings are kept apart from the other* set below; the getters of the
   * other* set carry Schema text describing a (shelf)-(slot)-(port) form, which nothing here
   * enforces.
   */
  public String fromwkPort1XFP;
  public String fromprotPort1XFP;
  public String towkPort1XFP;
  public String toprotPort1XFP;
  public String otherFromwkPort1XFP;
  public String otherFromprotPort1XFP;
  public String otherTowkPort1XFP;
  public String otherToprotPort1XFP;

  /**
   * Declared as String-to-String maps, but the accessors use the raw HashMap type, so the compiler
   * lets a setter store a map with other key or value types; reading such an entry as a String
   * then throws ClassCastException.
   */
  public HashMap<String, String> fromne1_AdditionalInfo;
  public HashMap<String, String> fromne2_AdditionalInfo;
  public HashMap<String, String> tone1_AdditionalInfo;
  public HashMap<String, String> tone2_AdditionalInfo;

  /**
   * Extra per-port data as OtnConnectionPortTP objects; the getters return the stored object
   * itself, so changes a caller makes through it show up in this request.
   */
  public OtnConnectionPortTP fromport1_AdditionalInfo;
  public OtnConnectionPortTP fromport2_AdditionalInfo;
  public OtnConnectionPortTP toport1_AdditionalInfo;
  public OtnConnectionPortTP toport2_AdditionalInfo;

  /**
   * port1timeslot through port4timeslot are separate from the to and from timeslot fields below;
   * each of the four has its own getter and setter.
   */
  public String port1timeslot;
  public String port2timeslot;
  public String port3timeslot;
  public String port4timeslot;
  /**
   * The accessors for these four use camel-case names such as getToPortTimeslot1 and
   * setFromPortTimeslot2, while the fields themselves are all lower case.
   */
  public String toporttimeslot1;
  public String toporttimeslot2;
  public String fromporttimeslot1;
  public String fromporttimeslot2;
  /**
   * Set to false explicitly, so a payload without these keys yields false; being primitive
   * booleans they can never be null, unlike the string-valued flags elsewhere in this class.
   */
  public boolean fromport1_channelized = false;
  public boolean fromport2_channelized = false;
  public boolean toport1_channelized = false;
  public boolean toport2_channelized = false;

  // fields specific to OTS connection
  public String routing;
  /**
   * This group is held as strings even where a name suggests a yes or no value, so whatever text
   * the payload sends is stored and later compared by the code that reads it.
   */
  public String orderstep;
  public String routedisplay;
  /**
   * lBandFreq is written through setLBandFreq and read through getLBandFreq; it shares nothing
   * with sysAssignFreq, usecwdmfreq or the freq1 to freq4 fields.
   */
  public String lBandFreq;
  /**
   * ssfDelayTimer has no getter or setter; it is reached only through the public field, and
   * toString still prints it.
   */
  public String ssfDelayTimer;
  public String polarization;
  public String nimEnabled;
  /**
   * getLinkUtilProfile documents three allowed values, yet setLinkUtilProfile stores any other
   * string just the same.
   */
  public String linkUtilProfile;
  public String autoprovision;
  public String integratedprovision;
  public String omsProtectionMode;
  public String showAllPorts;
  /**
   * isOCSEnd is a String despite its is prefix, so its accessors are getIsOCSEnd and setIsOCSEnd
   * rather than a boolean isX pair.
   */
  public String isOCSEnd;
  public String sysAssignFreq;
  public String usecwdmfreq;

  // fields required for OTSI Container, OBx and OMR type connections
  public String containerrate;
  /**
   * The lineRate accessor pair sits near the end of the class, after the Y cable accessors, rather
   * than beside this declaration.
   */
  public String lineRate;
  public String signalType;
  /**
   * clientSel plus the four numbered variants a1, z1, a2 and z2 are stored separately, and nothing
   * keeps them consistent with each other.
   */
  public String clientSel;
  public String a1ClientSel;
  public String z1ClientSel;
  public String a2ClientSel;
  public String z2ClientSel;
  /**
   * Written through setLOSPropagation, whose parameter is named loss; the text is stored as given.
   */
  public String LOSPropagation;
  public String xmnActualBitRate;
  /**
   * The AZ and ZA trace strings are kept per direction; when one is missing, the other is not
   * copied into it.
   */
  public String odukAZSrcTrace;
  public String odukZASrcTrace;
  /**
   * Detection mode and mismatch action are two separate strings; either may be set without the
   * other.
   */
  public String odukTraceMismatchDectMode;
  public String odukTraceMismatchAction;
  /**
   * These two fields are written through one-argument methods named getXmnAZClassificationMode and
   * getXmnZAClassificationMode that return void, and read through the no-argument methods of the
   * same names.
   */
  public String xmnAZClientClassificationMode;
  public String xmnZAClientClassificationMode;

  // parameters required for odu4inverse rate configuration
  public String ProvisionedBitRate;
  /**
   * ProvisionedBitRateDsr is separate from ProvisionedBitRate; setting one leaves the other as it
   * was.
   */
  public String ProvisionedBitRateDsr;
  /**
   * fecEnable, fec and fecMode are three independent strings; no rule here ties an enable flag to
   * a mode or type.
   */
  public String fecEnable;
  public String asymInterwk;
  /**
   * Odu4InterworkingMode and asymInterwk are both written through setters whose parameter is named
   * interworking, but they stay separate values.
   */
  public String Odu4InterworkingMode;

  // encryption
  public String encryptionState;
  /**
   * The next key is held as a plain String for the life of the object and getEncryptionNextKey
   * returns it as stored; only toString hides it, printing four asterisks for any non-null value.
   */
  public String encryptionNextKey;
  /**
   * encryptionWKAT gets the same treatment: kept as given, returned as given by its getter, masked
   * only in toString.
   */
  public String encryptionWKAT;
  /**
   * encryptionSwitchOverToNextKey is printed in full by toString, unlike the two key fields above
   * it.
   */
  public String encryptionSwitchOverToNextKey;

  // odukpattern
  public String payloadType;
  /**
   * Written through setPayloadTypeMismatchResponse, whose parameter is named key; the value is
   * stored unchanged.
   */
  public String PayloadTypeMismatchResponse;
  /**
   * mappingmode is reached through getMappingMode and setMappingMode, whose names differ in case
   * from the field.
   */
  public String mappingmode;
  /**
   * EncapsulationMode keeps a capital first letter in the field and in toString output.
   */
  public String EncapsulationMode;
  /**
   * apsEnable is a string, so any text, including an empty one, is accepted.
   */
  public String apsEnable;

  /**
   * ssmSupport and outQl are separate strings with no link kept between them.
   */
  public String ssmSupport;
  public String outQl;

  /**
   * timeSlotL1 is set through setTimeSlotL1, whose parameter is named timeslotl1.
   */
  public String timeSlotL1;
  /**
   * spectrumWidth is the only field here whose setter returns a value; setSpectrumWidth hands back
   * the string it just stored.
   */
  public String spectrumWidth;

  /**
   * Null unless the payload supplies an array; the getter returns this same list object, so edits
   * made through it change the request.
   */
  public List<OtnConnTxParams> txParamData;

  /**
   * transmissionmode is reached through getTransmissionMode and setTransmissionMode, whose names
   * capitalise Mode.
   */
  public String transmissionmode;

  // fields specific to generic connection
  public String tcmLevel;
  /**
   * waitForServerRestoration is a string flag; nothing here limits it to a fixed set of values.
   */
  public String waitForServerRestoration;
  public String preferredRestorationMode;
  /**
   * reversionMode is separate from reversionTimer, clientrevertivemode and nwkrevertivemode; each
   * is set on its own.
   */
  public String reversionMode;
  public String maxlatency;
  /**
   * Reached through getDefalutsetuppriority and setDefalutsetuppriority, spelled that way in the
   * method names.
   */
  public String defaultsetuppriority;
  /**
   * defaultpriority is likewise reached through getDefalutpriority and setDefalutpriority.
   */
  public String defaultpriority;
  /**
   * Include and exclude colour profiles are independent; nothing stops the same profile from
   * appearing in both.
   */
  public String includecolorprofile;
  public String excludecolorprofile;
  /**
   * scId is an opaque string, stored and returned without parsing.
   */
  public String scId;
  /**
   * softRevertiveSncpMode and softRevertiveSncpTimeout are strings; the timeout is not parsed into
   * a number here.
   */
  public String softRevertiveSncpMode;
  public String softRevertiveSncpTimeout;
  // generic restoration parameters
  public String allowAsonResources;
  /**
   * networkProtectionMode, switchType and reversionTimer are stored independently of the client
   * and nwk protection sets below.
   */
  public String networkProtectionMode;
  public String switchType;
  public String reversionTimer;
  /**
   * The client* fields here and the nwk* fields below form two parallel sets of eight settings
   * each; the sets are filled independently and never copied from one to the other.
   */
  public String clientprotectiontype;
  public String clientSwitchMode;
  public String clientholdofftime;
  public String clientprotectedMethod;
  public String clientprotectingMethod;
  public String clientsignaldegrade;
  public String clientwaittime;
  /**
   * clientrevertivemode is written through setClientrevertivemod and read through
   * getClientrevertivemode.
   */
  public String clientrevertivemode;
  public String nwkprotectiontype;
  public String nwkSwitchMode;
  public String nwkholdofftime;
  public String nwkprotectedMethod;
  public String nwkprotectingMethod;
  public String nwksignaldegrade;
  public String nwkwaittime;
  public String nwkrevertivemode;
  /**
   * asonsubntwkprttype is reached through getAsonsubntwrkprotectiontype and
   * setAsonsubntwrkprotectiontype, whose names are spelled differently from the field.
   */
  public String asonsubntwkprttype;

  // performance counters
  public String pm15min;
  /**
   * The sets ending in 15 and 24 hold the same five kinds of setting, one set for each interval,
   * all as strings stored without checks.
   */
  public String pmdata15;
  public String direction15;
  public String tpmonitor15;
  public String reportinfo15;
  public String pm24hr;
  public String pmdata24;
  public String direction24;
  public String tpmonitor24;
  public String reportinfo24;

  /**
   * alarmEnable is set through setAlarmEnable, whose parameter is named aStrValue.
   */
  public String alarmEnable;
  public String autoInService;
  /**
   * AutoInServiceTimer is a string with a capital first letter and is independent of
   * autoInService.
   */
  public String AutoInServiceTimer;

  // ots optimization
  public String a1osnr;
  /**
   * The four OSNR values are strings per end and per index; no numeric conversion is applied.
   */
  public String a2osnr;
  public String z1osnr;
  public String z2osnr;
  // ots routing
  public String routingeffort;
  /**
   * routefrequency and ordersensitive are separate from the freq1 to freq4 fields and from
   * otnRoutingConstraints.
   */
  public String routefrequency;
  public String ordersensitive;
  // routing constraints for ordered diverse routes
  public List<OtnRoutingConstraints> otnRoutingConstraints;

  /**
   * Wave key settings come as AZ and ZA pairs for preference, pair and rekey; each direction is
   * stored separately.
   */
  public String wavekeyConfig;
  public String wavekeytype;
  public String azwavekeypref;
  public String zawavekeypref;
  public String wavekeyassignment;
  public String azwavekeypair;
  public String zawavekeypair;
  public String azwavekeyrekey;
  public String zawavekeyrekey;

  /**
   * hassdx and the four freq slots, each with its own AZ and ZA wave key pair, are stored one by
   * one; nothing checks how many slots are filled.
   */
  public String hassdx;
  public String freq1;
  public String freq1azwavekeypair;
  public String freq1zawavekeypair;
  public String freq2;
  public String freq2azwavekeypair;
  public String freq2zawavekeypair;
  public String freq3;
  public String freq3azwavekeypair;
  public String freq3zawavekeypair;
  public String freq4;
  public String freq4azwavekeypair;
  public String freq4zawavekeypair;

  // reinstate params
  public String allowUncommissioned;
  /**
   * provisionwavekey is a string flag stored independently of allowUncommissioned.
   */
  public String provisionwavekey;

  /**
   * Starts at -1 rather than 0; being a primitive long it cannot be null, so a payload that omits
   * the key yields -1.
   */
  public long connectionid = -1;
  /**
   * orderid also starts at -1 when absent, and is independent of the string ordernumber below.
   */
  public long orderid = -1;
  /**
   * ordernumber is text, not a number, and nothing keeps it in step with orderid.
   */
  public String ordernumber;
  /**
   * rearrange, reinstate and operation are strings; the class sets no rule for which values they
   * may take.
   */
  public String rearrange;
  public String reinstate;
  public String operation;
  /**
   * hasopsb is a string, and the A-side and B-side endpoints that follow are stored whether or not
   * it says such equipment is present.
   */
  public String hasopsb;
  /**
   * Each side has a from flag, node and port, and a matching to flag, node and port; all twelve
   * are independent strings.
   */
  public String fromaside;
  public String asidefromne;
  public String asidefromport;
  public String frombside;
  public String bsidefromne;
  public String bsidefromport;
  public String toaside;
  public String asidetone;
  public String asidetoport;
  public String tobside;
  public String bsidetone;
  public String bsidetoport;
  /**
   * opsbrevertivemode and opsbrestoretime are plain strings; the restore time is not parsed.
   */
  public String opsbrevertivemode;
  public String opsbrestoretime;
  /**
   * A-side and B-side port objects follow the same pattern as the other _AdditionalInfo fields:
   * stored and returned by reference, null when absent.
   */
  public OtnConnectionPortTP asidefromport_AdditionalInfo;
  public OtnConnectionPortTP bsidefromport_AdditionalInfo;
  public OtnConnectionPortTP asidetoport_AdditionalInfo;
  public OtnConnectionPortTP bsidetoport_AdditionalInfo;

  // ycable associated parameters
  public String hasycable;
  /**
   * hasycable1 is separate from hasycable; setting one leaves the other untouched.
   */
  public String hasycable1;
  /**
   * The Y cable node, working and protecting ports, switch mode, timers, timeslot and signal
   * degrade are all kept as separate strings.
   */
  public String ycablefromne;
  public String ycablefromwkport;
  public String ycablefromprotPort;
  public String ycabletone;
  public String ycabletowkport;
  public String ycabletoprotport;
  public String ycableswitchmode;
  /**
   * getYcableprotectionmode documents two allowed values, but setYcableprotectionmode stores any
   * string.
   */
  public String ycableprotectionmode;
  public String ycableholdofftime;
  public String ycablerevertivemode;
  public String ycablerestoretime;
  public String ycabletimeslot;
  public String ycablesignaldegrade;
  /**
   * Y cable port objects are held by reference like the other port objects; their getters return
   * the stored instance.
   */
  public OtnConnectionPortTP ycablefromwkport_AdditionalInfo;
  public OtnConnectionPortTP ycablefromprotPort_AdditionalInfo;
  public OtnConnectionPortTP ycabletowkport_AdditionalInfo;
  public OtnConnectionPortTP ycabletoprotport_AdditionalInfo;
  // OPSA revertive mode and wait to restore time
  public String opsaRevertiveMode;
  /**
   * opsaWaitToRestore is a string, so the minute values documented on its getter are not parsed or
   * range-checked.
   */
  public String opsaWaitToRestore;
  // indicates whether OPSA is present
  public String hasopsa;

  // indicates whether the connection is ason routed
  public String serverAsonRouted;

  /**
   * Id of the template used for connection creation (Optional). It is mandatory for
   * createModifyConnectionBasedOnTemplate API payload which is fetched from the
   * path:/data/otn/connectionTemplates/folders/{folderId}/templates.
   *
   * @return the template id.
   */
  @Schema(
      description =
          "Id of the template used for connection creation (Optional However, It is mandatory for"
              + " only createModifyConnectionBasedOnTemplate API payload which is fetched from the"
              + " path:/data/otn/connectionTemplates/folders/{folderId}/templates)")
  public long getTemplateId() {
    // Returns the stored primitive; 0 when the payload carried no templateId, since a long field
    // cannot be null.
    return this.templateId;
  }

  public void setTemplateId(long templateId) {
    this.templateId = templateId;
  }

  public long getRequestId() {
    // Returns 0 when no requestId was supplied, for the same reason as getTemplateId.
    return requestId;
  }

  public void setRequestId(long requestId) {
    this.requestId = requestId;
  }

  public String getEventChannel() {
    // Returns null when the payload had no eventChannel.
    return eventChannel;
  }

  public void setEventChannel(String eventChannel) {
    this.eventChannel = eventChannel;
  }

  public String getEventServerUrl() {
    // The URL comes back exactly as stored, with no normalisation.
    return eventServerUrl;
  }

  public void setEventServerUrl(String eventServerUrl) {
    this.eventServerUrl = eventServerUrl;
  }

  public String getSubsea() {
    return subsea;
  }

  public void setSubsea(String subsea) {
    this.subsea = subsea;
  }

  public String getConnshape() {
    return connshape;
  }

  public void setConnshape(String connshape) {
    this.connshape = connshape;
  }

  public String getCustomerName() {
    return customerName;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public String getConnectionname() {
    return connectionname;
  }

  public void setConnectionname(String connectionname) {
    this.connectionname = connectionname;
  }

  public String getConnectionalias() {
    return connectionalias;
  }

  public void setConnectionalias(String connectionalias) {
    this.connectionalias = connectionalias;
  }

  public String getTrailrate() {
    return trailrate;
  }

  public void setTrailrate(String trailrate) {
    this.trailrate = trailrate;
  }

  public String getServicerate() {
    return servicerate;
  }

  public void setServicerate(String servicerate) {
    this.servicerate = servicerate;
  }

  public String getServiceratetype() {
    return serviceratetype;
  }

  public void setServiceratetype(String serviceratetype) {
    this.serviceratetype = serviceratetype;
  }

  public String getProtectiontype() {
    return protectiontype;
  }

  public void setProtectiontype(String prot) {
    // Stores the value under protectiontype; the parameter name prot does not match the field.
    this.protectiontype = prot;
  }

  public String getFec() {
    return this.fec;
  }

  public void setFec(String fecType) {
    // Stores the FEC type under fec; fecMode and fecEnable are unaffected.
    this.fec = fecType;
  }

  public String getFecMode() {
    return this.fecMode;
  }

  public void setFecMode(String mode) {
    this.fecMode = mode;
  }

  public String getLopc() {
    return this.lopc;
  }

  public void setLopc(String opc) {
    this.lopc = opc;
  }

  public String getASONRouted() {
    return ASONRouted;
  }

  public void setASONRouted(String asonrouted) {
    // Stores into the capitalised field ASONRouted; serverAsonRouted is a separate field.
    this.ASONRouted = asonrouted;
  }

  public String getRestoration() {
    return restoration;
  }

  public void setRestoration(String rest) {
    this.restoration = rest;
  }

  public String getMRNTunnel() {
    return MRNTunnel;
  }

  public void setMRNTunnel(String info) {
    // Stores any text into MRNTunnel; the parameter name info does not match the field.
    this.MRNTunnel = info;
  }

  public String getASONConnectionType() {
    return ASONConnectionType;
  }

  public void setASONConnectionType(String connectiontype) {
    this.ASONConnectionType = connectiontype;
  }

  public String getCirrate() {
    return this.cirrate;
  }

  public void setCirrate(String cir) {
    this.cirrate = cir;
  }

  public String getEirrate() {
    return this.eirrate;
  }

  public void setEirrate(String eir) {
    this.eirrate = eir;
  }

  public String getCbs() {
    return this.cbs;
  }

  public void setCbs(String CBS) {
    this.cbs = CBS;
  }

  public String getEbs() {
    return this.ebs;
  }

  public void setEbs(String EBS) {
    this.ebs = EBS;
  }

  public String getCevlan() {
    return this.cevlan;
  }

  public void setCevlan(String evlan) {
    this.cevlan = evlan;
  }

  public String getSvlan() {
    return this.svlan;
  }

  public void setSvlan(String svla) {
    this.svlan = svla;
  }

  public String getAendworkport() {
    return aendworkport;
  }

  public void setAendworkport(String aendworkingport) {
    this.aendworkport = aendworkingport;
  }

  public String getEncoding() {
    // The encoding, phase encoding and wave shape getters come before their setters; the order has
    // no effect on behaviour.
    return encoding;
  }

  public String getPhaseEncoding() {
    return phaseEncoding;
  }

  public String getWaveShape() {
    return waveShape;
  }

  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  public void setPhaseEncoding(String encoding) {
    // Stores into phaseEncoding even though the parameter is named encoding; the field encoding is
    // not touched.
    this.phaseEncoding = encoding;
  }

  public void setWaveShape(String waveShape) {
    this.waveShape = waveShape;
  }

  public String getBandwidth() {
    return bandwidth;
  }

  public void setBandwidth(String bandwidth) {
    this.bandwidth = bandwidth;
  }

  /**
   * Line Mode Profile [for OTSIG Tunnel] (allowableValues = "1..x" where x=4 in R19.9).
   *
   * @return the line mode profile.
   */
  @Schema(description = "Line Mode Profile [for OTSIG Tunnel]", allowableValues = "1..x where x=4 in R19.9")
  public String getLineModeProfile() {
    // Returns the profile exactly as stored; setLineModeProfile accepts values outside the
    // documented range.
    return lineModeProfile;
  }

  public void setLineModeProfile(String profileId) {
    // Stores the profile under lineModeProfile; the parameter is named profileId.
    this.lineModeProfile = profileId;
  }

  public String getLinemodechannelwidth() {
    return linemodechannelwidth;
  }

  public void setLinemodechannelwidth(String linemodechannelwidth) {
    this.linemodechannelwidth = linemodechannelwidth;
  }

  public String getLatencyConstraintPolicy() {
    return latencyConstraintPolicy;
  }

  public void setLatencyConstraintPolicy(String latencyConstraintPolicy) {
    this.latencyConstraintPolicy = latencyConstraintPolicy;
  }

  public String getLatencyValue() {
    return latencyValue;
  }

  public void setLatencyValue(String latencyValue) {
    this.latencyValue = latencyValue;
  }

  public String getNtwSliceId() {
    return ntwSliceId;
  }

  public void setNtwSliceId(String ntwSliceId) {
    this.ntwSliceId = ntwSliceId;
  }

  public HashMap getTone1_AdditionalInfo() {
    // Returns the raw-typed map itself, not a copy, so entries a caller adds or removes show up in
    // this request.
    return tone1_AdditionalInfo;
  }

  public void setTone1_AdditionalInfo(HashMap tone1_ADinfo) {
    // Takes a raw HashMap, so the compiler does not check that keys and values are Strings before
    // the map is stored.
    this.tone1_AdditionalInfo = tone1_ADinfo;
  }

  public HashMap getTone2_AdditionalInfo() {
    // Same as the tone1 getter: the live map, or null when none was set.
    return tone2_AdditionalInfo;
  }

  public void setTone2_AdditionalInfo(HashMap tone2_ADinfo) {
    // Stores the raw map by reference; later changes by the caller to that map are seen here.
    this.tone2_AdditionalInfo = tone2_ADinfo;
  }

  public HashMap getFromne2_AdditionalInfo() {
    // Returns the stored map, or null when the payload had none.
    return fromne2_AdditionalInfo;
  }

  public void setFromne2__AdditionalInfo(HashMap fromne2_ADinfo) {
    // Callers set this map through setFromne2__AdditionalInfo, with two underscores, and read it
    // through getFromne2_AdditionalInfo.
    this.fromne2_AdditionalInfo = fromne2_ADinfo;
  }

  public HashMap getFromne1_AdditionalInfo() {
    // Returns the stored map, or null.
    return fromne1_AdditionalInfo;
  }

  public void setFromne1__AdditionalInfo(HashMap fromne1_ADinfo) {
    // Callers set this map through setFromne1__AdditionalInfo, with two underscores; the
    // assignment is unchecked like the others.
    this.fromne1_AdditionalInfo = fromne1_ADinfo;
  }

  public String getFromne1() {
    return fromne1;
  }

  public String getFromne2() {
    return fromne2;
  }

  public void setFromne1(String fromne1) {
    this.fromne1 = fromne1;
  }

  public void setFromne2(String fromne2) {
    this.fromne2 = fromne2;
  }

  public String getFromport1() {
    // Returns the A-end port string as stored, or null.
    return this.fromport1;
  }

  public String getFromporttype1() {
    return fromporttype1;
  }

  public String getFromport2() {
    return fromport2;
  }

  public String getFromporttype2() {
    return fromporttype2;
  }

  public void setFromport1(String fromport1) {
    this.fromport1 = fromport1;
  }

  public void setFromporttype1(String fromporttype1) {
    this.fromporttype1 = fromporttype1;
  }

  public void setFromport2(String fromport2) {
    this.fromport2 = fromport2;
  }

  public void setFromporttype2(String fromporttype2) {
    this.fromporttype2 = fromporttype2;
  }

  public String getTone1() {
    return this.tone1;
  }

  public String getTone2() {
    return this.tone2;
  }

  public void setTone1(String tone1) {
    this.tone1 = tone1;
  }

  public void setTone2(String tone2) {
    this.tone2 = tone2;
  }

  public String getToport1() {
    return this.toport1;
  }

  public String getToporttype1() {
    return this.toporttype1;
  }

  public String getToport2() {
    return toport2;
  }

  public String getToporttype2() {
    return toporttype2;
  }

  public void setToport1(String toport1) {
    this.toport1 = toport1;
  }

  public void setToporttype1(String toporttype1) {
    this.toporttype1 = toporttype1;
  }

  public void setToport2(String toport2) {
    this.toport2 = toport2;
  }

  public void setToporttype2(String toporttype2) {
    this.toporttype2 = toporttype2;
  }

  public String getFromPort1XFP() {
    return this.fromPort1XFP;
  }

  public String getFromPort2XFP() {
    return this.fromPort2XFP;
  }

  public String getToPort1XFP() {
    return this.toPort1XFP;
  }

  public String getToPort2XFP() {
    return this.toPort2XFP;
  }

  public void setFromPort1XFP(String fromPort1XFP) {
    this.fromPort1XFP = fromPort1XFP;
  }

  public void setFromPort2XFP(String fromPort2XFP) {
    this.fromPort2XFP = fromPort2XFP;
  }

  public void setToPort1XFP(String toPort1XFP) {
    this.toPort1XFP = toPort1XFP;
  }

  public void setToPort2XFP(String toPort2XFP) {
    this.toPort2XFP = toPort2XFP;
  }

  public String getFromwkPort1XFP() {
    return this.fromwkPort1XFP;
  }

  public String getFromprotPort1XFP() {
    return this.fromprotPort1XFP;
  }

  public String getTowkPort1XFP() {
    return this.towkPort1XFP;
  }

  public String getToprotPort1XFP() {
    return this.toprotPort1XFP;
  }

  public void setFromwkPort1XFP(String fromwkPort1XFP) {
    this.fromwkPort1XFP = fromwkPort1XFP;
  }

  public void setFromprotPort1XFP(String fromprotPort1XFP) {
    this.fromprotPort1XFP = fromprotPort1XFP;
  }

  public void setTowkPort1XFP(String towkPort1XFP) {
    this.towkPort1XFP = towkPort1XFP;
  }

  public void setToprotPort1XFP(String toprotPort1XFP) {
    this.toprotPort1XFP = toprotPort1XFP;
  }

  public OtnConnectionPortTP getFromport1_AdditionalInfo() {
    // Returns the stored OtnConnectionPortTP object, not a copy.
    return fromport1_AdditionalInfo;
  }

  public OtnConnectionPortTP getFromport2_AdditionalInfo() {
    return fromport2_AdditionalInfo;
  }

  public void setFromport1_AdditionalInfo(OtnConnectionPortTP fromport1_ADinfo) {
    // Stores the reference; the caller keeps sharing the same object.
    this.fromport1_AdditionalInfo = fromport1_ADinfo;
  }

  public void setFromport2_Additionalinfo(OtnConnectionPortTP fromport2_ADinfo) {
    // This setter is named setFromport2_Additionalinfo, with a lower-case i, while its getter is
    // getFromport2_AdditionalInfo.
    this.fromport2_AdditionalInfo = fromport2_ADinfo;
  }

  public OtnConnectionPortTP getToport1_AdditionalInfo() {
    return toport1_AdditionalInfo;
  }

  public OtnConnectionPortTP getToport2_AdditionalInfo() {
    return toport2_AdditionalInfo;
  }

  public void setToport1_AdditionalInfo(OtnConnectionPortTP toport1_ADinfo) {
    // Stores the reference as given.
    this.toport1_AdditionalInfo = toport1_ADinfo;
  }

  public void setToport2_Additionalinfo(OtnConnectionPortTP toport2_ADinfo) {
    // Named setToport2_Additionalinfo, with a lower-case i, beside the getter
    // getToport2_AdditionalInfo.
    this.toport2_AdditionalInfo = toport2_ADinfo;
  }

  public String getPort1timeslot() {
    // port1timeslot is returned as a plain string; no timeslot parsing is done.
    return port1timeslot;
  }

  public void setPort1timeslot(String port1timeslot) {
    this.port1timeslot = port1timeslot;
  }

  public String getPort2timeslot() {
    return port2timeslot;
  }

  public void setPort2timeslot(String port2timeslot) {
    this.port2timeslot = port2timeslot;
  }

  public String getPort3timeslot() {
    return port3timeslot;
  }

  public void setPort3timeslot(String port3timeslot) {
    this.port3timeslot = port3timeslot;
  }

  public String getPort4timeslot() {
    return port4timeslot;
  }

  public void setPort4timeslot(String port4timeslot) {
    this.port4timeslot = port4timeslot;
  }

  public String getToPortTimeslot1() {
    // Reads toporttimeslot1, whose field name is all lower case.
    return this.toporttimeslot1;
  }

  public String getFromPortTimeslot1() {
    return this.fromporttimeslot1;
  }

  public String getToPortTimeslot2() {
    return this.toporttimeslot2;
  }

  public String getFromPortTimeslot2() {
    return this.fromporttimeslot2;
  }

  public void setToPortTimeslot1(String tight) {
    // Stores into toporttimeslot1; the parameter names in these four setters do not match their
    // fields.
    this.toporttimeslot1 = tight;
  }

  public void setFromPortTimeslot1(String fight) {
    this.fromporttimeslot1 = fight;
  }

  public void setToPortTimeslot2(String tlane) {
    this.toporttimeslot2 = tlane;
  }

  public void setFromPortTimeslot2(String flane) {
    this.fromporttimeslot2 = flane;
  }

  public void setFromPort1Channelized(boolean flag) {
    // Takes a primitive boolean, so a caller cannot clear the flag to null, only to false.
    this.fromport1_channelized = flag;
  }

  public void setToPort1Channelized(boolean flag) {
    this.toport1_channelized = flag;
  }

  public void setFromPort2Channelized(boolean flag) {
    this.fromport2_channelized = flag;
  }

  public void setToPort2Channelized(boolean flag) {
    this.toport2_channelized = flag;
  }

  public boolean getFromPort1Channelized() {
    // Uses a get prefix on a boolean; returns false unless a setter or the payload set it.
    return this.fromport1_channelized;
  }

  public boolean getToPort1Channelized() {
    return this.toport1_channelized;
  }

  public boolean getFromPort2Channelized() {
    return this.fromport2_channelized;
  }

  public boolean getToPort2Channelized() {
    return this.toport2_channelized;
  }

  public String getRouting() {
    return routing;
  }

  public void setRouting(String routing) {
    this.routing = routing;
  }

  public String getOrderstep() {
    return orderstep;
  }

  public void setOrderstep(String orderstep) {
    this.orderstep = orderstep;
  }

  public String getRoutedisplay() {
    return routedisplay;
  }

  public void setRoutedisplay(String routedisplay) {
    this.routedisplay = routedisplay;
  }

  public String getLBandFreq() {
    // Reads lBandFreq, whose field name starts with a lower-case l.
    return lBandFreq;
  }

  public void setLBandFreq(String freq) {
    // Stores into lBandFreq; the parameter is named freq.
    this.lBandFreq = freq;
  }

  public String getPolarization() {
    return polarization;
  }

  public void setPolarization(String polarization) {
    this.polarization = polarization;
  }

  public String getNimEnabled() {
    return nimEnabled;
  }

  public void setNimEnabled(String nimStatus) {
    // Stores into nimEnabled; the parameter is named nimStatus.
    this.nimEnabled = nimStatus;
  }

  /**
   * Link Utilization Profile allowableValues = "LOW,HIGH,MEDIUM".
   *
   * @return the link utilization profile.
   */
  @Schema(description = "Link Utilization Profile", allowableValues = "LOW,HIGH,MEDIUM")
  public String getLinkUtilProfile() {
    // Returns any stored string, including one outside the documented three.
    return linkUtilProfile;
  }

  public void setLinkUtilProfile(String linkUtilProfile) {
    this.linkUtilProfile = linkUtilProfile;
  }

  public String getAutoprovision() {
    return autoprovision;
  }

  public void setAutoprovision(String autoprovision) {
    this.autoprovision = autoprovision;
  }

  public String getIntegratedprovision() {
    return integratedprovision;
  }

  public void setIntegratedprovision(String integratedprovision) {
    this.integratedprovision = integratedprovision;
  }

  public String getOmsProtectionMode() {
    return omsProtectionMode;
  }

  public void setOmsProtectionMode(String omsProtectionMode) {
    this.omsProtectionMode = omsProtectionMode;
  }

  public String getShowAllPorts() {
    return showAllPorts;
  }

  public void setShowAllPorts(String mode) {
    // Stores into showAllPorts; the parameter is named mode.
    this.showAllPorts = mode;
  }

  public String getIsOCSEnd() {
    return isOCSEnd;
  }

  public void setIsOCSEnd(String endPoint) {
    // Stores into isOCSEnd; the parameter is named endPoint.
    this.isOCSEnd = endPoint;
  }

  public String getSysAssignFreq() {
    return sysAssignFreq;
  }

  public void setSysAssignFreq(String freq) {
    // Stores into sysAssignFreq; the parameter is named freq.
    this.sysAssignFreq = freq;
  }

  public String getUsecwdmfreq() {
    return usecwdmfreq;
  }

  public void setUsecwdmfreq(String usecwdmfreq) {
    this.usecwdmfreq = usecwdmfreq;
  }

  public List<OtnConnTxParams> getTxParamData() {
    // Returns the live list or null; callers that iterate it must handle null.
    return txParamData;
  }

  public void setTxParamData(List<OtnConnTxParams> txparamData) {
    // Stores the list reference; later changes to the caller's list are visible here.
    this.txParamData = txparamData;
  }

  public String getTransmissionMode() {
    // Reads the lower-case field transmissionmode.
    return transmissionmode;
  }

  public void setTransmissionMode(String transmissionMode) {
    this.transmissionmode = transmissionMode;
  }

  public String getProvisionedBitRate() {
    return ProvisionedBitRate;
  }

  public void setProvisionedBitRate(String bitrate) {
    // Stores into ProvisionedBitRate; the parameter is named bitrate.
    this.ProvisionedBitRate = bitrate;
  }

  public String getProvisionedBitRateDsr() {
    return ProvisionedBitRateDsr;
  }

  public void setProvisionedBitRateDsr(String bitratedsr) {
    this.ProvisionedBitRateDsr = bitratedsr;
  }

  public String getFecEnable() {
    return fecEnable;
  }

  public void setFecEnable(String fecenabled) {
    this.fecEnable = fecenabled;
  }

  public String getAsymInterwk() {
    return asymInterwk;
  }

  public void setAsymInterwk(String interworking) {
    this.asymInterwk = interworking;
  }

  public String getOdu4InterworkingMode() {
    return Odu4InterworkingMode;
  }

  public void setOdu4InterworkingMode(String interworking) {
    this.Odu4InterworkingMode = interworking;
  }

  public String getEncryptionState() {
    return encryptionState;
  }

  public void setEncryptionState(String encryptionState) {
    this.encryptionState = encryptionState;
  }

  public String getEncryptionNextKey() {
    return encryptionNextKey;
  }

  public void setEncryptionNextKey(String key) {
    // Stores the key in clear; masking happens only when toString builds its text.
    this.encryptionNextKey = key;
  }

  public String getEncryptionWKAT() {
    return encryptionWKAT;
  }

  public void setEncryptionWKAT(String key) {
    // Stores the value in clear; toString alone masks it.
    this.encryptionWKAT = key;
  }

  public String getEncryptionSwitchOverToNextKey() {
    return encryptionSwitchOverToNextKey;
  }

  public void setEncryptionSwitchOverToNextKey(String type) {
    // Stores into encryptionSwitchOverToNextKey; the parameter is named type.
    this.encryptionSwitchOverToNextKey = type;
  }

  public String getPayloadType() {
    return payloadType;
  }

  public void setPayloadType(String payloadType) {
    this.payloadType = payloadType;
  }

  public String getPayloadTypeMismatchResponse() {
    return PayloadTypeMismatchResponse;
  }

  public void setPayloadTypeMismatchResponse(String key) {
    this.PayloadTypeMismatchResponse = key;
  }

  public String getMappingMode() {
    // Reads the field mappingmode through a method spelled getMappingMode.
    return mappingmode;
  }

  public void setMappingMode(String mappingmode) {
    this.mappingmode = mappingmode;
  }

  public String getEncapsulationMode() {
    return EncapsulationMode;
  }

  public void setEncapsulationMode(String encap) {
    // Stores into EncapsulationMode; the parameter is named encap.
    this.EncapsulationMode = encap;
  }

  public String getApsEnable() {
    return apsEnable;
  }

  public void setApsEnable(String apsEnable) {
    this.apsEnable = apsEnable;
  }

  public String getSsmSupport() {
    return ssmSupport;
  }

  public void setSsmSupport(String ssmSupport) {
    this.ssmSupport = ssmSupport;
  }

  public String getOutQl() {
    return outQl;
  }

  public void setOutQl(String outQl) {
    this.outQl = outQl;
  }

  public String getTimeSlotL1() {
    return timeSlotL1;
  }

  public void setTimeSlotL1(String timeslotl1) {
    this.timeSlotL1 = timeslotl1;
  }

  public String getContainerrate() {
    return containerrate;
  }

  public void setContainerrate(String containerrate) {
    this.containerrate = containerrate;
  }

  public String getSignalType() {
    return signalType;
  }

  public void setSignalType(String signalType) {
    this.signalType = signalType;
  }

  public String getClientSel() {
    return clientSel;
  }

  public void setClientSel(String clientSel) {
    this.clientSel = clientSel;
  }

  public String getA1ClientSel() {
    return a1ClientSel;
  }

  public void setA1ClientSel(String a1ClientSel) {
    this.a1ClientSel = a1ClientSel;
  }

  public String getZ1ClientSel() {
    return z1ClientSel;
  }

  public void setZ1ClientSel(String z1ClientSel) {
    this.z1ClientSel = z1ClientSel;
  }

  public String getA2ClientSel() {
    return a2ClientSel;
  }

  public void setA2ClientSel(String a2ClientSel) {
    this.a2ClientSel = a2ClientSel;
  }

  public String getZ2ClientSel() {
    return z2ClientSel;
  }

  public void setZ2ClientSel(String z2ClientSel) {
    this.z2ClientSel = z2ClientSel;
  }

  public String getLOSPropagation() {
    return LOSPropagation;
  }

  public void setLOSPropagation(String loss) {
    // Stores into LOSPropagation.
    this.LOSPropagation = loss;
  }

  public String getXmnActualBitRate() {
    return xmnActualBitRate;
  }

  public void setXmnActualBitRate(String xmnActualBitRate) {
    this.xmnActualBitRate = xmnActualBitRate;
  }

  public String getOdukAZSrcTrace() {
    return odukAZSrcTrace;
  }

  public void setOdukAZSrcTrace(String odukAZSrcTrace) {
    this.odukAZSrcTrace = odukAZSrcTrace;
  }

  public String getOdukZASrcTrace() {
    return odukZASrcTrace;
  }

  public void setOdukZASrcTrace(String odukZASrcTrace) {
    this.odukZASrcTrace = odukZASrcTrace;
  }

  public String getOdukTraceMismatchDectMode() {
    return odukTraceMismatchDectMode;
  }

  public void setOdukTraceMismatchDectMode(String mode) {
    this.odukTraceMismatchDectMode = mode;
  }

  public String getOdukTraceMismatchAction() {
    return odukTraceMismatchAction;
  }

  public void setOdukTraceMismatchAction(String action) {
    this.odukTraceMismatchAction = action;
  }

  public String getXmnAZClassificationMode() {
    // No-argument form; returns xmnAZClientClassificationMode, or null when unset.
    return xmnAZClientClassificationMode;
  }

  public void getXmnAZClassificationMode(String mode) {
    // One-argument form with a get name: it assigns mode to xmnAZClientClassificationMode and
    // returns nothing.
    this.xmnAZClientClassificationMode = mode;
  }

  public String getXmnZAClassificationMode() {
    // No-argument form; returns xmnZAClientClassificationMode, or null when unset.
    return xmnZAClientClassificationMode;
  }

  public void getXmnZAClassificationMode(String mode) {
    // One-argument form with a get name: it assigns mode to xmnZAClientClassificationMode and
    // returns nothing.
    this.xmnZAClientClassificationMode = mode;
  }

  public String getTcmLevel() {
    return tcmLevel;
  }

  public void setTcmLevel(String level) {
    this.tcmLevel = level;
  }

  public String getWaitForServerRestoration() {
    return waitForServerRestoration;
  }

  public void setWaitForServerRestoration(String flag) {
    this.waitForServerRestoration = flag;
  }

  public String getPreferredRestorationMode() {
    return preferredRestorationMode;
  }

  public void setPreferredRestorationMode(String mode) {
    this.preferredRestorationMode = mode;
  }

  public String getReversionMode() {
    return reversionMode;
  }

  public void setReversionMode(String mode) {
    this.reversionMode = mode;
  }

  public String getMaxlatency() {
    return maxlatency;
  }

  public void setMaxlatency(String maxlatency) {
    this.maxlatency = maxlatency;
  }

  public String getLatency() {
    // Reads the capitalised field Latency; maxlatency and latencyValue are separate.
    return Latency;
  }

  public void setLatency(String latency) {
    this.Latency = latency;
  }

  public String getDefalutsetuppriority() {
    // Returns defaultsetuppriority through the getDefalutsetuppriority name.
    return defaultsetuppriority;
  }

  public void setDefalutsetuppriority(String defaultsetuppriority) {
    // Stores into defaultsetuppriority through the setDefalutsetuppriority name.
    this.defaultsetuppriority = defaultsetuppriority;
  }

  public String getDefalutpriority() {
    // Returns defaultpriority through the getDefalutpriority name.
    return defaultpriority;
  }

  public void setDefalutpriority(String defaultpriority) {
    // Stores into defaultpriority through the setDefalutpriority name.
    this.defaultpriority = defaultpriority;
  }

  public String getIncludecolorprofile() {
    return includecolorprofile;
  }

  public void setIncludecolorprofile(String profile) {
    this.includecolorprofile = profile;
  }

  public String getExcludecolorprofile() {
    return excludecolorprofile;
  }

  public void setExcludecolorprofile(String profile) {
    this.excludecolorprofile = profile;
  }

  /**
   * Switch Connection ID(Optional).
   *
   * @return the switch connection id.
   */
  @Schema(
      description = "Switch Connection ID(Optional)",
      allowableValues = "any string received in Private Tunnel Notif from GMRE")
  public String getScId() {
    // Returns the string exactly as stored; no format check is made.
    return scId;
  }

  public void setScId(String scId) {
    this.scId = scId;
  }

  public String getSoftRevertiveSncpMode() {
    return softRevertiveSncpMode;
  }

  public void setSoftRevertiveSncpMode(String mode) {
    this.softRevertiveSncpMode = mode;
  }

  public String getSoftRevertiveSncpTimeout() {
    return softRevertiveSncpTimeout;
  }

  public void setSoftRevertiveSncpTimeout(String timeout) {
    this.softRevertiveSncpTimeout = timeout;
  }

  public String getAllowAsonResources() {
    return allowAsonResources;
  }

  public void setAllowAsonResources(String value) {
    this.allowAsonResources = value;
  }

  public String getNetworkProtectionMode() {
    return networkProtectionMode;
  }

  public void setNetworkProtectionMode(String networkProtectionMode) {
    this.networkProtectionMode = networkProtectionMode;
  }

  public String getSwitchType() {
    return switchType;
  }

  public void setSwitchType(String switchType) {
    this.switchType = switchType;
  }

  public String getReversionTimer() {
    return reversionTimer;
  }

  public void setReversionTimer(String reversionTimer) {
    this.reversionTimer = reversionTimer;
  }

  public String getClientprotectiontype() {
    return clientprotectiontype;
  }

  public void setClientprotectiontype(String value) {
    this.clientprotectiontype = value;
  }

  public String getClientSwitchMode() {
    return clientSwitchMode;
  }

  /**
   * Client switch mode (Mandatory) (allowableValues = "uni,bi").
   *
   * @param value the client switch mode.
   */
  @Schema(description = "Client switch mode (Mandatory)", allowableValues = "uni,bi")
  public void setClientSwitchMode(String value) {
    // Stores any string; the two documented values are not enforced here.
    this.clientSwitchMode = value;
  }

  public String getClientholdofftime() {
    return clientholdofftime;
  }

  public void setClientholdofftime(String value) {
    this.clientholdofftime = value;
  }

  public String getClientprotectedMethod() {
    return clientprotectedMethod;
  }

  public void setClientprotectedMethod(String value) {
    this.clientprotectedMethod = value;
  }

  public String getClientprotectingMethod() {
    return clientprotectingMethod;
  }

  public void setClientprotectingMethod(String value) {
    this.clientprotectingMethod = value;
  }

  public String getClientsignaldegrade() {
    return clientsignaldegrade;
  }

  public void setClientsignaldegrade(String value) {
    this.clientsignaldegrade = value;
  }

  public String getClientwaittime() {
    return clientwaittime;
  }

  public void setClientwaittime(String value) {
    this.clientwaittime = value;
  }

  public String getClientrevertivemode() {
    return clientrevertivemode;
  }

  public void setClientrevertivemod(String value) {
    // Writes clientrevertivemode; the method name setClientrevertivemod differs from the field
    // name.
    this.clientrevertivemode = value;
  }

  public String getNwkprotectiontype() {
    return nwkprotectiontype;
  }

  public void setNwkprotectiontype(String value) {
    this.nwkprotectiontype = value;
  }

  public String getNwkSwitchMode() {
    return nwkSwitchMode;
  }

  public void setNwkSwitchMode(String value) {
    this.nwkSwitchMode = value;
  }

  public String getNwkholdofftime() {
    return nwkholdofftime;
  }

  public void setNwkholdofftime(String value) {
    this.nwkholdofftime = value;
  }

  public String getNwkprotectedMethod() {
    return nwkprotectedMethod;
  }

  public void setNwkprotectedMethod(String value) {
    this.nwkprotectedMethod = value;
  }

  public String getNwkprotectingMethod() {
    return nwkprotectingMethod;
  }

  public void setNwkprotectingMethod(String value) {
    this.nwkprotectingMethod = value;
  }

  public String getNwksignaldegrade() {
    return nwksignaldegrade;
  }

  public void setNwksignaldegrade(String value) {
    this.nwksignaldegrade = value;
  }

  public String getNwkwaittime() {
    return nwkwaittime;
  }

  public void setNwkwaittime(String value) {
    this.nwkwaittime = value;
  }

  public String getNwkrevertivemode() {
    return nwkrevertivemode;
  }

  public void setNwkrevertivemode(String value) {
    this.nwkrevertivemode = value;
  }

  public String getAsonsubntwrkprotectiontype() {
    // Reads asonsubntwkprttype through the getAsonsubntwrkprotectiontype name.
    return asonsubntwkprttype;
  }

  public void setAsonsubntwrkprotectiontype(String value) {
    // Stores into asonsubntwkprttype through the setAsonsubntwrkprotectiontype name.
    this.asonsubntwkprttype = value;
  }

  public String getPm15min() {
    return pm15min;
  }

  public void setPm15min(String value) {
    this.pm15min = value;
  }

  public String getPmdata15() {
    return pmdata15;
  }

  public void setPmdata15(String value) {
    this.pmdata15 = value;
  }

  public String getDirection15() {
    return direction15;
  }

  public void setDirection15(String value) {
    this.direction15 = value;
  }

  public String getReportinfo15() {
    return reportinfo15;
  }

  public void setReportinfo15(String value) {
    this.reportinfo15 = value;
  }

  public String getTpmonitor15() {
    return tpmonitor15;
  }

  public void setTpmonitor15(String value) {
    this.tpmonitor15 = value;
  }

  public String getPm24hr() {
    return pm24hr;
  }

  public void setPm24hr(String value) {
    this.pm24hr = value;
  }

  public String getPmdata24() {
    return pmdata24;
  }

  public void setPmdata24(String value) {
    this.pmdata24 = value;
  }

  public String getDirection24() {
    return direction24;
  }

  public void setDirection24(String value) {
    this.direction24 = value;
  }

  public String getReportinfo24() {
    return reportinfo24;
  }

  public void setReportinfo24(String value) {
    this.reportinfo24 = value;
  }

  public String getTpmonitor24() {
    return tpmonitor24;
  }

  public void setTpmonitor24(String value) {
    this.tpmonitor24 = value;
  }

  public String getAlarmEnable() {
    return alarmEnable;
  }

  public void setAlarmEnable(String aStrValue) {
    // Stores into alarmEnable; the parameter name does not match the field.
    this.alarmEnable = aStrValue;
  }

  public String getAutoInService() {
    return autoInService;
  }

  public void setAutoInService(String autoInService) {
    this.autoInService = autoInService;
  }

  public String getAutoInServiceTimer() {
    return AutoInServiceTimer;
  }

  public void setAutoInServiceTimer(String aistimer) {
    // Stores into AutoInServiceTimer; the parameter is named aistimer.
    this.AutoInServiceTimer = aistimer;
  }

  /**
   * Spectrum Width (allowableValues = "50, 37.5, 62.5").
   *
   * @return the spectrum width.
   */
  @Schema(description = "Spectrum Width", allowableValues = "50, 37.5, 62.5")
  public String getSpectrumWidth() {
    // Returns the stored width as text; values outside the documented three are possible.
    return spectrumWidth;
  }

  /**
   * Returns String, not void: the result is the value just stored.
   */
  public String setSpectrumWidth(String spectrumWidth) {
    // An assignment expression evaluates to the assigned value, so a call with "50" stores "50"
    // and returns "50"; with null it stores and returns null.
    return this.spectrumWidth = spectrumWidth;
  }

  public void setA1osnr(String a1osnr) {
    // The OSNR setters come before their getters; each writes one field.
    this.a1osnr = a1osnr;
  }

  public String getA1osnr() {
    return a1osnr;
  }

  public void setA2osnr(String a2osnr) {
    this.a2osnr = a2osnr;
  }

  public String getA2osnr() {
    return a2osnr;
  }

  public void setZ1osnr(String z1osnr) {
    this.z1osnr = z1osnr;
  }

  public String getZ1osnr() {
    return z1osnr;
  }

  public void setZ2osnr(String z2osnr) {
    this.z2osnr = z2osnr;
  }

  public String getZ2osnr() {
    return z2osnr;
  }

  public String getRoutingeffort() {
    return routingeffort;
  }

  public void setRoutingeffort(String routengeffort) {
    // Stores into routingeffort; the parameter is named routengeffort.
    this.routingeffort = routengeffort;
  }

  public String getRoutefrequency() {
    return routefrequency;
  }

  public void setRoutefrequency(String routefrequency) {
    this.routefrequency = routefrequency;
  }

  public String getOrdersensitive() {
    return ordersensitive;
  }

  public void setOrdersensitive(String ordersensitive) {
    this.ordersensitive = ordersensitive;
  }

  public List<OtnRoutingConstraints> getOtnRoutingConstraints() {
    // Returns the live constraint list or null.
    return otnRoutingConstraints;
  }

  public void setOtnRoutingConstraints(List<OtnRoutingConstraints> routingConstraints) {
    // Stores the list reference as given.
    this.otnRoutingConstraints = routingConstraints;
  }

  public String getWavekeyConfig() {
    return wavekeyConfig;
  }

  public void setWavekeyConfig(String wavekeyconfig) {
    // Stores into wavekeyConfig; the parameter is all lower case.
    this.wavekeyConfig = wavekeyconfig;
  }

  public String getWavekeytype() {
    return wavekeytype;
  }

  public void setWavekeytype(String wavekeytype) {
    this.wavekeytype = wavekeytype;
  }

  public String getAzwavekeypref() {
    return azwavekeypref;
  }

  public void setAzwavekeypref(String azwavekeypref) {
    this.azwavekeypref = azwavekeypref;
  }

  public String getZawavekeypref() {
    return zawavekeypref;
  }

  public void setZawavekeypref(String zawavekeypref) {
    this.zawavekeypref = zawavekeypref;
  }

  public String getWavekeyassignment() {
    return wavekeyassignment;
  }

  public void setWavekeyassignment(String wavekeyassignment) {
    this.wavekeyassignment = wavekeyassignment;
  }

  public String getAzwavekeypair() {
    return azwavekeypair;
  }

  public void setAzwavekeypair(String azwavekeypair) {
    this.azwavekeypair = azwavekeypair;
  }

  public String getZawavekeypair() {
    return zawavekeypair;
  }

  public void setZawavekeypair(String zawavekeypair) {
    this.zawavekeypair = zawavekeypair;
  }

  public String getAzwavekeyrekey() {
    return azwavekeyrekey;
  }

  public void setAzwavekeyrekey(String azwavekeyrekey) {
    this.azwavekeyrekey = azwavekeyrekey;
  }

  public String getZawavekeyrekey() {
    return zawavekeyrekey;
  }

  public void setZawavekeyrekey(String zawavekeyrekey) {
    this.zawavekeyrekey = zawavekeyrekey;
  }

  public String getHassdx() {
    return hassdx;
  }

  public void setHassdx(String hassdx) {
    this.hassdx = hassdx;
  }

  public String getFreq1() {
    return freq1;
  }

  public void setFreq1(String freq1) {
    this.freq1 = freq1;
  }

  public String getFreq1azwavekeypair() {
    return freq1azwavekeypair;
  }

  public void setFreq1azwavekeypair(String freq1azwavekeypair) {
    this.freq1azwavekeypair = freq1azwavekeypair;
  }

  public String getFreq1zawavekeypair() {
    return freq1zawavekeypair;
  }

  public void setFreq1zawavekeypair(String freq1zawavekeypair) {
    this.freq1zawavekeypair = freq1zawavekeypair;
  }

  public String getFreq2() {
    return freq2;
  }

  public void setFreq2(String freq2) {
    this.freq2 = freq2;
  }

  public String getFreq2azwavekeypair() {
    return freq2azwavekeypair;
  }

  public void setFreq2azwavekeypair(String freq2azwavekeypair) {
    this.freq2azwavekeypair = freq2azwavekeypair;
  }

  public String getFreq2zawavekeypair() {
    return freq2zawavekeypair;
  }

  public void setFreq2zawavekeypair(String freq2zawavekeypair) {
    this.freq2zawavekeypair = freq2zawavekeypair;
  }

  public String getFreq3() {
    return freq3;
  }

  public void setFreq3(String freq3) {
    this.freq3 = freq3;
  }

  public String getFreq3azwavekeypair() {
    return freq3azwavekeypair;
  }

  public void setFreq3azwavekeypair(String freq3azwavekeypair) {
    this.freq3azwavekeypair = freq3azwavekeypair;
  }

  public String getFreq3zawavekeypair() {
    return freq3zawavekeypair;
  }

  public void setFreq3zawavekeypair(String freq3zawavekeypair) {
    this.freq3zawavekeypair = freq3zawavekeypair;
  }

  public String getFreq4() {
    return freq4;
  }

  public void setFreq4(String freq4) {
    this.freq4 = freq4;
  }

  public String getFreq4azwavekeypair() {
    return freq4azwavekeypair;
  }

  public void setFreq4azwavekeypair(String freq4azwavekeypair) {
    this.freq4azwavekeypair = freq4azwavekeypair;
  }

  public String getFreq4zawavekeypair() {
    return freq4zawavekeypair;
  }

  public void setFreq4zawavekeypair(String freq4zawavekeypair) {
    this.freq4zawavekeypair = freq4zawavekeypair;
  }

  public String getAllowUncommissioned() {
    return allowUncommissioned;
  }

  public void setAllowUncommissioned(String allowUncommissioned) {
    this.allowUncommissioned = allowUncommissioned;
  }

  public String getProvisionwavekey() {
    return provisionwavekey;
  }

  public void setProvisionwavekey(String provisionwavekey) {
    this.provisionwavekey = provisionwavekey;
  }

  public long getConnectionid() {
    // Returns -1 when the payload had no connectionid.
    return connectionid;
  }

  public void setConnectionid(long id) {
    // Any long is accepted, including -1 and 0.
    this.connectionid = id;
  }

  public long getOrderid() {
    // Returns -1 when no orderid was supplied.
    return this.orderid;
  }

  public void setOrderid(long id) {
    this.orderid = id;
  }

  public String getOrdernumber() {
    return this.ordernumber;
  }

  public void setOrdernumber(String number) {
    this.ordernumber = number;
  }

  public String getRearrange() {
    return this.rearrange;
  }

  public void setRearrange(String rearrange) {
    this.rearrange = rearrange;
  }

  public String getReinstate() {
    return this.reinstate;
  }

  public void setReinstate(String reinstate) {
    this.reinstate = reinstate;
  }

  public String getHasopsb() {
    return hasopsb;
  }

  public void setHasopsb(String hasopsb) {
    this.hasopsb = hasopsb;
  }

  public String getFromaside() {
    return fromaside;
  }

  public void setFromaside(String fromside) {
    // Stores into fromaside; the parameter is named fromside.
    this.fromaside = fromside;
  }

  public String getAsidefromne() {
    return asidefromne;
  }

  public void setAsidefromne(String asidefromne) {
    this.asidefromne = asidefromne;
  }

  public String getAsidefromport() {
    return asidefromport;
  }

  public void setAsidefromport(String asidefromport) {
    this.asidefromport = asidefromport;
  }

  public String getFrombside() {
    return frombside;
  }

  public void setFrombside(String frombside) {
    this.frombside = frombside;
  }

  public String getBsidefromne() {
    return bsidefromne;
  }

  public void setBsidefromne(String bsidefromne) {
    this.bsidefromne = bsidefromne;
  }

  public String getBsidefromport() {
    return bsidefromport;
  }

  public void setBsidefromport(String bsidefromport) {
    this.bsidefromport = bsidefromport;
  }

  public String getToaside() {
    return toaside;
  }

  public void setToaside(String toaside) {
    this.toaside = toaside;
  }

  public String getAsidetone() {
    return asidetone;
  }

  public void setAsidetone(String asidetone) {
    this.asidetone = asidetone;
  }

  public String getAsidetoport() {
    return asidetoport;
  }

  public void setAsidetoport(String asidetoport) {
    this.asidetoport = asidetoport;
  }

  public String getTobside() {
    return tobside;
  }

  public void setTobside(String tobside) {
    this.tobside = tobside;
  }

  public String getBsidetone() {
    return bsidetone;
  }

  public void setBsidetone(String bsidetone) {
    this.bsidetone = bsidetone;
  }

  public String getBsidetoport() {
    return bsidetoport;
  }

  public void setBsidetoport(String bsidetoport) {
    this.bsidetoport = bsidetoport;
  }

  public OtnConnectionPortTP getAsidefromport_AdditionalInfo() {
    // Returns the stored object by reference.
    return asidefromport_AdditionalInfo;
  }

  public void setAsidefromport_AdditionalInfo(OtnConnectionPortTP asidefromport_ADinfo) {
    this.asidefromport_AdditionalInfo = asidefromport_ADinfo;
  }

  public OtnConnectionPortTP getBsidefromport_AdditionalInfo() {
    return bsidefromport_AdditionalInfo;
  }

  public void setBsidefromport_AdditionalInfo(OtnConnectionPortTP bsidefromport_ADinfo) {
    this.bsidefromport_AdditionalInfo = bsidefromport_ADinfo;
  }

  public OtnConnectionPortTP getAsidetoport_AdditionalInfo() {
    return asidetoport_AdditionalInfo;
  }

  public void setAsidetoport_AdditionalInfo(OtnConnectionPortTP asidetoport_ADinfo) {
    this.asidetoport_AdditionalInfo = asidetoport_ADinfo;
  }

  public OtnConnectionPortTP getBsidetoport_AdditionalInfo() {
    return bsidetoport_AdditionalInfo;
  }

  public void setBsidetoport_AdditionalInfo(OtnConnectionPortTP bsidetoport_ADinfo) {
    this.bsidetoport_AdditionalInfo = bsidetoport_ADinfo;
  }

  public String getOpsbrevertivemode() {
    return opsbrevertivemode;
  }

  public void setOpsbrevertivemode(String opsbrevertivemode) {
    this.opsbrevertivemode = opsbrevertivemode;
  }

  public String getOpsbrestoretime() {
    return opsbrestoretime;
  }

  public void setOpsbrestoretime(String opsbrestoretime) {
    this.opsbrestoretime = opsbrestoretime;
  }

  public String getHasycable() {
    return hasycable;
  }

  public void setHasycable(String hasycable) {
    this.hasycable = hasycable;
  }

  public String getHasycable1() {
    return hasycable1;
  }

  public void setHasycable1(String hasycable1) {
    this.hasycable1 = hasycable1;
  }

  public String getYcablefromne() {
    return ycablefromne;
  }

  public void setYcablefromne(String ycablefromne) {
    this.ycablefromne = ycablefromne;
  }

  public String getYcablefromwkport() {
    return ycablefromwkport;
  }

  public void setYcablefromwkport(String ycablefromwkport) {
    this.ycablefromwkport = ycablefromwkport;
  }

  public String getYcablefromprotport() {
    // Reads ycablefromprotPort, whose field name has a capital P, through the all-lower-case
    // getYcablefromprotport.
    return ycablefromprotPort;
  }

  public void setYcablefromprotport(String ycablefromprotport) {
    // Stores into ycablefromprotPort through setYcablefromprotport.
    this.ycablefromprotPort = ycablefromprotport;
  }

  public String getYcabletone() {
    return ycabletone;
  }

  public void setYcabletone(String ycabletone) {
    this.ycabletone = ycabletone;
  }

  public String getYcabletowkport() {
    return ycabletowkport;
  }

  public void setYcabletowkport(String ycabletowkport) {
    this.ycabletowkport = ycabletowkport;
  }

  public String getYcabletoprotport() {
    return ycabletoprotport;
  }

  public void setYcabletoprotport(String ycabletoprotport) {
    this.ycabletoprotport = ycabletoprotport;
  }

  public String getYcableswitchmode() {
    return ycableswitchmode;
  }

  public void setYcableswitchmode(String ycableswitchmode) {
    this.ycableswitchmode = ycableswitchmode;
  }

  public String getYcablerevertivemode() {
    return ycablerevertivemode;
  }

  public void setYcablerevertivemode(String ycablerevertivemode) {
    this.ycablerevertivemode = ycablerevertivemode;
  }

  public String getYcablerestoretime() {
    return ycablerestoretime;
  }

  public void setYcablerestoretime(String ycablerestoretime) {
    this.ycablerestoretime = ycablerestoretime;
  }

  public String getYcabletimeslot() {
    return ycabletimeslot;
  }

  public void setYcabletimeslot(String ycabletimeslot) {
    this.ycabletimeslot = ycabletimeslot;
  }

  public String getYcablesignaldegrade() {
    return ycablesignaldegrade;
  }

  public void setYcablesignaldegrade(String ycablesignaldegrade) {
    this.ycablesignaldegrade = ycablesignaldegrade;
  }

  public OtnConnectionPortTP getYcablefromwkport_AdditionalInfo() {
    return ycablefromwkport_AdditionalInfo;
  }

  public void setYcablefromwkport_AdditionalInfo(OtnConnectionPortTP ycablefromwkport_ADinfo) {
    this.ycablefromwkport_AdditionalInfo = ycablefromwkport_ADinfo;
  }

  public OtnConnectionPortTP getYcablefromprotPort_AdditionalInfo() {
    return ycablefromprotPort_AdditionalInfo;
  }

  public void setYcablefromprotPort_AdditionalInfo(OtnConnectionPortTP ycablefromprotPort_ADinfo) {
    // Stores the reference into ycablefromprotPort_AdditionalInfo.
    this.ycablefromprotPort_AdditionalInfo = ycablefromprotPort_ADinfo;
  }

  public OtnConnectionPortTP getYcabletowkport_AdditionalInfo() {
    return ycabletowkport_AdditionalInfo;
  }

  public void setYcabletowkport_AdditionalInfo(OtnConnectionPortTP ycabletowkport_ADinfo) {
    this.ycabletowkport_AdditionalInfo = ycabletowkport_ADinfo;
  }

  public OtnConnectionPortTP getYcabletoprotport_AdditionalInfo() {
    return ycabletoprotport_AdditionalInfo;
  }

  public void setYcabletoprotport_AdditionalInfo(OtnConnectionPortTP ycabletoprotport_ADinfo) {
    this.ycabletoprotport_AdditionalInfo = ycabletoprotport_ADinfo;
  }

  /**
   * Y cable pluggable module for from WK port (not managed in the current release by NFMT) -
   * nativename of the port in format (shelf)-(slot)-(port).
   *
   * @return the plug module nativename of the port
   */
  @Schema(
      description =
          "Y cable pluggable module for from WK port (not managed in the current release by NFMT)"
              + " - nativename of the port in format (shelf)-(slot)-(port)")
  public String getOtherFromwkPort1XFP() {
    // Returns the string as stored; the documented shelf, slot and port form is not checked.
    return otherFromwkPort1XFP;
  }

  public void setOtherFromwkPort1XFP(String otherFromwkPort1XFP) {
    this.otherFromwkPort1XFP = otherFromwkPort1XFP;
  }

  /**
   * Y cable pluggable module for from protected port (not managed in the current release by NFMT)-
   * nativename of the port in format (shelf)-(slot)-(port).
   *
   * @return the plug module nativename of the port
   */
  @Schema(
      description =
          "Y cable pluggable module for from protected port (not managed in the current release by"
              + " NFMT)- nativename of the port in format (shelf)-(slot)-(port)")
  public String getOtherFromProtPort1XFP() {
    // getOtherFromProtPort1XFP reads the field otherFromprotPort1XFP, which has a lower-case p.
    return otherFromprotPort1XFP;
  }

  public void setOtherFromProtPort1XFP(String otherFromprotPort1XFP) {
    // Stores into otherFromprotPort1XFP.
    this.otherFromprotPort1XFP = otherFromprotPort1XFP;
  }

  /**
   * Y cable pluggable module for  to WK port  (not managed in the current release by NFMT)-
   * nativename of the port in format (shelf)-(slot)-(port).
   *
   * @return the plug module nativename of the port
   */
  @Schema(
      description =
          "Y cable pluggable module for  to WK port  (not managed in the current release by NFMT)-"
              + " nativename of the port in format (shelf)-(slot)-(port)")
  public String getOtherTowkPort1XFP() {
    // Returns the string as stored.
    return otherTowkPort1XFP;
  }

  public void setOtherTowkPort1XFP(String otherTowkPort1XFP) {
    this.otherTowkPort1XFP = otherTowkPort1XFP;
  }

  /**
   * Y cable pluggable module for to protected port (not managed in the current release by NFMT) -
   * nativename of the port in format (shelf)-(slot)-(port).
   *
   * @return the plug module nativename of the port
   */
  @Schema(
      description =
          "Y cable pluggable module for to protected port (not managed in the current release by"
              + " NFMT) - nativename of the port in format (shelf)-(slot)-(port)")
  public String getOtherToProtPort1XFP() {
    // getOtherToProtPort1XFP reads the field otherToprotPort1XFP, which has a lower-case p.
    return otherToprotPort1XFP;
  }

  public void setOtherToProtPort1XFP(String otherToprotPort1XFP) {
    // Stores into otherToprotPort1XFP.
    this.otherToprotPort1XFP = otherToprotPort1XFP;
  }

  /**
   * The Schema text lists two modes, but setYcableprotectionmode stores any string.
   */
  @Schema(
      description = "Y cable protection mode (Mandatory)",
      allowableValues = "Standard,Legacy")
  public String getYcableprotectionmode() {
    return ycableprotectionmode;
  }

  public void setYcableprotectionmode(String ycableprotectionmode) {
    this.ycableprotectionmode = ycableprotectionmode;
  }

  /**
   * The allowed hold-off times appear only as documentation text, including the literal "..."; the
   * value stays a string and is not range-checked.
   */
  @Schema(
      description = "Y cable Hold Off Time (Mandatory)",
      allowableValues = "0,2,4,6,8,10,20,...,10000")
  public String getYcableholdofftime() {
    return ycableholdofftime;
  }

  public void setYcableholdofftime(String ycableholdofftime) {
    this.ycableholdofftime = ycableholdofftime;
  }

  public String getLineRate() {
    // Returns lineRate as stored, or null.
    return lineRate;
  }

  public void setLineRate(String lineRate) {
    this.lineRate = lineRate;
  }

  public String getOperation() {
    // Returns operation as stored; the class attaches no meaning to it.
    return operation;
  }

  public void setOperation(String operation) {
    this.operation = operation;
  }

  /**
   * Documented as disable or enable; setOpsaRevertiveMode stores any string.
   */
  @Schema(
      description = "Revertive Mode",
      allowableValues = "disable,enable")
  public String getOpsaRevertiveMode() {
    return opsaRevertiveMode;
  }

  public void setOpsaRevertiveMode(String opsaRevertiveMode) {
    this.opsaRevertiveMode = opsaRevertiveMode;
  }

  /**
   * Documented in minutes from 1 to 20, but stored and returned as text with no parsing.
   */
  @Schema(
      description = "Wait to Restore Time (min)",
      allowableValues = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20")
  public String getOpsaWaitToRestore() {
    return opsaWaitToRestore;
  }

  public void setOpsaWaitToRestore(String opsaWaitToRestore) {
    this.opsaWaitToRestore = opsaWaitToRestore;
  }

  /**
   * Documented as yes or no; the field is a string, so other text is kept as well.
   */
  @Schema(
      description = "hasOPSA (Mandatory)",
      allowableValues = "yes,no")
  public String getHasopsa() {
    return hasopsa;
  }

  public void setHasopsa(String opsaValue) {
    this.hasopsa = opsaValue;
  }

  public String getServerAsonRouted() {
    // serverAsonRouted is independent of ASONRouted; the two are not synchronised.
    return serverAsonRouted;
  }

  public void setServerAsonRouted(String aSONRouted) {
    // Stores into serverAsonRouted; the parameter is named aSONRouted.
    this.serverAsonRouted = aSONRouted;
  }

  /**
   * Builds one line of the form OtnConnectionRequest [name=value, ...] by appending each label and
   * value in turn; null Strings print as null, and the two key fields are masked.
   */
  @Override
  public String toString() {
    // A single StringBuilder gathers all the pairs, so the text is assembled in one buffer.
    StringBuilder builder = new StringBuilder();
    // The opening text fixes the prefix every result starts with.
    builder.append("OtnConnectionRequest [requestId=");
    builder.append(requestId);
    // templateId prints as a number, 0 when it was never set.
    builder.append(", templateId=");
    builder.append(templateId);
    builder.append(", eventServerUrl=");
    builder.append(eventServerUrl);
    builder.append(", eventChannel=");
    builder.append(eventChannel);
    builder.append(", connshape=");
    builder.append(connshape);
    builder.append(", customerName=");
    builder.append(customerName);
    builder.append(", connectionname=");
    builder.append(connectionname);
    builder.append(", connectionalias=");
    builder.append(connectionalias);
    builder.append(", serviceratetype=");
    builder.append(serviceratetype);
    builder.append(", servicerate=");
    builder.append(servicerate);
    builder.append(", trailrate=");
    builder.append(trailrate);
    builder.append(", bandwidth=");
    builder.append(bandwidth);
    builder.append(", cirrate=");
    builder.append(cirrate);
    builder.append(", eirrate=");
    builder.append(eirrate);
    builder.append(", cbs=");
    builder.append(cbs);
    builder.append(", ebs=");
    builder.append(ebs);
    builder.append(", cevlan=");
    builder.append(cevlan);
    builder.append(", svlan=");
    builder.append(svlan);
    builder.append(", protectiontype=");
    builder.append(protectiontype);
    builder.append(", fec=");
    builder.append(fec);
    builder.append(", fecMode=");
    builder.append(fecMode);
    builder.append(", lopc=");
    builder.append(lopc);
    // The label uses the field's exact spelling ASONRouted.
    builder.append(", ASONRouted=");
    builder.append(ASONRouted);
    builder.append(", restoration=");
    builder.append(restoration);
    builder.append(", phaseEncoding=");
    builder.append(phaseEncoding);
    builder.append(", encoding=");
    builder.append(encoding);
    builder.append(", waveShape=");
    builder.append(waveShape);
    builder.append(", subsea=");
    builder.append(subsea);
    builder.append(", Latency=");
    builder.append(Latency);
    builder.append(", latencyConstraintPolicy=");
    builder.append(latencyConstraintPolicy);
    builder.append(", latencyValue=");
    builder.append(latencyValue);
    builder.append(", ntwSliceId=");
    builder.append(ntwSliceId);
    builder.append(", lineModeProfile=");
    builder.append(lineModeProfile);
    builder.append(", linemodechannelwidth=");
    builder.append(linemodechannelwidth);
    builder.append(", MRNTunnel=");
    builder.append(MRNTunnel);
    builder.append(", ASONConnectionType=");
    builder.append(ASONConnectionType);
    builder.append(", aendworkport=");
    builder.append(aendworkport);
    builder.append(", fromne1=");
    builder.append(fromne1);
    builder.append(", fromport1=");
    builder.append(fromport1);
    builder.append(", fromporttype1=");
    builder.append(fromporttype1);
    builder.append(", fromne2=");
    builder.append(fromne2);
    builder.append(", fromport2=");
    builder.append(fromport2);
    builder.append(", fromporttype2=");
    builder.append(fromporttype2);
    builder.append(", tone1=");
    builder.append(tone1);
    builder.append(", toport1=");
    builder.append(toport1);
    builder.append(", toporttype1=");
    builder.append(toporttype1);
    builder.append(", tone2=");
    builder.append(tone2);
    builder.append(", toport2=");
    builder.append(toport2);
    builder.append(", toporttype2=");
    builder.append(toporttype2);
    builder.append(", fromPort1XFP=");
    builder.append(fromPort1XFP);
    builder.append(", fromPort2XFP=");
    builder.append(fromPort2XFP);
    builder.append(", toPort1XFP=");
    builder.append(toPort1XFP);
    builder.append(", toPort2XFP=");
    builder.append(toPort2XFP);
    builder.append(", fromwkPort1XFP=");
    builder.append(fromwkPort1XFP);
    builder.append(", fromprotPort1XFP=");
    builder.append(fromprotPort1XFP);
    builder.append(", towkPort1XFP=");
    builder.append(towkPort1XFP);
    builder.append(", toprotPort1XFP=");
    builder.append(toprotPort1XFP);
    builder.append(", otherFromwkPort1XFP=");
    builder.append(otherFromwkPort1XFP);
    builder.append(", otherFromprotPort1XFP=");
    builder.append(otherFromprotPort1XFP);
    builder.append(", otherTowkPort1XFP=");
    builder.append(otherTowkPort1XFP);
    builder.append(", otherToprotPort1XFP=");
    builder.append(otherToprotPort1XFP);
    // HashMap values print through the map's own toString, for example a single entry k to v gives
    // fromne1_AdditionalInfo={k=v}, and a missing map prints null.
    builder.append(", fromne1_AdditionalInfo=");
    builder.append(fromne1_AdditionalInfo);
    builder.append(", fromne2_AdditionalInfo=");
    builder.append(fromne2_AdditionalInfo);
    builder.append(", tone1_AdditionalInfo=");
    builder.append(tone1_AdditionalInfo);
    builder.append(", tone2_AdditionalInfo=");
    builder.append(tone2_AdditionalInfo);
    // Port objects print through their own toString; an unset one prints null.
    builder.append(", fromport1_AdditionalInfo=");
    builder.append(fromport1_AdditionalInfo);
    builder.append(", fromport2_AdditionalInfo=");
    builder.append(fromport2_AdditionalInfo);
    builder.append(", toport1_AdditionalInfo=");
    builder.append(toport1_AdditionalInfo);
    builder.append(", toport2_AdditionalInfo=");
    builder.append(toport2_AdditionalInfo);
    builder.append(", port1timeslot=");
    builder.append(port1timeslot);
    builder.append(", port2timeslot=");
    builder.append(port2timeslot);
    builder.append(", port3timeslot=");
    builder.append(port3timeslot);
    builder.append(", port4timeslot=");
    builder.append(port4timeslot);
    builder.append(", toporttimeslot1=");
    builder.append(toporttimeslot1);
    builder.append(", toporttimeslot2=");
    builder.append(toporttimeslot2);
    builder.append(", fromporttimeslot1=");
    builder.append(fromporttimeslot1);
    builder.append(", fromporttimeslot2=");
    builder.append(fromporttimeslot2);
    // The primitive flags print as true or false, never null.
    builder.append(", fromport1_channelized=");
    builder.append(fromport1_channelized);
    builder.append(", fromport2_channelized=");
    builder.append(fromport2_channelized);
    builder.append(", toport1_channelized=");
    builder.append(toport1_channelized);
    builder.append(", toport2_channelized=");
    builder.append(toport2_channelized);
    builder.append(", routing=");
    builder.append(routing);
    builder.append(", orderstep=");
    builder.append(orderstep);
    builder.append(", routedisplay=");
    builder.append(routedisplay);
    builder.append(", lBandFreq=");
    builder.append(lBandFreq);
    // ssfDelayTimer is printed even though it has no accessor pair.
    builder.append(", ssfDelayTimer=");
    builder.append(ssfDelayTimer);
    builder.append(", polarization=");
    builder.append(polarization);
    builder.append(", nimEnabled=");
    builder.append(nimEnabled);
    builder.append(", linkUtilProfile=");
    builder.append(linkUtilProfile);
    builder.append(", autoprovision=");
    builder.append(autoprovision);
    builder.append(", integratedprovision=");
    builder.append(integratedprovision);
    builder.append(", omsProtectionMode=");
    builder.append(omsProtectionMode);
    builder.append(", showAllPorts=");
    builder.append(showAllPorts);
    builder.append(", isOCSEnd=");
    builder.append(isOCSEnd);
    builder.append(", sysAssignFreq=");
    builder.append(sysAssignFreq);
    builder.append(", usecwdmfreq=");
    builder.append(usecwdmfreq);
    builder.append(", containerrate=");
    builder.append(containerrate);
    builder.append(", lineRate=");
    builder.append(lineRate);
    builder.append(", signalType=");
    builder.append(signalType);
    builder.append(", clientSel=");
    builder.append(clientSel);
    builder.append(", a1ClientSel=");
    builder.append(a1ClientSel);
    builder.append(", z1ClientSel=");
    builder.append(z1ClientSel);
    builder.append(", a2ClientSel=");
    builder.append(a2ClientSel);
    builder.append(", z2ClientSel=");
    builder.append(z2ClientSel);
    builder.append(", LOSPropagation=");
    builder.append(LOSPropagation);
    builder.append(", xmnActualBitRate=");
    builder.append(xmnActualBitRate);
    builder.append(", odukAZSrcTrace=");
    builder.append(odukAZSrcTrace);
    builder.append(", odukZASrcTrace=");
    builder.append(odukZASrcTrace);
    builder.append(", odukTraceMismatchDectMode=");
    builder.append(odukTraceMismatchDectMode);
    builder.append(", odukTraceMismatchAction=");
    builder.append(odukTraceMismatchAction);
    builder.append(", xmnAZClientClassificationMode=");
    builder.append(xmnAZClientClassificationMode);
    builder.append(", xmnZAClientClassificationMode=");
    builder.append(xmnZAClientClassificationMode);
    builder.append(", ProvisionedBitRate=");
    builder.append(ProvisionedBitRate);
    builder.append(", ProvisionedBitRateDsr=");
    builder.append(ProvisionedBitRateDsr);
    builder.append(", fecEnable=");
    builder.append(fecEnable);
    builder.append(", asymInterwk=");
    builder.append(asymInterwk);
    builder.append(", Odu4InterworkingMode=");
    builder.append(Odu4InterworkingMode);
    builder.append(", encryptionState=");
    builder.append(encryptionState);
    // Masks the key: any non-null value, even an empty string, prints as ****, while null prints
    // as null, so the output shows only whether a key is present.
    builder.append(", encryptionNextKey=");
    builder.append(encryptionNextKey == null ? "null" : "****");
    // encryptionWKAT is masked with the same rule as encryptionNextKey.
    builder.append(", encryptionWKAT=");
    builder.append(encryptionWKAT == null ? "null" : "****");
    // The switch-over setting is printed in clear, unlike the two keys before it.
    builder.append(", encryptionSwitchOverToNextKey=");
    builder.append(encryptionSwitchOverToNextKey);
    builder.append(", payloadType=");
    builder.append(payloadType);
    builder.append(", PayloadTypeMismatchResponse=");
    builder.append(PayloadTypeMismatchResponse);
    builder.append(", mappingmode=");
    builder.append(mappingmode);
    builder.append(", EncapsulationMode=");
    builder.append(EncapsulationMode);
    builder.append(", apsEnable=");
    builder.append(apsEnable);
    builder.append(", ssmSupport=");
    builder.append(ssmSupport);
    builder.append(", outQl=");
    builder.append(outQl);
    builder.append(", timeSlotL1=");
    builder.append(timeSlotL1);
    builder.append(", spectrumWidth=");
    builder.append(spectrumWidth);
    // The list prints through its own toString, such as [a, b], or null when unset.
    builder.append(", txParamData=");
    builder.append(txParamData);
    builder.append(", transmissionmode=");
    builder.append(transmissionmode);
    builder.append(", tcmLevel=");
    builder.append(tcmLevel);
    builder.append(", waitForServerRestoration=");
    builder.append(waitForServerRestoration);
    builder.append(", preferredRestorationMode=");
    builder.append(preferredRestorationMode);
    builder.append(", reversionMode=");
    builder.append(reversionMode);
    builder.append(", maxlatency=");
    builder.append(maxlatency);
    builder.append(", defaultsetuppriority=");
    builder.append(defaultsetuppriority);
    builder.append(", defaultpriority=");
    builder.append(defaultpriority);
    builder.append(", includecolorprofile=");
    builder.append(includecolorprofile);
    builder.append(", excludecolorprofile=");
    builder.append(excludecolorprofile);
    builder.append(", scId=");
    builder.append(scId);
    builder.append(", softRevertiveSncpMode=");
    builder.append(softRevertiveSncpMode);
    builder.append(", softRevertiveSncpTimeout=");
    builder.append(softRevertiveSncpTimeout);
    builder.append(", allowAsonResources=");
    builder.append(allowAsonResources);
    builder.append(", networkProtectionMode=");
    builder.append(networkProtectionMode);
    builder.append(", switchType=");
    builder.append(switchType);
    builder.append(", reversionTimer=");
    builder.append(reversionTimer);
    builder.append(", clientprotectiontype=");
    builder.append(clientprotectiontype);
    builder.append(", clientSwitchMode=");
    builder.append(clientSwitchMode);
    builder.append(", clientholdofftime=");
    builder.append(clientholdofftime);
    builder.append(", clientprotectedMethod=");
    builder.append(clientprotectedMethod);
    builder.append(", clientprotectingMethod=");
    builder.append(clientprotectingMethod);
    builder.append(", clientsignaldegrade=");
    builder.append(clientsignaldegrade);
    builder.append(", clientwaittime=");
    builder.append(clientwaittime);
    builder.append(", clientrevertivemode=");
    builder.append(clientrevertivemode);
    builder.append(", nwkprotectiontype=");
    builder.append(nwkprotectiontype);
    builder.append(", nwkSwitchMode=");
    builder.append(nwkSwitchMode);
    builder.append(", nwkholdofftime=");
    builder.append(nwkholdofftime);
    builder.append(", nwkprotectedMethod=");
    builder.append(nwkprotectedMethod);
    builder.append(", nwkprotectingMethod=");
    builder.append(nwkprotectingMethod);
    builder.append(", nwksignaldegrade=");
    builder.append(nwksignaldegrade);
    builder.append(", nwkwaittime=");
    builder.append(nwkwaittime);
    builder.append(", nwkrevertivemode=");
    builder.append(nwkrevertivemode);
    builder.append(", asonsubntwkprttype=");
    builder.append(asonsubntwkprttype);
    builder.append(", pm15min=");
    builder.append(pm15min);
    builder.append(", pmdata15=");
    builder.append(pmdata15);
    builder.append(", direction15=");
    builder.append(direction15);
    builder.append(", tpmonitor15=");
    builder.append(tpmonitor15);
    builder.append(", reportinfo15=");
    builder.append(reportinfo15);
    builder.append(", pm24hr=");
    builder.append(pm24hr);
    builder.append(", pmdata24=");
    builder.append(pmdata24);
    builder.append(", direction24=");
    builder.append(direction24);
    builder.append(", tpmonitor24=");
    builder.append(tpmonitor24);
    builder.append(", reportinfo24=");
    builder.append(reportinfo24);
    builder.append(", alarmEnable=");
    builder.append(alarmEnable);
    builder.append(", autoInService=");
    builder.append(autoInService);
    builder.append(", AutoInServiceTimer=");
    builder.append(AutoInServiceTimer);
    builder.append(", a1osnr=");
    builder.append(a1osnr);
    builder.append(", a2osnr=");
    builder.append(a2osnr);
    builder.append(", z1osnr=");
    builder.append(z1osnr);
    builder.append(", z2osnr=");
    builder.append(z2osnr);
    builder.append(", routingeffort=");
    builder.append(routingeffort);
    builder.append(", routefrequency=");
    builder.append(routefrequency);
    builder.append(", ordersensitive=");
    builder.append(ordersensitive);
    // The constraint list prints the same way, relying on its elements' toString.
    builder.append(", otnRoutingConstraints=");
    builder.append(otnRoutingConstraints);
    builder.append(", wavekeyConfig=");
    builder.append(wavekeyConfig);
    builder.append(", wavekeytype=");
    builder.append(wavekeytype);
    builder.append(", azwavekeypref=");
    builder.append(azwavekeypref);
    builder.append(", zawavekeypref=");
    builder.append(zawavekeypref);
    builder.append(", wavekeyassignment=");
    builder.append(wavekeyassignment);
    builder.append(", azwavekeypair=");
    builder.append(azwavekeypair);
    builder.append(", zawavekeypair=");
    builder.append(zawavekeypair);
    builder.append(", azwavekeyrekey=");
    builder.append(azwavekeyrekey);
    builder.append(", zawavekeyrekey=");
    builder.append(zawavekeyrekey);
    builder.append(", hassdx=");
    builder.append(hassdx);
    builder.append(", freq1=");
    builder.append(freq1);
    builder.append(", freq1azwavekeypair=");
    builder.append(freq1azwavekeypair);
    builder.append(", freq1zawavekeypair=");
    builder.append(freq1zawavekeypair);
    builder.append(", freq2=");
    builder.append(freq2);
    builder.append(", freq2azwavekeypair=");
    builder.append(freq2azwavekeypair);
    builder.append(", freq2zawavekeypair=");
    builder.append(freq2zawavekeypair);
    builder.append(", freq3=");
    builder.append(freq3);
    builder.append(", freq3azwavekeypair=");
    builder.append(freq3azwavekeypair);
    builder.append(", freq3zawavekeypair=");
    builder.append(freq3zawavekeypair);
    builder.append(", freq4=");
    builder.append(freq4);
    builder.append(", freq4azwavekeypair=");
    builder.append(freq4azwavekeypair);
    builder.append(", freq4zawavekeypair=");
    builder.append(freq4zawavekeypair);
    builder.append(", allowUncommissioned=");
    builder.append(allowUncommissioned);
    builder.append(", provisionwavekey=");
    builder.append(provisionwavekey);
    // An unset id prints as connectionid=-1.
    builder.append(", connectionid=");
    builder.append(connectionid);
    builder.append(", orderid=");
    builder.append(orderid);
    builder.append(", ordernumber=");
    builder.append(ordernumber);
    builder.append(", rearrange=");
    builder.append(rearrange);
    builder.append(", reinstate=");
    builder.append(reinstate);
    builder.append(", operation=");
    builder.append(operation);
    builder.append(", hasopsb=");
    builder.append(hasopsb);
    builder.append(", fromaside=");
    builder.append(fromaside);
    builder.append(", asidefromne=");
    builder.append(asidefromne);
    builder.append(", asidefromport=");
    builder.append(asidefromport);
    builder.append(", frombside=");
    builder.append(frombside);
    builder.append(", bsidefromne=");
    builder.append(bsidefromne);
    builder.append(", bsidefromport=");
    builder.append(bsidefromport);
    builder.append(", toaside=");
    builder.append(toaside);
    builder.append(", asidetone=");
    builder.append(asidetone);
    builder.append(", asidetoport=");
    builder.append(asidetoport);
    builder.append(", tobside=");
    builder.append(tobside);
    builder.append(", bsidetone=");
    builder.append(bsidetone);
    builder.append(", bsidetoport=");
    builder.append(bsidetoport);
    builder.append(", opsbrevertivemode=");
    builder.append(opsbrevertivemode);
    builder.append(", opsbrestoretime=");
    builder.append(opsbrestoretime);
    builder.append(", asidefromport_AdditionalInfo=");
    builder.append(asidefromport_AdditionalInfo);
    builder.append(", bsidefromport_AdditionalInfo=");
    builder.append(bsidefromport_AdditionalInfo);
    builder.append(", asidetoport_AdditionalInfo=");
    builder.append(asidetoport_AdditionalInfo);
    builder.append(", bsidetoport_AdditionalInfo=");
    builder.append(bsidetoport_AdditionalInfo);
    builder.append(", hasycable=");
    builder.append(hasycable);
    builder.append(", hasycable1=");
    builder.append(hasycable1);
    builder.append(", ycablefromne=");
    builder.append(ycablefromne);
    builder.append(", ycablefromwkport=");
    builder.append(ycablefromwkport);
    builder.append(", ycablefromprotPort=");
    builder.append(ycablefromprotPort);
    builder.append(", ycabletone=");
    builder.append(ycabletone);
    builder.append(", ycabletowkport=");
    builder.append(ycabletowkport);
    builder.append(", ycabletoprotport=");
    builder.append(ycabletoprotport);
    builder.append(", ycableswitchmode=");
    builder.append(ycableswitchmode);
    builder.append(", ycableprotectionmode=");
    builder.append(ycableprotectionmode);
    builder.append(", ycableholdofftime=");
    builder.append(ycableholdofftime);
    builder.append(", ycablerevertivemode=");
    builder.append(ycablerevertivemode);
    builder.append(", ycablerestoretime=");
    builder.append(ycablerestoretime);
    builder.append(", ycabletimeslot=");
    builder.append(ycabletimeslot);
    builder.append(", ycablesignaldegrade=");
    builder.append(ycablesignaldegrade);
    builder.append(", ycablefromwkport_AdditionalInfo=");
    builder.append(ycablefromwkport_AdditionalInfo);
    builder.append(", ycablefromprotPort_AdditionalInfo=");
    builder.append(ycablefromprotPort_AdditionalInfo);
    builder.append(", ycabletowkport_AdditionalInfo=");
    builder.append(ycabletowkport_AdditionalInfo);
    builder.append(", ycabletoprotport_AdditionalInfo=");
    builder.append(ycabletoprotport_AdditionalInfo);
    builder.append(", opsaRevertiveMode=");
    builder.append(opsaRevertiveMode);
    builder.append(", opsaWaitToRestore=");
    builder.append(opsaWaitToRestore);
    builder.append(", hasopsa=");
    builder.append(hasopsa);
    builder.append(", serverAsonRouted=");
    builder.append(serverAsonRouted);
    // The closing bracket matches the one opened in the prefix.
    builder.append("]");
    // The result is built fresh on each call, so later field changes show in the next call.
    return builder.toString();
  }
}
