/*
 * Runs a three-slot smelting block entity. The static serverTick, called once per tick, burns fuel
 * from slot 1 to keep burnTime above zero and advances cookTime toward cookTimeTotal while
 * canSmelt holds. When cooking completes, placeResult moves the matched recipe's output into slot
 * 2, and setCursor adds the recipe id to recipesUsed. awardUsedRecipes later turns those counts
 * into experience and clears them. Burn durations come from getFuelTimes, which addFuel and
 * addFuelTag rebuild on every call and which leaves out fire-resistant items.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public abstract class AbstractFurnace extends LockableBlockEntity implements PlacementRules, CursorHolder, Callback2
{
	/**
	 * Size of items; INPUT_SLOT, FUEL_SLOT and RESULT_SLOT/OUTPUT_SLOT index into it, and the last
	 * two both name slot 2.
	 */
	public static final int SLOT_COUNT = 3;
	public static final int INPUT_SLOT = 0;
	public static final int FUEL_SLOT = 1;
	public static final int RESULT_SLOT = 2;
	public static final int OUTPUT_SLOT = 2;
	public static final int DATA_BURN_TIME = 0;
	public static final int DATA_BURN_DURATION = 1;
	public static final int DATA_COOK_TIME = 2;
	/**
	 * Ticks of fuel left; isBurning is just burnTime > 0, and serverTick lowers it by one each
	 * tick before deciding whether to light new fuel.
	 */
	public int burnTime;
	/**
	 * Duration of the fuel last lit; it is not saved, so loadAdditional recomputes it from
	 * whatever stack sits in the fuel slot.
	 */
	public int burnTimeTotal;
	/** The number of ticks that the current item has been cooking for */
	public int cookTime;
	public final IntContainer itemHandler = new FurnaceDataSlots(this);
	/** The total number of ticks that it takes to cook an item */
	public int cookTimeTotal;
	private final FurnaceFlags recipeType;
	/**
	 * Completed smelts per recipe id, raised by one in setCursor and saved under RecipesUsed.
	 */
	private final Object2IntOpenHashMap<ResourceLocation> recipesUsed = new Object2IntOpenHashMap<>();
	public NonNullList<ItemStack> items = NonNullList.filled(SLOT_COUNT, ItemStack.EMPTY);
	/**
	 * Slots exposed per side by getIndexes: the top reaches the input, the sides the fuel, and the
	 * bottom both the output and the fuel slot.
	 */
	private static final int[] upSides = new int[]{0};
	private static final int[] sideSlots = new int[]{1};
	private static final int[] downSides = new int[]{OUTPUT_SLOT, FUEL_SLOT};
	/**
	 * Cook time in ticks that getTotalCookTime falls back to when no recipe matches the current
	 * contents.
	 */
	public static final int COOK_TIME_TOTAL = 200;
	public static final int DATA_COUNT = 4;

	@Override
	public CompoundTag saveAdditional(final CompoundTag compound)
	{
		super.saveAdditional(compound);
		// Narrowed to short; the largest duration in getFuelTimes is 20,000 ticks, which fits
		// under 32,767.
		compound.putShort("BurnTime", (short)burnTime);
		compound.putShort("CookTime", (short)cookTime);
		compound.putShort("CookTimeTotal", (short)cookTimeTotal);
		InventoryUtils.writeAllItems(compound, items);
		final CompoundTag compoundNBT = new CompoundTag();
		recipesUsed.forEach((id, count) ->
		compoundNBT.putInt(id.toString(), count));
		compound.put("RecipesUsed", compoundNBT);
		return compound;
	}

	public AbstractFurnace(BlockEntityType blockEntityTypeIn, BlockPos pos, BlockState state, FurnaceFlags recipeTypeIn)
	{
		super(blockEntityTypeIn, pos, state);
		this.recipeType = recipeTypeIn;
	}

	/**
	 * Slot 2 rejects everything, and any index but 1 accepts anything. The fuel slot takes any
	 * item listed in getFuelTimes, plus a fuel bucket when the slot does not already hold one.
	 */
	@Override
	public boolean canPlaceAt(int i, ItemStack item) {
		if(i == RESULT_SLOT) return false;
		else if(i != FUEL_SLOT) return true;
		else {
			ItemStack stack = items.get(FUEL_SLOT);
			if(!isFuel(item) && (!item.isItem(ItemRegistry.FUEL_BUCKET) || stack.isItem(ItemRegistry.FUEL_BUCKET))) return false;
			else return true;
		}
	}

	@Override
	public ItemStack getItem(int i) {
		return items.get(i);
	}

	@Override
	public void loadAdditional(CompoundTag compound)
	{
		super.loadAdditional(compound);
		// Starts from an empty list of getContainerSize() slots, so stacks held before the load
		// are not kept.
		items = NonNullList.filled(getContainerSize(), ItemStack.EMPTY);
		InventoryUtils.readItems(compound, items);
		burnTime = compound.getShort("BurnTime");
		cookTime = compound.getShort("CookTime");
		cookTimeTotal = compound.getShort("CookTimeTotal");
		burnTimeTotal = getBurnDuration(items.get(FUEL_SLOT));
		CompoundTag compoundNBT = compound.getCompound("RecipesUsed");

		for(final String s : (Iterable<String>) compoundNBT.getAllKeys())
		{
			recipesUsed.put(new ResourceLocation(s), compoundNBT.getInt(s));
		}
	}

	@Override
	public void dispose() 
	{
		items.clear();
	}

	@Override
	public void fillStackedContents(HttpMethods helper)
	{
		for(ItemStack stack : items)
		{
			helper.accountStack(stack);
		}
	}

	/**
	 * Awards floor(experience × multiplier) points plus one more with probability equal to the
	 * fraction: 3 smelts at 0.35 gives 1.05, so 1 point, or 2 with a 5% chance.
	 */
	private static void dropExperience(ServerLevel level, Vector3 pos, int experience, float multiplier) {
		int decimal = MathUtils.floorFloatToInt((float)experience * multiplier);
		float f1 = MathUtils.fractFloat((float)experience * multiplier);
		if (f1 != 0.0F && Math.random() < (double)f1) decimal++;
		ExperienceOrb.spawnOrbs(level, pos, decimal);
	}

	private boolean isBurning()
	{
		if(this.burnTime > 0) return true;
		return false;
	}

	private static boolean isFireResistant(Item itemIn)
	{
		return FuelTags.FIRE_RESISTANT_TAG.contains(itemIn);
	}

	@Override
	public void returnCursor(Player playerIn) {}

	@Override
	public ItemStack takeStack(final int index)
	{
		return InventoryUtils.takeStack(items, index);
	}

	/**
	 * Ids with no matching recipe are skipped. For each found recipe, the smelt count is the
	 * experience and the recipe's own experience is the multiplier.
	 */
	public List getRecipesToAward(ServerLevel worldIn, Vector3 vec3)
	{
		ArrayList list = Lists.newArrayList();

		for(Object2IntMap.Entry<ResourceLocation> entry : recipesUsed.object2IntEntrySet())
		{
			worldIn.getRecipeManager().getRecipe(entry.getKey()).ifPresent((recipe) ->
			{
				list.add(recipe);
				dropExperience(worldIn, vec3, entry.getIntValue(), ((SmeltingRecipe)recipe).getExperience());
			});
		}
		return list;
	}

	@Override
	public int[] getIndexes(Direction3 side)
	{
		if(side == Direction3.DOWN)
		{
			return downSides;
		}
		else
		{
			return side == Direction3.UP ? upSides : sideSlots;
		}
	}

	/**
	 * Called by serverTick after placeResult succeeds; a null holder records nothing.
	 */
	@Override
	public void setCursor(@Nullable SlotProvider holder)
	{
		if(holder != null)
		{
			ResourceLocation resourcelocation = holder.getNetwork();
			recipesUsed.addTo(resourcelocation, 1);
		}
	}

	@Override
	@Nullable
	public SlotProvider getCursor()
	{
		return null;
	}

	/**
	 * Acts only when canSmelt passes. An empty output receives a copy of the recipe stack, and a
	 * matching output grows by exactly one, whatever the recipe stack's count.
	 */
	private static boolean placeResult(@Nullable SlotProvider hand, NonNullList<ItemStack> inventory, int maxStackSize)
	{
		if(hand != null && canSmelt(hand, inventory, maxStackSize))
		{
			ItemStack input = inventory.get(INPUT_SLOT);
			ItemStack recipeItem = hand.getHeldStack();
			ItemStack result = inventory.get(OUTPUT_SLOT);
			if(result.isEmpty6())
			{
				inventory.set(OUTPUT_SLOT, recipeItem.copy());
			}
			else if(result.isItem(recipeItem.getItem()))
			{
				result.growCount(1);
			}

			// smelting this input empties a fuel bucket in the fuel slot
			if(input.isItem(Blocks2.SPECIAL_BLOCK_1.getBlockType())
			&& !inventory.get(FUEL_SLOT).isEmpty6()
			&& inventory.get(FUEL_SLOT).isItem(ItemRegistry.FUEL_BUCKET))
			{
				inventory.set(FUEL_SLOT, new ItemStack(ItemRegistry.EMPTY_BUCKET));
			}
			input.shrink(1);
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Fails on an empty input, a null recipe or an empty recipe stack. An empty output passes, and
	 * a different item fails. A matching output passes below both stack limits, so 64 against
	 * limits of 64 passes only if the recipe stack's own maximum exceeds 64.
	 */
	private static boolean canSmelt(@Nullable SlotProvider hand, NonNullList<ItemStack> inventory, int maxStackSize)
	{
		if(!inventory.get(INPUT_SLOT).isEmpty6() && hand != null)
		{
			ItemStack recipeStack = hand.getHeldStack();
			if(recipeStack.isEmpty6()) return false;
			else
			{
				ItemStack copy = inventory.get(OUTPUT_SLOT);
				if(copy.isEmpty6()) return true;
				else if(!copy.isSameItem(recipeStack)) return false;
				else if(copy.getCount() < maxStackSize && copy.getCount() < copy.getMaxStackSize()) return true;
				else return copy.getCount() < recipeStack.getMaxStackSize();
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * Fire-resistant items never enter the map; in developer mode the attempt throws instead of
	 * being skipped.
	 */
	private static void addFuel(Map<Item, Integer> fuelMap, ResultSupplier resultSupplier, int fuelTime)
	{
		final Item item = resultSupplier.getBlockType();

		if(isFireResistant(item))
		{
			if(ForbiddenChars.DEVELOPER_MODE)
			{
				throw (IllegalStateException)Util.pauseInIde(new IllegalStateException("A developer tried to explicitly make fire resistant item " + item.getFullName((ItemStack)null).getString() + " a furnace fuel. That will not work!"));
			}
		}
		else
		{
			fuelMap.put(item, fuelTime);
		}
	}
	@Override
	public int getContainerSize()
	{
		return items.size();
	}
	@Override
	public boolean canPlaceAt(final int index, final ItemStack itemStackIn, Direction3 direction)
	{
		if(direction == Direction3.DOWN && index == FUEL_SLOT)
		{
			if(!itemStackIn.isItem(ItemRegistry.EMPTY_BUCKET) && !itemStackIn.isItem(ItemRegistry.FUEL_BUCKET))
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return true;
		}
	}
	public static void serverTick(Level worldIn, BlockPos pos, BlockState state, AbstractFurnace tileFurnace)
	{
		// Holds the burning state from before this tick's decrement, so the OPEN property is
		// rewritten only when burning starts or stops.
		boolean insertNeeded = tileFurnace.isBurning();
		boolean flag1 = false;
		if(tileFurnace.isBurning())
		{
			--tileFurnace.burnTime;
		}
		ItemStack stackFuel = tileFurnace.items.get(FUEL_SLOT);
		if(tileFurnace.isBurning() || !stackFuel.isEmpty6() && !tileFurnace.items.get(INPUT_SLOT).isEmpty6())
		{
			SlotProvider recipeOut = worldIn.getRecipeManager().getRecipeFor(tileFurnace.recipeType, tileFurnace, worldIn).orElse((SmeltingRecipe) null);
			int i = tileFurnace.getMaxStackSize();
			// Fuel is lit only when the fire is out and the recipe can run, so fuel is not spent
			// on input that cannot smelt.
			if(!tileFurnace.isBurning() && canSmelt(recipeOut, tileFurnace.items, i))
			{
				tileFurnace.burnTime = tileFurnace.getBurnDuration(stackFuel);
				tileFurnace.burnTimeTotal = tileFurnace.burnTime;
				if(tileFurnace.isBurning())
				{
					flag1 = true;
					if(!stackFuel.isEmpty6())
					{
						final Item item = stackFuel.getItem();
						stackFuel.shrink(1);

						// When the last fuel item is used up, the slot gets that item's crafting
						// remainder, or is emptied if it has none.
						if(stackFuel.isEmpty6())
						{
							Item replace = item.getCraftingRemainingItem();
							tileFurnace.items.set(FUEL_SLOT, replace == null ? ItemStack.EMPTY : new ItemStack(replace));
						}
					}
				}
			}
			if(tileFurnace.isBurning() && canSmelt(recipeOut, tileFurnace.items, i))
			{
				tileFurnace.cookTime++;
				// On completion, progress restarts and the total is re-read for the next input;
				// the recipe is recorded only if placeResult moved an item.
				if(tileFurnace.cookTime == tileFurnace.cookTimeTotal)
				{
					tileFurnace.cookTime = 0;
					tileFurnace.cookTimeTotal = getTotalCookTime(worldIn, tileFurnace.recipeType, tileFurnace);
					if(placeResult(recipeOut, tileFurnace.items, i))
					{
						tileFurnace.setCursor(recipeOut);
					}
					flag1 = true;
				}
			}
			else
			{
				// Cooking that stalls, with no fuel or a blocked output, loses all its progress.
				tileFurnace.cookTime = 0;
			}
		}
		else if(!tileFurnace.isBurning() && tileFurnace.cookTime > 0)
		{
			// With no fuel and nothing to start, progress decays by 2 per tick, clamped at 0: 5
			// becomes 3, then 1, then 0.
			tileFurnace.cookTime = MathUtils.clampInt(tileFurnace.cookTime - 2, 0, tileFurnace.cookTimeTotal);
		}
		if(insertNeeded != tileFurnace.isBurning())
		{
			flag1 = true;
			state = state.withProperty(FacingBlockEntity.OPEN, tileFurnace.isBurning());
			worldIn.setBlock(pos, state, 3);
		}
		// flag1 gathers this tick's changes (fuel lit, item finished, lit state flipped) so that
		// updateBlockEntity runs once.
		if(flag1)
		{
			updateBlockEntity(worldIn, pos, state);
		}
	}

	/**
	 * Builds a new LinkedHashMap on every call. Because put replaces earlier values, an item
	 * listed twice, directly or through a tag, keeps the time from its last entry.
	 */
	public static Map<Item, Integer> getFuelTimes()
	{
		LinkedHashMap map = Maps.newLinkedHashMap();
		addFuel(map, ItemRegistry.FUEL_ITEM_1, 20_000);
		addFuel(map, Blocks2.FUEL_BLOCK_1, 16_000);
		addFuel(map, ItemRegistry.FUEL_ITEM_2, 2400);
		addFuel(map, ItemRegistry.FUEL_ITEM_3, 1600);
		addFuel(map, ItemRegistry.FUEL_ITEM_4, 1600);
		addFuelTag(map, FuelTags.FUEL_TAG_1, 300);
		addFuelTag(map, FuelTags.FUEL_TAG_2, 300);
		addFuelTag(map, FuelTags.FUEL_TAG_3, 300);
		addFuelTag(map, FuelTags.FUEL_TAG_4, 150);
		addFuelTag(map, FuelTags.FUEL_TAG_5, 300);
		addFuelTag(map, FuelTags.FUEL_TAG_6, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_2, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_3, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_4, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_5, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_6, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_7, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_8, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_9, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_10, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_11, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_12, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_13, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_14, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_15, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_16, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_17, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_18, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_19, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_20, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_21, 300);
		addFuelTag(map, FuelTags.FUEL_TAG_7, 300);
		addFuel(map, ItemRegistry.FUEL_ITEM_5, 300);
		addFuel(map, ItemRegistry.FUEL_ITEM_6, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_22, 300);
		addFuelTag(map, FuelTags.FUEL_TAG_8, 200);
		addFuel(map, ItemRegistry.WOODEN_SHOVEL, 200);
		addFuel(map, ItemRegistry.FUEL_ITEM_7, 200);
		addFuel(map, ItemRegistry.WOODEN_HOE, 200);
		addFuel(map, ItemRegistry.WOODEN_AXE, 200);
		addFuel(map, ItemRegistry.WOODEN_PICKAXE, 200);
		addFuelTag(map, FuelTags.FUEL_TAG_9, 200);
		addFuelTag(map, FuelTags.FUEL_TAG_10, 1200);
		addFuelTag(map, FuelTags.FUEL_TAG_11, 100);
		addFuelTag(map, FuelTags.FUEL_TAG_12, 100);
		addFuel(map, ItemRegistry.STICK, 100);
		addFuelTag(map, FuelTags.FUEL_TAG_13, 100);
		addFuel(map, ItemRegistry.BOWL, 100);
		addFuelTag(map, FuelTags.FUEL_TAG_14, 67);
		addFuel(map, Blocks2.FUEL_BLOCK_23, 4_001);
		addFuel(map, ItemRegistry.FUEL_ITEM_8, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_24, 50);
		addFuel(map, Blocks2.FUEL_BLOCK_25, 100);
		addFuel(map, Blocks2.FUEL_BLOCK_26, 400);
		addFuel(map, Blocks2.FUEL_BLOCK_27, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_28, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_29, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_30, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_31, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_32, 300);
		addFuel(map, Blocks2.FUEL_BLOCK_33, 100);
		addFuel(map, Blocks2.FUEL_BLOCK_34, 100);
		return map;
	}
	/**
	 * Unlike addFuel, this skips fire-resistant tag members without the developer-mode exception.
	 */
	private static void addFuelTag(Map<Item, Integer> fuelMap, PickableSet tag, int fuelTime) {
		for(Object entry : tag.getEntries()) {
			Item item = (Item) entry;
			if(!isFireResistant(item)) {
				fuelMap.put(item, fuelTime);
			}
		}
	}
	/**
	 * Valid only while this object is still the block entity at pos and the player is within 8
	 * blocks (64 = 8²) of the block's centre.
	 */
	@Override
	public boolean stillValid(Player player)
	{
		if(this.level.findEntry(this.pos) != this)
		{
			return false;
		}
		else
		{
			return player.distanceSquaredTo((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
		}
	}
	/**
	 * Ignores direction and applies only the per-slot rule of canPlaceAt.
	 */
	@Override
	public boolean canReplaceAt(int index, ItemStack itemStack, @Nullable Direction3 direction) {
		return this.canPlaceAt(index, itemStack);
	}
	private static int getTotalCookTime(Level level, FurnaceFlags recipeType, ItemContainer inventory) {
		return level.getRecipeManager().<SmeltingRecipe>getRecipeFor(recipeType, inventory, level).map(SmeltingRecipe::getCookingTime).orElse(COOK_TIME_TOTAL);
	}
	@Override
	public boolean isEmpty2()
	{
		for(ItemStack stack : items)
		{
			if(!stack.isEmpty6())
			{
				return false;
			}
		}
		return true;
	}
	@Override
	public ItemStack removeItem(int index, int count) {
		return InventoryUtils.splitStack(items, index, count);
	}
	@Override
	public void setItem(final int index, final ItemStack stack)
	{
		final ItemStack itemstack = items.get(index);
		// True when the new stack is the same item with the same tags. Only a different item in
		// the input slot resets progress, so topping up the input keeps it.
		final boolean flag = !stack.isEmpty6() && stack.isSameItem(itemstack) && ItemStack.hasSameTags(stack, itemstack);
		items.set(index, stack);
		if (stack.getCount() > this.getMaxStackSize())
		{
			stack.setCount(this.getMaxStackSize());
		}
		if(index == INPUT_SLOT && !flag)
		{
			this.cookTimeTotal = getTotalCookTime(level, recipeType, this);
			this.cookTime = 0;
			this.tick();
		}
	}
	public static boolean isFuel(ItemStack stack)
	{
		return getFuelTimes().containsKey(stack.getItem());
	}
	/**
	 * Clears recipesUsed after awarding, so each smelt pays out once.
	 */
	public void awardUsedRecipes(ServerSidePlayer player)
	{
		player.countOtherRecipes(getRecipesToAward(player.getLevel(), player.getPosition()));
		recipesUsed.clear();
	}
	/**
	 * Empty stacks and unlisted items give 0, which leaves isBurning false in serverTick.
	 */
	public int getBurnDuration(ItemStack stack)
	{
		if(stack.isEmpty6())
		{
			return 0;
		}
		else
		{
			Item item = stack.getItem();
			return (int) getFuelTimes().getOrDefault(item, 0);
		}
	}
}
