package com.prisavo.client;

/**
 * Unchecked, so callers need no throws clause; carries a message and, when given, its cause.
 */
public class ClientRuntimeException extends RuntimeException {
    public ClientRuntimeException(String arg) {
        super(arg);
    }

    public ClientRuntimeException(String arg, Throwable cause) {
        super(arg, cause);
    }
}
