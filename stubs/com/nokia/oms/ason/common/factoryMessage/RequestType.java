// Stand-in for OMS's CLOG message type (com.nokia.oms.ason.common.factoryMessage.RequestType):
// the kind of an intermediate CLOG message.
package com.nokia.oms.ason.common.factoryMessage;

public enum RequestType {
	Error,
	Info
}
