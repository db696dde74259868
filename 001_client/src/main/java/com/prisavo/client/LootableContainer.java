package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public abstract class LootableContainer extends LockableBlockEntity {
    public static final String LOOT_TABLE_SEED_KEY = "LootTableSeed";
    public @Nullable ResourceLocation lootTable;
    public static final String LOOT_TABLE_KEY = "LootTable";
    public long lootTableSeed;
    /**
     * Unpacks the loot table into the loot container if it is set.
     */
    public void unpackLootTable(@Nullable Player player) {
        // With no server, nothing happens and the table stays pending until a later call.
        if (this.lootTable != null && this.level.getServer() != null) {
            LootTable tab = this.level.getServer().getLootTables().getLootTable(this.lootTable);
            // The criterion fires only for a ServerSidePlayer; a null player never triggers it.
            if (player instanceof ServerSidePlayer) {
                CriteriaTriggers.containerLootGenerated.trigger((ServerSidePlayer)player, this.lootTable);
            }

            // Cleared before filling, so any unpack reached while filling finds null and returns.
            // The table is rolled at most once.
            this.lootTable = null;
            LootContextBuilder builder = (new LootContextBuilder((ServerLevel)this.level)).withParameter(ComponentKeys.ORIGIN, Vector3.ofBlockCenter(this.pos));
            builder = builder.withRandomSeed(this.lootTableSeed);
            if (player != null) {
                builder.withLuck(player.getAttackSpeedAttribute()).withParameter(ComponentKeys.THIS_ENTITY, player);
            }

            tab.fillContainer(this, builder.create(LootContextParamSets.CHEST));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        // Fails once the block entity at this position has been removed or replaced.
        if (this.level.getBlockEntity(this.pos) != this) {
            return false;
        } else {
            // 64.0 is 8 squared: the player must be within 8 blocks of the block centre, and
            // exactly 8 still counts.
            return !(player.distanceSquaredTo((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) > 64.0D);
        }
    }

    public abstract void setItemStacks(NonNullList<ItemStack> nonNullList);

    /**
     * Clears the contents of this container.
     */
    @Override
    public void dispose() {
        this.getItems().clear();
    }

    /**
     * Sets the given item stack to the specified slot in the inventory.
     */
    @Override
    public void setItem(int slot_, ItemStack stack) {
        // Every slot access unpacks first, so pending loot is rolled before any read or write.
        this.unpackLootTable((Player)null);
        this.getItems().set(slot_, stack);
        // The passed stack is trimmed to getMaxStackSize after being stored.
        if (stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }

        this.tick();
    }

    /**
     * Reads the loot table data from the tag if possible,
     * otherwise returns false and exits.
     */
    public boolean readLootTable(CompoundTag tag) {
        // Without a LootTable entry of the checked type, nothing changes, including the current
        // seed.
        if (tag.hasTagType("LootTable", 8)) {
            this.lootTable = new ResourceLocation(tag.getString("LootTable"));
            this.lootTableSeed = tag.getLong("LootTableSeed");
            return true;
        }
        return false;
    }

    /**
     * Returns the stack in the given slot.
     */
    @Override
    public ItemStack getItem(int slot) {
        this.unpackLootTable((Player)null);
        return (ItemStack) this.getItems().get(slot);
    }

    public LootableContainer(BlockEntityType blockEntityType, BlockPos blockPos, BlockState blockState) {
        super(blockEntityType, blockPos, blockState);
    }

    /**
     * Sets the given loot table and a random seed on the loot container
     * at the given position, if there is one.
     */
    public static void setLootTable(BestPathSearch blockGetter, Random rand, BlockPos pos, ResourceLocation lootTable) {
        BlockEntity lootcontainer;
        // Does nothing if the block entity at pos is not a LootableContainer.
        if ((lootcontainer = blockGetter.findEntry(pos)) instanceof LootableContainer lootcontainer1) {
            // The seed comes from rand, so the same rand state gives the same seed.
            lootcontainer1.setLootTable(lootTable, rand.nextLong());
        }
    }

    /**
     * Returns true if the container can be opened by the player and,
     * while a loot table is still pending, the player is not a spectator.
     */
    @Override
    public boolean canOpen(Player player) {
        return super.canOpen(player) && (this.lootTable == null || !player.isSpectator());
    }

    @Override
    public ItemStack takeStack(int slot) {
        this.unpackLootTable((Player)null);
        return InventoryUtils.takeStack(this.getItems(), slot);
    }

    /**
     * Returns the container menu for storing the container data.
     */
    @Override
    public @Nullable AbstractContainerMenu createMenu(int handler, PlayerInventory playerInventory, Player motorPlayer) {
        if (this.canOpen(motorPlayer)) {
            // Unpacking with the opening player passes it as THIS_ENTITY and can fire its
            // criterion.
            this.unpackLootTable(playerInventory.holder);
            return this.createMenuInstance(handler, playerInventory);
        } else {
            return null;
        }
    }

    /**
     * Write the loot table data into the tag and
     * return if it was written, otherwise returns false and exits.
     */
    public boolean writeLootTable(CompoundTag tag) {
        if (this.lootTable == null) {
            return false;
        } else {
            tag.putString("LootTable", this.lootTable.toString());
            // A zero seed is omitted, so readers must accept LootTableSeed being absent.
            if (this.lootTableSeed != 0L) {
                tag.putLong("LootTableSeed", this.lootTableSeed);
            }

            return true;
        }
    }

    /**
     * Removes up to a specified number of items from an inventory slot and
     * returns them in a new stack.
     */
    @Override
    public ItemStack removeItem(int slot_, int count) {
        this.unpackLootTable((Player)null);
        ItemStack itemstack = InventoryUtils.splitStack(this.getItems(), slot_, count);
        // tick runs only when something was actually removed.
        if (!itemstack.isEmpty6()) {
            this.tick();
        }

        return itemstack;
    }

    /**
     * Sets the given loot table and seed for this loot container.
     */
    public void setLootTable(ResourceLocation tableName, long seed) {
        this.lootTable = tableName;
        this.lootTableSeed = seed;
    }


    public abstract NonNullList getItems();

    /**
     * Returns true if all the stacks in the inventory are empty.
     */
    @Override
    public boolean isEmpty2() {
        // Even checking emptiness rolls a pending table, so the answer reflects the generated
        // loot.
        this.unpackLootTable((Player)null);
        return this.getItems().stream().allMatch(stack -> ((ItemStack) stack).isEmpty6());
    }
}
