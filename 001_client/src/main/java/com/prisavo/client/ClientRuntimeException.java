package com.prisavo.client;

/**
 * Unchecked, so callers need no throws clause; carries only a message.
 */
public class ClientRuntimeException extends RuntimeException {
    public ClientRuntimeException(String arg) {
        super(arg);
    }
}
