/*
 * Unchecked exception carrying a message; the advice maps it to a 500 reply.
 */
package com.nokia.nrct.tapi.common.userexceptions;

public class SseSessionInitialCommentMsgException extends RuntimeException {

    public SseSessionInitialCommentMsgException(String message) {
        super(message);
    }

}
