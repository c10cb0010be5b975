/*
 * Empty response type returned by the revertive mode request check; it declares no fields.
 */
package com.nokia.nfmt.capability.RequestResponse;

public class ProtectionParameterResponse {
}
