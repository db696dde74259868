/*
 * Goat mob whose main state is a synced screaming flag, registered in resetMobFlags, saved under
 * "IsScreamingGoat" and rolled with a 0.02 chance at spawn or breeding. That flag chooses between
 * normal and screaming variants in the sound getters. A separate local screaming field, changed
 * only by entity events, drives screamTicks, which pickUpNearbyItems keeps within 0 to 20 and
 * getHeadAngle turns into radians. Behaviour runs through a brain built from FOOD_ITEMS and
 * TEMPT_ITEMS and ticked in updateFollowers before BalanceConfig.configureSlots.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import javax.annotation.Nullable;

public final class Goat extends BreedableMob {

    /**
     * Entity-data key read by isScreaming and written by setScreaming; resetMobFlags registers it
     * with a default of false.
     */
    private static final EntityData screamingKey = EntityDataManager.defineId(Goat.class, EntityDataSerializers.booleanSerializer);
    /**
     * Fifteen memory keys passed to the brain codec in brainProvider; the last three go through
     * the varargs array form of ImmutableList.of.
     */
    public static final ImmutableList FOOD_ITEMS = ImmutableList.of(MemoryKey.MEMORY_1, MemoryKey.MEMORY_2, MemoryKey.MEMORY_3, MemoryKey.MEMORY_4, MemoryKey.MEMORY_5, MemoryKey.MEMORY_6, MemoryKey.MEMORY_7, MemoryKey.MEMORY_8, MemoryKey.MEMORY_9, MemoryKey.MEMORY_10, MemoryKey.MEMORY_11, MemoryKey.MEMORY_12, new MemoryKey[]{MemoryKey.MEMORY_13, MemoryKey.MEMORY_14, MemoryKey.MEMORY_15});
    /**
     * 0.9 by 1.3 scaled by 0.7 gives 0.63 by 0.91; getSizeForPose uses it only for the
     * long-jumping pose, scaled again by getScale.
     */
    public static final EntityDimensions ADULT_SCALE = EntityDimensions.scalable(0.9F, 1.3F).scale(0.7F);
    public static final double SCREAM_CHANCE = 0.02;
    private static final int NORMAL_VARIANT = 1;
    /**
     * Counter that pickUpNearbyItems raises by 1 per call while screaming is set and lowers by 2
     * otherwise, clamped to 0..20.
     */
    private int screamTicks;
    private static final int SCREAMING_VARIANT = 2;
    /**
     * Set only by handleEntityEvent and independent of the synced screamingKey value; it only
     * steers screamTicks.
     */
    private boolean screaming;
    public static final ImmutableList TEMPT_ITEMS = ImmutableList.of(Items.ITEM_1, Items.ITEM_2, Items.ITEM_3, Items.ITEM_4, Items.ITEM_5, Items.ITEM_6);
    public static final int DEFAULT_COOLDOWN = 10;

    public Goat(EntityType type, Level world) {
        super(type, world);
        this.getRootNavigation().setCanFloat(true);
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(Goat.screamingKey, false);
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState blockState) {
        this.playSound(SoundEventKeys.ENTITY_GOAT_STEP, 0.15F, 1.0F);
    }

    public void setScreaming(boolean screaming) {
        this.entityData.set(Goat.screamingKey, screaming);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.setScreaming(tag.getBoolean("IsScreamingGoat"));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("IsScreamingGoat", this.isScreaming());
    }

    public ConfigHolder getAmbientSound() {
        return this.isScreaming() ? SoundEventKeys.ENTITY_GOAT_SCREAMING_AMBIENT : SoundEventKeys.ENTITY_GOAT_AMBIENT;
    }

    public ConfigHolder getHurtSound(ItemStack damageSource) {
        return this.isScreaming() ? SoundEventKeys.ENTITY_GOAT_SCREAMING_HURT : SoundEventKeys.ENTITY_GOAT_HURT;
    }

    public float getHeadAngle() {
        // Maps 0..20 ticks linearly to 0..30 degrees, then to radians; screamTicks 10 gives 15
        // degrees, about 0.262 rad.
        return (float) this.screamTicks / 20.0F * 30.0F * ((float) Math.PI / 180F);
    }

    @Override
    public void sendDebugPackets() {
        super.sendDebugPackets();
        DebugPacketWriter.onLivingEntityUpdate(this);
    }

    @Override
    public void setYBodyRot(float input) {
        // The wrapped difference between head and requested body yaw is clamped to plus or minus
        // getCombatTimeout, which is 15 here. A difference of 30 becomes 15, so the body ends 15
        // degrees from the head.
        int i = this.getCombatTimeout();
        float f = MathUtils.clampFloat(MathUtils.wrapDegreesDelta(this.yHeadRot, input), (float) (-i), (float) i);
        super.setYBodyRot(this.yHeadRot + f);
    }

    @Override
    public void onAgeCrossed() {
        // Attack damage is 1 while a baby and 2 as an adult, matching the 2.0 base in
        // createGoatAttributes.
        if (this.isBaby()) {
            this.getAttribute(Mobs.ATTACK_DAMAGE).setBaseValue(1.0D);
        } else {
            this.getAttribute(Mobs.ATTACK_DAMAGE).setBaseValue(2.0D);
        }

    }

    @Override
    public Goat createBreedChild(ServerLevel level, AgeableMob mob) {
        // The child screams if the other parent is a screaming goat; otherwise it gets its own
        // 0.02 roll. This goat's own flag is not consulted. A null result from create is returned
        // unchanged.
        Goat goat = (Goat) EntityType.GOAT.create(level);

        if (goat != null) {
            BalanceConfig.setupResources(goat);
            boolean flag = mob instanceof Goat && ((Goat) mob).isScreaming();

            goat.setScreaming(flag || level.getRandom().nextDouble() < 0.02D);
        }

        return goat;
    }

    @Override
    public void handleEntityEvent(byte i) {
        // Event code 58 sets the local screaming field and 59 clears it; any other code goes to
        // the parent handler.
        if (i == 58) {
            this.screaming = true;
        } else if (i == 59) {
            this.screaming = false;
        } else {
            super.handleEntityEvent(i);
        }

    }

    @Override
    public ConfigHolder getDeathSound() {
        return this.isScreaming() ? SoundEventKeys.ENTITY_GOAT_SCREAMING_DEATH : SoundEventKeys.ENTITY_GOAT_DEATH;
    }

    @Override
    public int calculateFallDamage(float f, float f1) {
        // Subtracts 10 from the inherited result, so a base of 14 becomes 4.
        return super.calculateFallDamage(f, f1) - 10;
    }

    @Override
    public EntityDimensions getSizeForPose(EntityPose pose) {
        return pose == EntityPose.LONG_JUMPING ? Goat.ADULT_SCALE.scale(this.getScale()) : super.getSizeForPose(pose);
    }

    @Override
    public int getCombatTimeout() {
        return 15;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSource) {
        return this.isScreaming() ? SoundEventKeys.DAMAGE_SCREAMING : SoundEventKeys.DAMAGE;
    }

    @Override
    public TagInterface finalizeSpawn(Container worldaccess, LocalDifficulty difficultydamagescaler, MobSpawnReason entityspawnreason, @Nullable TagInterface groupdataentity, @Nullable CompoundTag nbttagcompound) {
        BalanceConfig.setupResources(this);
        // Resources are set up before the scream roll, and both happen before the parent's
        // finalizeSpawn runs.
        this.setScreaming(worldaccess.getRandom().nextDouble() < 0.02D);
        return super.finalizeSpawn(worldaccess, difficultydamagescaler, entityspawnreason, groupdataentity, nbttagcompound);
    }

    public boolean isScreaming() {
        return (boolean) this.entityData.get(Goat.screamingKey);
    }

    public static AttributeBuilder createGoatAttributes() {
        // Movement speed is 0.2f widened to double, hence the long decimal.
        return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 10.0).setBaseValue(Mobs.MOVEMENT_SPEED, 0.20000000298023224).setBaseValue(Mobs.ATTACK_DAMAGE, 2.0);
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return this.isScreaming() ? SoundEventKeys.ENTITY_GOAT_SCREAMING_EAT : SoundEventKeys.ENTITY_GOAT_EAT;
    }

    @Override
    public Brain getBrain() {
        return super.getBrain();
    }

    @Override
    public void pickUpNearbyItems() {
        // A non-screaming goat at 5 ticks drops to 3; at 1 it drops to -1 and the clamp below
        // returns it to 0.
        if (this.screaming) {
            ++this.screamTicks;
        } else {
            this.screamTicks -= 2;
        }

        this.screamTicks = MathUtils.clampInt(this.screamTicks, 0, 20);
        super.pickUpNearbyItems();
    }

    @Override
    public void updateFollowers() {
        // The brain tick and the activity update each get their own profiler section, and both run
        // before the parent update. The cast assumes the level is a ServerLevel.
        this.level.getProfiler().push("goatBrain");
        this.getBrain().tick((ServerLevel) this.level, this);
        this.level.getProfiler().pop();
        this.level.getProfiler().push("goatActivityUpdate");
        BalanceConfig.configureSlots(this);
        this.level.getProfiler().pop();
        super.updateFollowers();
    }

    @Override
    public PathNavigator createNavigation(Level level) {
        return new GroundPathNavigator(this, level);
    }

    @Override
    public Brain makeBrain(Dynamic dynamic) {
        // The brain is parsed from the saved dynamic using brainProvider's codec, then handed to
        // BalanceConfig.create.
        return BalanceConfig.create(this.brainProvider().parse(dynamic));
    }

    @Override
    public ResultParser brainProvider() {
        return Brain.createCodecProvider(Goat.FOOD_ITEMS, Goat.TEMPT_ITEMS);
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        // Adult goats swap the held bucket for whatever insertSafely returns with a new milk
        // bucket, playing the current ambient sound.
        if (itemstack.isItem(ItemRegistry.BUCKET) && !this.isBaby()) {
            player.playSound(this.getAmbientSound(), 1.0F, 1.0F);
            ItemStack itemstack1 = PlacementUtil.insertSafely(itemstack, player, ItemRegistry.MILK_BUCKET.createStack());
            player.setItemInHand(hand, itemstack1);
            return ActionResult.fromBoolean(this.level.isClientSide);
        } else {
            ActionResult enuminteractionresult = super.interactWithPlayer(player, hand);

            // The extra sound, with pitch between 0.8 and 1.2, plays only when the parent accepted
            // the interaction and the item is a breeding item.
            if (enuminteractionresult.isAccepted() && this.isBreedingItem(itemstack)) {
                this.level.playSoundFromEntity((Player) null, this, this.getHurtSound(itemstack), MobType.NEUTRAL, 1.0F, MathUtils.randomFloatRange(this.level.random, 0.8F, 1.2F));
            }

            return enuminteractionresult;
        }
    }
}
