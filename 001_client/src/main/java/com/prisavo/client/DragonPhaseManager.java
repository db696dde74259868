package com.prisavo.client;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class DragonPhaseManager {
   /**
    * One cached instance per phase ID. The array is sized by count(), so IDs must lie between 0
    * and count()-1.
    */
   private final Tickable2[] phases = new Tickable2[DragonPhase.count()];
   private final EnderDragon dragon;
   private Tickable2 currentPhase;
   private static final Logger LOGGER = LogManager.getLogger();

   public DragonPhaseManager(EnderDragon dragon) {
      this.dragon = dragon;
      this.setPhase(DragonPhase.HOVERING);
   }

   public void setPhase(DragonPhase phase) {
      // Setting the current phase again does nothing: stop and reset are not called.
      if (this.currentPhase == null || phase != this.currentPhase.getState()) {
         if (this.currentPhase != null) {
            this.currentPhase.stop();
         }

         this.currentPhase = this.getPhase(phase);
         // Only the server writes the synced phase ID.
         if (!this.dragon.level.isClientSide) {
            this.dragon.getEntityData().set(EnderDragon.PHASE_KEY, phase.getId());
         }

         LOGGER.debug("Dragon is now in phase {} on the {}", phase, this.dragon.level.isClientSide ? "client" : "server");
         // The old phase is stopped before the swap, and reset runs only after the new phase is
         // current.
         this.currentPhase.reset();
      }

   }

   public Tickable2 getPhase(DragonPhase phase) {
      int id = phase.getId();
      if (this.phases[id] == null) {
         this.phases[id] = phase.createPhase(this.dragon);
      }

      return this.phases[id];
   }

   public Tickable2 getCurrentPhase() {
      return this.currentPhase;
   }
}
