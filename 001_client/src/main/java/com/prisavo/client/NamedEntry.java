/*
 * Exception type that carries only a message, handed to ClientRuntimeException.
 */
package com.prisavo.client;

public final class NamedEntry extends ClientRuntimeException {
   public NamedEntry(String message) {
      super(message);
   }
}
