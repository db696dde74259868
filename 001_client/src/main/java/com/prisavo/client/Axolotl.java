/*
 * Axolotl mob logic: saving the variant and the FromBucket flag, air supply out of water, playing
 * dead when hurt, bucket capture and release, breeding variants, and a brain built from sensors
 * and memories. The three synced data entries VARIANT, PLAYING_DEAD and FROM_BUCKET get their ids
 * in the static block and their defaults in resetMobFlags, and every getter and setter here goes
 * through them. On each server tick, updateFollowers runs the brain and copies the PLAY_DEAD_TICKS
 * memory into PLAYING_DEAD; hurt sets that memory, and the flag then blocks loot drops and
 * targeting. setItemInHand writes variant, age and hunting cooldown into a bucket stack, and
 * loadAdditional reads the same keys back.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.mojang.serialization.Dynamic;

import java.util.Map;
import java.util.Optional;
import java.util.Random;

import javax.annotation.Nullable;

public final class Axolotl extends BreedableMob implements MappedEntries, InteractiveMob {
    /**
     * Odds denominator for rollHuntChance: one chance in 1200 that createBreedChild picks a fully
     * random variant.
     */
    public static final int HUNT_CHANCE = 1200;
    private static final EntityData FROM_BUCKET;
    /**
     * Tick count that hurt stores in the PLAY_DEAD_TICKS memory when the play-dead roll succeeds.
     */
    public static final int BITE_COOLDOWN = 200;
    public static final String VARIANT_KEY = "Variant";
    /**
     * Base regeneration ticks that feed adds on top of the player's remaining duration.
     */
    private static final int GROWTH_STEP = 100;
    private static final EntityData VARIANT;
    /**
     * Ceiling for the regeneration duration feed grants; at or above it, feed leaves the effect
     * alone.
     */
    private static final int MAX_GROWTH = 2400;
    public static final ImmutableList SENSOR_TYPES;
    /**
     * Returned by getMaxAirSupply, so a full air supply is 6000 ticks.
     */
    private static final int FULL_AGE = 6000;
    private static final EntityData PLAYING_DEAD;
    private static final int FEED_BOOST_TICKS = 1800;
    public static final ImmutableList MEMORY_TYPES;
    /**
     * Amount the axolotl's bounding box is inflated on each side when huntNearbyTargets looks for
     * the killing player, so the search area is a box, not a sphere.
     */
    public static final double SEARCH_RANGE = 20.0;
    /**
     * Handed out as is by getEntries, so callers change this same map.
     */
    private final Map dataMap = Maps.newHashMap();

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The stored int indexes Palette.values() directly, so it must match getIndex for the
        // round trip to hold; an out-of-range number throws ArrayIndexOutOfBoundsException.
        setVariant(Palette.values()[tag.getInt(VARIANT_KEY)]);
        // FromBucket is written from isBeingRidden and read back through setAiEnabled; both
        // methods are backed by the FROM_BUCKET entry.
        this.setAiEnabled(tag.getBoolean("FromBucket"));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt(VARIANT_KEY, this.getVariant().getIndex());
        tag.putBoolean("FromBucket", this.isBeingRidden());
    }

    @Override
    public boolean isLeashedNow() {
        return super.isLeashedNow() || this.isBeingRidden();
    }

    /**
     * Called by aiTickBase with the air value from before the parent tick. Out of water, air drops
     * by one per call; at -20 it resets to 0 and deals 2 points of dry-out damage, so starting
     * from 0 the first hit lands after 20 calls and then repeats every 20. In water or rain, or
     * when not alive, air refills to 6000.
     */
    public void handleAirSupply(int airSupply) {
        if (this.isAlive() && !this.isInWaterRainOrBubble()) {
            this.setAirSupply(airSupply - 1);
            if (this.getAirSupply() == -20) {
                this.setAirSupply(0);
                this.hurt(DamageSource.DRYOUT, 2.0F);
            }
        } else {
            this.setAirSupply(this.getMaxAirSupply());
        }
    }

    @Override
    public int getDefaultXpValue() {
        return 1;
    }

    /**
     * Reward for a player whose kill huntNearbyTargets credits: it tops up regeneration and always
     * removes mining fatigue.
     */
    public void feed(Player player) {
        final var effect = player.getEffect(Effects.REGENERATION);
        final var ticks = effect != null ? effect.getDuration() : 0;
        // Example: no effect gives 100 ticks; 2350 remaining gives min(2400, 2450) = 2400; 2400 or
        // more is left untouched. The amplifier is always 0.
        if (ticks < MAX_GROWTH) {
            final var amount = Math.min(MAX_GROWTH, GROWTH_STEP + ticks);
            player.addEffect(new MobEffectInstance(Effects.REGENERATION, amount, 0), this);
        }
        player.removeEffect(Effects.MINING_FATIGUE);
    }

    /**
     * Each call builds a fresh axolotl bucket stack.
     */
    @Override
    public ItemStack getItemInHand() {
        return new ItemStack(ItemRegistry.AXOLOTL_BUCKET);
    }

    /**
     * Shared mob state goes in first, then the variant index, Age, and the remaining hunting
     * cooldown ticks only if that memory is set; loadAdditional reads back these same keys.
     */
    @Override
    public void setItemInHand(ItemStack stack) {
        InteractiveMob.writeMobState(this, stack);
        final var compound = stack.getOrCreateTag();
        compound.putInt(VARIANT_KEY, this.getVariant().getIndex());
        compound.putInt("Age", this.getAge());
        final var brain = getBrain();
        if (brain.hasMemoryValue(MemoryKey.HAS_HUNTING_COOLDOWN)) {
            compound.putLong("HuntingCooldown", brain.getTimeUntilExpiry(MemoryKey.HAS_HUNTING_COOLDOWN));
        }
    }

    @Override
    public Brain getBrain() {
        return super.getBrain();
    }

    /**
     * Server side only, since the level is cast to ServerLevel. The brain ticks before the
     * activity update, so the activity update sees fresh memories.
     */
    @Override
    public void updateFollowers() {
        this.level.getProfiler().push("axolotlBrain");
        this.getBrain().tick((ServerLevel)this.level, this);
        this.level.getProfiler().pop();
        this.level.getProfiler().push("axolotlActivityUpdate");
        MobBrainConfig.updateActivity(this);
        this.level.getProfiler().pop();
        if (!this.isNoAi()) {
            // PLAYING_DEAD mirrors the memory: it is true only while PLAY_DEAD_TICKS holds a value
            // above 0. With no AI, the flag is left as it was.
            final Optional playDeadTicks = this.getBrain().getMemoryInternal(MemoryKey.PLAY_DEAD_TICKS);
            this.setPlayingDead(playDeadTicks.isPresent() && (Integer)playDeadTicks.get() > 0);
        }
    }

    @Override
    public TagInterface finalizeSpawn(final Container serverLevelAccessor, final LocalDifficulty difficultyInstance, final MobSpawnReason spawnType, @Nullable TagInterface spawnData, @Nullable final CompoundTag compoundTag) {
        // A bucket release keeps the variant already loaded from the bucket tag and skips the
        // rest, including the parent's spawn setup.
        if (spawnType == MobSpawnReason.BUCKET) {
            return spawnData;
        }
        boolean growTo = false;
        // A group of two or more makes this member age -24000; a picker with fewer members leaves
        // the age alone. Any other spawnData, including null, is replaced by a picker of two
        // random bonus palettes, and the age is left alone.
        if (spawnData instanceof RandomPicker) {
            if (((RandomPicker) spawnData).getGroupSize() >= 2) {
                growTo = true;
            }
        } else {
            spawnData = new RandomPicker(Palette.randomBonus(this.level.random), Palette.randomBonus(this.level.random));
        }
        this.setVariant(((RandomPicker)spawnData).pickRandom(this.level.random));
        if (growTo) {
            this.setAge(-24000);
        }
        return super.finalizeSpawn(serverLevelAccessor, difficultyInstance, spawnType, spawnData, compoundTag);
    }

    @Override
    public ActionResult interactWithPlayer(final Player player, final HandSlot hand) {
        // orElse evaluates its argument before choosing, so super.interactWithPlayer runs on every
        // call; its result is used only when tryInteract returns empty.
        return InteractiveMob.tryInteract(player, hand, this).orElse(super.interactWithPlayer(player, hand));
    }

    @Override
    public void dropDefaultLoot() {
        // A mob playing dead drops no default loot.
        if (!this.isPlayingDead()) {
            super.dropDefaultLoot();
        }
    }

    /**
     * True with probability 1/1200.
     */
    private static boolean rollHuntChance(final Random random) {
        return random.nextInt(HUNT_CHANCE) == 0;
    }

    /**
     * Adds 1800 ticks, capped at 6000: 5000 becomes 6000 and 1000 becomes 2800.
     */
    public void boostAirSupply() {
        this.setAirSupply(Math.min(this.getAirSupply() + 1800, this.getMaxAirSupply()));
    }

    @Override
    public ConfigHolder getSplashSound() {
        return SoundEventKeys.ENTITY_AXOLOTL_SPLASH;
    }

    public void setPlayingDead(boolean playingDead) {
        this.entityData.set(PLAYING_DEAD, playingDead);
    }

    @Override
    public ConfigHolder getHurtSound(final DamageSource damageSource) {
        return SoundEventKeys.ENTITY_AXOLOTL_HURT;
    }

    @Override
    public boolean canBeLeashed(final Player player) {
        return true;
    }

    @Override
    public int getMaxAirSupply() {
        return FULL_AGE;
    }

    /**
     * The partner is cast to Axolotl, so it must be one. A null from create is passed back as
     * null.
     */
    @Override
    public @Nullable AgeableMob createBreedChild(final ServerLevel serverLevel, final AgeableMob ageableMob) {
        final Axolotl axolotl = (Axolotl) EntityType.AXOLOTL.create(serverLevel);
        if (axolotl != null) {
            final Palette variant;
            // One time in 1200 the child gets any palette; otherwise it takes either parent's
            // variant with even odds, and it is always marked persistent.
            if (rollHuntChance(this.random)) {
                variant = Palette.randomAny(this.random);
            } else {
                variant = this.random.nextBoolean() ? this.getVariant() : ((Axolotl) ageableMob).getVariant();
            }
            axolotl.setVariant(variant);
            axolotl.setPersistenceRequired();
        }
        return axolotl;
    }

    public boolean isPlayingDead() {
        return (Boolean)this.entityData.get(PLAYING_DEAD);
    }

    @Override
    public boolean canBreatheUnderwater() {
        return true;
    }

    @Override
    public void travel(final Vector3 vec3) {
        // In water under effective AI, input is scaled by getSpeed and velocity is
        // damped to 90% after each move.
        if (this.isEffectiveAi() && this.isInWater()) {
            this.moveRelative(this.getSpeed(), vec3);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().scale(0.9));
        } else {
            super.travel(vec3);
        }
    }

    @Override
    public Brain makeBrain(final Dynamic<?> dynamic) {
        return MobBrainConfig.configureBrain(this.brainProvider().parse(dynamic));
    }

    @Override
    public ResultParser brainProvider() {
        return Brain.createCodecProvider(MEMORY_TYPES, SENSOR_TYPES);
    }

    @Override
    public ConfigHolder getPickupSound() {
        return SoundEventKeys.ITEM_BUCKET_FILL_AXOLOTL;
    }

    /**
     * Base attributes: 14 health, movement speed 1.0 and 2 attack damage.
     */
    public static AttributeBuilder createAttributes() {
        return EquippedMob.createMobAttributes().setBaseValue(Mobs.MAX_HEALTH, 14.0).setBaseValue(Mobs.MOVEMENT_SPEED, 1.0).setBaseValue(Mobs.ATTACK_DAMAGE, 2.0);
    }

    /**
     * Credits a kill: if the remembered attack target is dead or dying, and the direct entity of
     * its last damage source is a player found within the inflated box, that player is fed. Any
     * missing link (no target, no source, no direct entity, or a non-player) ends the method
     * silently.
     */
    public static void huntNearbyTargets(final Axolotl axolotl) {
        final Optional target = axolotl.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET);
        if (target.isPresent()) {
            final var level = axolotl.level;
            final LivingEntity livingEntity = (LivingEntity) target.get();
            if (livingEntity.isDeadOrDying()) {
                final var source = livingEntity.getLastDamageSource();
                if (source != null) {
                    final var entity = source.getDirectEntity();
                    if (entity != null) {
                        if (entity.getType() == EntityType.PLAYER) {
                            final var player = (Player) entity;
                            var players = level.getEntitiesOfClass(Player.class, axolotl.getBoundingBox().inflate(SEARCH_RANGE));
                            if (players.contains(player)) {
                                axolotl.feed(player);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reach grows with the target's width: a target 0.6 wide gives 1.5 + 1.2 = 2.7, compared as a
     * squared distance.
     */
    @Override
    public double getMeleeAttackRangeSqr(final LivingEntity attackTarget) {
        return 1.5 + (double) attackTarget.getBbWidth() * 2.0;
    }

    @Override
    public PathNavigator createNavigation(final Level level) {
        return new AmphibiousPathNavigation(this, level);
    }

    @Override
    public @Nullable ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_AXOLOTL_DEATH;
    }

    /**
     * Reads the synced int and indexes Palette.values() with it, so it relies on setVariant having
     * stored a valid index.
     */
    public Palette getVariant() {
        return Palette.values()[(Integer) this.entityData.get(VARIANT)];
    }

    @Override
    public boolean isBeingRidden() {
        return (Boolean)this.entityData.get(FROM_BUCKET);
    }

    /**
     * Registers defaults for the three synced entries: variant index 0, not playing dead, and
     * FROM_BUCKET false.
     */
    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        this.entityData.define(VARIANT, 0);
        this.entityData.define(PLAYING_DEAD, false);
        this.entityData.define(FROM_BUCKET, false);
    }

    @Override
    public float getAttackScore(final BlockPos blockPos, final BlockAccess levelReader) {
        return 0.0f;
    }

    @Override
    public Category getMobType() {
        return Category.SMALL;
    }

    /**
     * True only for an axolotl that is neither flagged FROM_BUCKET nor custom-named.
     */
    @Override
    public boolean canLeaveRange(final double distanceToNearestPlayer) {
        return !this.isBeingRidden() && !this.hasCustomName();
    }

    /**
     * A tropical fish bucket is swapped for a water bucket in the same hand instead of being
     * shrunk.
     */
    @Override
    public void shrinkStack(final Player player, final HandSlot hand, final ItemStack stack) {
        if (stack.isItem(ItemRegistry.TROPICAL_FISH_BUCKET)) {
            player.setHeldItem(hand, new ItemStack(ItemRegistry.WATER_BUCKET));
        } else {
            super.shrinkStack(player, hand, stack);
        }
    }

    /**
     * Air is read before super.aiTickBase, so handleAirSupply recomputes from that value and
     * overwrites any air change the parent tick made.
     */
    @Override
    public void aiTickBase() {
        final int air = this.getAirSupply();
        super.aiTickBase();
        if (!this.isNoAi()) {
            this.handleAirSupply(air);
        }
    }

    private void setVariant(final Palette variant) {
        this.entityData.set(VARIANT, variant.getIndex());
    }

    /**
     * Water carries no pathfinding penalty, and the mob can step up a full block.
     */
    public Axolotl(final EntityType entityType, final Level level) {
        super(entityType, level);
        this.setPathfindingMalus(PathType.WATER, 0.0f);
        this.moveControl = new GuardedTicker(this);
        this.lookControl = new MobLookControl(this, this, 20);
        this.stepHeight = 1.0f;
    }

    /**
     * Bucket release restores what setItemInHand wrote. Age and HuntingCooldown are applied only
     * if present, so a tag without them keeps the current age and sets no cooldown.
     */
    @Override
    public void loadAdditional(final CompoundTag compoundTag) {
        InteractiveMob.readMobState(this, compoundTag);
        this.setVariant(Palette.values()[compoundTag.getInt(VARIANT_KEY)]);
        if (compoundTag.contains("Age")) {
            this.setAge(compoundTag.getInt("Age"));
        }
        if (compoundTag.contains("HuntingCooldown")) {
            this.getBrain().setMemoryWithExpiry(MemoryKey.HAS_HUNTING_COOLDOWN, true, compoundTag.getLong("HuntingCooldown"));
        }
    }

    @Override
    public Map getEntries() {
        return dataMap;
    }

    @Override
    public ConfigHolder getSwimSound() {
        return SoundEventKeys.ENTITY_AXOLOTL_SWIM;
    }

    @Override
    public @Nullable ConfigHolder getAmbientSound() {
        return this.isInWater() ? SoundEventKeys.ENTITY_AXOLOTL_IDLE_WATER : SoundEventKeys.ENTITY_AXOLOTL_IDLE_AIR;
    }

    /**
     * Play-dead roll. All of these must hold: server side, AI on, a 1 in 3 roll, then either
     * nextInt(3) < amount or health below half of max, a non-lethal hit (amount < current health),
     * in water, a direct or true source entity, and not already playing dead. Example at full 14
     * health: amount 1 passes the inner test only on a 0 roll, while amount 3 always passes it.
     * Success stores 200 PLAY_DEAD_TICKS, and super.hurt applies the damage either way.
     */
    @Override
    public boolean hurt(final DamageSource damageSource, float amount) {
        float healthBeforeHit = this.getHealth();
        if (!this.level.isClientSide && !this.isNoAi() && this.level.random.nextInt(3) == 0 && ((float)this.level.random.nextInt(3) < amount || healthBeforeHit / this.getMaxHealthValue() < 0.5F) && amount < healthBeforeHit && this.isInWater() && (damageSource.getDirectEntity() != null || damageSource.getTrueEntity() != null) && !this.isPlayingDead()) {
            this.brain.setMemoryNullable(MemoryKey.PLAY_DEAD_TICKS, BITE_COOLDOWN);
        }

        return super.hurt(damageSource, amount);
    }

    @Override
    public int getCombatTimeout() {
        return 1;
    }

    /**
     * A mob playing dead cannot be targeted.
     */
    @Override
    public boolean canBeTargeted() {
        return !this.isPlayingDead() && super.canBeTargeted();
    }

    /**
     * Eyes sit at 65.5% of the entity's height.
     */
    @Override
    public float getStandingEyeHeight(final EntityPose entityPose, final EntityDimensions entityDimensions) {
        return entityDimensions.height * 0.655f;
    }

    @Override
    public boolean canLeashTo(final BlockAccess level) {
        return level.isUnobstructed(this);
    }

    /**
     * Attack damage is truncated to an int (2.0 becomes 2). Enchantment effects and the attack
     * sound follow only when the target accepted the hit.
     */
    @Override
    public boolean doHurtTarget(final Entity entity) {
        boolean doHurtTarget = entity.hurt(DamageSource.mobAttackNoCooldown(this), (int)this.getAttributeValue(Mobs.ATTACK_DAMAGE));
        if (doHurtTarget) {
            doEnchantDamageEffects(this, entity);
            playSound(SoundEventKeys.ENTITY_AXOLOTL_ATTACK, 1.0F, 1.0F);
        }

        return doHurtTarget;
    }

    @Override
    public boolean isBreedingItem(final ItemStack itemStack) {
        return ItemTags.AXOLOTL_TEMPT_ITEMS.contains(itemStack.getItem());
    }

    /**
     * Writes FROM_BUCKET, the same entry that isBeingRidden reads and that saves write as
     * FromBucket.
     */
    @Override
    public void setAiEnabled(boolean aiEnabled) {
        this.entityData.set(FROM_BUCKET, aiEnabled);
    }

    @Override
    public boolean isSensitiveToWater() {
        return false;
    }

    @Override
    public void sendDebugPackets() {
        super.sendDebugPackets();
        DebugPacketWriter.onLivingEntityUpdate(this);
    }

    static {
        // Sensors and memories passed to the brain codec by brainProvider; this class reads and
        // writes PLAY_DEAD_TICKS, ATTACK_TARGET and HAS_HUNTING_COOLDOWN from this list.
        SENSOR_TYPES = ImmutableList.of(SensorType.NEAREST_LIVING_ENTITIES, SensorType.NEAREST_ADULT, SensorType.HURT_BY, SensorType.AXOLOTL_ATTACKABLES, SensorType.AXOLOTL_TEMPTATIONS);
        MEMORY_TYPES = ImmutableList.of(MemoryKey.BREED_TARGET, MemoryKey.NEAREST_LIVING_ENTITIES, MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES, MemoryKey.NEAREST_VISIBLE_PLAYER, MemoryKey.NEAREST_VISIBLE_ATTACKABLE_PLAYER, MemoryKey.LOOK_TARGET, MemoryKey.WALK_TARGET, MemoryKey.CANT_REACH_WALK_TARGET_SINCE, MemoryKey.PATH, MemoryKey.ATTACK_TARGET, MemoryKey.ATTACK_COOLING_DOWN, MemoryKey.NEAREST_VISIBLE_ADULT, new MemoryKey[] { MemoryKey.HURT_BY_ENTITY, MemoryKey.PLAY_DEAD_TICKS, MemoryKey.NEAREST_ATTACKABLE, MemoryKey.TEMPTING_PLAYER, MemoryKey.TEMPTATION_COOLDOWN_TICKS, MemoryKey.IS_TEMPTED, MemoryKey.HAS_HUNTING_COOLDOWN });
        // Ids are defined here in the static block; resetMobFlags gives them their defaults.
        VARIANT = EntityDataManager.defineId(Axolotl.class, EntityDataSerializers.integerSerializer);
        PLAYING_DEAD = EntityDataManager.defineId(Axolotl.class, EntityDataSerializers.booleanSerializer);
        FROM_BUCKET = EntityDataManager.defineId(Axolotl.class, EntityDataSerializers.booleanSerializer);
    }
}
