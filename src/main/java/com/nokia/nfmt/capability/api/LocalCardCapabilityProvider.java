package com.nokia.nfmt.capability.api;

import com.nokia.nfmt.capability.RequestResponse.ProtectionParameterResponse;
import com.nokia.nfmt.capability.device.model.DeviceCapability;
import com.nokia.nfmt.capability.enums.CardClass;
import com.nokia.nfmt.capability.enums.LayerRate;
import com.nokia.nfmt.capability.enums.ProtectionMode;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.capability.intfc.CardStaticCapability;
import com.nokia.nfmt.capability.intfc.CardStaticCapabilityFactory;
import com.nokia.nfmt.capability.intfc.DeviceCapabilityProvider;
import com.nokia.nfmt.capability.model.CardContext;
import com.nokia.nfmt.capability.model.CardContextBuilder;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.nfmt.capability.model.GenericParameter;
import com.nokia.nfmt.capability.model.ProtectionParamDescription;
import com.nokia.nfmt.capability.model.pluggable.LanePowerInfo;
import com.nokia.nfmt.capability.utils.CardComparator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;
import org.springframework.stereotype.Component;

/**
 * Card capability provider that passes almost every query to nfmtCardCapProvider. It adds three
 * things of its own: a client-exclusion gate, merging of device capability into card capabilities,
 * and parsing of pack names from the metadata list.
 */
@Component("localCardCapabilityProvider")
public class LocalCardCapabilityProvider implements CardCapabilityProvider {
	private static final Logger LOG = LoggerFactory.getLogger(LocalCardCapabilityProvider.class);

	private static final String metaDataClassPathPattern = "classpath*:*-cards/";
	private final ResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(this.getClass().getClassLoader());

	@Autowired
	@Qualifier("CardStaticCapabilityFactory")
	private CardStaticCapabilityFactory capabilityFactory;

	@Autowired
	@Qualifier("localNfmtCardStaticCapabilityProvider")
	private CardCapabilityProvider nfmtCardCapProvider;

	@Autowired
	@Qualifier("localDeviceCapabilityProvider")
	protected DeviceCapabilityProvider deviceCapProvider;

	@Autowired
	@Qualifier("capabilityProviderHelper")
	protected CapabilityProviderHelper capabilityProviderHelper;

	public CardCapabilityProvider getNfmtCardCapProvider() {
		return nfmtCardCapProvider;
	}

	/**
	 * Replaces the autowired delegate. Every delegating method in this class uses whichever
	 * provider is set here.
	 */
	public void setNfmtCardCapProvider(CardCapabilityProvider nfmtCardCapProvider) {
		this.nfmtCardCapProvider = nfmtCardCapProvider;
	}

	@Override
	public CardStaticCapability getCommonCardStaticCapabilityBean() {
		return nfmtCardCapProvider.getCommonCardStaticCapabilityBean();
	}

	@Override
	public CardStaticCapability getCardStaticCapabilityBean(String beanName) {
		return nfmtCardCapProvider.getCardStaticCapabilityBean(beanName);
	}

	@Override
	public List<String> getListOfPacksFromMetadata() {
		return nfmtCardCapProvider.getListOfPacksFromMetadata();
	}

	/**
	 * Returns false for a null context, and for a context claimed by an external client. Otherwise
	 * the delegate decides.
	 */
	@Override
	public boolean isCardCapabilityDefined(CardContext cardContext) {
		LOG.trace("Entering isCardCapabilityDefined for: {}", cardContext);
		boolean ret = false;
		if (cardContext == null) {
			return false;
		}
		// check whether card capability is managed by
		// external client
		if (isCardCapabilityManagedByClient(cardContext, getExclusionLookUpFileName())) {
			LOG.debug("Card capability managed by client");
			LOG.debug("exclusionLookUp: {}", getExclusionLookUpFileName());
			return false;
		}

		ret = nfmtCardCapProvider.isCardCapabilityDefined(cardContext);
		LOG.trace("Leaving isCardCapabilityDefined with: {}", ret);
		return ret;
	}

	/**
	 * Same result as isCardCapabilityDefined, but without the client-exclusion check: null gives
	 * false, and anything else goes straight to the delegate.
	 */
	public boolean genericcardcapabilitysupported(CardContext cardContext) {

		boolean ret = false;
		if (cardContext == null) {
			return false;
		}

		ret = nfmtCardCapProvider.isCardCapabilityDefined(cardContext);

		return ret;
	}

	/**
	 * Always false here. This is the hook that isCardCapabilityDefined consults before asking the
	 * delegate.
	 */
	@Override
	public boolean isCardCapabilityManagedByClient(CardContext cardContext, String exclusionLookUp) {
		return false;
	}

	/**
	 * The bean returned by the delegate is changed in place: the context is set on it, and device
	 * capability may be attached. Returns null, logged at error level, when the delegate has no
	 * capability for the context.
	 */
	@Override
	public CardStaticCapability getCardStaticCapability(CardContext cardContext) throws Exception {
		LOG.trace("Entering getCardStaticCapability with context: {}", cardContext);
		CardStaticCapability cardCap = nfmtCardCapProvider.getCardStaticCapability(cardContext);

		if (cardCap != null) {
			cardCap.setCardContext(cardContext);

			// try to fetch and set device capability from
			// client
			if (cardContext.getDeviceContext() != null) {
				// retrieve device capability
				DeviceCapability deviceCap = deviceCapProvider.getDeviceCapability(cardContext.getDeviceContext());
				LOG.trace("getDeviceCapability returned {}", deviceCap);
				if (deviceCap != null) {
					// Config and document are both taken from the same DeviceCapability, so they
					// describe the same content.
					cardCap.getCardDescription().getPortsDescription().setDeviceCapabilityConfig(deviceCap.getContentFromDbAsConfig());
					cardCap.getCardDescription().getPortsDescription().setDeviceCapabilityDocument(deviceCap.getContentFromDbAsDocument());
				}

			}
			LOG.trace("Returning getCardStaticCapability");
			return cardCap;
		}
		LOG.error("getCardStaticCapability : Unable to fetch card-capability : {}", cardContext);
		return null;
	}

	public CardStaticCapabilityFactory getCapabilityFactory() {
		return capabilityFactory;
	}

	public void setCapabilityFactory(CardStaticCapabilityFactory capabilityFactory) {
		this.capabilityFactory = capabilityFactory;
	}

	/**
	 * Returns only those cards for which a card class could be resolved;
	 * packs that fail to load are skipped.
	 */
	public Map<String, CardInfo> getAllSupportedCards() {

		// Each pack is loaded through getCardStaticCapability, so device capability is merged the
		// same way as for single lookups.
		List<String> listOfPacks = nfmtCardCapProvider.getListOfPacksFromMetadata();

		Map<String, CardInfo> retVal = new HashMap<String, CardInfo>();
		for (String s : listOfPacks) {
			try {
				// The pack string is read as model.card.version, and the version is everything
				// after the second dot with double quotes removed. For example, m.c."4.0" gives
				// model m, card c and version 4.0. A string with no dot makes substring throw, and
				// the pack is skipped by the catch below.
				String model = s.substring(0, s.indexOf('.'));
				String secondPart = s.substring(s.indexOf('.') + 1);
				String cardName = secondPart.substring(0, secondPart.indexOf('.'));
				String version = secondPart.substring(secondPart.indexOf(".") + 1).replace("\"", "");

				CardContext cardContext = new CardContextBuilder().setModel(model).setVersion(version).setCard(cardName).createCardContext();
				CardStaticCapability cardCapability = getCardStaticCapability(cardContext);
				// A null capability throws here, and the catch below skips that pack.
				CardClass cs = cardCapability.getCardClass();
				Integer cardCapacity = cardCapability.getCardDescription().getCardCapacity();
				CardInfo cardInfo = new CardInfo(cs, cardCapacity);
				if (cs != null) {
					// When several versions share a card name, an entry with null capacity can be
					// replaced by a later one. An entry with a capacity is kept. The delegate's
					// list order therefore decides which version wins.
					if (!retVal.containsKey(cardName) || (retVal.containsKey(cardName) && (retVal.get(cardName).getCardCapacity() == null))) {
						retVal.put(cardName, cardInfo);
					}
				}
			} catch (Exception e) {
				// Any failure for one pack, whether parsing or loading, only drops that pack. The
				// rest are still processed.
				LOG.error("getAllSupportedCards : Failed to get the details for card : {}, however, proceeding with other cards.", s);
			}

		}
		return retVal;
	}

	/**
	 * Returns the static capabilities of all packs matching the NE model and
	 * version.
	 */
	public Map<String, CardStaticCapability> getAllCardsByNeModelAndVersion(String neModel, String neVersion) {

		List<String> listOfPacks = nfmtCardCapProvider.getListOfPacksFromMetadata();

		Map<String, CardStaticCapability> retVal = getCardStaticCapabilityMapByModelVersionAndPacks(neModel, neVersion, listOfPacks);
		return retVal;

	}

	/**
	 * Returns all cards eligible for the neModel and having card version
	 * lesser than/equal to supplied NE version, keyed by card name.
	 */
	public Map<String, CardStaticCapability> getCardStaticCapabilityMapByModelVersionAndPacks(String neModel, String neVersion,
			List<String> listOfPacks) {
		// Packs from other models are ignored. The version filter keeps a pack whose version
		// CardComparator orders at or before neVersion.
		Map<String, CardStaticCapability> retVal = new HashMap<String, CardStaticCapability>();

		LOG.trace("Entering getCardStaticCapabilityMapByModelVersionAndPacks : {}, {}, {}", neModel, neVersion, listOfPacks);

		for (String s : listOfPacks) {
			try {
				String model = s.substring(0, s.indexOf('.'));
				LOG.info("model" + model);
				String secondPart = s.substring(s.indexOf('.') + 1);

				String cardName = secondPart.substring(0, secondPart.indexOf('.'));
				LOG.info("cardName:" + cardName);
				String version = secondPart.substring(secondPart.indexOf(".") + 1).replace("\"", "");
				LOG.info("version:" + version);

				CardComparator cardComp = new CardComparator(cardName, version);
				// baseCard carries only the NE version. Its card name is null.
				CardComparator baseCard = new CardComparator(null, neVersion);
				if (model.equals(neModel)) {
					if (cardComp.compareTo(baseCard) <= 0) {
						CardContext cardContext = new CardContextBuilder().setModel(model).setVersion(version).setCard(cardName)
								.createCardContext();

						CardStaticCapability cc = getCardStaticCapability(cardContext);
						if (cc != null) {
							// A later qualifying pack overwrites an earlier one with the same card
							// name. The last match in list order is kept, which is not necessarily
							// the highest version.
							retVal.put(cardName, cc);
						}
					}
				}

			} catch (Exception e) {
				// A malformed pack string or a failed load is logged with its stack trace, and the
				// loop continues.
				LOG.error("Exception: ", e);
			}

		}
		return retVal;
	}

	@Override
	public boolean isADD4Card(String cardName) throws Exception {
		return nfmtCardCapProvider.isADD4Card(cardName);
	}

	@Override
	public boolean isFrequencyNeededOnLR(String lr)
			throws Exception {
		return nfmtCardCapProvider.isFrequencyNeededOnLR(lr);

	}

	@Override
	public boolean isEthernetExcludedPortPattern(String pName) {
		return nfmtCardCapProvider.isEthernetExcludedPortPattern(pName);
	}

	/**
	 * Exclusion look-up file name; empty by default.
	 */
	public String getExclusionLookUpFileName() {
		return "";
	}

	@Override
	public List<Float> getSupportedChannelWidthValues(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile) {
		LOG.info("getSupportedChannelWidthValues : Rerouting to nfmtCardCapProvider : " + this.getClass().getSimpleName());
		return nfmtCardCapProvider.getSupportedChannelWidthValues(baudRate, encoding, isAsonRouted, isAlienProfile);
	}

	@Override
	public List<Float> getSupportedChannelWidthValues(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile,
			Map<String, String> additionalAttr) {
		LOG.info("getSupportedChannelWidthValues : Rerouting to nfmtCardCapProvider : " + this.getClass().getSimpleName());
		return nfmtCardCapProvider.getSupportedChannelWidthValues(baudRate, encoding, isAsonRouted, isAlienProfile, additionalAttr);
	}

	@Override
	public List<Float> getSupportedChannelWidthValuesByFormula(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile) {
		LOG.info("getSupportedChannelWidthValuesByFormula : Rerouting to nfmtCardCapProvider : " + this.getClass().getSimpleName());
		return nfmtCardCapProvider.getSupportedChannelWidthValuesByFormula(baudRate, encoding, isAsonRouted, isAlienProfile);
	}

	@Override
	public List<Float> getSupportedChannelWidthValuesByFormula(float baudRate, String encoding, boolean isAsonRouted, boolean isAlienProfile,
			Map<String, String> additionalAttr) {
		LOG.info("getSupportedChannelWidthValues : Rerouting to nfmtCardCapProvider : " + this.getClass().getSimpleName());
		return nfmtCardCapProvider.getSupportedChannelWidthValuesByFormula(baudRate, encoding, isAsonRouted, isAlienProfile, additionalAttr);
	}

	@Override
	public String getCardNameUsingEqptMibName(String eqptMibName) {
		return nfmtCardCapProvider.getCardNameUsingEqptMibName(eqptMibName);
	}

	@Override
	public String getcardsWithTwoNENameSignalType() {
		return nfmtCardCapProvider.getcardsWithTwoNENameSignalType();
	}

	@Override
	public String isSupportForOSCINOUTRequired(String cpkType) {
		return nfmtCardCapProvider.isSupportForOSCINOUTRequired(cpkType);
	}

	@Override
	public String isSupportForOtsigLegacyCardsRequired(String cpkType) {
		return nfmtCardCapProvider.isSupportForOtsigLegacyCardsRequired(cpkType);
	}

	@Override
	public String isSupportForEXPINOUTRequired(String cpkType) {
		return nfmtCardCapProvider.isSupportForEXPINOUTRequired(cpkType);
	}

	@Override
	public boolean tpBelongsToNonPowerPack(String model, String card, String tpNativeName, String tpDirection) {
		// The guard avoids building the concatenated message when info logging is off.
		if (LOG.isInfoEnabled()) {
			LOG.info("tpBelongsToNonPowerPack : For : " + model + ", " + card + ", " + tpNativeName + "," + tpDirection);
		}
		return nfmtCardCapProvider.tpBelongsToNonPowerPack(model, card, tpNativeName, tpDirection);
	}

	@Override
	public List<String> getCardNamesByClasses(List<CardClass> cardClassList) {
		// The guard avoids converting the list to a string when debug logging is off.
		if (LOG.isDebugEnabled()) {
			LOG.debug("getCardNamesByClasses : cardClassList : " + cardClassList);
		}
		return nfmtCardCapProvider.getCardNamesByClasses(cardClassList);
	}

	@Override
	public String getSyncEComponentByCardNameAndRate(String key) {
		return nfmtCardCapProvider.getSyncEComponentByCardNameAndRate(key);

	}

	@Override
	public boolean isCardAndRateEligibleForSyncE(String key) {
		return nfmtCardCapProvider.isCardAndRateEligibleForSyncE(key);
	}

	@Override
	public List<Integer> getAlienProfilesForOCHService() {
		LOG.info("getAlienProfilesForOCHService : Rerouting to nfmtCardCapProvider : " + this.getClass().getSimpleName());
		return nfmtCardCapProvider.getAlienProfilesForOCHService();
	}

	@Override
	public List<String> getOtuType(Integer profileId) {
		LOG.info("getOtuType : Rerouting to nfmtCardCapProvider : " + this.getClass().getSimpleName());
		return nfmtCardCapProvider.getOtuType(profileId);
	}

	@Override
	public boolean isValidSystemProfile(Integer targetProfileId) {
		LOG.info("isValidSystemProfile : Rerouting to nfmtCardCapProvider : " + this.getClass().getSimpleName());
		return nfmtCardCapProvider.isValidSystemProfile(targetProfileId);
	}

	@Override
	public LanePowerInfo getLanePowerInfoForPluggable(String pluggableType) {
		return nfmtCardCapProvider.getLanePowerInfoForPluggable(pluggableType);
	}

	@Override
	public boolean isNimInEligibleCard(String model) {
		return nfmtCardCapProvider.isNimInEligibleCard(model);
	}

	@Override
	public boolean isService1GbeConvApplicable(String partNumber, String cardMode, String model) {
		return nfmtCardCapProvider.isService1GbeConvApplicable(partNumber, cardMode, model);
	}

	@Override
	public boolean isValidVersionFor1GbEConvService(String model) {

		return nfmtCardCapProvider.isValidVersionFor1GbEConvService(model);
	}

	@Override
	public boolean isServiceTestingApplicable(String model) {
		return nfmtCardCapProvider.isServiceTestingApplicable(model);
	}

	@Override
	public boolean isSNCNsupported(String model) {

		return nfmtCardCapProvider.isSNCNsupported(model);
	}

	@Override
	public boolean isReversionSupportedForProtectionMode(ProtectionParamDescription protArg) {
		return nfmtCardCapProvider.isReversionSupportedForProtectionMode(protArg);
	}

	@Override
	public GenericParameter getWaitToRestoreTimes(ProtectionParamDescription protArg) {
		return nfmtCardCapProvider.getWaitToRestoreTimes(protArg);
	}

	@Override
	public String getNeSupportVersionForReversion(ProtectionParamDescription protArg) {
		return nfmtCardCapProvider.getNeSupportVersionForReversion(protArg);
	}

	@Override
	public String getBandFromOpwindParamConf(String cpkType) {
		return nfmtCardCapProvider.getBandFromOpwindParamConf(cpkType);
	}

	@Override
	public ProtectionParameterResponse isValidCreateRequestForRevertiveMode(String neVersion, String packName, int wtr) {
		return nfmtCardCapProvider.isValidCreateRequestForRevertiveMode(neVersion, packName, wtr);
	}

	@Override
	public List<String> getModelSupportParameters(String model, String userParameter) {
		return nfmtCardCapProvider.getModelSupportParameters(model, userParameter);

	}

	@Override
	public boolean isWritable(String paramName) {
		return nfmtCardCapProvider.isWritable(paramName);
	}

	@Override
	public boolean isValidRequestForSignalDegradeSet(String neVersion, String transponderPackName, String protectionPackName) {
		return nfmtCardCapProvider.isValidRequestForSignalDegradeSet(neVersion, transponderPackName, protectionPackName);
	}

	@Override
	public boolean isValidRequestForSignalDegradeSetForProtectionParams(String neVersion, String protectionPackName) {
		return nfmtCardCapProvider.isValidRequestForSignalDegradeSetForProtectionParams(neVersion, protectionPackName);
	}

	@Override
	public boolean isValidRequestForHoldOffTime(String neVersion, String protectionPack, ProtectionMode pMode, LayerRate paramLayerRate,
			long hotValue) {
		return nfmtCardCapProvider.isValidRequestForHoldOffTime(neVersion, protectionPack, pMode, paramLayerRate, hotValue);
	}

	@Override
	public Set<String> getSupportedProtectionParameters(String neModel, String neVersion) {
		return nfmtCardCapProvider.getSupportedProtectionParameters(neModel, neVersion);
	}

	@Override
	public Map<String, String> getIsTpPMSupportRegMap() {
		return nfmtCardCapProvider.getIsTpPMSupportRegMap();
	}

	@Override
	public Map<String, String> getPortClassifierMap() {
		return nfmtCardCapProvider.getPortClassifierMap();
	}

	/**
	 * Same result as genericcardcapabilitysupported: null gives false, and there is no
	 * client-exclusion check.
	 */
	public boolean isCardClassifier(CardContext cardContext) {
		boolean ret = false;
		if (cardContext == null) {
			return false;
		}

		ret = nfmtCardCapProvider.isCardCapabilityDefined(cardContext);
		return ret;
	}

	@Override
	public String getCardPowerByCardName(String cardName) {
		return nfmtCardCapProvider.getCardPowerByCardName(cardName);
	}

}
