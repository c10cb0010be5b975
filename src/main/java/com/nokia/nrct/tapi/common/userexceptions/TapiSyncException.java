/*
 * Unchecked exception; the advice logs the full trace via ExceptionUtils and answers 500.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class TapiSyncException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public TapiSyncException(String s) {
        super(s);
    }

}
