/*
 * Argument type for protection rule queries; it declares no fields.
 */
package com.nokia.nfmt.capability.model;

public class ProtectionParamDescription {
}
