/*
 * Models a frame entity hung on a block face that holds one item and syncs two values to clients:
 * the held stack and a rotation stored modulo 8. Interaction places an item or turns it one step.
 * Damage knocks the item out, and removal drops the frame and its item through dropItem, which
 * follows the entity-drops rule, creative players and dropChance. The fixed flag blocks movement,
 * pushing, support checks, interaction, item drops and most damage. setFacing sets the angles and
 * rebuilds the bounding box, and save/load round-trips item, rotation, drop chance, facing,
 * invisibility and fixed.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ItemFrame extends HangingEntity {
    /**
     * Synced key for the held stack, defined with ItemStack.EMPTY in defineSynchedData and checked
     * in onSyncedDataUpdated to restore the stack's holder link.
     */
    private static final EntityData itemKey;
    /**
     * Synced key for the item rotation, defined as 0 and only written through setRotation, which
     * stores the value modulo 8.
     */
    private static final EntityData rotationKey;
    /**
     * Matches the modulus 8 used by setRotation and getAnalogOutputSignal.
     */
    public static final int ROTATION_STEPS = 8;
    /**
     * Compared with random.nextFloat() in dropItem, so 1.0 always drops the held item and 0.0
     * never does; it is saved only while an item is held.
     */
    private float dropChance = 1.0F;
    /**
     * When true the frame ignores move and push, always passes canStayHere, passes on interaction,
     * keeps its item in dropItem and only takes out-of-world or flying-player damage.
     */
    private boolean fixed;
    private static final Logger LOGGER;

    public ConfigHolder getPlaceSound() {
        return SoundEventKeys.ENTITY_ITEM_FRAME_PLACE;
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this, this.getType(), this.facing.get3DDataValue(), this.getPosition());
    }

    @Override
    public ItemStack getPickResult() {
        ItemStack itemStack;
        // An empty frame picks as a new frame item; otherwise the pick is a copy of the held
        // stack.
        if ((itemStack = this.getItem()).isEmpty()) {
            return this.createItemStack();
        } else {
            return itemStack.copy();
        }
    }

    /**
     * A non-empty stack is copied and set to count 1, so the caller's stack keeps its count and
     * the frame holds exactly one item whose holder is this frame. With notify set and a known
     * position, neighbours of neighbours are updated so readers of getAnalogOutputSignal see the
     * change.
     */
    public void setItem(ItemStack itemStack, boolean notify) {
        if (!itemStack.isEmpty()) {
            itemStack = itemStack.copy();
            itemStack.setCount(1);
            itemStack.setHolder(this);
        }

        this.getEntityData().set(itemKey, itemStack);
        if (!itemStack.isEmpty()) {
            this.playSound(this.getRotateSound(), 1.0F, 1.0F);
        }

        if (notify && this.position != null) {
            this.level.notifyNeighboursOfNeighbours(this.position, Blocks2.ITEM_FRAME);
        }

    }

    public ConfigHolder getRemoveItemSound() {
        return SoundEventKeys.ENTITY_ITEM_FRAME_REMOVE_ITEM;
    }

    public ItemFrame(EntityType entityType, Level level, BlockPos blockPos, Direction3 direction) {
        super(entityType, level, blockPos);
        this.setFacing(direction);
    }

    @Override
    public void push(double x, double y, double z) {
        // Fixed frames ignore pushes.
        if (!this.fixed) {
            super.push(x, y, z);
        }

    }

    @Override
    public boolean canStayHere() {
        // A fixed frame always stays. Otherwise it needs an unobstructed spot, then a solid block
        // behind it or, for a horizontal facing, a redstone wire there, and then no entity
        // matching IS_FACING_BLOCK inside its box.
        if (this.fixed) {
            return true;
        } else if (!this.level.isUnobstructed(this)) {
            return false;
        } else {
            BlockState blockState;
            if (!(blockState = this.level.getState(this.position.offset(this.facing.getOpposite()))).getMaterial().isSolid() && (!this.facing.getAxis().isHorizontal() || !AbstractRedstoneWire.isRedstoneWire(blockState))) {
                return false;
            } else {
                return this.level.getEntitiesInBox(this, this.getBoundingBox(), IS_FACING_BLOCK).isEmpty();
            }
        }
    }

    /**
     * Replaces the held item with neighbour notification and without dropping the previous one;
     * callers deal with the old stack themselves.
     */
    public void setItemNoDrop(ItemStack itemStack) {
        this.setItem(itemStack, true);
    }

    /**
     * The frame is emptied first. With entity drops off, only a removal with no entity clears the
     * old item's map link. A creative player gets no drops but the link is cleared. Otherwise the
     * frame item spawns when dropFrame is set, and a copy of the held item, with its map link
     * cleared, spawns with probability dropChance.
     */
    private void dropItem(@Nullable Entity entity, boolean dropFrame) {
        if (!this.fixed) {
            ItemStack itemStack = this.getItem();
            this.setItemNoDrop(ItemStack.EMPTY);
            if (!this.level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
                if (entity == null) {
                    this.clearItemTrigger(itemStack);
                }

            } else {
                if (!(entity instanceof Player) || !((Player)entity).getAbilities().instabuild) {
                    if (dropFrame) {
                        this.spawnAtLocation(this.createItemStack());
                    }

                    if (!itemStack.isEmpty()) {
                        ItemStack itemStack2 = itemStack.copy();
                        this.clearItemTrigger(itemStack2);
                        if (this.random.nextFloat() < this.dropChance) {
                            this.spawnAtLocation(itemStack2);
                        }
                    }
                } else {
                    this.clearItemTrigger(itemStack);
                }

            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        // Item, rotation and drop chance are written only while an item is held. readAdditionalSaveData reads
        // them only when the item tag is present.
        if (!this.getItem().isEmpty()) {
            compoundTag.put("Item", this.getItem().save(new CompoundTag()));
            compoundTag.putByte("ItemRotation", (byte)this.getRotation());
            compoundTag.putFloat("ItemDropChance", this.dropChance);
        }

        // Facing is stored as its 3D data value and turned back with from3DDataValue on load.
        compoundTag.putByte("Facing", (byte)this.facing.get3DDataValue());
        compoundTag.putBoolean("Invisible", this.isInvisible());
        compoundTag.putBoolean("Fixed", this.fixed);
    }

    @Override
    public int getWidthPixels() {
        return 12;
    }

    public ConfigHolder getRotateSound() {
        return SoundEventKeys.ENTITY_ITEM_FRAME_ROTATE_ITEM;
    }

    @Override
    public float getPickRadius() {
        return 0.0F;
    }

    @Override
    public void move(MoverType mover, Vector3 vec3) {
        if (!this.fixed) {
            super.move(mover, vec3);
        }

    }

    /**
     * Rotations 0 to 7 map to signals 1 to 8, so rotation 3 gives 4; an empty frame gives 0.
     */
    public int getAnalogOutputSignal() {
        if (this.getItem().isEmpty()) {
            return 0;
        } else {
            return this.getRotation() % 8 + 1;
        }
    }

    @Override
    public int getHeightPixels() {
        return 12;
    }

    @Override
    public void onBroken() {
        this.playSound(this.getPlaceSound(), 1.0F, 1.0F);
    }

    @Override
    public void recreateFromPacket(EntitySpawnData spawnPacket) {
        super.recreateFromPacket(spawnPacket);
        // createSpawnPacket sends the facing as extra data, so the client rebuilds angles and box
        // from it.
        this.setFacing(Direction3.from3DDataValue(spawnPacket.getExtraData()));
    }

    public ConfigHolder getRotateItemSound() {
        return SoundEventKeys.ENTITY_ITEM_FRAME_ROTATE_ITEM;
    }

    private void setRotation(int rotation, boolean notify) {
        // The modulo makes rotateTo(getRotation() + 1) wrap from 7 back to 0.
        this.getEntityData().set(rotationKey, rotation % 8);
        if (notify && this.position != null) {
            this.level.notifyNeighboursOfNeighbours(this.position, Blocks2.ITEM_FRAME);
        }

    }

    @Override
    public void onSyncedDataUpdated(EntityData dataKey) {
        ItemStack itemStack;
        // When the item key changes and the stack names another holder, the link is pointed back
        // to this frame.
        if (dataKey.equals(itemKey) && !(itemStack = this.getItem()).isEmpty() && itemStack.getItemFrame() != this) {
            itemStack.setHolder(this);
        }

    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // The parameter is compared with a squared limit: with view scale 1.0 the limit is 16 * 64
        // = 1024, so values below 1,048,576 render.
        double d2 = 16.0;
        d2 *= 64.0 * this.getViewScale();
        return distance < d2 * d2;
    }

    public ConfigHolder getFrameSound() {
        return SoundEventKeys.ENTITY_ITEM_FRAME_BREAK;
    }

    public ItemFrame(Level level, BlockPos blockPos, Direction3 direction) {
        this(EntityType.ITEM_FRAME, level, blockPos, direction);
    }

    @Override
    public void onRemoved(@Nullable Entity entity) {
        // Removal plays the break sound and drops both the frame and any held item.
        this.playSound(this.getFrameSound(), 1.0F, 1.0F);
        this.dropItem(entity, true);
    }

    public ItemFrame(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public boolean hurt(DamageSource damageSource, float amount) {
        if (this.fixed) {
            // A fixed frame only takes out-of-world damage or damage from a flying player.
            if (damageSource != DamageSource.OUT_OF_WORLD && !damageSource.isFromFlyingPlayer()) {
                return false;
            } else {
                return super.hurt(damageSource, amount);
            }
        } else if (this.isInvulnerableTo(damageSource)) {
            return false;
        } else if (!damageSource.isExplosion() && !this.getItem().isEmpty()) {
            if (!this.level.isClientSide) {
                this.dropItem(damageSource.getDirectEntity(), false);
                this.playSound(this.getRemoveItemSound(), 1.0F, 1.0F);
            }

            return true;
        } else {
            return super.hurt(damageSource, amount);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        CompoundTag compoundTag2;
        // Item, rotation and drop chance load only from a non-empty Item tag. A stack that fails
        // to load is logged and the empty result is still set.
        if ((compoundTag2 = compoundTag.getCompound("Item")) != null && !compoundTag2.isEmpty()) {
            ItemStack itemStack;
            if ((itemStack = ItemStack.fromTag(compoundTag2)).isEmpty()) {
                LOGGER.warn("Unable to load item from: {}", compoundTag2);
            }

            ItemStack itemStack2;
            // A different item already held loses its map link before it is replaced.
            if (!(itemStack2 = this.getItem()).isEmpty() && !ItemStack.isSameStack(itemStack, itemStack2)) {
                this.clearItemTrigger(itemStack2);
            }

            // Loading passes notify false, so no neighbour updates happen here.
            this.setItem(itemStack, false);
            this.setRotation(compoundTag.getByte("ItemRotation"), false);
            // Without a drop chance tag the current value is kept.
            if (compoundTag.hasTagType("ItemDropChance", 99)) {
                this.dropChance = compoundTag.getFloat("ItemDropChance");
            }
        }

        this.setFacing(Direction3.from3DDataValue(compoundTag.getByte("Facing")));
        this.setInvisible(compoundTag.getBoolean("Invisible"));
        this.fixed = compoundTag.getBoolean("Fixed");
    }

    public ItemStack createItemStack() {
        return new ItemStack(ItemRegistry.ITEM_FRAME);
    }

    public void rotateTo(int rotation) {
        this.setRotation(rotation, true);
    }

    @Override
    public void updateBoundingBox() {
        if (this.facing != null) {
            // The centre sits 0.46875 from the block centre toward the block behind, leaving it
            // 1/32 from that face. Half-extents are pixels / 32, so 12 pixels give 0.375 on the
            // two face axes. The facing axis gets 1/32, a 1/16-thick box. The Z case falls through
            // to default so its x half-extent is the width too. Nothing happens until a facing is
            // set.
            double d = 0.46875;
            double d2 = (double)this.position.getX() + 0.5 - (double)this.facing.getStepX() * 0.46875;
            double d3 = (double)this.position.getY() + 0.5 - (double)this.facing.getStepY() * 0.46875;
            double d4 = (double)this.position.getZ() + 0.5 - (double)this.facing.getStepZ() * 0.46875;
            this.setPos(d2, d3, d4);
            double d5 = (double)this.getWidthPixels();
            double h = (double)this.getHeightPixels();
            double i = (double)this.getWidthPixels();
            Axis axis;
            double j;
            switch (axis = this.facing.getAxis()) {
                case X:
                    j = 1.0;
                    break;
                case Y:
                    h = 1.0;
                    j = d5;
                    break;
                case Z:
                    i = 1.0;
                default:
                    j = d5;
            }

            // d5 becomes the x half-extent here; it held the width until now.
            d5 = j / 32.0;
            h /= 32.0;
            i /= 32.0;
            this.setBoundingBox(new BoundingBox(d2 - d5, d3 - h, d4 - i, d2 + d5, d3 + h, d4 + i));
        }

    }

    public ItemStack getItem() {
        return (ItemStack)this.getEntityData().get(itemKey);
    }

    @Override
    public ItemMatcher getSlot(int slot) {
        // Slot 0 is served by a DelegatingAdapter around this frame; other slots go to the
        // superclass.
        return (ItemMatcher)(slot == 0 ? new DelegatingAdapter(this) : super.getSlot(slot));
    }

    /** A frame already removed from its level takes no item. */
    public boolean isBlocked() {
        return this.isRemoved();
    }

    @Override
    public ActionResult interact(Player player, HandSlot handSlot) {
        ItemStack itemStack = player.getItemInHand(handSlot);
        boolean hasItem = !this.getItem().isEmpty();
        boolean holdingItem = !itemStack.isEmpty();
        // Fixed frames pass. The server returns CONSUME for any frame that is not fixed, even when
        // nothing changed. The client answers SUCCESS if the frame or the hand holds an item.
        if (this.fixed) {
            return ActionResult.PASS;
        } else if (!this.level.isClientSide) {
            if (!hasItem) {
                if (holdingItem && !this.isBlocked()) {
                    MapItemSavedData mapItemSavedData;
                    // A filled map whose saved state reaches a decoration count of 256 is refused
                    // with FAIL.
                    if (itemStack.isItem(ItemRegistry.FILLED_MAP) && (mapItemSavedData = FilledMapItem.getMapState(itemStack, this.level)) != null && mapItemSavedData.reachesDecorationCount(256)) {
                        return ActionResult.FAIL;
                    }

                    // One item goes into the frame, and only players without instabuild lose one
                    // from the hand.
                    this.setItemNoDrop(itemStack);
                    if (!player.getAbilities().instabuild) {
                        itemStack.shrink(1);
                    }
                }
            } else {
                // A frame that already holds an item turns it one step instead of taking another.
                this.playSound(this.getRotateItemSound(), 1.0F, 1.0F);
                this.rotateTo(this.getRotation() + 1);
            }

            return ActionResult.CONSUME;
        } else {
            return hasItem || holdingItem ? ActionResult.SUCCESS : ActionResult.PASS;
        }
    }

    @Override
    public void setFacing(Direction3 direction) {
        // Horizontal facings get pitch 0 and yaw of horizontal index times 90. Vertical facings
        // get yaw 0 and pitch -90 times the axis step, so a step of +1 gives -90. Both angles are
        // copied into the previous-tick fields, then the box is rebuilt.
        Validate.notNull(direction);
        this.facing = direction;
        ItemFrame itemFrame;
        if (direction.getAxis().isHorizontal()) {
            itemFrame = this;
            this.setXRot(0.0F);
            itemFrame.setYRot(this.facing.getHorizontalIndex() * 90);
        } else {
            itemFrame = this;
            this.setXRot(-90 * direction.getAxisDirection().getStep());
            this.setYRot(0.0F);
        }

        itemFrame.xRotO = this.getXRot();
        this.yRotO = this.getYRot();
        this.updateBoundingBox();
    }

    public int getRotation() {
        return (Integer)this.getEntityData().get(rotationKey);
    }

    public Direction3 getFacing() {
        return this.facing;
    }

    @Override
    public void kill() {
        // The map link is cleared before removal, since kill does not go through dropItem.
        this.clearItemTrigger(this.getItem());
        super.kill();
    }

    @Override
    public float getEyeHeight(EntityPose entityPose, EntityDimensions entityDimensions) {
        return 0.0F;
    }

    @Override
    public void defineSynchedData() {
        // New frames start empty with rotation 0.
        this.getEntityData().define(itemKey, ItemStack.EMPTY);
        this.getEntityData().define(rotationKey, 0);
    }

    /**
     * For a filled map with saved state, removes this frame's marker by position and entity id and
     * marks the map data dirty. Every stack passed in then loses its holder link.
     */
    private void clearItemTrigger(ItemStack itemStack) {
        MapItemSavedData mapItemSavedData;
        if (itemStack.isItem(ItemRegistry.FILLED_MAP) && (mapItemSavedData = FilledMapItem.getMapState(itemStack, this.level)) != null) {
            mapItemSavedData.removeFrame(this.position, this.getId());
            mapItemSavedData.setDirty(true);
        }

        itemStack.setHolder((Entity)null);
    }

    static {
        // Both keys are registered against ItemFrame.class, in the order item then rotation.
        itemKey = EntityDataManager.defineId(ItemFrame.class, EntityDataSerializers.itemStackSerializer);
        rotationKey = EntityDataManager.defineId(ItemFrame.class, EntityDataSerializers.integerSerializer);
        LOGGER = LogManager.getLogger();
    }
}
