/*
 * Unchecked exception that carries a description together with a cause.
 */
package com.prisavo.client;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String description, Throwable thrower) { super(description, thrower); }
}
