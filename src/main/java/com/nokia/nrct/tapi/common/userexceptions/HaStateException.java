/*
 * Unchecked exception; the controller advice logs its stack trace and answers 503.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class HaStateException extends RuntimeException {

    public HaStateException(String message) {
        super(message);
    }

}
