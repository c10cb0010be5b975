/*
 * Unchecked exception carrying a message; the advice maps it to 400 Bad Request.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class InvalidRestFieldsException extends RuntimeException {

    public InvalidRestFieldsException(String message) {
        super(message);
    }

}
