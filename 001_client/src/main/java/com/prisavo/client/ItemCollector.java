/*
 * Take-only output slot that counts the items leaving it and, on each take, passes the count to
 * the stack's finishUsing and awards a furnace container's used recipes to a server-side player.
 */
package com.prisavo.client;

public final class ItemCollector extends Slot
{
    private int accumulatedDamage;
    private final Player target;
    
    @Override
    public void checkTakeAchievements(final ItemStack stack) {
        stack.finishUsing(this.target.level, this.target, this.accumulatedDamage);
        if (this.target instanceof ServerSidePlayer && this.container instanceof AbstractFurnace) {
            ((AbstractFurnace)this.container).awardUsedRecipes((ServerSidePlayer)this.target);
        }
        // Reset so the next take counts from zero.
        this.accumulatedDamage = 0;
    }
    
    @Override
    public boolean mayPlace(final ItemStack stack) {
        // Nothing can be put into this slot.
        return false;
    }
    
    @Override
    public void onQuickCraft(final ItemStack stack, final int amount) {
        this.accumulatedDamage += amount;
        this.checkTakeAchievements(stack);
    }
    
    @Override
    public ItemStack remove(final int amount) {
        if (this.hasItem()) {
            // Counts at most what the slot holds: with 3 items, remove(5) adds 3.
            this.accumulatedDamage += Math.min(amount, this.getItem().getCount());
        }
        return super.remove(amount);
    }
    
    @Override
    public void onTake(final Player player, final ItemStack itemStack) {
        this.checkTakeAchievements(itemStack);
        super.onTake(player, itemStack);
    }
    
    public ItemCollector(final Player player, final ItemContainer handler, final int x, final int y, final int limit) {
        super(handler, x, y, limit);
        this.target = player;
    }
}
