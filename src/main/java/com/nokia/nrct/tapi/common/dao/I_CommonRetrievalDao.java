/*
 * Declares retrieval operations over stored network data: service interface points, the context at
 * a chosen depth, node details, termination point ids looked up by name or by shelf, slot and
 * port, and checks for connection presence.
 */
package com.nokia.nrct.tapi.common.dao;

import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;

import java.util.List;
import java.util.Map;

public interface I_CommonRetrievalDao {
	
    /**
     * The only method here that declares a checked exception, so callers must handle
     * InvalidUuidException.
     */
    public TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(String uuid, TapiObjectDepthEnumType objectLevel) throws InvalidUuidException;
    
    public TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType objectLevel, List<String> nodeList);

	public Map<String, String> getNodeDetails(int nodeId);
	
	public String getFtpIDFromPtpName(int nodeId, String ptpName);

	public boolean isOTUConnectionPresent(int fromNodeId, String fromFtpStr);

	public Map<String, String> getPsdModeOContainer(int nodeId);

	public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList();

	public TapiCommonContext getTapiCommonTapiContextRef();
	
	public List<String> getFtpIDListFromShelfSlotPort(int nodeId, String shelf, String slot, String Port);	
	public boolean isImmediateServerConnection(int fromNodeId, int toNodeId);
	/**
	 * Takes the node id as a long, whereas the other node lookups take an int.
	 */
	public String getTpIDFromPtpName(long nodeId, String ptpName);	
}
