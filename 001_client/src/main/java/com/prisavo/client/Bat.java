package com.prisavo.client;

import java.util.Random;

/**
 * A small ambient flyer of caves. While resting it hangs still; it is drawn lowered and without
 * bobbing then.
 */
public final class Bat extends EquippedMob {
   private static final EntityData DATA_RESTING = EntityDataManager.defineId(Bat.class, EntityDataSerializers.booleanSerializer);

   public Bat(EntityType type, Level level) {
      super(type, level);
   }

   @Override
   public void defineSynchedData() {
      super.defineSynchedData();
      this.entityData.define(DATA_RESTING, false);
   }

   public boolean isResting() {
      return (Boolean) this.entityData.get(DATA_RESTING);
   }

   public void setResting(boolean resting) {
      this.entityData.set(DATA_RESTING, resting);
   }

   @Override
   public MobType getCategory() {
      return MobType.AMBIENT;
   }

   /**
    * The code gives no spawn rule: bats are taken to spawn below sea level, where it is dark
    * enough for monsters.
    */
   public static boolean checkBatSpawnRules(EntityType type, Container level, MobSpawnReason reason, BlockPos pos, Random random) {
      return pos.getY() < level.getSeaLevel() && HostileMob.isDarkEnoughToSpawn(level, pos, random);
   }
}
