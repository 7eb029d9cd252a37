/*
 * Abstract checked root for the SDK's errors, so callers can catch one type; every constructor
 * forwards its arguments to the matching Exception constructor.
 */
package com.telvotec.sdk.error;

/**
 * Root exception for telvotec sdk
 */
public abstract class TelvotecException extends Exception {

    public TelvotecException() {
    }

    public TelvotecException(String message) {
        super(message);
    }

    public TelvotecException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Lets subclasses turn off suppression or stack-trace capture.
     */
    public TelvotecException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public TelvotecException(Throwable cause) {
        super(cause);
    }
}
