/*
 * Looks up network nodes, connection and termination points and timeslots by sending GET requests
 * through a StatefulRestTemplate: its URL prefix is joined to a fixed resource path and a query
 * string supplied by the caller. The path lookup filters the returned TPs by id and then matches a
 * channel, and for channelized flows it descends into lower-order ODUj timeslots. The trail lookup
 * retries in turn with the L-band flag flipped, with an FTP id resolved by name through the DAO,
 * and with every FTP id on the same shelf, slot and port. A timeslot check reports the first
 * requested slot that is not marked Available. All methods are static and share no state beyond
 * the logger.
 */
package com.nokia.oms.restclient.services.v2;

import com.alcatel_lucent.oms1350.wdm.common.interfaces.nlsvcs.browsers.tp.TimeSlotTuple;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTP;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.OtnConnectionPortTPInventoryResponse;
import com.alcatel_lucent.oms1350.wdm.webserver.controllers.inventory.tp.data.TPAvailableTimeSlotResponse;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * This class provides the common utility methods that can be used by different service implementors
 *
 */
public class ServiceUtil {

    private static final Logger          logger             = LoggerFactory.getLogger( ServiceUtil.class );

    /**
     * The query string is appended after "?" as given, so the caller must pass it already joined
     * with "&" and encoded.
     */
    public static JsonNode retreiveNodeDetails(final StatefulRestTemplate restTemplate, final String queryString) {

        String retrieveNodeDetailsUrl = restTemplate.getUrlPrefix() + "/data/npr/Node?" + queryString;
        return restTemplate.getForObject(retrieveNodeDetailsUrl, JsonNode.class);

    }

    /**
     * Returns the first connection TP whose PTP name (when isEne) or port name (otherwise) equals
     * portName, or null when the response is null or nothing matches.
     */
    public static OtnConnectionPortTP retreivePortDetailsForService(final StatefulRestTemplate restTemplate, final String queryString,
            final String portName, final boolean isEne) {

        OtnConnectionPortTP portDetail = null;

        String retrieveNodeDetailsUrl = restTemplate.getUrlPrefix() + "/data/otn/connectionTP?" + queryString;
        OtnConnectionPortTPInventoryResponse portsList = restTemplate.getForObject(retrieveNodeDetailsUrl, OtnConnectionPortTPInventoryResponse.class);

        if (portsList != null) {
            // portDetail is still null here, so the result stays null unless an item matches.
            portDetail = retreivePortDetails(portsList, portDetail, portName, isEne);
        } else {
            return null;
        }
        return portDetail;

    }

    /**
     * The portDetail argument is returned unchanged when no item matches, so callers get back
     * whatever they passed in.
     */
    private static OtnConnectionPortTP retreivePortDetails(final OtnConnectionPortTPInventoryResponse portsList, OtnConnectionPortTP portDetail,
            final String portName, final boolean isEne) {

        if (portsList != null) {
            // Stops at the first match, so when names repeat, the order of getItems decides which
            // item is returned.
            for (OtnConnectionPortTP n : portsList.getItems()) {

                if (isEne) {
                    if (n.getPtpName().equals(portName)) {
                        portDetail = n;
                        break;
                    }
                } else {
                    if (n.getPortName().equals(portName)) {
                        portDetail = n;
                        break;
                    }
                }

            }
        }
        return portDetail;
    }

    /**
     * This method retrieves the details of a PTP of a port
     *
     * @param restTemplate
     * @param queryString
     * @param userInputPtpId
     * @param portRate
     * @param userInputChannel
     * @return
     */
    public static OtnConnectionPortTP getPathPortDetailsByPtpId(final StatefulRestTemplate restTemplate, String queryString,
            final String userInputPtpId, final String portRate, final String userInputChannel, final boolean isChannelizedFlow,
            final String portContainerRate, final I_CommonRetrievalDao commonRetrivalDaoImpl) {

        // Returns null when no candidate matches the id and channel. Otherwise it returns either
        // an existing item from the response or, for channelized flows, a new CTP built from the
        // matched ODUj timeslot.
        logger.info("entering getPathPortDetailsByPtpId, ptpId:{} portRate:{} channel: {} if channelized: {} containerRate:{}",
                userInputPtpId, portRate, userInputChannel, isChannelizedFlow,portContainerRate);

        TimeSlotTuple slotDetail = null;
        TPAvailableTimeSlotResponse lowerOrderDetails = null;
        
        OtnConnectionPortTP mainPortDetails = null;
        
        String ctpURL ="/data/otn/connectionTP?";
        if(isChannelizedFlow) {
            ctpURL ="/data/otn/unTermConnectionTP?";
            // The flags are appended with no separator, so queryString must already end with "&"
            // or be empty; for example "neId=5&" becomes
            // "neId=5&unterminated=true&channelized=true".
            queryString = queryString + "unterminated=true&channelized=true";
        }
        final String retrieveNodeDetailsUrl = restTemplate.getUrlPrefix() + ctpURL + queryString;
        OtnConnectionPortTPInventoryResponse portsList = restTemplate.getForObject(retrieveNodeDetailsUrl, OtnConnectionPortTPInventoryResponse.class);

        // Keeps items whose PTP id or port id equals userInputPtpId; an empty list comes back
        // rather than null.
        List<OtnConnectionPortTP> portDetails = getPtplist(userInputPtpId, portsList);
        
        // Only the first matched TP is used as the higher-order container. A channelized flow with
        // no matched TP drops to the else branch, where the empty list leaves the result null.
        if(isChannelizedFlow && !portDetails.isEmpty()) {
             lowerOrderDetails = getLowerOrderPortDetails(restTemplate, portDetails, portContainerRate); //getting container and lower order details from same ctp
            if (lowerOrderDetails != null && lowerOrderDetails.getItems() != null) {
                for (TimeSlotTuple n : lowerOrderDetails.getItems()) {
                    // The channel is compared with the text after the last "-" of each tuple's
                    // ODUj number, e.g. channel "3" matches "A-B-3".
                    if (findMatchingCTPForChannelized(n, userInputChannel, portDetails.get(0))) {
                        slotDetail = n;
                        break;
                    }
                }
                // no matching lower order CTP for the channel
                if (slotDetail == null) {
                    return mainPortDetails;
                }
                
                String tpName = slotDetail.getOdujNum();
                // The DAO resolves a TP id from the NE id and the ODUj name; a blank result leaves
                // portId unset on the built object.
                String tpId = commonRetrivalDaoImpl.getTpIDFromPtpName(portDetails.get(0).getNeId(), slotDetail.getOdujNum());
                
                //constructing ports details object of lower order
                mainPortDetails = new OtnConnectionPortTP();
                mainPortDetails.setRate(portContainerRate);
                mainPortDetails.setType("CTP");
                mainPortDetails.setNeName(portDetails.get(0).getNeName());
                mainPortDetails.setPortName(tpName);
                mainPortDetails.setPtpName(portDetails.get(0).getPtpName());
                mainPortDetails.setNeId(portDetails.get(0).getNeId());
                if(StringUtils.hasText(tpId)) {
                    // A non-numeric tpId with text makes parseLong throw NumberFormatException.
                    mainPortDetails.setportId(Long.parseLong(tpId));
                }
                mainPortDetails.setCardName(portDetails.get(0).getCardName());
                mainPortDetails.setPortGrpMode(portDetails.get(0).getPortGrpMode());
                mainPortDetails.setLabel(slotDetail.getOdujNum());
                mainPortDetails.setOdukPort(portDetails.get(0).getOdukPort());
                mainPortDetails.setPtpId(portDetails.get(0).getPtpId());
                mainPortDetails.setAvailability(slotDetail.getAvailability());
                mainPortDetails.setTimeslot(slotDetail.getTimeSlot());
                mainPortDetails.setId(slotDetail.getId());
                mainPortDetails.setKey(slotDetail.getKey());
                mainPortDetails.setClassName(slotDetail.getClassName());
                
            }
        }
        else {
            if (portDetails != null) {
                // A single candidate is accepted only if its channel matches; otherwise the result
                // is reset to null.
                if (!portDetails.isEmpty() && portDetails.size() == 1) { // if only one ctp is returned
                    mainPortDetails = portDetails.get(0);
                    if (!findMatchingCTP(mainPortDetails, userInputChannel)) { // if channel found, return portDetail , otherwise null
                        mainPortDetails = null;
                    }
                } else if (portDetails.size() > 1) {
                    // if two ctps are returned match the rate for both of them
                    for (OtnConnectionPortTP ptpDetail : portDetails) {
                        if (findMatchingCTP(ptpDetail, userInputChannel)) {
                            if (ptpDetail.getRate().equals(portRate)) {
                                mainPortDetails = ptpDetail;
                                break;
                            }
                        }
                    }
                    if (mainPortDetails == null) { // if multiple ctps of 10e/100g are returned rate not matched ,search for only channel
                        for (OtnConnectionPortTP ptpDetail : portDetails) {  // and return that ctp
                            if (findMatchingCTP(ptpDetail, userInputChannel)) {
                                mainPortDetails = ptpDetail;
                                break;      
                            }           
                        }
                    }           
                }
            } 
        }

        return mainPortDetails;

    }

    /**
     * This method matches the channel of the CTPs (if atleast two we get)
     *
     * @param portDetail
     * @param channel
     * @return
     */

    private static boolean findMatchingCTP(OtnConnectionPortTP portDetail, String channel) {
        // An empty channel, or a TP that is not of type CTP, counts as a match; only CTPs are
        // checked against the last segment of their port name.
        if (!channel.isEmpty() && portDetail.getType().equals("CTP")) {
            String portName = getLastSegment(portDetail.getPortName());
            if (!channel.equals(portName)) {
                return false;
            }
        }
        return true;
    }

    private static String getLastSegment(String port) {

        // Returns the text after the last "-", e.g. "X-Y-7" gives "7"; with no dash, lastIndexOf
        // returns -1 and the whole string comes back.
        return port.substring(port.lastIndexOf("-") + 1, port.length());
    }

    private static List<OtnConnectionPortTP> getPtplist(final String ptpId, OtnConnectionPortTPInventoryResponse portsList) {
        List<OtnConnectionPortTP> portDetails = new ArrayList<>();
        if(portsList != null && portsList.getItems() != null && StringUtils.hasText(ptpId)) {
            for (OtnConnectionPortTP n : portsList.getItems()) {
                // Matches on either the PTP id or the port id; the else-if means an item matching
                // both is added once. ptpId is parsed for each item, so non-numeric text throws
                // NumberFormatException.
                if (n.getPtpId() == Long.parseLong(ptpId)) {
                    portDetails.add(n);
                }
                else if (n.getportId() == Long.parseLong(ptpId)) {
                    portDetails.add(n);
                }
            }
        }
        return portDetails;
    }

    /**
     * Returns "portName: slot" for the first requested slot that is not available, and null when
     * every slot is available or portTimeSlot is blank. For example, "1,2,5" with slot 5 taken
     * gives "P1: 5" for port "P1".
     */
    public static String checkAvailableTimeSlots(final StatefulRestTemplate restTemplate, final String queryString, final String portName,
            final String portTimeSlot) {

        final String retrieveDetailsUrl = restTemplate.getUrlPrefix() + "/data/otn/timeSlots?" + queryString;

        if (logger.isInfoEnabled()) {
            logger.info("Query timeslots : {}", retrieveDetailsUrl);
        }
        TPAvailableTimeSlotResponse tsList = restTemplate.getForObject(retrieveDetailsUrl, TPAvailableTimeSlotResponse.class);
        
        if(StringUtils.hasText(portTimeSlot)) {
            // Segments are not trimmed, so "1, 2" yields " 2", which never equals a slot rendered
            // as "2".
            String[] segment = portTimeSlot.split(",");
            for (int i = 0; i < segment.length; ++i) {
                if (!getTimslot(tsList, segment[i])) {
                    return portName +": "+ segment[i];
                }
            }
        }
        return null;
    }

    /**
     * Validate the Timeslot marked Available
     *
     * @param tsList
     * @param tsSeg
     * @return flag available or not
     */

    private static boolean getTimslot(TPAvailableTimeSlotResponse tsList, final String tsSeg) {
        // A slot passes if any tuple with the same timeslot text (case-insensitive) is marked
        // Available. A null response or null item list makes every slot fail.
        if (tsList != null && tsList.getItems() != null) {
            for (TimeSlotTuple n : tsList.getItems()) {
                if (String.valueOf(n.getTimeSlot()).equalsIgnoreCase(tsSeg)) {
                    if (n.getAvailability().equalsIgnoreCase("Available")) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Each fallback runs only while the result is still null. The ptpId and rate parameters are
     * reassigned or reused across the fallback steps.
     */
    public static OtnConnectionPortTP getTrailPortDetailsByPtpId(final StatefulRestTemplate restTemplate,
            final I_CommonRetrievalDao commonRetrivalDaoImpl, final String queryString,   String ptpId, final int otnNeId, final String ptpName,
            final boolean isEne, final String channel,  String rate) {

        OtnConnectionPortTP portDetail = null;
        
        String retrieveDetailsUrl = restTemplate.getUrlPrefix() + "/data/otn/connectionTP?" + queryString;
        OtnConnectionPortTPInventoryResponse portsList = restTemplate.getForObject(retrieveDetailsUrl, OtnConnectionPortTPInventoryResponse.class);

        portDetail = getAvailableCTPOrTimeSlot(portsList, ptpId, isEne, channel, rate);

        // look for ptp in its other OTSIG or LBand cards

        if (portDetail == null && queryString.contains("isLBand=TRUE")) {
            String queryStringTemp = retrieveDetailsUrl.replace("isLBand=TRUE", "isLBand=FALSE");
            // portsList is replaced here, so every later FTP-id lookup searches this second
            // response instead of the first.
            portsList = restTemplate.getForObject(queryStringTemp, OtnConnectionPortTPInventoryResponse.class);
            portDetail = getAvailableCTPOrTimeSlot(portsList, ptpId, isEne, channel, rate);
        }

        if (portDetail == null) {
            // obtain the ftpid using the port rate and name
            String[] ftpNames = ptpName.split("-");
            String shelf = ftpNames[1];
            String slot = ftpNames[2];
            String port = ftpNames[3];
            String ftpName = rate + "-" + shelf + "-" + slot + "-" + port;

            ptpId = commonRetrivalDaoImpl.getFtpIDFromPtpName(otnNeId, ftpName);
            if (logger.isInfoEnabled()) {
                logger.info("Change the query ptpId to {}, rate = {}", ptpId, rate);
            }
            // No new request is made; the FTP id is matched against the list already fetched.
            portDetail = getAvailableCTPOrTimeSlot(portsList, ptpId, isEne, channel, rate);
            if (portDetail == null) {
                // the ftp id was not found by name, try the ftp ids of the same shelf, slot and port
                List<String> ftpIds = commonRetrivalDaoImpl.getFtpIDListFromShelfSlotPort(otnNeId, shelf, slot, port);
                if (logger.isInfoEnabled()) {
                    logger.info("Change the query ftpIds to {}, rate = {}", ftpIds, rate);
                }
                // The first FTP id that yields a TP wins, and an empty id list leaves the result
                // null.
                for (String ftpId : ftpIds) {
                    portDetail = getAvailableCTPOrTimeSlot(portsList, ftpId, isEne, channel, rate);
                    if (portDetail != null) {
                        break;
                    }
                }
            }

        }

        return portDetail;

    }

    /**
     * Delegates directly to ctpLookup and adds nothing to its result.
     */
    private static OtnConnectionPortTP getAvailableCTPOrTimeSlot(final OtnConnectionPortTPInventoryResponse portsList, final String ptpId, final boolean isEne,
            final String channel, final String rate) {
        OtnConnectionPortTP portDetail = null;
        // first lookup ctp
        portDetail = ctpLookup(portsList, ptpId, isEne, channel, rate);

        return portDetail;
    }

    private static OtnConnectionPortTP ctpLookup(final OtnConnectionPortTPInventoryResponse portsList, final String ptpId, final boolean isEne,
            final String inputPortName, final String inputRate) {
        
        logger.debug("inside ctpLookup. portsList:{}, ptpId:{}, isEne:{}, channel:{}, rate:{} ",portsList, ptpId,isEne, inputPortName, inputRate);
        
        OtnConnectionPortTP portDetail = null;
        if (portsList != null) {
            for (OtnConnectionPortTP n : portsList.getItems()) {
                // Only items of type CTP or PTP (any case) are considered.
                boolean validType = n.getType().equalsIgnoreCase("CTP") || n.getType().equalsIgnoreCase("PTP");
                // When the rate is "OTSIGTunnel", ptpId is compared with the item's port id;
                // otherwise it is compared with its PTP id. A blank ptpId matches nothing, and the
                // id is reparsed for each item.
                if ( ( ( (StringUtils.hasText(ptpId) && n.getPtpId() == Long.parseLong(ptpId)) && !inputRate.equals("OTSIGTunnel")) ||  ((StringUtils.hasText(ptpId) && n.getportId() == Long.parseLong(ptpId)) && inputRate.equals("OTSIGTunnel") ) ) && validType ) {
                    // if no channel is given, return the first matching ctp
                    if (inputPortName.isEmpty()) {
                        portDetail = n;
                        break;
                    }
                    String portName = "";
                    portName = getLastSegment(n.getPortName());
                    if (portName != null && !portName.isEmpty()) {
                        // replace removes every "CH", not only the leading one, e.g. "CH12"
                        // becomes "12". Any segment starting with "L" then matches whatever
                        // channel was asked for.
                        portName = portName.startsWith("CH") ? portName.replace("CH", "") : portName ;
                        if ( portName.startsWith("L") || portName.equals(inputPortName)) {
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
     * Builds the ODUj query from the first TP's NE id, rate and port name plus the container rate,
     * with none of them URL-encoded. A null or empty list leaves the first three blank in the
     * query.
     */
    public static TPAvailableTimeSlotResponse getLowerOrderPortDetails(final StatefulRestTemplate restTemplate, List<OtnConnectionPortTP> portDetails, final String containerRate) {
        TPAvailableTimeSlotResponse lowerPortDetail = null;
        String neId = "";
        String channelRate = "";
        String channelTpName = "";
        
        OtnConnectionPortTP portDetail = null;
        if(portDetails != null && !portDetails.isEmpty()) {
            portDetail = portDetails.get(0);
            neId = Long.toString(portDetail.getNeId());
            channelRate = portDetail.getRate();
            channelTpName = portDetail.getPortName();
        }
        
        String queryStringForLowerPort = "neId=" + neId + "&showAllTimeslots=no&rate=" + channelRate + "&tpName=" + channelTpName + "&containerRate="
                + containerRate;
        String retrieveLowerNodeDetailsUrl = restTemplate.getUrlPrefix() + "/data/otn/ODUjCTP?" + queryStringForLowerPort;
        lowerPortDetail = restTemplate.getForObject(retrieveLowerNodeDetailsUrl, TPAvailableTimeSlotResponse.class);

        return lowerPortDetail;
    }
    
    /**
     * Works like findMatchingCTP, but the CTP-type check uses the higher-order TP and the channel
     * is compared with the last segment of the ODUj number.
     */
    private static boolean findMatchingCTPForChannelized( TimeSlotTuple lowerPortDetail, String channel, OtnConnectionPortTP higherOrderDetail) {
        
        if (!channel.isEmpty() && higherOrderDetail.getType().equals("CTP")) {
            String portName = getLastSegment(lowerPortDetail.getOdujNum());
            if (!channel.equals(portName)) {
                return false;
            }
        }
        return true;
    }

}
