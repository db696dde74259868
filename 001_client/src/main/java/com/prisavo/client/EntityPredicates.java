package com.prisavo.client;

import java.util.function.Predicate;

/**
 * Shared entity filters for searches in a box.
 */
public final class EntityPredicates {
   public static final Predicate<Entity> IS_ALIVE = Entity::isAlive;
   public static final Predicate<Entity> NOT_INVISIBLE = entity -> !entity.isInvisible();
   /** A spectator is never a visible target. */
   public static final Predicate<Entity> IS_VISIBLE_TARGET = entity -> !entity.isSpectator();
   public static final Predicate<Entity> IS_LIVING_ENTITY = entity -> entity instanceof LivingEntity;
   /** Hoppers and rails cast what it finds to ItemContainer, so only live containers pass. */
   public static final Predicate<Entity> IS_ALIVE_PLAYER = entity -> entity instanceof ItemContainer && entity.isAlive();
   /** Live entities, less players in creative or spectator mode. */
   public static final Predicate<Entity> IS_SURVIVAL_TARGET = entity -> entity.isAlive() && !(entity instanceof Player && (((Player) entity).isCreative() || entity.isSpectator()));

   private EntityPredicates() {
   }

   /**
    * Pushable entities that do not ride in the same vehicle as the pusher, so a boat never pushes
    * its own passengers.
    */
   public static Predicate<Entity> isPushableBy(Entity pusher) {
      return entity -> entity.isPushable() && !entity.isPassengerOfSameVehicle(pusher);
   }

   /** Entities no farther than range from the point, edges included. */
   public static Predicate<Entity> isWithinRange(double x, double y, double z, double range) {
      double rangeSqr = range * range;
      return entity -> entity.distanceToSqr(x, y, z) <= rangeSqr;
   }

   public static Predicate<Entity> isNotPassengerOf(Entity vehicle) {
      return entity -> entity.getVehicle() != vehicle;
   }
}
