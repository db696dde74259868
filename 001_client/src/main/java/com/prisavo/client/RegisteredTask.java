package com.prisavo.client;

/**
 * An implementation of {@link ItemStackHandler} that realizes a callback to {@link AbstractContainerMenu#slotsChanged} whenever {@link ItemStackHandler#tick()} is called.
 */
public final class RegisteredTask extends ItemStackHandler {
    public final AbstractContainerMenu owner;

    @Override
    public void tick() {
        // Parent tick runs first, so the menu sees the updated contents.
        super.tick();
        owner.slotsChanged(this);
    }

    public RegisteredTask(AbstractContainerMenu owner, int inventorySize) {
        super(inventorySize);
        this.owner = owner;
    }
}
