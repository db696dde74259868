package com.prisavo.client;

/**
 * Registers the spawner minecart entity type under the name spawner_minecart with a fixed float of
 * 0.5.
 */
public final class SpawnerMinecartItem extends EntityRegistration {
   public SpawnerMinecartItem() {
      super(EntityType.SPAWNER_MINECART, "spawner_minecart", 0.5F);
   }
}
