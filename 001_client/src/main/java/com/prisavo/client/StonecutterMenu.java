/*
 * Stonecutter container menu with one input slot and one result slot, followed by 27
 * main-inventory slots at indices 2 to 28 and 9 hotbar slots at 29 to 37. Changing the input's
 * item type rebuilds the list of matching stonecutting recipes and clears the selection. A menu
 * button click picks a recipe by index, and updateOutputSlot then fills the result slot from it.
 * The selected index is registered as a data slot so it is synced with the menu.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

public final class StonecutterMenu
        extends AbstractContainerMenu {
    public static final int INPUT_SLOT = 0;
    public static final int RESULT_SLOT = 1;
    private static final int INVENTORY_START = 2;
    private static final int MAIN_END = 29;
    private static final int HOTBAR_START = 29;
    private static final int HOTBAR_END = 38;
    private final EntityLookup access;
    private final ChangeTrackedInt selectedRecipeIndex;
    private final Level level;
    private List recipes = Lists.newArrayList();
    private ItemStack lastRecipeInput = ItemStack.EMPTY;
    public final Slot inputSlotRef;
    public final Slot outputSlotRef;
    public Runnable slotUpdateListener = () -> {};
    public final ItemContainer inputSlot;
    public final ResultContainer resultContainer;
    public long lastSelectedTime;

    public StonecutterMenu(int i, PlayerInventory arg) {
        this(i, arg, EntityLookup.EMPTY);
    }

    public StonecutterMenu(int i, PlayerInventory arg, EntityLookup arg2) {
        super(MenuType.STONECUTTER, i);
        this.selectedRecipeIndex = ChangeTrackedInt.createDefault();
        // The input container holds a single stack.
        this.inputSlot = new ScheduledRunnable(this, 1);
        this.resultContainer = new ResultContainer();
        this.access = arg2;
        this.level = arg.holder.level;
        this.inputSlotRef = this.addSlot(new Slot(this.inputSlot, 0, 20, 33));
        this.outputSlotRef = this.addSlot(new SyncedBlock(this, this.resultContainer, 1, 143, 33, arg2));
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                // Main rows map to player inventory indices 9 to 35, drawn at heights 84, 102 and
                // 120; the hotbar below uses indices 0 to 8.
                this.addSlot(new Slot(arg, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }
        for (int j = 0; j < 9; ++j) {
            this.addSlot(new Slot(arg, j, 8 + j * 18, 142));
        }
        this.addDataSlot(this.selectedRecipeIndex);
    }

    @Override
    public boolean stillValid(Player arg) {
        return StonecutterMenu.stillValid(this.access, arg, Blocks2.STONECUTTER);
    }

    @Override
    public boolean clickMenuButton(Player arg, int i) {
        // Button ids are recipe indices. An out-of-range id changes nothing, but the click still
        // reports as handled.
        if (this.isValidRecipeIndex(i)) {
            this.selectedRecipeIndex.setValue(i);
            this.updateOutputSlot();
        }
        return true;
    }

    private boolean isValidRecipeIndex(int i) {
        return i >= 0 && i < this.recipes.size();
    }

    @Override
    public void slotsChanged(ItemContainer arg) {
        ItemStack arg2 = this.inputSlotRef.getItem();
        // Only a change of item type rebuilds the recipes, so count changes keep the current
        // selection. Storing a copy keeps later edits to the slot's stack from altering the
        // comparison.
        if (!arg2.isItem(this.lastRecipeInput.getItem())) {
            this.lastRecipeInput = arg2.copy();
            this.updateRecipes(arg, arg2);
        }
    }

    private void updateRecipes(ItemContainer arg, ItemStack arg2) {
        this.recipes.clear();
        // A selection of -1 means no recipe is chosen, which isValidRecipeIndex rejects in
        // updateOutputSlot.
        this.selectedRecipeIndex.setValue(-1);
        this.outputSlotRef.set(ItemStack.EMPTY);
        if (!arg2.isEmpty6()) {
            this.recipes = this.level.getRecipeManager().getRecipesFor(FurnaceFlags.STONECUTTING, arg, this.level);
        }
    }

    public boolean hasInputItem() {
        return this.inputSlotRef.hasItem() && !this.recipes.isEmpty();
    }

    public int getRecipeCount() {
        return this.recipes.size();
    }

    public int getSelectedRecipeIndex() {
        return this.selectedRecipeIndex.getValue();
    }

    @Override
    public MenuType getType() {
        return MenuType.STONECUTTER;
    }

    public List getRecipes() {
        return this.recipes;
    }

    @Override
    public ItemStack quickMoveStack(Player arg, int i) {
        ItemStack arg4;
        Slot arg2;
        ItemStack arg3 = ItemStack.EMPTY;
        if ((arg2 = this.slots.get(i)) != null && arg2.hasItem()) {
            arg4 = arg2.getItem();
            arg3 = arg4.copy();
            // Taking from the result runs the crafted hook and fills slots 2 to 37 starting from
            // the end, so the hotbar is tried first.
            if (i == 1) {
                arg4.getItem().onCraftedBy(arg4, arg.level, arg);
                if (!this.moveItemStackTo(arg4, 2, 38, true)) {
                    return ItemStack.EMPTY;
                }
                arg2.onQuickCraft(arg4, arg3);
            } else if (i == 0 ? !this.moveItemStackTo(arg4, 2, 38, false) : (this.level.getRecipeManager().getRecipeFor(FurnaceFlags.STONECUTTING, new ItemStackHandler(new ItemStack[]{arg4}), this.level).isPresent() ? !this.moveItemStackTo(arg4, 0, 1, false) : (i >= 2 && i < 29 ? !this.moveItemStackTo(arg4, 29, 38, false) : i >= 29 && i < 38 && !this.moveItemStackTo(arg4, 2, 29, false)))) {
                return ItemStack.EMPTY;
            }
            if (arg4.isEmpty6()) {
                arg2.set(ItemStack.EMPTY);
            }
            arg2.setChanged();
            // An unchanged count means nothing moved, so the shift-click returns an empty result.
            if (arg4.getCount() == arg3.getCount()) {
                return ItemStack.EMPTY;
            }
            arg2.onTake(arg, arg4);
            this.broadcastChanges();
        }
        return arg3;
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack arg, Slot arg2) {
        // Double-click gathering never pulls from the result slot.
        return arg2.container != this.resultContainer && super.canTakeItemForPickAll(arg, arg2);
    }

    @Override
    public void removed(Player arg) {
        super.removed(arg);
        this.resultContainer.takeStack(1);
        // The input stack is handed back to the player through clearContainer, run via the access
        // callback.
        this.access.forEach((level, blockPos) -> this.clearContainer(arg, this.inputSlot));
    }

    public void updateOutputSlot() {
        // The output is computed from the current input container, so it reflects the input's
        // contents at the moment of the call.
        if (!this.recipes.isEmpty() && this.isValidRecipeIndex(this.selectedRecipeIndex.getValue())) {
            ItemAcceptor stonecuttingRecipe = (ItemAcceptor) this.recipes.get(this.selectedRecipeIndex.getValue());
            this.resultContainer.setRecipeUsed(stonecuttingRecipe);
            this.outputSlotRef.set(stonecuttingRecipe.getStackFor(this.inputSlot));
        } else {
            this.outputSlotRef.set(ItemStack.EMPTY);
        }
        this.broadcastChanges();
    }

    public void setSlotUpdateListener(Runnable runnable) {
        this.slotUpdateListener = runnable;
    }
}
