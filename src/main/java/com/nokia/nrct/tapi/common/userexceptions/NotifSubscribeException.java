/*
 * Unchecked exception; the advice answers 429 and logs only its toString.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class NotifSubscribeException extends RuntimeException {

    public NotifSubscribeException(String s) {
        super(s);
    }
}
