/*
 * Holds the fixed values shared by the T-API layer. These include keys for name-value pairs and
 * attribute maps, command and operation identifiers, and SQL text for the service-interface-point
 * mapper table. There are also regular expressions for UUIDs and port FDNs, message texts for sync
 * and bulk-inventory work, JSON text fragments for building context output, and integer bounds for
 * optical frequencies and spectrum widths. Nothing here holds state or runs logic. Other code
 * reads these values and joins them into keys, paths and output text. Several differently named
 * fields hold the same text, so a string comparison cannot tell those names apart.
 */
package com.nokia.nrct.tapi.common.constants;

/**
 * Fields declared in an interface are implicitly public, static and final. The String and int
 * fields set from literals, or from concatenations of other such constants, are compile-time
 * constants. The compiler copies those values into every class that reads them, so a changed value
 * reaches a caller only once that caller is recompiled. The Integer fields are boxed objects
 * rather than compile-time constants, so they are read at run time.
 */
public interface NrctConstants {

    /**
     * BULK_INV_ATTR_SEPARATOR holds the same colon. When splitting, note that String.split takes a
     * regex, but a colon has no special meaning there, so it still splits literally.
     */
    String SEPARATOR = ":";
    String HASH = "#";
    String NAME = "name";
    String LABEL = "label";
    String NODE = "node";
    String LINK = "link";
    String TAPI_CONNECTION = "connection";
    String CONNECTIVITY_SERVICE = "connectivity-service";
    String DEVICE = "device";
    String EQUIPMENT = "equipment";
    String ACCESS_PORT = "access-port";
    String CONTAINED_HOLDER = "contained-holder";
    String SERVICE_INTERFACE_POINT = "service-interface-point";
    String TOPOLOGY = "topology";
    String OWNEDNODEEDGEPOINT = "owned-node-edge-point";
    String CONNECTIONENDPOINT = "connection-end-point";
    /**
     * TAPI_TOPOLOGY_FDN_PREFIX and ROOT_TOPOLOGY_NAME both begin with this text, so a startsWith
     * test against it accepts both "topo:root" and any "topo:N..." value.
     */
    String TOPO_FDN_STARTSWITH = "topo:";
    String TAPI_TOPOLOGY_FDN_PREFIX = "topo:N";
    String ROOT = "root";
    /**
     * Joined at compile time from the two constants, giving "topo:root".
     */
    String ROOT_TOPOLOGY_NAME = TOPO_FDN_STARTSWITH + ROOT;
    /**
     * A single comma-separated string. Splitting on COMMA yields four tokens: OCH, ODU, ETH and
     * MPLS-TP. There are no spaces to trim, and the hyphen stays inside the last token.
     */
    String SUPPORTED_LAYER_PROTOCOLS = "OCH,ODU,ETH,MPLS-TP";
    String TP = "tp";
    String UNITNUM = "unitNum";
    String AVAILSTR = "availStr";
    String TP_CAPABILITY = "capability";
    String REST_PATH_DETAILS = "PATH_DETAILS";
    String REST_TRAIL_DETAILS = "TRAIL_DETAILS";
    String REST_CONNECTION_ID_KEY = "connectionId";
    String SHELF = "SHELF";
    String NOKIA = "Nokia";
    String OPTICAL_RATE_ODU = "ODU";
    String OPTICAL_RATE_OTU = "OTU";
    String OPTICAL_RATE_OTSI = "OTSI";
    String OPTICAL_RATE_OTSIG = "OTSIG";
    /**
     * Holds "OTSiA", the same text as the OTSiA field among the CEP parameters. The next field
     * holds a different text, "OTSIGTunnel", so these two rate names are not interchangeable.
     */
    String OPTICAL_RATE_OTSIA_NBI = "OTSiA";
    String OPTICAL_RATE_OTSIA = "OTSIGTunnel";
    String OPTICAL_RATE_OMS = "OMS";
    /**
     * Lower case, unlike the OCH field further down, which holds "OCH". String.equals is
     * case-sensitive, so the two match only under equalsIgnoreCase.
     */
    String OPTICAL_RATE_OCH = "och";
    String OPTICAL_RATE_OCHT = "OCHT";
    /**
     * A numeric rate held as text, like OTSIG_TUNNEL_CONNECTION_RATE. It is compared with equals
     * against other string rates, not as a number.
     */
    String CONNECTION_RATE_230 = "230";
    String LINK_NAME = "LINK_NAME";
    String NODE_NAME = "NODE_NAME";
    String IP_ADDRESS = "IP_ADDRESS";
    String NEP_NAME = "NEP_NAME";
    String CONNECTION_NAME = "CONNECTION_NAME";
    String CONNECTIONNAME = "CONNECTIONNAME";
    String CEP_NAME = "CEP_NAME";
    String CEP_LIST = "CEPLIST";
    String TOPOLOGY_NAME = "TOPOLOGY_NAME";
    String NFMT = "NFMT";
    String DOMAIN_NFMT_01 = "WS-NOC_01";
    /**
     * Matches the textual UUID form: five hyphen-separated hex groups of 8, 4, 4, 4 and 12 digits,
     * in either letter case, such as 0123abcd-0000-0000-0000-00000000ABCD. There are no ^ or $
     * anchors. String.matches still requires the whole input to fit, while Matcher.find also
     * accepts a UUID embedded in longer text.
     */
    String UUID_PATTERN = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";
    /**
     * Anchored pattern for a six-segment, colon-separated port FDN. The segments are: two
     * identifiers, shelf- plus digits, slot- plus upper-case letters, digits or slashes, the
     * literal card, and port- plus a suffix. Every quantifier is *, so any segment body may be
     * empty. Both a:b:shelf-1:slot-2/1:card:port-3 and a:b:shelf-:slot-:card:port- match. The
     * doubled backslash in the Java literal becomes one escaped dot in the regex.
     */
    String PORTS_FDN_PATTERN = "^[a-zA-Z0-9]*:[a-zA-Z_0-9]*:shelf-[0-9]*:slot-[A-Z0-9/]*:card:port-[a-zA-Z_0-9-\\.0-9]*$";
    /**
     * Same shape as the previous pattern, except that the last segment starts with lport- instead
     * of port-. No segment class admits a colon, so one FDN can match at most one of the two
     * patterns.
     */
    String FTP_PORTS_FDN_PATTERN = "^[a-zA-Z0-9]*:[a-zA-Z_0-9]*:shelf-[0-9]*:slot-[A-Z0-9/]*:card:lport-[a-zA-Z_0-9-\\.0-9]*$";
    /**
     * None of these three markers, or SIP_PREFIX below, is a prefix of another. A startsWith check
     * on one therefore never matches the others.
     */
    String SIP_PATH = "seppn";
    String SIP_TRAIL = "septn";
    String SIP_LOGICAL_LINK = "sepln";
    String SUPERVISIONSTATE = "SUPERVISIONSTATE";
    /**
     * Each path fragment starts and ends with a slash, so an identifier appended directly forms
     * the next path segment. CONSTRAINTS further down has the same form.
     */
    String EQUIPMENT_FILTERED_VIEW_URL = "/eqm/Equipment/FilteredView/";
    String EQUIPMENT_NE_URL = "/eqm/Graphical/NE/";
    String CARD_TP_INFO_URL = "/eqm/Tp/AdditionalInfo/";
    String OCS = "OCS";
    String PHOTONIC = "PHOTONIC";
    String CARD_CLUSTER = "CARDCLUSTER";
    String CHASSIS = "CHASSIS";
    String PROTECTED = "PROTECTED";
    String OT = "OT";
    String OPS = "OPS";
    String OPSA = "OPSA";
    String OPSB = "OPSB";
    String OPSFLEX = "OPSFLEX";
    String TN_OPS_CARD_PROTECTION_MODE = "TNOPSCARDPROTECTIONMODE";
    String IN_SERVICE = "IS";
    String OOS_AUMA = "OOS-AUMA";
    String LINE_AMPLIFIER = "LineAmplifier";
    String WAVELITE_OT = "WAVELITE_OT";
    String WAVELITE_PHOTONIC = "WAVELITE_PHOTONIC";
    /**
     * Equals CHASSIS followed by the suffix on the next line: "CHASSIS" + "-0-0" gives
     * "CHASSIS-0-0".
     */
    String WAVELITE_SHELFNAME = "CHASSIS-0-0";
    String WAVELITE_DEFAULT_SHELF_SLOT = "-0-0";
    String WAVELITE = "wavelite";
    String ROUTING = "routing";
    String CONSTRAINTS = "/data/otn/Connection/";
    String EXCLUDED_CARD_TYPE = "ExcludedCardType";
    String ALIEN_AND_LINE_PROTECTION_CARDS = "alienAndLineCard";
    String EXCLUDEL2CARDS = "ExcludeL2Cards";
    String ASONROUTED = "ASONRouted";
    String ASON_SUB_NTWK_PRT_TYPE = "asonsubntwkprttype";
    String ADD4_PORT_PREFIX = "PORT";
    String NOKIA_OUI_CODE = "C04121";
    String NE_MODEL = "model";
    String PSD_MODE = "PSDMODE";
    String FLEXGRID = "FLEXGRID";
    String GRANULARITY = "GRANULARITY";

    //OBJECT TYPE SPECS KEY-VALUES
    String NAME_VALUE_PAIR_SERVICE_NAME = "SERVICE_NAME";
    /**
     * Keys in this run mostly use upper case with underscores. A few, such as
     * preferred-protection-type, faultConditionDetermination and NUMBER-OF-OTU-K, use other
     * spellings. Lookups are case-sensitive, so the exact text matters.
     */
    String NAME_VALUE_PAIR_TRIBUTARY_PORT_NUMBER = "TRIBUTARY_PORT_NUMBER";
    String NAME_VALUE_PAIR_TRIBUTARY_SLOT_LIST = "TRIBUTARY_SLOT_LIST";
    String NAME_VALUE_PAIR_SERVER_CONTAINER = "MAPPING_TYPE";
    /**
     * Same text as SIGNAL_TYPE further down, so either field reads the same entry.
     */
    String NAME_VALUE_PAIR_SIGNAL_TYPE = "SIGNAL_TYPE";
    String NAME_VALUE_PAIR_MRN_TUNNEL = "MRN_TUNNEL";
    String NAME_VALUE_PAIR_PREFERRED_PROTECTION_TYPE = "preferred-protection-type";
    String NAME_VALUE_PAIR_SWITCH_CRITERIA = "faultConditionDetermination";
    String NAME_VALUE_PAIR_CSEP_NAME = "CSEP_NAME";
    String NAME_VALUE_PAIR_LABEL = "LABEL";
    String NAME_VALUE_PAIR_LINE_MODE_PROFILEID = "LINE_MODE_PROFILEID";
    /**
     * Same text as OTU_TYPE_KEY further down. The OTU_TYPE field, however, holds the different
     * text "otutype".
     */
    String NAME_VALUE_PAIR_OTU_TYPE = "OTU_TYPE";
    String NAME_VALUE_PAIR_NUMBER_OF_OTUK = "NUMBER-OF-OTU-K";
    String NAME_VALUE_PAIR_KEYED_SERVICE = "WAVE_KEY";
    String NAME_VALUE_PAIR_WAVEKEY_TYPE = "WAVE_KEY_TYPE";
    String NAME_VALUE_PAIR_L_BAND = "L_BAND";
    String NAME_VALUE_PAIR_CONSTRAINT_MODE = "CONSTRAINT_MODE";
    String NAME_VALUE_PAIR_OPEN_SNCP = "OPEN_SNCP";
    String NAME_VALUE_PAIR_AUTO_SERVER_CREATE = "AUTO_SERVER_CREATE";
    String NAME_VALUE_PAIR_ASON_ROUTED = "ASON_ROUTED";
    String NAME_VALUE_PAIR_ALLOW_ASON = "ALLOW_ASON";
    String NAME_VALUE_PAIR_ASON_TUNNEL = "ASON_TUNNEL_TYPE";
    String NAME_VALUE_PAIR_ASON_OVERLAY = "L0L1_OVERLAY";
    /**
     * TERM_TUNNEL and UNTERM_TUNNEL further down hold different text, so they cannot stand in for
     * these two values.
     */
    String ASON_TUNNEL_MRN_TERMINATED = "TERMINATED";
    String ASON_TUNNEL_MRN_UNTERMINATED = "UNTERMINATED";
    String ASON_TUNNEL_OVERLAY_TUNNEL = "OVERLAY";
    /**
     * UNKEY is upper case "UNKEY", while UNKEYED is lower case "unkeyed". They neither equal nor
     * prefix each other under case-sensitive checks.
     */
    String UNKEY = "UNKEY";
    String UNKEYED = "unkeyed";
    String WAVE_KEY_AUTO = "AUTO";
    /**
     * All five OTU type values start with "OTU_TYPE_". This value, "OTU_TYPE_OTU", is itself a
     * prefix of OTU_TYPE_OTU_TC1 and of OTU_TYPE_OTU_CN. A startsWith test on it therefore accepts
     * three values, so choosing one case needs equals.
     */
    String OTU_TYPE_VALUE = "OTU_TYPE_OTU";
    String OTU_TYPE_OTU_TC1 = "OTU_TYPE_OTU_TC1";
    String OTU_TYPE_ODUCN_VALUE = "OTU_TYPE_OTU_CN";
    String OTU_TYPE_2_ODUCN_VALUE = "OTU_TYPE_2_OTU_CN";
    String OTU_TYPE_3_ODUCN_VALUE = "OTU_TYPE_3_OTU_CN";
    String IS_PHOTONIC_NODE_PRESENT = "isPhotonicCardPresent";
    String IS_PHOTONIC_NODE_IN_SERVICE = "isPhotonicNodeInService";
    String ALIEN_WAVE_LENGTH_CARDS = "ALIEN_WAVE_LENGTH_CARDS";
    String LINE_PROTECTION_CARD = "LINE_PROTECTION_CARD";
    String WAVELITE_L0_CARDS = "WAVELITE_L0_CARDS";
    String SVAC = "SVAC";
    String MVAC = "MVAC";
    String PM_15M_ENABLE = "PM_15M_ENABLE";
    String PM_15M_MONITORING_PORTS = "PM_15M_MONITORING_PORTS";
    String PM_24H_ENABLE = "PM_24H_ENABLE";
    String PM_24H_MONITORING_PORTS = "PM_24H_MONITORING_PORTS";
    String YCABLE = "YCABLE";
    String USE_SINGLE_STEP_TEMPLATE = "USE_SINGLE_STEP_TEMPLATE";
    String NAME_VALUE_PAIR_COMPUTE_LATENCY = "COMPUTE_LATENCY";
    String NAME_VALUE_PAIR_FEC_TYPE = "FEC_TYPE";
    String NAME_VALUE_PAIR_ALARM_PROFILE = "ALARM_PROFILE";
    /**
     * Ends in a hyphen, so an appended identifier follows directly: "connservice-" + "42" gives
     * "connservice-42".
     */
    String CONNSVC_FDN_PREFIX = "connservice-";
    String ALLOCATION_COST = "Allocation Cost";
    String EXCLUDE_OTN_CARDS = "EXCLUDE_OTN_CARDS";
    String SINGLE_STEP_NOT_SUPPORTED_CARDS = "SINGLE_STEP_NOT_SUPPORTED_CARDS";
    String TAPI_TOPOLOGY_RISKCHARACTERISTIC_NAME = "SRLG";
    String NODE_EDGE_POINT_UUID = "NODE_EDGE_POINT_UUID";
    /**
     * Differs from NODEUUID further down, which holds "nodeUuid", so the two keys address
     * different entries.
     */
    String NODE_UUID = "node-uuid";
    String CONNECTIONID = "CONNECTIONID";
    String CONNECTION_ID = "CONNECTION_ID";
    String CONNECTION_TYPE = "CONNECTION_TYPE";
    String CONNECTIONRATE = "CONNECTIONRATE";
    String OTSIG_TUNNEL_CONNECTION_RATE = "101";
    String SERVICECONNECTION = "SERVICECONNECTION";
    String LAYERRATENAME = "LAYERRATENAME";
    String PATH = "path";
    String TRAIL = "trail";
    String PHYSICALLINK = "physicalLink";
    String PHN_UP_LINK_CARD = "PHNUplink";
    String PHN_CLIENT_IO_CARD = "PHNClientIO";
    /**
     * In each band the minimum is below the maximum. The whole L band range lies below the C band
     * range, because L_BAND_MAXIMUM_FREQUENCY 190850000 is less than C_BAND_MINIMUM_FREQUENCY
     * 191297500. Each value fits in an int. However, multiplying one by 1000 (191297500 × 1000)
     * exceeds Integer.MAX_VALUE 2147483647 and wraps unless the arithmetic is done in long.
     */
    Integer C_BAND_MINIMUM_FREQUENCY = 191297500;
    Integer C_BAND_MAXIMUM_FREQUENCY = 196052500;
    Integer L_BAND_MINIMUM_FREQUENCY = 186100000;
    Integer L_BAND_MAXIMUM_FREQUENCY = 190850000;
    Integer FLEX_GRID_DELTA = 6250; //in MHZ
    /**
     * FLEX_GRID_DELTA is exactly five times this value (5 × 1250 = 6250), so any position on the
     * 6250 step also lies on the 1250 step.
     */
    Integer FLEX_GRID_DELTA_1_25G = 1250; //in MHZ
    /**
     * This range contains both bands above: 186091000 is below L_BAND_MINIMUM_FREQUENCY 186100000,
     * and 203801800 is above C_BAND_MAXIMUM_FREQUENCY 196052500.
     */
    Integer MINIMUM_FREQUENCY_CWDM = 186091000;
    Integer MAXIMUM_FREQUENCY_CWDM = 203801800;
    /**
     * Every width in this run is a whole multiple of FLEX_GRID_DELTA: 37500 is 6 × 6250. Each
     * following width adds 12500 (2 × 6250), ending at 162500 = 26 × 6250.
     */
    Integer SPECTRUM_WIDTH_37_5GHZ = 37500;
    Integer SPECTRUM_WIDTH_50GHZ = 50000;
    Integer SPECTRUM_WIDTH_62_5GHZ = 62500;
    Integer SPECTRUM_WIDTH_75GHZ = 75000;
    Integer SPECTRUM_WIDTH_87_5GHZ = 87500;
    Integer SPECTRUM_WIDTH_100GHZ = 100000;
    Integer SPECTRUM_WIDTH_112_5GHZ = 112500;
    Integer SPECTRUM_WIDTH_125GHZ = 125000;
    Integer SPECTRUM_WIDTH_137_5GHZ = 137500;
    Integer SPECTRUM_WIDTH_150GHZ = 150000;
    Integer SPECTRUM_WIDTH_162_5GHZ = 162500;
    /**
     * The maximum is 80 times the minimum: 80 × 1250000 = 100000000.
     */
    Integer MINIMUM_ETH_BANDWIDTH = 1250000;    //in KBPS
    Integer MAXIMUM_ETH_BANDWIDTH = 100000000;  //in KBPS

    String IS_TAPI_NAME_SPACE_ENABLED = "is-tapi-name-space-enabled";

    String MEDIA_CHANNEL_SERVICE_INTERFACE_POINT_SPEC = "media-channel-service-interface-point-spec";

    String OTSI_SERVICE_INTERFACE_POINT_SPEC = "otsi-service-interface-point-spec";

    String MEDIA_CHANNEL_CONNECTION_END_POINT_SPEC = "media-channel-connection-end-point-spec";

    String ODU_CONNECTIVITY_SERVICE_END_POINT_SPEC = "odu-connectivity-service-end-point-spec";

    String OTSIA_CONNECTIVITY_SERVICE_END_POINT_SPEC = "otsia-connectivity-service-end-point-spec";

    String MCA_CONNECTIVITY_SERVICE_END_POINT_SPEC = "mca-connectivity-service-end-point-spec";
    /**
     * The second grid value contains a dot and letters, so it is compared as text and cannot be
     * parsed as a number.
     */
    String GRID_TYPE_VALUE_STANDARD = "standard";
    String GRID_TYPE_VALUE_1_25G = "1.25GHz";
    String NODE_EDGE_POINT_FDN = "NODE_EDGE_POINT_FDN";
    String CEPLAYERRATENAME = "CEPLAYERRATENAME";
    String EFFECTIVERATE = "EFFECTIVERATE";
    String SIPUUID = "sipuuid";
    String TPNATIVENAME = "TPNATIVENAME";
    String ADMIN_STATE = "admin_state";
    String ROOT_TOPO_UUID = "rootTopoUuid";
    String TPDIRECTION = "TPDIRECTION";
    String LIFECYCLE_STATE = "lifecycle_state";
    String NODEUUID = "nodeUuid";
    String LONGITUDE = "LONGITUDE";
    String LATITUDE = "LATITUDE";
    String SIGNAL_TYPE = "SIGNAL_TYPE";
    String ENCAPSULATION_TYPE = "ENCAPSULATION";
    String ENCAPSULATED_DSR_TYPE = "ENCAPSULATED_DSR_TYPE";
    /**
     * Two spellings exist for these rates. ODU2 holds "ODU_2" while ODU2_RATE holds "ODU2", and
     * the same split holds for ODU2E, ODU3 and ODU3E2. ODU4 has no underscore, so its value takes
     * the *_RATE form.
     */
    String ODU2 = "ODU_2";
    String ODU2E = "ODU_2E";
    String ODU3 = "ODU_3";
    String ODU3E2 = "ODU_3E2";
    String ODU4 = "ODU4";
    String ODUTC4 = "ODUTC4";
    String ODUTC1 = "ODUTC1";
    String ODU3E2_RATE = "ODU3E2";
    String ODU2_RATE = "ODU2";
    String ODU2E_RATE = "ODU2E";
    String ODU3_RATE = "ODU3";
    String ODU1 = "ODU1";
    String ODU0 = "ODU0";
    /**
     * Mixed case "ODUf", so a case-sensitive comparison against "ODUF" fails.
     */
    String ODUF = "ODUf";
    String ODU5G = "ODU5G";
    String ODUFLEX = "ODUFLEX";
    String ODUC = "ODUC";
    String LAYERPROTOCOLQUALIFIER = "LAYERPROTOCOLQUALIFIER";
    String SIP_NAME = "SIP_NAME";
    String NENAME = "NENAME";
    String TPNAME = "TPNAME";
    String SERVICE_INTERFACE_POINT_FDN = "SERVICE_INTERFACE_POINT_FDN";
    String SERVICE_INTERFACE_POINT_UUID = "SERVICE_INTERFACE_POINT_UUID";
    String LAYERPROTOCOL = "LAYERPROTOCOL";
    /**
     * Starts with a hyphen. Appending it to "abc" gives "abc-nc".
     */
    String CONNECTION_PREFIX = "-nc";
    String AVAILABLE_TAPI_NODES = "available_tapi_nodes";
    String TAPI_NODES_FDN_UUID_MAP = "tapi_nodes_fdn_uuid_map";
    String TAPI_NODES_UUID_FDN_MAP = "tapi_nodes_uuid_fdn_map";
    String EQUIPMENT_DETAILS_MAP = "equipment_details_map";
    String CARDTYPE = "CARDTYPE";
    String LAYER_PROTOCOL_IN_DB = "layer_protocol_in_db";
    String CARDFILTER = "CARDFILTER";
    String UUID = "uuid";
    /**
     * OPERATIONALSTATE further down holds the same "operational-state", so the two names are
     * interchangeable.
     */
    String OPERATIONAL_STATE = "operational-state";
    String TERMINATION_DIRECTION = "termination-direction";
    String TERMINATION_STATE = "termination-state";
    String CONNECTION_PORT_ROLE = "connection-port-role";
    String LAYER_PROTOCOL_QUALIFIER = "layer-protocol-qualifier";
    String PARENT_NODE_EDGE_POINT = "parent-node-edge-point";
    String CONNECTION_PORT_DIRECTION = "connection-port-direction";
    String ODU_CONNECTION_END_POINT_SPEC = "odu-connection-end-point-spec";
    String OTSI_CONNECTION_END_POINT_SPEC = "otsi-connection-end-point-spec";
    String SLICE_ID = "SLICE_ID";
    String NODE_TYPE = "NODE_TYPE";
    String PRODUCTNAME = "PRODUCTNAME";
    String MAX_TARGET_LATENCY = "maxTargetLatency";
    String MIN_LATENCY = "minLatency";
    String LATENCY = "LATENCY";
    /**
     * Built at compile time: "SLICE_ID" + "_CONSTRAINT" gives "SLICE_ID_CONSTRAINT".
     */
    String SLICE_ID_CONSTRAINT = SLICE_ID + "_CONSTRAINT";
    String WAVE_KEY_AUTOMATIC = "Automatic";
    String WAVE_KEY_MANUAL = "Manual";
    String LOOK_UP_SIP_CACHE = "LOOK_UP_SIP_CACHE";
    String SIP_PREFIX = "sipn";
    /**
     * The SQL LIKE wildcard that matches any run of characters. PERCENTAGE further down holds the
     * same text.
     */
    String PARTIAL_IDENTIFIER = "%";

    /**
     * Reads three columns per row in the order fdn, uuid, layerprotocolqualifier, so positional
     * access to a row must follow that order. With no WHERE clause it returns every row of the
     * table.
     */
    String GET_ALL_SIP_RECORDS = "select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER";
    /**
     * A count(*) with no grouping returns exactly one row, holding 0 when the table is empty.
     */
    String GET_SIP_RECORD_COUNT = "select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER";
    /**
     * :fdn is a named bind parameter compared with LIKE. A % in the bound value matches any run of
     * characters, and an _ matches any single character. An FDN containing an underscore can
     * therefore also count rows that differ only at that position. Binding "abc%" counts every fdn
     * starting with abc.
     */
    String GET_SIP_RECORD_COUNT_FOR_GIVEN_FDN = "select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn";
    /**
     * Uses the same filter as the count query above, with the column list of GET_ALL_SIP_RECORDS.
     * For one binding and an unchanged table, the count query gives the number of rows this one
     * returns.
     */
    String GET_SIP_RECORDS_FOR_GIVEN_PARTIAL_FDN = "select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn";

    String TAPI_SYNC_ALREADY_INPROGRESS = "T-API sync is already in-progress. Please wait for the " +
            "outstanding sync request to complete";
    String TAPI_SYNC_INPROGRESS = "T-API sync is in-progress. Please wait for the outstanding sync request to " +
            "complete";
    String BLOCK_POST_PUT_DELETE_OPER_MESSAGE = "POST, PUT and DELETE operations are not supported when sync is " +
            "in-progress. Please wait for the outstanding sync request to complete";
    String TAPI_SYNC_TRIGGERED = "T-API sync has been triggered successfully";
    String TAPI_STANDBY_DB_DOWN = "WS-RC T-API is running in HA_STATE_STANDBY mode. Please retry on the ACTIVE machine";
    String TAPI_HOT_STANDBY_DB_DOWN = "WS-RC T-API is running in HA_STATE_HOT_STANDBY mode. Please retry on the ACTIVE machine";
    String TAPI_SYNC_STATE = "tapiSyncState";
    String TAPI_SYNC_COMPLETION_RATE = "tapiSyncCompletion";
    String TAPI_SYNC_TYPE = "tapiSyncType";
    String TAPI_FULL_SYNC = "full-sync";
    String SYNC_ERROR_REASON = "syncErrorReason";
    /**
     * If this text is placed inside a String.format pattern, it must appear there as %%, because a
     * lone % starts a format specifier.
     */
    String PERCENTAGE = "%";

    //set of CEP parameters
    String TPID = "TPID";
    String DSR = "DSR";
    String PHOTONIC_MEDIA = "PHOTONIC_MEDIA";
    String OS = "OS";
    String OTSiA = "OTSiA";
    String OTSi = "OTSi";

    String BATCH_SIZE = "nrct.sip.batchSize";

    //TAPI Sync related log messages
    String TAPI_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API Objects. ";
    /**
     * Each error text in this run starts with a carriage return, a line feed and a space, so it
     * begins on a new line when appended to log output. Each ends with a period and a space, so a
     * cause can be appended directly.
     */
    String TAPI_EQUIPMENT_OBJECT_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API equipment objects. ";
    String TAPI_NODE_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API Node. ";
    String TAPI_NODE_EDGE_POINT_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API Node-Edge-Point. ";
    String TAPI_LINK_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API Link. ";
    String TAPI_DEVICE_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API device. ";
    String TAPI_ACCESS_PORT_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API access-port. ";
    String TAPI_EQUIPMENT_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API equipment. ";
    String TAPI_EQUIPMENT_HOLDER_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API contained-holder. ";
    String TAPI_SIP_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API service-interface-point. ";
    String TAPI_CONNECTIVITY_SERVICE_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API connectivity-service. ";
    String TAPI_CONNECTION_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API connection. ";
    String TAPI_CONNECTION_OTU_MC_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API  MC connection (OTSi). ";
    String TAPI_CONNECTION_OTSIG_MC_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API MC connection (OTSig). ";
    String TAPI_LOWER_CONNECTION_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API lower connection. ";
    String TAPI_CONNECTION_END_POINT_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync T-API Connection End Point. ";
    /**
     * The backslash-quote escapes are plain apostrophes in a Java string, so the text reads param
     * 'syncType'.
     */
    String TAPI_INVALID_SYNC_TYPE_ERROR_MESSAGE = "Error : Invalid value found for param \'syncType\'. Please " +
            "provide a valid parameter value";
    String TAPI_SYNC_STARTED = "T-API sync has been started";
    String TAPI_SYNC_COMPLETED = "T-API sync has been completed";
    String TAPI_SYNC_FAILED = "T-API sync has been failed";

    String FDN = "FDN";
    String DEVICE_UUID = "DEVICEUUID";
    String ACCESS_PORT_UUID = "ACCESS_PORT_UUID";
    String IDENTIFIER = "identifier";
    String PARENT_UUID = "parent_uuid";
    String EQUIPMENT_REF = "equip_ref";
    String PREV_EQUIPMENT_REF = "prev_equip_ref";
    String NE_NAME = "NE_NAME";
    String NE_ID = "NE_ID";
    String NEID = "NEID";
    String SUBNODEID = "SUBNODEID";
    String INSERTEDBY = "INSERTEDBY";
    String NE_TYPE = "NE_TYPE";
    String NETYPE = "NETYPE";
    String IP = "IP";
    String CREATION_TIME = "CREATION_TIME";
    String CREATIONTIME = "CREATIONTIME";
    String LAYERRATE = "layerrate";
    String SUBNODE_ID = "subnodeid";
    String SUBNODE_NEID = "neid";
    String SUBNODE_LAYER_NAMES = "layer";
    String SUBNODE_SHELF_SLOT = "shelfslot";

    //Keys for the OCS specific CEP attributes start here
    String SPECTRUMWIDTH = "spectrumwidth";
    String FREQUENCY = "frequency";
    String LOWERFREQUENCY = "lowerFreqInMhz";
    String UPPERFREQUENCY = "upperFreqInMhz";
    String CBandLowestFrequencyGHzOut = "CBandLowestFrequencyGHzOut";
    String CBandHighestFrequencyGHzOut = "CBandHighestFrequencyGHzOut";
    String CBandLowestFrequencyGHzIn = "CBandLowestFrequencyGHzIn";
    /**
     * Spelled with a lower-case b in both name and value, unlike the other three C band keys. Map
     * lookups are case-sensitive, so this exact text is required.
     */
    String CbandHighestFrequencyGHzIn = "CbandHighestFrequencyGHzIn";
    String LBandLowestFrequencyGHzOut = "LBandLowestFrequencyGHzOut";
    String LBandHighestFrequencyGHzOut = "LBandHighestFrequencyGHzOut";
    String LBandLowestFrequencyGHzIn = "LBandLowestFrequencyGHzIn";
    String LBandHighestFrequencyGHzIn = "LBandHighestFrequencyGHzIn";
    String FREQUENCYPARAM = "FREQUENCYPARAM";
    String VIRTUAL_OMS_NEP = "VIRTUAL_OMS_NEP";
    String VIRTUAL_OCH_NEP = "VIRTUAL_OCH_NEP";
    String PHYSICAL_NEP = "PHYSICAL_NEP";
    String EQUIPID = "equipid";
    String DISPLAYNAME = "displayname";
    String TPSLOTINFO = "tpslotinfo";
    String SLOTINFO = "SLOTINFO";
    String NNETYPE = "nnetype";
    String DOES_NODE_NEED_MIGRATION = "doesNodeNeedsMigration";

    /**
     * Each piece starts with a slash and ends with an equals sign, so joining a piece and a value
     * per level builds a path. For example, I_NE + "n1" + I_SHELF + "2" gives "/ne=n1/sh=2".
     */
    String I_NE = "/ne=";
    String I_RACK = "/r=";
    String I_SHELF = "/sh=";
    String I_SUB_SHELF = "/s_sh=";
    String I_SLOT = "/sl=";
    String I_SUB_SLOT = "/s_sl=";
    String I_PORT = "/p=";
    String INVENTORY_ID = "INVENTORY_ID";
    String SRCTPID = "SRCTPID";
    String SINKTPID = "SINKTPID";
    String SRC1_TPID = "SRC1_TPID";
    String SINK1_TPID = "SINK1_TPID";
    String ATPID = "ATPID";
    String ZTPID = "ZTPID";
    String A1TPID = "A1TPID";
    String Z1TPID = "Z1TPID";

    String MC = "MC";
    String AVAILABLECAPACITY = "availablecapacity";
    String CONNECTIONRATENAME = "connectionratename";
    String INVARIANTCONNID = "INVARIANTCONNID";
    String UUIDIDENTIFIER = "uuididentifier";
    String UUIDIDENTIFIER_IN_DB = "uuididentifier_in_db";
    String IDENTIFIER_IN_DB = "identifier_in_db";

    String ADMINISTRATIVESTATE = "administrative-state";
    /**
     * Same text as OPERATIONAL_STATE above. ADMINISTRATIVESTATE and LIFECYCLESTATE are hyphenated,
     * whereas ADMIN_STATE and LIFECYCLE_STATE use underscores, so each pair addresses different
     * keys.
     */
    String OPERATIONALSTATE = "operational-state";
    String LIFECYCLESTATE = "lifecycle-state";
    String COMMSTATE = "COMMUNICATIONSTATE";
    String DOWNLOADDISABLESTATE = "DOWNLOADDISABLESTATE";

    String BULK_INV_ATTR_PRETEXT = "bulkinventory";
    String BULK_INV_ATTR_SEPARATOR = ":";
    String BULK_INV_ATTR_PROGRESS = "progress";
    String BULK_INV_ATTR_STATUS = "status";
    String BULK_INV_ATTR_ERR_REASON = "errorreason";
    /**
     * Each status key follows the pattern pretext, separator, context name, separator, status. For
     * example, this field is "bulkinventory:context:status" and the topology one is
     * "bulkinventory:topology-context:status". The context names are written as literals, but they
     * equal CONTEXT, COMMON_CONTEXT and the other context fields further down.
     */
    String BULK_INV_ATTR_CONTEXT_STATUS = BULK_INV_ATTR_PRETEXT + BULK_INV_ATTR_SEPARATOR +
            "context" + BULK_INV_ATTR_SEPARATOR + BULK_INV_ATTR_STATUS;
    String BULK_INV_ATTR_COMMON_CONTEXT_STATUS = BULK_INV_ATTR_PRETEXT + BULK_INV_ATTR_SEPARATOR +
            "common-context" + BULK_INV_ATTR_SEPARATOR + BULK_INV_ATTR_STATUS;
    String BULK_INV_ATTR_CONNECTIVITY_CONTEXT_STATUS = BULK_INV_ATTR_PRETEXT + BULK_INV_ATTR_SEPARATOR +
            "connectivity-context" + BULK_INV_ATTR_SEPARATOR + BULK_INV_ATTR_STATUS;
    String BULK_INV_ATTR_TOPOLOGY_CONTEXT_STATUS = BULK_INV_ATTR_PRETEXT + BULK_INV_ATTR_SEPARATOR +
            "topology-context" + BULK_INV_ATTR_SEPARATOR + BULK_INV_ATTR_STATUS;
    String BULK_INV_ATTR_PHYSICAL_CONTEXT_STATUS = BULK_INV_ATTR_PRETEXT + BULK_INV_ATTR_SEPARATOR +
            "physical-context" + BULK_INV_ATTR_SEPARATOR + BULK_INV_ATTR_STATUS;
    /**
     * Includes the leading dot, so appending it to a base name gives, for example, "context.json".
     */
    String BULK_ENV_FILE_EXT = ".json";
    /**
     * Ends with "for " and a trailing space, as BULK_INV_FILE_CREATE_ERROR does, so a context name
     * appended directly reads correctly.
     */
    String BULK_INV_ALREADY_ACTIVE_ERROR = "A bulk inventory generation request is already in progress for ";
    String BULK_INV_INVALID_INPUT_ERROR = "Invalid input for context-type, please provide a valid context-type.";
    String BULK_INV_DIR_CREATE_ERROR = "Error creating required directory for bulk inventory data.";
    String BULK_INV_FILE_CREATE_ERROR = "Error creating bulk inventory data json file for ";

    String CONNECTION_UUID = "CONNECTION_UUID";
    String PARENTUUID = "PARENTUUID";
    String NEP_UUID = "NEP_UUID";
    String CONTEXT_NAME = "CONTEXT_NAME";
    String VENDOR_NAME = "VENDOR_NAME";
    String NRCT = "WSRC";
    String TAPI = "T-API";
    String SRC_NNETYPE = "SRC_NNETYPE";
    String SINK_NNETYPE = "SINK_NNETYPE";
    String SRC1_NNETYPE = "SRC1_NNETYPE";
    String SINK1_NNETYPE = "SINK1_NNETYPE";

    String NBICLIENTAPP = "NBICLIENTAPP";
    String NRCT_TAPI = "WSRC T-API";
    String CLI = "CLI";
    String ADMIN = "admin";
    String PHASE_ENCODING = "PHASE_ENCODING";
    String WAVE_SHAPE = "WAVE_SHAPE";

    String OTSI_CONN_NAME = "OTSI_CONN_NAME";
    String MCA_CONN_NAME = "MCA_CONN_NAME";
    String LATENCY_STATUS = "LATENCY_STATUS";
    /**
     * Contains a space, so it cannot be split on whitespace into one token.
     */
    String LATENCY_STATUS_NC = "NOT COMPUTED";
    String ACTUAL_LATENCY_WORK = "ACTUAL_LATENCY_WORK";
    String ACTUAL_LATENCY_PROTECTION = "ACTUAL_LATENCY_PROTECTION";
    String LATENCY_TIMESTAMP = "LATENCY_TIMESTAMP";
    /**
     * Starts with a space, so appending it to a number gives "12 microsec".
     */
    String UNIT_MICROSEC = " microsec";
    String SUBSEA = "Subsea 1.25GHZ";
    String VERSION = "VERSION";
    String ATTRIBUTEVALUE = "ATTRIBUTEVALUE";
    String NO_OF_CARRIER = "NO_OF_CARRIER";
    String CLIENT_PROTECTION_CARD = "CLIENT_PROTECTION_CARD";
    String ISSOURCETP = "ISSOURCETP";
    String NCCOMPONENTID = "NCCOMPONENTID";
    String ROUTEPROTECTIONTYPE = "ROUTEPROTECTIONTYPE";
    String WAVELITE_NE_STATIC_DETAILS_ERR = "Unable to fetch Wavelite NE static details from NFMT REST interface ";

    String DEPTH_DESC = "Depth of the response tree. Supported values: 1 \u2013 65535, unbounded";
    String FIELD_DESC = "Fields for filtering the response tree. For supported values and usage, please refer to " +
            "RFC8040";
    String CARDNAME = "CARDNAME";

    // Pluggable support
    String INTER_DOMAIN_LOCALID = "plug-id-inter-domain-local-id";
    String INTER_DOMAIN_REMOTEID = "plug-id-inter-domain-remote-id";
    String ENE = "2";

    /**
     * Lower case "otutype". OTU_TYPE_KEY two lines below holds "OTU_TYPE", the same text as
     * NAME_VALUE_PAIR_OTU_TYPE, so choose the field by its value rather than its name.
     */
    String OTU_TYPE = "otutype";
    String NOOFCARRIER = "noOfCarrier";
    String OTU_TYPE_KEY = "OTU_TYPE";
    String OTSIG_COUNT = "otsig_count";
    /**
     * Ends with a period and no trailing space, unlike the sync error texts above, so appended
     * text follows the period directly.
     */
    String TAPI_OMS_SPAN_SYNC_ERROR_MESSAGE = "\r\n ERROR: Unable to sync OMS Span.";
    /**
     * Upper case. Boolean.parseBoolean ignores case, so "TRUE" parses to true, but equals against
     * "true" does not match.
     */
    String NAME_VALUE_PAIR_FALSE = "FALSE";
    String NAME_VALUE_PAIR_TRUE = "TRUE";

    /**
     * Plain int compile-time constants, so they can serve as case labels in a switch on an int.
     * All twelve values differ, so no two labels clash.
     */
    int _CC_ASON_MRN_LOGICAL_LINK = 14;
    int _CC_ASON_MRN_TERM_LINK = 15;
    int _CC_GMRE_CONNECTION = 5;
    int _CC_ASON_PRIVATE_TUNNEL = 19;
    int _CC_MANAGED_PLANE = 1;
    int _CC_ASON_EDGE_HO_TRAIL = 18;
    int _CC_EDGE_HO_TRAIL = 17;
    int _CC_GMRE_AND_MANAGED_PLANE = 6;
    int _CC_MIXED_PLANE = 4;
    int _CC_CONTROLLED_PLANE = 2;
    int _CC_ASON_L0_L1_OVERLAY = 20;
    int _CC_ASON_IMPLICIT_SERVER = 10;

    String CC_ASON_LOGICAL_LINK = "CC_ASON_LOGICAL_LINK";
    String EQUIPTYPE = "EQUIPTYPE";
    String NRCT_LICENSE_POINT_DIVIDEND = "nrct.licensepointconsumption.licensePointDividendFactor";

    String NAME_VALUE_PAIR_LOGICAL_LINK = "LOGICAL_LINK";
    String NAME_VALUE_PAIR_PATH_ALARM_MOVEMENT_HOLD_OFF_TIME = "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME";
    String NAME_VALUE_PAIR_PATH_ALARM_MOVEMENT_MAX_ATTEMPT = "PATH_ALARM_MOVEMENT_MAX_ATTEMPT";
    String PATH_ALARM_MOVEMENT_HOLD_OFF_TIME = "PATHALARMMOVEHOLDOFFTIME";
    String PATH_ALARM_MOVEMENT_MAX_ATTEMPT = "PATHALARMMOVEMAXATTEMPTS";
    String TRANSPORTNTW = "TRANSPORTNTW";
    String WDMTRAILLAYER = "WDMTRAILLAYER";
    String WDM_TRAIL_LAYER_OCH = "2";
    String TRANSPORT_NTW_TYPE_ELECTRIC = "1";
    /**
     * Held as the text "0", so it is compared with equals against string values, or parsed before
     * any numeric test.
     */
    String PATH_ALARM_MOVE_MAX_ATTEMPTS_DISABLED = "0";
    String NAME_VALUE_PAIR_BAUD_RATE = "BAUD_RATE";
    String NAME_VALUE_PAIR_BASE_PROFILE_ID = "BASE_PROFILE_ID";
    String NAME_VALUE_PAIR_I_PROFILE_ID = "I_PROFILE_ID";
    String NAME_VALUE_PAIR_CUSTOM_PROFILEID = "CUSTOM_PROFILEID";

    String PRECONFIGURED_BACKUP_ROUTE = "PRECONFIGURED_BACKUP_ROUTE";
    String ENABLED = "ENABLED";
    String DISABLED = "DISABLED";
    String USE_NE_VALUE = "USE_NE_VALUE";
    String SNCID = "SNCID";
    String ENDTYPE = "ENDTYPE";
    String TPTYPE = "TPTYPE";
    String PTPID = "PTPID";
    String ACTIVE = "ACTIVE";
    String SPARETP = "SPARETP";
    String MAINTP = "MAINTP";
    String ACTIVECMD = "ACTIVECMD";
    String CONNID = "CONNID";
    String CMD_ENABLED_ALARM_PROFILE = "Cmd_EnableAlarmProfile";
    String CMD_DISABLE_ALARM_REPORTING = "Cmd_DisableAlarmReporting";
    String CMD_SYSTEM_DEFAULT_ALARM_REPORTING = "Cmd_SysDefaultAlarmProfile";
    String TYPE_NTW_CONN_MANUAL_ENABLE_ASAP = "NtwConnManualEnableASAP";
    String TYPE_NTW_CONN_MANUAL_DISABLE_ASAP = "NtwConnManualDisableASAP";
    String TYPE_NTW_CONN_MANUAL_SYS_DEFAULT_ASAP = "NtwConnManualSysDefaultASAP";
    String CMD_ALLOCATE = "Cmd_Allocate";
    String CMD_IMPLEMENT = "Cmd_Implement";
    String CMD_COMMISSIONINSERVICE = "Cmd_CommissionInService";
    String TYPE_NTW_CONN_ALLOCATE = "NtwConnAllocate";
    String TYPE_NTW_CONN_IMPLEMENT = "NtwConnImplement";
    String TYPE_NTW_CONN_COMMISSION = "NtwConnCommission";
    String CMD_SERVICESTATE_DISABLED = "Cmd_ServiceState_Disable";
    String CMD_SERVICESTATE_ENABLE = "Cmd_ServiceState_Enable";
    String TYPE_DISABLE_SERVICE_STATE = "DisableServiceState";
    String TYPE_ENABLE_SERVICE_STATE = "EnableServiceState";

    //MAKE OPERATION
    String CONNSNCPEXERCISE = "ConnSNCPExercise";
    String CONNSNCPLOCKOUT = "ConnSNCPLockout";
    String SYNCHRONIZE_SWITCH = "SynchronizeSwitch";
    String CONNSNCPMANUALMAIN = "ConnSNCPManualMain";
    String CONNSNCPMANUALSPARE = "ConnSNCPManualSpare";
    String CONNSNCPFORCEMAIN = "ConnSNCPForceMain";
    String CONNSNCPFORCESPARE = "ConnSNCPForceSpare";
    String CONNSNCPRELEASE = "ConnSNCPRelease";
    //FIBER POP MAKE OPERATION
    String F_POP_TRANSPSWSYNCHRO = "F_POP_TranspswSynchro";
    String F_POP_TRANSPSWMNGMANUALMAIN = "F_POP_TranspswMngManualMain";
    String F_POP_TRANSPSWMNGMANUALSPARE = "F_POP_TranspswMngManualSpare";
    String F_POP_TRANSPSWMNGFORCEDMAIN = "F_POP_TranspswMngForcedMain";
    String F_POP_TRANSPSWFORCEDSPARE = "F_POP_TranspswForcedSpare";
    String F_POP_TRANSPSWMNGRELEASE = "F_POP_TranspswMngRelease";
    //FIBER POP BREAK OPERATION
    String F_POP_SWMNG_FORCE_MAIN_AZ = "F_POP_swMngForcedMainAZ";
    /**
     * This run has ten values: five switch actions, each in an AZ and a ZA form that differ only
     * in their last two letters.
     */
    String F_POP_SWMNG_FORCE_MAIN_ZA = "F_POP_swMngForcedMainZA";
    String F_POP_SWMNG_FORCE_SPARE_AZ = "F_POP_swMngForcedSpareAZ";
    String F_POP_SWMNG_FORCE_SPARE_ZA = "F_POP_swMngForcedSpareZA";
    String F_POP_SWMNG_MANUAL_MAIN_AZ = "F_POP_swMngManualMainAZ";
    String F_POP_SWMNG_MANUAL_MAIN_ZA = "F_POP_swMngManualMainZA";
    String F_POP_SWMNG_MANUAL_SPARE_AZ = "F_POP_swMngManualSpareAZ";
    String F_POP_SWMNG_MANUAL_SPARE_ZA = "F_POP_swMngManualSpareZA";
    String F_POP_SWMNG_RELEASE_AZ = "F_POP_swMngReleaseAZ";
    String F_POP_SWMNG_RELEASE_ZA = "F_POP_swMngReleaseZA";
    //NOMINAL OPERATION SWITCH
    String F_POP_NOMINAL = "F_POP_nominal";
    String F_POP_NOMINALFORCED = "F_POP_nominalForced";
    //BREAK OPERATION
    String CMD_AUTO_REMOVEPROTECTIONLEG = "Cmd_Auto_RemoveProtectionleg";
    String CMD_AUTO_REMOVESERVICELEG = "Cmd_Auto_RemoveServiceleg";
    String CMD_MANAGED_REMOVEPROTECTIONLEG = "Cmd_Managed_RemoveProtectionleg";
    String CMD_MANAGED_REMOVESERVICELEG = "Cmd_Managed_RemoveServiceleg";
    String PROTECTION = "protection";
    String SERVICE = "service";
    String CMD_EXERCISE = "Cmd_Exercise";
    //PROTECTION ADD OPERATION
    String CMD_MANAGED_ADDPROTECTION_OPENSNCP = "Cmd_Managed_AddProtection_OpenSNCP";
    String CMD_MANAGED_ADDPROTECTION = "Cmd_Managed_AddProtection";
    String CMD_AUTO_ADDPROTECTION = "Cmd_Auto_AddProtection";
    //POP TYPE
    String SOFT = "soft";
    String HARD = "hard";
    /**
     * These four values equal the middle parts of the bulk-inventory status keys. For example,
     * BULK_INV_ATTR_PRETEXT + ":" + TOPOLOGY_CONTEXT + ":" + BULK_INV_ATTR_STATUS rebuilds
     * BULK_INV_ATTR_TOPOLOGY_CONTEXT_STATUS.
     */
    String CONNECTIVITY_CONTEXT = "connectivity-context";
    String TOPOLOGY_CONTEXT = "topology-context";
    String COMMON_CONTEXT = "common-context";
    String PHYSICAL_CONTEXT = "physical-context";
    String CONTEXT = "context";
    /**
     * JSON fragments meant to be joined into larger output. None is valid JSON alone, so the
     * writer must emit openings and closings in matching order. This one closes one object, with
     * line breaks around the brace. TOPOLOGY_CONTEXT_END_CONSTANT closes an object, then an array,
     * then another object.
     */
    String CONNECTIVITY_PHYSICAL_CONTEXT_END_CONSTANT = "\r\n  }\r\n";
    String TOPOLOGY_CONTEXT_END_CONSTANT = "} ]\r\n }\r\n";
    String COMMON_CONSTANT = "\r\n";
    String COMMA = ",";
    String CLOSING_BRACKET = "}";
    /**
     * Quoted key names. Joining one with OPENING_BRACKET_CONSTANT gives the matching start
     * fragment. For example, CONNECTION + OPENING_BRACKET_CONSTANT equals
     * CONNECTION_START_CONSTANT, and the same holds for node, device and service-interface-point.
     */
    String CONNECTION = "\"connection\"";
    String SERVICE_INTERFACE_POINT_CONSTANT = "\"service-interface-point\"";
    String NODE_CONSTANT = "\"node\"";
    String DEVICE_CONSTANT = "\"device\"";
    String OPENING_BRACKET_CONSTANT = " : [ ";
    String CONNECTIVITY_SERVICE_START_CONSTANT = "\"connectivity-service\" : [ ";
    String LINK_START_CONSTANT = "\"link\" : [ ";
    String SIP_START_CONSTANT = "\"service-interface-point\" : [ ";
    String DEVICE_START_CONSTANT = "\"device\" : [ ";
    String NODE_START_CONSTANT = "\"node\" : [ ";
    String CONNECTION_START_CONSTANT = "\"connection\" : [ ";
    String OPENING_CURLY_BRACKET = "{";
    /**
     * Ends with a colon and a space, so the value is appended directly and must carry its own
     * quotes when it is a JSON string.
     */
    String NAME_CONSTANT = "\"name\" : ";
    String UUID_CONSTANT = "\"uuid\" : ";
    String NW_TOPO_SERVICE = "\"nw-topology-service\" :";
    /**
     * Opens an array and its first object. The "} ]" inside TOPOLOGY_CONTEXT_END_CONSTANT closes
     * that object and array in reverse order.
     */
    String TOPO_CONSTANT = "\"topology\" : [ {";
    String LAYER_PROTOCOL_CONSTANT = "\"layer-protocol-name\" : ";
    String TOPOLOGY_CONTEXT_CONSTANT_WO_BRACKET = "\"topology-context\" :";
    String CONNECTIONPARAMETERNAME = "CONNECTIONPARAMETERNAME";
    String CONNECTIONPARAMETERVALUE = "CONNECTIONPARAMETERVALUE";

    String DISPLAYPROTECTIONTYPE = "displayProtectionType";
    String INVOLVES_REGEN = "involvesRegen";
    String PSD_OTNNID1GBEOR10GBECLIENTOTU2ODUFLEXNETWORKMODE = "otnNid1GbEor10GbEClientOtu2OduFlexNetworkMode";
    String TERM_TUNNEL = "TERM_TUNNEL";
    String UNTERM_TUNNEL = "UNTERM_TUNNEL";

    String SSTATE_COMPLETED = "SSTATE_COMPLETED";
    String CST_PLANNED = "CST_PLANNED";
    String CST_IMPLEMENTATION = "CST_IMPLEMENTATION";
    String TAPI_CONTEXT_COMPLETED = "COMPLETED";
    /**
     * This text ends with a colon and the next field starts with a space. Joining the first, an
     * API name and the second gives "TAPI context retrieval for API :nodes is completed.", with no
     * space after the colon.
     */
    String TAPI_CONTEXT_RETRIEVAL_1 = "TAPI context retrieval for API :";
    String TAPI_CONTEXT_RETRIEVAL_2 = " is completed.";
    String TPPORTROLE = "TPPORTROLE";
    String BIDIRECTIONAL = "Bidirectional";
    String UNIDIRECTIONAL = "Unidirectional";
    String SWITCH_MODE = "SwitchMode";
    String NETWORK_SWITCH_MODE = "networkSwitchMode";
    String GBPS = "GBPS";
    String MBPS = "MBPS";
    String SNCP = "SNCP";
    String CHECK_CLIENT_TRUSTED = "CheckClientTrusted";
    String CHECK_SERVER_TRUSTED = "CheckServerTrusted";

    String DISPLAY_PROT_TYPE_OLP = "DPT_OLP";
    String DISPLAY_PROT_TYPE_OMSP = "DPT_OMSP";

    /**
     * OUT_INT, ENE and WDM_TRAIL_LAYER_OCH all hold "2". BIDIRECTIONAL_INT holds "1", the same as
     * TRANSPORT_NTW_TYPE_ELECTRIC. An equals test on the value alone cannot tell which field was
     * meant.
     */
    String OUT_INT = "2";
    String BIDIRECTIONAL_INT = "1";
    String IN_INT = "3";
    String OUT = "OUT";
    String IN = "IN";
    String OTSIGTU = "OTSIGTU";
    String X = "X";
    String OTC_APP = "OTC_APP";
    String OTC_TUNE_PWR = "OTC_TUNE_PWR";
    String SET = "set";
    String PAYLOAD = "payload";
    String CONNECTIONPARAMETERSCACHE = "connectionParametersCache";
    String FINDSIP = "findsip";

    String WAVEANDPHASEENCODINGAPPLICABLE = "waveAndphaseEncodingApplicable";
    String ENDPOINTSONLY = "EndpointsOnly";
    String PROFILE_ID = "ProfileId";

    String TAPI_VERSION = "tapiVersion";
    String TAPI_213 = "Tapi213";
    String TAPI_25 = "Tapi25";
    String TAPI_251 = "Tapi251";
    String SRC_TP1 = "srctp1";
    String SINK_TP1 = "sinktp1";
    String SRC_NE1 = "srcne1";
    String SINK_NE1 = "sinkne1";
    String CTP_SRC1 = "ctpsrc1";
    String CTP_SINK1 = "ctpsink1";
    String INUSE_CONNECTION_ID = "inuseconnectionid";
    String SRC_TP2 = "srctp2";
    String SINK_TP2 = "sinktp2";
    String CTP_SRC2 = "ctpsrc2";
    String CTP_SINK2 = "ctpsink2";
    String TP_IDS = "tpids";
    String CTP_IDS = "ctpids";
    String IS_MC_OCH_CEP_AVC = "IS_MC_OCH_CEP_AVC";
    String SRC_NE_ID = "srcneid";
    String SINK_NE_ID = "sinkneid";

    String MAIN = "main";
    String SPARE = "spare";
    /**
     * Contains both "main" and "spare" as substrings. A contains test for either also matches this
     * value, so only equals separates the three.
     */
    String MAIN_AND_SPARE = "main&spare";

    String IS_CLIENT_CONFIGURABLE_ENABLED = "is-client-configurable-enabled";
    String IS_LOWER_CONNECTION_RETRIEVAL_ENABLED = "is-lower-connection-retrieval-enabled";

    String UNKNOWN = "unknown";
    String GBE = "GbE";
    String NA = "N/A";
    String OSFP_DD = "QSFP-DD";

    String CTP = "CTP";
    /**
     * Each of the four endpoints has three keys, in the same order: TPID, then a numbered CEP_FDN,
     * then PTPID. The CEP_FDN numbers run 1 to 4 across SRCTP1, SINKTP1, SRCTP2 and SINKTP2.
     */
    String SRCTP1_TPID = "SRCTP1_TPID";
    String CEP_FDN1 = "CEP_FDN1";
    String SRCTP1_PTPID = "SRCTP1_PTPID";
    String SINKTP1_TPID = "SINKTP1_TPID";
    String CEP_FDN2 = "CEP_FDN2";
    String SINKTP1_PTPID = "SINKTP1_PTPID";
    String SRCTP2_TPID = "SRCTP2_TPID";
    String CEP_FDN3 = "CEP_FDN3";
    String SRCTP2_PTPID = "SRCTP2_PTPID";
    String SINKTP2_TPID = "SINKTP2_TPID";
    String CEP_FDN4 = "CEP_FDN4";
    String SINKTP2_PTPID = "SINKTP2_PTPID";
    String TAPI_PARAMETER_SYNC = "firstTimeUpdateCEP";

    String PARENT_NODE_EDGE_POINTS = "parent-node-edge-points";
    String PARENTUUIDS = "parentuuids";
    String TOPOUUID = "topoUuid";
    String NEPUUID = "nepUuid";
    String CONNUUID = "connUuid";
    String OCH = "OCH";
    /**
     * A boxed Integer above the -128 to 127 range that Integer.valueOf caches. Compare it with
     * equals or after unboxing, not with == against another Integer.
     */
    Integer DSR_RATE = 200;

    String UUID_PARENT = "uuid_parent";
    String CARDCATEGORY = "CARDCATEGORY";
    String PHOTONIC_CARD = "PHOTONIC_CARD";
    String TAPI_REF = "tapi-ref";
    String TAPIREF = "tapi_ref";

    String TP_TASK = "tpTask";
    String TP_LAYERRATE_TASK = "tpLayerRateTask";
    String ASON_CONNECTION_TASK = "asonConnectionIdsTask";
    String LINE_MODE_PROFILE_TASK = "lineModeProfileDataTask";
    String MPCONNECTION_DATA_TASK = "mpConnectionDataTask";
    String CEP_TASK = "cepTask";
    /**
     * Contains one %d, so String.format must receive an integer argument. With no argument, it
     * throws MissingFormatArgumentException.
     */
    String NETWORK_SIZE_ERROR_MSG = "Physical ports in the network exceeds the high water mark %d. " +
            "bulk-inventory API must be used to get the context.";

    String UNCOMMISSION_CONNECTION_DATA_TASK = "uncommissionedConnectionDataTask";

    String ASON_ROUTED_TASK = "asonRoutedTask";

    String CONNECTION_QUERY = "CONNECTION_QUERY";
    String CONNECTIVITY_QUERY = "CONNECTIVITY_QUERY";

    String SIP_UUID_LIST = "SIP_UUID_LIST";
    String CONNECTION_UUID_LIST = "CONNECTION_UUID_LIST";
    String CONNECTIVITY_UUID_LIST = "CONNECTIVITY_UUID_LIST";
    String LINK_UUID_LIST = "LINK_UUID_LIST";
    String NODE_UUID_LIST = "NODE_UUID_LIST";
    String DEVICE_UUID_LIST = "DEVICE_UUID_LIST";


    /**
     * Every value in this run except the SIP one ends in _MAP, while the list keys above end in
     * _LIST. List and queue keys for one object type therefore never collide: CONNECTION_UUID_LIST
     * is "CONNECTION_UUID_LIST", and CONNECTION_UUID_QUEUE is "CONNECTION_UUID_MAP".
     */
    String SIP_UUID_QUEUE = "SIP_UUID_QUEUE";
    String CONNECTION_UUID_QUEUE = "CONNECTION_UUID_MAP";
    String CONNECTIVITY_UUID_QUEUE = "CONNECTIVITY_UUID_MAP";
    String LINK_UUID_QUEUE = "LINK_UUID_MAP";
    String NODE_UUID_QUEUE = "NODE_UUID_MAP";
    String DEVICE_UUID_QUEUE = "DEVICE_UUID_MAP";
    /**
     * Ends with an underscore, so "temp_" + "node" gives "temp_node".
     */
    String TEMP = "temp_";

    String OPENING_SQUARE_BRACKET = "[";
    String END_POINTS_QUERY = "END_POINT_QUERY";
    String PTPNATIVENAME = "PTPNATIVENAME";
    String LOWER_CONNECTION_AVC = "lower-connection-avc";
    String LOWER_CONNECTION = "lower-connection";
    String CLOG_PM_MODIFY_IN_PROGRESS_MESSAGE = "PM Modification request has been submitted";
    /**
     * Starts with a space and ends with a colon that has no space after it. "conn1" + this text +
     * "n2" gives "conn1 connection name being changed to new name:n2".
     */
    String CLOG_NAME_MODIFY_IN_PROGRESS_MESSAGE = " connection name being changed to new name:";
    String CLOG_RESTORATION_TYPE_MODIFY_IN_PROGRESS = "Restoration mode being applied on connection";
    String CLOG_REVERSION_MODE_MODIFY_IN_PROGRESS = "Reversion mode being applied on connection";
    String CLOG_PATH_ALARM_MOVE_MAX_MODIFY_IN_PROGRESS = "Path alarm move max attempt being set for connection";
    String CLOG_PATH_ALARM_MOVE_HOLD_MODIFY_IN_PROGRESS = "Path alarm move hold off time being set for connection";
    String CLOG_CONFIGURE_BACKUP_ROUTE_IN_PROGRESS = "configureBackupRoute request submitted for connection";
    String CLOG_CLEAR_BACKUP_ROUTE_IN_PROGRESS = "clearBackupRoute request submitted for connection";
    String CLOG_REQUEST_COMPLETED = "Request processing completed";

    /**
     * Like the other modify texts below, this ends with a colon and no space, so an appended value
     * follows the colon directly.
     */
    String CLOG_LATENCY_MODIFY_IN_PROGRESS_MESSAGE = "Latency modify request submitted for connection:";
    String CLOG_ALARM_MODIFY_IN_PROGRESS_MESSAGE = "Alarm profile being modified to:";
    String CLOG_LIFECYCLE_STATE_MODIFY_IN_PROGRESS_MESSAGE = "Lifecycle State of the connection being moved to:";
    String CLOG_ADMIN_STATE_MODIFY_IN_PROGRESS_MESSAGE = "Admin state of connection being moved to:";
    String CLOG_PROTECTION_SWITCH_DIRECTION_MODIFY_IN_PROGRESS_MESSAGE = "Connection protection switch direction " +
            "being modified to:";
    String CLOG_PROTECTION_SWITCH_MODIFY_IN_PROGRESS_MESSAGE = "Connection protection modification being done:";
    String CLOG_PROTECTION_RESTORATION_MODIFY_IN_PROGRESS_MESSAGE = "Connection restoration modification being done:";

    String CONNECTIONINCLUSION = "ConnectionInclusion";
    String SERVERCONNID = "serverconnid";
    String PROTECTIONTYPE = "PROTECTIONTYPE";
    /**
     * Numeric codes held as text. Parse them before any numeric comparison, because as strings
     * "11" sorts before "9".
     */
    String OCHP_SERVER_PROTECTED = "9";
    String SNC_N_SERVER_PROTECTED = "11";
    String SNC_I_SERVER_PROTECTED = "12";
    String SNC_NC_SERVER_PROTECTED = "13";
    String SNCP_SERVER_PROTECTED = "14";
    String OTU4X2 = "OTU4x2";

    String ALARM_TYPE_EALARMS = "EALARMS";
    String ALARM_TYPE_CORR_ALARMS = "CORR_ALARM";
    String TAPIREFATTR = "tapiRef";
    String ALARMID = "alarmid";

    /**
     * Upper-case forms that differ from the lower-case keys DEVICE and EQUIPMENT above, for
     * example "DEVICE" versus "device", so case-sensitive lookups treat them as separate keys.
     */
    String CONNECTION_END_POINT_CONST = "CONNECTION_END_POINT";
    String DEVICE_CONST = "DEVICE";
    String EQUIPMENT_CONST = "EQUIPMENT";
    String CONNECTION_CONST = "CONNECTION";

    String CONNECTIVITY_CONTEXT_RESULTEXECUTOR = "Connectivity-Context-ResultExecutor";
    String CONNECTIVITY_CONTEXT_QUERYEXECUTOR = "Connectivity-Context-QueryExecutor";
}
