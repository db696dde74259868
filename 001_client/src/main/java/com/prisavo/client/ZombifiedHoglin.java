/*
 * A hostile breedable mob driven by a Brain, whose memory keys and sensors come from
 * PREFERRED_BLOCKS and FOOD_ITEMS through brainProvider and makeBrain. Each updateFollowers call
 * ticks the brain, refreshes its activity and counts time while conversion is allowed, turning the
 * mob into a zoglin with nausea once the count passes 300. An attack plays its animation and sound
 * on the server and, through entity event 4, on the client. The immunity flag is synced entity
 * data; it, the overworld time and the hunt flag are saved to NBT.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import java.util.Random;

import javax.annotation.Nullable;

public final class ZombifiedHoglin extends BreedableMob implements Limits, Hunter
{
    private static final float HUNTED_ATTACK_DAMAGE_SCALE = 0.5F;

    private static final float CHANCE_TO_ZOMBIFY = 0.2F;
    private static final float MOVEMENT_SPEED_BASE = 0.3F;
    private static final int FOLLOW_RANGE = 40;
    private static final float KNOCKBACK_RESISTANCE = 0.6F;
    /**
     * Holds sensor types. brainProvider passes them to Brain.createCodecProvider as the
     * second argument.
     */
    public static final ImmutableList FOOD_ITEMS;
    private static final int MAX_TIME_IN_OVERWORLD = 300;
    private static final int ATTACK_DAMAGE = 6;
    /**
     * Set to 10 on each attack and counted down by one per pickUpNearbyItems call, stopping at 0.
     */
    private int attackAnimationTicks;
    private static final int DEFAULT_ENTITY_EVENT = 1;
    /**
     * Counts consecutive updateFollowers calls in which canConvertInOverworld held; resets to 0 as
     * soon as it fails.
     */
    private int timeInOverworld;
    /**
     * Set only from NBT; when true, canBeHunted is false even for an adult.
     */
    private boolean cannotBeHunted;
    /**
     * Holds memory keys. brainProvider passes them to Brain.createCodecProvider as the first
     * argument, before the sensor types.
     */
    public static final ImmutableList PREFERRED_BLOCKS;

    /**
     * Synced immunity flag, defined with a default of false in resetMobFlags.
     */
    private static final EntityData<Boolean> IMMUNE_TO_ZOMBIFICATION;

    static
    {
        FOOD_ITEMS = ImmutableList.of(SensorType.NEAREST_LIVING_ENTITIES, SensorType.NEAREST_PLAYERS, SensorType.NEAREST_ADULT, SensorType.HOGLIN_SPECIFIC_SENSOR);
        PREFERRED_BLOCKS = ImmutableList.of(MemoryKey.BREED_TARGET, MemoryKey.NEAREST_LIVING_ENTITIES, MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES, MemoryKey.NEAREST_VISIBLE_PLAYER, MemoryKey.NEAREST_VISIBLE_ATTACKABLE_PLAYER, MemoryKey.LOOK_TARGET, MemoryKey.WALK_TARGET,
            MemoryKey.CANT_REACH_WALK_TARGET_SINCE, MemoryKey.PATH, MemoryKey.ATTACK_TARGET, MemoryKey.ATTACK_COOLING_DOWN, MemoryKey.NEAREST_VISIBLE_ADULT_PIGLIN, MemoryKey.AVOID_TARGET, MemoryKey.VISIBLE_ADULT_PIGLIN_COUNT, MemoryKey.VISIBLE_ADULT_HOGLIN_COUNT, MemoryKey.NEAREST_VISIBLE_ADULT_HOGLINS,
            MemoryKey.NEAREST_VISIBLE_ADULT, MemoryKey.NEAREST_REPELLENT, MemoryKey.PACIFIED);
        IMMUNE_TO_ZOMBIFICATION = EntityDataManager.defineId(ZombifiedHoglin.class, EntityDataSerializers.booleanSerializer);
    }

    @Nullable
    @Override
    public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason reason, @Nullable TagInterface spawnData, @Nullable CompoundTag nbt)
    {
        // A 0.2 chance (CHANCE_TO_ZOMBIFY) per spawn calls setBaby(true). This runs
        // before the superclass spawn logic.
        if (level.getRandom().nextFloat() < CHANCE_TO_ZOMBIFY)
            setBaby(true);

        return super.finalizeSpawn(level, difficulty, reason, spawnData, nbt);
    }

    @Override
    public void pickUpNearbyItems()
    {
        // The guard keeps the counter from going below 0.
        if (attackAnimationTicks > 0)
            --attackAnimationTicks;

        super.pickUpNearbyItems();
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt)
    {
        super.readAdditionalSaveData(nbt);
        // These keys match addAdditionalSaveData, which writes the two flags only when they are
        // true.
        setImmuneToZombification(nbt.getBoolean("IsImmuneToZombification"));
        timeInOverworld = nbt.getInt("TimeInOverworld");
        setCannotBeHunted(nbt.getBoolean("CannotBeHunted"));
    }

    private void setCannotBeHunted(boolean value)
    {
        cannotBeHunted = value;
    }

    @Override
    public void onAgeCrossed()
    {
        // Babies hit for 0.5 with xpReward 3, adults for 6 with 5. getExpReward returns
        // xpReward, so it changes too.
        if (isBaby())
        {
            this.xpReward = 3;
            getAttribute(Mobs.ATTACK_DAMAGE).setBaseValue(0.5D);
        }
        else
        {
            this.xpReward = 5;
            getAttribute(Mobs.ATTACK_DAMAGE).setBaseValue(6.0D);
        }
    }

    @Override
    public MobType getCategory()
    {
        return MobType.HOSTILE;
    }

    @Override
    public ConfigHolder getDefaultDeathSound()
    {
        // Null on the client; on the server, the value found for the brain's current activity, or
        // null when there is none.
        return level.isClientSide ? null : BrainActivitySetup.findCurrentActivity(this).orElse(null);
    }

    @Override
    public boolean canFallInLove()
    {
        // Love is refused whenever hasNoTarget is true; otherwise the superclass decides.
        if (!BrainActivitySetup.hasNoTarget(this))
            return super.canFallInLove();

        return false;
    }

    public boolean isAdult()
    {
        return !isBaby();
    }

    @Override
    public boolean isBreedingItem(ItemStack stack)
    {
        return stack.isItem(ItemRegistry.CRIMSON_FUNGUS);
    }

    @Override
    public boolean canBeLeashed(Player player)
    {
        // Any mob not already on a leash can be leashed, whoever the player is.
        return !isLeashed();
    }

    public boolean canBeHunted()
    {
        // Huntable only as an adult without the cannotBeHunted flag.
        return isAdult() && !cannotBeHunted;
    }

    @Override
    public void sendDebugPackets()
    {
        super.sendDebugPackets();
        DebugPacketWriter.onLivingEntityUpdate(this);
    }

    @Override
    public void handleEntityEvent(byte eventId)
    {
        // Event 4 is the one doHurtTarget sends, so the client replays the 10-tick attack
        // animation and its sound.
        if (eventId == (byte) 4)
        {
            attackAnimationTicks = 10;
            playSound(SoundEventKeys.ENTITY_ZOGLIN_ATTACK, 1.0F, getSoundPitch());
        }
        else
            super.handleEntityEvent(eventId);
    }

    @Override
    public int getAttackAnimationTicks()
    {
        return attackAnimationTicks;
    }

    @Override
    public void resetMobFlags()
    {
        super.resetMobFlags();
        entityData.define(IMMUNE_TO_ZOMBIFICATION, false);
    }

    /** EquippedMob's isDespawnBlocked hook (this name had no base): the hostile mob goes in peaceful. */
    @Override
    public boolean isDespawnBlocked()
    {
        return true;
    }

    @Override
    public Brain getBrain()
    {
        return super.getBrain();
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source)
    {
        return SoundEventKeys.ENTITY_ZOGLIN_HURT;
    }

    // No base class holds an idle-sound hook (getAmbientSound is overridden below) and nothing reads
    // it, so this is the hoglin's own member.
    public ConfigHolder getIdleSound()
    {
        return SoundEventKeys.IDLE_SOUND;
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState state)
    {
        playSound(SoundEventKeys.ENTITY_HOGLIN_STEP, 0.15F, 1.0F);
    }

    @Override
    public Brain makeBrain(Dynamic<?> dynamic)
    {
        // The saved dynamic is parsed with the provider built from the memory keys and sensor
        // types, then BrainActivitySetup configures the resulting brain.
        return BrainActivitySetup.configureBrain(brainProvider().parse(dynamic));
    }

    @Override
    public boolean doHurtTarget(Entity target)
    {
        // Non-living targets are not attacked and get no animation.
        if (!(target instanceof LivingEntity))
            return false;

        attackAnimationTicks = 10;

        // The server starts its own 10-tick animation and broadcasts event 4 so that clients match
        // it before the damage is applied.
        level.onEntityEvent(this, (byte) 4);
        playSound(SoundEventKeys.ENTITY_ZOGLIN_ATTACK, 1.0F, getSoundPitch());
        BrainActivitySetup.alertOnThreat(this, (LivingEntity) target);
        // The hit result comes from Hunter.hurtEntity, after the brain has been alerted to the
        // target.
        return Hunter.hurtEntity(this, (LivingEntity) target);
    }

    @Override
    public ActionResult interactWithPlayer(Player player, HandSlot hand)
    {
        ActionResult result = super.interactWithPlayer(player, hand);

        // Any accepted interaction makes the mob persistent.
        if (result.isAccepted())
            setPersistenceRequired();

        return result;
    }

    public boolean canConvertInOverworld()
    {
        // Conversion needs a non-ultrawarm dimension, no immunity flag and active AI.
        return !level.getDimension().isUltrawarm() && !isImmuneToZombification() && !isNoAi();
    }

    @Override
    public int getExpReward(Player player)
    {
        return this.xpReward;
    }

    public static boolean checkZombifiedSpawnRules(EntityType entityType, WorldAccessor2 level, MobSpawnReason spawnType, BlockPos pos, Random random)
    {
        // Spawning is allowed unless the block below is NON_SPAWN_BLOCK.
        return !level.getState(pos.down()).isBehaviour(BlockRegistry.NON_SPAWN_BLOCK);
    }

    @Override
    public boolean canLeaveRange(double distance)
    {
        // Only non-persistent mobs may leave range, whatever the distance.
        return !isPersistenceRequired();
    }

    @Override
    public ConfigHolder getAmbientSound()
    {
        return SoundEventKeys.ENTITY_ZOGLIN_AMBIENT;
    }

    public static AttributeBuilder createAttributes()
    {
        // The long decimals are the float values 0.3 and 0.6 widened to double.
        return HostileMob.getDefaultLootTable2()
            .add(Mobs.MAX_HEALTH, 40.0D)
            .add(Mobs.MOVEMENT_SPEED, 0.30000001192092896D)
            .add(Mobs.KNOCKBACK_RESISTANCE, 0.6000000238418579D)
            .add(Mobs.ATTACK_KNOCKBACK, 1.0D)
            .add(Mobs.ATTACK_DAMAGE, 6.0D);
    }

    @Override
    public void updateFollowers()
    {
        // The brain tick runs inside a named profiler section and casts level to ServerLevel, so
        // it expects a server level.
        level.getProfiler().push("hoglinBrain");
        getBrain().tick((ServerLevel) level, this);
        level.getProfiler().pop();
        BrainActivitySetup.updateActivity(this);
        if (canConvertInOverworld())
        {
            ++timeInOverworld;
            // The counter must exceed 300, so conversion happens on the 301st consecutive
            // qualifying call.
            if (timeInOverworld > 300)
            {
                playSoundEvent(SoundEventKeys.CONVERT_SOUND);
                convertToZombie((ServerLevel) level);
            }
        }
        else
            timeInOverworld = 0;
    }

    @Override
    public boolean hurt(DamageSource source, float amount)
    {
        boolean result = super.hurt(source, amount);

        // The client always reports false, even when the superclass accepted the hit.
        if (level.isClientSide)
            return false;

        // Alerts only when the hit landed and the responsible entity is living.
        Entity attacker = source instanceof SingleEntityDamageSource ? ((SingleEntityDamageSource) source).getEntity() : null;
        if (result && attacker instanceof LivingEntity)
            BrainActivitySetup.alertOnHurt(this, (LivingEntity) attacker);

        return result;
    }

    // No base class holds this hook (EquippedMob's setAttackTarget takes a Player and marks the last
    // attacker) and nothing calls it, so this is the hoglin's own member.
    public void setAttackTarget(LivingEntity target)
    {
        // Only adults call Hunter.alertNearby with the target.
        if (isAdult())
            Hunter.alertNearby(this, target);
    }

    public void playSoundEvent(ConfigHolder sound)
    {
        playSound(sound, getSoundVolume(), getSoundPitch());
    }

    @Override
    public float getAttackScore(BlockPos pos, BlockAccess level)
    {
        // Scores -1 when isNearTarget holds for the position, 10 above a PREFERRED_BLOCK and 0
        // elsewhere.
        if (BrainActivitySetup.isNearTarget(this, pos))
            return -1.0F;
        else
            return level.getState(pos.down()).isBehaviour(BlockRegistry.PREFERRED_BLOCK) ? 10.0F : 0.0F;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt)
    {
        super.addAdditionalSaveData(nbt);
        // The flags are written only when true, while the overworld counter is always written.
        if (isImmuneToZombification())
            nbt.putBoolean("IsImmuneToZombification", true);

        nbt.putInt("TimeInOverworld", timeInOverworld);
        if (cannotBeHunted)
            nbt.putBoolean("CannotBeHunted", true);
    }

    @Override
    public double getPassengersRidingOffset()
    {
        // A baby's rider sits 0.2 below the top and an adult's 0.15 below, so an adult 1.4 high
        // gives 1.25.
        return getBbHeight() - (isBaby() ? 0.2D : 0.15D);
    }

    public void setImmuneToZombification(boolean value)
    {
        getEntityData().set(IMMUNE_TO_ZOMBIFICATION, value);
    }

    @Override
    public ResultParser brainProvider()
    {
        return Brain.createCodecProvider(PREFERRED_BLOCKS, FOOD_ITEMS);
    }

    public ZombifiedHoglin(EntityType entityType, Level level)
    {
        super(entityType, level);
        // Starts at the adult value; onAgeCrossed switches it between 3 and 5.
        this.xpReward = 5;
    }

    @Nullable
    @Override
    public AgeableMob createBreedChild(ServerLevel level, AgeableMob mate)
    {
        // The child comes from the HOGLIN type and, when one is created, is made persistent; a
        // null result is returned as is.
        ZombifiedHoglin hoglin = (ZombifiedHoglin) EntityType.HOGLIN.create(level);

        if (hoglin != null)
            hoglin.setPersistenceRequired();

        return hoglin;
    }

    private boolean isImmuneToZombification()
    {
        return (Boolean) getEntityData().get(IMMUNE_TO_ZOMBIFICATION);
    }

    private void convertToZombie(ServerLevel level)
    {
        // convertTo gets true as its second argument, and a converted zoglin gets nausea for 200
        // ticks at amplifier 0.
        LivingEntity zoglin = (LivingEntity) convertTo(EntityType.ZOGLIN, true);

        if (zoglin != null)
            zoglin.addEffect(new MobEffectInstance(Effects.NAUSEA, 200, 0));
    }

    @Override
    public ConfigHolder getDeathSound()
    {
        return SoundEventKeys.ENTITY_ZOGLIN_DEATH;
    }
}
