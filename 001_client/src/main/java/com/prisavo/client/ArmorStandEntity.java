/*
 * Models an armor stand that holds two hand stacks and four armor stacks. It keeps its small,
 * show-arms, no-base-plate and marker bits in one synced flags byte, and holds six pose angles
 * both in fields and in synced entity data. registerData defines the synced values, the pose
 * setters write field and synced value together, and tick copies any synced pose that differs back
 * into its field. Player clicks go through interactAt, which picks a slot and hands off to
 * tryEquipItem. attackFrom chooses between a plain hit, an immediate break with drops, or gradual
 * wear, and writeAdditional and readAdditional store items, flags, disabled-slot bits and
 * non-default poses in a tag.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class ArmorStandEntity extends LivingEntity {
    /**
     * Bit 4 of FLAGS_DATA, read by isShowArms; while it is clear, isSlotDisabled treats both hand
     * slots as disabled.
     */
    public static final int SHOW_ARMS_FLAG = 4;
    private static final double LEG_OFFSET_MIN = 0.4;
    /**
     * Bit 1 of FLAGS_DATA; when set, the stand uses SMALL_SIZE, reports isBaby, and has its click
     * height doubled in getEquipmentSlotFor.
     */
    public static final int SMALL_FLAG = 1;
    /**
     * Bit 8 of FLAGS_DATA, read by hasNoBasePlate and stored under NoBasePlate.
     */
    public static final int NO_BASE_PLATE_FLAG = 8;
    private static final double HEAD_HEIGHT_THRESHOLD = 1.6;
    private static final EulerAngles DEFAULT_LEFT_ARM_POSE = new EulerAngles(-10.0F, 0.0F, -10.0F);
    private static final EulerAngles DEFAULT_RIGHT_ARM_POSE = new EulerAngles(-15.0F, 0.0F, 10.0F);
    private static final EulerAngles DEFAULT_LEFT_LEG_POSE = new EulerAngles(-1.0F, 0.0F, -1.0F);
    private static final EulerAngles DEFAULT_RIGHT_LEG_POSE = new EulerAngles(1.0F, 0.0F, 1.0F);
    /**
     * Half of the armor stand type's dimensions, chosen by getDimensionsFor for a small stand that
     * is not a marker.
     */
    private static final EntityDimensions SMALL_SIZE = EntityType.ARMOR_STAND.getDimensions().scale(0.5F);
    /**
     * Zero width and height for markers, which is why isInRangeToRender and getRenderBrightnessPos
     * need their own handling for a zero-size box.
     */
    private static final EntityDimensions MARKER_SIZE = new EntityDimensions(0.0F, 0.0F, true);
    private static final double CHEST_HEIGHT_MIN = 0.9;
    private static final double FEET_HEIGHT_MIN = 0.1;
    /**
     * Bit 16 of FLAGS_DATA; marker stands are not collidable, ignore damage and pistons, cannot be
     * targeted or picked, and use MARKER_SIZE.
     */
    public static final int MARKER_FLAG = 16;
    private static final EulerAngles DEFAULT_HEAD_POSE = new EulerAngles(0.0F, 0.0F, 0.0F);
    /**
     * Accepts only minecarts of the rideable type, so collideWithNearby never pushes any other
     * entity.
     */
    private static final Predicate RIDEABLE_FILTER = (Predicate<Entity>) entity -> entity instanceof AbstractMinecart && ((AbstractMinecart) entity).getMinecartType() == MinecartType.RIDEABLE;
    private static final EulerAngles DEFAULT_BODY_POSE = new EulerAngles(0.0F, 0.0F, 0.0F);
    public static final int MARKER_BIT = 16;
    public static final int DISABLE_TAKING_OFFSET = 8;
    /**
     * Synced byte holding the small, show-arms, no-base-plate and marker bits; notifyDataChange
     * recomputes the size whenever it changes.
     */
    public static final EntityData FLAGS_DATA;
    /**
     * Value of level.getSeed() at the last hit that did not break the stand; attackFrom compares
     * against it, and handleStatusUpdate sets it on the client.
     */
    public long lastHitTime;
    /**
     * Four armor stacks indexed by the slot's getIndex for ARMOR-type slots, all EMPTY after
     * construction.
     */
    private final NonNullList armorItems;
    public static final int ARM_TIMER_LIMIT = 5;
    /**
     * Two hand stacks indexed by the slot's getIndex for HAND-type slots, both EMPTY at start.
     */
    private final NonNullList handItems = NonNullList.filled(2, ItemStack.EMPTY);
    public static final EntityData BODY_DATA;
    /**
     * The pose fields mirror HEAD_DATA through RIGHT_LEG_DATA; the setters update both sides, and
     * tick copies a synced value back when it differs from the field.
     */
    private EulerAngles rightArmPose;
    private EulerAngles bodyPose;
    /**
     * Copy of the last value passed to setNoGravity; while it is true, attackFrom ignores every
     * source except out-of-world damage.
     */
    private boolean noGravity;
    private EulerAngles leftArmPose;
    private EulerAngles leftLegPose;



    public boolean isShowArms() {
        return (((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA)).byteValue() & 4) != 0;
    }

    /**
     * Moves one item between the player's hand and a slot. With n the slot's inventory slot, bit n
     * + 8 of disabledSlots blocks taking from an occupied slot and bit n + 16 blocks placing into
     * an empty one; for n = 2 these are 1 << 10 and 1 << 18. A creative player puts a single copy
     * into an empty slot and keeps the held stack. A held stack of two or more places one item
     * into an empty slot and shrinks by one, and fails on an occupied slot. In every other case
     * the held stack and the slot's stack trade places.
     */
    private boolean tryEquipItem(final Player player, final EquipmentSlot equipmentSlotType, final ItemStack itemStack, HandSlot hand) {
        final ItemStack current = this.getItemBySlot(equipmentSlotType);
        if (!current.isEmpty() && (this.disabledSlots & 1 << equipmentSlotType.getInventorySlot() + 8) != 0x0) {
            return false;
        }
        if (current.isEmpty() && (this.disabledSlots & 1 << equipmentSlotType.getInventorySlot() + 16) != 0x0) {
            return false;
        }
        if (player.getAbilities().instabuild && current.isEmpty() && !itemStack.isEmpty()) {
            final ItemStack single = itemStack.copy();
            single.setCount(1);
            this.setEquipment(equipmentSlotType, single);
            return true;
        }
        if (!itemStack.isEmpty() && itemStack.getCount() > 1) {
            if (!current.isEmpty()) {
                return false;
            }
            final ItemStack single = itemStack.copy();
            single.setCount(1);
            this.setEquipment(equipmentSlotType, single);
            itemStack.shrink(1);
            return true;
        }
        this.setEquipment(equipmentSlotType, itemStack);
        player.setItemInHand(hand, current);
        return true;
    }

    /**
     * Runs the source through a fixed order of cases: only a live server-side stand reacts,
     * out-of-world damage kills, and recent hits, gravity-less stands and markers are ignored.
     * Explosions break the stand, fire wears it down, and only player or arrow damage reaches the
     * hit logic. Non-builders are turned away and a flying-player attack breaks the stand at once,
     * before the two-hit check. Every case that does not reach the hit logic returns false, the
     * hit logic returns true, and the flying-player case returns whether the arrow pierces.
     */
    @Override
    public boolean attackFrom(final DamageSource damageSource, final float amount) {
        if (this.level.isClientSide || this.isRemoved()) {
            return false;
        }
        // Tested before the recent-hit, gravity and marker checks, so out-of-world damage removes
        // even stands that ignore all other damage.
        if (DamageSource.OUT_OF_WORLD.equals(damageSource)) {
            this.killEntity();
            return false;
        }
        if (this.isRecentlyHit(damageSource) || this.noGravity || this.isMarker()) {
            return false;
        }
        // Explosions skip the two-hit rule and break the stand at once; dropContents drops what it
        // holds, but no armor stand item is popped.
        if (damageSource.isExplosion()) {
            this.dropContents(damageSource);
            this.killEntity();
            return false;
        }
        // Standing in fire either takes 0.15 from the stand through damageOrDrop or, when
        // hasSpaceForPose is false, calls damageArmorSlot(5); both paths report no damage.
        if (DamageSource.IN_FIRE.equals(damageSource)) {
            if (this.hasSpaceForPose()) {
                this.damageOrDrop(damageSource, 0.15f);
            } else {
                this.damageArmorSlot(5);
            }
            return false;
        }
        // Burning costs 4 per call while getDamageTaken is above 0.5; at 0.5 or below the source
        // falls through to the player and arrow checks.
        if (DamageSource.ON_FIRE.equals(damageSource) && this.getDamageTaken() > 0.5f) {
            this.damageOrDrop(damageSource, 4.0f);
            return false;
        }
        // The true source entity decides whether arrow handling applies; a pierce level above zero
        // makes the flying-player branch return true.
        final boolean isArrow = damageSource.getTrueEntity() instanceof AbstractArrow;
        final boolean piercing = isArrow && ((AbstractArrow)damageSource.getTrueEntity()).getPierceLevel() > 0;
        // A source with neither the player message id nor an arrow as its true entity stops here.
        if (!"player".equals(damageSource.getMsgId()) && !isArrow) {
            return false;
        }
        // A direct attacker who lacks the build ability leaves the stand untouched.
        if (damageSource.getDirectEntity() instanceof Player && !((Player)damageSource.getDirectEntity()).getAbilities().mayBuild) {
            return false;
        }
        if (damageSource.isFromFlyingPlayer()) {
            this.playBreakSound();
            this.emitParticles();
            this.killEntity();
            return piercing;
        }
        // A second hit within 5 ticks breaks the stand
        final long time = this.level.getSeed();
        // Example: with lastHitTime 100, a punch at time 106 only plays the hit effect and stores
        // 106, while one at 103 breaks the stand. Any arrow always takes the break path. Event 32
        // is picked up by handleStatusUpdate on the client.
        if (time - this.lastHitTime > 5L && !isArrow) {
            this.level.onEntityEvent(this, (byte)32);
            this.emitGameEvent(Hand.ENTITY_DAMAGED, damageSource.getDirectEntity());
            this.lastHitTime = time;
        } else {
            this.spawnBreakItem(damageSource);
            this.emitParticles();
            this.killEntity();
        }
        return true;
    }

    @Override
    @Nullable
    public ConfigHolder getHurtSound(final DamageSource damageSource) {
        return SoundEventKeys.ENTITY_ARMOR_STAND_HIT;
    }

    /**
     * Allows a pickup only when the item's natural slot is empty and isSlotDisabled does not block
     * it, so hand items are refused while the arms are hidden.
     */
    @Override
    public boolean canPickUpItemInSlot(final ItemStack itemEntity) {
        final EquipmentSlot slot = EquippedMob.getEquipmentSlotForItem(itemEntity);
        return this.getItemBySlot(slot).isEmpty() && !this.isSlotDisabled(slot);
    }

    /**
     * Writes the marker bit through setFlag; notifyDataChange reacts to the FLAGS_DATA change by
     * resizing the stand and updating blocksBuilding.
     */
    private void setMarker(final boolean marker) {
        this.entityData.set(ArmorStandEntity.FLAGS_DATA, this.setFlag((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA), 16, marker));
    }

    /**
     * Field and synced value are written together, so the next tick finds no difference to copy
     * back.
     */
    public void setRightLegPose(final EulerAngles rotations) {
        this.rightLegPose = rotations;
        this.entityData.set(ArmorStandEntity.RIGHT_LEG_DATA, rotations);
    }

    private void setNoBasePlate(final boolean noBasePlate) {
        this.entityData.set(ArmorStandEntity.FLAGS_DATA, this.setFlag((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA), 8, noBasePlate));
    }

    public void setRightArmPose(final EulerAngles rotations) {
        this.rightArmPose = rotations;
        this.entityData.set(ArmorStandEntity.RIGHT_ARM_DATA, rotations);
    }

    public boolean isSmall() {
        return (((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA)).byteValue() & 0x1) != 0x0;
    }

    @Override
    public boolean canBeCollidedWith() {
        return !this.isInvisible() && !this.isMarker();
    }

    /**
     * The position is saved before the size update and put back afterwards, so a flag change that
     * alters the dimensions leaves the stand where it was.
     */
    @Override
    public void saveSizeAndUpdate() {
        final double x = this.getX();
        final double y = this.getY();
        final double z = this.getZ();
        super.saveSizeAndUpdate();
        this.setPos(x, y, z);
    }

    /**
     * Markers and name tags return PASS so other handling can run; spectators get SUCCESS and the
     * client returns CONSUME, neither changing anything. On the server, an empty hand takes from
     * the slot chosen by click height, using the slot derived from the empty stack instead when
     * the clicked one is disabled. A held item goes to its natural slot and fails if that slot is
     * disabled, or is a hand slot while the arms are hidden.
     */
    @Override
    public ActionResult interactAt(final Player playerEntity, final Vector3 vec3d, HandSlot hand) {
        final ItemStack heldStack = playerEntity.getItemInHand(hand);
        if (this.isMarker() || heldStack.isItem(ItemRegistry.NAME_TAG)) {
            return ActionResult.PASS;
        }
        if (playerEntity.isSpectator()) {
            return ActionResult.SUCCESS;
        }
        if (playerEntity.level.isClientSide) {
            return ActionResult.CONSUME;
        }
        EquipmentSlot equipmentSlot = EquippedMob.getEquipmentSlotForItem(heldStack);
        // With an empty hand only an occupied slot is acted on, and tryEquipItem swaps its stack
        // into the player's hand.
        if (heldStack.isEmpty()) {
            final EquipmentSlot clickedSlot = this.getEquipmentSlotFor(vec3d);
            equipmentSlot = (this.isSlotDisabled(clickedSlot) ? equipmentSlot : clickedSlot);
            if (this.hasItemInSlot(equipmentSlot)) {
                if (this.tryEquipItem(playerEntity, equipmentSlot, heldStack, hand)) {
                    return ActionResult.SUCCESS;
                }
            }
        } else {
            if (this.isSlotDisabled(equipmentSlot)) {
                return ActionResult.FAIL;
            }
            if (equipmentSlot.getSlotType() == EquipmentType.HAND && !this.isShowArms()) {
                return ActionResult.FAIL;
            }
            if (this.tryEquipItem(playerEntity, equipmentSlot, heldStack, hand)) {
                return ActionResult.SUCCESS;
            }
        }
        return ActionResult.PASS;
    }

    /**
     * Starts with empty armor slots, the default poses and a step height of zero.
     */
    public ArmorStandEntity(final EntityType entityType, final Level world) {
        super(entityType, world);
        this.armorItems = NonNullList.filled(4, ItemStack.EMPTY);
        this.headPose = ArmorStandEntity.DEFAULT_HEAD_POSE;
        this.bodyPose = ArmorStandEntity.DEFAULT_BODY_POSE;
        this.leftArmPose = ArmorStandEntity.DEFAULT_LEFT_ARM_POSE;
        this.rightArmPose = ArmorStandEntity.DEFAULT_RIGHT_ARM_POSE;
        this.leftLegPose = ArmorStandEntity.DEFAULT_LEFT_LEG_POSE;
        this.rightLegPose = ArmorStandEntity.DEFAULT_RIGHT_LEG_POSE;
        this.stepHeight = 0.0f;
    }

    // Picks the slot from the height at which the stand was clicked
    private EquipmentSlot getEquipmentSlotFor(final Vector3 vec3d) {
        EquipmentSlot equipmentSlotType = EquipmentSlot.MAINHAND;
        final boolean small = this.isSmall();
        // A small stand is half height, so its click height is doubled to reach the full-size
        // scale; a click at y 0.5 on a small stand becomes 1.0.
        final double n = small ? (vec3d.y * 2.0) : vec3d.y;
        final EquipmentSlot feet = EquipmentSlot.FEET;
        // Bands are tested in the order feet, chest, legs, head, and each needs an occupied slot,
        // so overlaps go to the first match. At full size a click at 1.0 falls in both the chest
        // band [0.9, 1.6) and the legs band [0.4, 1.2); chest wins if it holds an item, otherwise
        // legs.
        if (n >= 0.1 && n < 0.1 + (small ? 0.8 : 0.45) && this.hasItemInSlot(feet)) {
            equipmentSlotType = EquipmentSlot.FEET;
        } else if (n >= 0.9 + (small ? 0.3 : 0.0) && n < 0.9 + (small ? 1.0 : 0.7) && this.hasItemInSlot(EquipmentSlot.CHEST)) {
            equipmentSlotType = EquipmentSlot.CHEST;
        } else if (n >= 0.4 && n < 0.4 + (small ? 1.0 : 0.8) && this.hasItemInSlot(EquipmentSlot.LEGS)) {
            equipmentSlotType = EquipmentSlot.LEGS;
        } else if (n >= 1.6 && this.hasItemInSlot(EquipmentSlot.HEAD)) {
            equipmentSlotType = EquipmentSlot.HEAD;
        } else if (!this.hasItemInSlot(EquipmentSlot.MAINHAND) && this.hasItemInSlot(EquipmentSlot.OFFHAND)) {
            equipmentSlotType = EquipmentSlot.OFFHAND;
        }
        return equipmentSlotType;
    }

    public void setLeftLegPose(final EulerAngles rotations) {
        this.leftLegPose = rotations;
        this.entityData.set(ArmorStandEntity.LEFT_LEG_DATA, rotations);
    }

    /**
     * Particles are sent only when the level is a ServerLevel: ten oak-plank block particles at
     * two thirds of the height, spread by a quarter of the width and height, at speed 0.05.
     */
    private void emitParticles() {
        if (this.level instanceof ServerLevel) {
            ((ServerLevel)this.level).sendParticles(new BlockParticleData(ParticleTypes.BLOCK, Blocks.OAK_PLANKS.defaultBlockState()), this.getX(), this.getOffsetY(0.6666666666666666), this.getZ(), 10, this.getWidthScaled() / 4.0f, this.getHeightScaled() / 4.0f, this.getWidthScaled() / 4.0f, 0.05);
        }
    }

    @Override
    public void onCollideWith(final Entity entity) {
    }

    @Override
    public Iterable getHandItems() {
        return this.handItems;
    }

    public EulerAngles getRightLegPose() {
        return this.rightLegPose;
    }

    /**
     * Sets the current and previous yaw of both body and head to the same value, so body and head
     * turn as one; applyYHeadRot does the same.
     */
    @Override
    public void applyYBodyRot(final float n) {
        this.yRotO = n;
        this.yBodyRot = n;
        this.yHeadRotO = n;
        this.yHeadRot = n;
    }

    /**
     * Only rideable minecarts in the bounding box are pushed, and only those within a squared
     * distance of 0.2, about 0.45 blocks.
     */
    @Override
    public void collideWithNearby() {
        final List entities = this.level.getEntitiesInBox(this, this.getBoundingBox(), ArmorStandEntity.RIDEABLE_FILTER);
        for (int i = 0; i < entities.size(); ++i) {
            final Entity entity = (Entity)entities.get(i);
            if (this.distanceToSqr(entity) <= 0.2) {
                entity.push(this);
            }
        }
    }

    /**
     * Small stands count as babies, which getDimensionsFor and getEyeHeight use to choose the half
     * size and the 0.5 eye factor.
     */
    @Override
    public boolean isBaby() {
        return this.isSmall();
    }

    @Override
    public void thunderHit(final ServerLevel serverLevel, final SnowContext lootContext) {
    }

    /**
     * Each call resets the body yaw to the previous yaw and the head yaw to getWobble, and returns
     * a multiplier of zero.
     */
    @Override
    public float getFrictionMultiplier(final float n, final float n2) {
        this.yBodyRot = this.yRotO;
        this.yHeadRot = this.getWobble();
        return 0.0f;
    }

    public static final EntityData HEAD_DATA;

    /**
     * Moves the stand to x, y, z with the given rotations, as Entity.moveTo does.
     */
    public void setLocationAndAngles(final double x, final double y, final double z, final float yRot, final float xRot) {
        this.moveTo(x, y, z, yRot, xRot);
    }

    public ArmorStandEntity(final Level world, final double x, final double y, final double z) {
        this(EntityType.ARMOR_STAND, world);
        this.setPos(x, y, z);
    }

    /**
     * Passes the stored noGravity value back through setNoGravity so the superclass state matches
     * the field.
     */
    public void applyGravityState() {
        this.setNoGravity(this.noGravity);
    }

    public void setHeadPose(final EulerAngles rotations) {
        this.headPose = rotations;
        this.entityData.set(ArmorStandEntity.HEAD_DATA, rotations);
    }

    public static final EntityData LEFT_LEG_DATA;

    public static final EntityData RIGHT_LEG_DATA;

    /**
     * onEquipStack runs first; the stack is then stored at the slot's index in the hand or armor
     * list, and slot types other than HAND and ARMOR store nothing.
     */
    @Override
    public void setEquipment(final EquipmentSlot equipmentSlotType, final ItemStack itemStack) {
        this.onEquipStack(itemStack);
        switch (equipmentSlotType.getSlotType()) {
            case HAND: {
                this.validateEquip(itemStack);
                this.handItems.set(equipmentSlotType.getIndex(), itemStack);
                break;
            }
            case ARMOR: {
                this.validateEquip(itemStack);
                this.armorItems.set(equipmentSlotType.getIndex(), itemStack);
                break;
            }
        }
    }

    @Override
    @Nullable
    public ConfigHolder getSwimSound() {
        return SoundEventKeys.ENTITY_ARMOR_STAND_BREAK;
    }

    @Override
    public PushBehavior getPistonPushReaction() {
        return this.isMarker() ? PushBehavior.IGNORE : super.getPistonPushReaction();
    }

    static {
        FLAGS_DATA = EntityDataManager.defineId(ArmorStandEntity.class, EntityDataSerializers.byteSerializer);
        HEAD_DATA = EntityDataManager.defineId(ArmorStandEntity.class, EntityDataSerializers.vec3Serializer);
        BODY_DATA = EntityDataManager.defineId(ArmorStandEntity.class, EntityDataSerializers.vec3Serializer);
        LEFT_ARM_DATA = EntityDataManager.defineId(ArmorStandEntity.class, EntityDataSerializers.vec3Serializer);
        RIGHT_ARM_DATA = EntityDataManager.defineId(ArmorStandEntity.class, EntityDataSerializers.vec3Serializer);
        LEFT_LEG_DATA = EntityDataManager.defineId(ArmorStandEntity.class, EntityDataSerializers.vec3Serializer);
        RIGHT_LEG_DATA = EntityDataManager.defineId(ArmorStandEntity.class, EntityDataSerializers.vec3Serializer);
    }

    public static final EntityData LEFT_ARM_DATA;


    public static final EntityData RIGHT_ARM_DATA;

    private void setShowArms(final boolean showArms) {
        this.entityData.set(ArmorStandEntity.FLAGS_DATA, this.setFlag((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA), 4, showArms));
    }

    /**
     * Markers and invulnerable stands skip the inherited tickWhenActive work completely.
     */
    @Override
    public void tickWhenActive(final Vector3 vec3d) {
        if (this.canUseInteraction()) {
            super.tickWhenActive(vec3d);
        }
    }

    @Override
    public void applyYHeadRot(final float n) {
        this.yRotO = n;
        this.yBodyRot = n;
        this.yHeadRotO = n;
        this.yHeadRot = n;
    }

    @Override
    public ItemStack getPickedResult() {
        return new ItemStack(ItemRegistry.ARMOR_STAND);
    }

    /**
     * Writes only the parts that differ from their defaults, so an unposed stand saves an empty
     * compound and readPose falls back to the defaults.
     */
    private CompoundTag serializePose() {
        final CompoundTag tag = new CompoundTag();
        if (!ArmorStandEntity.DEFAULT_HEAD_POSE.equals(this.headPose)) {
            tag.put("Head", this.headPose.toList());
        }
        if (!ArmorStandEntity.DEFAULT_BODY_POSE.equals(this.bodyPose)) {
            tag.put("Body", this.bodyPose.toList());
        }
        if (!ArmorStandEntity.DEFAULT_LEFT_ARM_POSE.equals(this.leftArmPose)) {
            tag.put("LeftArm", this.leftArmPose.toList());
        }
        if (!ArmorStandEntity.DEFAULT_RIGHT_ARM_POSE.equals(this.rightArmPose)) {
            tag.put("RightArm", this.rightArmPose.toList());
        }
        if (!ArmorStandEntity.DEFAULT_LEFT_LEG_POSE.equals(this.leftLegPose)) {
            tag.put("LeftLeg", this.leftLegPose.toList());
        }
        if (!ArmorStandEntity.DEFAULT_RIGHT_LEG_POSE.equals(this.rightLegPose)) {
            tag.put("RightLeg", this.rightLegPose.toList());
        }
        return tag;
    }

    /**
     * Every armor and hand slot is written as a compound, with empty ones as empty compounds, so
     * list positions keep matching slot indexes when readAdditional reads them by position. Marker
     * is written only when the bit is set.
     */
    @Override
    public void writeAdditional(final CompoundTag tag) {
        super.writeAdditional(tag);
        final ListTag armorList = new ListTag();
        for (final Object item : this.armorItems) {
            final ItemStack stack = (ItemStack) item;
            final CompoundTag itemTag = new CompoundTag();
            if (!stack.isEmpty()) {
                stack.save(itemTag);
            }
            armorList.add(itemTag);
        }
        tag.put("ArmorItems", armorList);
        final ListTag handList = new ListTag();
        for (final Object item : this.handItems) {
            final ItemStack stack = (ItemStack) item;
            final CompoundTag itemTag = new CompoundTag();
            if (!stack.isEmpty()) {
                stack.save(itemTag);
            }
            handList.add(itemTag);
        }
        tag.put("HandItems", handList);
        tag.putBoolean("Invisible", this.isInvisible());
        tag.putBoolean("Small", this.isSmall());
        tag.putBoolean("ShowArms", this.isShowArms());
        tag.putInt("DisabledSlots", this.disabledSlots);
        tag.putBoolean("NoBasePlate", this.hasNoBasePlate());
        if (this.isMarker()) {
            tag.putBoolean("Marker", this.isMarker());
        }
        tag.put("Pose", this.serializePose());
    }

    /**
     * Bit field where n is a slot's inventory slot: bit n disables the slot outright, bit n + 8
     * blocks taking from it and bit n + 16 blocks placing into it; stored as DisabledSlots.
     */
    private int disabledSlots;

    /**
     * A slot is disabled when its low bit is set or when it is a hand slot while the arms are
     * hidden; for inventory slot 3, disabledSlots 8 disables it.
     */
    private boolean isSlotDisabled(final EquipmentSlot equipmentSlotType) {
        return (this.disabledSlots & 1 << equipmentSlotType.getInventorySlot()) != 0x0 || (equipmentSlotType.getSlotType() == EquipmentType.HAND && !this.isShowArms());
    }

    @Override
    public Iterable getArmorItems() {
        return this.armorItems;
    }

    /**
     * The local copy is updated before the superclass applies the value; attackFrom and
     * applyGravityState read that copy.
     */
    @Override
    public void setNoGravity(final boolean value) {
        this.noGravity = value;
        super.setNoGravity(value);
    }

    /**
     * x is compared with the square of box size × 4 × 64, and a NaN or zero size, as with markers,
     * uses 4 before scaling. Example: size 0.5 gives 2 × 64 = 128, so the test is x < 16384.
     */
    @Override
    public boolean isInRangeToRender(final double x) {
        double size = this.getBoundingBox().getSize() * 4.0;
        if (Double.isNaN(size) || size == 0.0) {
            size = 4.0;
        }
        size *= 64.0;
        return x < size * size;
    }

    public boolean ignoresFluids() {
        return false;
    }

    public EulerAngles getBodyPose() {
        return this.bodyPose;
    }

    /**
     * Subtracts n from getDamageTaken; a result of 0.5 or less drops the contents and kills,
     * otherwise the result becomes the new health. Example: 2.0 − 0.15 = 1.85 survives, 0.6 − 0.15
     * = 0.45 breaks.
     */
    private void damageOrDrop(final DamageSource damageSource, final float n) {
        final float damageTaken = this.getDamageTaken();
        final float n2 = damageTaken - n;
        if (n2 <= 0.5f) {
            this.dropContents(damageSource);
            this.killEntity();
        } else {
            this.setHealth(n2);
            this.emitGameEvent(Hand.ENTITY_DAMAGED, damageSource.getDirectEntity());
        }
    }

    public EulerAngles getLeftLegPose() {
        return this.leftLegPose;
    }

    @Override
    public HandSide getPrimaryHand() {
        return HandSide.RIGHT;
    }

    @Override
    public boolean isHidden() {
        return this.isInvisible();
    }

    /**
     * Byte 32 is the hit signal sent by attackFrom: on the client it plays the hit sound at volume
     * 0.3 and records lastHitTime. Every other byte goes to the superclass.
     */
    @Override
    public void handleStatusUpdate(final byte b) {
        if (b == 32) {
            if (this.level.isClientSide) {
                this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_ARMOR_STAND_HIT, this.getCategory(), 0.3f, 1.0f, false);
                this.lastHitTime = this.level.getSeed();
            }
        } else {
            super.handleStatusUpdate(b);
        }
    }

    /**
     * Pops one armor stand item at the block position, then drops the held and worn stacks through
     * dropContents.
     */
    private void spawnBreakItem(final DamageSource damageSource) {
        CustomBlock.popResource(this.level, this.getBlockPos(), new ItemStack(ItemRegistry.ARMOR_STAND));
        this.dropContents(damageSource);
    }

    @Override
    public MovementEmitter getMovementEmission() {
        return MovementEmitter.NONE;
    }

    public EulerAngles getLeftArmPose() {
        return this.leftArmPose;
    }

    /**
     * Only a player whom the level denies interaction at this position counts as hostile.
     */
    @Override
    public boolean isEntityHostile(final Entity entity) {
        return entity instanceof Player && !this.level.canInteract((Player)entity, this.getBlockPos());
    }

    /**
     * Flags start cleared and the poses start at their defaults, the same values the constructor
     * puts in the pose fields.
     */
    @Override
    public void registerData() {
        super.registerData();
        this.entityData.define(ArmorStandEntity.FLAGS_DATA, (byte)0);
        this.entityData.define(ArmorStandEntity.HEAD_DATA, ArmorStandEntity.DEFAULT_HEAD_POSE);
        this.entityData.define(ArmorStandEntity.BODY_DATA, ArmorStandEntity.DEFAULT_BODY_POSE);
        this.entityData.define(ArmorStandEntity.LEFT_ARM_DATA, ArmorStandEntity.DEFAULT_LEFT_ARM_POSE);
        this.entityData.define(ArmorStandEntity.RIGHT_ARM_DATA, ArmorStandEntity.DEFAULT_RIGHT_ARM_POSE);
        this.entityData.define(ArmorStandEntity.LEFT_LEG_DATA, ArmorStandEntity.DEFAULT_LEFT_LEG_POSE);
        this.entityData.define(ArmorStandEntity.RIGHT_LEG_DATA, ArmorStandEntity.DEFAULT_RIGHT_LEG_POSE);
    }

    /**
     * A flags change can switch the small or marker state, so the size is recomputed with the
     * position kept and markers stop blocking building before the superclass sees the change.
     */
    @Override
    public void notifyDataChange(final EntityData datawatcherobject) {
        if (ArmorStandEntity.FLAGS_DATA.equals(datawatcherobject)) {
            this.saveSizeAndUpdate();
            this.blocksBuilding = !this.isMarker();
        }
        super.notifyDataChange(datawatcherobject);
    }

    public void setBodyPose(final EulerAngles rotations) {
        this.bodyPose = rotations;
        this.entityData.set(ArmorStandEntity.BODY_DATA, rotations);
    }

    @Override
    public Vector3 getRenderBrightnessPos(final float n) {
        if (this.isMarker()) {
            // Markers have no size, so use the brightest block inside the normal stand bounds
            final BoundingBox box = this.getDimensionsFor(false).getBoundingBoxAt(this.position());
            BlockPos brightest = this.getBlockPos();
            int maxLight = Integer.MIN_VALUE;
            // Scans each block in the normal bounds: a light of 15 returns at once, otherwise the
            // block whose greater of block and sky light is highest wins. Ties keep the earlier
            // block, because only a strictly greater value replaces it.
            for (final BlockPos pos : BlockPos.betweenClosed(new BlockPos(box.minX, box.minY, box.minZ), new BlockPos(box.maxX, box.maxY, box.maxZ))) {
                final int max = Math.max(this.level.getLightFor(LightType.BLOCK, pos), this.level.getLightFor(LightType.SKY, pos));
                if (max == 15) {
                    return Vector3.ofBlockCenter(pos);
                }
                if (max <= maxLight) {
                    continue;
                }
                maxLight = max;
                brightest = pos.immutable();
            }
            return Vector3.ofBlockCenter(brightest);
        }
        return super.getRenderBrightnessPos(n);
    }

    private EulerAngles headPose;

    public EulerAngles getHeadPose() {
        return this.headPose;
    }

    private void setSmall(final boolean small) {
        this.entityData.set(ArmorStandEntity.FLAGS_DATA, this.setFlag((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA), 1, small));
    }

    public EulerAngles getRightArmPose() {
        return this.rightArmPose;
    }

    /**
     * Looks up the stack by slot type and index; a slot type other than HAND or ARMOR gives EMPTY.
     */
    @Override
    public ItemStack getItemBySlot(final EquipmentSlot equipmentSlotType) {
        switch (equipmentSlotType.getSlotType()) {
            case HAND: {
                return (ItemStack) this.handItems.get(equipmentSlotType.getIndex());
            }
            case ARMOR: {
                return (ItemStack) this.armorItems.get(equipmentSlotType.getIndex());
            }
            default: {
                return ItemStack.EMPTY;
            }
        }
    }

    @Override
    public ConfigHolder getStepSound(final int n) {
        return SoundEventKeys.ENTITY_ARMOR_STAND_FALL;
    }

    /**
     * After the inherited tick, each synced pose that differs from its field is pushed through its
     * setter, so the fields follow synced values changed elsewhere.
     */
    @Override
    public void tick() {
        super.tick();
        final EulerAngles headRotation = (EulerAngles) this.entityData.get(ArmorStandEntity.HEAD_DATA);
        if (!this.headPose.equals(headRotation)) {
            this.setHeadPose(headRotation);
        }
        final EulerAngles bodyRotation = (EulerAngles) this.entityData.get(ArmorStandEntity.BODY_DATA);
        if (!this.bodyPose.equals(bodyRotation)) {
            this.setBodyPose(bodyRotation);
        }
        final EulerAngles leftArmRotation = (EulerAngles) this.entityData.get(ArmorStandEntity.LEFT_ARM_DATA);
        if (!this.leftArmPose.equals(leftArmRotation)) {
            this.setLeftArmPose(leftArmRotation);
        }
        final EulerAngles rightArmRotation = (EulerAngles) this.entityData.get(ArmorStandEntity.RIGHT_ARM_DATA);
        if (!this.rightArmPose.equals(rightArmRotation)) {
            this.setRightArmPose(rightArmRotation);
        }
        final EulerAngles leftLegRotation = (EulerAngles) this.entityData.get(ArmorStandEntity.LEFT_LEG_DATA);
        if (!this.leftLegPose.equals(leftLegRotation)) {
            this.setLeftLegPose(leftLegRotation);
        }
        final EulerAngles rightLegRotation = (EulerAngles) this.entityData.get(ArmorStandEntity.RIGHT_LEG_DATA);
        if (!this.rightLegPose.equals(rightLegRotation)) {
            this.setRightLegPose(rightLegRotation);
        }
    }

    private void playBreakSound() {
        this.level.playSound(null, this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_ARMOR_STAND_BREAK, this.getCategory(), 1.0f, 1.0f);
    }

    /**
     * Sets or clears the bits of n in b; for example b 5 with n 4 and false gives 1, and b 1 with
     * n 16 and true gives 17.
     */
    private byte setFlag(byte b, final int n, final boolean value) {
        if (value) {
            b |= (byte) n;
        } else {
            b &= (byte)~n;
        }
        return b;
    }

    public boolean hasNoBasePlate() {
        return (((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA)).byteValue() & 0x8) != 0x0;
    }

    public boolean isPersistenceRequired() {
        return false;
    }

    public boolean isMarker() {
        return (((Byte) this.entityData.get(ArmorStandEntity.FLAGS_DATA)).byteValue() & 0x10) != 0x0;
    }

    /**
     * Marker takes precedence over small, so a small marker still gets MARKER_SIZE;
     * getRenderBrightnessPos passes false to get a marker's normal bounds.
     */
    private EntityDimensions getDimensionsFor(final boolean marker) {
        return marker ? ArmorStandEntity.MARKER_SIZE : (this.isBaby() ? ArmorStandEntity.SMALL_SIZE : this.getType().getDimensions());
    }

    @Override
    public EntityDimensions getSize(final EntityPose entityPose) {
        return this.getDimensionsFor(this.isMarker());
    }

    private EulerAngles rightLegPose;

    /**
     * Item lists are read only when stored as lists (type 9) of compounds (type 10), and each slot
     * is filled by position. The flag setters each write FLAGS_DATA in turn. noPhysics is set
     * after the marker flag is loaded so canUseInteraction sees the loaded state, and the pose is
     * read last.
     */
    @Override
    public void readAdditional(final CompoundTag tag) {
        super.readAdditional(tag);
        if (tag.hasTagType("ArmorItems", 9)) {
            final ListTag armorList = tag.getList("ArmorItems", 10);
            for (int i = 0; i < this.armorItems.size(); ++i) {
                this.armorItems.set(i, ItemStack.fromTag(armorList.getCompound(i)));
            }
        }
        if (tag.hasTagType("HandItems", 9)) {
            final ListTag handList = tag.getList("HandItems", 10);
            for (int j = 0; j < this.handItems.size(); ++j) {
                this.handItems.set(j, ItemStack.fromTag(handList.getCompound(j)));
            }
        }
        this.setNoGravity(tag.getBoolean("Invisible"));
        this.setSmall(tag.getBoolean("Small"));
        this.setShowArms(tag.getBoolean("ShowArms"));
        this.disabledSlots = tag.getInt("DisabledSlots");
        this.setNoBasePlate(tag.getBoolean("NoBasePlate"));
        this.setMarker(tag.getBoolean("Marker"));
        this.noPhysics = !this.canUseInteraction();
        this.readPose(tag.getCompound("Pose"));
    }

    /**
     * False for markers and invulnerable stands; it gates picking, tickWhenActive and noPhysics.
     */
    private boolean canUseInteraction() {
        return !this.isMarker() && !this.isInvulnerable();
    }

    @Override
    public boolean canBeTargeted() {
        return super.canBeTargeted() && !this.isMarker();
    }

    /**
     * Plays the break sound and drops death loot, then pops each non-empty hand and armor stack
     * one block above the stand. Each such slot is set to EMPTY afterwards, so a second call drops
     * nothing more.
     */
    private void dropContents(final DamageSource damageSource) {
        this.playBreakSound();
        this.dropAllDeathLoot(damageSource);
        for (int i = 0; i < this.handItems.size(); ++i) {
            final ItemStack stack = (ItemStack) this.handItems.get(i);
            if (!stack.isEmpty()) {
                CustomBlock.popResource(this.level, this.getBlockPos().up(), stack);
                this.handItems.set(i, ItemStack.EMPTY);
            }
        }
        for (int j = 0; j < this.armorItems.size(); ++j) {
            final ItemStack stack = (ItemStack) this.armorItems.get(j);
            if (!stack.isEmpty()) {
                CustomBlock.popResource(this.level, this.getBlockPos().up(), stack);
                this.armorItems.set(j, ItemStack.EMPTY);
            }
        }
    }

    /**
     * Each part is read as a list of floats (type 5); a missing or empty list restores that part's
     * default, which matches serializePose leaving default parts out.
     */
    private void readPose(final CompoundTag tag) {
        final ListTag headList = tag.getList("Head", 5);
        this.setHeadPose(headList.isEmpty() ? ArmorStandEntity.DEFAULT_HEAD_POSE : new EulerAngles(headList));
        final ListTag bodyList = tag.getList("Body", 5);
        this.setBodyPose(bodyList.isEmpty() ? ArmorStandEntity.DEFAULT_BODY_POSE : new EulerAngles(bodyList));
        final ListTag leftArmList = tag.getList("LeftArm", 5);
        this.setLeftArmPose(leftArmList.isEmpty() ? ArmorStandEntity.DEFAULT_LEFT_ARM_POSE : new EulerAngles(leftArmList));
        final ListTag rightArmList = tag.getList("RightArm", 5);
        this.setRightArmPose(rightArmList.isEmpty() ? ArmorStandEntity.DEFAULT_RIGHT_ARM_POSE : new EulerAngles(rightArmList));
        final ListTag leftLegList = tag.getList("LeftLeg", 5);
        this.setLeftLegPose(leftLegList.isEmpty() ? ArmorStandEntity.DEFAULT_LEFT_LEG_POSE : new EulerAngles(leftLegList));
        final ListTag rightLegList = tag.getList("RightLeg", 5);
        this.setRightLegPose(rightLegList.isEmpty() ? ArmorStandEntity.DEFAULT_RIGHT_LEG_POSE : new EulerAngles(rightLegList));
    }

    @Override
    public boolean isPickable() {
        return super.isPickable() && this.canUseInteraction();
    }

    @Override
    public void killEntity() {
        this.removeEntity(RemovalReason.KILLED);
    }

    @Override
    public double getMountedHeight() {
        return this.isMarker() ? 0.0 : 0.10000000149011612;
    }

    /**
     * Eyes sit at 0.5 of the height for small stands and 0.9 otherwise: a full height of 2.0 gives
     * 1.8, while a small stand's halved height of 1.0 gives 0.5.
     */
    @Override
    public float getEyeHeight(final EntityPose entityPose, final EntityDimensions dimensions) {
        return dimensions.height * (this.isBaby() ? 0.5f : 0.9f);
    }

    public void setLeftArmPose(final EulerAngles rotations) {
        this.leftArmPose = rotations;
        this.entityData.set(ArmorStandEntity.LEFT_ARM_DATA, rotations);
    }
}
