package com.telvotec.sdk.error;

/**
 * Thrown when an authentication to the offers API fails
 */
public class AuthException extends TelvotecException {
}
