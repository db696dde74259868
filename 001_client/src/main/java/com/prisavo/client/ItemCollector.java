package com.prisavo.client;

/**
 * Slot that counts how many items leave it and, on flush, hands that count to stack.finishUsing
 * and awards furnace recipes to a server-side player.
 */
public final class ItemCollector extends Slot
{
    private int accumulatedDamage;
    private final PlayerEntity target;
    
    @Override
    public void flushAccumulated(final ItemStack stack) {
        stack.finishUsing(this.target.level, this.target, this.accumulatedDamage);
        if (this.target instanceof ServerSidePlayer && this.totalDistance instanceof AbstractFurnace) {
            ((AbstractFurnace)this.totalDistance).awardUsedRecipes((ServerSidePlayer)this.target);
        }
        // Reset after each flush so the same count is never applied twice.
        this.accumulatedDamage = 0;
    }
    
    @Override
    public boolean isFinished(final ItemStack stack) {
        return false;
    }
    
    @Override
    public void addAccumulated(final ItemStack stack, final int amount) {
        this.accumulatedDamage += amount;
        this.flushAccumulated(stack);
    }
    
    @Override
    public ItemStack extractItems(final int amount) {
        if (this.isCollecting()) {
            // Counts only what the slot holds: asking for 64 with 10 present adds 10.
            this.accumulatedDamage += Math.min(amount, this.getItem().getCount());
        }
        return super.extractItems(amount);
    }
    
    @Override
    public void bindTarget(final PlayerEntity player, final ItemStack itemStack) {
        // Flushes the pending count before the parent binds the new stack.
        this.flushAccumulated(itemStack);
        super.bindTarget(player, itemStack);
    }
    
    public ItemCollector(final PlayerEntity player, final ItemContainer handler, final int x, final int y, final int limit) {
        super(handler, x, y, limit);
        this.target = player;
    }
}
