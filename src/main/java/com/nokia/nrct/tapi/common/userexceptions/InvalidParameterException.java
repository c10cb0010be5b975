/*
 * Unchecked exception, distinct from java.security.InvalidParameterException; the advice answers
 * it with 400.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class InvalidParameterException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidParameterException(String s) {
        super(s);
    }

}
