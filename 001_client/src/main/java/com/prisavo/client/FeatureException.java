/*
 * Unchecked exception that carries only a message string.
 */
package com.prisavo.client;

public final class FeatureException extends RuntimeException {
   public FeatureException(String message) {
      super(message);
   }
}
