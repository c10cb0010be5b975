/*
 * Holds the parameters of a connection-creation request as one mutable bean: names and ids, the
 * from-end and to-end node and port details with a second port set at each end, rates, frequency,
 * protection, ASON, template and monitoring options. Callers fill it through setters, or directly
 * through the package-private fields, and later code reads the values back through getters. Most
 * setters store their argument unchanged, but the port-type and ENE setters also raise the shared
 * isOcsEnd and isEne flags, four has-protection setters force useServiceTemplate to true, and
 * setContainer rewrites one spelling, so the order of calls can change the final state. toString
 * renders most fields as one bracketed name=value text.
 */
package com.nokia.oms.restclient.models;

import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnRoutingConstraints;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchDirectionControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor, so Java's default no-argument constructor yields an object whose fields hold
 * the initial values declared below; apart from the flag side effects and the container rewrite,
 * no setter checks its input or cross-checks fields, so keeping combinations consistent is up to
 * the code that fills the object.
 */
public class CreateConnectionInfo{
    /**
     * Text fields here default to the empty string rather than null, so readers can call equals or
     * isEmpty on them without a null check until a setter stores null; the fields declared without
     * an initializer further down start as null instead.
     */
    String uuid = "";
    String connectionName = "";
    String oldConnectionName = "";
    String customerName = "";
    /**
     * Starts at -1 until setconnectionId (spelled with a lowercase c) or same-package code assigns
     * it; it is a long while orderId is an int.
     */
    long connectionId = -1;
    String switchMode = "";

    // "true" for creating connection using template, "false" otherwise
    boolean useServiceTemplate = false;

    // "true" for renaming connection using template, "false" otherwise
    boolean modifyServiceName = false;
    /**
     * Set only through setIsLoOdu or direct field access; unlike isOcsEnd and isEne, no other
     * setter in this class changes it.
     */
    boolean isLoOdu = false;
    /**
     * Read and written through getIsOcs and setIsOcs, which use a different name from the field;
     * any of the four port-type setters also sets it to true when it receives exactly "ocs", and
     * none of them sets it back to false.
     */
    boolean isOcsEnd = false;
    /**
     * Any of the four port ENE setters raises this to true when given true and leaves it untouched
     * when given false, so once one endpoint is marked ENE the flag stays true until
     * setIsEne(false) or a direct write clears it.
     */
    boolean isEne = false;
    boolean isPhotonic = false;
    /**
     * Read through isAlienWavelengthService and written through setAlienWavelengthService, the one
     * boolean here exposed with an is-prefixed getter.
     */
    boolean isAlienWavelengthService = false;
    /**
     * Exposed as getAdd4Connected and setAdd4Connected, whose capitalization differs from the
     * field name.
     */
    boolean isADD4connected = false;

    /**
     * Kept as free text; nothing in this class interprets it.
     */
    String autoServerCreation = "";
    // number of ports selected to create connection
    int endpointNum = 2;
    /**
     * Starts at -1 until setOrderId or same-package code assigns it; orderNumber beside it is a
     * separate text field with an empty default.
     */
    int orderId = -1;

    String orderNumber ="";

    /**
     * Boolean-like value kept as text with default "false"; many options below follow the same
     * pattern ("true"/"false" strings), while the has* protection fields use "No" as their
     * default, so readers must compare text rather than test a boolean.
     */
    String protectedService = "false";

    //client or server
    String category = "";
    //line or client
    String requestProtectionType = "";
    //unprotected,dedicated,shared
    String protectionDetail = "";
    /**
     * Free-text routing choice; nothing here restricts its values.
     */
    String routing ="";
    /**
     * A String despite the is prefix, read through isOduFlexResizing() and written through
     * setOduFlexResizing.
     */
    String isOduFlexResizing ="";
    /**
     * Starts as null with no initializer; toString prints it as "null" until setOperationType
     * stores a value.
     */
    TapiConnectivitySelectionControl operationType;
    /**
     * Also null until setSwitchDirectionControl runs.
     */
    TapiConnectivitySwitchDirectionControl switchDirectionControl;

    /**
     * Node name of the first from-side port; the fields ending in 2 below form a parallel set for
     * a second from-side port and are read and written through their own accessors.
     */
    String fromNodeName = "";
    String fromNodeName2 = "";

    /**
     * Holds the full port object rather than text and defaults to null; toString leaves both
     * from-side detail objects out, so they never appear in its output.
     */
    OtnConnectionPortTP fromPortDetail = null;
    OtnConnectionPortTP fromPortDetail2 = null;

    String fromPortName = "";
    String fromPortName2 = "";
    /**
     * Only the first port on each side has a direction field; there is no fromPortDirection2 or
     * toPortDirection2.
     */
    String fromPortDirection = "";
    String fromPortId = "";
    String fromPortId2 = "";
    String fromPortRate = "";
    String fromPortRate2 = "";
    String fromPortTimeSlot = "";
    String fromPortTimeSlot2 = "";
    /**
     * Defaults to null, unlike the other port text fields; the setter tests for null before
     * comparing it with "ocs".
     */
    String fromPortType1 = null;
    String fromPortType2 = null;
    /**
     * Each of these four ENE booleans also feeds the shared isEne flag through its setter.
     */
    boolean fromPortEne1 = false;
    boolean fromPortEne2 = false;
    /**
     * Trail ids default to 0 rather than -1 as connectionId and orderId do.
     */
    int fromTrailId = 0;
    int fromTrailId2 = 0;

    /**
     * To-side counterpart of the from-side block above, with the same defaults and the same flag
     * behavior in its type and ENE setters.
     */
    String toNodeName = "";
    String toNodeName2 = "";

    OtnConnectionPortTP toPortDetail = null;
    OtnConnectionPortTP toPortDetail2 = null;

    String toPortName = "";
    String toPortName2 = "";
    String toPortDirection = "";
    String toPortId = "";
    String toPortId2 = "";
    String toPortRate = "";
    String toPortRate2 = "";
    String toPortTimeSlot = "";
    String toPortTimeSlot2 = "";
    String toPortType1 = null;
    String toPortType2 = null;
    boolean toPortEne1 = false;
    boolean toPortEne2 = false;
    int toTrailId = 0;
    int toTrailId2 = 0;

    /**
     * Distinct from toPort1PluggableModule declared further down; each has its own accessors, and
     * toString prints both.
     */
    String toPortPluggableModule = "";
    //Path name of JSON connection template picked by user
    String templatePath = "";
    //Service Template picked by user
    String templateName = "";
    //For User specific Rate
    String serviceRate = "";
    /**
     * Separate from serviceRate and trailRate; each is stored and read independently with no
     * conversion between them.
     */
    String lineRate = "";
    /**
     * Written through setContainer, which rewrites "ODUFLEX" to "ODUFlex", so the field never
     * holds that exact uppercase spelling when set through the setter.
     */
    String container = "";
    /**
     * Independent of container: setting a container value does not change this flag, and this flag
     * is not printed by toString.
     */
    boolean explicitContainer = false;
    // value of protection-type provided by user
    String protectionType = "";
    // value of server protection-type provided by user
    String serverProtectionType = "";
    /**
     * Free text; nothing here checks it against protectionType or category.
     */
    String connectionType = "";
    // value of switching-criteria provided by user
    String switchCriteria = "";

    /**
     * Kept as text with an empty default; centralFrequency2 is a separate private field with its
     * own accessors.
     */
    String centralFrequency = "";
    //centralFrequency is assigned by system
    String sysAssignFreq = "true";
    /**
     * Text flag defaulting to "false", read and written through getUsecwdmfreq and setUsecwdmfreq.
     */
    String usecwdmfreq = "false";
    String channelWidth = "";
    /**
     * Exposed as getLBand and setLBand, whose names differ from the field; defaults to "false".
     */
    String lBandFreq = "false";

    // value of modulation selected for connection creation
    String modulation = "";

    /*
     *  trail-rate or otu-type provided by user.
     * */
    String trailRate = "";
    /**
     * Kept beside trailRate as a separate field; neither setter touches the other.
     */
    String otuType = "";

    /*
     *  asonRouted provided by user.
     * */
    String asonRouted = "false";
    /**
     * Same "false" default as asonRouted but set through its own accessors, so setting one does
     * not change the other.
     */
    String serverAsonRouted = "false";

    /**
     * Defaults to empty, not "false", unlike the two ASON routing flags above.
     */
    String asonRestoration = "";

    // value of reversion mode provided by user
    String reversionMode = "manual";

    /**
     * Tunnel options are kept as free text with empty defaults.
     */
    String mrnTunnel = "";
    String asonTunnel = "";

    /**
     * Written through setAllowAson, whose parameter is named allowedAson.
     */
    String allowAson = "";

    /**
     * Kept as text with an empty default.
     */
    String lopc = "";

    // value of Hold off time provided by user in case of ASON
    String holdOffTime = "0";

    // value of wait to revert time provided by user in case of ASON
    String waitToRevertTime = "5";

    // value of Default Path Priority provided by user in case of ASON
    String asonDefaultPriority = "";

    /**
     * Free-text option with an empty default.
     */
    String waitForServerRestoration = "";

    /**
     * These has* options start as "No"; setHasOpsa only stores its value, while setHasOpsb,
     * setHasYCable, setHasSncNc and setHasESncp also switch useServiceTemplate on.
     */
    String hasOpsa = "No";
    String hasOpsb = "No";
    String hasYCable = "No";
    // Y Cable mode legacy or paired
    String yCableMode = "legacy";
    /**
     * Both SNC options default to "No" and are printed by toString; yCableMode above, by contrast,
     * is not printed.
     */
    String hasSncNc = "No";
    String hasESncp = "No";

    // field for ESNCP
    String workingFromNe;
    /**
     * The eight working and protection endpoint fields start as null, not empty, so readers must
     * allow for null when none of their setters has run.
     */
    String workingFromPort;
    String workingToNe;
    String workingToPort;
    String protectionFromNe;
    String protectionFromPort;
    String protectionToNe;
    String protectionToPort;

    /**
     * Plain boolean read through getSubsea and written through setSubsea.
     */
    boolean subsea = false;

    /**
     * Starts as an empty list, so a fresh object never returns null from getConstraints unless
     * setConstraints(null) is called.
     */
    List<OtnRoutingConstraints> constraints = new ArrayList<OtnRoutingConstraints>();

    // For sending bandwidth input from user 
    String bandwidth;

    /**
     * Free text with an empty default.
     */
    String lineModeProfileId = "";

    /**
     * Keyed-service options are free text with empty defaults.
     */
    String keyedService = "";
    String waveKeyType = "";
    String waveShape = "";

    /**
     * These node-type markers are Strings, not booleans, even though their getters use the is
     * prefix; they are not printed by toString.
     */
    String isWaveliteNode = "";
    String isONENode = "";
    String isPSDNode = "";
    /**
     * Private, unlike most fields, so same-package code must use getPhaseEncoding and
     * setPhaseEncoding.
     */
    private String phaseEncoding = "";
    // For Latency Selection
    String latencyConstraintPolicy;
    /**
     * Starts as null together with latencyConstraintPolicy.
     */
    String latencyValue;

    /**
     * Printed by toString under the label computeLatency rather than latency.
     */
    String latency = "";
    /**
     * Text with an empty default; nothing converts it to a number here.
     */
    String noOfCarrier = "";

    //For open SNCP connection
    String opnSNCP = "false";

    //For Network Slice ID
    String ntwSliceId;
    /**
     * These four monitoring options start as null and have no setter side effects.
     */
    String pm15min;
    String tpmonitor15;
    String pm24hr;
    String tpmonitor24;
    /**
     * Private, with serviceUuid; both are printed by toString and both start as null.
     */
    private String serviceConnName;
    private String serviceUuid;

    /**
     * Private and initialized to empty; toString does not print it.
     */
    private String centralFrequency2="";
    /**
     * Text with an empty default, printed by toString.
     */
    String baudRate = "";

    /**
     * Pluggable module and subtype for the first port on each side, each with plain accessors.
     */
    String fromPort1PluggableModule = "";
    String fromPort1PluggableSubType = "";
    String toPort1PluggableModule = "";
    String toPort1PluggableSubType = "";
    //For Single Step template needs to be selected
    private String useSingleStepTemplate;

    /**
     * Both path-alarm fields are private and null until their setters run; toString prints them.
     */
    private String pathAlarmMoveMaxAttempt;
    private String pathAlarmMoveHoldOffTime;

    /**
     * The fec fields and alarmProfile start as null; the separate aEndFec and zEndFec values are
     * stored alongside fec without any link between them.
     */
    String fec;
    String aEndFec;
    String zEndFec;
    String alarmProfile;
    /**
     * Null until setLifecycleState is called.
     */
    String lifecycleState;

    /**
     * Returns the String marker rather than a boolean; because JavaBeans introspection only treats
     * is-prefixed methods as getters for boolean properties, tools that rely on it will not pair
     * this with setWaveliteNode.
     */
    public String isWaveliteNode() {
		return isWaveliteNode;
	}
	public void setWaveliteNode(String isWaveliteNode) {
		this.isWaveliteNode = isWaveliteNode;
	}

    public String getSwitchMode() {return switchMode; }
	public void setSwitchMode(String x) { switchMode = x; }
    
    /**
     * Same String-returning is pattern as isWaveliteNode; written through setPSDNode.
     */
    public String isPSDNode() {return isPSDNode; }
	public void setPSDNode(String x) { isPSDNode = x; }

    /**
     * String-returning is accessor paired with setONENode.
     */
    public String isONENode() {return isONENode; }
	public void setONENode(String x) { isONENode = x; }


      /**
       * Returns the text field rather than a boolean, so callers compare it with a string value.
       */
      public String isOduFlexResizing() {return isOduFlexResizing; }
	public void setOduFlexResizing(String x) { isOduFlexResizing = x; }
    	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}


   	/**
   	 * May already be true without a call to setUseServiceTemplate, because setHasOpsb,
   	 * setHasYCable, setHasSncNc and setHasESncp set this field as a side effect.
   	 */
   	public boolean getUseServiceTemplate() {
		return this.useServiceTemplate;
	}
	/**
	 * Order matters: a call here with false after one of the four has-protection setters clears
	 * the flag they set, while a call before them is overridden.
	 */
	public void setUseServiceTemplate(boolean useServiceTemplate) {
		this.useServiceTemplate = useServiceTemplate;
	}

   	public boolean getModifyServiceName() {
		return this.modifyServiceName;
	}
	public void setModifyServiceName(boolean modifyServiceName) {
		this.modifyServiceName = modifyServiceName;
	}
        /**
         * Returns text, default "false", not a boolean.
         */
        public String getProtectedService() {
		return this.protectedService;
	}
	public void setProtectedService(String protectedService) {
		this.protectedService = protectedService;
	}
       public String getRequestProtectionType() {
		return this.requestProtectionType;
	}
	public void setRequestProtectionType(String requestProtectionType) {
		this.requestProtectionType = requestProtectionType;
	}
        public String getProtectionDetail() {
		return this.protectionDetail;
	}
	public void setProtectionDetail(String protectionDetail) {
		this.protectionDetail = protectionDetail;
	}

    public boolean getSubsea() {
    	return subsea;
    }

    public void setSubsea(boolean subsea) {
    	this.subsea = subsea;
    }


	    public String getCategory() {
		return this.category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
            public String getBandwidth() {
		return bandwidth;
	}
	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}
    public String getRouting() {
		return this.routing;
	}
	public void setRouting(String routing) {
		this.routing = routing;
	}
	 public String getLineModeProfileId() {
		return this.lineModeProfileId;
	}
	public void setLineModeProfileId(String lineModeProfileId) {
		this.lineModeProfileId = lineModeProfileId;
	}

	 public String getKeyedService() {
		return this.keyedService;
	}
	public void setKeyedService(String keyedService) {
		this.keyedService = keyedService;
	}
	public String getWaveKeyType() {
		return this.waveKeyType;
	}
	public void setWaveKeyType(String waveKeyType) {
		this.waveKeyType = waveKeyType;
	}
	public String getWaveShape() {
		return this.waveShape;
	}
	public void setWaveShape(String waveShape) {
		this.waveShape = waveShape;
	}

   public String getAsonRouted() {
		return asonRouted;
	}

	public void setAsonRouted(String asonRouted) {
		this.asonRouted = asonRouted;
	}
        public String getServerAsonRouted() {
		return serverAsonRouted;
	}

	public void setServerAsonRouted(String serverAsonRouted) {
		this.serverAsonRouted = serverAsonRouted;
	}
         public String getAsonRestoration() {
		return asonRestoration;
	}

	public void setAsonRestoration(String asonRestoration) {
		this.asonRestoration = asonRestoration;
	}

	public String getReversionMode() {
		return reversionMode;
	}

	public void setReversionMode(String reversionMode) {
		this.reversionMode = reversionMode;
	}
public boolean getIsEne() {
		return this.isEne;
	}
	public void setIsEne(boolean isEne) {
		this.isEne = isEne;
	}


   	/**
   	 * Reads the isOcsEnd field; it reports true if any port-type setter received "ocs", even if
   	 * that type was later overwritten.
   	 */
   	public boolean getIsOcs() {
		return this.isOcsEnd;
	}
	/**
	 * The only setter that can turn isOcsEnd back to false.
	 */
	public void setIsOcs(boolean isOcsEnd) {
		this.isOcsEnd = isOcsEnd;
	}

   	public boolean getIsLoOdu() {
		return this.isLoOdu;
	}
	public void setIsLoOdu(boolean isLoOdu) {
		this.isLoOdu = isLoOdu;
	}
    		public boolean getIsPhotonic() {
		return this.isPhotonic;
	}
	public void setIsPhotonic(boolean isPhotonic) {
		this.isPhotonic = isPhotonic;
	}

     	/**
     	 * Returns -1 until a connection id has been stored.
     	 */
     	public long getconnectionId() {
		return this.connectionId;
	}
	public void setconnectionId(long connectionId) {
		this.connectionId = connectionId;
	}

    public int getEndpointNum() {
		return this.endpointNum;
	}
	/**
	 * Stored as given with no range check; the field starts at 2.
	 */
	public void setEndpointNum(int endpointNum) {
		this.endpointNum = endpointNum;
	}

	public String getFec() {
		return this.fec;
	}
	public void setFec(String fec) {
		this.fec = fec;
	}

	public String getAEndFec() {
		return this.aEndFec;
	}
	public void setAEndFec(String aEndFec) {
		this.aEndFec = aEndFec;
	}

	public String getZEndFec() {
		return this.zEndFec;
	}
	public void setZEndFec(String zEndFec) {
		this.zEndFec = zEndFec;
	}

	public String getAlarmProfile() {
		return this.alarmProfile;
	}
	public void setAlarmProfile(String alarmProfile) {
		this.alarmProfile = alarmProfile;
	}

	public String getLifecycleState() {
		return this.lifecycleState;
	}
	public void setLifecycleState(String lifecycleState) {
		this.lifecycleState = lifecycleState;
	}


	 public int getOrderId(){
            return this.orderId;
         }
    	 public void setOrderId(int orderId){
            this.orderId = orderId;
          }

           public String getOrderNumber(){
            return this.orderNumber;
         }
    	 public void setOrderNumber(String orderNumber){
            this.orderNumber = orderNumber;
          }

    	public String getAutoServerCreation(){
		return this.autoServerCreation;
	}
	public void setAutoServerCreation(String autoServerCreation){
		this.autoServerCreation = autoServerCreation;
	}

	//connName to be created
	public String getConnectionName() {
		return this.connectionName;
	}

	public void setConnectionName(String connectionName) {
		this.connectionName = connectionName;
	}

	//connName to be modified for Recreate
	public String getOldConnectionName() {
		return this.oldConnectionName;
	}

	/**
	 * Writes oldConnectionName even though its parameter is named connectionName; connectionName
	 * itself is left unchanged.
	 */
	public void setOldConnectionName(String connectionName) {
		this.oldConnectionName = connectionName;
	}


	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getFromNodeName() {
		return fromNodeName;
	}

	public void setFromNodeName(String fromNodeName) {
		this.fromNodeName = fromNodeName;
	}

        public String getFromPortName() {
		return fromPortName;
	}

	/**
	 * Stores the argument as the port name; the parameter name nodeName does not change where the
	 * value goes.
	 */
	public void setFromPortName(String nodeName) {
		this.fromPortName = nodeName;
	}

        public OtnConnectionPortTP getFromPortDetail() {
		return fromPortDetail;
	}

	public void setFromPortDetail(OtnConnectionPortTP fromPortDetail) {
		this.fromPortDetail = fromPortDetail;
	}

        public String getFromPortRate() {
		return fromPortRate;
	}

	public void setFromPortRate(String fromPortRate) {
		this.fromPortRate = fromPortRate;
	}


  	    public String getFromPortDirection() {
		return fromPortDirection;
	}

	public void setFromPortDirection(String fromPortDirection) {
		this.fromPortDirection = fromPortDirection;
	}

             public String getFromPortTimeSlot() {
		return fromPortTimeSlot;
	}

	public void setFromPortTimeSlot(String fromPortTimeSlot) {
		this.fromPortTimeSlot = fromPortTimeSlot;
	}

    public String getFromNodeName2() {
		return fromNodeName2;
	}

	public void setFromNodeName2(String nodeName) {
		this.fromNodeName2 = nodeName;
	}

        public String getFromPortName2() {
		return fromPortName2;
	}

	public void setFromPortName2(String nodeName) {
		this.fromPortName2 = nodeName;
	}

        public OtnConnectionPortTP getFromPortDetail2() {
		return fromPortDetail2;
	}

	public void setFromPortDetail2(OtnConnectionPortTP fromPortDetail2) {
		this.fromPortDetail2 = fromPortDetail2;
	}

        public String getFromPortRate2() {
		return fromPortRate2;
	}

	public void setFromPortRate2(String fromPortRate2) {
		this.fromPortRate2 = fromPortRate2;
	}

             public String getFromPortTimeSlot2() {
		return fromPortTimeSlot2;
	}

	public void setFromPortTimeSlot2(String fromPortTimeSlot2) {
		this.fromPortTimeSlot2 = fromPortTimeSlot2;
	}

	public String getFromPortType1() {
		return fromPortType1;
	}

	/**
	 * Stores the value and, when it equals "ocs" exactly, also marks the connection as an OCS end
	 * through setIsOcs(true); for example "ocs" sets the flag, while "OCS", "otn" or null leave it
	 * as it was.
	 */
	public void setFromPortType1(String fromPortType1) {
		this.fromPortType1 = fromPortType1;
		// The null test comes first so that a null type is stored without calling equals on it;
		// equals is case-sensitive.
		if (fromPortType1 != null && fromPortType1.equals("ocs"))
			setIsOcs(true);
	}

	public boolean getFromPortEne1() {
		return fromPortEne1;
	}

	/**
	 * Stores the per-port value and, when it is true, also raises the shared isEne flag; passing
	 * false does not lower isEne, so a port marked ENE earlier keeps the connection flagged.
	 */
	public void setFromPortEne1(boolean fromPortEne1) {
		this.fromPortEne1 = fromPortEne1;
		if (fromPortEne1) setIsEne(fromPortEne1);
	}

    public String getFromPortId() {
        return fromPortId;
    }

    public void setFromPortId(String  tpId) {
        this.fromPortId = tpId;
    }

    public String getFromPortId2() {
        return fromPortId2;
    }

    public void setFromPortId2(String  tpId) {
        this.fromPortId2 = tpId;
    }

    public String getToPortId() {
        return toPortId;
    }

    public void setToPortId(String  tpId) {
        this.toPortId = tpId;
    }

    public String getToPortId2() {
        return toPortId2;
    }

    public void setToPortId2(String  tpId) {
        this.toPortId2 = tpId;
    }

	public String getFromPortType2() {
		return fromPortType2;
	}

	/**
	 * Same rule as setFromPortType1 for the second from-side port: exactly "ocs" sets isOcsEnd to
	 * true.
	 */
	public void setFromPortType2(String fromPortType2) {
		this.fromPortType2 = fromPortType2;
		if (fromPortType2 != null && fromPortType2.equals("ocs"))
			setIsOcs(true);
	}

	public boolean getFromPortEne2() {
		return fromPortEne2;
	}
        /**
         * Mirrors setFromPortEne1 for the second from-side port, raising isEne only on true.
         */
        public void setFromPortEne2(boolean fromPortEne2) {
		this.fromPortEne2= fromPortEne2;
		if (fromPortEne2) setIsEne(fromPortEne2);
	}
    	public int getFromTrailId() {
		return this.fromTrailId;
	}
	public void setFromTrailId(int fromTrailId) {
		this.fromTrailId = fromTrailId;
	}
        public int getFromTrailId2() {
		return this.fromTrailId2;
	}
	public void setFromTrailId2(int fromTrailId2) {
		this.fromTrailId2 = fromTrailId2;
	}
    public String getToNodeName() {
		return toNodeName;
	}

	public void setToNodeName(String toNodeName) {
		this.toNodeName = toNodeName;
	}


        public String getToPortName() {
		return toPortName;
	}

	public void setToPortName(String nodeName) {
		this.toPortName = nodeName;
	}

        public OtnConnectionPortTP getToPortDetail() {
		return toPortDetail;
	}

	public void setToPortDetail(OtnConnectionPortTP toPortDetail) {
		this.toPortDetail = toPortDetail;
	}


        public String getToPortRate() {
		return toPortRate;
	}

	public void setToPortRate(String toPortRate) {
		this.toPortRate = toPortRate;
	}

	    public String getToPortDirection() {
		return toPortDirection;
	}

	public void setToPortDirection(String toPortDirection) {
		this.toPortDirection = toPortDirection;
	}

             public String getToPortTimeSlot() {
		return toPortTimeSlot;
	}

	public void setToPortTimeSlot(String toPortTimeSlot) {
		this.toPortTimeSlot = toPortTimeSlot;
	}

    	public int getToTrailId() {
		return this.toTrailId;
	}
	public void setToTrailId(int toTrailId) {
		this.toTrailId = toTrailId;
	}
    	    	public int getToTrailId2() {
		return this.toTrailId2;
	}
	public void setToTrailId2(int toTrailId2) {
		this.toTrailId2 = toTrailId2;
	}

    public String getToNodeName2() {
		return toNodeName2;
	}

	public void setToNodeName2(String nodeName) {
		this.toNodeName2 = nodeName;
	}

        public String getToPortName2() {
		return toPortName2;
	}

	public void setToPortName2(String nodeName) {
		this.toPortName2 = nodeName;
	}

        public OtnConnectionPortTP getToPortDetail2() {
		return toPortDetail2;
	}

	public void setToPortDetail2(OtnConnectionPortTP toPortDetail2) {
		this.toPortDetail2 = toPortDetail2;
	}

        public String getToPortRate2() {
		return toPortRate2;
	}

	public void setToPortRate2(String toPortRate2) {
		this.toPortRate2 = toPortRate2;
	}

             public String getToPortTimeSlot2() {
		return toPortTimeSlot2;
	}

	public void setToPortTimeSlot2(String toPortTimeSlot2) {
		this.toPortTimeSlot2 = toPortTimeSlot2;
	}

	public String getToPortType1() {
		return toPortType1;
	}

	/**
	 * To-side first-port type; an "ocs" value here sets isOcsEnd the same way as on the from side.
	 */
	public void setToPortType1(String toPortType1) {
		this.toPortType1 = toPortType1;
		if (toPortType1 != null && toPortType1.equals("ocs"))
			setIsOcs(true);
	}

	public String getToPortType2() {
		return toPortType2;
	}

	/**
	 * Second to-side port type, with the same "ocs" rule feeding isOcsEnd.
	 */
	public void setToPortType2(String toPortType2) {
		this.toPortType2 = toPortType2;
		if (toPortType2 != null && toPortType2.equals("ocs"))
			setIsOcs(true);
	}

	public boolean getToPortEne1() {
		return toPortEne1;
	}

	/**
	 * To-side first-port ENE value; true also raises the shared isEne flag.
	 */
	public void setToPortEne1(boolean toPortEne1) {
		this.toPortEne1 = toPortEne1;
		if (toPortEne1) setIsEne(toPortEne1);
	}


	public boolean getToPortEne2() {
		return toPortEne2;
	}

	/**
	 * Second to-side port ENE value, raising isEne only on true.
	 */
	public void setToPortEne2(boolean toPortEne2) {
		this.toPortEne2 = toPortEne2;
		if (toPortEne2) setIsEne(toPortEne2);
	}

	public String getToPortPluggableModule() {
		return toPortPluggableModule;
	}

	public void setToPortPluggableModule(String toPortPluggableModule) {
		this.toPortPluggableModule = toPortPluggableModule;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getServiceRate() {
		return serviceRate;
	}

	public void setServiceRate(String serviceRate) {
		this.serviceRate = serviceRate;
	}


	public boolean getExplicitContainer() {
		return explicitContainer;
	}

	/**
	 * Stores the boolean flag; its parameter is named container but it never touches the container
	 * text field.
	 */
	public void setExplicitContainer(boolean container) {
		this.explicitContainer = container;
	}

	public String getContainer() {
		return container;
	}

	/**
	 * Normalizes one spelling before storing: "ODUFLEX" becomes "ODUFlex", while other values such
	 * as "ODU2" or "OduFlex" are stored unchanged; the argument must not be null, because equals
	 * is called on it and a null would throw NullPointerException.
	 */
	public void setContainer(String container) {
        if (container.equals("ODUFLEX"))
            container = "ODUFlex";
		this.container = container;
	}

	public String getProtectionType() {
		return protectionType;
	}

	public void setProtectionType(String protectionType) {
		this.protectionType = protectionType;
	}

   public String getServerProtectionType() {
		return serverProtectionType;
	}

	public void setServerProtectionType(String serverProtectionType) {
		this.serverProtectionType = serverProtectionType;
	}

	public String getSwitchCriteria() {
		return switchCriteria;
	}

	public void setSwitchCriteria(String switchCriteria) {
		this.switchCriteria = switchCriteria;
	}

	public String getCentralFrequency() {
		return centralFrequency;
	}

	public void setCentralFrequency(String centralFrequency) {
		this.centralFrequency = centralFrequency;
	}

	/**
	 * Returns text, default "true".
	 */
	public String getSysAssignFreq(){
		return sysAssignFreq;
	}
	public void setSysAssignFreq(String val){
		sysAssignFreq = val;
	}

	public String getUsecwdmfreq(){
		return usecwdmfreq;
	}
	public void setUsecwdmfreq(String val){
		usecwdmfreq = val;
	}

	public String getChannelWidth() {
		return channelWidth;
	}

	public void setChannelWidth(String channelWidth) {
		this.channelWidth = channelWidth;
	}

	/**
	 * Returns the lBandFreq field, default "false".
	 */
	public String getLBand(){
		return lBandFreq;
	}
	public void setLBand(String val){
		lBandFreq = val;
	}

	public String getOtuType(){
		return otuType;
	}

	public void setOtuType(String otuType){
		this.otuType = otuType;
	}


	public String getModulation(){
		return this.modulation;
	}

	public void setModulation(String modulation){
		this.modulation = modulation ;
	}

    public String getConnectionType(){
		return connectionType;
	}

	public void setConnectionType(String connectionType){
		this.connectionType = connectionType;
	}


	public String getTemplatePath() {
		  return templatePath;
	  }

       public void setTemplatePath(String templatePathName) {
		  this.templatePath = templatePathName;
	  }

	 public String getTrailRate() {
		  return trailRate;
	  }

       public void setTrailRate(String trailRate) {
		  this.trailRate = trailRate;
	  }

    public String getMrnTunnel() {
  		  return mrnTunnel;
  	  }

         public void setMrnTunnel(String mrnTunnel) {
  		  this.mrnTunnel = mrnTunnel;
  	  }

    public String getAsonTunnel() {
  		  return asonTunnel;
  	  }

         public void setAsonTunnel(String asonTunnel) {
  		  this.asonTunnel = asonTunnel;
  	  }

    public String getAllowAson() {
  		  return allowAson;
  	  }

         public void setAllowAson(String allowedAson) {
  		  this.allowAson = allowedAson;
  	  }

    /**
     * Reads asonDefaultPriority, which starts empty.
     */
    public String getAsonDefaultPriorityl() {
  		  return asonDefaultPriority;
  	  }

         public void setAsonDefaultPriorityl(String asonDefaultPriority) {
  		  this.asonDefaultPriority = asonDefaultPriority;
  	  }

public String getWaitForServerRestoration() {
  		  return this.waitForServerRestoration;
  	  }

         public void setWaitForServerRestoration(String waitForServerRestoration) {
  		  this.waitForServerRestoration = waitForServerRestoration;
  	  }

    public String getLopc() {
  		  return this.lopc;
  	  }

  	  public void setLopc(String lopc) {
  		  this.lopc = lopc;
  	  }

    public String getHoldOffTime() {
  		  return this.holdOffTime;
  	  }

  	  public void setHoldOffTime(String holdOffTime) {
  		  this.holdOffTime = holdOffTime;
  	  }

    public String getWaitToRevertTime() {
  		  return this.waitToRevertTime;
  	  }

  	  public void setWaitToRevertTime(String waitToRevertTime) {
  		  this.waitToRevertTime = waitToRevertTime;
  	  }

	  public String getLineRate() {
		  return lineRate;
	  }

      public void setLineRate(String lineRate) {
	  this.lineRate = lineRate;
	 }

	 /**
	  * Returns text, default "No".
	  */
	 public String getHasOpsa() {
		return this.hasOpsa;
	}

	/**
	 * Only stores the value; unlike the setters for hasOpsb, hasYCable, hasSncNc and hasESncp,
	 * this one leaves useServiceTemplate as it was.
	 */
	public void setHasOpsa(String hasOpsa) {
		this.hasOpsa = hasOpsa;
	}

    public String getHasOpsb() {
		return this.hasOpsb;
	}

	/**
	 * Stores the value and also forces useServiceTemplate to true.
	 */
	public void setHasOpsb(String hasOpsb) {
		this.hasOpsb = hasOpsb;
        // Runs whatever value is passed, so even setHasOpsb("No") turns the template flag on.
        this.useServiceTemplate = true;
	}

	public String getHasYCable() {
		return this.hasYCable;
	}

	/**
	 * Stores the Y-cable value and forces useServiceTemplate to true; yCableMode is set separately
	 * and keeps its "legacy" default otherwise.
	 */
	public void setHasYCable(String hasYCable) {
		this.hasYCable = hasYCable;
        // As with hasOpsb, the flag is set regardless of the value given.
        this.useServiceTemplate = true;
	}

	public String getYCableMode() {
	return this.yCableMode;
	}

	public void setYCableMode(String yCableMode) {
		this.yCableMode = yCableMode;
	}

	public String getHasSncNc() {
		return this.hasSncNc;
	}

	/**
	 * Stores the SNC value and, whatever it is, sets useServiceTemplate to true.
	 */
	public void setHasSncNc(String hasSncNc) {
		this.hasSncNc = hasSncNc;
        this.useServiceTemplate = true;
	}
	
    public String getHasESncp() {
        return this.hasESncp;
    }

	/**
	 * Stores the ESNCP value and forces useServiceTemplate to true; the working and protection
	 * endpoint fields must be filled through their own setters.
	 */
	public void setHasESncp(String hasESncp) {
		this.hasESncp = hasESncp;
        this.useServiceTemplate = true;
	}

	public String getWorkingFromNe() {
		return this.workingFromNe;
	}

	public void setWorkingFromNe(String workingFromNe) {
		this.workingFromNe = workingFromNe;
	}

	public String getWorkingFromPort() {
		return this.workingFromPort;
	}

	public void setWorkingFromPort(String workingFromPort) {
		this.workingFromPort = workingFromPort;
	}

	public String getWorkingToNe() {
		return this.workingToNe;
	}

	public void setWorkingToNe(String workingToNe) {
		this.workingToNe = workingToNe;
	}

	public String getWorkingToPort() {
		return this.workingToPort;
	}

	public void setWorkingToPort(String workingToPort) {
		this.workingToPort = workingToPort;
	}

	public String getProtectionFromNe() {
		return this.protectionFromNe;
	}

	public void setProtectionFromNe(String protectionFromNe) {
		this.protectionFromNe = protectionFromNe;
	}

	public String getProtectionFromPort() {
		return this.protectionFromPort;
	}

	public void setProtectionFromPort(String protectionFromPort) {
		this.protectionFromPort = protectionFromPort;
	}

	public String getProtectionToNe() {
		return this.protectionToNe;
	}

	public void setProtectionToNe(String protectionToNe) {
		this.protectionToNe = protectionToNe;
	}

	public String getProtectionToPort() {
		return this.protectionToPort;
	}

	public void setProtectionToPort(String protectionToPort) {
		this.protectionToPort = protectionToPort;
	}

    /**
     * Returns the list held by this object, not a copy, so adding to the returned list changes
     * this object's constraints.
     */
    public List<OtnRoutingConstraints> getConstraints() {
		return constraints;
	}

	/**
	 * Keeps the caller's list reference; later changes to that list show up here, and passing null
	 * makes getConstraints return null.
	 */
	public void setConstraints(List<OtnRoutingConstraints> constraints) {
		this.constraints= constraints;
	}

	public boolean isAlienWavelengthService() {
		return this.isAlienWavelengthService;
	}

	public void setAlienWavelengthService(boolean isAlienWavelengthService) {
		this.isAlienWavelengthService = isAlienWavelengthService;
	}

    public boolean getAdd4Connected() {
		return this.isADD4connected;
	}

	public void setAdd4Connected(boolean isADD4connected) {
		this.isADD4connected = isADD4connected;
	}
	
	public String getPm15min() {
		return pm15min;
	}

	public void setPm15min(String pm15min) {
		this.pm15min = pm15min;
	}

	public String getTpmonitor15() {
		return tpmonitor15;
	}

	public void setTpmonitor15(String tpmonitor15) {
		this.tpmonitor15 = tpmonitor15;
	}

	public String getPm24hr() {
		return pm24hr;
	}

	public void setPm24hr(String pm24hr) {
		this.pm24hr = pm24hr;
	}

	public String getTpmonitor24() {
		return tpmonitor24;
	}

	public void setTpmonitor24(String tpmonitor24) {
		this.tpmonitor24 = tpmonitor24;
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
  
    /**
     * Stored as text, not a boolean; it starts as null.
     */
    public void setUseSingleStepTemplate(String useSingleStepTemplate){
        this.useSingleStepTemplate = useSingleStepTemplate;
    }

    public String getUseSingleStepTemplate(){
        return this.useSingleStepTemplate;
    }
  
public String getPhaseEncoding() {
    return phaseEncoding;
}
public void setPhaseEncoding(String phaseEncoding) {
    this.phaseEncoding = phaseEncoding;
}

public String getLatency() {
    return latency;
}

public void setLatency(String latency) {
    this.latency = latency;
}
public String getNoOfCarrier() {
    return noOfCarrier;
}

public void setNoOfCarrier(String noOfCarrier) {
    this.noOfCarrier = noOfCarrier;
}

/**
 * Reads the opnSNCP field, default "false", printed by toString as openSNCP.
 */
public String getOpenSNCP() {
    return opnSNCP;
}

public void setOpenSNCP(String opnSNCP) {
    this.opnSNCP = opnSNCP;
}

 public String getFromPort1PluggableModule() {
		return fromPort1PluggableModule;
	}
	public void setFromPort1PluggableModule(String fromPort1PluggableModule) {
		this.fromPort1PluggableModule = fromPort1PluggableModule;
	}
	public String getFromPort1PluggableSubType() {
		return fromPort1PluggableSubType;
	}
	public void setFromPort1PluggableSubType(String fromPort1PluggableSubType) {
		this.fromPort1PluggableSubType = fromPort1PluggableSubType;
	}
	public String getToPort1PluggableModule() {
		return toPort1PluggableModule;
	}
	public void setToPort1PluggableModule(String toPort1PluggableModule) {
		this.toPort1PluggableModule = toPort1PluggableModule;
	}
	public String getToPort1PluggableSubType() {
		return toPort1PluggableSubType;
	}
	public void setToPort1PluggableSubType(String toPort1PluggableSubType) {
		this.toPort1PluggableSubType = toPort1PluggableSubType;
	}

    /**
     * Builds one text of the form "CreateConnectionInfo [uuid=..., connectionName=..., ...]" by
     * appending a label and value for each listed field; on a fresh object it starts
     * "CreateConnectionInfo [uuid=, connectionName=, oldConnectionName=, customerName=,
     * connectionId=-1". Not every field is listed: the port detail objects, explicitContainer,
     * yCableMode, centralFrequency2 and the node-type markers are left out, so a new field only
     * shows up here if an append pair is added.
     */
    @Override
	public String toString() {
		// A StringBuilder is used because the text is assembled from well over a hundred appends;
		// null fields are rendered as the text "null" by append.
		final StringBuilder builder = new StringBuilder();
		builder.append("CreateConnectionInfo [uuid=");
		builder.append(uuid);
		builder.append(", connectionName=");
		builder.append(connectionName);
		builder.append(", oldConnectionName=");
		builder.append(oldConnectionName);
		builder.append(", customerName=");
		builder.append(customerName);
		builder.append(", connectionId=");
		builder.append(connectionId);
		builder.append(", switchMode=");
		builder.append(switchMode);
		builder.append(", useServiceTemplate=");
		builder.append(useServiceTemplate);
		builder.append(", modifyServiceName=");
		builder.append(modifyServiceName);
		builder.append(", isLoOdu=");
		builder.append(isLoOdu);
		builder.append(", isOcsEnd=");
		builder.append(isOcsEnd);
		builder.append(", isEne=");
		builder.append(isEne);
		builder.append(", isPhotonic=");
		builder.append(isPhotonic);
		builder.append(", isAlienWavelengthService=");
		builder.append(isAlienWavelengthService);
		builder.append(", isADD4connected=");
		builder.append(isADD4connected);
		builder.append(", isOduFlexResizing=");
		builder.append(isOduFlexResizing);
		builder.append(", endpointNum=");
		builder.append(endpointNum);
		builder.append(", orderId=");
		builder.append(orderId);
		builder.append(", orderNumber=");
		builder.append(orderNumber);
		builder.append(", protectedService=");
		builder.append(protectedService);
		builder.append(", category=");
		builder.append(category);
		builder.append(", requestProtectionType=");
		builder.append(requestProtectionType);
		builder.append(", protectionDetail=");
		builder.append(protectionDetail);
		builder.append(", lineModeProfileId=");
		builder.append(lineModeProfileId);
		builder.append(", keyedService=");
		builder.append(keyedService);
		builder.append(", waveKeyType=");
		builder.append(waveKeyType);
		builder.append(", waveShape=");
		builder.append(waveShape);
		builder.append(", fromNodeName=");
		builder.append(fromNodeName);
		builder.append(", fromNodeName2=");
		builder.append(fromNodeName2);
		builder.append(", fromPortName=");
		builder.append(fromPortName);
		builder.append(", fromPortName2=");
		builder.append(fromPortName2);
		builder.append(", fromPortId=");
		builder.append(fromPortId);
		builder.append(", fromPortId2=");
		builder.append(fromPortId2);
		builder.append(", fromPortRate=");
		builder.append(fromPortRate);
		builder.append(", fromPortRate2=");
		builder.append(fromPortRate2);
		builder.append(", fromPortDirection=");
		builder.append(fromPortDirection);
		builder.append(", fromPortTimeSlot=");
		builder.append(fromPortTimeSlot);
		builder.append(", fromPortTimeSlot2=");
		builder.append(fromPortTimeSlot2);
		builder.append(", fromPortType1=");
		builder.append(fromPortType1);
		builder.append(", fromPortType2=");
		builder.append(fromPortType2);
		builder.append(", fromPortEne1=");
		builder.append(fromPortEne1);
		builder.append(", fromPortEne2=");
		builder.append(fromPortEne2);
		builder.append(", fromTrailId=");
		builder.append(fromTrailId);
		builder.append(", fromTrailId2=");
		builder.append(fromTrailId2);
		builder.append(", toTrailId=");
		builder.append(toTrailId);
		builder.append(", toTrailId2=");
		builder.append(toTrailId2);
		builder.append(", toNodeName=");
		builder.append(toNodeName);
		builder.append(", toNodeName2=");
		builder.append(toNodeName2);
		builder.append(", toPortName=");
		builder.append(toPortName);
		builder.append(", toPortName2=");
		builder.append(toPortName2);
		builder.append(", toPortId=");
		builder.append(toPortId);
		builder.append(", toPortId2=");
		builder.append(toPortId2);
		builder.append(", toPortRate=");
		builder.append(toPortRate);
		builder.append(", toPortRate2=");
		builder.append(toPortRate2);
		builder.append(", toPortDirection=");
		builder.append(toPortDirection);
		builder.append(", toPortTimeSlot=");
		builder.append(toPortTimeSlot);
		builder.append(", toPortTimeSlot2=");
		builder.append(toPortTimeSlot2);
		builder.append(", toPortType1=");
		builder.append(toPortType1);
		builder.append(", toPortType2=");
		builder.append(toPortType2);
		builder.append(", toPortEne1=");
		builder.append(toPortEne1);
		builder.append(", toPortEne2=");
		builder.append(toPortEne2);
		builder.append(", toPortPluggableModule=");
		builder.append(toPortPluggableModule);
		builder.append(", templatePath=");
		builder.append(templatePath);
		builder.append(", templateName=");
		builder.append(templateName);
		builder.append(", serviceRate=");
		builder.append(serviceRate);
		builder.append(", lineRate=");
		builder.append(lineRate);
		builder.append(", container=");
		builder.append(container);
		builder.append(", protectionType=");
		builder.append(protectionType);
		builder.append(", serverProtectionType=");
		builder.append(serverProtectionType);
		builder.append(", connectionType=");
		builder.append(connectionType);
		builder.append(", switchCriteria=");
		builder.append(switchCriteria);
		builder.append(", centralFrequency=");
		builder.append(centralFrequency);
		builder.append(", sysAssignFreq=");
		builder.append(sysAssignFreq);
		builder.append(", usecwdmfreq=");
		builder.append(usecwdmfreq);
		builder.append(", channelWidth=");
		builder.append(channelWidth);
		builder.append(", lBandFreq=");
		builder.append(lBandFreq);
		builder.append(", modulation=");
		builder.append(modulation);
		builder.append(", phaseEncoding=");
		builder.append(phaseEncoding);
		builder.append(", otuType=");
		builder.append(otuType);
		builder.append(", trailRate=");
		builder.append(trailRate);
		builder.append(", asonRouted=");
		builder.append(asonRouted);
		builder.append(", serverAsonRouted=");
		builder.append(serverAsonRouted);
		builder.append(", asonRestoration=");
		builder.append(asonRestoration);
		builder.append(", reversionMode=");
		builder.append(reversionMode);
		builder.append(", allowAson=");
		builder.append(allowAson);
		builder.append(", mrnTunnel=");
		builder.append(mrnTunnel);
		builder.append(", asonTunnel=");
		builder.append(asonTunnel);
		builder.append(", asonDefaultPriority=");
		builder.append(asonDefaultPriority);
		builder.append(", waitForServerRestoration=");
		builder.append(waitForServerRestoration);
		builder.append(", routing=");
		builder.append(routing);
		builder.append(", bandwidth=");
		builder.append(bandwidth);
		builder.append(", lopc=");
		builder.append(lopc);
		builder.append(", holdOffTime=");
		builder.append(holdOffTime);
		builder.append(", waitToRevertTime=");
		builder.append(waitToRevertTime);
		builder.append(", hasOpsa=");
		builder.append(hasOpsa);
		builder.append(", hasOpsb=");
		builder.append(hasOpsb);
		builder.append(", hasYCable=");
		builder.append(hasYCable);
		builder.append(", hasSncNc=");
		builder.append(hasSncNc);
		builder.append(", hasESncp=");
		builder.append(hasESncp);
		builder.append(", workingFromNe=");
		builder.append(workingFromNe);
		builder.append(", workingFromPort=");
		builder.append(workingFromPort);
		builder.append(", workingToNe=");
		builder.append(workingToNe);
		builder.append(", workingToPort=");
		builder.append(workingToPort);
		builder.append(", protectionFromNe=");
		builder.append(protectionFromNe);
		builder.append(", protectionFromPort=");
		builder.append(protectionFromPort);
		builder.append(", protectionToNe=");
		builder.append(protectionToNe);
		builder.append(", protectionToPort=");
		builder.append(protectionToPort);
		builder.append(", subsea=");
		builder.append(subsea);
		builder.append(", constraints=");
		// Appends the list through its own toString, so each constraint shows up the way
		// OtnRoutingConstraints renders itself.
		builder.append(constraints);
		builder.append(", pm15min=");
		builder.append(pm15min);
		builder.append(", tpmonitor15=");
		builder.append(tpmonitor15);
		builder.append(", pm24hr=");
		builder.append(pm24hr);
		builder.append(", tpmonitor24=");
		builder.append(tpmonitor24);
		builder.append(", latencyConstraintPolicy=");
		builder.append(latencyConstraintPolicy);
		builder.append(", latencyValue=");
		builder.append(latencyValue);
		builder.append(", ntwSliceId=");
		builder.append(ntwSliceId);
		builder.append(", useSingleStepTemplate=");
		builder.append(useSingleStepTemplate);
		// From here on some labels follow a comma with no space, and this one prints the latency
		// field under the name computeLatency.
		builder.append(",computeLatency=");
		builder.append(latency);
		builder.append(",noOfCarrier=");
		builder.append(noOfCarrier);
		builder.append(",openSNCP=");
		builder.append(opnSNCP);
		builder.append(",serviceConnName=");
		builder.append(serviceConnName);
		builder.append(",serviceUuid=");
		builder.append(serviceUuid);
		builder.append(",pathAlarmMoveMaxAttempt=");
		builder.append(pathAlarmMoveMaxAttempt);
		builder.append(",pathAlarmMoveHoldOffTime=");
		builder.append(pathAlarmMoveHoldOffTime);
		builder.append(",baudRate=");
		builder.append(baudRate);
		builder.append(",lifecycleState=");
		builder.append(lifecycleState);
		builder.append(", fec=");
		builder.append(fec);
		builder.append(", aEndFec=");
		builder.append(aEndFec);
		builder.append(", zEndFec=");
		builder.append(zEndFec);
		// Labelled AlarmProfile with a capital A, unlike the field name.
		builder.append(", AlarmProfile=");
		builder.append(alarmProfile);
		builder.append(",operationType=");
		builder.append(operationType);
		builder.append(",switchDirectionControl=");
		builder.append(switchDirectionControl);
		builder.append(",fromPort1PluggableModule=");
		builder.append(fromPort1PluggableModule);
		builder.append(",fromPort1PluggableSubType=");
		builder.append(fromPort1PluggableSubType);
		builder.append(",toPort1PluggableModule=");
		builder.append(toPort1PluggableModule);
		builder.append(",toPort1PluggableSubType=");
		builder.append(toPort1PluggableSubType);
		// Closes the bracket opened by the class-name prefix.
		builder.append("]");
		return builder.toString();
	}

	public String getServiceConnName() {
		return serviceConnName;
	}
	public void setServiceConnName(String serviceConnName) {
		this.serviceConnName = serviceConnName;
	}
	public String getServiceUuid() {
		return serviceUuid;
	}
	public void setServiceUuid(String serviceUuid) {
		this.serviceUuid = serviceUuid;
	}
	/**
	 * Plain setter for the private attempt value; it takes text and does not parse it.
	 */
	public void setPathAlarmMoveMaxAttempt(String pathAlarmMoveMaxAttempt)
	{
		this.pathAlarmMoveMaxAttempt=pathAlarmMoveMaxAttempt;
	}

	public void setPathAlarmMoveHoldOffTime(String pathAlarmMoveHoldOffTime)
	{
		this.pathAlarmMoveHoldOffTime=pathAlarmMoveHoldOffTime;
	}

	public String getPathAlarmMoveMaxAttempt() {
		return pathAlarmMoveMaxAttempt;
	}

	public String getPathAlarmMoveHoldOffTime() {
		return pathAlarmMoveHoldOffTime;
	}
	public String getBaudRate() {
		return baudRate;
	}
	public void setBaudRate(String baudRate) {
		this.baudRate = baudRate;
	}
	public String getCentralFrequency2() {
		return centralFrequency2;
	}
	public void setCentralFrequency2(String centralFrequency2) {
		this.centralFrequency2 = centralFrequency2;
	}
	/**
	 * Returns null until setOperationType has been called.
	 */
	public TapiConnectivitySelectionControl getOperationType() {
		return operationType;
	}
	public void setOperationType(TapiConnectivitySelectionControl operationType) {
		this.operationType = operationType;
	}
	public TapiConnectivitySwitchDirectionControl getSwitchDirectionControl() {
		return switchDirectionControl;
	}
	public void setSwitchDirectionControl(TapiConnectivitySwitchDirectionControl switchDirectionControl) {
		this.switchDirectionControl = switchDirectionControl;
	}
}
