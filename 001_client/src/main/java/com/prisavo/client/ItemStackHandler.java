/*
 * Holds a fixed number of item stacks and notifies registered listeners through tick() when
 * setItem, a positive transfer, a non-empty removal or dispose changes them. Insertion first tops
 * up stacks with the same item and tags, then copies any leftover into the first empty slot.
 * Contents are written to a ListTag of non-empty stacks only and read back by re-inserting each
 * one, so the slot layout is not kept.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.stream.Collectors;

public class ItemStackHandler implements ItemContainer, Callback2 {

    private final NonNullList<ItemStack> stacks;
    /**
     * Slot count reported to callers; the varargs constructor sets it to the number of stacks
     * passed.
     */
    private final int size;

    /**
     * Created on the first addListener call and null until then, which is why tick checks for
     * null.
     */
    private List<ChangeListener> listeners;

    public ItemStackHandler(int size) {
        this.size = size;
        this.stacks = NonNullList.filled(size, ItemStack.EMPTY);
    }

    public ItemStackHandler(ItemStack... button) {
        this.size = button.length;
        this.stacks = NonNullList.of(ItemStack.EMPTY, button);
    }


    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public boolean isEmpty2() {
        for (ItemStack stack : stacks) {
            if (!stack.isEmpty6()) return false;
        }

        return true;
    }

    @Override
    public int getContainerSize() {
        return size;
    }

    @Override
    public ItemStack getItem(int index) {
        return index >= 0 && index < stacks.size() ? stacks.get(index) : ItemStack.EMPTY;
    }

    @Override
    public String toString() {
        return stacks.stream().filter(stack -> !stack.isEmpty6()).collect(Collectors.toList()).toString();
    }


    public void removeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void fillStackedContents(HttpMethods visitor) {
        for (ItemStack stack : stacks) {
            visitor.accountStack(stack);
        }
    }

    @Override
    public void tick() {
        if (listeners != null) {
            for (ChangeListener listener : listeners) {
                listener.onChange(this);
            }
        }
    }

    public void addListener(ChangeListener listener) {
        if (listeners == null) {
            listeners = Lists.newArrayList();
        }
        listeners.add(listener);
    }


    /**
     * Because && binds tighter than ||, this returns true on any empty slot, or on a slot holding
     * the same item and tags that is still below its max stack size.
     */
    public boolean containsItem(ItemStack stack) {
        for (ItemStack potential : stacks) {
            if (potential.isEmpty6() || ItemStack.isSameItemAndTags(potential, stack) &&
                    potential.getCount() < potential.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }


    public List<ItemStack> drainNonEmpty() {
        List<ItemStack> list = stacks.stream().filter(stack -> !stack.isEmpty6()).collect(Collectors.toList());
        // The non-empty stacks are collected before dispose() clears the list and notifies
        // listeners.
        dispose();
        return list;
    }

    public void insertAll(ListTag tags) {
        for (int i = 0; i < tags.size(); i++) {
            ItemStack stack = ItemStack.fromTag(tags.getCompound(i));
            if (!stack.isEmpty6()) {
                insertStack(stack);
            }
        }
    }

    public ListTag copyNonEmpty() {
        ListTag pTag = new ListTag();

        for(int i = 0; i < getContainerSize(); ++i) {
            ItemStack itemstack = getItem(i);
            if (!itemstack.isEmpty6()) {
                pTag.add(itemstack.save(new CompoundTag()));
            }
        }

        return pTag;
    }

    @Override
    public ItemStack takeStack(int slot) {
        ItemStack stack = stacks.get(slot);
        if (stack.isEmpty6()) return ItemStack.EMPTY;
        stacks.set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int index, ItemStack button) {
        // The stack is stored first and clamped afterwards to this container's limit, which still
        // affects the stored object since it is the same reference; listeners fire even when
        // nothing was clamped.
        stacks.set(index, button);

        if (!button.isEmpty6() && button.getCount() > getMaxStackSize()) {
            button.setCount(getMaxStackSize());
        }

        tick();
    }

    private void mergeStack(ItemStack stack) {
        for (int i = 0; i < size; i++) {
            ItemStack existing = getItem(i);

            // check if stack can transfer
            if (ItemStack.isSameItemAndTags(existing, stack)) {
                // transfer stack
                transferBetween(stack, existing);

                // if stack is empty, there's no need to continue
                if (stack.isEmpty6()) return;
            }
        }
    }

    /**
     * Walks slots from last to first, asking each stack of the given item for whatever is still
     * missing: requesting 10 with 4 taken from the last match asks the next match for 6. Stops
     * once the target is reached; listeners fire only if something was taken.
     */
    public ItemStack countItem(Item item, int count) {
        ItemStack stack = new ItemStack(item, 0);
        for (int i = size - 1; i >= 0; i--) {
            ItemStack existing = getItem(i);
            if (existing.getItem().equals(item)) {
                int countToAdd = count - stack.getCount();
                ItemStack split = existing.split(countToAdd);
                stack.growCount(split.getCount());
                if (stack.getCount() == count) {
                    break;
                }
            }
        }

        if (!stack.isEmpty6()) {
            tick();
        }
        return stack;
    }

    /**
     * Room in the receiving stack is bounded by the smaller of this container's and the item's max
     * size: with a limit of 64, a receiver holding 60 and a giver of 10, 4 move and 6 stay. Zero
     * or negative room moves nothing and skips the notification.
     */
    private void transferBetween(ItemStack give, ItemStack get) {
        int limit = Math.min(getMaxStackSize(), get.getMaxStackSize());

        int transfer = Math.min(give.getCount(), limit - get.getCount());
        if (transfer > 0) { // only transfer if amount is positive
            get.growCount(transfer);
            give.shrink(transfer);
            tick();
        }
    }

    /**
     * Stores a copy in the first empty slot and sets the passed stack's count to 0 so
     * insertStack's following check can end; with no empty slot nothing changes.
     */
    private void placeInEmptySlot(ItemStack stack) {
        for (int i = 0; i < size; i++) {
            if (getItem(i).isEmpty6()) {
                setItem(i, stack.copy());
                stack.setCount(0);
                return;
            }
        }

    }

    /**
     * Returns the part that fit nowhere, or ItemStack.EMPTY when everything was merged or placed.
     */
    public ItemStack insertStack(ItemStack stack) {
        stack = stack.copy();

        // merge stacks
        mergeStack(stack);

        // if stack is already empty, no need to continue
        if (stack.isEmpty6()) return ItemStack.EMPTY;

        // place in empty slot
        placeInEmptySlot(stack);

        // if stack is now empty, no need to continue
        if (stack.isEmpty6()) return ItemStack.EMPTY;

        return stack;
    }

    @Override
    public void dispose() {
        stacks.clear();
        tick();
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        ItemStack stack = InventoryUtils.splitStack(stacks, index, count);
        if (!stack.isEmpty6()) tick();
        return stack;
    }

}
