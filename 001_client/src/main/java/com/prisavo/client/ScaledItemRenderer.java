/*
 * Dispense behavior that launches a thrown experience bottle carrying the dispensed stack. It uses
 * half the parent's inaccuracy and 1.25 times the parent's power.
 */
package com.prisavo.client;

public final class ScaledItemRenderer extends AbstractProjectileDispenseBehavior {

    @Override
    public AbstractProjectile createProjectile(Level level, PositionProvider position, ItemStack stack) {
        return Util.make(new ThrownExperienceBottle(level, position.getZ(), position.getX(), position.getY()), it -> it.setItem(stack));
    }

    @Override
    public float getInaccuracy() {
        // If the parent gives 6.0, the result is 3.0.
        return super.getInaccuracy() * 0.5f;
    }

    @Override
    public float getPower() {
        return super.getPower() * 1.25f;
    }
}
