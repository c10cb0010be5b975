/*
 * Builds static lookup tables at startup that sort supported card types into categories. The first
 * post-construct step takes card maps from two injected capability sources and matches each card's
 * class name against comma-separated class lists in the injected cardType map. It fills the public
 * static sets and maps from those matches. Two more post-construct steps read comma-separated
 * excluded-card and equipment-attribute lists from a classpath properties file. Each step catches
 * and logs its own failure, so a failed step leaves its collections empty or only partly filled.
 */
package com.nokia.nrct.tapi.common.utils;

import com.nokia.nfmt.api.CardStaticCapability;
import com.nokia.nfmt.capability.intfc.CardCapabilityProvider;
import com.nokia.nfmt.capability.model.CardInfo;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.Resource;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * This class provides methods to get card types.
 */
@Component("tapiCommonGetCardTypes")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiCommonGetCardTypes {
    private static final Logger logger = LoggerFactory.getLogger(TapiCommonGetCardTypes.class);
    
    @Autowired(required = true)
    @Qualifier("BaseCardStaticCapability")
    private CardStaticCapability cardStaticCapability;
    
    @Autowired
    @Qualifier("localCardCapabilityProvider")
    private CardCapabilityProvider cardCapabilityProvider;
    
    /**
     * Must hold the keys PHOTONIC_CARDS, OT_CARDS, ELECTIRCAL_SHELF_CARD_CATEGORY and
     * PROTECTION_CARD, each a comma-separated list of card class names; if a key is missing, get
     * returns null and the split throws, which ends the whole metadata build.
     */
    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;
    
    /**
     * Shared static state filled by the post-construct steps and empty until they run; because
     * these are sets, a card name reported by both capability sources is stored once.
     */
    public static Set<String> getOcsCardList = new HashSet<>();
    public static Set<String> getOTCardList = new HashSet<>();
    public static Set<String> getPhnCardList = new HashSet<>();
    public static Set<String> getProtectionCardList = new HashSet<>();
    public static Set<String> getExcludedCardList = new HashSet<>();
    public static Set<String> getLineAmplifierList = new HashSet<>();
    public static Set<String> getEquipmentAttributeList = new HashSet<>();
    /**
     * Maps card name to class name for every card placed in a category; cardCapacityMap below
     * keeps the full CardInfo of every card from both sources, whether categorized or not.
     */
    public static Map<String, String> getAllCardsMap = new HashMap<>();
    public static Map<String, CardInfo> cardCapacityMap = new HashMap<>();


    /**
     * This method read the card metadata to list supported by commoncard plugin.
     */
    @PostConstruct
    private void buildCardMetaData() {
        try {
            Map<String, CardInfo> cardTypes = cardStaticCapability.getAllCardTypes();
            logger.info("List of common-card-capability cards : {}", cardTypes);
            
            // The two keys are removed only from the static-capability map, and only after it has
            // been logged, so they are never classified from this source; the CCS map is not
            // filtered.
            cardTypes.remove("20P200");
            cardTypes.remove("10AN1T");
            
            // Split on a bare comma with no trimming, so a configured list "A, B" yields " B",
            // which never equals a class name.
            List<String> photonicCards = Arrays.asList(cardType.get("PHOTONIC_CARDS").split(","));
            List<String> otCards = Arrays.asList(cardType.get("OT_CARDS").split(","));
            List<String> electricalShelfCards = Arrays.asList(cardType.get("ELECTIRCAL_SHELF_CARD_CATEGORY").split(","));
            List<String> protectioncards = Arrays.asList(cardType.get("PROTECTION_CARD").split(","));
            
            Map<String, CardInfo> cardTypesCcs = cardCapabilityProvider.getAllSupportedCards();
            logger.info("List of CCS cards : {} ", cardTypesCcs);
            
            // The CCS map is classified first and the static map second, and both add to the same
            // static collections; for a card in both, getAllCardsMap keeps the static source's
            // class because that put comes last.
            assignPacks(cardTypesCcs, photonicCards,otCards, electricalShelfCards, protectioncards);
            
            logger.info("List of CCS Line Amplifiers cards : {} ", TapiCommonGetCardTypes.getLineAmplifierList);
            logger.info("List of CCS Photonic cards : {} ", TapiCommonGetCardTypes.getPhnCardList);
            logger.info("List of CCS OT cards : {} ", TapiCommonGetCardTypes.getOTCardList);
            logger.info("List of CCS Electric shelf cards : {} ", TapiCommonGetCardTypes.getOcsCardList);
            logger.info("List of CCS Protection cards : {} ", TapiCommonGetCardTypes.getProtectionCardList);
            
            assignPacks(cardTypes, photonicCards, otCards, electricalShelfCards, protectioncards);
            
            logger.info("List of Line Amplifiers cards : {} ", TapiCommonGetCardTypes.getLineAmplifierList);
            logger.info("List of Photonic cards : {} ", TapiCommonGetCardTypes.getPhnCardList);
            logger.info("List of OT cards : {} ", TapiCommonGetCardTypes.getOTCardList);
            logger.info("List of Electric shelf cards : {} ", TapiCommonGetCardTypes.getOcsCardList);
            logger.info("List of Protection cards : {} ", TapiCommonGetCardTypes.getProtectionCardList);
            // Because the CCS map is added last, its CardInfo replaces the static one for any card
            // name found in both.
            cardCapacityMap.putAll(cardTypes);
            cardCapacityMap.putAll(cardTypesCcs);
        } catch (Exception e) {
            // An exception ends the build where it happens; for example, a failure inside the
            // second assignPacks call leaves the CCS categories filled but cardCapacityMap empty.
            logger.error("Could not read the cardStaticCapability cards:{}", e.toString());
        }
    }
    
    /**
     * Each card goes into at most one category, checked in the order photonic, OT, electrical
     * shelf, protection, and the first match wins; a card whose class matches no list is skipped
     * and stays out of getAllCardsMap.
     */
    private void assignPacks(Map<String, CardInfo> cardTypes, List<String> photonicCards, List<String> otCards, 
            List<String> electricalShelfCards, List<String> protectioncards) {
        cardTypes.forEach((k, v) -> { 
            if(photonicCards.stream().anyMatch(card -> card.equals(String.valueOf(v.getCardClass().name())))) {
                // A line amplifier is also recorded as photonic, and this branch is reached only
                // when "LineAmplifier" appears in the photonic class list.
                if(String.valueOf(v.getCardClass().name()).equals("LineAmplifier")) {
                    TapiCommonGetCardTypes.getLineAmplifierList.add(k);
                }
                TapiCommonGetCardTypes.getPhnCardList.add(k);
                TapiCommonGetCardTypes.getAllCardsMap.put(k, v.getCardClass().name());
            }
            else if(otCards.stream().anyMatch(card -> card.equals(String.valueOf(v.getCardClass().name())))) {
                TapiCommonGetCardTypes.getOTCardList.add(k);
                TapiCommonGetCardTypes.getAllCardsMap.put(k, v.getCardClass().name());
            }
            else if(electricalShelfCards.stream().anyMatch(card -> card.equals(String.valueOf(v.getCardClass().name())))) {
                TapiCommonGetCardTypes.getOcsCardList.add(k);
                TapiCommonGetCardTypes.getAllCardsMap.put(k, v.getCardClass().name());
            }
            else if(protectioncards.stream().anyMatch(card -> card.equals(String.valueOf(v.getCardClass().name())))) {
                TapiCommonGetCardTypes.getProtectionCardList.add(k);
                TapiCommonGetCardTypes.getAllCardsMap.put(k, v.getCardClass().name());
            }
        });
    }
    

    /**
     * This method reads excluded Layer2 Cards list.
     */
    @PostConstruct
    private static void getExcludedCard() {
        // If the resource is absent the stream is null and load throws; a missing ExcludeL2Cards
        // key gives null and split throws; both cases are caught and the earlier set is kept.
        try (InputStream inputStream = TapiCommonGetCardTypes.class.getClassLoader()
                .getResourceAsStream("CardType.properties")) {
            Set<String> excludedCardList = new HashSet<>();
            Properties configProperties = new Properties();
            configProperties.load(inputStream);
            String excludeCardType = (String) configProperties.get("ExcludeL2Cards");
            Collections.addAll(excludedCardList, excludeCardType.split(","));
            
            // Replaces the set instance instead of adding to it, so code that kept the earlier
            // reference still sees the old set.
            TapiCommonGetCardTypes.getExcludedCardList = excludedCardList;
        } catch (Exception e) {
            logger.error("Could not load the {} property file", "CardType.properties");
        }
    }
    
    /**
     * Same loading pattern as the excluded-card list, for the EQUIPMENTATTRIBUTE key, with the
     * same fallback of keeping the earlier set on failure.
     */
    @PostConstruct
    private static void getEquipmentAttributeList() {
        try (InputStream inputStream = TapiCommonGetCardTypes.class.getClassLoader()
                .getResourceAsStream("CardType.properties")) {
            Set<String> equipmentAttributeList = new HashSet<>();
            Properties configProperties = new Properties();
            configProperties.load(inputStream);
            String equipmentAttributeType = (String) configProperties.get("EQUIPMENTATTRIBUTE");
            Collections.addAll(equipmentAttributeList, equipmentAttributeType.split(","));
            
            TapiCommonGetCardTypes.getEquipmentAttributeList = equipmentAttributeList;
        } catch (Exception e) {
            logger.error("Could not load the {} property file", "CardType.properties");
        }
    }
}
