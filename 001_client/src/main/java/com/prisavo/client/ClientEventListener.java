/*
 * A client callback interface in which every handler is an empty default, so an implementer
 * overrides only the events it needs. No method returns a value or holds state.
 */
package com.prisavo.client;

/**
 * Provides default (no-op) implementations for all event handlers.
 */
public interface ClientEventListener {
    default void onEntityInteract(ClientLevel level, PositionHolder entity) {}

    default void onMouseMove(double deltaX, double deltaY) {}

    default void onEntityHurt(ClientLevel level, BlockPos pos, BlockState state, float damage) {}

    default void onScreenChange(MovementInput newScreen) {}

    default void tick() {}

    default void onTick() {}

    default void onUpdate() {}

    default void onItemUse(ItemStack stack) {}

    default void onRelease() {}
}
