package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The player's items. Container indices 0-35 are mainSlots (0-8 the hotbar, selected picks one),
 * 36-39 armorSlots (feet first) and 40 the offhand. In saved data main slots keep their index,
 * armour slots are stored from 100 and the offhand at 150.
 */
public class PlayerInventory implements ItemContainer {
    public static final int INVENTORY_SIZE = 36;
    private static final int HOTBAR_SIZE = 9;
    public static final int[] ALL_ARMOR_SLOTS = new int[]{0, 1, 2, 3};
    public static final int[] HELMET_SLOT_ONLY = new int[]{3};
    public final NonNullList<ItemStack> mainSlots = NonNullList.filled(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armorSlots = NonNullList.filled(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhandSlots = NonNullList.filled(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = ImmutableList.of(this.mainSlots, this.armorSlots, this.offhandSlots);
    public int selected;
    public final Player holder;
    private int timesChanged;

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    public ItemStack getSelectedItem() {
        return isHotbarSlot(this.selected) ? this.mainSlots.get(this.selected) : ItemStack.EMPTY;
    }

    public static int getHotbarSize() {
        return HOTBAR_SIZE;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < HOTBAR_SIZE;
    }

    private boolean hasRemainingSpaceForItem(ItemStack present, ItemStack stack) {
        return !present.isEmpty() && ItemStack.isSameItemAndTags(present, stack) && present.isStackable()
                && present.getCount() < present.getMaxStackSize() && present.getCount() < this.getMaxStackSize();
    }

    public int getFreeSlot() {
        for (int i = 0; i < this.mainSlots.size(); ++i) {
            if (this.mainSlots.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The slot an equal stack with room should go to: the selected one, then the offhand, then
     * the first main slot; -1 when none has room.
     */
    public int findMergeableSlot(ItemStack stack) {
        if (this.hasRemainingSpaceForItem(this.getItem(this.selected), stack)) {
            return this.selected;
        }
        if (this.hasRemainingSpaceForItem(this.getItem(40), stack)) {
            return 40;
        }
        for (int i = 0; i < this.mainSlots.size(); ++i) {
            if (this.hasRemainingSpaceForItem(this.mainSlots.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First main slot holding an undamaged, unenchanted, unrenamed stack of the same item.
     */
    public int findSlotMatching(ItemStack stack) {
        for (int i = 0; i < this.mainSlots.size(); ++i) {
            ItemStack present = this.mainSlots.get(i);
            if (!present.isEmpty() && ItemStack.isSameItemAndTags(stack, present) && !present.isDamaged()
                    && !present.isEnchanted() && !present.hasCustomHoverName()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The pick-up form of add (an item or a trident picked up): as much of the stack as fits goes
     * in and the stack shrinks by that; true when something was added.
     */
    public boolean canAdd(ItemStack stack) {
        return this.add(stack);
    }

    public ItemStack removeFromSelected(boolean fullStack) {
        ItemStack selectedItem = this.getSelectedItem();
        return selectedItem.isEmpty() ? ItemStack.EMPTY : this.removeItem(this.selected, fullStack ? selectedItem.getCount() : 1);
    }

    /**
     * Adds as much of stack as fits (merging first, then free slots) and shrinks it by that;
     * true when something was added. In creative a stack that finds no room still counts as added.
     */
    public boolean add(ItemStack stack) {
        return this.add(-1, stack);
    }

    public boolean add(int slot, ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        if (stack.isDamaged()) {
            if (slot == -1) {
                slot = this.getFreeSlot();
            }
            if (slot >= 0) {
                this.mainSlots.set(slot, stack.copy());
                this.mainSlots.get(slot).setPopTime(5);
                stack.setCount(0);
                return true;
            }
            if (this.holder.getAbilities().instabuild) {
                stack.setCount(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.getCount();
            if (slot == -1) {
                stack.setCount(this.addResource(stack));
            } else {
                stack.setCount(this.addResource(slot, stack));
            }
        } while (!stack.isEmpty() && stack.getCount() < before);
        if (stack.getCount() == before && this.holder.getAbilities().instabuild) {
            stack.setCount(0);
            return true;
        }
        return stack.getCount() < before;
    }

    private int addResource(ItemStack stack) {
        int slot = this.findMergeableSlot(stack);
        if (slot == -1) {
            slot = this.getFreeSlot();
        }
        return slot == -1 ? stack.getCount() : this.addResource(slot, stack);
    }

    /**
     * Moves what fits of stack into slot and returns the count that is left over.
     */
    private int addResource(int slot, ItemStack stack) {
        int count = stack.getCount();
        ItemStack present = this.getItem(slot);
        if (present.isEmpty()) {
            present = stack.copy();
            present.setCount(0);
            this.setItem(slot, present);
        }
        int room = Math.min(present.getMaxStackSize(), this.getMaxStackSize()) - present.getCount();
        int moved = Math.min(count, room);
        if (moved == 0) {
            return count;
        }
        present.growCount(moved);
        present.setPopTime(5);
        return count - moved;
    }

    public void insertItem(ItemStack stack) {
        this.tryPlaceItem(stack, true);
    }

    /**
     * Puts stack back into the inventory, merging first, and drops what finds no room. With
     * notify a server-side holder is sent every slot that changed.
     */
    public void tryPlaceItem(ItemStack stack, boolean notify) {
        while (!stack.isEmpty()) {
            int slot = this.findMergeableSlot(stack);
            if (slot == -1) {
                slot = this.getFreeSlot();
            }
            if (slot == -1) {
                this.holder.drop(stack, false);
                break;
            }
            int room = stack.getMaxStackSize() - this.getItem(slot).getCount();
            if (this.add(slot, stack.split(room)) && notify && this.holder instanceof ServerSidePlayer) {
                ((ServerSidePlayer)this.holder).connection.send(new ActionPacket(-2, 0, slot, this.getItem(slot)));
            }
        }
    }

    /**
     * Removes the given stack object (not an equal one) from wherever it lies.
     */
    public void removeExact(ItemStack stack) {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.EMPTY);
                    break;
                }
            }
        }
    }

    private NonNullList<ItemStack> compartmentOf(int[] slot) {
        for (NonNullList<ItemStack> list : this.compartments) {
            if (slot[0] < list.size()) {
                return list;
            }
            slot[0] -= list.size();
        }
        return null;
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        int[] index = new int[]{slot};
        NonNullList<ItemStack> list = this.compartmentOf(index);
        return list != null && !list.get(index[0]).isEmpty() ? InventoryUtils.splitStack(list, index[0], count) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack takeStack(int slot) {
        int[] index = new int[]{slot};
        NonNullList<ItemStack> list = this.compartmentOf(index);
        if (list == null || list.get(index[0]).isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = list.get(index[0]);
        list.set(index[0], ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        int[] index = new int[]{slot};
        NonNullList<ItemStack> list = this.compartmentOf(index);
        if (list != null) {
            list.set(index[0], stack);
        }
    }

    @Override
    public ItemStack getItem(int slot) {
        int[] index = new int[]{slot};
        NonNullList<ItemStack> list = this.compartmentOf(index);
        return list == null ? ItemStack.EMPTY : list.get(index[0]);
    }

    public float getBlockBreakSpeed(BlockState state) {
        return this.mainSlots.get(this.selected).getDestroySpeed(state);
    }

    public ListTag writeItems(ListTag listTag) {
        for (int i = 0; i < this.mainSlots.size(); ++i) {
            writeItem(listTag, i, this.mainSlots.get(i));
        }
        for (int i = 0; i < this.armorSlots.size(); ++i) {
            writeItem(listTag, i + 100, this.armorSlots.get(i));
        }
        for (int i = 0; i < this.offhandSlots.size(); ++i) {
            writeItem(listTag, i + 150, this.offhandSlots.get(i));
        }
        return listTag;
    }

    private static void writeItem(ListTag listTag, int slot, ItemStack stack) {
        if (!stack.isEmpty()) {
            CompoundTag tag = new CompoundTag();
            tag.putByte("Slot", (byte)slot);
            stack.save(tag);
            listTag.add(tag);
        }
    }

    public void readItems(ListTag listTag) {
        this.dispose();
        for (int i = 0; i < listTag.size(); ++i) {
            CompoundTag tag = listTag.getCompound(i);
            int slot = tag.getByte("Slot") & 255;
            ItemStack stack = ItemStack.fromTag(tag);
            if (stack.isEmpty()) {
                continue;
            }
            if (slot < this.mainSlots.size()) {
                this.mainSlots.set(slot, stack);
            } else if (slot >= 100 && slot < this.armorSlots.size() + 100) {
                this.armorSlots.set(slot - 100, stack);
            } else if (slot >= 150 && slot < this.offhandSlots.size() + 150) {
                this.offhandSlots.set(slot - 150, stack);
            }
        }
    }

    @Override
    public int getContainerSize() {
        return this.mainSlots.size() + this.armorSlots.size() + this.offhandSlots.size();
    }

    @Override
    public boolean isEmpty2() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (ItemStack stack : list) {
                if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wears down the armour pieces at the given armour indices by a quarter of the damage (at
     * least 1), skipping fire-resistant pieces when the damage is fire.
     */
    public void damageArmor(DamageSource source, float amount, int[] slots) {
        if (amount <= 0.0F) {
            return;
        }
        amount /= 4.0F;
        if (amount < 1.0F) {
            amount = 1.0F;
        }
        for (int slot : slots) {
            ItemStack stack = this.armorSlots.get(slot);
            if ((!source.isFire() || !stack.getItem().isFireResistant()) && stack.getItem() instanceof ArmorItem) {
                stack.hurtAndBreak((int)amount, this.holder, (wearer) -> wearer.broadcastBreakEvent(EquipmentSlot.fromTypeAndIndex(EquipmentType.ARMOR, slot)));
            }
        }
    }

    /**
     * Throws every stack out at the holder and empties its slot.
     */
    public void dropContents() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); ++i) {
                ItemStack stack = list.get(i);
                if (!stack.isEmpty()) {
                    this.holder.dropItem(stack, true, false);
                    list.set(i, ItemStack.EMPTY);
                }
            }
        }
    }

    /**
     * Ticks every stack; the selected hotbar stack is told it is held.
     */
    public void tickInventory() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); ++i) {
                if (!list.get(i).isEmpty()) {
                    list.get(i).inventoryTick(this.holder.level, this.holder, i, this.selected == i);
                }
            }
        }
    }

    @Override
    public void tick() {
        ++this.timesChanged;
    }

    /**
     * Counts the changes so far; the recipe book rebuilds its cache when this moves.
     */
    public int getTimesChanged() {
        return this.timesChanged;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.holder.isAlive() && player.distanceToSqr(this.holder) <= 64.0;
    }

    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (ItemStack present : list) {
                if (!present.isEmpty() && ItemStack.isSameItemAndTags(present, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any slot holds a stack whose item is in tag.
     */
    public boolean containsAny(PickableSet tag) {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (ItemStack present : list) {
                if (!present.isEmpty() && present.isInTag(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts the main slots for the recipe book, leaving out damaged, enchanted and renamed
     * stacks, which findSlotMatching would not hand out either.
     */
    public void forEachMainSlot(HttpMethods contents) {
        for (ItemStack stack : this.mainSlots) {
            if (!stack.isDamaged() && !stack.isEnchanted() && !stack.hasCustomHoverName()) {
                contents.accountStack(stack);
            }
        }
    }

    public void copyFrom(PlayerInventory other) {
        for (int i = 0; i < this.getContainerSize(); ++i) {
            this.setItem(i, other.getItem(i));
        }
        this.selected = other.selected;
    }

    @Override
    public void dispose() {
        for (NonNullList<ItemStack> list : this.compartments) {
            list.clear();
        }
    }
}
