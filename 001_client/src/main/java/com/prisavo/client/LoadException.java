/*
 * An unchecked exception pairing a message with a cause.
 */
package com.prisavo.client;

public final class LoadException extends RuntimeException {
   public LoadException(String message, Exception cause) {
      super(message, cause);
   }
}
