/*
 * A golem mob whose player-created flag lives in bit 0 of a synced byte and whose attack and
 * flower-offer timers are counted down in pickUpNearbyItems. State changes made on the server are
 * echoed to clients as entity event bytes 4, 11 and 34, which handleEntityEvent replays so both
 * sides hold the same timers. Anger target and anger time come from the AngerableMob contract and
 * are ticked on the server only. Iron ingots heal it, and the player-created flag and anger data
 * are written to and read back from save data under matching keys.
 */
package com.prisavo.client;

import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class PlayerCreatedGolem extends BaseNavigatorAdapter implements AngerableMob {

    /**
     * Set to 400 while a flower is offered and counted down by one per pickUpNearbyItems call
     * until it reaches zero.
     */
    private int offerFlowerTicks;
    /**
     * Holds the anger target id passed to setAngerTargetUuid and returned by getAngerTargetUuid.
     */
    private UUID ownerUUID;

    /**
     * Sampled with the mob's random in onAngerTargetChanged to pick a fresh anger time.
     */
    private static final ParticleCounter ANGER_TIME_RANGE = TimeUtil.scaledPos(20, 39);

    /**
     * Requires a block with a sturdy upward face under the feet, the two blocks above the position
     * not blocked for an iron golem, the position itself clear, and the world unobstructed by this
     * mob; the first failed check returns false.
     */
    @Override
    public boolean canLeashTo(BlockAccess world) {

        BlockPos pos = getBlockPos();
        BlockPos blockpos1 = pos.down();
        BlockState blockstate = world.getState(blockpos1);
        if (!blockstate.isFaceSturdyUp(world, blockpos1, this)) {
            return false;
        } else {
            // Checks pos.up(1) and pos.up(2), the space the mob's body would fill above its feet.
            for(int i = 1; i < 3; ++i) {
                BlockPos blockpos = pos.up(i);
                BlockState blockstate1 = world.getState(blockpos);
                if (! NaturalSpawner.isNotBlockedForSpawn(world, blockpos, blockstate1, blockstate1.getMapColor(), EntityType.IRON_GOLEM)) {
                    return false;
                }
            }

            return NaturalSpawner.isNotBlockedForSpawn(world, pos, world.getState(pos), Fluids.empty.defaultFluidState(), EntityType.IRON_GOLEM) && world.isUnobstructedBy(this);
        }
    }

    public int getOfferFlowerTicks() {
        return this.offerFlowerTicks;
    }

    @Override
    public void die(DamageSource pSource) {

        super.die(pSource);
    }

    /**
     * Sends event 11 or 34 so clients set the same 400 or 0 ticks through handleEntityEvent.
     */
    public void setOfferingFlower(boolean pOfferingFlower) {
        if (pOfferingFlower) {
            this.offerFlowerTicks = 400;
            this.level.onEntityEvent(this, (byte)11);
        } else {
            this.offerFlowerTicks = 0;
            this.level.onEntityEvent(this, (byte)34);
        }

    }

    @Override
    public void pickUpNearbyItems() {
        super.pickUpNearbyItems();

        if (this.attackTicks > 0) {
            --this.attackTicks;
        }
        // Both timers stop at zero, so extra calls never push them negative.
        if (this.offerFlowerTicks > 0) {
            --this.offerFlowerTicks;
        }
        // Spawns particles only when moving faster than about 0.0005 blocks per tick horizontally
        // (the square root of the threshold) and on roughly one call in five.
        if (getDeltaMovement().horizontalDistanceSqr() > 2.500000277905201E-7 && this.random.nextInt(5) == 0) {
            int xPos = MathUtils.floorToInt(getX());
            // Samples the block 0.2 below the feet, the one the mob stands on.
            int yPos = MathUtils.floorToInt(getY() - (double)0.2F);
            int zPos = MathUtils.floorToInt(getZ());
            BlockState blockstate = this.level.getState(new BlockPos(xPos, yPos, zPos));
            if (!blockstate.isNoOcclusion()) {
                this.level.addParticle(new BlockParticleData(ParticleTypes.BLOCK, blockstate), this.getX() + ((double)this.random.nextFloat() - (double)0.5F) * (double) getBbWidth(), this.getY() + 0.1, this.getZ() + ((double)this.random.nextFloat() - (double)0.5F) * (double) getBbWidth(), (double)4.0F * ((double)this.random.nextFloat() - (double)0.5F), (double)0.5F, ((double)this.random.nextFloat() - (double)0.5F) * (double)4.0F);
            }
        }

        // updateAnger takes a ServerLevel, so the cast is only done on the server side.
        if (!this.level.isClientSide) {
            this.updateAnger((ServerLevel)this.level, false);
        }

    }

    public PlayerCreatedGolem(EntityType pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.stepHeight = 1.0F;
    }

    @Override
    public void onAngerTargetChanged() {
        this.setAngerTime(ANGER_TIME_RANGE.sample(this.random));

    }

    /**
     * Sets a 10-tick attack timer and sends event 4 so clients replay the swing and sound.
     */
    @Override
    public boolean doHurtTarget(Entity target) {
        this.attackTicks = 10;
        this.level.onEntityEvent(this, (byte)4);
        float damage;
        // For a damage of one or more the hit is half the damage plus a random whole number below
        // it; with the base 15 that is 7.5 plus 0 to 14. A damage below one skips the random part,
        // since nextInt rejects a bound of zero.
        float damageAmount = (int) (damage=getAttackDamageValue()) > 0 ? damage/2.0F + (float) this.random.nextInt((int)damage) : damage;
        boolean hit;
        if (hit = target.hurt(DamageSource.mobAttackNoCooldown(this), damageAmount)) {
            // Only a landed hit throws the target up by 0.4 and applies enchantment effects; the
            // attack sound plays either way.
            target.setDeltaMovement(target.getDeltaMovement().add((double)0.0F, (double)0.4F, (double)0.0F));
            doEnchantDamageEffects(this, target);
        }

        this.playSound(SoundEventKeys.ENTITY_IRON_GOLEM_ATTACK, 1.0F, 1.0F);
        return hit;
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();

        // Registers the flag byte with 0, so a new golem is not player-created until
        // setPlayerCreated is called.
        this.entityData.define(FLAGS_DATA, (byte)0);
    }

    @Override
    public boolean hurt(DamageSource pSource, float pAmount) {

        Density mobHealthDegree = getHealthLevel();
        boolean hurtFlag;
        // The damage sound plays only when the hit lands and the health level returned by
        // getHealthLevel changes.
        if ((hurtFlag=super.hurt(pSource, pAmount)) && this.getHealthLevel() != mobHealthDegree) {
            this.playSound(SoundEventKeys.ENTITY_IRON_GOLEM_DAMAGE, 1.0F, 1.0F);
        }

        return hurtFlag;
    }

    @Override
    public ActionResult interactWithPlayer(Player pPlayer, HandSlot pHand) {
        ItemStack itemstack;
        if (!(itemstack=pPlayer.getItemInHand(pHand)).isItem(Items.IRON_INGOT)) {
            return ActionResult.PASS;
        } else {

                // Comparing health before and after healing detects a golem already at full
                // health, which returns PASS and keeps the ingot.
                float healthBefore = this.getHealth();
                this.heal(25.0F);
                if (this.getHealth() == healthBefore) {
                    return ActionResult.PASS;
                } else {
                    // Two random floats in [0, 1) differ by less than 1, so the pitch falls
                    // between 0.8 and 1.2.
                    float pitch = 1.0F + (this.random.nextFloat() - this.random.nextFloat()) * 0.2F;
                    this.playSound(SoundEventKeys.ENTITY_IRON_GOLEM_REPAIR, 1.0F, pitch);
                    this.playPickup(Hand.MAIN_HAND, this.eyeBlockPosition());
                    if (!pPlayer.getAbilities().instabuild) {
                        itemstack.shrink(1);
                    }

                    return ActionResult.fromBoolean(this.level.isClientSide);
                }
        }
    }

    @Override
    public boolean canAttackType(EntityType pTypeOfPotion) {

        // A player-created golem never targets players, and no golem targets creepers.
        if (this.isPlayerCreated() && pTypeOfPotion == EntityType.PLAYER) {
            return false;
        } else {

            return pTypeOfPotion == EntityType.CREEPER ? false : super.canAttackType(pTypeOfPotion);
        }

    }

    @Override
    public void handleEntityEvent(byte pId) {
        if (pId == 4) {
            this.attackTicks = 10;
            this.playSound(SoundEventKeys.ENTITY_IRON_GOLEM_ATTACK, 1.0F, 1.0F);
        } else if (pId == 11) {
            this.offerFlowerTicks = 400;
        } else if (pId == 34) {
            this.offerFlowerTicks = 0;
        } else {
            super.handleEntityEvent(pId);
        }

    }

    @Override
    public void setAngerTargetUuid(@Nullable UUID target) {
        this.ownerUUID = target;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // Reads the same PlayerCreated key that addAdditionalSaveData writes.
        this.setPlayerCreated(pCompound.getBoolean("PlayerCreated"));
        this.readAngerNbt(this.level, pCompound);
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, (double)1.0F, true));
        this.goalSelector.addGoal(2, new MoveToTargetGoal3(this, 0.9, 32.0F));
        this.goalSelector.addGoal(2, new FleeGoal(this, 0.6, false));
        this.goalSelector.addGoal(4, new ForageGoal(this, 0.6));
        this.goalSelector.addGoal(5, new SummonHelperGoal(this));
        this.goalSelector.addGoal(7, new LookAtNearestEntityGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(8, new WanderGoal2(this));
        this.targetSelector.addGoal(1, new DefendVillagersTargetGoal(this));
        this.targetSelector.addGoal(2, new AlertNearbyGoal(this));
        // Both targets at priority 3 are filtered: players through isValidTarget, mobs by the same
        // Limits-but-not-Creeper test used in doPush.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (Predicate<LivingEntity>) this::isValidTarget));
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, EquippedMob.class, 5, false, false, (Predicate<LivingEntity>) (entity) -> {
            return entity instanceof Limits && !(entity instanceof Creeper);
        }));
        this.targetSelector.addGoal(4, new NearbyAlertGoal(this, false));
    }

    public static AttributeBuilder createAttributes() {
        // The attack damage of 15 set here is the value doHurtTarget reads through
        // getAttackDamageValue.
        return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, (double)100.0F).setBaseValue(Mobs.MOVEMENT_SPEED, (double)0.25F).setBaseValue(Mobs.KNOCKBACK_RESISTANCE, (double)1.0F).setBaseValue(Mobs.ATTACK_DAMAGE, (double)15.0F);
    }

    @Override
    public Vector3 getLeashOffset() {
        // Leash point sits at 0.875 of the height and 0.4 of the width along z.
        return new Vector3((double)0.0F, (double)(0.875F * getBbHeight()), (double)(getBbWidth() * 0.4F));
    }

    @Override
    public int decreaseAirSupply(int pXpAmount) {
        // Returns the amount it is given unchanged.
        return pXpAmount;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putBoolean("PlayerCreated", this.isPlayerCreated());
        this.writeAngerNbt(pCompound);
    }

    private float getAttackDamageValue() {
        return (float)this.getAttributeValue(Mobs.ATTACK_DAMAGE);
    }

    @Override
    public UUID getAngerTargetUuid() {
        return this.ownerUUID;
    }

    @Override
    public int getAngerTime() {
        return this.angerTime;
    }

    public void setPlayerCreated(boolean pPlayerCreated) {
        // Only bit 0 is changed; & -2 clears it and keeps the rest, so 0b11 becomes 0b10.
        byte b0 = (Byte)this.entityData.get(FLAGS_DATA);
        if (pPlayerCreated) {
            this.entityData.set(FLAGS_DATA, (byte)(b0 | 1));
        } else {
            this.entityData.set(FLAGS_DATA, (byte)(b0 & -2));
        }

    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.GOLEM_AMBIENT;
    }

    @Override
    public void playStepSound(BlockPos blockPos, BlockState blockState) {
        this.playSound(SoundEventKeys.ENTITY_IRON_GOLEM_STEP, 1.0F, 1.0F);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource pDamageSource) {
        return SoundEventKeys.ENTITY_IRON_GOLEM_HURT;
    }

    public int getAttackTicks() {
        return this.attackTicks;
    }

    public Density getHealthLevel() {
        // Passes the health fraction, for example 50 / 100 = 0.5, to Density.fromFactor.
        return Density.fromFactor(this.getHealth() / this.getMaxHealth());
    }

    @Override
    public void doPush(Entity pTarget) {
        if (pTarget instanceof Limits && !(pTarget instanceof Creeper)) {

            // Bumping into a Limits mob that is not a Creeper makes it the anger target on about
            // one push in twenty.
            if (getRandom().nextInt(20) == 0) {
                this.setAngerTargetInternal((LivingEntity)pTarget);
            }
        }

        super.doPush(pTarget);
    }

    @Override
    public void setAngerTime(int pTime) {
        this.angerTime = pTime;
    }

    public boolean isPlayerCreated() {
        return (((Byte)this.entityData.get(FLAGS_DATA)) & 1) != 0;
    }

    public static final EntityData FLAGS_DATA = EntityDataManager.defineId(PlayerCreatedGolem.class, EntityDataSerializers.byteSerializer);

    // Anger stuff

    private int angerTime;

    private static final int HEAL_AMOUNT = 25;

    /**
     * Set to 10 on attack or event 4 and counted down by one per pickUpNearbyItems call until it
     * reaches zero.
     */
    private int attackTicks;

}
