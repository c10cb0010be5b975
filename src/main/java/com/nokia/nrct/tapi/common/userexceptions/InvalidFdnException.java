/*
 * Unchecked exception with no dedicated handler, so the catch-all Exception handler answers 500.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class InvalidFdnException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InvalidFdnException(String string) {
        super(string);
    }
}
