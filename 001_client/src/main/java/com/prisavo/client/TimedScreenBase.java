/*
 * Tamable animal base that counts its ticks and reports itself expired after more than 100.
 * matchesAndConsume saves the entity with its id into a tag, offers it to the player's shoulder,
 * and removes the entity only if the player accepts.
 */
package com.prisavo.client;

public abstract class TimedScreenBase extends TamableAnimal {
   private static final int MAX_TICKS = 100;
   private int counter;

   public boolean isExpired() {
      return this.counter > 100;
   }

   public boolean matchesAndConsume(ServerSidePlayer player) {
      CompoundTag compoundTag = new CompoundTag();
      compoundTag.putString("id", this.getEncodeId());
      this.saveWithoutId(compoundTag);
      if (player.tryEquipShoulder(compoundTag)) {
         this.discard();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void tick() {
      ++this.counter;
      super.tick();
   }

   public TimedScreenBase(EntityType type, Level level) {
      super(type, level);
   }
}
