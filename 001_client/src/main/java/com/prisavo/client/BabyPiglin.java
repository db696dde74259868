/*
 * A piglin-type mob whose baby, crossbow-charging and dancing flags are kept in synced entity
 * data. resetMobFlags defines these flags, and the getters and setters read and write them.
 * Server-side behaviour goes through SoldierBrainTasks. makeBrain builds the brain from
 * MEMORY_TYPES and LOVED_ITEMS, updateFollowers ticks it, and the same helper is consulted on
 * spawn, pickup, player interaction and damage. An eight-slot inventory is written and read with
 * the save data, and it is emptied onto the ground on death and in applyNauseaEffect.
 * getPiglinActivity turns the flags and held items into an arm pose, checking them in a fixed
 * priority.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class BabyPiglin extends AbstractPiglin implements CrossbowAttackMob, InventoryHolder {
    /**
     * The three flags are keyed to this class, and resetMobFlags gives each a default of false.
     */
    private static final EntityData<Boolean> DATA_BABY = EntityDataManager.defineId(BabyPiglin.class, EntityDataSerializers.booleanSerializer);
    private static final EntityData<Boolean> DATA_CHARGING_CROSSBOW = EntityDataManager.defineId(BabyPiglin.class, EntityDataSerializers.booleanSerializer);
    private static final EntityData<Boolean> DATA_DANCING = EntityDataManager.defineId(BabyPiglin.class, EntityDataSerializers.booleanSerializer);
    /**
     * Fixed id for the speed modifier. setBaby always removes it first, then re-adds it
     * only for babies.
     */
    private static final UUID BABY_SPEED_ID = UUID.fromString("766bfa64-11f3-11ea-8d71-362b9e155667");
    /**
     * The modifier has a fixed id, so setBaby can remove it before re-adding it, and it is never
     * stacked twice.
     */
    private static final AttributeModifier BABY_SPEED_BOOST = new AttributeModifier(BABY_SPEED_ID, "Baby speed boost", 0.2F, ModifierOperation.MULTIPLY_BASE);
    /**
     * Depth limit for peelNested when a baby is leashed to a hoglin.
     */
    private static final int MAX_SHIELD_CHAIN = 3;
    /**
     * finalizeSpawn uses this as the 20% chance that a spawn not from a structure is made a baby.
     */
    private static final float ARMOR_CHANCE = 0.2F;
    /**
     * Each of the four armor slots is rolled on its own at 10% in maybeEquip.
     */
    private static final float EQUIP_CHANCE = 0.1F;
    /**
     * Serves twice: as the 50% crossbow chance in createRandomWeapon, and as base attack damage
     * 0.5 * 10 = 5 in createAttributes.
     */
    private static final double ATTACK_SCALE = 0.5D;
    private static final float SCALE_FACTOR = 0.81F;
    private static final int FOLLOW_RANGE = 16;
    private static final int MAX_HUNT_TICKS = 5;
    /**
     * Base movement speed set in createAttributes; the baby modifier works on top of it.
     */
    private static final float MOVE_SPEED = 0.35F;
    /**
     * Passed as the final float to both crossbow calls, performRangedAttack and loadCrossbow.
     */
    private static final float ATTACK_RANGE = 1.6F;
    /**
     * The overload takes twelve keys plus an array, giving 38 keys in order; they go to
     * Brain.createCodecProvider together with LOVED_ITEMS.
     */
    public static final ImmutableList MEMORY_TYPES = ImmutableList.of(
            MemoryKey.MEMORY_1, MemoryKey.MEMORY_2, MemoryKey.MEMORY_3, MemoryKey.MEMORY_4, MemoryKey.MEMORY_5,
            MemoryKey.MEMORY_6, MemoryKey.MEMORY_7, MemoryKey.MEMORY_8, MemoryKey.MEMORY_9, MemoryKey.MEMORY_10,
            MemoryKey.MEMORY_11, MemoryKey.MEMORY_12,
            new MemoryKey[]{MemoryKey.MEMORY_13, MemoryKey.MEMORY_14, MemoryKey.MEMORY_15,
            MemoryKey.MEMORY_16, MemoryKey.MEMORY_17, MemoryKey.MEMORY_18, MemoryKey.MEMORY_19, MemoryKey.MEMORY_20,
            MemoryKey.MEMORY_21, MemoryKey.MEMORY_22, MemoryKey.MEMORY_23, MemoryKey.MEMORY_24, MemoryKey.MEMORY_25,
            MemoryKey.MEMORY_26, MemoryKey.MEMORY_27, MemoryKey.MEMORY_28, MemoryKey.MEMORY_29, MemoryKey.MEMORY_30,
            MemoryKey.MEMORY_31, MemoryKey.MEMORY_32, MemoryKey.MEMORY_33, MemoryKey.MEMORY_34, MemoryKey.MEMORY_35,
            MemoryKey.MEMORY_36, MemoryKey.MEMORY_37, MemoryKey.MEMORY_38});
    public static final ImmutableList LOVED_ITEMS = ImmutableList.of
            (Items.ITEM_1, Items.ITEM_2, Items.ITEM_3, Items.ITEM_4, Items.ITEM_5);
    /**
     * Eight slots, filled by addToInventory and drained whole by dropEquipmentOnDeath and
     * applyNauseaEffect.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(8);
    /**
     * Starts false, so canHunt is true until loaded save data holds CannotHunt.
     */
    private boolean cannotHunt;
    public BabyPiglin(EntityType<? extends AbstractPiglin> entityType, Level level) {
        super(entityType, level);
        // getExpReward returns this value for every player.
        this.xpReward = 5;
    }

    @Override
    public void onSyncedDataUpdated(EntityData key) {
        super.onSyncedDataUpdated(key);
        // Only the baby flag makes the size be worked out again (refreshDimensions); changes to the
        // charging or dancing flags do not.
        if (DATA_BABY.equals(key)) {
            this.refreshDimensions();
        }
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        // The client always gets null; the server gets SoldierBrainTasks.getActiveItem, or null
        // when that Optional is empty.
        if (this.level.isClientSide) {
            return null;
        }
        return SoldierBrainTasks.getActiveItem(this).orElse(null);
    }

    @Override
    public void setBaby(boolean baby) {
        // The flag is set on both sides, but only the server touches the speed attribute.
        this.getEntityData().set(DATA_BABY, baby);
        if (!this.level.isClientSide) {
            AttributeInstance attribute = this.getAttribute(Mobs.MOVEMENT_SPEED);
            // Removing first means repeated setBaby(true) calls leave one modifier, and
            // setBaby(false) takes it off.
            attribute.removeModifierInstance(BABY_SPEED_BOOST);
            if (baby) {
                attribute.restoreModifier(BABY_SPEED_BOOST);
            }
        }

    }

    @Override
    public boolean isBaby() {
        return this.getEntityData().get(DATA_BABY);
    }

    @Override
    @Nullable
    public TagInterface finalizeSpawn(Container pLevel, LocalDifficulty pDifficulty, MobSpawnReason pReason,
                                      @Nullable TagInterface pSpawnData, @Nullable CompoundTag compoundnbt) {
        // Structure spawns skip both the baby roll and the weapon.
        if (pReason != MobSpawnReason.STRUCTURE) {
            // One roll decides: below 0.2 makes a baby with no weapon. Otherwise the mob gets a
            // random weapon only if isStandingStill is true; for example, a roll of 0.5 while
            // standing still gives a weapon.
            if (pLevel.getRandom().nextFloat() < ARMOR_CHANCE) {
                this.setBaby(true);
            } else if (this.isStandingStill()) {
                this.setItemSlot(EquipmentSlot.MAINHAND, this.createRandomWeapon());
            }
        }

        SoldierBrainTasks.markRecentlyHurt(this);
        // Armor is rolled before populateDefaultEquipmentSlots and before super.finalizeSpawn
        // runs.
        this.randomizeArmor(pDifficulty);
        this.populateDefaultEquipmentSlots(pDifficulty);
        return super.finalizeSpawn(pLevel, pDifficulty, pReason, pSpawnData, compoundnbt);
    }

    private ItemStack createRandomWeapon() {
        // nextFloat lies in [0, 1), so the crossbow and the golden sword are equally likely.
        return this.random.nextFloat() < ATTACK_SCALE ? new ItemStack(Items.CROSSBOW) : new ItemStack(Items.GOLDEN_SWORD);
    }

    @Override
    public void randomizeArmor(LocalDifficulty difficulty) {
        if (this.isStandingStill()) {
            this.maybeEquip(EquipmentSlot.HEAD, new ItemStack(Items.LEATHER_HELMET));
            this.maybeEquip(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
            this.maybeEquip(EquipmentSlot.LEGS, new ItemStack(Items.LEATHER_LEGGINGS));
            this.maybeEquip(EquipmentSlot.FEET, new ItemStack(Items.LEATHER_BOOTS));
        }
    }

    private void maybeEquip(EquipmentSlot slot, ItemStack stack) {
        // Rolls with the level's random, not the entity's own random.
        if (this.level.random.nextFloat() < EQUIP_CHANCE) {
            this.setItemSlot(slot, stack);
        }
    }

    @Override
    public double getPassengersRidingOffset() {
        // The riding offset follows the body height: a rider sits at 0.92 of it.
        return (double) this.getBbHeight() * 0.92D;
    }

    @Override
    public Brain makeBrain(Dynamic dynamic) {
        // brainProvider builds a brain from the saved dynamic, and SoldierBrainTasks then sets it
        // up for this mob.
        return SoldierBrainTasks.configureBrainAbilities(this, brainProvider().createBrain(dynamic));
    }

    @Override
    public ResultParser brainProvider() {
        return Brain.createCodecProvider(MEMORY_TYPES, LOVED_ITEMS);
    }

    @Override
    public Brain getBrain() {
        return super.getBrain();
    }

    public static boolean canSpawnHere(EntityType<? extends AbstractPiglin> type, WorldAccessor2 world,
                                       MobSpawnReason spawnReason, BlockPos pos, Random rand) {
        // Spawning is refused only when the block under pos matches TARGET_BLOCK; type, reason and
        // random are not read.
        return !world.getState(pos.down()).isBehaviour(Blocks2.TARGET_BLOCK);
    }

    @Override
    public boolean isDespawnBlocked() {
        return false;
    }

    @Override
    public boolean canLeaveRange(double distanceToClosestPlayer) {
        // The distance argument is ignored; only the persistence flag decides.
        return !this.isPersistenceRequired();
    }

    @Override
    public float getStandingEyeHeight(EntityPose pose, EntityDimensions size) {
        // Only the baby flag matters here; pose and size are not read.
        return this.isBaby() ? 0.93F : 1.74F;
    }

    @Override
    public boolean canHunt() {
        return !this.cannotHunt;
    }

    private void setCannotHunt(boolean cannotHunt) {
        this.cannotHunt = cannotHunt;
    }

    @Override
    public boolean canFireProjectileWeapon(DualWieldItem rappable) {
        // Identity comparison, so only the crossbow item counts as a projectile weapon.
        return rappable == Items.CROSSBOW;
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState state) {
        this.playSound(SoundEventKeys.BLOCK_PISTON_CONTRACT, 0.15F, 1.0F);
    }

    @Override
    public void finishCrossbowCharge() {
        // Clears the idle counter once a crossbow charge ends.
        this.noActionTime = 0;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distance) {
        CrossbowAttackMob.super.performRangedAttack(this, ATTACK_RANGE);
    }

    public boolean isDancing() {
        return this.entityData.get(DATA_DANCING);
    }

    public void setDancing(boolean dancing) {
        this.entityData.set(DATA_DANCING, dancing);
    }

    private boolean isChargingCrossbow() {
        return this.entityData.get(DATA_CHARGING_CROSSBOW);
    }

    @Override
    public void setCharging(boolean charging) {
        this.entityData.set(DATA_CHARGING_CROSSBOW, charging);
    }

    @Override
    public int getExpReward(Player player) {
        return this.xpReward;
    }

    @Override
    public void applyNauseaEffect(ServerLevel level) {
        SoldierBrainTasks.swapToOffHand(this);
        // The off-hand swap runs first, then every non-empty inventory stack is dropped, then
        // super applies the effect.
        this.inventory.drainNonEmpty().forEach((Consumer<ItemStack>) this::spawnAtLocation);
        super.applyNauseaEffect(level);
    }

    @Override
    public void convertToOverworld() {
        this.playSoundEvent(SoundEventKeys.ENTITY_PIGLIN_CONVERTED_TO_ZOMBIFIED);
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        // The parent handler has first say, and an accepted result is returned unchanged. The
        // server lets SoldierBrainTasks.onUseItem decide. The client predicts SUCCESS only when
        // canSwapAndUse accepts the held stack and the piglin is not in the ADMIRING_ITEM pose;
        // otherwise it returns PASS.
        ActionResult resultType = super.interactWithPlayer(player, hand);
        if (resultType.isAccepted()) {
            return resultType;
        } else if (!this.level.isClientSide) {
            return SoldierBrainTasks.onUseItem(this, player, hand);
        } else {
            boolean canUseShield = SoldierBrainTasks.canSwapAndUse(this, player.getItemInHand(hand)) && this.getPiglinActivity() != PiglinArmPose.ADMIRING_ITEM;
            return canUseShield ? ActionResult.SUCCESS : ActionResult.PASS;
        }
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        // super runs first, then the three flags this class reads get false defaults.
        this.entityData.define(DATA_BABY, false);
        this.entityData.define(DATA_CHARGING_CROSSBOW, false);
        this.entityData.define(DATA_DANCING, false);
    }

    @Override
    public boolean hurt(DamageSource source, float value) {
        boolean superHurt = super.hurt(source, value);
        // The client always reports false, even when super.hurt returned true.
        if (this.level.isClientSide) {
            return false;
        } else {
            // Passed on only when the attacking entity (a projectile's owner) is a LivingEntity.
            Entity attacker = source instanceof SingleEntityDamageSource ? ((SingleEntityDamageSource) source).getEntity() : null;
            // The brain hears of the attacker only when damage was really applied and the attacker
            // is living.
            if (superHurt && attacker instanceof LivingEntity) {
                SoldierBrainTasks.onRemoveTarget(this, (LivingEntity) attacker);
            }

            return superHurt;
        }
    }

    public void setOffhandItem(ItemStack stack) {
        // A stack matching EMPTY_ITEM goes in with drop chance 0; any other stack goes through
        // equipItemPersistent.
        if (stack.isItem(SoldierBrainTasks.EMPTY_ITEM)) {
            this.setItemSlot(EquipmentSlot.OFFHAND, stack);
            this.setDropChance(EquipmentSlot.OFFHAND, 0.0F);
            return;
        }

        this.equipItemPersistent(EquipmentSlot.OFFHAND, stack);
    }

    @Override
    public void pickUpItem(ItemEntity item) {
        this.onItemPickup(item);
        SoldierBrainTasks.handleItemPickup(this, item);
    }

    public boolean canAddToInventory(ItemStack stack) {
        // Answers whether ItemStackHandler already contains the stack.
        return this.inventory.containsItem(stack);
    }

    public ItemStack addToInventory(ItemStack stack) {
        return this.inventory.insertStack(stack);
    }

    public boolean canTakeItem(ItemStack stack) {
        // The candidate is compared with whatever is held in the slot it would be equipped into.
        EquipmentSlot equipmentslottype = EquippedMob.getEquipmentSlotForItem(stack);
        return this.isBetterItem(stack, this.getItemBySlot(equipmentslottype));
    }

    @Override
    public boolean isBetterItem(ItemStack heldItemStack, ItemStack newStack) {
        // An enchanted newStack always gives false. Next, i and j flag whether each stack is a
        // "final" item or a crossbow: held flagged and new not gives true, and the reverse gives
        // false. For example, a held crossbow against a new golden sword gives i=1, j=0, so the
        // result is true. When standing still, a new crossbow against a held non-crossbow gives
        // false; every other case falls to super.
        if (EnchantmentHelper.hasInterfaceEnchant(newStack)) {
            return false;
        }
        int i = SoldierBrainTasks.isFinalItem(heldItemStack) || heldItemStack.isItem(Items.CROSSBOW) ? 1 : 0;
        int j = SoldierBrainTasks.isFinalItem(newStack) || newStack.isItem(Items.CROSSBOW) ? 1 : 0;
        if (i != 0 && j == 0) {
            return true;
        } else if (i == 0 && j != 0) {
            return false;
        } else if (isStandingStill() && !heldItemStack.isItem(Items.CROSSBOW) && newStack.isItem(Items.CROSSBOW)) {
            return false;
        } else {
            return super.isBetterItem(heldItemStack, newStack);
        }
    }

    public void holdInMainHand(ItemStack stack) {
        this.equipItemPersistent(EquipmentSlot.MAINHAND, stack);
    }

    /**
     * Gets off the mob it rides: SoldierBrainTasks calls it for a baby riding a baby once no ride
     * target is remembered.
     */
    public void stopFighting() {
        this.stopRiding();
    }

    public void clearItemInHand(HandSlot hand) {
        this.setItemInHand(hand, ItemStack.EMPTY);
    }

    /**
     * Where the piglin's items go when no spot near it is found: its own position.
     */
    public Vector3 getDropPosition() {
        return this.position();
    }

    @Override
    public boolean wantsToPickUp(ItemStack item) {
        // All three must hold: the mobGriefing rule, canPickUpLoot, and
        // SoldierBrainTasks.shouldUseItem.
        return this.level.getWorldData().getBoolean(GameRules.mobGriefing) && this.canPickUpLoot() && SoldierBrainTasks.shouldUseItem(this, item);
    }

    @Override
    public void updateFollowers() {
        this.level.getProfiler().push("piglinBrain");
        // The cast assumes server-side ticking. The brain ticks inside the "piglinBrain" profiler
        // section, then refreshBrainState runs on the updated brain before super.
        this.getBrain().tick((ServerLevel) this.level, this);
        this.level.getProfiler().pop();
        SoldierBrainTasks.refreshBrainState(this);
        super.updateFollowers();
    }

    @Override
    public boolean setLeashedTo(Entity entity, boolean broadcastPacket) {
        // Only a baby leashing to a hoglin is redirected. With hoglin→A→B riding,
        // peelNested(hoglin, 3) goes to A at depth 2 and stops at B at depth 1, so it returns B.
        if (this.isBaby() && entity.getType() == EntityType.HOGLIN) {
            entity = this.peelNested(entity, MAX_SHIELD_CHAIN);
        }

        return super.setLeashedTo(entity, broadcastPacket);
    }

    public static AttributeBuilder createAttributes() {
        // Base values: health 16, speed 0.35 and attack damage 5.
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 16.0D).setBaseValue(Mobs.MOVEMENT_SPEED, MOVE_SPEED).setBaseValue(Mobs.ATTACK_DAMAGE, ATTACK_SCALE * 10.0D);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Keys are written only when true; a missing key reads back as false in
        // readAdditionalSaveData.
        if (this.isBaby()) {
            compound.putBoolean("IsBaby", true);
        }

        if (this.cannotHunt) {
            compound.putBoolean("CannotHunt", true);
        }

        // The Inventory list is always written, even when it is empty.
        compound.put("Inventory", this.inventory.copyNonEmpty());
    }

    // Walks down the first-passenger chain, at most shieldDepth levels deep.
    private Entity peelNested(Entity entity, int shieldDepth) {
        List entityList = entity.getPassengers();
        // Stops when depth reaches 1 or the entity has no passengers, and follows only the first
        // passenger.
        return shieldDepth != 1 && !entityList.isEmpty() ? this.peelNested((Entity) entityList.get(0), shieldDepth - 1) : entity;
    }

    public void playSoundEvent(ConfigHolder sound) {
        this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_PIGLIN_AMBIENT;
    }

    @Override
    public void dropEquipmentOnDeath(DamageSource cause, int looting, boolean recentlyHitIn) {
        super.dropEquipmentOnDeath(cause, looting, recentlyHitIn);
        // Equipment drops first through super, then each non-empty inventory stack follows.
        this.inventory.drainNonEmpty().forEach((Consumer<ItemStack>) this::spawnAtLocation);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_PIGLIN_HURT;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Goes through setBaby so the speed modifier is restored on load, not just the
        // flag.
        this.setBaby(compound.getBoolean("IsBaby"));
        // The inventory is refilled from the saved list of compound tags, which NBT identifies by
        // type 10.
        this.setCannotHunt(compound.getBoolean("CannotHunt"));
        this.inventory.insertAll(compound.getList("Inventory", 10));
    }

    @Override
    public void loadCrossbow(LivingEntity target, ItemStack crossbow, AbstractProjectile entity, float speed) {
        this.shootCrossbowProjectile(this, target, entity, speed, ATTACK_RANGE);
    }

    @Override
    @VisibleForDebug
    public ItemContainer getInventory() {
        return this.inventory;
    }

    @Override
    public PiglinArmPose getPiglinActivity() {
        // Checked in order: dancing, then admiring a final item in the main hand, then melee when
        // aggressive while riding, then charging, then crossbow hold when aggressive with a
        // crossbow. For example, dancing while charging yields DANCING.
        if (this.isDancing()) {
            return PiglinArmPose.DANCING;
        } else if (SoldierBrainTasks.isFinalItem(this.getMainHandItem())) {
            return PiglinArmPose.ADMIRING_ITEM;
        } else if (this.isAggressive() && this.isRidingVehicle()) {
            return PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON;
        } else if (this.isChargingCrossbow()) {
            return PiglinArmPose.CROSSBOW_CHARGE;
        } else {
            return this.isAggressive() && this.isHolding(Items.CROSSBOW) ? PiglinArmPose.CROSSBOW_HOLD : PiglinArmPose.DEFAULT;
        }
    }
}
