/*
 * Unchecked exception whose message goes back in a 403 Forbidden reply.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class UserRestrictedException extends RuntimeException {

    public UserRestrictedException(String s) {
        super(s);
    }

}
