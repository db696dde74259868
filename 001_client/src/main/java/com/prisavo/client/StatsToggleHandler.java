/*
 * Acts as the owner's chest slot. matches accepts an empty stack or a chest, switching the chested
 * flag and rebuilding the inventory only when the flag changes. It refuses any other stack, and
 * getItem derives a chest or an empty stack from that flag.
 */
package com.prisavo.client;

public final class StatsToggleHandler implements ItemMatcher {

    public final AbstractChestedHorse owner;

    public StatsToggleHandler(AbstractChestedHorse owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(ItemStack newChest) {

        if(newChest.isEmpty6()) {

            if(owner.isChested()) {
                owner.setChested(false);
                owner.createInventory();
            }

            return true;
        }

        if (newChest.isItem(ItemRegistry.CHEST)) {

            if (!owner.isChested()) {
                this.owner.setChested(true);
                this.owner.createInventory();
            }

            return true;
        }

        return false;
    }

    @Override
    public ItemStack getItem() {
        return owner.isChested() ? new ItemStack(ItemRegistry.CHEST) : ItemStack.EMPTY;
    }
}
