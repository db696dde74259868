/*
 * Goal that steers a TentacledSwimmer by setting a small random movement vector, or a zero vector
 * after long inactivity.
 */
package com.prisavo.client;

public final class RandomMovementGoal extends Goal {
    private final TentacledSwimmer mob;
    public final TentacledSwimmer otherMob;

    @Override
    public boolean canUse() {
        // Never refuses to start.
        return true;
    }

    @Override
    public void tick() {
        // After more than 100 ticks without action the movement is cleared to zero instead of
        // picking a new one.
        if (mob.getNoActionTime() > 100) {
            mob.setMovement(0.0F, 0.0F, 0.0F);
        }
        else {
            float f1;

            // Keeps the current movement while swimming in water, except on a random 1-in-50 tick
            if (mob.getRandom().nextInt(50) != 0) {
                if (mob.isInWater() && mob.isSwimming()) {
                    return;
                }
            }

            // The angle lies in [0, 2π); its cosine-side and sine-side values are scaled by 0.2
            // for x and z, and y falls in [-0.1, 0.1).
            f1 = mob.getRandom().nextFloat() * (float) Math.PI * 2.0F;

            float goalX = MathUtils.fastCos(f1) * 0.2F;
            float goalY = -0.1F + mob.getRandom().nextFloat() * 0.2F;
            float goalZ = MathUtils.fastSinUnwrapped(f1) * 0.2F;

            mob.setMovement(goalX, goalY, goalZ);
        }
    }

    public RandomMovementGoal(TentacledSwimmer otherMob, TentacledSwimmer mob) {
        super();

        this.otherMob = otherMob;
        this.mob = mob;
    }
}
