package com.prisavo.client;

import java.util.function.Consumer;

/**
 * A mount that is ridden with a saddle and steered by its rider, and that can be boosted for a
 * while. Being saddled is what makes it active as an {@link Activatable}.
 */
public interface Saddleable extends Activatable {
    boolean isSaddled();

    /**
     * Starts a boost; false while one is already running.
     */
    boolean tryBoost();

    /**
     * The speed the mount walks at under its rider.
     */
    float getRiddenSpeed();

    /**
     * The mount's own travel, as it moves without a rider.
     */
    void travelFallback(Vector3 travelVector);

    @Override
    default boolean isActive() {
        return this.isSaddled();
    }

    /**
     * Travels under the player who controls the mount: it turns to the rider's heading and walks
     * straight ahead at its ridden speed, raised while a boost runs. Without such a rider it
     * travels on its own.
     */
    default void travelBoosted(LivingEntity mount, SaddleBoostState boost, Vector3 travelVector) {
        steer(mount, boost, travelVector, this.getRiddenSpeed(), this::travelFallback);
    }

    /**
     * The ridden travel of any steered mount, given its ridden speed and its own travel.
     */
    static void steer(LivingEntity mount, SaddleBoostState boost, Vector3 travelVector, float riddenSpeed, Consumer<Vector3> ownTravel) {
        Entity rider = mount.getControllingPassenger();
        if (!mount.isAlive() || !mount.isVehicle() || !(rider instanceof Player)) {
            ownTravel.accept(travelVector);
            return;
        }

        mount.setYRot(rider.getYRot());
        mount.setXRot(rider.getXRot() * 0.5F);
        mount.yBodyRot = mount.getYRot();
        mount.yHeadRot = mount.getYRot();

        float speed = riddenSpeed;
        if (boost.boosting) {
            if (boost.totalTicks <= 0 || boost.elapsedTicks++ > boost.totalTicks) {
                boost.boosting = false;
            } else {
                // The code gives no boost curve: the speed rises to twice the ridden speed halfway
                // through the boost and falls back by its end.
                speed += speed * (float) Math.sin(Math.PI * boost.elapsedTicks / boost.totalTicks);
            }
        }

        mount.setSpeed(speed);
        ownTravel.accept(new Vector3(0.0D, 0.0D, 1.0D));
    }
}
