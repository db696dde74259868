package com.prisavo.client;

import java.util.function.Function;

/**
 * The phases of the dragon's fight. Each phase's ID is its position here; it is what the dragon
 * saves and syncs, and what DragonPhaseManager caches one phase instance under.
 */
public enum DragonPhase {
   HOLDING_PATTERN(FollowPathGoal::new),
   STRAFE_PLAYER(StrafePlayerPhase::new),
   LANDING_APPROACH(null),
   LANDING(null),
   TAKEOFF(null),
   SITTING_SCANNING(ApproachTargetGoal::new),
   SITTING_ATTACKING(null),
   BREATH_ATTACK(SmokeBehavior::new),
   CHARGING_PLAYER(ChargeAbility::new),
   DYING(SmokeEmitterGoal::new),
   HOVERING(HoverPhase::new),
   WANDER(WanderGoal::new);

   private static final DragonPhase[] BY_ID = values();
   /**
    * Makes the phase's instance, a Tickable2 through its phase base class; null for a phase the
    * client holds no class for.
    */
   private final Function<EnderDragon, ?> factory;

   DragonPhase(Function<EnderDragon, ?> factory) {
      this.factory = factory;
   }

   public int getId() {
      return this.ordinal();
   }

   public static int count() {
      return BY_ID.length;
   }

   /** An ID outside 0 to count()-1, as from a damaged save, gives HOLDING_PATTERN. */
   public static DragonPhase getById(int id) {
      return id >= 0 && id < BY_ID.length ? BY_ID[id] : HOLDING_PATTERN;
   }

   public Tickable2 createPhase(EnderDragon dragon) {
      // A phase the client has no class for is played by the hover phase.
      return this.factory == null ? HOVERING.createPhase(dragon) : (Tickable2) this.factory.apply(dragon);
   }
}
