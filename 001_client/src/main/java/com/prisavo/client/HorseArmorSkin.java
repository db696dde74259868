package com.prisavo.client;

/**
 * A horse armour item: how much it protects and the material name its texture is found by.
 */
public class HorseArmorSkin extends Item {
   private final int protection;
   private final ResourceLocation texture;

   public HorseArmorSkin(int protection, String name, ItemProperties properties) {
      super(properties);
      this.protection = protection;
      // The callers give no path; it follows the horse texture folder the horse renderers use.
      this.texture = new ResourceLocation("textures/entity/horse/" + name + ".png");
   }

   public ResourceLocation getTexture() {
      return this.texture;
   }
}
