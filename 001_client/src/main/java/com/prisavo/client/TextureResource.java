package com.prisavo.client;

import java.util.Optional;

public class TextureResource extends Callbacks {
   public boolean isSynchronous() {
      return false;
   }

   /**
    * Registers as "texture" with load and close callbacks that do nothing.
    */
   public TextureResource() {
      super("texture", () -> {
      }, () -> {
      });
   }

   /**
    * Always empty; this resource is also never synchronous or dynamic.
    */
   public Optional findResource() {
      return Optional.empty();
   }

   public TextureResource(Runnable load, Runnable close) {
      super("texture", load, close);
   }

   public boolean isDynamic() {
      return false;
   }
}
