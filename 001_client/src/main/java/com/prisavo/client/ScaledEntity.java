/*
 * A finishable sound tied to an entity that starts at the entity's position with the given volume
 * and pitch. Each tick copies the entity's position while it is not removed, and finishes once it
 * is.
 */
package com.prisavo.client;

public final class ScaledEntity extends AbstractFinishable {
   private final Entity source;

   /**
    * This is true only once the source is no longer alive.
    */
   public boolean canMove() {
      return !this.source.isAlive();
   }

   public ScaledEntity(ConfigHolder p_431070_, MobType p_14628_, float p_14629_, float p_14630_, Entity p_14631_) {
      super(p_431070_, p_14628_);
      this.volume = p_14629_;
      this.pitch = p_14630_;
      this.source = p_14631_;
      this.x = (float)p_14631_.getX();
      this.y = (float)p_14631_.getY();
      this.z = (float)p_14631_.getZ();
   }

   /**
    * The sound's per-tick step is its refresh.
    */
   @Override
   public void tick() {
      this.refreshSize();
   }

   public void refreshSize() {
      if (!this.source.isRemoved()) {
         this.x = (float)this.source.getX();
         this.y = (float)this.source.getY();
         this.z = (float)this.source.getZ();
      } else {
         this.finish();
      }

   }
}
