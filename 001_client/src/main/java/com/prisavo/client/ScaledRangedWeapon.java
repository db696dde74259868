/*
 * Dispense behavior that launches a ThrownExperienceBottle holding the dispensed stack, with half
 * the parent's inaccuracy and 1.25 times its power.
 */
package com.prisavo.client;

public final class ScaledRangedWeapon extends AbstractProjectileDispenseBehavior {
    public final ObjectFixer owner;

    @Override
    public float getInaccuracy() {
        // For example, a parent inaccuracy of 6 becomes 3.
        return super.getInaccuracy() * 0.5F;
    }

    @Override
    public AbstractProjectile createProjectile(Level level, PositionProvider position, ItemStack stack) {
        return Util.make(
                new ThrownExperienceBottle(level, position.getZ(), position.getX(), position.getY()),
                projectile -> projectile.setItem(stack)
        );
    }

    public ScaledRangedWeapon(ObjectFixer owner) {
        this.owner = owner;
    }

    /**
     * Dispenses the stack, under the name the dispense entry calls it by.
     */
    public ItemStack apply(WorldAccessor source, ItemStack stack) {
        return this.dispense(source, stack);
    }

    @Override
    public float getPower() {
        // For example, a parent power of 1.1 becomes 1.375.
        return super.getPower() * 1.25F;
    }
}
