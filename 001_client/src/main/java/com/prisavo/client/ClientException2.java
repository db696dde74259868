package com.prisavo.client;

/**
 * Unchecked, so callers need no throws clause; carries only a message.
 */
public class ClientException2 extends RuntimeException {
    public ClientException2(String arg) {
        super(arg);
    }
}
