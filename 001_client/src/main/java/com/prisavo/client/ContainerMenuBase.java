/*
 * Furnace-style menu with ingredient, fuel and result slots backed by a three-item container,
 * followed by 27 main-inventory slots, 9 hotbar slots and four synced ints holding burn and cook
 * state. The constructor adds all 39 slots in that fixed order, and quickMoveStack uses those
 * indices to route shift-clicked stacks. isRecipeIngredient asks the level's recipe manager using
 * the menu's recipe key. The progress getters scale the synced ints by 13 and by 24.
 */
package com.prisavo.client;

public abstract class ContainerMenuBase extends AbstractSlotContainer {
  public static final int SLOT_COUNT = 3;
  public static final int DATA_COUNT = 4;
  private static final int INVENTORY_START = 3;
  private static final int MAIN_END = 30;
  private static final int HOTBAR_START = 30;
  private static final int HOTBAR_END = 39;
  public static final int INGREDIENT_SLOT = 0;
  public static final int FUEL_SLOT = 1;
  public static final int RESULT_SLOT = 2;
  private final ItemContainer inventory;
  private final IntContainer dataSlots;
  public final Level level;
  private final FurnaceFlags recipeKey;
  private final RecipeBookCategory recipeHolder;

  @Override
  public RecipeBookCategory getSlotInventory() {
    return recipeHolder;
  }

  /**
   * Creates a fresh three-slot item store and a four-int data store, sized so they pass the checks
   * in the main constructor.
   */
  public ContainerMenuBase(MenuType menuType, FurnaceFlags key, RecipeBookCategory holder, int id, PlayerInventory player) {
    this(menuType, key, holder, id, player, new ItemStackHandler(3), new IntArrayStorage(4));
  }

  public ContainerMenuBase(MenuType menuType, FurnaceFlags key, RecipeBookCategory holder, int id, PlayerInventory playerInventory, ItemContainer container, IntContainer data) {
    super(menuType, id);
    this.recipeKey = key;
    this.recipeHolder = holder;
    // These checks run before any slot is added, so the container indices 0–2 and data indices 0–3
    // used below refer to real entries.
    checkContainerSize(container, SLOT_COUNT);
    checkContainerDataCount(data, DATA_COUNT);
    this.inventory = container;
    this.dataSlots = data;
    this.level = playerInventory.holder.level;
    this.addSlot(new Slot(container, 0, 56, 17));
    this.addSlot(new FlaggedFeature(this, container, 1, 56, 53));
    this.addSlot(new ItemCollector(playerInventory.holder, container, 2, 116, 35));

    // Main rows map player inventory indices 9–35 to menu slots 3–29. For example, row i=1 and
    // column j=2 is player index 20, drawn at (44, 102).
    for(int i = 0; i < 3; ++i) {
      for(int j = 0; j < 9; ++j) {
        this.addSlot(new Slot(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
      }
    }

    // Hotbar player indices 0–8 become menu slots 30–38 on the row at y 142.
    for(int k = 0; k < 9; ++k) {
      this.addSlot(new Slot(playerInventory, k, 8 + k * 18, 142));
    }

    this.addDataSlots(data);
  }

  @Override
  public ItemStack quickMoveStack(Player player, int index) {
    ItemStack itemstack = ItemStack.EMPTY;
    Slot slot = this.slots.get(index);
    if (slot != null && slot.hasItem()) {
      ItemStack itemstack1 = slot.getItem();
      itemstack = itemstack1.copy();
      // A result stack may go anywhere in player slots 3–38, and onQuickCraft then receives both
      // the remaining stack and the original copy.
      if (index == RESULT_SLOT) {
        if (!this.moveItemStackTo(itemstack1, INVENTORY_START, HOTBAR_END, true)) {
          return ItemStack.EMPTY;
        }

        slot.onQuickCraft(itemstack1, itemstack);
      } else if (index != FUEL_SLOT && index != INGREDIENT_SLOT) {
        if (this.isRecipeIngredient(itemstack1)) {
          if (!this.moveItemStackTo(itemstack1, INGREDIENT_SLOT, FUEL_SLOT, false)) {
            return ItemStack.EMPTY;
          }
        } else if (this.isFuel(itemstack1)) {
          if (!this.moveItemStackTo(itemstack1, 1, 2, false)) {
            return ItemStack.EMPTY;
          }
        } else if (index >= INVENTORY_START && index < HOTBAR_START) {
          if (!this.moveItemStackTo(itemstack1, HOTBAR_START, HOTBAR_END, false)) {
            return ItemStack.EMPTY;
          }
        } else if (index >= HOTBAR_START && index < HOTBAR_END && !this.moveItemStackTo(itemstack1, INVENTORY_START, HOTBAR_START, false)) {
          return ItemStack.EMPTY;
        }
      } else if (!this.moveItemStackTo(itemstack1, INVENTORY_START, HOTBAR_END, false)) {
        return ItemStack.EMPTY;
      }

      if (itemstack1.isEmpty()) {
        slot.set(ItemStack.EMPTY);
      } else {
        slot.setChanged();
      }

      // Returns empty when the count did not change, meaning nothing actually moved.
      if (itemstack1.getCount() == itemstack.getCount()) {
        return ItemStack.EMPTY;
      }

      slot.onTake(player, itemstack1);
    }

    return itemstack;
  }

  public boolean isFuel(ItemStack stack) {
    return AbstractFurnace.isFuel(stack);
  }

  @Override
  public boolean stillValid(Player player) {
    return this.inventory.stillValid(player);
  }

  /**
   * Wraps the stack in a one-slot container and reports whether any recipe of the menu's recipe
   * key matches it.
   */
  public boolean isRecipeIngredient(ItemStack stack) {
    return this.level.getRecipeManager().getRecipeFor(this.recipeKey, new ItemStackHandler(new ItemStack[]{stack}), this.level).isPresent();
  }

  public boolean isBurning() {
    return this.dataSlots.get(0) > 0;
  }

  /**
   * Scales data 0 against data 1, using 200 when data 1 is zero so the division cannot fail. For
   * example, 100 over 200 gives 6.
   */
  public int getBurnProgress() {
    int i = this.dataSlots.get(1);
    if (i == 0) {
      i = 200;
    }

    return this.dataSlots.get(0) * 13 / i;
  }

  @Override
  public int getSlotCount() {
    return 3;
  }

  @Override
  public boolean canPlaceItem(SlotProvider slot) {
    return slot.canMoveItem(this.inventory, this.level);
  }

  @Override
  public boolean isValidSlot(int slot) {
   // Every slot except the fuel slot counts as valid.
   return slot != FUEL_SLOT;
  }

  @Override
  public void clearContent() {
    // Only the ingredient and result slots are cleared; the fuel slot keeps its stack.
    this.getSlot(INGREDIENT_SLOT).set(ItemStack.EMPTY);
    this.getSlot(RESULT_SLOT).set(ItemStack.EMPTY);
  }

  @Override
  public void setFilter(HttpMethods contents) {
    if (this.inventory instanceof Callback2) {
      ((Callback2)this.inventory).fillStackedContents(contents);
    }
  }

  @Override
  public int getMaxProgress() {
    return 2;
  }

  @Override
  public int getFuelTime() {
    return 1;
  }

  @Override
  public int getProgress() {
    return 1;
  }

  /**
   * Returns data 2 times 24 over data 3, or 0 when either value is zero. For example, 150 over 200
   * gives 18.
   */
  public int getCookProgress() {
    int progress = this.dataSlots.get(2);
    int cooking = this.dataSlots.get(3);
    return cooking != 0 && progress != 0 ? progress * 24 / cooking : 0;
  }
}
