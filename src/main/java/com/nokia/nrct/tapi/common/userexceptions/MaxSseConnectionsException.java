/*
 * Unchecked exception; the advice logs its trace and answers 429 Too Many Requests.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class MaxSseConnectionsException extends RuntimeException {

    public MaxSseConnectionsException(String message) {
        super(message);
    }

}
