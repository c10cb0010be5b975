package com.nokia.nfmt.capability.enums;

public enum CardClass {
	LineAmplifier, PhotonicAggregatingTransponder, Beyond100GSwitchponder
}
