/*
 * Unchecked exception whose message the advice returns in a 500 Internal Server Error body.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class ResourceMissingException extends RuntimeException {

    public ResourceMissingException(String message) {
        super(message);
    }

}
