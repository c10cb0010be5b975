/*
 * For each exception thrown out of a controller, Spring picks the handler whose declared type is
 * the closest match, so the specific handlers win over the catch-all for Exception. Every handler
 * wraps a message in an ErrorMessage body and logs it at error level. Some also log only
 * toString(), which gives the class name and message without a trace. Others log the full trace,
 * either through ExceptionUtils or by passing the exception to the logger. The advice loads only
 * when tapiVersion is Tapi213.
 */
package com.nokia.nrct.tapi.common.userexceptions;

import com.nokia.nrct.tapi.model.model.AttributeValidationException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * Global exception handler mapping the TAPI exceptions to HTTP error responses.
 */
@ControllerAdvice
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class ControllerExceptionHandler {

    /**
     * Logs go to the logger named NRCT_Controller rather than one named after this class, so log
     * configuration must target that name.
     */
    private static final Logger logger = LoggerFactory.getLogger("NRCT_Controller");

    @ExceptionHandler(InvalidUuidException.class)
    public ResponseEntity<ErrorMessage> handleInvalidUuidException(InvalidUuidException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Invalid Uuid Exception : {} ", msg);
        if (logger.isErrorEnabled()) {
            // toString yields only the class name and message, so no stack frames are written
            // under this label.
            logger.error("Exception stackTrace: {}", e.toString());
        }

        return new ResponseEntity<>(msg, HttpStatus.NOT_FOUND);
    }

    @ExceptionHandler(NfmtErrorHandlerException.class)
    public ResponseEntity<ErrorMessage> handleNfmtErrorHandlerException(NfmtErrorHandlerException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred : {} ", msg);
        if (logger.isErrorEnabled()) {
            // ExceptionUtils.getStackTrace renders the full trace, including nested causes, as one
            // string.
            logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
        }
        return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    @ExceptionHandler(RequestValidationException.class)
    public ResponseEntity<ErrorMessage> handleRequestValidationException(RequestValidationException e) {

        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred : {} ", msg);
        if (logger.isErrorEnabled()) {
            logger.error("Exception stackTrace: {}", e.toString());
        }

        return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
    }

    @ExceptionHandler(RequestObjectAlreadyExistsException.class)
    public ResponseEntity<ErrorMessage> handleRequestObjectAlreadyExistsException(
            RequestObjectAlreadyExistsException e) {

        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred : {} ", msg);
        if (logger.isErrorEnabled()) {
            logger.error("Exception stackTrace: {}", e.toString());
        }
        return new ResponseEntity<>(msg, HttpStatus.CONFLICT);
    }

    @ExceptionHandler(TapiSyncException.class)
    public ResponseEntity<ErrorMessage> handleTapiSyncException(Exception e) {

        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred : {} ", msg);
        if (logger.isErrorEnabled()) {
            logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
        }

        return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    @ExceptionHandler(UserRestrictedException.class)
    public ResponseEntity<ErrorMessage> handleUserRestrictedException(Exception e) {

        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("UserRestrictedException occurred : {} ", msg);
        if (logger.isErrorEnabled()) {
            logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
        }

        return new ResponseEntity<>(msg, HttpStatus.FORBIDDEN);
    }

    @ExceptionHandler(GetUuidException.class)
    public ResponseEntity<ErrorMessage> handleGetUuidSyncException(Exception e) {

        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred : {} ", msg);
        if (logger.isErrorEnabled()) {
            logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
        }
        // Only this handler sets the JSON content type explicitly; the others leave the type to
        // Spring's content negotiation.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new ResponseEntity<>(msg, headers, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    /**
     * Catch-all for any exception without a more specific handler in this class, for example
     * InvalidFdnException or an exception wrapped by deeper layers.
     */
    @ExceptionHandler(Exception.class)
    public ResponseEntity<ErrorMessage> handleException(Exception e) {

        // ExceptionUtils formats the deepest cause as its short class name plus message. For
        // example, an IllegalStateException wrapping a NumberFormatException gives
        // "NumberFormatException: " followed by that cause's message.
        ErrorMessage msg = new ErrorMessage(ExceptionUtils.getRootCauseMessage(e));
        logger.error("Exception occurred : {} ", msg);
        if (logger.isErrorEnabled()) {
            String rootstackTraceCopy = ExceptionUtils.getStackTrace(e);
            logger.error("Exception stackTrace: {}", rootstackTraceCopy);
        }

        // When the deepest cause is an AttributeValidationException, the reply becomes 400 Bad
        // Request and the body carries only that cause's message, without the class-name prefix.
        // Any other root cause keeps the 500 reply.
        if (ExceptionUtils.getRootCause(e) instanceof AttributeValidationException) {
            msg = new ErrorMessage(ExceptionUtils.getRootCause(e).getMessage());
            return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    /**
     * NotifSubscribeException maps to 429; here the toString log is written without an
     * isErrorEnabled check.
     */
    @ExceptionHandler(NotifSubscribeException.class)
    public ResponseEntity<ErrorMessage> notifSubscribeException(NotifSubscribeException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occured : {} ", msg);
        String exceptionstackTraceCopy = e.toString();
        logger.error("Exception stackTrace: {}", exceptionstackTraceCopy);
        return new ResponseEntity<>(msg, HttpStatus.TOO_MANY_REQUESTS);
    }

    @ExceptionHandler(HaStateException.class)
    public ResponseEntity<ErrorMessage> handleHaStateException(HaStateException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        // With no placeholder left in the format, SLF4J treats the trailing exception as a
        // throwable and logs its full stack trace; every handler below uses this same pattern.
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.SERVICE_UNAVAILABLE);
    }

    @ExceptionHandler(InvalidRestconfNotificationFilter.class)
    public ResponseEntity<ErrorMessage> handleRestconfFilterException(InvalidRestconfNotificationFilter e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
    }
    
    /**
     * MaxSseConnectionsException, ApiRequestInProgressException and NotifSubscribeException all
     * answer 429, so a client cannot tell them apart by status alone.
     */
    @ExceptionHandler(MaxSseConnectionsException.class)
    public ResponseEntity<ErrorMessage> handleMaxSseConnectionsException(MaxSseConnectionsException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.TOO_MANY_REQUESTS);
    }

    /**
     * InvalidParameterException resolves to this package's own class, not
     * java.security.InvalidParameterException, since neither is imported and same-package types
     * take precedence.
     */
    @ExceptionHandler(InvalidParameterException.class)
    public ResponseEntity<ErrorMessage> handleInvalidParameterException(InvalidParameterException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
    }

    /**
     * ResourceMissingException, ScalabilityControlException and
     * SseSessionInitialCommentMsgException all answer 500 Internal Server Error with their own
     * message.
     */
    @ExceptionHandler(ResourceMissingException.class)
    public ResponseEntity<ErrorMessage> handleResourceMissingException(ResourceMissingException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    @ExceptionHandler(ScalabilityControlException.class)
    public ResponseEntity<ErrorMessage> handleScalabilityControlException(ScalabilityControlException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    /**
     * Like InvalidParameterException and InvalidRestconfNotificationFilter, this exception type
     * answers 400 Bad Request.
     */
    @ExceptionHandler(InvalidRestFieldsException.class)
    public ResponseEntity<ErrorMessage> handleRestFieldsException(InvalidRestFieldsException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
    }

    @ExceptionHandler(SseSessionInitialCommentMsgException.class)
    public ResponseEntity<ErrorMessage> handleSseSessionInitialCommentMsgException(
            SseSessionInitialCommentMsgException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    @ExceptionHandler(ApiRequestInProgressException.class)
    public ResponseEntity<ErrorMessage> handleApiRequestInProgressException(ApiRequestInProgressException e) {
        ErrorMessage msg = new ErrorMessage(e.getMessage());
        logger.error("Exception occurred: ", e);
        return new ResponseEntity<>(msg, HttpStatus.TOO_MANY_REQUESTS);
    }
}
