/*
 * Unchecked exception; the advice logs its full stack trace and answers 500.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class NfmtErrorHandlerException extends RuntimeException {

    public NfmtErrorHandlerException(String s) {
        super(s);
    }

}
