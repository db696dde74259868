package com.prisavo.client;

/**
 * Horse that can carry a chest. The chest flag is synced entity data, and getInventorySize reads
 * it, so the flag must be set before the inventory is rebuilt.
 */
public class AbstractChestedHorse extends AbstractHorse {
    public static final int CHEST_SLOT_COUNT = 15;
    private static final EntityData DATA_CHESTED = EntityDataManager.defineId(AbstractChestedHorse.class, EntityDataSerializers.booleanSerializer);

    @Override
    public void tick() {
        super.tick();
        // Only a tamed animal keeps a chest. The server drops the chest as an item, and
        // both sides clear the flag, so only the server spawns the item.
        if (isChested() && !this.isTame()) {
            if (!this.level.isClientSide) {
                this.spawnAtLocation(Blocks2.CHEST);
            }
            setChested(false);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Set the flag before createInventory, because the inventory size is 17 only while
        // chested.
        setChested(tag.getBoolean("ChestedHorse"));
        createInventory();
        if (this.isChested()) {
            ListTag items = tag.getList("Items", 10);
            for (int n = 0; n < items.size(); ++n) {
                CompoundTag item = items.getCompound(n);
                // The mask reads the byte as unsigned (0..255). Slots 0 and 1 and slots past the
                // container size are skipped silently.
                int index = item.getByte("Slot") & 255;
                if (index >= 2 && index < this.inventory.getContainerSize()) {
                    this.inventory.setItem(index, ItemStack.fromTag(item));
                }
            }
        }

        // Runs after the inventory is rebuilt, so it sees the loaded items.
        this.updateSaddle();
    }

    @Override
    public ItemMatcher getSlot(int windowId) {
        // Slot id 499 is the chest slot, served by the stats handler. Every other id falls through to the parent.
        if (windowId == 499) {
            return new StatsToggleHandler(this);
        } else {
            return super.getSlot(windowId);
        }
    }

    /**
     * The slot access for the id, as getSlot gives it, under the name the dispenser uses.
     */
    public ItemMatcher createMenu(int windowId) {
        return this.getSlot(windowId);
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(DATA_CHESTED, false);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putBoolean("ChestedHorse", this.isChested());
        if (this.isChested()) {
            ListTag items = new ListTag();
            // Starts at 2 to match the reader, so slots 0 and 1 are never written here. The byte
            // cast is undone by the reader's & 255.
            for (int n = 2; n < this.inventory.getContainerSize(); ++n) {
                ItemStack itemStack = this.inventory.getItem(n);
                if (!itemStack.isEmpty6()) {
                    CompoundTag item = new CompoundTag();
                    item.putByte("Slot", (byte) n);
                    itemStack.save(item);
                    items.add(item);
                }
            }
            compoundTag.put("Items", items);
        }
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        // Grown animals are checked first: crouching owners open the inventory, and ridden ones
        // defer to the parent.
        if (!this.isBaby()) {
            if (this.isTame() && player.isCrouching()) {
                this.openInventory(player);
                return ActionResult.fromBoolean(this.level.isClientSide);
            }
            if (this.isVehicle()) {
                return super.interactWithPlayer(player, hand);
            }
        }
        if (!itemStack.isEmpty6()) {
            if (this.isBreedingItem(itemStack)) {
                return this.interact(player, itemStack);
            }
            // An untamed animal rears up for any item that is not a breeding item.
            if (!this.isTame()) {
                this.tryRearUp();
                return ActionResult.fromBoolean(this.level.isClientSide);
            }
            if (!this.isChested() && itemStack.isItem(Blocks2.CHEST.getBlockType())) {
                this.setChested(true);
                this.playChestEquipSound();
                // Creative players keep the chest item.
                if (!player.getAbilities().instabuild) {
                    itemStack.shrink(1);
                }
                // Rebuilt after the flag is set, so the inventory grows to 17 slots.
                this.createInventory();
                return ActionResult.fromBoolean(this.level.isClientSide);
            }
            if (!this.isBaby() && !this.isActive() && itemStack.isItem(ItemRegistry.SADDLE)) {
                this.openInventory(player);
                return ActionResult.fromBoolean(this.level.isClientSide);
            }
        }
        if (this.isBaby()) {
            return super.interactWithPlayer(player, hand);
        }
        dropChestContents(player);
        return ActionResult.fromBoolean(this.level.isClientSide);
    }

    public AbstractChestedHorse(EntityType entityType, Level level) {
        super(entityType, level);
        this.canRetaliate = false;
    }

    public static AttributeBuilder createAttributes34() {
        // 0.17499999701976776 is the float 0.175 widened to double.
        return createAttributes16().setBaseValue(Mobs.MOVEMENT_SPEED, 0.17499999701976776).setBaseValue(Mobs.JUMP_STRENGTH, 0.5D);
    }

    @Override
    public void updateContainerEquipment() {
        this.getAttribute(Mobs.MAX_HEALTH).setBaseValue(this.randomHealth());
    }

    public int getInventoryColumns() {
        return 5;
    }

    public void setChested(boolean chested) {
        this.entityData.set(DATA_CHESTED, chested);
    }

    public void playChestEquipSound() {
        // Pitch falls in 0.8..1.2, centred on 1.0.
        this.playSound(SoundEventKeys.ENTITY_DONKEY_CHEST, 1.0F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1.0F);
    }

    @Override
    public int getInventorySize() {
        // 17 = 2 base slots + 15 chest slots (CHEST_SLOT_COUNT), which fills 5 columns × 3 rows.
        return this.isChested() ? 17 : super.getInventorySize();
    }

    public boolean isChested() {
        return (Boolean) this.entityData.get(DATA_CHESTED);
    }

    @Override
    public double getPassengersRidingOffset() {
        return super.getPassengersRidingOffset() - 0.25D;
    }
}
