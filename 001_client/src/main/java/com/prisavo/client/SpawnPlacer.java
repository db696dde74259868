/*
 * Dispense behavior that launches a Snowball projectile whose item is set to the dispensed stack.
 */
package com.prisavo.client;

import java.util.function.Consumer;

public final class SpawnPlacer extends AbstractProjectileDispenseBehavior {
    @Override
    public AbstractProjectile createProjectile(final Level level, final PositionProvider position, final ItemStack stack) {
        return Util.make(new Snowball(level, position.getZ(), position.getX(), position.getY()), (Consumer<Snowball>) snowball -> snowball.setItem(stack));
    }
}
