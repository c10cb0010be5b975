/*
 * ODU layer rates used for high and low granularity time slot ports.
 */
package com.nokia.nfmt.capability.enums;

public enum LayerRate {
	oduflex, oduflexi, oduflexg, odu4, odu4i, odu25g
}
