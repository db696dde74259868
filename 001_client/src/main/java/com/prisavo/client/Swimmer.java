package com.prisavo.client;

/**
 * A saddled mount that swims, steered by its rider and boosted for a while; its ridden travel is
 * the one of every {@link Saddleable} mount.
 */
public interface Swimmer extends Activatable {
    /**
     * Starts a boost; false while one is already running.
     */
    boolean tryBoost();

    /**
     * The mount's own travel, as it moves without a rider.
     */
    void travelBase(Vector3 motion);

    /**
     * Travels under the player who controls the mount at the mount's own speed, raised while a
     * boost runs; without such a rider it travels on its own.
     */
    default void moveRelative(LivingEntity mount, SaddleBoostState boost, Vector3 motion) {
        Saddleable.steer(mount, boost, motion, mount.getSpeed(), this::travelBase);
    }
}
