/*
 * Protection mode type with no constants, so only null can be passed.
 */
package com.nokia.nfmt.capability.enums;

public enum ProtectionMode {
}
