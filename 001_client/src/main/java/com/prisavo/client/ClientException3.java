/*
 * Unchecked client exception; the two-argument form keeps the underlying cause and its stack
 * trace.
 */
package com.prisavo.client;

public final class ClientException3 extends RuntimeException {
    public ClientException3(String message) {
        super(message);
    }

    public ClientException3(String message, Throwable cause) {
        super(message, cause);
    }
}
