package com.telvotec.sdk.error;

/**
 * Thrown when the offers cannot be loaded from the offers API
 */
public class InitializationException extends TelvotecException {

    public InitializationException(String message) {
        super(message);
    }
}
