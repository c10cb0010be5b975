/*
 * Unchecked exception; the advice logs its stack trace and answers 500.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class ScalabilityControlException extends RuntimeException {

    public ScalabilityControlException(String message) {
        super(message);
    }

}
