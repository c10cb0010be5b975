package com.nokia.nrct.tapi.common.uuid.utils;

/**
 * Parses a REST 'fields' filter into a bitmask of requested TAPI components for one context type,
 * and records which sub contexts were asked for with only 'uuid'. Cache keys are derived from that
 * mask.
 */
public class TapiRestFields {
	//TAPI components
	private static final int TAPI_COMPONENTS_ALL     = 0x3FFFFFFF;

	//Info: Each 'tapi context' has to be specified with unique id ranges. General formula for current design : 
	// 				TAPI_<Context>_ALL = (TAPI_<Context>_CONTEXT | TAPI_<Context>_* | TAPI_<Context>_*)
	//If there isn't a 'sub-context' for some 'nested context', then there doesn't have to be the corresponding '*_ALL' id.
	//Example version for current design:
	//				TAPI_TOPO_TOPOLOGY_ALL = (TAPI_TOPO_TOPOLOGY | TAPI_TOPO_NODE | TAPI_TOPO_LINK)

	//'TAPI common' components
	private static final int TAPI_COMMON_CONTEXT       = 0x00000001;

	//'TAPI topology' components
	private static final int TAPI_TOPO_CONTEXT         = 0x00000002;
	//--
	private static final int TAPI_TOPO_NW_SVC          = 0x00000004;
	private static final int TAPI_TOPO_TOPOLOGY        = 0x00000008;
	//--
	private static final int TAPI_TOPO_NODE            = 0x00000010;
	private static final int TAPI_TOPO_LINK            = 0x00000020;
	//--
	private static final int TAPI_TOPO_CONTEXT_ALL     = (TAPI_TOPO_CONTEXT | TAPI_TOPO_NW_SVC | TAPI_TOPO_TOPOLOGY | 
			TAPI_TOPO_NODE | TAPI_TOPO_LINK);

	/**
	 * Equals 0x38. A topology request without a sub context gets all three bits.
	 */
	private static final int TAPI_TOPO_TOPOLOGY_ALL    = (TAPI_TOPO_TOPOLOGY | TAPI_TOPO_NODE | TAPI_TOPO_LINK);

	//'TAPI connectivity' components
	private static final int TAPI_CONN_CONTEXT         = 0x00000100;
	//--
	private static final int TAPI_CONN_SERVICE         = 0x00000200;
	private static final int TAPI_CONN_CONNECTION      = 0x00000400;
	//--
	private static final int TAPI_SVC_INF_POINT        = 0x00001000; 
	/**
	 * TAPI_SVC_INF_POINT and TAPI_NAME are set only by the common-context parse.
	 */
	private static final int TAPI_NAME                 = 0x00004000; 

	//--
	private static final int TAPI_CONN_CONTEXT_ALL     = (TAPI_CONN_CONTEXT | TAPI_CONN_SERVICE | TAPI_CONN_CONNECTION);

	//'TAPI equip' components
	private static final int TAPI_EQUIP_CONTEXT        = 0x00010000;
	//--
	private static final int TAPI_EQUIP_DEVICE         = 0x00020000;
	/**
	 * Not included in TAPI_EQUIP_CONTEXT_ALL or TAPI_COMMON_CONTEXT_ALL.
	 */
	private static final int TAPI_EQUIP_PHYSPAN        = 0x00040000;
	
	//--
	private static final int TAPI_EQUIP_CONTEXT_ALL    = (TAPI_EQUIP_CONTEXT | 
			TAPI_EQUIP_DEVICE);	

	//'TAPI common' all components
	private static final int TAPI_COMMON_CONTEXT_ALL   = (TAPI_COMMON_CONTEXT | 
			TAPI_TOPO_CONTEXT_ALL | TAPI_CONN_CONTEXT_ALL | TAPI_SVC_INF_POINT | TAPI_NAME | TAPI_EQUIP_CONTEXT_ALL);	

	/**
	 * Raw fields value. Null means no filter and requests everything; empty or blank requests only
	 * the context bit.
	 */
	private String fields;
	/**
	 * Bitmask of the TAPI_* constants. It starts at zero and is set once by init.
	 */
	private int components;
	/**
	 * Selects both the parse routine in init and the key rule in generateCacheKey.
	 */
	public enum TapiContextEnumType{
	TAPI_CONTEXT_COMMON,
	TAPI_CONTEXT_TOPO,
	TAPI_CONTEXT_TOPO_TOPOLOGY,
	TAPI_CONTEXT_CONN,
	TAPI_CONTEXT_EQUIP,
	TAPI_CONTEXT_DEFAULT
	}; 
	
	/**
	 * Built with null fields in the default context, so all bits are set. Every query method
	 * returns true, and generateCacheKey returns null for every context type.
	 */
	public static TapiRestFields tapiFieldsDefault =  new TapiRestFields(null,TapiContextEnumType.TAPI_CONTEXT_DEFAULT);
	
	//Field structs
	//'connectivity-service' subcontext in 'connectivity-context' is to be used with attribute 'uuid', e.g. "requested-capacity(),uuid,tapi-common:capacity-value"
	private boolean is_TAPI_CONTEXT_WITH_CS_UUIDFIELD = false;
	//'connection' subcontext in 'connectivity context' is to be used with attribute 'uuid', e.g. "requested-capacity(),uuid,tapi-common:capacity-value"
	private boolean is_TAPI_CONTEXT_WITH_CONN_UUIDFIELD = false;
	//'node' subcontext in 'topology' context is to be used with attribute 'uuid', e.g. "uuid, name(value-name)"
	private boolean is_TAPI_CONTEXT_WITH_NODE_UUIDFIELD = false;
	//'owned-node-edge-point' subcontext in 'node' subcontext of 'topology' context is to be used with attribute 'uuid', e.g. "uuid,lifecycle-state,name(value-name)"
	private boolean is_TAPI_CONTEXT_WITH_ONEP_UUIDFIELD = false;
	//'link' subcontext in 'topology' context is to be used with attribute 'uuid', e.g. "uuid, name(value-name)"
	private boolean is_TAPI_CONTEXT_WITH_LINK_UUIDFIELD = false;
	//'device' subcontext in 'physical-context' context is to be used with attribute 'uuid', e.g. "uuid,name(value-name)"
	private boolean is_TAPI_CONTEXT_WITH_DEVICE_UUIDFIELD = false;
	//'equipment' under 'device' subcontext in 'physical-context' context is to be used with attribute 'uuid', e.g. "uuid,name(value-name)"
	private boolean is_TAPI_CONTEXT_WITH_EQUIP_UUIDFIELD = false;
	//'access-port' under 'device' subcontext in 'physical-context' context is to be used with attribute 'uuid', e.g. "uuid,name(value-name)"
	private boolean is_TAPI_CONTEXT_WITH_AccessPort_UUIDFIELD = false;
	//'contained-holder' under '*' subcontext in 'physical-context' context is to be used with attribute 'uuid', e.g. "uuid,name(value-name)"
	private boolean is_TAPI_CONTEXT_WITH_ContainedHolder_UUIDFIELD = false;
	
	/**
	 * aInContextEnum must not be null, or the switch in init throws NullPointerException. The
	 * boolean from init is dropped, and every routine returns true.
	 */
	public TapiRestFields( String fields , TapiContextEnumType aInContextEnum ) {
		this.fields = fields;
		this.components = 0x00000000;
		init(aInContextEnum);
	}
	
	private boolean init( TapiContextEnumType aInContextEnum ) {
		
		boolean lResultCode = true;
		
		switch ( aInContextEnum ) {
		case TAPI_CONTEXT_TOPO:
			//Go through simple 'tapi topo context' parsing.
			lResultCode = processTapiTopoContext();
			break;
		case TAPI_CONTEXT_TOPO_TOPOLOGY:
			//Go through simple 'tapi topo topology' parsing.
			lResultCode = processTapiTopoTopology();
			break;
		case TAPI_CONTEXT_CONN:
			//Go through simple 'tapi connectivity context' parsing.
			lResultCode = processTapiConnContext();
			break;
		case TAPI_CONTEXT_COMMON:
			lResultCode = processTapiCommonContext();
			break;
		case TAPI_CONTEXT_EQUIP:
			//Go through simple 'tapi physical context' parsing.
			lResultCode = processTapiEquipContext();
			break;
		default:
			// TAPI_COMPONENTS_ALL covers bits 0 to 29, so every defined component bit is set.
			this.components = TAPI_COMPONENTS_ALL;
			break;
		}
		
		return lResultCode;
	}
	
	/**
	 * Sets components from fields for a topo-context request and flags node, owned-node-edge-point
	 * and link when they are asked for with only uuid. Always returns true.
	 */
	private boolean processTapiTopoContext() {
		//Parse 'fields' for each tapi topo component.
		//Formulate a corresponding 'tapi topo context filter'.
		//One [Tapi-context-] containment node consists 'tapi-topology:nw-topology-service', 'tapi-topology:topology'
		this.components = TAPI_TOPO_CONTEXT;

		// Null fields means no filter was given, so every topo component is requested. Blank
		// fields, checked next, request nothing beyond the context bit.
		if (null == this.fields) {
			this.components = (this.components | TAPI_TOPO_CONTEXT_ALL);
			return true;
		}
		
		if (isNoMatch()) { //basic filtering (empty or blank, e.g. "&fields=" in URI)
			return true;
		}
		
		NestedContext lNestedContext = new NestedContext(this.fields);
		
		lNestedContext.searchForTopLevelNestedContext("nw-topology-service");
		if (lNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_TOPO_NW_SVC);
		}
		
		lNestedContext.searchForTopLevelNestedContext("topology");
		if (lNestedContext.isContextFound()) {
			String normalizedOriginalField = lNestedContext.getFields().trim();
			// isSingleField holds only when the found context's string equals the whole trimmed
			// fields value. Every uuid-only flag below depends on it, so any other top-level field
			// leaves them false.
			boolean isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);

			// Requesting topology also marks nw-topology-service as requested.
			this.components = (this.components | TAPI_TOPO_TOPOLOGY | TAPI_TOPO_NW_SVC);
			
			String lSubContextString = lNestedContext.getSubContextString();
			
			// A bare 'topology' means topology, node and link are all requested.
			if (lSubContextString == null) {
				this.components = (this.components | TAPI_TOPO_TOPOLOGY_ALL);
				return true;
			}
			
			// A blank sub context keeps only the topology bit, without node or link.
			if (isNoMatch(lSubContextString)) { //basic filtering (empty or blank sub context)
				return true;
			}
			
			// lNestedContext now points into the topology sub context, so the later 'link' search
			// matches only inside topology(...), not at top level.
			lNestedContext = new NestedContext(lSubContextString);
			lNestedContext.searchForTopLevelNestedContext("node");
			if (lNestedContext.isContextFound()) {
				this.components = (this.components | TAPI_TOPO_NODE);
				// The flag needs the node sub context to be exactly "uuid", with no spaces or
				// other attributes.
				if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && isSingleField)
					is_TAPI_CONTEXT_WITH_NODE_UUIDFIELD = true;
				
				if (lNestedContext.getSubContextString() != null) {
					// A separate instance keeps lNestedContext intact for the 'link' search below.
					// This only sets a flag and adds no component bit.
					NestedContext lNestedContext1 = new NestedContext(lNestedContext.getSubContextString());
					lNestedContext1.searchForTopLevelNestedContext("owned-node-edge-point");
					if (lNestedContext1.isContextFound()) {
						if (lNestedContext1.getSubContextString() != null && lNestedContext1.getSubContextString().equals("uuid") && isSingleField)
							is_TAPI_CONTEXT_WITH_ONEP_UUIDFIELD = true;
					}
				}
				
			}
			lNestedContext.searchForTopLevelNestedContext("link");
			if (lNestedContext.isContextFound()) {
				this.components = (this.components | TAPI_TOPO_LINK);
				if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && isSingleField)
					is_TAPI_CONTEXT_WITH_LINK_UUIDFIELD = true;
			}
		}
		
		return true;
	}
	
	/**
	 * The query methods below check the parent bit first, so a child bit alone never counts.
	 */
	public boolean isTapiTopoContext() {
		return ( (this.components & TAPI_TOPO_CONTEXT) == TAPI_TOPO_CONTEXT );
	}
	public boolean queryTapiTopoTopology() {
		if ( false == isTapiTopoContext() ) return false;
		return ( (this.components & TAPI_TOPO_TOPOLOGY) == TAPI_TOPO_TOPOLOGY );
	}
	
	public boolean queryTapiTopoTopologyNodes() {
		if ( false == queryTapiTopoTopology() ) return false;
		return ( (this.components & TAPI_TOPO_NODE) == TAPI_TOPO_NODE );
	}
	public boolean queryTapiTopoTopologyLinks() {
		if ( false == queryTapiTopoTopology() ) return false;
		return ( (this.components & TAPI_TOPO_LINK) == TAPI_TOPO_LINK );
	}
	
	private boolean isTapiTopoContextAll() {
		return ( (this.components & TAPI_TOPO_CONTEXT_ALL) == TAPI_TOPO_CONTEXT_ALL );
	}
	
	/**
	 * True when this is not a topo request, or when only TAPI_TOPO_CONTEXT is set, as after blank
	 * fields.
	 */
	public boolean noTapiTopoContextComponents() {
		if ( false == isTapiTopoContext() ) return true;
		return ( (this.components & TAPI_TOPO_CONTEXT_ALL) == TAPI_TOPO_CONTEXT );
	}
	
	/**
	 * Null means either this is not a topo request or every topo bit is set. Otherwise the key is
	 * the decimal topo mask: with topology and node found it is 0x2|0x4|0x8|0x10 = 30, so "30",
	 * and blank fields give "2".
	 */
	private String generateCacheKeyForTopoContext() {
		if ( false == isTapiTopoContext() ) return null;
		if ( isTapiTopoContextAll() ) return null;
		return String.valueOf( (this.components & TAPI_TOPO_CONTEXT_ALL) );
	}
	
	
	/**
	 * Handles a request on the topology itself, so node and link are top level in fields and the
	 * topology bit is always set.
	 */
	private boolean processTapiTopoTopology() {
		//Parse 'fields' for each tapi topo component.
		//Formulate a corresponding 'tapi topo context filter'.
		this.components = (TAPI_TOPO_CONTEXT | TAPI_TOPO_TOPOLOGY);
		
		if (null == this.fields) {
			this.components = (this.components | TAPI_TOPO_TOPOLOGY_ALL);
			return true;
		}
		
		if (isNoMatch()) { //basic filtering (empty or blank, e.g. "&fields=" in URI)
			return true;
		}
		
		NestedContext lNestedContext = new NestedContext(this.fields);
		lNestedContext.searchForTopLevelNestedContext("node");
		if (lNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_TOPO_NODE);
			// Node and link each compute their own isSingleField, so their uuid flags are judged
			// separately.
			String normalizedOriginalField = lNestedContext.getFields().trim();
			boolean isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);
			if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && isSingleField)
				is_TAPI_CONTEXT_WITH_NODE_UUIDFIELD = true;
			
			// To handle request like:  fields=node(uuid,name(value-name),owned-node-edge-point(uuid))
			if (lNestedContext.getSubContextString() != null) {
				NestedContext lNestedContext1 = new NestedContext(lNestedContext.getSubContextString());
				lNestedContext1.searchForTopLevelNestedContext("owned-node-edge-point");
				if (lNestedContext1.isContextFound()) {
					if (lNestedContext1.getSubContextString() != null && lNestedContext1.getSubContextString().equals("uuid") && isSingleField)
						is_TAPI_CONTEXT_WITH_ONEP_UUIDFIELD = true;
				}
			}
		}
		lNestedContext.searchForTopLevelNestedContext("link");
		if (lNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_TOPO_LINK);
			String normalizedOriginalField = lNestedContext.getFields().trim();
			boolean isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);
			if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && isSingleField)
				is_TAPI_CONTEXT_WITH_LINK_UUIDFIELD = true;
		}
		
		return true;
	}
	
	public boolean isTapiTopoTopology() {
		return ( (this.components & TAPI_TOPO_TOPOLOGY) == TAPI_TOPO_TOPOLOGY );
	}
	private boolean isTapiTopoTopologyAll() {
		return ( (this.components & TAPI_TOPO_TOPOLOGY_ALL) == TAPI_TOPO_TOPOLOGY_ALL );
	}
	/**
	 * The context bit is masked out of this key. Fields "node" give 0x1A, masked with 0x38 to
	 * 0x18, so "24"; blank fields give "8"; null fields reach 0x38 and return null.
	 */
	private String generateCacheKeyForTopoTopology() {
		if ( false == isTapiTopoTopology() ) return null;
		if ( isTapiTopoTopologyAll() ) return null;
		return String.valueOf( (this.components & TAPI_TOPO_TOPOLOGY_ALL) );
	}
	
	/**
	 * Same rule as the topo routines: a uuid flag is set only when the sub context is exactly
	 * "uuid" and the found context is the whole trimmed fields value.
	 */
	private boolean processTapiConnContext() {
		//Parse 'fields' for each tapi connectivity component.
		//Formulate a corresponding 'tapi connectivtiy context filter'.
		this.components = TAPI_CONN_CONTEXT;
		//'connectivity-context' is the top-level rest api object of TAPI connectivity.
		//Within 'tapi connectivity', there are 2 objects:
		//'connectivity-service' and 'connection'.
		if (null == this.fields) {
			this.components = (this.components | TAPI_CONN_CONTEXT_ALL);
			return true;
		}
		
		if (isNoMatch()) { //basic filtering (empty or blank, e.g. "&fields=" in URI)
			return true;
		}

		NestedContext lNestedContext = new NestedContext(this.fields);
		lNestedContext.searchForTopLevelNestedContext("connectivity-service");
		if (lNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_CONN_SERVICE);
			if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && lNestedContext.getFields().trim().equals(lNestedContext.getNestedContextString()))
				is_TAPI_CONTEXT_WITH_CS_UUIDFIELD = true;
		}

		lNestedContext.searchForTopLevelNestedContext("connection");
		if (lNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_CONN_CONNECTION);
			
			if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && lNestedContext.getFields().trim().equals(lNestedContext.getNestedContextString()))
				is_TAPI_CONTEXT_WITH_CONN_UUIDFIELD = true;
		}
		
		return true;
	}
	
	public boolean isTapiConnContext() {
		return ( (this.components & TAPI_CONN_CONTEXT) == TAPI_CONN_CONTEXT );
	}
	public boolean queryTapiConnServices() {
		if ( false == isTapiConnContext() ) return false;
		return ( (this.components & TAPI_CONN_SERVICE) == TAPI_CONN_SERVICE );
	}
	public boolean queryTapiConnConnections() {
		if ( false == isTapiConnContext() ) return false;
		return ( (this.components & TAPI_CONN_CONNECTION) == TAPI_CONN_CONNECTION );
	}
	
	public boolean noTapiConnContextComponents() {
		if ( false == isTapiConnContext() ) return true;
		return ( (this.components & TAPI_CONN_CONTEXT_ALL) == TAPI_CONN_CONTEXT );
	}
	
	private boolean isTapiConnContextAll() {
		return ( (this.components & TAPI_CONN_CONTEXT_ALL) == TAPI_CONN_CONTEXT_ALL );
	}
	/**
	 * Example: "connection" alone gives 0x100|0x400 = 1280, so "1280"; blank fields give "256";
	 * the full 0x700 gives null.
	 */
	private String generateCacheKeyForConnContext() {
		if ( false == isTapiConnContext() ) return null;
		if ( isTapiConnContextAll() ) return null;
		return String.valueOf( (this.components & TAPI_CONN_CONTEXT_ALL) );
	}
	
	/**
	 * Only sets component bits; no uuid-only flag is set here. Unlike processTapiTopoContext, a
	 * bare 'topology' or 'connectivity-context' adds no child bits.
	 */
	private boolean processTapiCommonContext() {
		//Parse 'fields' for each tapi common component.
		//Formulate a corresponding 'tapi common context filter'.
		this.components = TAPI_COMMON_CONTEXT;
		
		if (null == this.fields) {
			this.components = (this.components | TAPI_COMMON_CONTEXT_ALL);
			return true;
		}
		
		if (isNoMatch()) { //basic filtering (empty or blank, e.g. "&fields=" in URI)
			return true;
		}

		//Handles objects like:
		//fields=tapi-common:connectivity-context(connectivity-service)
		//fields=tapi-common:topology-context(nw-topology-service)
		//fields=name(value-name)
		
		//Top-level objects: 'topology-context', 'connectivity-context', 'physical-context', 'service-interface-point', 'name'
		NestedContext lCommonNestedContext = new NestedContext(this.fields);
		//Within 'tapi-topology:topology-context', there are 2 objects:
		//'tapi-topology:nw-topology-service' and 'tapi-topology:topology'.
		lCommonNestedContext.searchForTopLevelNestedContext("topology-context");
		if (lCommonNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_TOPO_CONTEXT);
			String lTopoContextString = lCommonNestedContext.getSubContextString();
			NestedContext lTopoNestedContext = new NestedContext(lTopoContextString);
			//Search for 'tapi-topology:nw-topology-service'
			lTopoNestedContext.searchForTopLevelNestedContext("nw-topology-service");
			if (lTopoNestedContext.isContextFound()) {
				this.components = (this.components | TAPI_TOPO_NW_SVC);
			}
			//Search for 'tapi-topology:topology'
			lTopoNestedContext.searchForTopLevelNestedContext("topology");
			if (lTopoNestedContext.isContextFound()) {
				this.components = (this.components | TAPI_TOPO_NW_SVC | TAPI_TOPO_TOPOLOGY);
				String lTopologySubContextString = lTopoNestedContext.getSubContextString();
				NestedContext lTopologySubNestedContext = new NestedContext(lTopologySubContextString);
				//Search for 'tapi-topology:node'
				lTopologySubNestedContext.searchForTopLevelNestedContext("node");
				if (lTopologySubNestedContext.isContextFound()) {
					this.components = (this.components | TAPI_TOPO_NODE);
				}
				//Search for 'tapi-topology:link'
				lTopologySubNestedContext.searchForTopLevelNestedContext("link");
				if (lTopologySubNestedContext.isContextFound()) {
					this.components = (this.components | TAPI_TOPO_LINK);
				}
			}
		}
		
		//Within 'tapi-connectivity:connectivity-context', there are 2 objects:
		//'tapi-connectivity:connectivity-service' and 'tapi-connectivity:connection'.
		lCommonNestedContext.searchForTopLevelNestedContext("connectivity-context");
		if (lCommonNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_CONN_CONTEXT);
			String lConnContextString = lCommonNestedContext.getSubContextString();
			NestedContext lConnNestedContext = new NestedContext(lConnContextString);
			//Search for 'tapi-connectivity:connectivity-service'
			lConnNestedContext.searchForTopLevelNestedContext("connectivity-service");
			if (lConnNestedContext.isContextFound()) {
				this.components = (this.components | TAPI_CONN_SERVICE);
			}
			//Search for 'tapi-connectivity:connection'
			lConnNestedContext.searchForTopLevelNestedContext("connection");
			if (lConnNestedContext.isContextFound()) {
				this.components = (this.components | TAPI_CONN_CONNECTION);
			}
		}
		
		//Within 'physical-context', search for the 'device' object.
		lCommonNestedContext.searchForTopLevelNestedContext("physical-context");
		if (lCommonNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_EQUIP_CONTEXT);
			//If it is within 'physical-context', further drill down to the devices node
			String lEquipContextString = lCommonNestedContext.getSubContextString();
			NestedContext lEquipNestedContext = new NestedContext(lEquipContextString);
			//Search for 'device'
			lEquipNestedContext.searchForTopLevelNestedContext("device");
			if (lEquipNestedContext.isContextFound()) {
				this.components = (this.components | TAPI_EQUIP_DEVICE);
			}
			
		}
		lCommonNestedContext.searchForTopLevelNestedContext("service-interface-point");
		if (lCommonNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_SVC_INF_POINT);
		}
		
		lCommonNestedContext.searchForTopLevelNestedContext("name");
		if (lCommonNestedContext.isContextFound()) {
			this.components = (this.components | TAPI_NAME);
		}
		return true;
	}
	
	public boolean isTapiCommonContext() {
		return ( (this.components & TAPI_COMMON_CONTEXT) == TAPI_COMMON_CONTEXT );
	}
	
	public boolean queryTapiCommonContextTopoContext() {
		if ( false == isTapiCommonContext() ) return false;
		return ( (this.components & TAPI_TOPO_CONTEXT) == TAPI_TOPO_CONTEXT );
	}
	
	public boolean queryTapiCommonContextConnContext() {
		if ( false == isTapiCommonContext() ) return false;
		return ( (this.components & TAPI_CONN_CONTEXT) == TAPI_CONN_CONTEXT );
	}
	
	public boolean queryTapiCommonContextEquipContext() {
		if ( false == isTapiCommonContext() ) return false;
		return ( (this.components & TAPI_EQUIP_CONTEXT) == TAPI_EQUIP_CONTEXT );
	}
	
	public boolean queryTapiCommonContextSvcInterfacePoints() {
		if ( false == isTapiCommonContext() ) return false;
		return ( (this.components & TAPI_SVC_INF_POINT) == TAPI_SVC_INF_POINT );
	}
	
	/**
	 * Unlike the other no*Components methods, this returns false when the common context bit is
	 * absent.
	 */
	public boolean noTapiCommonContextComponents() {
		if ( false == isTapiCommonContext() ) return false;
		//e.g. "tapi-common;fields=" is found, but without tapi components found.
		return ( (this.components & TAPI_COMMON_CONTEXT_ALL) == TAPI_COMMON_CONTEXT );
	}
	
	private boolean isTapiCommonContextAll() {
		return ( (this.components & TAPI_COMMON_CONTEXT_ALL) == TAPI_COMMON_CONTEXT_ALL );
	}
	/**
	 * The full mask is 0x3573F and returns null. "name" alone gives 0x4001, so "16385"; blank
	 * fields give "1".
	 */
	private String generateCacheKeyForCommonContext() {
		if ( false == isTapiCommonContext() ) return null;
		if ( isTapiCommonContextAll() ) return null;
		return String.valueOf( (this.components & TAPI_COMMON_CONTEXT_ALL) );
	}

	/**
	 * Parses device and, inside device's sub context, equipment, contained-holder and access-port.
	 * Only 'device' adds a component bit; the rest only set uuid flags.
	 */
	private boolean processTapiEquipContext() {
		//Parse 'fields' for each tapi equipment component.
		//Formulate a corresponding 'tapi equipment context filter'.
		this.components = TAPI_EQUIP_CONTEXT;
		
		if (null == this.fields) {
			this.components = (this.components | TAPI_EQUIP_CONTEXT_ALL);
			return true;
		}
		
		if (isNoMatch()) { //basic filtering (empty or blank, e.g. "&fields=" in URI)
			return true;
		}
		
		NestedContext lNestedContext = new NestedContext(this.fields);
		lNestedContext.searchForTopLevelNestedContext("device");
		String normalizedOriginalField = "";
		// Stays false when no device was found, so no nested uuid flag can be set then.
		boolean isSingleField = false;
		if (lNestedContext.isContextFound()) {
			 normalizedOriginalField = lNestedContext.getFields().trim();
			 isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);
			
			this.components = (this.components | TAPI_EQUIP_DEVICE);
			if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && isSingleField)
				is_TAPI_CONTEXT_WITH_DEVICE_UUIDFIELD = true;
		}
		
		// Read whether or not 'device' matched. A null sub context ends parsing with only the bits
		// set so far.
		String lSubContextString = lNestedContext.getSubContextString();
		if (null == lSubContextString) {
			return true;
		}
		
		if (isNoMatch(lSubContextString)) { //basic filtering (empty or blank sub context)
			return true;
		}
			
		lNestedContext = new NestedContext(lSubContextString);
		lNestedContext.searchForTopLevelNestedContext("equipment");
		if (lNestedContext.isContextFound()) {
			if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && isSingleField)
				is_TAPI_CONTEXT_WITH_EQUIP_UUIDFIELD = true;
			
			if (lNestedContext.getSubContextString() != null) {
				NestedContext lNestedContext1 = new NestedContext(lNestedContext.getSubContextString());
				lNestedContext1.searchForTopLevelNestedContext("contained-holder");
				if (lNestedContext1.isContextFound()) {
					if (lNestedContext1.getSubContextString() != null && lNestedContext1.getSubContextString().equals("uuid") && isSingleField)
						is_TAPI_CONTEXT_WITH_ContainedHolder_UUIDFIELD = true;
				}
			}
		}
		
		// Searched in the same device sub context instance as 'equipment', not at top level.
		lNestedContext.searchForTopLevelNestedContext("access-port");
		if (lNestedContext.isContextFound()) {
			if (lNestedContext.getSubContextString() != null && lNestedContext.getSubContextString().equals("uuid") && isSingleField)
				is_TAPI_CONTEXT_WITH_AccessPort_UUIDFIELD = true;
		}
		
		return true;
	}
	
	public boolean isTapiEquipContext() {
		return ( (this.components & TAPI_EQUIP_CONTEXT) == TAPI_EQUIP_CONTEXT );
	}
	public boolean queryTapiEquipDevices() {
		if ( false == isTapiEquipContext() ) return false;
		return ( (this.components & TAPI_EQUIP_DEVICE) == TAPI_EQUIP_DEVICE );
	}
	
	/**
	 * No parse routine sets TAPI_EQUIP_PHYSPAN. It is set only through TAPI_COMPONENTS_ALL in the
	 * default context.
	 */
	public boolean queryTapiEquipPhySpan() {
		if ( false == isTapiEquipContext() ) return false;
		return ( (this.components & TAPI_EQUIP_PHYSPAN) == TAPI_EQUIP_PHYSPAN );
	}
	
	/**
	 * TAPI_EQUIP_PHYSPAN is not part of TAPI_EQUIP_CONTEXT_ALL, so it does not count here.
	 */
	private boolean isTapiEquipContextAll() {
		if ( false == isTapiEquipContext() ) return false;
		return ( (this.components & TAPI_EQUIP_CONTEXT_ALL) == TAPI_EQUIP_CONTEXT_ALL );
	}
	public boolean noTapiEquipContextComponents() {
		if ( false == isTapiEquipContext() ) return true;
		return ( (this.components & TAPI_EQUIP_CONTEXT_ALL) == TAPI_EQUIP_CONTEXT );
	}
	/**
	 * Null fields reach 0x30000 and return null; blank fields give "65536". TAPI_EQUIP_PHYSPAN
	 * never enters this key.
	 */
	private String generateCacheKeyForEquipContext() {
		if ( false == isTapiEquipContext() ) return null;
		if ( isTapiEquipContextAll() ) return null;
		return String.valueOf( (this.components & TAPI_EQUIP_CONTEXT_ALL) );
	}
	
	private boolean isTapiDefaultContextAll() {
		return ( (this.components & TAPI_COMPONENTS_ALL) == TAPI_COMPONENTS_ALL );
	}
	/**
	 * For a default-context instance, components always equal TAPI_COMPONENTS_ALL, so this returns
	 * null. Other instances give their whole mask, e.g. "2" for a topo request with blank fields.
	 */
	private String generateCacheKeyForDefaultContext() {
		if ( isTapiDefaultContextAll() ) return null;
		return String.valueOf( (this.components & TAPI_COMPONENTS_ALL) );
	}
	
	public String getFields() {
		return fields;
	}
	
	/**
	 * Pass the same context type the instance was built with. Another type usually finds its
	 * context bit unset and returns null, the same value that means every component was requested.
	 * A null type throws NullPointerException.
	 */
	public String generateCacheKey( TapiContextEnumType aInContextEnum ) {
		
		String lCacheKey = null;
		
		switch ( aInContextEnum ) {
		case TAPI_CONTEXT_TOPO:
			lCacheKey = generateCacheKeyForTopoContext();
			break;
		case TAPI_CONTEXT_TOPO_TOPOLOGY:
			lCacheKey = generateCacheKeyForTopoTopology();
			break;
		case TAPI_CONTEXT_CONN:
			lCacheKey = generateCacheKeyForConnContext();
			break;
		case TAPI_CONTEXT_COMMON:
			lCacheKey = generateCacheKeyForCommonContext();
			break;
		case TAPI_CONTEXT_EQUIP:
			lCacheKey = generateCacheKeyForEquipContext();
			break;
		case TAPI_CONTEXT_DEFAULT:
			lCacheKey = generateCacheKeyForDefaultContext();
			break;
		default:
			break;
		}
		return lCacheKey;
	}

	//e.g. when empty string is found, or something like "fields=", "&fields=", "&fields&"
	private boolean isNoMatch()
	{
		// Matches empty, whitespace only, or a pair of double quotes around only whitespace.
		// Fields must not be null; every caller checks that first.
		return (this.fields.isEmpty() || this.fields.matches("^\\s*$") || this.fields.matches("^\"\\s*\"$"));
	}
	
	//e.g. isNoMatch("abc") or isNoMatch("") or isNoMatch(" ") or isNoMatch("\" \"")
	private boolean isNoMatch( String aInContextString ) //field string
	{
		// Same rule for a sub context string. The caller must rule out null first.
		return (aInContextString.isEmpty() || aInContextString.matches("^\\s*$") || aInContextString.matches("^\"\\s*\"$"));
	}
	
	//Identifies the 'contexts' which were requested with only the 'uuid' field.
	public boolean isTapiContext_with_UUIDField(String context) {
		// A null context throws NullPointerException. Names are matched exactly and
		// case-sensitively, and unknown names give false.
		switch (context) {
		case "connectivity-service":
			return is_TAPI_CONTEXT_WITH_CS_UUIDFIELD;
		case "connection":
			return is_TAPI_CONTEXT_WITH_CONN_UUIDFIELD;
		case "node":
			return is_TAPI_CONTEXT_WITH_NODE_UUIDFIELD;
		case "owned-node-edge-point":
			return is_TAPI_CONTEXT_WITH_ONEP_UUIDFIELD;
		case "link":
			return is_TAPI_CONTEXT_WITH_LINK_UUIDFIELD;
		case "device":
			return is_TAPI_CONTEXT_WITH_DEVICE_UUIDFIELD;
		case "equipment":
			return is_TAPI_CONTEXT_WITH_EQUIP_UUIDFIELD;
		case "access-port":
			return is_TAPI_CONTEXT_WITH_AccessPort_UUIDFIELD;
		case "contained-holder":
			return is_TAPI_CONTEXT_WITH_ContainedHolder_UUIDFIELD;
		default:
			return false;
		}
	}
	
	
}
