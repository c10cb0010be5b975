/*
 * Decides, card type by card type, which layer rates each termination point may keep. It tests the
 * port name against card-specific regular expressions, and also uses a numeric capability and the
 * card mode. Both filterRate overloads stream the wrapper's supported layer-protocol set through
 * the private evaluate and write the kept rates back into the same wrapper; only the SIP overload
 * passes a capability. evaluate first applies capability rules, then switches on the exact card
 * name, where true keeps a rate and false drops it. The patterns are static and shared by all
 * calls, and the bean exists only when the tapiVersion property equals Tapi213.
 */
package com.nokia.nrct.tapi.common.cardFilter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 *
 * Filters the supported layer rates of TPs based on card type, port name, capability and card mode.
 *
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TpEligiblePortPredicates {

    static final Logger log = LoggerFactory.getLogger(TpEligiblePortPredicates.class);
    /**
     * Compared case-insensitively with the card mode; only in this mode is a 16P200 FlexClientRate
     * limited to its port list.
     */
    private static final String OTU2DEMUX = "otu2demux";
    /**
     * Compared case-insensitively with the rate in the 16P200 branch, so 'flexclientrate' counts
     * as well.
     */
    private static final String FLEX_CLIENT_RATE = "FlexClientRate";

    /**
     * Every port pattern is applied with matches(), so the whole tpName must fit: a leading token,
     * a hyphen, two digit groups and the port id. Here the leading token is any letters and
     * digits, so the card name is not checked. '20AN80-1-3-16' matches, while '20AN80-1-3-16-1'
     * and '20AN80-1-3-21' do not. The regex engine backtracks past the '1' alternative, so '16'
     * still matches in full.
     */
    public static final Pattern pss20AN8010GbFunctionalVariantLinePortPattern = Pattern.compile("(\\p{Alnum}+)-(\\p{Digit}+)-(\\p{Digit}+)-(1|2|3|4|5|6|7|8|9|10|11|12|13|14|15|16)");
    /**
     * Ports 17 to 20, used to drop low-order rates such as OC-3 or 1GbE from these positions.
     */
    public static final Pattern pss20AN801_16FunctionalVariantLinePortPattern = Pattern.compile("(\\p{Alnum}+)-(\\p{Digit}+)-(\\p{Digit}+)-(17|18|19|20)");
    /**
     * Even ports 2 to 16 plus all of 17 to 20, so among ports 1-20 only the odd ports 1 to 15 fail
     * to match.
     */
    public static final Pattern pss20AN80oddFunctionalVariantLinePortPattern = Pattern.compile("(\\p{Alnum}+)-(\\p{Digit}+)-(\\p{Digit}+)-(2|4|6|8|10|12|14|16|17|18|19|20)");

    /**
     * The S13X100 patterns need the literal 'S13X100-' at the start of tpName, so a name beginning
     * 'S13X100E-' never matches them. This one lists C21, C31, C32 and the two BP2N ports, where
     * 10GbE-class rates are dropped on S13X100R.
     */
    public static final Pattern pssS13X100R10GbEPortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C21|C31|C32|BP2N3|BP2N1)");
    /**
     * Drop list for 100GbE/ODU4: C1-C10, C31 and the BP2N ports, leaving C21 and C32 among the
     * named client ids.
     */
    public static final Pattern pssS13X100R100GbEPortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6|C7|C8|C9|C10|C31|BP2N3|BP2N1)");
    /**
     * Drop list for 40GbE/ODU3: C1-C10, C21 and the BP2N ports, leaving C31 and C32.
     */
    public static final Pattern pssS13X100R40GbEPortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6|C7|C8|C9|C10|C21|BP2N3|BP2N1)");
    public static final Pattern pssS13X100RFC800PortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6|C7|C8|C9|C10)");
    /**
     * Client ports C21, C31 and C32 without the BP2N ids; used for the 10GbE group on S13X100L and
     * for FC rates on both S13X100L and S13X100R.
     */
    public static final Pattern pssS13X100RCPortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C21|C31|C32)");
    /**
     * Port ids 101 to 110, dropped for FC rates together with the C21/C31/C32 ports.
     */
    public static final Pattern pssS13X100PortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(101|102|103|104|105|106|107|108|109|110)");
    /**
     * Lists every port from 2 to 40 except 5, 21 and 25, so among 1-40 only ports 1, 5, 21 and 25
     * keep rates on a 10AN400.
     */
    public static final Pattern pss10AN400InvalidPortPattern = Pattern.compile("(10AN400)-(\\p{Digit}+)-(\\p{Digit}+)-(2|3|4|6|7|8|9|10|11|12|13|14|15|16|17|18|19|20|22|23|24|26|27|28|29|30|31|32|33|34|35|36|37|38|39|40)");
    /**
     * PORT-prefixed patterns do not name a card; which card they apply to is decided by the branch
     * of the card-name switch that uses them.
     */
    public static final Pattern psiDD2M4400gbeclientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C3)");
    public static final Pattern pssS5AD400100gbeclientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C5)");
    /**
     * Together with the C5 pattern above, S5AD400 drops 400GbE on C1-C4 and 100GbE on C5, so the
     * two rates never share one of these ports.
     */
    public static final Pattern pssS5AD400400gbeclientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4)");
    public static final Pattern psiDFM6100gbeclientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C3|C4|C5|C6)");
    public static final Pattern psiS6AD600HClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5)");

    /**
     * Same regular expression as the 20AN80 line-port pattern, kept as a separate constant for the
     * 20MX80 branch.
     */
    public static final Pattern pss20MX8010GbFunctionalVariantLinePortPattern = Pattern.compile("(\\p{Alnum}+)-(\\p{Digit}+)-(\\p{Digit}+)-(1|2|3|4|5|6|7|8|9|10|11|12|13|14|15|16)");
    public static final Pattern pss20MX801_16FunctionalVariantLinePortPattern = Pattern.compile("(\\p{Alnum}+)-(\\p{Digit}+)-(\\p{Digit}+)-(17|18|19|20)");
    public static final Pattern pss20MX80oddFunctionalVariantLinePortPattern = Pattern.compile("(\\p{Alnum}+)-(\\p{Digit}+)-(\\p{Digit}+)-(2|4|6|8|10|12|14|16|17|18|19|20)");
    /**
     * Needs the literal 'OTUODU2' followed by a hyphen, so 'OTUODU2E-1-2-3' does not match here
     * and is handled by the ODU2E pattern below.
     */
    public static final Pattern pss20MX80LogicalLinkPortPattern = Pattern.compile("(OTUODU2)-(\\p{Digit}+)-(\\p{Digit}+)-(1|2|3|4|5|6|7|8|9|10|11|12|13|14|15|16)");
    public static final Pattern pss20MX80LogicalLinkPortODU2EPattern = Pattern.compile("(OTUODU2E)-(\\p{Digit}+)-(\\p{Digit}+)-(1|2|3|4|5|6|7|8|9|10|11|12|13|14|15|16)");

    /**
     * L[1-2] covers line ports L1 and L2 of OTUODU4 names only.
     */
    public static final Pattern psiDA2C4_LinePortPattern = Pattern.compile("(OTUODU4)-(\\p{Digit}+)-(\\p{Digit}+)-L[1-2]");

    /**
     * Matches only client port C11-1, the single place a 112SDX11 may carry 40GbeMLD.
     */
    public static final Pattern pss112SDX11Client40GbeMDLPattern = Pattern.compile("(112SDX11)-(\\p{Digit}+)-(\\p{Digit}+)-(C)(11)-(1)");
    /**
     * The trailing (.*) accepts any suffix, so 'X-1-2-C11-3' and 'X-1-2-C110' both match.
     */
    public static final Pattern pss112SDX11ClientInvalidPattern = Pattern.compile("(\\p{Alnum}+)-(\\p{Digit}+)-(\\p{Digit}+)-(C11|C12|C13|C14)(.*)");

    public static final Pattern pss4DPA4PortPattern = Pattern.compile("(4DPA4)-(\\p{Digit}+)-(\\p{Digit}+)-C[24]");
    /**
     * Client ports C1-1 to C5-1 of a 4DPA4, where ODU1 is dropped.
     */
    public static final Pattern pss4DPA4ClientPortPattern = Pattern.compile("(4DPA4)-(\\p{Digit}+)-(\\p{Digit}+)-(C[1-5])-(1)");

    /**
     * The 16P200 patterns act as allow-lists: a rate tested in that branch is dropped when the
     * port does not match.
     */
    public static final Pattern psi16P200100GbeClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C13|C17)");
    public static final Pattern psi16P200FlexClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C7|C8|C9|C13|C14|C15|C16)");
    public static final Pattern psi16P200FC3200ClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C7|C8|C9|C10|C11|C12)");
    public static final Pattern psi16P200FC1600ClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6|C7|C8|C9|C10|C11|C12)");

    public static final Pattern pssS13X100RFlexPortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6|C7|C8|C9|C10|C21|C31|C32)");
    /**
     * 1[0-8][0-9] covers WANIF port ids 100 to 189.
     */
    public static final Pattern pssS13X100WANIFPortPattern = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-1[0-8][0-9]");
    public static final Pattern pss20P200WANIFPortPattern = Pattern.compile("(20P200)-(\\p{Digit}+)-(\\p{Digit}+)-1[0-8][0-9]");

    /**
     * \p{Digit}* allows empty shelf and slot fields, so '20P200---7' matches as well as
     * '20P200-1-2-7'; the port part covers 1 to 20.
     */
    public static final Pattern pss20P200FlexClient_And_1Gbe_PortPattern = Pattern.compile("(20P200)-(\\p{Digit}*)-(\\p{Digit}*)-([1-9]|1[0-9]|20)");
    /**
     * Ports 2-5 and 7-10, so ports 1 and 6 keep 400GbE on a 10AN1T.
     */
    public static final Pattern psi10ANITClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(2|3|4|5|7|8|9|10)");
    
    /**
     * STM-64 and OC-192 use the same list, client ports C1 to C12.
     */
    public static final Pattern psi16P200STM64ClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6|C7|C8|C9|C10|C11|C12)");
    public static final Pattern psi16P200OC192ClientPortPattern = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6|C7|C8|C9|C10|C11|C12)");
    

    /**Patterns for S13X100 Hairpin Mode and DMAT6 port filtering
     */
    public static final Pattern pssS13X100HairpinModePortPattern100gbe = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C21|C32)");
    /**
     * Hairpin ports where 40GbE is dropped; C32 also appears in the 100GbE hairpin list, so
     * neither rate stays on C32 in that mode.
     */
    public static final Pattern pssS13X100HairpinModePortPattern40gbe = Pattern.compile("(S13X100)-(\\p{Digit}+)-(\\p{Digit}+)-(C31|C32)");
    public static final Pattern pssDMAT6ModePortPattern100gbe = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C1|C2|C3|C4|C5|C6)");
    /**
     * Breakout names such as 'PORT-1-2-C3_4', covering C1-C6 with lanes 1-4.
     */
    public static final Pattern pssDMAT6ModePortPattern400gbe = Pattern.compile("(PORT)-(\\p{Digit}+)-(\\p{Digit}+)-(C[1-6]_[1-4])");
    
    /**Pattern for S13X400 ADM Type to filter out ports C11_ **/
    public static final Pattern pssS13X400HAdmPortODU4NNIPattern = Pattern.compile("(OTUODU4)-(\\p{Digit}+)-(\\p{Digit}+)-C11_[1-4]");

    
    /**
     * Replaces the SIP wrapper's supported layer-protocol set with a new set holding the rates
     * evaluate keeps, passing the SIP capability so the capability rules apply. A null wrapper is
     * ignored, but the set itself must be non-null because it is streamed. Collectors.toSet gives
     * no guarantee about the type or iteration order of the result.
     */
    public void filterRate(SipPredicateWrapper predicateData) {
        if (predicateData != null) {
            Set<String>  layerRates = predicateData.getSupportedLayerProtocol();
            // Each rate is tested on its own with the same card, tp, capability and mode, so an
            // empty set yields an empty set and the result holds no duplicates.
            Set<String>  qualifiedLayerRate = layerRates.stream()
                                              .filter(layerrate -> evaluate(predicateData.getCardName(),predicateData.getTpName(),layerrate.toString(),predicateData.getTpCapability(),predicateData.getCardMode()))
                                              .collect(Collectors.toSet());
            predicateData.setSupportedLayerProtocol(qualifiedLayerRate);
        }
    }
    
    /**
     * 
     * @param predicateData
     * No capability is passed, so the capability filter is not applied for NEPs.
     */
    public void filterRate(NepPredicateWrapper predicateData) {
        if (predicateData != null) {
            Set<String>  layerRates = predicateData.getSupportedLayerProtocol();
            // The null capability makes StringUtils.hasText fail in evaluate, so NEP rates go
            // straight to the card-name switch.
            Set<String>  qualifiedLayerRate = layerRates.stream()
                                              .filter(layerrate -> evaluate(predicateData.getCardName(), predicateData.getTpName(), layerrate.toString(), null, predicateData.getCardMode())).collect(Collectors.toSet());
            predicateData.setSupportedLayerProtocol(qualifiedLayerRate);
        }
    }
    /**
     * Returns true to keep the rate on this TP and false to drop it. The capability rules run
     * first and can only drop a rate. The card-name switch then decides, and a null rate or a card
     * name with no case falls through to the final false.
     */
    private boolean evaluate(String cardName, String tpName, String layerrate, String capability,String cardMode) {
        // The S13X100L and S13X100R branches reassign rate to its upper-case form.
        String rate = layerrate;

        if (log.isDebugEnabled()) log.debug("Layerrate:{} checked for predicate",rate);
        // Rate null check
        if (rate != null) {
            if (log.isDebugEnabled())
                log.debug("CardName:{} and TPName:{}", cardName, tpName);
            // Capability based filtering of rates
            if (StringUtils.hasText(capability) && StringUtils.hasText(cardName)) {
                if (cardName.startsWith("20AN80") || cardName.startsWith("20MX80")) {
                    // Capability 32 or 36 drops the low-order rates 1GbE, 1GbEConv, OC-3, STM-1,
                    // STM-4, OC-12 and ODU1. For example, card '20AN80', capability '36' and rate
                    // 'stm-4' return false here before any port test.
                    if (capability != null && (Integer.valueOf(capability) == 32 || Integer.valueOf(capability) == 36) &&
                            (rate.equalsIgnoreCase("1GbE") || rate.equalsIgnoreCase("1GbEConv") || rate.equalsIgnoreCase("OC-3") || rate.equalsIgnoreCase("STM-1")
                            || rate.equalsIgnoreCase("STM-4") || rate.equalsIgnoreCase("OC-12") || rate.equalsIgnoreCase("ODU1"))) {
                        return false;
                    } else if (cardName != null && Integer.valueOf(capability) == 34 && (rate.equalsIgnoreCase("OC-48") ||
                            rate.equalsIgnoreCase("STM-16") || rate.equalsIgnoreCase("ODU1"))) {
                        return false;
                    }
                } else if (cardName.startsWith("S13X100") && Integer.valueOf(capability)==34
                        && rate.equalsIgnoreCase("100gbe")) {
                    return false;
                }
                else if(Integer.valueOf(capability)==32 && (cardName.startsWith("S13X100") || cardName.startsWith("8P20") || cardName.startsWith("11QPA4B"))) {
                    return false;
                }
            }
            // cardName must be non-null here, because a switch on a null String throws
            // NullPointerException. Card names are compared exactly and case-sensitively.
            switch(cardName) {
            case "20AN80" :
                // Upper-casing with Locale.ENGLISH lets the case labels match a rate in any letter
                // case, independent of the default locale.
                switch(rate.toUpperCase(Locale.ENGLISH)) {
                case "10GBE" :                  
                case "STM-64" :
                case "FLEXCLIENTRATE" :
                case "OC-192" :
                case "OTU2" :
                case "OTU2E" :
                    // Filter line ports 1-16
                    Matcher matcher = pss20AN8010GbFunctionalVariantLinePortPattern.matcher(tpName);
                    boolean matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(1)  port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;
                    }
                    return true;
                case "OC-3" :
                case "OC-12" :
                case "STM-1" :
                case "STM-4" :
                case "1GBE" :
                case "OTU1" :
                case "ODU1" :
                case "1GBECONV" :
                    // Filter line ports 17-20
                    matcher = pss20AN801_16FunctionalVariantLinePortPattern.matcher(tpName);
                    matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(2) , port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;                   
                    }
                    return true;
                case "STM-16" :
                case "OC-48" :
                    // With tp '20AN80-1-3-5' the port is odd and unlisted, so STM-16 is kept; with
                    // '20AN80-1-3-18' the pattern matches and it is dropped.
                    matcher = pss20AN80oddFunctionalVariantLinePortPattern.matcher(tpName);
                    matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(3), port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;                   
                    }
                    return true;
                case "ODU2" :
                case "ODU2E":
                    // ODU2 and ODU2E share the 1-16 drop list with the 10GbE group.
                    matcher = pss20AN8010GbFunctionalVariantLinePortPattern.matcher(tpName);
                    matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(4) , port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;                   
                    }
                    return true;
                // Rates without a case, such as ODU4, are kept on every port.
                default :
                    return true;
                }
            case "S13X100" :
            case "S13X100E":
            	/**
            	 * In Client-Hairpin mode the ports are filtered with the Hairpin mode patterns:
            	 * for 40gbe -C31, -C32 and for 100gbe -C21 and -C32.
            	 * Any other card mode follows the normal port filtering.
            	 */
            	if(rate.equalsIgnoreCase("40GBE") && "Client-Hairpin".equalsIgnoreCase(cardMode)) {
                	 Matcher m1 = pssS13X100HairpinModePortPattern40gbe.matcher(tpName);
                     if(m1.matches()) {
                     	log.trace("S13X100 Port {} cardName {}  rate {}- port dropped",tpName,cardName,rate);
                     	return false;
                     }
                     return true;
                }
            	
            	if(rate.equalsIgnoreCase("100GBE") && "Client-Hairpin".equalsIgnoreCase(cardMode)) {
                	 Matcher m1 = pssS13X100HairpinModePortPattern100gbe.matcher(tpName);
                     if(m1.matches()) {
                     	log.trace("S13X100 Port {} cardName {}  rate {}- port dropped",tpName,cardName,rate);
                     	return false;
                     }
                     return true;
                }
            	/*For ODU3 and 40gbE*/
                if(rate.equalsIgnoreCase("ODU3") ||  rate.equalsIgnoreCase("40GBE")) {
                	Matcher m1 = pssS13X100R40GbEPortPattern.matcher(tpName);
                    if(m1.matches()) {
                    	log.trace("S13X100 Port {} ports filtered:40GbE ",tpName);
                    	return false;
                    }
                }
                
                /*For ODU4 and 100gbE*/
                else if (rate.equalsIgnoreCase("ODU4") || rate.equalsIgnoreCase("100GBE")) {
                	Matcher m2 = pssS13X100R100GbEPortPattern.matcher(tpName);
                    if(m2.matches()) {
                    	log.trace("S13X100 Port {} ports filtered:100GbE/ODU4 ",tpName);
                    	return false;
                    }
                }
               
                // Every other rate, and any port that matched no pattern, is kept.
                return true;
           
            case "S13X100L" :
            		// On S13X100L, a tpName starting with OTUODU keeps every rate before any other
            		// check runs.
            		if (tpName.startsWith("OTUODU")){
            			return true;
            		}
            	    // Ports whose name contains '-BP2N' drop every rate.
            	    if(tpName.contains("-BP2N")) {
            	    	return false;
            	    }
            	    if(tpName.startsWith("OTUODU") && tpName.contains("L1")) {
            	    	return false;
            	    }
            	    // The rate is upper-cased once here so the WANIF list can use equals; the
            	    // equalsIgnoreCase entries behave the same on this value.
            	    rate = rate.toUpperCase(Locale.ENGLISH);
            	    // WANIF ports 100-189 drop the listed transport and FC rates, while 10GbE,
            	    // 100GbE and FlexClientRate pass on to the switch. For example,
            	    // 'S13X100-1-2-150' drops ODU2 here but keeps 10GbE, because the pattern below
            	    // covers only C21, C31 and C32.
            	    if(pssS13X100WANIFPortPattern.matcher(tpName).matches() && (rate.equals("ODU2")|| rate.equals("ODU2E") || rate.equals("ODU4") || rate.equals("ODU3") || rate.equals("OCH") 
            	    	|| rate.equals("OTU2") || rate.equals("OTU4") || rate.equalsIgnoreCase("OTU4x2") || rate.equalsIgnoreCase("40GbE") || rate.equals("FC800") || rate.equals("FC1200") 
            	    	|| rate.equals("FC1600") || rate.equals("OC-192") || rate.equals("STM-64") )){
            	    	log.trace("S13X100 WANIF Port {} cardName {}  rate {}- Wanif ports filtered", tpName, cardName, rate); 
            	    	return false;
            	    }
            	   
            	    
                    // Every case returns, so control never falls into the S13X100R case.
                    switch(rate.toUpperCase(Locale.ENGLISH)) {      
                        
                            case "10GBE" :
                            case "ODU2":
                            case "ODU2E":
                            case "STM-64" :
                            case "OC-192":
                                // For S13X100L the 10GbE group is dropped on C21, C31 and C32;
                                // BP2N names were already dropped by the contains test above.
                                Matcher m=pssS13X100RCPortPattern.matcher(tpName);
                                if(m.matches()) {  
                                    log.trace("S13X100 Port {} ports filtered:40GbE ",tpName);
                                    return false;
                                }
                                return true;
                            case "40GBE" :
                            case "ODU3" :
                                    Matcher m1 = pssS13X100R40GbEPortPattern.matcher(tpName);
                                    if(m1.matches()) {
                                            log.trace("S13X100 Port {} ports filtered:40GbE ",tpName);
                                            return false;
                                    }                                  
                                    return true;
                            case "100GBE" :
                            case "ODU4" :
                                    Matcher m2 = pssS13X100R100GbEPortPattern.matcher(tpName);
                                    if(m2.matches()) {
                                            log.trace("S13X100 Port {} ports filtered:100GbE/ODU4 ",tpName);
                                            return false;
                                    }
                                    return true;
                            // FC rates are dropped on C21/C31/C32 and on port ids 101-110.
                            case "FC800":
                            case "FC1200":
                            case "FC1600":
                                    Matcher m3=pssS13X100RCPortPattern.matcher(tpName);  
                                    Matcher m4=pssS13X100PortPattern.matcher(tpName);
                                    if(m3.matches() || m4.matches()) {  
                                        log.trace("S13X100 Port {} ports filtered(2)",tpName);
                                        return false;
                                    }
                                    return true;
                                    
                            case "FLEXCLIENTRATE" :
                                      // FlexClientRate is dropped on C1-C10, C21, C31 and C32, so
                                      // it survives only on port ids outside that list.
                                      Matcher flexMatcher = pssS13X100RFlexPortPattern.matcher(tpName);
                                      if(flexMatcher.matches()) {
                                              log.trace("S13X100 Port {} ports filtered:FRC ",tpName,cardName,rate);
                                              return false;
                                      }
                                      return true;

                            default:
                                    return true;
                    }
            case "S13X100R" :
            	// Builds a one-entry map keyed by tpName from its first hyphen onward, so
            	// 'S13X100-1-2-C21' gives the key '-1-2-C21'. The lookups below therefore test
            	// this TP's own suffix, not other ports, and ignore the card prefix. A name
            	// without a hyphen is used whole as the key.
            	Map<String, String> map = new HashMap<>();
            	if(tpName.contains("-"))
                    map.put(tpName.substring(tpName.indexOf('-')),rate);
            	else
            		map.put(tpName, rate);
        	    // These gates repeat the S13X100L ones: OTUODU names keep every rate, and BP2N
        	    // names drop every rate.
        	    if (tpName.startsWith("OTUODU")){
        			return true;
        		}
        	    if(tpName.contains("-BP2N")) {
        	    	return false;
        	    }
        	    if(tpName.startsWith("OTUODU") && tpName.contains("L1")) {
        	    	return false;
        	    }
        	    rate = rate.toUpperCase(Locale.ENGLISH);
        	    // This is the same WANIF gate as for S13X100L, applied to ports 100-189.
        	    if(pssS13X100WANIFPortPattern.matcher(tpName).matches() && (rate.equals("ODU2") || rate.equals("ODU2E") || rate.equals("ODU4") || rate.equals("ODU3") || rate.equals("OCH") 
        	    		|| rate.equals("OTU2") || rate.equals("OTU4") || rate.equalsIgnoreCase("OTU4x2") || rate.equalsIgnoreCase("40GbE") || rate.equals("FC800") || rate.equals("FC1200") 
        	    		|| rate.equals("FC1600") || rate.equals("OC-192") || rate.equals("STM-64"))){
        	    	log.trace("S13X100 WANIF Port {} cardName {}  rate {}- Wanif ports filtered", tpName, cardName, rate); 
        	    	return false;
        	    }
                switch(rate.toUpperCase(Locale.ENGLISH)) {               

                    case "10GBE" :
                    case "ODU2" :
                    case "ODU2E" :
                    case "STM-64" :
                    case "OC-192" :
                    	// tpName needs a hyphen here, since substring(-1, -1) throws
                    	// StringIndexOutOfBoundsException. For 'S13X100-1-2-C31' this yields
                    	// '-1-2', the map holds '-1-2-C31', and the rate is dropped. The same
                    	// happens for 'ABC-1-2-C31', which the pattern below would not match.
                    	String local_variable = tpName.substring(tpName.indexOf('-'), tpName.lastIndexOf('-')) ;
                    	if (map.containsKey(local_variable+"-C32") || map.containsKey(local_variable+"-C31") || map.containsKey(local_variable+"-C21"))
                            return false;
                        // The pattern then also drops the BP2N ids, but only for names starting
                        // 'S13X100-'.
                        Matcher match1 = pssS13X100R10GbEPortPattern.matcher(tpName );
                        if(match1.matches()) {	
                   	      log.trace("S13X100R Port {} cardName {}  rate {}- port dropped",tpName,cardName,rate);
                   	      return false;
                        }
                        return true;
                    case "40GBE" :
                    	// 40GbE is dropped when this TP's own suffix ends in C1-C10 or C21. For
                    	// example, 'S13X100-1-2-C5' returns false, while C31 and C32 pass both
                    	// tests and are kept.
                    	String variable = tpName.substring(tpName.indexOf('-'), tpName.lastIndexOf('-')) ;
                        if (map.containsKey(variable+"-C1") || map.containsKey(variable+"-C2") || map.containsKey(variable+"-C3")
                        		 || map.containsKey(variable+"-C4") || map.containsKey(variable+"-C5") || map.containsKey(variable+"-C6")
                        		 || map.containsKey(variable+"-C7")|| map.containsKey(variable+"-C8") || map.containsKey(variable+"-C9")
                        		 || map.containsKey(variable+"-C10") || map.containsKey(variable+"-C21"))
                            return false;
                        Matcher match2 = pssS13X100R40GbEPortPattern.matcher(tpName);
                        log.trace("Matcher match1 = pssS13X100R40GbEPortPattern.matcher(tpData.tpName){}",match2);
                        if(match2.matches()) {	
                   	      	log.trace("S13X100R Port {} cardName {}  rate {}- port dropped",tpName,cardName,rate);
                   	      	return false;
                        }
                        return true;
                        
                    case "100GBE" :
                    case "ODU4" :
                    	// 100GbE/ODU4 mirror the 40GbE rule: a suffix of C1-C10 or C31 drops the
                    	// rate, while C21 and C32 keep it.
                    	String var = tpName.substring(tpName.indexOf('-'), tpName.lastIndexOf('-')) ;
                        if (map.containsKey(var+"-C1") || map.containsKey(var+"-C2") || map.containsKey(var+"-C3")
                       		 || map.containsKey(var+"-C4") || map.containsKey(var+"-C5") || map.containsKey(var+"-C6")
                       		 || map.containsKey(var+"-C7")|| map.containsKey(var+"-C8") || map.containsKey(var+"-C9")
                       		 || map.containsKey(var+"-C10") || map.containsKey(var+"-C31"))
                            return false;
                        Matcher match3 = pssS13X100R100GbEPortPattern.matcher(tpName);
                        if(match3.matches()) {
                        	log.trace("S13X100R Port {} cardName {}  rate {}- port dropped",tpName,cardName,rate);
                        	return false;
                        }
                        return true;    
                        
                    // The FC and FlexClientRate rules match those for S13X100L.
                    case "FC800":
                    case "FC1200":
                    case "FC1600":
                            Matcher m3=pssS13X100RCPortPattern.matcher(tpName);  
                            Matcher m4=pssS13X100PortPattern.matcher(tpName);
                            if(m3.matches() || m4.matches()) {  
                            	log.trace("S13X100 Port {} ports filtered(2)",tpName);
                                return false;
                            }
                            return true;                          
                    case "FLEXCLIENTRATE" :
                            Matcher m2 = pssS13X100RFlexPortPattern.matcher(tpName);
                            if(m2.matches()) {
                                    log.trace("S13X100 Port {} ports filtered:FRC ",tpName,cardName,rate);
                                    return false;
                            }
                            return true;
                    default:
                    	return true;
                }
            case "10AN400" :
                /**
                 * Ports that are not allowed are in the pattern pss10AN400InvalidPortPattern.
                 * If the port matches this pattern, the rate is filtered out for it.
                 */
                Matcher portMatches = pss10AN400InvalidPortPattern.matcher(tpName);
                boolean servicetpMatches = portMatches.matches();
                if(servicetpMatches) {
                    if (log.isDebugEnabled())
                        log.debug("10AN400 Port {} cardName {} - port dropped",tpName,cardName);

                    return false;
                }
                return true;
                
            case "DD2M4" :               	
                // Only 400GbE is tested; it is dropped on client ports C1 and C3, and every other
                // rate is kept.
                if("400GbE".equalsIgnoreCase(rate)) {
                    Matcher m=psiDD2M4400gbeclientPortPattern.matcher(tpName);
                if(m.matches()) {  
                  log.trace("DD2M4  {} ports filtered:400GbE ",tpName);
                  return false;
                 }
               }
                return true;
            
            case "S5AD400" :
            case "S5AD400H" :
            	
	               // S5AD400 and S5AD400H share these rules, and rates other than 400GbE and
	               // 100GbE are kept.
	               switch(rate.toUpperCase(Locale.ENGLISH)) {  
	               case "400GBE" :
	                   Matcher m1 = pssS5AD400400gbeclientPortPattern.matcher(tpName);
	                   if(m1.matches()) {  
	                    log.trace("S5AD400  {} ports filtered:400GbE ",tpName);
	                    return false;
	                   }
	               return true;
	               case "100GBE" :
	                   Matcher m = pssS5AD400100gbeclientPortPattern.matcher(tpName);
	                   if(m.matches()) {  
	                    log.trace("S5AD400  {} ports filtered:100GbE ",tpName);
	                    return false;
	                   }
	               return true;
	               default:
	               return true;
	               }
            
            case "S13X400H" :   
		               switch(rate.toUpperCase(Locale.ENGLISH)) {  
			               case "ODU4" :		                 
			                   // ODU4 is dropped on C11_1 to C11_4 only when cardMode starts with
			                   // lower-case 'adm'. startsWith is case-sensitive, and a null mode
			                   // keeps the rate.
			                   Matcher s13x400_matcher = pssS13X400HAdmPortODU4NNIPattern.matcher(tpName);
			                   if(cardMode != null && cardMode.startsWith("adm") && s13x400_matcher.matches()) {  
			                    log.trace("S13X400 ADM NNI breakout ports C11_ {}",tpName);
			                    return false;
			                   }
			               return true;
			               default:
			               return true;
	               }
            
            case "DFM6" :
            case "DFM6E" :
            	// 400GbE is dropped on client ports C3-C6, leaving C1 and C2.
            	if("400GbE".equalsIgnoreCase(rate)) {
                    Matcher m=psiDFM6100gbeclientPortPattern.matcher(tpName);
                	if(m.matches()) {  
                  	 log.trace("DFM6/E  {} ports filtered:400GbE ",tpName);
                  		 return false;
                	}
                  }
                    return true;
            case "SFM6" :	
            case "SFM6L" :
            case "S6AD600L" :
            case "S6AD600H" :
            	// These four cards drop 400GbE on client ports C1-C5.
            	if("400GbE".equalsIgnoreCase(rate)) {
                    Matcher m=psiS6AD600HClientPortPattern.matcher(tpName);
                       if(m.matches()) {  
                         log.trace("SFM6/S6AD  {} ports filtered:400GbE ",tpName);
                         return false;
                    }
                  }
                    return true;
                    
            
            case "20MX80" :
                // This branch works like 20AN80 except that 1GbEConv has no case and ODU2/ODU2E
                // use OTUODU-prefixed patterns. ODU2 is dropped on 'OTUODU2-1-2-3' but kept on
                // '20MX80-1-2-3', whereas 20AN80 drops ODU2 on port 1-16 under any prefix.
                switch(rate.toUpperCase(Locale.ENGLISH)) {
                case "10GBE" :
                case "STM-64" :
                case "FLEXCLIENTRATE" :
                case "OC-192" :
                case "OTU2" :
                case "OTU2E" :
                    // Filter line ports 1-16
                    Matcher matcher = pss20MX8010GbFunctionalVariantLinePortPattern.matcher(tpName);
                    boolean matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(1) , port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;
                    }
                    return true;
                case "OC-3" :
                case "OC-12" :
                case "STM-1" :
                case "STM-4" :
                case "OTU1" :
                case "ODU1" :
                case "1GBE" :
                    // Filter line ports 17-20
                    matcher = pss20MX801_16FunctionalVariantLinePortPattern.matcher(tpName);
                    matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(2), port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;
                    }
                    return true;
                case "STM-16" :
                case "OC-48" :
                    matcher = pss20MX80oddFunctionalVariantLinePortPattern.matcher(tpName);
                    matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(3) , port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;
                    }
                    return true;
                case "ODU2" :
                    matcher = pss20MX80LogicalLinkPortPattern.matcher(tpName);
                    matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(4) , port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;
                    }
                    return true;
                case "ODU2E" :
                    matcher = pss20MX80LogicalLinkPortODU2EPattern.matcher(tpName);
                    matches = matcher.matches();
                    if (matches) {
                        log.trace("{}.evaluate(4) , port filtered = {}", this.getClass().getSimpleName(), tpName);
                        return false;
                    }
                    return true;
                default :
                    return true;
                }
            case "DA2C4":
                Matcher matcher2 = psiDA2C4_LinePortPattern.matcher(tpName );
                // Both conditions must hold: ODU4 on line ports L1/L2 is dropped, while ODU4
                // elsewhere and other rates on L1/L2 are kept.
                boolean  matches2 = matcher2.matches() && rate.equalsIgnoreCase("ODU4");
                if(matches2) {
                    log.trace("{}.evaluate(1) cardMode({}), port filtered = {}", this.getClass().getSimpleName(),  tpName);
                    return false;
                }
                return true;
            case "112SDX11":
            	// 40GbeMLD is an allow-list kept only on '112SDX11-x-y-C11-1'. Every other rate is
            	// dropped on ports C11-C14, so 10GbE on '112SDX11-1-2-C12-1' returns false.
            	if("40GbeMLD".equalsIgnoreCase(rate)) {
                    Matcher m=pss112SDX11Client40GbeMDLPattern.matcher(tpName);
                	if(!m.matches()) {  
                  	 log.trace("112SDX11 Port {} is a rate 40GbEMDL that is not C11-1",tpName);
                  		 return false;
                	}
            	}
            	else { 
                    Matcher m=pss112SDX11ClientInvalidPattern.matcher(tpName);
                    if(m.matches()) {
                  	 log.trace("112SDX11 Port {} not valid for this rate",tpName);
                  	 return false;
                	}            		
            	}
                return true;
            case "4DPA4" :               	
                // Only ODU1 is tested, and the result rests on the client pattern m1.
                // '4DPA4-1-2-C3-1' drops ODU1, while '4DPA4-1-2-C3' keeps it.
                if("ODU1".equalsIgnoreCase(rate)) {
                	Matcher m=pss4DPA4PortPattern.matcher(tpName);
                	m.matches();
                	Matcher m1=pss4DPA4ClientPortPattern.matcher(tpName);
                	boolean matches1 = m1.matches();
                if(matches1) {  
                  log.trace("4DPA4 Port {} not valid for this rate : {}",tpName,rate);
                  return false;
                 }
               }
                return true;
            case "16P200" : 
            	// Unlike most branches, 16P200 drops a rate when the port does not match its list.
            	// 100GbE is kept only on C13 and C17, so 'PORT-1-2-C5' returns false. The tested
            	// rates are all distinct, so each rate meets at most one of these checks, and
            	// untested rates reach the final true.
            	if("100GBE".equalsIgnoreCase(rate)) {
                    Matcher m=psi16P200100GbeClientPortPattern.matcher(tpName);
                	if(!m.matches()) {  
                  	 log.trace("16P200 Port {} valid for this rate : {}" ,tpName,rate);
                  		 return false;
                	}
              }
            	// FlexClientRate is limited only in otu2demux mode; in any other or null mode it
            	// is kept on every port.
            	if (FLEX_CLIENT_RATE.equalsIgnoreCase(rate) && OTU2DEMUX.equalsIgnoreCase(cardMode)) { 
                    Matcher m=psi16P200FlexClientPortPattern.matcher(tpName);
                    if(!m.matches()) {  
                      log.trace("16P200 {} ports filtered:Flexclient",tpName);
                      return false;
                      }
                }
            	if("FC3200".equalsIgnoreCase(rate)) {
                    Matcher m=psi16P200FC3200ClientPortPattern.matcher(tpName);
                	if(!m.matches()) {  
                  	 log.trace("16P200 Port {} valid for this rate : {}" ,tpName,rate);
                  		 return false;
                	}
              }
            	if("FC1600".equalsIgnoreCase(rate)) {
                    Matcher m=psi16P200FC1600ClientPortPattern.matcher(tpName);
                	if(!m.matches()) {  
                  	 log.trace("16P200 Port {} valid for this rate : {}" ,tpName,rate);
                  		 return false;
                	}
              }
            	if("STM-64".equalsIgnoreCase(rate)) {
                    Matcher m=psi16P200STM64ClientPortPattern.matcher(tpName);
                	if(!m.matches()) {  
                  	 log.trace("16P200 Port {} valid for this rate : {}" ,tpName,rate);
                  		 return false;
                	}
              }
            	if("OC-192".equalsIgnoreCase(rate)) {
                    Matcher m=psi16P200OC192ClientPortPattern.matcher(tpName);
                	if(!m.matches()) {  
                  	 log.trace("16P200 Port {} valid for this rate : {}" ,tpName,rate);
                  		 return false;
                	}
              }
            	return true;
            case "20P200" :
            	// 20P200 compares rates case-sensitively with equals. So '10GBE' skips this test,
            	// while '10GbE' on WANIF port '20P200-1-2-120' is dropped.
            	if (rate.equals("10GbE") || rate.equals("ODU2") || rate.equals("ODU2E") || rate.equals("ODU4") || rate.equals("ODU3") 
            			|| rate.equals("OC-192") || rate.equals("STM-64")){
            		Matcher m=pss20P200WANIFPortPattern.matcher(tpName);
                    if(m.matches()) {
                    	log.trace("20P200 WANIF Port {} ports filtered:WANIF Rate {} ",tpName, rate);
                    	return false;
                    }
            	}
                // 1GbE and FlexClientRate are dropped on ports 1-20, such as '20P200-1-2-7', while
                // port 21 keeps them.
                if (rate.equals("1GbE") || rate.equals("FlexClientRate")){
                	Matcher m=pss20P200FlexClient_And_1Gbe_PortPattern.matcher(tpName);
                    if(m.matches()) {
                    	log.trace("20P200 Port {} is not valid for this rate {} ",tpName, rate);
                    	return false;
                    }
                }
                return true;
        case "10AN1T" :             	
            // Only the exact-case '400GbE' is tested; it is dropped on ports 2-5 and 7-10.
            if(rate.equals("400GbE")) {
                Matcher m=psi10ANITClientPortPattern.matcher(tpName);
                if(m.matches()) {  
                  log.trace("10AN1T Group1  {} ports filtered: {}",tpName,rate);                           
                  return false;
                 }
               }
                return true;
        case "DMAT6":
        	// DMAT6 drops 100GbE on the whole client ports C1-C6 and 400GbE on their breakout
        	// lanes, logging these drops at info level.
        	if (rate.equalsIgnoreCase("100GBE")) {
            	Matcher m1 = pssDMAT6ModePortPattern100gbe.matcher(tpName);
                if(m1.matches()) {
                	log.info("DMAT6 Port {} rate {}- port dropped",tpName,rate);
                	return false;
                }
        	}

        	if (rate.equalsIgnoreCase("400GBE")) {
            	Matcher m1= pssDMAT6ModePortPattern400gbe.matcher(tpName);
            	if (m1.matches()) {
            		log.info("DMAT6 Port {} rate {}- port dropped",tpName,rate);
            		return false;
            	}
            }
        	return true;
		case "OPSA":
			// Only the exact rate 'OCH' is dropped, and only on tpNames ending in -A or -B.
			if (rate.equals("OCH") && (tpName.endsWith("-A") || tpName.endsWith("-B")))
				return false;
			return true;
        // Card names without a case break out and reach the final false, so an unknown card loses
        // every rate.
        default :
        	break;
            }
        }
        // Reached only for a null rate or a card name with no case.
        return false;
    }
}
