/*
 * Lane power result for a pluggable type; it declares no fields.
 */
package com.nokia.nfmt.capability.model.pluggable;

public class LanePowerInfo {
}
