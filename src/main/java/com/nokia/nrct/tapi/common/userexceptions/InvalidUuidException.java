/*
 * Unchecked, so callers need not catch it; the advice answers 404 Not Found.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class InvalidUuidException extends RuntimeException {

    public InvalidUuidException(String s) {
        super(s);
    }

}
