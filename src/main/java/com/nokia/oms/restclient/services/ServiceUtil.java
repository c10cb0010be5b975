/*
 * Builds REST queries from the template's URL prefix, fetches node, connection-termination-point
 * and timeslot inventories, and picks the port entry a caller asked for. Path lookups filter
 * candidates by ptp or port id, then match a channel against the last dash-separated segment of
 * each port name. In channelized mode they instead query lower-order ODUj timeslots and build a
 * new CTP from the chosen tuple. Trail lookups retry with broader queries and DAO-derived ids
 * until ctpLookup finds a match, and checkAvailableTimeSlots reports the first requested timeslot
 * not marked Available. All methods are static and share only the logger.
 */
package com.nokia.oms.restclient.services;

import com.alcatel_lucent.oms1350.wdm.common.interfaces.nlsvcs.browsers.tp.TimeSlotTuple;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTPInventoryResponse;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.TPAvailableTimeSlotResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.common.dao.I_CommonRetrievalDao;
import com.nokia.oms.restclient.StatefulRestTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class ServiceUtil {
	private static final Logger logger = LoggerFactory.getLogger(ServiceUtil.class);
	/**
	 * Appends the caller's query string unchanged after the Node endpoint and lets the template
	 * map the response body to a JsonNode tree.
	 */
	public static JsonNode retreiveNodeDetails(StatefulRestTemplate restTemplate, String queryString) {
		String retrieveNodeDetailsUrl = restTemplate.getUrlPrefix() +"/data/npr/Node?" +queryString; 
		return restTemplate.getForObject(retrieveNodeDetailsUrl, JsonNode.class);
	}
	/**
	 * Returns null when the response is null or no item matches; isEne makes the match use the ptp
	 * name instead of the port name.
	 */
	public static OtnConnectionPortTP retreivePortDetailsForService(StatefulRestTemplate restTemplate, String queryString, String portName, boolean isEne) {
		OtnConnectionPortTP portDetail = null;
		String retrieveNodeDetailsUrl = restTemplate.getUrlPrefix() +"/data/otn/connectionTP?"+queryString; 
		OtnConnectionPortTPInventoryResponse portsList = restTemplate.getForObject(retrieveNodeDetailsUrl, OtnConnectionPortTPInventoryResponse.class);
		if(portsList!=null) {
			// portDetail is still null here, so the helper returns null unless an item matches.
			portDetail = retreivePortDetails(portsList, portDetail, portName, isEne);
			return portDetail;
		} else {
			return null;
		}
	}

	/**
	 * Returns the first item whose chosen name equals portName exactly; if none does, it returns
	 * the portDetail that was passed in.
	 */
	private static OtnConnectionPortTP retreivePortDetails(
			OtnConnectionPortTPInventoryResponse portsList, OtnConnectionPortTP portDetail, String portName, boolean isEne) {
		if(portsList!=null) {
			Iterator<OtnConnectionPortTP> it = portsList.getItems().iterator();
			while(it.hasNext()) {
				OtnConnectionPortTP n  = (OtnConnectionPortTP) it.next();
				if(isEne) {
					if(n.getPtpName().equals(portName)){
						portDetail = n;
						break;
					}
				} else {
					if(n.getPortName().equals(portName)){
						portDetail = n;
						break;
					}
				}
			}
		}
		return portDetail;
	}
	
	/**
	 * Returns null when nothing matches. With several non-channelized candidates, it prefers one
	 * that passes the channel check and has rate equal to portRate, then falls back to any channel
	 * match.
	 */
	public static OtnConnectionPortTP getPathPortDetailsByPtpId(StatefulRestTemplate restTemplate, String queryString, String ptpId, String portRate, String channel, boolean channelized, String containerRate, I_CommonRetrievalDao commonRetrivalDaoImpl) {
		OtnConnectionPortTP portDetail = null;
		logger.info("entering getPathPortDetailsByPtpId, ptpId:{} portRate:{} channel: {} if channelized: {} containerRate:{}",
				ptpId,portRate,channel, channelized, containerRate);
		TimeSlotTuple portDetails = null;
		String api="/data/otn/connectionTP?";
		OtnConnectionPortTPInventoryResponse portsList = null;
		// Channelized lookups switch to the unterminated endpoint; the two flags are appended
		// directly to queryString, and no separator is added here.
		if(channelized) {
			api = "/data/otn/unTermConnectionTP?";
			queryString += "unterminated=true&channelized=true";
		} 
	
		String retrieveNodeDetailsUrl = restTemplate.getUrlPrefix() +api+queryString; 
		portsList = restTemplate.getForObject(retrieveNodeDetailsUrl, OtnConnectionPortTPInventoryResponse.class);
		// getPtplist always returns a list, possibly empty, so the size checks below need no null
		// guard of their own.
		List<OtnConnectionPortTP> portsDetailsList = getPtplist(ptpId, portsList);
		// The first candidate is treated as the higher-order container, and its available ODUj
		// tuples are scanned for one whose number ends in the channel.
		if(channelized && !portsDetailsList.isEmpty()) {
			TPAvailableTimeSlotResponse lowerPortDetails = getLowerOrderPortDetails(restTemplate, portsDetailsList, containerRate);
			String portId = "";
			if(lowerPortDetails!=null && lowerPortDetails.getItems()!=null) {
				Iterator<TimeSlotTuple> lowerPortDetailsIterator = lowerPortDetails.getItems().iterator();
				while(lowerPortDetailsIterator.hasNext()) {
					TimeSlotTuple lowerPortDetail = lowerPortDetailsIterator.next();
					if(findMatchingCTPForChannelized(lowerPortDetail, channel, portsDetailsList.get(0))) {
						portDetails = lowerPortDetail;
						// The DAO maps the NE id and ODUj number to a tp id; when the result is
						// blank, portId is left unset.
						portId = commonRetrivalDaoImpl.getTpIDFromPtpName(portsDetailsList.get(0).getNeId(), portDetails.getOdujNum());
						// The new CTP takes NE, card, PTP and ODUk fields from the higher-order
						// port, and its name, label, timeslot, availability, id, key and class
						// from the tuple.
						portDetail = new OtnConnectionPortTP();
						portDetail.setRate(containerRate);
						portDetail.setType("CTP");
						portDetail.setNeName(portsDetailsList.get(0).getNeName());
						portDetail.setPortName(portDetails.getOdujNum());
						portDetail.setPtpName(portsDetailsList.get(0).getPtpName());
						portDetail.setNeId(portsDetailsList.get(0).getNeId());
						if(StringUtils.hasText(portId)) {
							portDetail.setportId(Long.parseLong(portId));
						}
						portDetail.setCardName(portsDetailsList.get(0).getCardName());
						portDetail.setPortGrpMode(portsDetailsList.get(0).getPortGrpMode());
						portDetail.setLabel(portDetails.getOdujNum());
						portDetail.setOdukPort(portsDetailsList.get(0).getOdukPort());
						portDetail.setPtpId(portsDetailsList.get(0).getPtpId());
						portDetail.setAvailability(portDetails.getAvailability());
						portDetail.setTimeslot(portDetails.getTimeSlot());
						portDetail.setId(portDetails.getId());
						portDetail.setKey(portDetails.getKey());
						portDetail.setClassName(portDetails.getClassName());						
						break;
					}
				}
			}
			
		} else if(portsDetailsList!=null && !portsDetailsList.isEmpty()) {
			// Example: a single CTP named "x-3" is returned for channel "3" and rejected for
			// channel "4"; a non-CTP entry or an empty channel always passes.
			if(portsDetailsList.size()==1) {
				portDetail = portsDetailsList.get(0);
				boolean found = findMatchingCTP(portDetail,channel);
				if(!found){
					 portDetail = null;
				}

			}else if (portsDetailsList.size()>1) {
				// The first pass needs both a channel match and an exact rate match, so a
				// channel-only match is used only when no candidate has the rate.
				for (OtnConnectionPortTP ctpDetail : portsDetailsList) {
					if(findMatchingCTP(ctpDetail,channel) && ctpDetail.getRate().equals(portRate)) {
							portDetail = ctpDetail;
							break;
						}
				}
				// Fall back to the first channel match when no port has the requested rate
				if(portDetail==null) {
					for (OtnConnectionPortTP ctpDetail : portsDetailsList) {
						if(findMatchingCTP(ctpDetail,channel)) {
							portDetail = ctpDetail;
							break;
						}
				}							
			}
		}
	}
	
	return portDetail;
}
	
	/**
	 * Only a CTP with a non-empty channel is constrained, and then only by an exact match on the
	 * last segment of the port name.
	 */
	private static boolean findMatchingCTP(OtnConnectionPortTP portDetail,
			String channel) {
		if(!channel.isEmpty() && portDetail.getType().equals("CTP")) {
			 String portName = getLastSegment(portDetail.getPortName());
			 if(!channel.equals(portName)) {
				 return false;
			 }
		}
		return true;
		
	}
	/**
	 * Returns the text after the last '-', or the whole string when there is none; for example,
	 * "ODU2-1-2-3" gives "3".
	 */
	private static String getLastSegment(String port) {
		return port.substring(port.lastIndexOf("-")+1, port.length());
	}
	/**
	 * Collects items whose ptpId or portId equals the numeric ptpId. The else-if adds each item at
	 * most once. The list is empty when the response, its items or ptpId is missing or blank.
	 */
	private static List<OtnConnectionPortTP> getPtplist(String ptpId,
			OtnConnectionPortTPInventoryResponse portsList) {
		List<OtnConnectionPortTP> portDetails = new ArrayList<OtnConnectionPortTP>();
		if(portsList!=null && portsList.getItems()!=null && StringUtils.hasText(ptpId)) {
			Iterator<OtnConnectionPortTP> it = portsList.getItems().iterator();
			while(it.hasNext()) {
				OtnConnectionPortTP n  = (OtnConnectionPortTP) it.next();
				if(n.getPtpId()== Long.parseLong(ptpId)) {
					portDetails.add(n);
				} else if(n.getportId()== Long.parseLong(ptpId)) {
					portDetails.add(n);
				}
			}
		}
		
		return portDetails;
	}

	/**
	 * Returns null when portTimeSlot is blank or every comma-separated slot is available.
	 * Otherwise it returns "portName: slot" for the first slot that fails; for "1,2,5" with 5
	 * taken, that is "portName: 5".
	 */
	public static String checkAvailableTimeSlots(StatefulRestTemplate restTemplate, String queryString, String portName, String portTimeSlot) {
		String retrieveDetailsUrl = restTemplate.getUrlPrefix() +"/data/otn/timeSlots?"+queryString;
		if(logger.isInfoEnabled()) {
			logger.info("Query timeslots : {}", retrieveDetailsUrl);
		}
		TPAvailableTimeSlotResponse  tsList = restTemplate.getForObject(retrieveDetailsUrl, TPAvailableTimeSlotResponse.class);
		if(StringUtils.hasText(portTimeSlot)) {
			String[] segment = portTimeSlot.split(",");
			for(int i=0;i<segment.length;i++) {
				if(!getTimslot(tsList, segment[i])) 
					return portName+ ": " + segment[i];
			}
		}
		return null;
	}
	/**
	 * True only when some tuple's timeslot, as text, equals the segment ignoring case and its
	 * availability is "Available" ignoring case; segments are not trimmed, so " 2" will not match
	 * "2".
	 */
	private static boolean getTimslot(TPAvailableTimeSlotResponse tsList,
			String tsSeg) {
		if (tsList != null && tsList.getItems() != null) {
			Iterator<TimeSlotTuple> it = tsList.getItems().iterator();
			while (it.hasNext()) {
				TimeSlotTuple n = (TimeSlotTuple) it.next();
				if (String.valueOf(n.getTimeSlot()).equalsIgnoreCase(tsSeg) && n.getAvailability().equalsIgnoreCase("Available")) {
					return true;
				}
			}
		}

		return false;

	}
	/**
	 * Tries up to four stages and stops at the first hit: the original query, the query with
	 * L-band off, one FTP id from the DAO, then each FTP id found on the same shelf, slot and
	 * port.
	 */
	public static OtnConnectionPortTP getTrailPortDetailsByPtpId(StatefulRestTemplate restTemplate, I_CommonRetrievalDao commonRetrivalDaoImpl, String queryString, String ptpId, int otnNeId, String ptpName, boolean isEne, String channel, String rate) {
		OtnConnectionPortTP portDetail = null;
		String retrieveDetailsUrl = restTemplate.getUrlPrefix() +"/data/otn/connectionTP?"+queryString;
		OtnConnectionPortTPInventoryResponse portsList = restTemplate.getForObject(retrieveDetailsUrl, OtnConnectionPortTPInventoryResponse.class);
		portDetail = getAvailableCTPOrTimeSlot(portsList, ptpId, isEne, channel, rate);
		// Retry the query with the L-band filter switched off
				if(portDetail==null) {
					// Only the exact upper-case text is swapped, and the change is made in the
					// full URL, not in queryString.
					if(queryString.contains("isLBand=TRUE")) {
						retrieveDetailsUrl = retrieveDetailsUrl.replace("isLBand=TRUE", "isLBand=FALSE");
						portsList = restTemplate.getForObject(retrieveDetailsUrl,
								OtnConnectionPortTPInventoryResponse.class);
						portDetail = getAvailableCTPOrTimeSlot(portsList, ptpId, isEne, channel, rate);
					}					
					
				}
				if(portDetail==null) {
					// Uses dash segments 1 to 3 of ptpName as shelf, slot and port; for example,
					// "X-1-2-3" with rate "ODU2" gives the FTP name "ODU2-1-2-3".
					String[]ftpNames = ptpName.split("-");
					String shelf = ftpNames[1];
					String slot = ftpNames[2];
					String port = ftpNames[3];
					String ftpName = rate+"-"+shelf+"-"+slot+"-"+port; 
					ptpId = commonRetrivalDaoImpl.getFtpIDFromPtpName(otnNeId, ftpName);
					if(logger.isInfoEnabled()) {
						logger.info("Change the query ptpId to {}, rate = {}",ptpId, rate);
					}
					// Re-scans portsList from the last query with the new id; no new request is
					// made.
					portDetail = getAvailableCTPOrTimeSlot(portsList, ptpId, isEne, channel,rate);
					if(portDetail==null) {
						List<String> ftpIds = commonRetrivalDaoImpl.getFtpIDListFromShelfSlotPort(otnNeId, shelf, slot, port);
						if(logger.isInfoEnabled()) {
							logger.info("Change the query ftpIds to {}, rate = {}",ftpIds, rate);
						}
						// An empty id list leaves portDetail null.
						for (String ftpId :ftpIds) {
							portDetail = getAvailableCTPOrTimeSlot(portsList, ftpId, isEne, channel, rate);
							if(portDetail!=null) {
								break;
							}
						}
					
					}
						
						
				}
		return portDetail;
	}
	private static OtnConnectionPortTP getAvailableCTPOrTimeSlot(OtnConnectionPortTPInventoryResponse portsList, 
			   String ptpId, boolean isEne, String channel, String rate) {
		OtnConnectionPortTP portDetail = null;
		// Delegates directly, so the result is exactly ctpLookup's.
		portDetail = ctpLookup(portsList,ptpId,isEne, channel, rate);			
		return portDetail;
	}
	/**
	 * An item qualifies when its type is CTP or PTP ignoring case and its id matches: portId when
	 * rate is "OTSIGTunnel", and ptpId otherwise. With an empty channel, the first qualifying item
	 * wins.
	 */
	private static OtnConnectionPortTP ctpLookup(
			OtnConnectionPortTPInventoryResponse portsList, String ptpId, boolean isEne, String channel, String rate) {
		logger.debug("inside ctpLookup. portsList:{}, ptpId:{}, isEne:{}, channel:{}, rate:{}",portsList,ptpId,isEne,channel,rate);
		OtnConnectionPortTP portDetail = null;
		if(portsList!=null) {
			Iterator<OtnConnectionPortTP> it = portsList.getItems().iterator();
			while(it.hasNext()) {
				OtnConnectionPortTP n = (OtnConnectionPortTP) it.next();
				boolean validType = n.getType().equalsIgnoreCase("CTP") || n.getType().equalsIgnoreCase("PTP");
					if(((StringUtils.hasText(ptpId) && n.getPtpId()== Long.parseLong(ptpId) && (! rate.equals("OTSIGTunnel"))|| (StringUtils.hasText(ptpId)&& n.getportId()==Long.parseLong(ptpId) && rate.equals("OTSIGTunnel")))) && validType){
						if(channel.isEmpty()) {
							portDetail = n;
							break;
						}
						else {
							String portName = "";
							portName = getLastSegment(n.getPortName());
							if(portName==null || portName.isEmpty()){
								continue;
							} else if(portName.startsWith("CH")) {
								// Removes every "CH" in the segment, so "CH5" compares as "5".
								portName= portName.replace("CH", "");
							}
							// Any segment starting with "L" is accepted whatever the channel;
							// otherwise it must equal the channel exactly.
							if(portName.startsWith("L") || portName.equals(channel))
							{
								portDetail = n;
								break;
							}
						}
					}				
			}
		}
		return portDetail;
		
	}
	/**
	 * Takes the NE id, rate and port name from the first list entry; with a null or empty list,
	 * those values go into the query as empty strings.
	 */
	public static TPAvailableTimeSlotResponse getLowerOrderPortDetails(
			StatefulRestTemplate restTemplate,
			List<OtnConnectionPortTP> portsDetailsList, String containerRate) {
		TPAvailableTimeSlotResponse lowerPortDetail = null;
		String neId = "";
		String channelRate = "";
		String channelTpName = "";
		OtnConnectionPortTP portDetail = null;
		if(portsDetailsList!=null && !portsDetailsList.isEmpty()) {
			portDetail = portsDetailsList.get(0);
			neId = Long.toString(portDetail.getNeId());
			channelRate=portDetail.getRate();
			channelTpName = portDetail.getPortName();
		}
		
		// showAllTimeslots=no is always sent, and the caller's containerRate is passed through as
		// given.
		String queryStringForLowerPort = "neId="+neId+"&showAllTimeslots=no&rate="+channelRate+"&tpName="+channelTpName+"&containerRate="+containerRate;
		String retrieveLowerNodeDetailsUrl = restTemplate.getUrlPrefix() +"/data/otn/ODUjCTP?"+queryStringForLowerPort; 
		lowerPortDetail = restTemplate.getForObject(retrieveLowerNodeDetailsUrl, TPAvailableTimeSlotResponse.class);
		
		return lowerPortDetail;
	}
	/**
	 * Works like findMatchingCTP, but the CTP type check applies to the higher-order port, and the
	 * compared segment comes from the tuple's ODUj number.
	 */
	private static boolean findMatchingCTPForChannelized(TimeSlotTuple lowerPortDetail,
			String channel, OtnConnectionPortTP higherorderDetail) {
		if(!channel.isEmpty() && higherorderDetail.getType().equals("CTP")) {
			 String portName = getLastSegment(lowerPortDetail.getOdujNum());
			 if(!channel.equals(portName)) {
				 return false;
			 }
		}
		return true;
	}

}
