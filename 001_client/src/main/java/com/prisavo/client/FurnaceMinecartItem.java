/*
 * Registers the furnace minecart entity type as "furnace_minecart" with the value 0.5F.
 */
package com.prisavo.client;

public final class FurnaceMinecartItem extends EntityRegistration {
   public FurnaceMinecartItem() {
      super(EntityType.FURNACE_MINECART, "furnace_minecart", 0.5F);
   }
}
