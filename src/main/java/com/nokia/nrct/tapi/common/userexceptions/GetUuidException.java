/*
 * Unchecked exception; ControllerExceptionHandler returns 500 with an explicit JSON content type.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class GetUuidException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public GetUuidException(String s) {
        super(s);
    }
}
