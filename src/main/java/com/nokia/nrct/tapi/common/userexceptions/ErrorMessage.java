package com.nokia.nrct.tapi.common.userexceptions;

/**
 * Body of the error responses of the ControllerExceptionHandler.
 */
public class ErrorMessage {

    private String message;

    public ErrorMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }

}
