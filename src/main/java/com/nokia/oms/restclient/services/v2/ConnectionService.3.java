/*
 * Builds and checks the request body for creating or changing an OTN connection through a REST
 * client, working on one shared OtnConnectionRequest that each method fills in place. setFromSide
 * and setToSide resolve the A and Z nodes and ports. populateFrequency and populateChannelWidth
 * copy the caller's optical choices. retrieveAndPopulateTransmissionParams posts the partly built
 * request to the server's connection params endpoint, fills defaults or validates the caller's
 * values against the offered options, and copies the transmission parameter table. Each
 * String-returning method returns null on success and a readable error message on the first
 * failure, so callers must check the result before going on.
 */
package com.nokia.oms.restclient.services.v2;
import com.alcatel_lucent.oms1350.wdm.appserver.transactionless.connections.prov.LineModeProfileListRsp;
import com.alcatel_lucent.oms1350.wdm.appserver.transactionless.connections.prov.OtnTxParamTableFormat;
import com.alcatel_lucent.oms1350.wdm.common.model.LineModeProfileData;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnTxParams;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tx.data.OtnEndPointInfo;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tx.data.OtnEndPointInfoGroup;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tx.data.OtnEndPointResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.Service;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.util.StringUtils;

/**
 * Stateless apart from its loggers, so every piece of connection state travels in the
 * OtnConnectionRequest and CreateConnectionInfo arguments.
 */
public class ConnectionService extends Service {

	private static final Logger logger = LoggerFactory.getLogger(ConnectionService.class);
	/**
	 * A separate named logger keeps request and response traces apart from this class's own
	 * diagnostic output.
	 */
	private static final Logger reqRespLogger = LoggerFactory.getLogger("NFMT_REQ_RESP");

	/**
	 * Posts the request, then walks the returned option groups: for each group, a caller value
	 * wins, an empty caller value takes the server's first option, and with validate true a caller
	 * value must appear among the options. Returns null when done, or the first validation
	 * message, in which case the request is left partly filled and the tx table is not copied.
	 */
	private String retrieveAndPopulateTransmissionParams(StatefulRestTemplate restTemplate, OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo, boolean validate) {
		OtnEndPointResponse txData = null;
		reqRespLogger.info("Invoking connectionParams API on request:{}", connectionrequest);
		String txDataUrl = restTemplate.getUrlPrefix() + "/data/otn/Connection/Params";
		HttpEntity<OtnConnectionRequest> connectionReqEntity = new HttpEntity<OtnConnectionRequest>(connectionrequest, createHeader());
		// The response is used below without a null check, so an empty reply body fails at the
		// group loop.
		txData = restTemplate.postForObject(txDataUrl, connectionReqEntity, OtnEndPointResponse.class);
		if (logger.isDebugEnabled()) {
			logger.debug("retrieveAndPopulateTransmissionParams, txDataUrl - {}", connectionrequest);
			logger.debug("retrieveAndPopulateTransmissionParams, txData - {}", txData);
		}

		// Each group name selects exactly one request field; names not listed here are ignored.
		Iterator<OtnEndPointInfoGroup> groupIt = txData.getGroups().iterator();

		while (groupIt.hasNext()) {
			OtnEndPointInfoGroup n = (OtnEndPointInfoGroup) groupIt.next();
			String grpName = n.getGroupname();
			if (grpName.equals("HasOPSB")) {
				// The first entry of a group's parameter list is the server's default, so each
				// branch that reads index 0 assumes the list is non-empty.
				connectionrequest.setHasopsb(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
			} else if (grpName.equals("HasOPSA")) {
				connectionrequest.setHasopsa(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
			} else if (grpName.equals("HasYcable")) {
				connectionrequest.setHasycable(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
			} else if (grpName.equals("FEC")) {
				// FEC is only defaulted when the caller gave none; a caller FEC is neither copied
				// nor validated here.
				if (null != connCrInfo && null == connCrInfo.getFec()) {
					connectionrequest.setFec(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("SignalType") && connCrInfo.getServiceRate().contains("FlexClient")) {
				connectionrequest.setSignalType(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
			} else if (grpName.equals("LineModeProfile")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, LineModeProfile - {}", n.getParamList());
				}
				String lReturn;
				// A caller-supplied profile id is not written to the request here, so the request
				// must already carry it, as populateFrequency does.
				if (!connCrInfo.getLineModeProfileId().isEmpty()) {
					if (validate) {
						// The loop leaves i equal to the list size only when nothing matched, e.g.
						// options [A, B] with input "c" ends at i = 2 and returns the error; input
						// "b" stops at i = 1.
						int i = 0;
						for (i = 0; i < n.getParamList().size(); i++) {
							if (((OtnEndPointInfo) n.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getLineModeProfileId())) {
								break;
							}
						}
						if (i == n.getParamList().size()) {
							if (logger.isInfoEnabled()) {
								logger.info("The input Line Profile ID is not supported, {}", connCrInfo.getLineModeProfileId());
							}
							return "The input Line Profile ID is not supported, " + connCrInfo.getLineModeProfileId();
						}
					}
				} else {
					connectionrequest.setLineModeProfile(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
				// Checks the chosen profile against the caller's wave shape and modulation;
				// lReturn is assigned inside the condition and only read when it is non-null.
				if (validate && (lReturn = checkProfileParameters(restTemplate, connCrInfo, connectionrequest.getLineModeProfile())) != null) {
					return lReturn;
				}
			} else if (grpName.equals("payloadtype1")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, payloadtype1 - {}", n.getParamList());
				}
				if (!connCrInfo.getOtuType().isEmpty()) {
					if (validate) {
						int i = 0;
						for (i = 0; i < n.getParamList().size(); i++) {
							// Unlike the other option checks, the OTU type must match with exact
							// case.
							if (((OtnEndPointInfo) n.getParamList().get(i)).getValue().equals(connCrInfo.getOtuType())) {
								break;
							}
						}
						if (i == n.getParamList().size()) {
							if (logger.isInfoEnabled()) {
								logger.info("The input otuType is not supported, {}", connCrInfo.getOtuType());
							}
							return "The input otuType is not supported, " + connCrInfo.getOtuType();
						}
					}
				} else {
					connectionrequest.setPayloadtype1(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("phaseEncoding")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, phaseEncoding - {}", n.getParamList());
				}
				// The phase encoding is always set from the server's first option, replacing any
				// value copied earlier from the caller.
				connectionrequest.setPhaseEncoding(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
			} else if (grpName.equals("waveShape")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, waveShape - {}", n.getParamList());
				}
				if (!connCrInfo.getWaveShape().isEmpty()) {
					if (validate) {
						int i = 0;
						for (i = 0; i < n.getParamList().size(); i++) {
							if (((OtnEndPointInfo) n.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getWaveShape())) {
								break;
							}
						}
						if (i == n.getParamList().size()) {
							if (logger.isInfoEnabled()) {
								logger.info("The input waveShape is not supported, {}", connCrInfo.getWaveShape());
							}
							return "The input waveShape is not supported, " + connCrInfo.getWaveShape();
						}
					}
				} else {
					connectionrequest.setWaveShape(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("spectrumWidth")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, spectrumWidth - {}", n.getParamList());
				}
				if (!connCrInfo.getChannelWidth().isEmpty()) {
					if (validate) {
						int i = 0;
						for (i = 0; i < n.getParamList().size(); i++) {
							if (((OtnEndPointInfo) n.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getChannelWidth())) {
								break;
							}
						}
						if (i == n.getParamList().size()) {
							if (logger.isInfoEnabled()) {
								logger.info("The input channelWidth is not supported, {}", connCrInfo.getChannelWidth());
							}
							return "The input channelWidth is not supported, " + connCrInfo.getChannelWidth();
						}
					}
				} else {
					connectionrequest.setSpectrumWidth(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("Encoding")) {
				if (logger.isInfoEnabled()) {
					logger.info("retrieveAndPopulateTransmissionParams, Encoding - {}", n.getParamList());
				}
				if (!connCrInfo.getModulation().isEmpty()) {
					if (validate) {
						int i = 0;
						for (i = 0; i < n.getParamList().size(); i++) {
							if (((OtnEndPointInfo) n.getParamList().get(i)).getValue().equalsIgnoreCase(connCrInfo.getModulation())) {
								break;
							}
						}
						if (i == n.getParamList().size()) {
							if (logger.isInfoEnabled()) {
								logger.info("The input modulation is not supported, {}", connCrInfo.getModulation());
							}
							return "The input modulation is not supported, " + connCrInfo.getModulation();
						}
					}
				} else {
					connectionrequest.setEncodingMode(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("AEnd_pluggableModuleType")) {
				logger.info("retrieveAndPopulateTransmissionParams, AEnd_pluggableModuleType - {}", n.getParamList());
				// For the four pluggable module groups, a non-null caller value is used as is and
				// only a null falls back to the server's first option; these values are never
				// validated.
				if (connCrInfo.getFromPort1PluggableModule() != null) {
					connectionrequest.setFromPort1PluggableModule(connCrInfo.getFromPort1PluggableModule());
				} else {
					connectionrequest.setFromPort1PluggableModule(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("AEnd_pluggableModuleSubType")) {
				logger.info("retrieveAndPopulateTransmissionParams, AEnd_pluggableModuleSubType - {}", n.getParamList());
				if (connCrInfo.getFromPort1PluggableSubType() != null) {
					connectionrequest.setFromPort1PluggableSubType(connCrInfo.getFromPort1PluggableSubType());
				} else {
					connectionrequest.setFromPort1PluggableSubType(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("ZEnd_pluggableModuleType")) {
				logger.info("retrieveAndPopulateTransmissionParams, ZEnd_pluggableModuleType - {}", n.getParamList());
				if (connCrInfo.getToPort1PluggableModule() != null) {
					connectionrequest.setToPort1PluggableModule(connCrInfo.getToPort1PluggableModule());
				} else {
					connectionrequest.setToPort1PluggableModule(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			} else if (grpName.equals("ZEnd_pluggableModuleSubType")) {
				logger.info("retrieveAndPopulateTransmissionParams, ZEnd_pluggableModuleSubType - {}", n.getParamList());
				if (connCrInfo.getToPort1PluggableSubType() != null) {
					connectionrequest.setToPort1PluggableSubType(connCrInfo.getToPort1PluggableSubType());
				} else {
					connectionrequest.setToPort1PluggableSubType(((OtnEndPointInfo) n.getParamList().get(0)).getValue());
				}
			}
		}

		// The second half of the response is a table of transmission parameter rows that is copied
		// into the request's own row type.
		ArrayList<OtnTxParamTableFormat> txNode = txData.getTxParamTableData();
		Iterator<OtnTxParamTableFormat> txIt = txNode.iterator();

		List<OtnConnTxParams> txParamData = new ArrayList<OtnConnTxParams>();

		while (txIt.hasNext()) {
			OtnTxParamTableFormat n = txIt.next();

			// When the connection has an OPSB ("Yes", any case), a LOSPropagation row offered as
			// "Laser On" is switched to "Laser Off" in the response row before it is copied.
			if (connCrInfo.getHasOpsb().equalsIgnoreCase("Yes") && n.getParameter().contains("LOSPropagation") && n.getCurrentValue().contains("Laser On")) {
				n.setCurrentValue("Laser Off");
			}
			if (n != null) {
				// Copies only the six fields the request row carries; any other fields of the
				// response row are dropped.
				OtnConnTxParams nObject = new OtnConnTxParams();

				nObject.setParameter(n.getParameter());
				nObject.setName(n.getName());
				nObject.setCurrentValue(n.getCurrentValue());
				nObject.setType(n.getType());
				nObject.setEditorArgs(n.getEditorArgs());
				nObject.setProvisioningLayer(n.getProvisioningLayer());
				txParamData.add(nObject);
			}
		}

		// Replaces any tx parameter list already on the request.
		connectionrequest.setTxParamData(txParamData);

		if (logger.isDebugEnabled()) {
			System.out.println("retrieveAndPopulateTransmissionParams, txData=======" + txData);
		}

		// Null tells the caller that every group passed.
		return null;
	}

	/**
	 * Returns null when the caller gave neither a wave shape nor a modulation; otherwise fetches
	 * the profile's data and returns a message for the first item whose shape or encoding does not
	 * contain the caller's value.
	 */
	private String checkProfileParameters(StatefulRestTemplate restTemplate, CreateConnectionInfo connCrInfo, String profile) {
		if (connCrInfo != null && ((StringUtils.hasText(connCrInfo.getWaveShape())) || (StringUtils.hasText(connCrInfo.getModulation())))) {
			String txDataUrl = restTemplate.getUrlPrefix() + "/data/otn/lineModeProfiles?profileids=" + profile;
			// A null response or a null item list counts as a pass.
			LineModeProfileListRsp txData = restTemplate.getForObject(txDataUrl, LineModeProfileListRsp.class);
			if (txData != null && txData.getItems() != null) {
				Iterator<LineModeProfileData> it = txData.getItems().iterator();
				while (it.hasNext()) {
					LineModeProfileData n = (LineModeProfileData) it.next();
					// Uses a substring test, so an empty caller value always passes; e.g. with
					// only a wave shape given, the modulation "" is contained in any encoding and
					// that check is skipped in effect.
					if (!n.getTxShape().contains(connCrInfo.getWaveShape())) {
						return "The input waveShape is not supported by this lineProfile, " + n.getTxShape();
					}
					if (!n.getEncoding().contains(connCrInfo.getModulation())) {
						return "The input modulation is not supported by this lineProfile, " + n.getEncoding();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Copies the caller's optical settings onto the request; frequencies and the L-band value are
	 * copied unconditionally, the string settings only when non-empty, so empty caller values keep
	 * whatever the request already holds.
	 */
	private void populateFrequency(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo) {
		connectionrequest.setRoutefrequency(connCrInfo.getCentralFrequency());

		connectionrequest.setRoutefrequency2(connCrInfo.getCentralFrequency2());

		// Subsea is only ever set to "true"; a false flag leaves the field unchanged.
		if (connCrInfo.getSubsea()) {
			connectionrequest.setSubsea("true");
		}
		if (!connCrInfo.getModulation().isEmpty()) {
			connectionrequest.setEncodingMode(connCrInfo.getModulation());
		}
		if (!connCrInfo.getPhaseEncoding().isEmpty()) {
			connectionrequest.setPhaseEncoding(connCrInfo.getPhaseEncoding());
		}
		if (!connCrInfo.getLineModeProfileId().isEmpty()) {
			connectionrequest.setLineModeProfile(connCrInfo.getLineModeProfileId());
		}
		if (!connCrInfo.getOtuType().isEmpty()) {
			connectionrequest.setPayloadtype1(connCrInfo.getOtuType());
		}
		if (!connCrInfo.getWaveShape().isEmpty()) {
			connectionrequest.setWaveShape(connCrInfo.getWaveShape());
		}
		connectionrequest.setlBandFreq(connCrInfo.getLBand());
	}

	/**
	 * An empty channel width keeps the request's current spectrum width, which the params call can
	 * later default.
	 */
	private void populateChannelWidth(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo) {
		if (!connCrInfo.getChannelWidth().isEmpty()) {
			connectionrequest.setSpectrumWidth(connCrInfo.getChannelWidth());
		}
	}

	/**
	 * Resolves the A-end: looks up the node by its label, chooses the rate type for the port
	 * query, finds the port unless one is passed in, and fills the request's from-side fields.
	 * Returns an error message only when creating and the port cannot be found, otherwise null.
	 */
	private String setFromSide(OtnConnectionRequest connectionrequest, StatefulRestTemplate restTemplate, boolean isCreate, CreateConnectionInfo connCrInfo, String aInNeName, String aInPortName, String aInKey, String aInPortRate, String aInPortRateType, String aInType, boolean isOcsPattern, boolean isLoOdu, boolean channelized, boolean isEne, OtnConnectionPortTP portDetailInput) {
		// Restricts the node lookup to the one label and excludes nodes whose product is an
		// external network.
		String queryString = "select(guiLabel,id,productName,className)&productName!='External%20Network'&guiLabel=" + aInNeName;
		JsonNode nodeDetails = ServiceUtil.retreiveNodeDetails(restTemplate, queryString);
		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, from nodeDetails : {}", nodeDetails);
		}

		// Set the rate type value to Logicallink in the case of LOPC
		if (aInType.equals("infra") && connCrInfo.getLopc().equals("true")) {
			aInPortRateType = "Logicallink";
		}

		// Creation queries with showallports=no, any other call with yes.
		String showAllPorts = isCreate ? "no" : "yes";

		if (aInType.equals("service")) {
			// Service ends with an ODU rate are queried as Optical; other service rates keep the
			// given type.
			aInPortRateType = aInPortRate.startsWith("ODU") ? "Optical" : aInPortRateType;
		}

		OtnConnectionPortTP portDetails = null;
		// OTSIG ports are handled as low-order ODU, which skips the port query and leaves
		// portDetails null.
		if (aInPortName.startsWith("OTSIG")) {
			isLoOdu = true;
		}
		if (!isLoOdu) {
			// Uses the first node the lookup returned, so at least one match must exist or this
			// line fails.
			queryString = "showallports=" + showAllPorts + "&rate=" + aInPortRate + "&nodeId=" + nodeDetails.get(0).get("id").asText() + "&objectType=" + aInPortRateType;
			// A port passed in by the caller avoids the REST lookup entirely.
			portDetails = portDetailInput != null ? portDetailInput : ServiceUtil.retreivePortDetailsForService(restTemplate, queryString, aInPortName, isEne);
			if (logger.isInfoEnabled()) {
				logger.info("A port queryString = {}", queryString);
			}
			// Outside creation a missing port is not an error; the method goes on with null
			// details.
			if (portDetails == null && isCreate) {
				String lError = "Port " + aInNeName + "/" + aInPortName + " not found, either port has been used or the port does not exist";
				if (logger.isInfoEnabled()) {
					logger.info(lError);
				}
				return lError;
			}
		}
		// The last argument tells the fill step whether this end is a service end.
		populateFromPortDetails(connectionrequest, connCrInfo, nodeDetails, portDetails, aInPortName, aInKey, isOcsPattern, isLoOdu, channelized, aInType.equals("service"));

		// If the fill left no from-port, the caller's port name and the node label are used
		// directly.
		if (connectionrequest != null && connectionrequest.getFromport1() == null && nodeDetails != null) {
			populateFromPortDetailsForExistingConnection(connectionrequest, connCrInfo, nodeDetails);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, from portDetails: {}", portDetails);
		}

		return null;
	}

	/**
	 * Fills the A-end from the caller's port name and the first looked-up node's label, without
	 * any port lookup.
	 */
	private void populateFromPortDetailsForExistingConnection(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo, JsonNode nodeDetails) {
		connectionrequest.setFromport1(connCrInfo.getFromPortName());
		connectionrequest.setFromne1(nodeDetails.get(0).get("guiLabel").asText());
		connectionrequest.setFromne1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
		if (logger.isDebugEnabled()) {
			logger.debug("populateFromPortDetailsForExistingConnection, From Port : {}", connectionrequest.getFromport1());
		}

	}

	/**
	 * Z-end counterpart of populateFromPortDetailsForExistingConnection, using the caller's
	 * to-port name.
	 */
	private void populateToPortDetailsForExistingConnection(OtnConnectionRequest connectionrequest, CreateConnectionInfo connCrInfo, JsonNode nodeDetails) {
		connectionrequest.setToport1(connCrInfo.getToPortName());
		connectionrequest.setTone1(nodeDetails.get(0).get("guiLabel").asText());
		connectionrequest.setTone1_AdditionalInfo(getNodeAdditionalInfo(connectionrequest, nodeDetails));
		if (logger.isDebugEnabled()) {
			logger.debug("populateToPortDetailsForExistingConnection, To PortDetails {}", connectionrequest.getToport1());
		}

	}

	/**
	 * Z-end counterpart of setFromSide with the same steps and return values, writing the
	 * request's to-side fields.
	 */
	private String setToSide(OtnConnectionRequest connectionrequest, StatefulRestTemplate restTemplate, boolean isCreate, CreateConnectionInfo connCrInfo, String aInNeName, String aInPortName, String aInKey, String aInPortRate, String aInPortRateType, String aInType, boolean isOcsPattern, boolean isLoOdu, boolean channelized, boolean isEne, OtnConnectionPortTP portDetailInput) {
		String queryString = "select(guiLabel,id,productName,className)&productName!='External%20Network'&guiLabel=" + aInNeName;
		JsonNode nodeDetails = ServiceUtil.retreiveNodeDetails(restTemplate, queryString);
		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, To nodeDetails {}", nodeDetails);
		}

		// As on the A-end, an infra end under LOPC is queried as Logicallink.
		if (aInType.equals("infra") && connCrInfo.getLopc().equals("true")) {
			aInPortRateType = "Logicallink";
		}
		String showAllPorts = isCreate ? "no" : "yes";

		if (aInType.equals("service")) {
			aInPortRateType = aInPortRate.startsWith("ODU") ? "Optical" : aInPortRateType;
		}
		OtnConnectionPortTP portDetails = null;
		// OTSIG ports skip the port query here too.
		if (aInPortName.startsWith("OTSIG")) {
			isLoOdu = true;
		}
		if (!isLoOdu) {
			queryString = "showallports=" + showAllPorts + "&rate=" + aInPortRate + "&nodeId=" + nodeDetails.get(0).get("id").asText() + "&objectType=" + aInPortRateType;
			portDetails = portDetailInput != null ? portDetailInput : ServiceUtil.retreivePortDetailsForService(restTemplate, queryString, aInPortName, isEne);
			if (logger.isInfoEnabled()) {
				logger.info("Z port queryString = {}", queryString);
			}
			// Only creation treats a missing Z port as an error.
			if (portDetails == null && isCreate) {
				String lError = "Port " + aInNeName + "/" + aInPortName + " not found, either port has been used or the port does not exist";
				if (logger.isInfoEnabled()) {
					logger.info(lError);
				}
				return lError;
			}
		}

		populateToPortDetails(connectionrequest, connCrInfo, nodeDetails, portDetails, aInPortName, aInKey, isOcsPattern, isLoOdu, channelized, aInType.equals("service"));

		// Falls back to the caller's to-port name when the fill left no to-port.
		if (connectionrequest != null && connectionrequest.getToport1() == null && nodeDetails != null) {
			populateToPortDetailsForExistingConnection(connectionrequest, connCrInfo, nodeDetails);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("createServiceConnection, to portDetails:{}", portDetails);
		}
		return null;
	}

}
