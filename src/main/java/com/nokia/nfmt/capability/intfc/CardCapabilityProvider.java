/*
 * Contract for card capability queries. It obtains card static capability beans, either the common
 * one, one by bean name, or one by card context. It lists packs and supported cards with their
 * class and capacity, and answers card, model and version dependent questions on channel widths,
 * SyncE eligibility, alien profiles, protection parameters and pluggable lane power.
 */
package com.nokia.nfmt.capability.intfc;

import com.nokia.nfmt.capability.RequestResponse.ProtectionParameterResponse;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.ProtectionMode;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.nfmt.capability.model.GenericParameter;
import com.nokia.nfmt.capability.model.ProtectionParamDescription;
import com.nokia.nfmt.capability.model.pluggable.LanePowerInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Card capability look-ups: the card beans, the card metadata and the card
 * dependent rules.
 */
public interface CardCapabilityProvider {

	CardStaticCapability getCommonCardStaticCapabilityBean();

	CardStaticCapability getCardStaticCapabilityBean(String beanName);

	List<String> getListOfPacksFromMetadata();

	boolean isCardCapabilityDefined(CardContext cardContext);

	boolean isCardCapabilityManagedByClient(CardContext cardContext, String exclusionLookUp);

	/**
	 * Declared to throw Exception, so callers must handle a failed lookup for the given card
	 * context.
	 */
	CardStaticCapability getCardStaticCapability(CardContext cardContext) throws Exception;

	Map<String, CardInfo> getAllSupportedCards();

	/**
	 * Both this and isFrequencyNeededOnLR declare Exception, unlike the other name-based checks.
	 */
	boolean isADD4Card(String cardName) throws Exception;

	boolean isFrequencyNeededOnLR(String lr) throws Exception;

	boolean isEthernetExcludedPortPattern(String pName);

	List<Float> getSupportedChannelWidthValues(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile);

	/**
	 * Adds a map of extra string attributes to the baud rate, encoding, ASON routing flag and
	 * alien profile flag.
	 */
	List<Float> getSupportedChannelWidthValues(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile,
			Map<String, String> additionalAttr);

	/**
	 * Takes the same inputs as getSupportedChannelWidthValues, with and without additionalAttr.
	 */
	List<Float> getSupportedChannelWidthValuesByFormula(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile);

	List<Float> getSupportedChannelWidthValuesByFormula(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile,
			Map<String, String> additionalAttr);

	String getCardNameUsingEqptMibName(String eqptMibName);

	String getcardsWithTwoNENameSignalType();

	/**
	 * Returns a String rather than a boolean, as do the two checks after it, each keyed by the cpk
	 * type.
	 */
	String isSupportForOSCINOUTRequired(String cpkType);

	String isSupportForOtsigLegacyCardsRequired(String cpkType);

	String isSupportForEXPINOUTRequired(String cpkType);

	boolean tpBelongsToNonPowerPack(String model, String card, String tpNativeName, String tpDirection);

	List<String> getCardNamesByClasses(List<CardClass> cardClassList);

	/**
	 * Takes a single key string, the same parameter shape as isCardAndRateEligibleForSyncE.
	 */
	String getSyncEComponentByCardNameAndRate(String key);

	boolean isCardAndRateEligibleForSyncE(String key);

	List<Integer> getAlienProfilesForOCHService();

	List<String> getOtuType(Integer profileId);

	boolean isValidSystemProfile(Integer targetProfileId);

	LanePowerInfo getLanePowerInfoForPluggable(String pluggableType);

	boolean isNimInEligibleCard(String model);

	boolean isService1GbeConvApplicable(String partNumber, String cardMode, String model);

	boolean isValidVersionFor1GbEConvService(String model);

	boolean isServiceTestingApplicable(String model);

	boolean isSNCNsupported(String model);

	boolean isReversionSupportedForProtectionMode(ProtectionParamDescription protArg);

	GenericParameter getWaitToRestoreTimes(ProtectionParamDescription protArg);

	String getNeSupportVersionForReversion(ProtectionParamDescription protArg);

	String getBandFromOpwindParamConf(String cpkType);

	/**
	 * Returns ProtectionParameterResponse, which declares no fields, so the result carries no
	 * detail beyond being null or not.
	 */
	ProtectionParameterResponse isValidCreateRequestForRevertiveMode(String neVersion, String packName, int wtr);

	List<String> getModelSupportParameters(String model, String userParameter);

	boolean isWritable(String paramName);

	boolean isValidRequestForSignalDegradeSet(String neVersion, String transponderPackName, String protectionPackName);

	boolean isValidRequestForSignalDegradeSetForProtectionParams(String neVersion, String protectionPackName);

	/**
	 * The hold-off time value is passed as a long together with the mode and the layer rate.
	 */
	boolean isValidRequestForHoldOffTime(String neVersion, String protectionPack, ProtectionMode pMode, LayerRate paramLayerRate,
			long hotValue);

	Set<String> getSupportedProtectionParameters(String neModel, String neVersion);

	Map<String, String> getIsTpPMSupportRegMap();

	Map<String, String> getPortClassifierMap();

	String getCardPowerByCardName(String cardName);
}
