package com.prisavo.client;

public final class NamedEntry extends ResourceException {
   public NamedEntry(String message) {
      super(message);
   }
}
