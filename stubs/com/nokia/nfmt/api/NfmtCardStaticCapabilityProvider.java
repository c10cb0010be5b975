// Stand-in for the card capability provider of NFM-T's card-capability library (the bean
// "localNfmtCardStaticCapabilityProvider"): answers from the sample card metadata of BaseCardStaticCapability and
// hands out the project's card beans (CHM6CapabilityImpl, ...) through the bean "CardStaticCapabilityFactory".
package com.nokia.nfmt.api;

import com.nokia.nfmt.api.BaseCardStaticCapability.CardMetadata;
import com.nokia.nfmt.capability.RequestResponse.ProtectionParameterResponse;
import com.nokia.nfmt.capability.api.CardStaticCapabilityImpl;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.ProtectionMode;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.intfc.CardStaticCapabilityFactory;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.nfmt.capability.model.GenericParameter;
import com.nokia.nfmt.capability.model.ProtectionParamDescription;
import com.nokia.nfmt.capability.model.pluggable.LanePowerInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("localNfmtCardStaticCapabilityProvider")
public class NfmtCardStaticCapabilityProvider implements CardCapabilityProvider {

	@Autowired
	@Qualifier("BaseCardStaticCapability")
	private BaseCardStaticCapability catalogue;

	@Autowired
	@Qualifier("CardStaticCapabilityFactory")
	private CardStaticCapabilityFactory capabilityFactory;

	@Override
	public CardStaticCapability getCommonCardStaticCapabilityBean() {
		return capabilityFactory.getCardStaticCapability("CardStaticCapabilityImpl");
	}

	@Override
	public CardStaticCapability getCardStaticCapabilityBean(String beanName) {
		return capabilityFactory.getCardStaticCapability(beanName);
	}

	@Override
	public List<String> getListOfPacksFromMetadata() {
		return catalogue.getPacks();
	}

	@Override
	public boolean isCardCapabilityDefined(CardContext cardContext) {
		return catalogue.findPack(cardContext.getModel(), cardContext.getCard(), cardContext.getVersion()) != null;
	}

	@Override
	public boolean isCardCapabilityManagedByClient(CardContext cardContext, String exclusionLookUp) {
		return false;
	}

	/**
	 * The card's own bean (card name + "CapabilityImpl") if there is one, else
	 * the ADD4 bean for an ADD4 card, else the common bean; filled with the
	 * card description of the pack.
	 */
	@Override
	public CardStaticCapability getCardStaticCapability(CardContext cardContext) {
		CardMetadata pack = catalogue.findPack(cardContext.getModel(), cardContext.getCard(), cardContext.getVersion());
		if (pack == null) {
			return null;
		}
		CardStaticCapability cardCap;
		try {
			cardCap = getCardStaticCapabilityBean(cardContext.getCard() + "CapabilityImpl");
		} catch (NoSuchBeanDefinitionException e) {
			cardCap = pack.add4 ? getCardStaticCapabilityBean("Add4InverseMuxPhotonicSwitchponderCapabilityImpl")
					: getCommonCardStaticCapabilityBean();
		}
		((CardStaticCapabilityImpl) cardCap).setCardDescription(pack.toCardDescription());
		return cardCap;
	}

	@Override
	public Map<String, CardInfo> getAllSupportedCards() {
		return new HashMap<>(catalogue.getAllCardTypes());
	}

	@Override
	public boolean isADD4Card(String cardName) {
		CardMetadata card = catalogue.findCard(cardName);
		return card != null && card.add4;
	}

	@Override
	public List<String> getCardNamesByClasses(List<CardClass> cardClassList) {
		return catalogue.getCardNamesByClasses(cardClassList);
	}

	// not in the sample metadata: plain empty answers

	@Override
	public boolean isFrequencyNeededOnLR(String lr) {
		return false;
	}

	@Override
	public boolean isEthernetExcludedPortPattern(String pName) {
		return false;
	}

	@Override
	public List<Float> getSupportedChannelWidthValues(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile) {
		return Collections.emptyList();
	}

	@Override
	public List<Float> getSupportedChannelWidthValues(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile,
			Map<String, String> additionalAttr) {
		return Collections.emptyList();
	}

	@Override
	public List<Float> getSupportedChannelWidthValuesByFormula(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile) {
		return Collections.emptyList();
	}

	@Override
	public List<Float> getSupportedChannelWidthValuesByFormula(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile,
			Map<String, String> additionalAttr) {
		return Collections.emptyList();
	}

	@Override
	public String getCardNameUsingEqptMibName(String eqptMibName) {
		return null;
	}

	@Override
	public String getcardsWithTwoNENameSignalType() {
		return null;
	}

	@Override
	public String isSupportForOSCINOUTRequired(String cpkType) {
		return null;
	}

	@Override
	public String isSupportForOtsigLegacyCardsRequired(String cpkType) {
		return null;
	}

	@Override
	public String isSupportForEXPINOUTRequired(String cpkType) {
		return null;
	}

	@Override
	public boolean tpBelongsToNonPowerPack(String model, String card, String tpNativeName, String tpDirection) {
		return false;
	}

	@Override
	public String getSyncEComponentByCardNameAndRate(String key) {
		return null;
	}

	@Override
	public boolean isCardAndRateEligibleForSyncE(String key) {
		return false;
	}

	@Override
	public List<Integer> getAlienProfilesForOCHService() {
		return Collections.emptyList();
	}

	@Override
	public List<String> getOtuType(Integer profileId) {
		return Collections.emptyList();
	}

	@Override
	public boolean isValidSystemProfile(Integer targetProfileId) {
		return false;
	}

	@Override
	public LanePowerInfo getLanePowerInfoForPluggable(String pluggableType) {
		return null;
	}

	@Override
	public boolean isNimInEligibleCard(String model) {
		return false;
	}

	@Override
	public boolean isService1GbeConvApplicable(String partNumber, String cardMode, String model) {
		return false;
	}

	@Override
	public boolean isValidVersionFor1GbEConvService(String model) {
		return false;
	}

	@Override
	public boolean isServiceTestingApplicable(String model) {
		return false;
	}

	@Override
	public boolean isSNCNsupported(String model) {
		return false;
	}

	@Override
	public boolean isReversionSupportedForProtectionMode(ProtectionParamDescription protArg) {
		return false;
	}

	@Override
	public GenericParameter getWaitToRestoreTimes(ProtectionParamDescription protArg) {
		return null;
	}

	@Override
	public String getNeSupportVersionForReversion(ProtectionParamDescription protArg) {
		return null;
	}

	@Override
	public String getBandFromOpwindParamConf(String cpkType) {
		return null;
	}

	@Override
	public ProtectionParameterResponse isValidCreateRequestForRevertiveMode(String neVersion, String packName, int wtr) {
		return null;
	}

	@Override
	public List<String> getModelSupportParameters(String model, String userParameter) {
		return Collections.emptyList();
	}

	@Override
	public boolean isWritable(String paramName) {
		return false;
	}

	@Override
	public boolean isValidRequestForSignalDegradeSet(String neVersion, String transponderPackName, String protectionPackName) {
		return false;
	}

	@Override
	public boolean isValidRequestForSignalDegradeSetForProtectionParams(String neVersion, String protectionPackName) {
		return false;
	}

	@Override
	public boolean isValidRequestForHoldOffTime(String neVersion, String protectionPack, ProtectionMode pMode, LayerRate paramLayerRate,
			long hotValue) {
		return false;
	}

	@Override
	public Set<String> getSupportedProtectionParameters(String neModel, String neVersion) {
		return Collections.emptySet();
	}

	@Override
	public Map<String, String> getIsTpPMSupportRegMap() {
		return Collections.emptyMap();
	}

	@Override
	public Map<String, String> getPortClassifierMap() {
		return Collections.emptyMap();
	}

	@Override
	public String getCardPowerByCardName(String cardName) {
		return null;
	}
}
