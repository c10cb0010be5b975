/*
 * Card classes that a card description or card info can carry.
 */
package com.nokia.nfmt.capability.enums;

public enum CardClass {
	LineAmplifier, Filter, FilterAmplifier, AARAmplifier, WaveRouter, Mesh, ClientCard, PhotonicAggregatingTransponder,
	Beyond100GSwitchponder, IOCard, UplinkCard
}
