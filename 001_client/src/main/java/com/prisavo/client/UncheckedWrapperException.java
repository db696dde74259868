package com.prisavo.client;

/**
 * Unchecked exception that carries any throwable as its cause.
 */
public final class UncheckedWrapperException extends RuntimeException {
   public UncheckedWrapperException(Throwable throwable) {
      super(throwable);
   }
}
