/*
 * Slot in a storage menu that takes a saddle only while it is empty and the requirement is ready.
 * The slot is also active only while the requirement is ready.
 */
package com.prisavo.client;

public final class RequirementNode extends Slot {
    public final AbstractHorse requirement;
    public final StorageMenu host;

    public RequirementNode(StorageMenu host, ItemContainer container, int slotIndex, int x, int y, AbstractHorse requirement) {
        super(container, slotIndex, x, y);
        this.host = host;
        this.requirement = requirement;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return stack.isItem(ItemRegistry.SADDLE) && !hasItem() && requirement.isReady();
    }

    @Override
    public boolean isActive() {
        return requirement.isReady();
    }
}
