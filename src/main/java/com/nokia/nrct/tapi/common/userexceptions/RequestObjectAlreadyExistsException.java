/*
 * Unchecked exception; the advice answers it with 409 Conflict and the message.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class RequestObjectAlreadyExistsException extends RuntimeException {

    public RequestObjectAlreadyExistsException(String s) {
        super(s);
    }

}
