/*
 * A Slot that forwards item queries and changes, placement and pickup rules, stack limits,
 * activity and the empty-slot icon to another slot, while using its own index and screen position.
 * This lets one underlying slot appear at a different place or index.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import javax.annotation.Nullable;

public final class DelegatingContainer extends Slot
{
    /**
     * The wrapped slot; every overridden method acts on it, so the item lives there.
     */
    public final Slot delegate;

    @Override
    public void onTake(Player player, ItemStack stack)
    {
        delegate.onTake(player, stack);
    }

    @Override
    public boolean mayPlace(ItemStack stack)
    {
        return delegate.mayPlace(stack);
    }

    @Override
    public ItemStack remove(int amount)
    {
        return delegate.remove(amount);
    }

    @Override
    public boolean hasItem()
    {
        return delegate.hasItem();
    }

    @Override
    public void setChanged()
    {
        delegate.setChanged();
    }

    @Override
    public int getMaxStackSize()
    {
        return delegate.getMaxStackSize();
    }

    @Override
    public ItemStack getItem()
    {
        return delegate.getItem();
    }

    @Override
    public boolean mayPickup(Player player)
    {
        return delegate.mayPickup(player);
    }

    @Override
    public int getMaxStackSize(ItemStack stack)
    {
        return delegate.getMaxStackSize(stack);
    }

    @Override
    public boolean isActive()
    {
        return delegate.isActive();
    }

    @Override
    public void set(ItemStack stack)
    {
        delegate.set(stack);
    }

    @Override
    @Nullable
    public Pair getNoItemIcon()
    {
        return delegate.getNoItemIcon();
    }

    public DelegatingContainer(Slot slot, int index, int x, int y)
    {
        // Passing the wrapped slot's container keeps the inherited container field on the same
        // inventory.
        super(slot.container, index, x, y);
        delegate = slot;
    }
}
