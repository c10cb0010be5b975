/*
 * Lists three database roles: read-only, read-write and down.
 */
package com.nokia.nrct.tapi.common.utils;

public enum DBRole {
    READONLY,
    READWRITE,
    DOWN,
}
