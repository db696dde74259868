/*
 * Dispenser block entity built with the dropper type; it overrides only the default name, using
 * the dropper translation key.
 */
package com.prisavo.client;

public final class DropperBlockEntity extends DispenserBlockEntity {
    public DropperBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.DROPPER, pos, state);
    }

    @Override
    public TextNode getDefaultName() {
        return new TranslatableComponent("container.dropper");
    }
}
