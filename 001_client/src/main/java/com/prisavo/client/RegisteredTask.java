package com.prisavo.client;

/**
 * An implementation of {@link ItemStackHandler} that realizes a callback to {@link EnchantmentMenu#slotsChanged} whenever {@link ItemStackHandler#tick()} is called.
 */
public final class RegisteredTask extends ItemStackHandler {
    public final EnchantmentMenu owner;

    @Override
    public void tick() {
        // Parent tick runs first, so the menu sees the updated contents.
        super.tick();
        owner.slotsChanged(this);
    }

    public RegisteredTask(EnchantmentMenu owner, int inventorySize) {
        super(inventorySize);
        this.owner = owner;
    }
}
