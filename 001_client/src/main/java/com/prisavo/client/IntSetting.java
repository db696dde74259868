/*
 * A HorseArmorSkin that is also Dyeable, passing every argument straight through.
 */
package com.prisavo.client;

public final class IntSetting extends HorseArmorSkin implements Dyeable {
   public IntSetting(int protection, String name, ItemProperties properties) {
      super(protection, name, properties);
   }
}
