/*
 * Passes the name "texture" to its Callbacks superclass, together with either the given load and
 * close Runnables or two that do nothing; it reports no blur, no mipmap and no location.
 */
package com.prisavo.client;

import java.util.Optional;

public class TextureResource extends Callbacks {
   public boolean hasBlur() {
      return false;
   }

   public TextureResource() {
      super("texture", () -> {
      }, () -> {
      });
   }

   /**
    * Always empty; this resource is also never blurred or mipmapped.
    */
   public Optional findTextureLocation() {
      return Optional.empty();
   }

   public TextureResource(Runnable load, Runnable close) {
      super("texture", load, close);
   }

   public boolean hasMipmap() {
      return false;
   }
}
