/*
 * Holds a brewing stand's five slots (bottles 0 to 2, ingredient 3, fuel 4) and runs the brewing
 * cycle from serverTick. Each tick it may refill fuel from blaze powder. It starts a 400-tick brew
 * when the ingredient can act on a bottle and counts it down, calling doBrew at zero. The brew is
 * cancelled if the recipe becomes invalid or the ingredient changes. brewTime and fuel are exposed
 * through data for the menu and saved as a short and a byte. Bottle occupancy is copied into
 * PipeBlock2 connection properties on the block state.
 */
package com.prisavo.client;

import java.util.Arrays;

import javax.annotation.Nullable;

public final class BrewingStandBlockEntity extends LockableBlockEntity implements PlacementRules {
    private static final int         INGREDIENT_SLOT = 3;
    private static final int         FUEL_SLOT       = 4;
    /**
     * The top face reaches only the ingredient slot, the bottom face reaches the bottles and the
     * ingredient, and the sides reach the bottles and the fuel.
     */
    private static final int[]       SLOTS_FOR_UP    = new int[]{3};
    private static final int[]       SLOTS_FOR_DOWN  = new int[]{0, 1, 2, 3};
    private static final int[]       SLOTS_FOR_SIDES = new int[]{0, 1, 2, 4};
    /**
     * One blaze powder gives 20 brew starts, because each start uses one unit of fuel.
     */
    public static final  int         FUEL_PER_POWDER = 20;
    /** 0 == Brew Time, 1 == Fuel **/
    public final         IntContainer data;
    public static final  int         DATA_BREW_TIME  = 0;
    public static final  int         DATA_FUEL       = 1;
    public static final  int         DATA_COUNT      = 2;
    private              NonNullList<ItemStack> items = NonNullList.filled(5, ItemStack.EMPTY);
    /** The number of ticks left for the potion to be brewed **/
    public               int         brewTime;
    public               int         fuel;
    /**
     * Recorded when a brew starts; a different item in slot 3 during the countdown cancels the
     * brew.
     */
    private              Item        ingredient;
    /**
     * Starts as null, so Arrays.equals fails on the first tick and the occupancy is always written
     * once.
     */
    private              boolean[]   lastIngredientState;

    public BrewingStandBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BREWING_STAND, pos, state);
        this.data = new BrewingStandData(this);
    }

    @Override
    public void dispose() {items.clear();}

    public static void serverTick(Level level, BlockPos pos, BlockState state, BrewingStandBlockEntity brewingStand) {
        final ItemStack fuelStack = brewingStand.items.get(FUEL_SLOT);
        // Refuels only when fuel has run out, using up one powder per refill.
        if (brewingStand.fuel <= 0 && fuelStack.isItem(Items.BLAZE_POWDER)) {
            brewingStand.fuel = FUEL_PER_POWDER;
            fuelStack.shrink(1);
            updateBlockEntity(level, pos, state);
        }
        // True when slot 3 holds a brewable item that can act on at least one non-empty bottle.
        final boolean bl = hasIngredientInSlots(brewingStand.items);
        final boolean bl2 = brewingStand.brewTime > 0;
        final ItemStack itemStack2 = brewingStand.items.get(INGREDIENT_SLOT);
        if (bl2) { /** When there is assumed to be something brewing **/
            brewingStand.brewTime--;
            // With a valid, unchanged ingredient the countdown just continues. When it reaches
            // zero with a valid recipe, the brew happens. Losing the recipe or swapping the
            // ingredient resets brewTime to 0, and the fuel spent at the start is not returned.
            if ((brewingStand.brewTime == 0) && bl) /** If the brew time has resolved, do the actions **/ {doBrew(level, pos, brewingStand.items); updateBlockEntity(level, pos, state);} else if (!bl || !itemStack2.isItem(brewingStand.ingredient)) /**If there is not a resolution possible **/ {
                brewingStand.brewTime = 0;
                updateBlockEntity(level, pos, state);
            }
        } else if (bl && brewingStand.fuel > 0) {
            brewingStand.fuel--;
            // The fuel is paid up front, and the brew completes 400 ticks after this one.
            brewingStand.brewTime = 400;
            brewingStand.ingredient = itemStack2.getItem();
            updateBlockEntity(level, pos, state);
        }
        // Mirrors the filled bottle slots into the block state
        boolean[] ingredientState = brewingStand.getIngredientState();
        if (!Arrays.equals(ingredientState, brewingStand.lastIngredientState)) {
            brewingStand.lastIngredientState = ingredientState;
            // Only PipeBlock2 states receive the flags, and CONNECT_PROPERTIES may have at most
            // three entries to match ingredientState. The state is written once after all
            // properties are set.
            if(state.getBehaviour() instanceof PipeBlock2){
                for(int i = 0; i < PipeBlock2.CONNECT_PROPERTIES.length; i++) {
                    state = state.withProperty(PipeBlock2.CONNECT_PROPERTIES[i], ingredientState[i]);
                }
                level.setBlock(pos, state, 2);
            }
        }
    }

    @Override
    public TextNode getDefaultName() {return new TranslatableComponent("container.brewing");}

    private static boolean hasIngredientInSlots(NonNullList<ItemStack> items) {
        final ItemStack ingredient = items.get(INGREDIENT_SLOT);
        if (ingredient.isEmpty6()) {return false;}
        if (!BrewingRegistry.isBrewable(ingredient)) {return false;} else
            for (int i = 0; i < INGREDIENT_SLOT; ++i) {
                final ItemStack itemStack = items.get(i);
                if (!itemStack.isEmpty6() && BrewingRegistry.canBrew(itemStack, ingredient)) {return true;}
            }
        return false;
    }

    @Override
    public AbstractContainerMenu createMenuInstance(int windowID, PlayerInventory playerInventory) {return new BrewingStandMenu2(windowID, playerInventory, this, this.data);}

    @Override
    public boolean stillValid(Player player) {
        // Someone has replaced the block entry
        if (this.level.findEntry(this.pos) != this) {return false;} else /* The player has to be within 8 blocks of the block's centre */ return player.distanceToSqr((double) this.pos.getX() + 0.5D, (double) this.pos.getY() + 0.5D, (double) this.pos.getZ() + 0.5D) <= 64.0D;
    }

    /**
     * When a direction is given, slot 3 accepts only glass bottles and every other slot accepts
     * anything.
     */
    @Override
    public boolean canPlaceAt(int slot, ItemStack item, Direction3 dir) {return slot == 3 ? item.isItem(Items.GLASS_BOTTLE) : true;}

    @Override
    public boolean isEmpty2() {
        for (ItemStack item : this.items) {if (!item.isEmpty6()) {return false;}}
        return true;
    }

    @Override
    public boolean canReplaceAt(int index, ItemStack stack, @Nullable Direction3 dir) {return this.canPlaceAt(index, stack);}

    /**
     * An out-of-range index gives EMPTY instead of throwing; setItem likewise ignores such
     * indices.
     */
    @Override
    public ItemStack getItem(int index) {return index >= 0 && index < this.items.size() ? this.items.get(index) : ItemStack.EMPTY;}

    @Override
    public ItemStack removeItem(int index, int count) {return InventoryUtils.splitStack(this.items, index, count);}

    @Override
    public ItemStack takeStack(int index) {return InventoryUtils.takeStack(this.items, index);}

    @Override
    public int getContainerSize() {return this.items.size(); }

    @Override
    public int[] getIndexes(Direction3 dir) {
        if (dir == Direction3.UP) {return SLOTS_FOR_UP;} else if (dir == Direction3.DOWN) {return SLOTS_FOR_DOWN;} else return SLOTS_FOR_SIDES;
    }

    @Override
    public void setItem(int index, ItemStack item) {if (index >= 0 && index < this.items.size()) {this.items.set(index, item);}}

    @Override
    public boolean canPlaceAt(int slot, ItemStack item) {
        if (slot == INGREDIENT_SLOT) {
            return BrewingRegistry.isBrewable(item);
        } else if (slot == FUEL_SLOT) {
            return item.isItem(Items.BLAZE_POWDER);
        } else if (item.isItem(Items.POTION) || item.isItem(Items.SPLASH_POTION) || item.isItem(Items.LINGERING_POTION) || item.isItem(Items.GLASS_BOTTLE)) {
            return this.getItem(slot).isEmpty6();
        } else {
            return false;
        }
    }

    private static void doBrew(Level level, BlockPos pos, NonNullList<ItemStack> items) {
        ItemStack itemstack = items.get(INGREDIENT_SLOT);
        // Every bottle slot, including an empty one, is replaced by the applyBrewing result for
        // the current ingredient.
        for (int i = 0; i < INGREDIENT_SLOT; ++i) {items.set(i, BrewingRegistry.applyBrewing(itemstack, items.get(i)));}
        itemstack.shrink(1);
        // If the shrunk ingredient stack is empty, the remainder item takes its place in slot 3.
        // Otherwise the remainder is dropped at the block's corner coordinates.
        if (itemstack.getItem().hasCraftingRemainder()) {
            final ItemStack itemstack1 = new ItemStack(itemstack.getItem().getCraftingRemainingItem());
            if (itemstack.isEmpty6()) {itemstack = itemstack1;} else {ContainerItemDropper.dropStack(level, pos.getX(), pos.getY(), pos.getZ(), itemstack1);}
        }
        items.set(INGREDIENT_SLOT, itemstack);
        level.levelEventAt(1035, pos, 0);
    }

    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        // The slots are reset before reading, so any slot missing from the tag stays empty.
        this.items = NonNullList.filled(this.getContainerSize(), ItemStack.EMPTY);
        InventoryUtils.readItems(tag, this.items);
        // brewTime is at most 400 and fuel at most 20, so both fit the short and byte used on
        // save.
        this.brewTime = tag.getShort("BrewTime");
        this.fuel = tag.getByte("Fuel");
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.putShort("BrewTime", (short) this.brewTime);
        InventoryUtils.writeAllItems(tag, this.items);
        tag.putByte("Fuel", (byte) this.fuel);
        return tag;
    }

    private boolean[] getIngredientState() {
        // A slot is true when it holds anything; bottles in slots 0 and 2 give {true, false,
        // true}.
        final boolean[] values = new boolean[3];
        for (int i = 0; i < 3; ++i) {
            if (!this.items.get(i).isEmpty6()) {values[i] = true;}
        }
        return values;
    }
}
