/*
 * Classifies cards and resolves card names and port identifiers for termination points. It draws
 * on three sources: static card-name lists, SQL lookups through two named-parameter JDBC
 * templates, and card descriptions from the static capability service and a capability provider.
 * Methods keep no state of their own and can be called in any order. The bean exists only when
 * tapiVersion equals Tapi213.
 */
package com.nokia.nrct.tapi.common.utils;

import com.nokia.nfmt.api.CardStaticCapability;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.model.CardDescription;
import com.nokia.nrct.tapi.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.nrct.tapi.common.userexceptions.InvalidFdnException;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component("tapiCommonCardUtils")
@ConditionalOnProperty(name ="tapiVersion", havingValue="Tapi213",matchIfMissing=false)
public class TapiCommonCardUtils {

	@Resource
	@Qualifier("electricalShelfIdentifier")
	private Map<String,String> electricalShelfIdentifier;
	
	private static final Logger logger = LoggerFactory.getLogger(TapiCommonCardUtils.class);

	/**
	 * Used by getCardNameFromPortDetail; the small-query template below serves the card-name
	 * lookup by native name and the PTP lookup by identifier.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
	
	@Autowired
	CardStaticCapability cardStaticCapability;

	@Autowired
    @Qualifier("localCardCapabilityProvider")
    private CardCapabilityProvider cardCapabilityProvider;

	public String getCardType(String cardName) {
		// The lists are checked in this order and the first match wins, so a name found in several
		// lists gets the earliest category; an unknown name gives null.
		if (TapiCommonGetCardTypes.getOcsCardList.contains(cardName)) {
			return "OCS";
		} else if (TapiCommonGetCardTypes.getOTCardList.contains(cardName)) {
			return "OT";
		} else if (TapiCommonGetCardTypes.getPhnCardList.contains(cardName)) {
			return "PHOTONIC";
		} else if (TapiCommonGetCardTypes.getProtectionCardList.contains(cardName)) {
			return "PROTECTED";
		} 
		return null;
	}

	public boolean validateCard(String cardName,String model)
	{
		int countHyphen = StringUtils.countOccurrencesOf(cardName, "-");
		// For model NetconfNE, in any letter case, every card name passes; otherwise the name must
		// hold exactly two hyphens, so "A-B-C" passes while "A-B" and "A-B-C-D" fail. model must
		// not be null.
		if(model.equalsIgnoreCase("NetconfNE"))
		{
			return true;
		}
		return countHyphen == 2;
	}

	public String getCardNameFromPortDetail(final String shelf, final String slot, final String port,final String nprNeid,String fdn) {
		final String query = TapiCommonRetrievalQueries.getTpDetailFromFdnQuery();
		Map<String, String> params = new HashMap<String, String>();

		params.put("shelf", shelf);
		// Slot separators are turned into hyphens before the query, so slot "1/2" is looked up as
		// "1-2".
		params.put("slot", slot.replace("/", "-"));
		params.put("port", port);
		params.put("nprneid", nprNeid);
		List<String> cardNames = namedParameterJdbcTemplate.queryForList(query, params, String.class);
		
		if (null != cardNames && cardNames.size() > 0) {
			
			//If the list holds more than 1 entry and contains YCABLE, remove YCABLE to get the actual card name
			if (cardNames.size() > 1 && cardNames.contains("YCABLE")) {
				// List.remove(Object) drops only the first YCABLE, so [YCABLE, X] yields X, but a
				// list with two YCABLE entries before X still yields YCABLE.
				cardNames.remove("YCABLE");
			}

			String cardNameValue = cardNames.get(0);
			logger.debug("{} is the card name for given fdn {}", cardNameValue,fdn);
			return cardNameValue;
		} else {
		    logger.error("getCardNameFromPortDetail given input is null or empty.");
			// No match counts as an error here and throws, unlike getCardNameFromNodeNrpNeId,
			// which returns an empty string.
			throw new InvalidFdnException("Invalid endPoint : " + fdn);
		}
	}

	public String getCardNameFromNodeNrpNeId(String tpnativename,String nprNeid) {
		// Native names starting with PORT skip the query and get an empty string, the same value
		// returned when no card is found.
		if(tpnativename.startsWith("PORT"))
		{
			return "";
		}
		final String query = TapiCommonRetrievalQueries.getCardNameFromShelfSlotNrpNeId();
		Map<String, String> params = new HashMap<String, String>();

		params.put("tpnativename", tpnativename);
		params.put("nodeid", nprNeid);
		List<String> cardNames = namedParameterJdbcTemplateForSmallQuery.queryForList(query, params, String.class);
		
		if (!cardNames.isEmpty() && null != cardNames) {
			
			//If the list holds more than 1 entry and contains YCABLE, remove YCABLE to get the actual card name
			if (cardNames.size() > 1 && cardNames.contains("YCABLE")) {
				cardNames.remove("YCABLE");
			}

			String cardNameValue = cardNames.get(0);
			logger.debug("{} is the card name ", cardNameValue);
			return cardNameValue;
		} else {
		    logger.error("getCardNameFromShelfSlotNrpNeId given input is null or empty.");
			return "";
		}
	}
	
	//To get PTP ID
	public String getPtpIdFromIdentifier(String identifier) throws InvalidFdnException {
		if (identifier != null && !identifier.isEmpty()) {
			final String query = TapiCommonRetrievalQueries.getPtpIdFromIdentifierQuery();
			Map<String, String> params = new HashMap<String, String>();

			params.put("tpid", identifier);
			// queryForObject expects exactly one row; zero rows or several rows make Spring throw
			// a data access exception rather than return null.
			String ptpId = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, params, String.class);
			logger.debug("{} is the PTP ID for given Fdn {}", ptpId, identifier);
			return ptpId;
		} else {
			logger.error("Given Fdn is null or empty for identifier:{}", identifier);
			// A null or empty identifier is handed back unchanged without querying.
			return identifier;
		}
	}

	public String getNeIdFromCsepFDN(String fdn)
	{
		// Takes the text between the first "sipn" and the first colon; for "xsipn12:y" that is
		// indices 5 to 7, giving "12". A missing colon, or a colon before "sipn", throws
		// StringIndexOutOfBoundsException.
		return fdn.substring(fdn.indexOf("sipn")+4, fdn.indexOf(":"));
	}
	
	/**
	 * is2LinePortWDMCard() method is used to identify whether the card is 2 Line port Wavelength Division Multiplexing card.
	 * @param cardName
	 * @return true if the card has exactly 2 line ports otherwise false.
	 */
	public boolean is2LinePortWDMCard(String cardName)
	{
		int numLinePorts = 0;
		CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
		if(cardDescription == null){
			return false;
		}
		// A card with exactly two line ports passes here but not in is2PlusLinePortWDMCard, so the
		// two checks never both return true.
		numLinePorts = cardDescription.getNumLinePorts();
		if(numLinePorts ==2){
			return true;
		}	
		return false;
	}

	/**
	 * is2PlusLinePortWDMCard() method is used to identify whether the card is a more than 2 Line port Wavelength Division Multiplexing card.
	 * @param cardName
	 * @return true if the card has more than 2 line ports otherwise false.
	 */
	public boolean is2PlusLinePortWDMCard(String cardName) {

		int numLinePorts = 0;
		CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);

		if(cardDescription == null) {
			return false;
		}
		numLinePorts = cardDescription.getNumLinePorts();
		if(numLinePorts >2){
			return true;
		}
		return false;
	}

	public boolean isLopcCard(String cardName) {
		CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
		if (cardDescription == null) {
			logger.error("Invalid card name or unsupported card: {} ", cardName);
			return false;
		}
		String behavesLikeCard =cardDescription.getBehavesLikeCard();
		// Either card class is enough on its own; otherwise the behaves-like text must contain
		// 11QPA4, and a null behaves-like value counts as no match.
		if(cardDescription.getCardClass() == CardClass.PhotonicAggregatingTransponder || 
				cardDescription.getCardClass() == CardClass.Beyond100GSwitchponder ||
				(behavesLikeCard !=null && behavesLikeCard.contains("11QPA4"))) {
			return true;
		}
		return false;
	}

	public boolean isAdd4Card(String cardName) {
		// Any exception from the provider is logged and reported as false, so a failed lookup
		// looks the same as a card that is not ADD4.
		try {
			return cardCapabilityProvider.isADD4Card(cardName);
		}catch (Exception e){
			if (logger.isErrorEnabled()) {
				logger.error(" isAdd4Card() in exception {}", e.getMessage());
			}
			return false;
		}
	}

	public boolean isSFDtypeCard(String cardName){

		CardDescription cardDescription = cardStaticCapability.getCardDescription(cardName);
		if (cardDescription == null) {
			logger.error("Invalid card name or unsupported card: {} ", cardName);
			return false;
		}
		String behavesLikeCard =cardDescription.getBehavesLikeCard();
		// This is a substring match, so any behaves-like text containing either filter name
		// counts.
		boolean isSFDCard = behavesLikeCard != null
				&& (behavesLikeCard.contains("BasicSFDFilter") || behavesLikeCard.contains("BasicSFCFilter"));
		if(logger.isDebugEnabled()){
			logger.debug(" Card name is {}, and is SFD/SFC = { } ", cardName, isSFDCard);
		}
		return (isSFDCard);
	}
}
