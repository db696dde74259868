/*
 * A 0 to 1 progress value that moves 0.1 per tick toward 1 while active and toward 0 otherwise,
 * read smoothly through getProgress.
 */
package com.prisavo.client;

public final class TransitionTimer {
   private float previous;
   private boolean active;
   private float progress;

   public void setActive(boolean p) {
      this.active = p;
   }

   public void tick() {
      // previous is saved before the step so getProgress interpolates across the latest step, e.g.
      // 0.3 to 0.4 at partialTicks 0.5 gives 0.35.
      this.previous = this.progress;
      float f = 0.1F;
      if (!this.active && this.progress > 0.0F) {
         // Clamping makes the limits exact despite float steps, and at a limit previous equals
         // progress.
         this.progress = Math.max(this.progress - 0.1F, 0.0F);
      } else if (this.active && this.progress < 1.0F) {
         this.progress = Math.min(this.progress + 0.1F, 1.0F);
      }

   }

   public float getProgress(float partialTicks) {
      return MathUtils.lerpFloat(partialTicks, this.previous, this.progress);
   }
}
