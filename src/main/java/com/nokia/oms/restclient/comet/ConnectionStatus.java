/*
 * Possible states of a comet connection: connected, failed, or disconnected.
 */
package com.nokia.oms.restclient.comet;

public enum ConnectionStatus
{
    CONNECTED,
    FAILED,
    DISCONNECTED
}
