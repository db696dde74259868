/*
 * Implements a minecart entity with a 36-slot item inventory that can hold a pending loot table
 * instead of items. While a table id is set, slot reads and writes, clearing and menu opening
 * first call generateLoot, which drops the id and fills the slots once from that table using the
 * stored seed. Save data holds either the table id and seed or the item list, not both. Friction,
 * drops on removal or destruction, and the menu factory all work on this same inventory.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class AbstractInventoryMob
extends AbstractMinecart
implements ItemContainer, MenuProvider {

	/**
	 * Starts with 36 empty stacks; readAdditionalSaveData replaces it with a list sized by
	 * getContainerSize.
	 */
	private NonNullList lootInventory = NonNullList.filled(36, ItemStack.EMPTY);
	/**
	 * Non-null means the slots have not been filled yet; generateLoot sets it back to null before
	 * filling.
	 */
	@Nullable private ResourceLocation lootTable;
	/**
	 * Seed for the loot roll; a seed of 0 is left out of save data.
	 */
	private long lootTableSeed = 0;
	
	@Override
	public ActionResult interact(Player player, HandSlot hand) {
		// The menu opens on both sides, but only the server fires the game event, alerts nearby
		// allies and returns CONSUME; the client returns SUCCESS.
		player.openMenu(this);
		if(!player.level.isClientSide) {
			this.gameEvent(Hand.MAIN_HAND, player);
			SoldierBrainTasks.pulseNearbyAllies(player, true);
			return ActionResult.CONSUME;
		}
		return ActionResult.SUCCESS;
	}
	
	@Override
	public void setItem(int slot, ItemStack stack) {
		// Pending loot is rolled first so that this write is not overwritten by a later fill.
		this.generateLoot(null);
		this.lootInventory.set(slot, stack);
		// The stack is stored first and then clamped, so an 80-item stack with a cap of 64 ends up
		// holding 64.
		if(!stack.isEmpty6() && stack.getCount() > this.getMaxStackSize())
			stack.setCount(this.getMaxStackSize());
	}
	
	@Override
	public void dispose() {
		this.generateLoot(null);
		this.lootInventory.clear();
	}
	
	@Override
	public void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		
		// Resizing first discards the current contents; when the tag names a loot table, the slots
		// stay empty until generateLoot runs.
		this.lootInventory = NonNullList.filled(this.getContainerSize(), ItemStack.EMPTY);
		
		// Only a LootTable entry of tag type 8 counts; otherwise the item list is read.
		if(tag.hasTagType("LootTable", 8)) {
			this.lootTable = new ResourceLocation(tag.getString("LootTable"));
			this.lootTableSeed = tag.getLong("LootTableSeed");
		}
		else InventoryUtils.readItems(tag, this.lootInventory);
	}
	
	@Override
	public void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		
		if(this.lootTable != null) {
			tag.putString("LootTable", this.lootTable.toString());
			
			if(this.lootTableSeed != 0)
				tag.putLong("LootTableSeed", this.lootTableSeed);
		}
		else InventoryUtils.writeAllItems(tag, this.lootInventory);
	}
	
	@Override
	public void applyFriction() {
		// Base factor is 0.98. With no pending table, each step of redstone signal below 15 adds
		// 0.001, so signal 0 gives 0.995 and signal 15 keeps 0.98.
		float frictionPotential = 0.98f;
		
		// Fuller containers slow the cart down more
		if(this.lootTable == null)
			frictionPotential += (15 - AbstractContainerMenu.getRedstoneSignalFromContainer(this)) * 0.001f;
		
		// Ground contact multiplies the factor again, e.g. 0.98 becomes 0.931.
		if(this.isOnGround())
			frictionPotential *= 0.95f;
		
		// The 0.0 factor zeroes vertical velocity, while X and Z are damped.
		this.setDeltaMovement(this.getDeltaMovement().multiply(frictionPotential, 0.0, frictionPotential));
	}
	
	public void generateLoot(@Nullable Player player) {
		// Does nothing without a pending table or when getMapData is null.
		if(this.lootTable != null && this.level.getMapData() != null) {
			LootTable lootTable = this.level.getMapData().getLootTables().get(this.lootTable);
			
			if(player instanceof ServerSidePlayer)
				CriteriaTriggers.containerLootGenerated.trigger((ServerSidePlayer)player, this.lootTable);
			
			// The id is cleared before fillContainer, so slot methods reached during the fill find
			// no pending table and do not roll again.
			this.lootTable = null;
			// The context carries the eye position and stored seed; a non-null player adds luck
			// and the entity parameter.
			LootContextBuilder lootContext = new LootContextBuilder((ServerLevel)this.level).withParameter(ComponentKeys.ORIGIN, this.getEyePosition()).withRandomSeed(this.lootTableSeed);
			
			if(player != null)
				lootContext.withLuck(player.getAttackSpeedAttribute()).withParameter(ComponentKeys.THIS_ENTITY, player);
			
			lootTable.fillContainer(this, lootContext.create(LootContextParamSets.CHEST));
		}
	}
	
	@Override
	public void remove(RemovalReason reason) {
		// Contents drop only on the server and only for a reason that destroys the entity.
		if(!this.level.isClientSide && reason.shouldDestroy())
			ContainerItemDropper.dropContentsAtEntity(this.level, this, this);
		
		super.remove(reason);
	}
	
	@Override
	public ItemStack removeItem(int idx, int count) {
		this.generateLoot(null);
		return InventoryUtils.splitStack(this.lootInventory, idx, count);
	}
	
	@Override
	public ItemStack getItem(int slot) {
		this.generateLoot(null);
		return (ItemStack)this.lootInventory.get(slot);
	}
	
	public void setLootTable(ResourceLocation lootTable, long lootTableSeed) {
		this.lootTable = lootTable;
		this.lootTableSeed = lootTableSeed;
	}
	
	@Override
	public ItemMatcher getSlot(int index) {
		// Indexes 0 to getContainerSize()-1 map to this inventory; any other index goes to the
		// superclass.
		return index >= 0 && index < this.getContainerSize() ? ItemMatcher.forSlot(this, index) : super.getSlot(index);
	}
	
	@Override
	public ItemStack takeStack(int slot) {
		this.generateLoot(null);
		
		ItemStack stackInSlot;
		if((stackInSlot = (ItemStack)this.lootInventory.get(slot)).isEmpty6())
			return ItemStack.EMPTY;
		
		this.lootInventory.set(slot, ItemStack.EMPTY);
		return stackInSlot;
	}
	
	@Override
	public void onDestroyed(DamageSource source) {
		super.onDestroyed(source);
		
		if(this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
			ContainerItemDropper.dropContentsAtEntity(this.level, this, this);
			
			Entity attacker;
			// Allies are alerted only on the server and only when the true source entity is a
			// player.
			if(!this.level.isClientSide && (attacker = source.getTrueEntity()) != null && attacker.getType() == EntityType.PLAYER)
				SoldierBrainTasks.pulseNearbyAllies((Player)attacker, true);
		}
	}
	
	public abstract AbstractContainerMenu createMenu(int containerId, PlayerInventory inv);
	
	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int containerId, PlayerInventory inv, Player player) {
		// A spectator gets no menu while loot is pending, so looking cannot trigger the roll.
		if(this.lootTable != null && player.isSpectator())
			return null;
		
		// The inventory holder is passed so the roll can use that player's luck and fire the loot
		// criterion.
		this.generateLoot(inv.holder);
		return this.createMenu(containerId, inv);
	}
	
	@Override
	public boolean isEmpty2() {
		// Does not call generateLoot, so a cart with a pending table reports empty until the roll
		// happens.
		for(ItemStack stack : (Iterable<ItemStack>)this.lootInventory)
			if(!stack.isEmpty6())
				return false;
		
		return true;
	}
	
	@Override
	public boolean stillValid(Player player) {
		// Open menus become invalid once the entity is removed or the player is more than 8 blocks
		// away (squared distance 64).
		if(this.isRemoved())
			return false;
		else return !(player.distanceToSqr(this) > 64.0);
	}
	
	public AbstractInventoryMob(EntityType<?> type, double x, double y, double z, Level level) {
		super(type, level, x, y, z);
	}
	
	public void markDirty() {}
	
	public AbstractInventoryMob(EntityType<?> type, Level level) {
		super(type, level);
	}
}
