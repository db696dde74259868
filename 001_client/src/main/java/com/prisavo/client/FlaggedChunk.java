/*
 * Chunk subclass that records two flags before forwarding to the superclass: generated becomes
 * true once setBlockTicks is called and is never reset, while locked mirrors the last value given
 * to setPinned.
 */
package com.prisavo.client;

public final class FlaggedChunk extends WorldChunk {
   private boolean generated;
   private boolean locked;

   @Override
   public void setBlockTicks(Entity entity) {
      this.generated = true;
      super.setBlockTicks(entity);
   }

   @Override
   public void setPinned(boolean pinned) {
      this.locked = pinned;
      super.setPinned(pinned);
   }

   public FlaggedChunk(Level level, ColumnPos pos, BiomeContainer biomes) {
      super(level, pos, biomes);
   }

   public boolean isLocked() {
      return this.locked;
   }

   public boolean isGenerated() {
      return this.generated;
   }
}
