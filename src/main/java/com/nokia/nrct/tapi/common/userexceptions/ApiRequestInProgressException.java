/*
 * Unchecked exception carrying a message; ControllerExceptionHandler answers it with 429.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class ApiRequestInProgressException extends RuntimeException {

    public ApiRequestInProgressException(String message) {
        super(message);
    }

}
