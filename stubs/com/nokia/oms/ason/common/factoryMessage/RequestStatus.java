// Stand-in for OMS's CLOG request status (com.nokia.oms.ason.common.factoryMessage.RequestStatus):
// the outcome that a CLOG stop message reports.
package com.nokia.oms.ason.common.factoryMessage;

public enum RequestStatus {
	Success,
	Failure
}
