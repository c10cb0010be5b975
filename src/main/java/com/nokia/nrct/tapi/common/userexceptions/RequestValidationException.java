/*
 * Unchecked exception whose message becomes the body of a 400 Bad Request reply.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class RequestValidationException extends RuntimeException {

    public RequestValidationException(String s) {
        super(s);
    }

}
