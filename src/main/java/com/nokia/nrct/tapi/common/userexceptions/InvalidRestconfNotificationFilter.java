/*
 * Unchecked exception, though not named with an Exception suffix; the advice answers 400.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class InvalidRestconfNotificationFilter extends RuntimeException {

    public InvalidRestconfNotificationFilter(String message) {
        super(message);
    }

}
