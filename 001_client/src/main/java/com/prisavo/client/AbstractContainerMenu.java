package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.OptionalInt;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Base of every menu: an ordered list of slots (a slot's index is its place in that list), the
 * tracked data values, the stack carried by the cursor and the listeners told of changes.
 * broadcastChanges compares each slot and data value with the last value it reported and sends
 * only what changed.
 */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public static final int QUICKCRAFT_TYPE_CHARITABLE = 0;
    public static final int QUICKCRAFT_TYPE_GREEDY = 1;
    public static final int QUICKCRAFT_TYPE_CLONE = 2;
    public static final int QUICKCRAFT_HEADER_START = 0;
    public static final int QUICKCRAFT_HEADER_CONTINUE = 1;
    public static final int QUICKCRAFT_HEADER_END = 2;
    public final NonNullList<Slot> slots = NonNullList.create();
    private final NonNullList<ItemStack> lastSlots = NonNullList.create();
    private final List<ChangeTrackedInt> dataSlots = Lists.newArrayList();
    private final List<Integer> lastDataSlots = Lists.newArrayList();
    private final List<ContainerListener> containerListeners = Lists.newArrayList();
    @Nullable
    private ContainerListener4 synchronizer;
    @Nullable
    private final MenuType menuType;
    public final int containerId;
    private ItemStack carried = ItemStack.EMPTY;
    private ItemStack lastCarried = ItemStack.EMPTY;
    private int stateId;
    private int quickcraftType = -1;
    private int quickcraftStatus;
    private final Set<Slot> quickcraftSlots = Sets.newHashSet();

    protected AbstractContainerMenu(@Nullable MenuType menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType getType() {
        if (this.menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    public static void checkContainerSize(ItemContainer container, int minSize) {
        int size = container.getContainerSize();
        if (size < minSize) {
            throw new IllegalArgumentException("Container size " + size + " is smaller than expected " + minSize);
        }
    }

    public static void checkContainerDataCount(IntContainer data, int minSize) {
        int size = data.size();
        if (size < minSize) {
            throw new IllegalArgumentException("Container data count " + size + " is smaller than expected " + minSize);
        }
    }

    /**
     * True while the block at the access position is still the given block and the player is
     * within 8 blocks of its centre; an access without a level and position is always valid.
     */
    public static boolean stillValid(EntityLookup access, Player player, CustomBlock block) {
        return access.findOrDefault((level, pos) -> !level.getState(pos).is(block) ? false
                : player.distanceToSqr((double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5) <= 64.0, true);
    }

    public abstract boolean stillValid(Player player);

    public abstract ItemStack quickMoveStack(Player player, int index);

    public Slot addSlot(Slot slot) {
        slot.index = this.slots.size();
        this.slots.add(slot);
        this.lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    public ChangeTrackedInt addDataSlot(ChangeTrackedInt data) {
        this.dataSlots.add(data);
        this.lastDataSlots.add(0);
        return data;
    }

    public void addDataSlots(IntContainer data) {
        for (int i = 0; i < data.size(); ++i) {
            this.addDataSlot(ChangeTrackedInt.forEntity(data, i));
        }
    }

    public void addSlotListener(ContainerListener listener) {
        if (!this.containerListeners.contains(listener)) {
            this.containerListeners.add(listener);
            this.broadcastChanges();
        }
    }

    public void removeSlotListener(ContainerListener listener) {
        this.containerListeners.remove(listener);
    }

    /**
     * Sets the listener that mirrors this menu on the other side and sends it the whole state.
     */
    public void addListener(ContainerListener4 synchronizer) {
        this.synchronizer = synchronizer;
        this.sendAllDataToRemote();
    }

    public void sendAllDataToRemote() {
        NonNullList<ItemStack> stacks = NonNullList.create();
        for (int i = 0; i < this.slots.size(); ++i) {
            ItemStack stack = this.slots.get(i).getItem().copy();
            this.lastSlots.set(i, stack);
            stacks.add(stack.copy());
        }
        this.lastCarried = this.carried.copy();
        int[] data = new int[this.dataSlots.size()];
        for (int i = 0; i < data.length; ++i) {
            data[i] = this.dataSlots.get(i).getValue();
            this.lastDataSlots.set(i, data[i]);
        }
        if (this.synchronizer != null) {
            this.synchronizer.onContentChanged(this, stacks, this.carried.copy(), data);
        }
    }

    public NonNullList<Slot> getSlots() {
        return this.slots;
    }

    /**
     * Reports every slot, data value and carried stack that differs from what was last reported.
     */
    public void broadcastChanges() {
        for (int i = 0; i < this.slots.size(); ++i) {
            ItemStack stack = this.slots.get(i).getItem();
            if (!ItemStack.isSameStack(this.lastSlots.get(i), stack)) {
                ItemStack copy = stack.copy();
                this.lastSlots.set(i, copy);
                for (ContainerListener listener : this.containerListeners) {
                    listener.onSlotChanged(this, i, copy);
                }
                if (this.synchronizer != null) {
                    this.synchronizer.onSlotUpdate(this, i, copy.copy());
                }
            }
        }
        for (int i = 0; i < this.dataSlots.size(); ++i) {
            int value = this.dataSlots.get(i).getValue();
            if (value != this.lastDataSlots.get(i)) {
                this.lastDataSlots.set(i, value);
                for (ContainerListener listener : this.containerListeners) {
                    listener.onDataChanged(this, i, value);
                }
                if (this.synchronizer != null) {
                    this.synchronizer.onPropertyChanged(this, i, value);
                }
            }
        }
        if (!ItemStack.isSameStack(this.lastCarried, this.carried)) {
            this.lastCarried = this.carried.copy();
            if (this.synchronizer != null) {
                this.synchronizer.onItemRemoved(this, this.lastCarried.copy());
            }
        }
    }

    /**
     * Takes over what the other menu last reported for the slots both menus share, so that
     * switching menus resends nothing unchanged.
     */
    public void transferState(AbstractContainerMenu other) {
        for (int i = 0; i < other.slots.size(); ++i) {
            Slot from = other.slots.get(i);
            for (int j = 0; j < this.slots.size(); ++j) {
                Slot to = this.slots.get(j);
                if (to.isSameInventory(from.container, from.getContainerSlot())) {
                    this.lastSlots.set(j, other.lastSlots.get(i));
                }
            }
        }
        this.lastCarried = other.lastCarried;
    }

    public OptionalInt findSlot(ItemContainer container, int slotIndex) {
        for (int i = 0; i < this.slots.size(); ++i) {
            if (this.slots.get(i).isSameInventory(container, slotIndex)) {
                return OptionalInt.of(i);
            }
        }
        return OptionalInt.empty();
    }

    public void setItemForSlot(int slotId, ItemStack stack) {
        this.lastSlots.set(slotId, stack.copy());
        if (this.synchronizer != null) {
            this.synchronizer.onSlotUpdate(this, slotId, stack.copy());
        }
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public Slot getSlot(int index) {
        return this.slots.get(index);
    }

    public int getStateId() {
        return this.stateId;
    }

    public ItemStack getCarried() {
        return this.carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return true;
    }

    public boolean canDragTo(Slot slot) {
        return true;
    }

    /**
     * Handles one click on slot slotId (SLOT_CLICKED_OUTSIDE outside the window) with the given
     * button and click type, moving stacks between the slots, the cursor and the inventory.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        PlayerInventory inventory = player.getInventory();
        if (clickType == ClickType.QUICK_CRAFT) {
            int status = this.quickcraftStatus;
            this.quickcraftStatus = getQuickcraftHeader(button);
            if ((status != QUICKCRAFT_HEADER_CONTINUE || this.quickcraftStatus != QUICKCRAFT_HEADER_END) && status != this.quickcraftStatus) {
                this.resetQuickCraft();
            } else if (this.carried.isEmpty()) {
                this.resetQuickCraft();
            } else if (this.quickcraftStatus == QUICKCRAFT_HEADER_START) {
                this.quickcraftType = getDragType(button);
                if (isValidQuickcraftType(this.quickcraftType, player)) {
                    this.quickcraftStatus = QUICKCRAFT_HEADER_CONTINUE;
                    this.quickcraftSlots.clear();
                } else {
                    this.resetQuickCraft();
                }
            } else if (this.quickcraftStatus == QUICKCRAFT_HEADER_CONTINUE) {
                Slot slot = this.slots.get(slotId);
                if (canItemQuickReplace(slot, this.carried, true) && slot.mayPlace(this.carried)
                        && (this.quickcraftType == QUICKCRAFT_TYPE_CLONE || this.carried.getCount() > this.quickcraftSlots.size())
                        && this.canDragTo(slot)) {
                    this.quickcraftSlots.add(slot);
                }
            } else if (this.quickcraftStatus == QUICKCRAFT_HEADER_END) {
                if (!this.quickcraftSlots.isEmpty()) {
                    if (this.quickcraftSlots.size() == 1) {
                        int single = this.quickcraftSlots.iterator().next().index;
                        this.resetQuickCraft();
                        this.clicked(single, this.quickcraftType, ClickType.PICKUP, player);
                        return;
                    }
                    ItemStack source = this.carried.copy();
                    int left = this.carried.getCount();
                    for (Slot slot : this.quickcraftSlots) {
                        if (slot != null && canItemQuickReplace(slot, this.carried, true) && slot.mayPlace(this.carried)
                                && (this.quickcraftType == QUICKCRAFT_TYPE_CLONE || this.carried.getCount() >= this.quickcraftSlots.size())
                                && this.canDragTo(slot)) {
                            ItemStack placed = source.copy();
                            int present = slot.hasItem() ? slot.getItem().getCount() : 0;
                            getQuickCraftSlotCount(this.quickcraftSlots, this.quickcraftType, placed, present);
                            int max = Math.min(placed.getMaxStackSize(), slot.getMaxStackSize(placed));
                            if (placed.getCount() > max) {
                                placed.setCount(max);
                            }
                            left -= placed.getCount() - present;
                            slot.set(placed);
                        }
                    }
                    source.setCount(left);
                    this.carried = source;
                }
                this.resetQuickCraft();
            } else {
                this.resetQuickCraft();
            }
        } else if (this.quickcraftStatus != QUICKCRAFT_HEADER_START) {
            this.resetQuickCraft();
        } else if ((clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) && (button == 0 || button == 1)) {
            if (slotId == SLOT_CLICKED_OUTSIDE) {
                if (!this.carried.isEmpty()) {
                    if (button == 0) {
                        player.drop(this.carried, true);
                        this.carried = ItemStack.EMPTY;
                    } else {
                        player.drop(this.carried.split(1), true);
                    }
                }
            } else if (clickType == ClickType.QUICK_MOVE) {
                if (slotId < 0) {
                    return;
                }
                Slot slot = this.slots.get(slotId);
                if (!slot.mayPickup(player)) {
                    return;
                }
                ItemStack moved = this.quickMoveStack(player, slotId);
                while (!moved.isEmpty() && ItemStack.isSameItemStack(slot.getItem(), moved)) {
                    moved = this.quickMoveStack(player, slotId);
                }
            } else {
                if (slotId < 0) {
                    return;
                }
                Slot slot = this.slots.get(slotId);
                ItemStack inSlot = slot.getItem();
                if (inSlot.isEmpty()) {
                    if (!this.carried.isEmpty()) {
                        int count = button == 0 ? this.carried.getCount() : 1;
                        this.carried = slot.safeInsert(this.carried, count);
                    }
                } else if (slot.mayPickup(player)) {
                    if (this.carried.isEmpty()) {
                        int count = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                        this.carried = slot.safeTake(count, Integer.MAX_VALUE, player);
                    } else if (slot.mayPlace(this.carried)) {
                        if (ItemStack.isSameItemAndTags(inSlot, this.carried)) {
                            int count = button == 0 ? this.carried.getCount() : 1;
                            this.carried = slot.safeInsert(this.carried, count);
                        } else if (this.carried.getCount() <= slot.getMaxStackSize(this.carried)) {
                            slot.set(this.carried);
                            this.carried = inSlot;
                        }
                    } else if (ItemStack.isSameItemAndTags(inSlot, this.carried)) {
                        ItemStack taken = slot.safeTake(inSlot.getCount(), this.carried.getMaxStackSize() - this.carried.getCount(), player);
                        this.carried.growCount(taken.getCount());
                    }
                }
                slot.setChanged();
            }
        } else if (clickType == ClickType.SWAP) {
            Slot slot = this.slots.get(slotId);
            ItemStack hotbar = inventory.getItem(button);
            ItemStack inSlot = slot.getItem();
            if (!hotbar.isEmpty() || !inSlot.isEmpty()) {
                if (hotbar.isEmpty()) {
                    if (slot.mayPickup(player)) {
                        inventory.setItem(button, inSlot);
                        slot.addCrafted(inSlot.getCount());
                        slot.set(ItemStack.EMPTY);
                        slot.onTake(player, inSlot);
                    }
                } else if (inSlot.isEmpty()) {
                    if (slot.mayPlace(hotbar)) {
                        int max = slot.getMaxStackSize(hotbar);
                        if (hotbar.getCount() > max) {
                            slot.set(hotbar.split(max));
                        } else {
                            inventory.setItem(button, ItemStack.EMPTY);
                            slot.set(hotbar);
                        }
                    }
                } else if (slot.mayPickup(player) && slot.mayPlace(hotbar)) {
                    int max = slot.getMaxStackSize(hotbar);
                    if (hotbar.getCount() > max) {
                        slot.set(hotbar.split(max));
                        slot.onTake(player, inSlot);
                        if (!inventory.add(inSlot)) {
                            player.drop(inSlot, true);
                        }
                    } else {
                        inventory.setItem(button, inSlot);
                        slot.set(hotbar);
                        slot.onTake(player, inSlot);
                    }
                }
            }
        } else if (clickType == ClickType.CLONE && player.getAbilities().instabuild && this.carried.isEmpty() && slotId >= 0) {
            Slot slot = this.slots.get(slotId);
            if (slot.hasItem()) {
                ItemStack copy = slot.getItem().copy();
                copy.setCount(copy.getMaxStackSize());
                this.carried = copy;
            }
        } else if (clickType == ClickType.THROW && this.carried.isEmpty() && slotId >= 0) {
            Slot slot = this.slots.get(slotId);
            int count = button == 0 ? 1 : slot.getItem().getCount();
            ItemStack thrown = slot.safeTake(count, Integer.MAX_VALUE, player);
            player.drop(thrown, true);
        } else if (clickType == ClickType.PICKUP_ALL && slotId >= 0) {
            Slot clickedSlot = this.slots.get(slotId);
            if (!this.carried.isEmpty() && (!clickedSlot.hasItem() || !clickedSlot.mayPickup(player))) {
                int start = button == 0 ? 0 : this.slots.size() - 1;
                int step = button == 0 ? 1 : -1;
                // The first pass skips full stacks, the second takes them too.
                for (int pass = 0; pass < 2; ++pass) {
                    for (int i = start; i >= 0 && i < this.slots.size() && this.carried.getCount() < this.carried.getMaxStackSize(); i += step) {
                        Slot slot = this.slots.get(i);
                        if (slot.hasItem() && canItemQuickReplace(slot, this.carried, true) && slot.mayPickup(player) && this.canTakeItemForPickAll(this.carried, slot)) {
                            ItemStack stack = slot.getItem();
                            if (pass != 0 || stack.getCount() != stack.getMaxStackSize()) {
                                ItemStack taken = slot.safeTake(stack.getCount(), this.carried.getMaxStackSize() - this.carried.getCount(), player);
                                this.carried.growCount(taken.getCount());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Closing the menu drops whatever the cursor still carries.
     */
    public void removed(Player player) {
        if (!this.carried.isEmpty()) {
            player.drop(this.carried, false);
            this.carried = ItemStack.EMPTY;
        }
    }

    /**
     * Hands every stack of the container back to the player, or drops it when the player is
     * gone or the inventory is full.
     */
    public void clearContainer(Player player, ItemContainer container) {
        for (int i = 0; i < container.getContainerSize(); ++i) {
            ItemStack stack = container.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            container.setItem(i, ItemStack.EMPTY);
            if (!player.isAlive() || !player.getInventory().add(stack)) {
                player.drop(stack, false);
            }
        }
    }

    public void slotsChanged(ItemContainer container) {
        this.broadcastChanges();
    }

    public void setData(int id, int value) {
        this.dataSlots.get(id).setValue(value);
    }

    /**
     * Moves as much of stack as fits into the slots from start (inclusive) to end (exclusive),
     * first onto equal stacks, then into empty slots; reverse walks from the end. True when
     * anything moved.
     */
    public boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.isStackable()) {
            while (!stack.isEmpty() && (reverse ? i >= start : i < end)) {
                Slot slot = this.slots.get(i);
                ItemStack present = slot.getItem();
                if (!present.isEmpty() && ItemStack.isSameItemAndTags(stack, present)) {
                    int total = present.getCount() + stack.getCount();
                    int max = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize());
                    if (total <= max) {
                        stack.setCount(0);
                        present.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (present.getCount() < max) {
                        stack.shrink(max - present.getCount());
                        present.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = this.slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.set(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    public static int getDragType(int button) {
        return button >> 2 & 3;
    }

    public static int getQuickcraftHeader(int button) {
        return button & 3;
    }

    public static boolean isValidQuickcraftType(int type, Player player) {
        return type == QUICKCRAFT_TYPE_CHARITABLE || type == QUICKCRAFT_TYPE_GREEDY
                || type == QUICKCRAFT_TYPE_CLONE && player.getAbilities().instabuild;
    }

    public void resetQuickCraft() {
        this.quickcraftStatus = QUICKCRAFT_HEADER_START;
        this.quickcraftSlots.clear();
    }

    public static boolean canItemQuickReplace(@Nullable Slot slot, ItemStack stack, boolean stackSizeMatters) {
        boolean empty = slot == null || !slot.hasItem();
        if (!empty && ItemStack.isSameItemAndTags(stack, slot.getItem())) {
            return slot.getItem().getCount() + (stackSizeMatters ? 0 : stack.getCount()) <= stack.getMaxStackSize();
        }
        return empty;
    }

    /**
     * Sets stack to the count one dragged slot gets: an even share (charitable), one item
     * (greedy) or a full stack (clone), plus what the slot already held.
     */
    public static void getQuickCraftSlotCount(Set<Slot> slots, int type, ItemStack stack, int present) {
        switch (type) {
            case QUICKCRAFT_TYPE_CHARITABLE:
                stack.setCount(MathUtils.floorFloatToInt((float)stack.getCount() / (float)slots.size()));
                break;
            case QUICKCRAFT_TYPE_GREEDY:
                stack.setCount(1);
                break;
            case QUICKCRAFT_TYPE_CLONE:
                stack.setCount(stack.getMaxStackSize());
                break;
        }
        stack.growCount(present);
    }

    public static int getRedstoneSignalFromBlockEntity(@Nullable BlockEntity blockEntity) {
        return blockEntity instanceof ItemContainer ? getRedstoneSignalFromContainer((ItemContainer)blockEntity) : 0;
    }

    /**
     * 0 for an empty or missing container; otherwise 1 plus up to 14 by the average fill of its
     * slots.
     */
    public static int getRedstoneSignalFromContainer(@Nullable ItemContainer container) {
        if (container == null) {
            return 0;
        }
        int filled = 0;
        float fill = 0.0F;
        for (int i = 0; i < container.getContainerSize(); ++i) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) {
                fill += (float)stack.getCount() / (float)Math.min(container.getMaxStackSize(), stack.getMaxStackSize());
                ++filled;
            }
        }
        fill /= (float)container.getContainerSize();
        return MathUtils.floorFloatToInt(fill * 14.0F) + (filled > 0 ? 1 : 0);
    }
}
