/*
 * Base for types that only carry a ResourceLocation: it reports an empty held stack, always
 * reports itself disabled, and returns its constructor's location as the network.
 */
package com.prisavo.client;

public abstract class AbstractLocatedType implements ChannelDefaults {

   @Override
   public ItemStack getHeldStack() {
      return ItemStack.EMPTY;
   }

   @Override
   public boolean isDisabled() {
      return true;
   }

   @Override
   public ResourceLocation getNetwork() {
      return this.location;
   }

   public AbstractLocatedType(ResourceLocation location) {
      this.location = location;
   }

   private final ResourceLocation location;
}
