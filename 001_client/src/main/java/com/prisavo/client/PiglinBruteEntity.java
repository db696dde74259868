/*
 * Defines a hostile piglin-family mob equipped with a golden axe, whose behaviour runs through a
 * Brain built from MEMORY_TYPES and SENSOR_TYPES. brainProvider supplies the codec provider that
 * makeBrain decodes saved data with, and CombatBehaviors.setupBrain then attaches behaviours. Each
 * server tick, updateFollowers ticks that brain and then lets CombatBehaviors refresh behaviour
 * and advance its roll. Server-side damage from a living attacker is passed to
 * CombatBehaviors.notifyAlly. Spawn finalization primes memory and equips the axe before the
 * parent class continues.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import javax.annotation.Nullable;

public final class PiglinBruteEntity extends AbstractPiglin {
    private static final int ATTACK_RANGE = 7;
    public static final ImmutableList SENSOR_TYPES;
    private static final int ANGER_DURATION = 50;
    /**
     * Nineteen memory keys in one flat list: twelve are passed one by one and seven come from the
     * array, which Guava's ImmutableList.of takes as its trailing varargs.
     */
    public static final ImmutableList MEMORY_TYPES = ImmutableList.of(MemoryKey.LOOK_TARGET, MemoryKey.INTERACTABLE_DOORS,
        MemoryKey.NEAREST_LIVING_ENTITIES, MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES, MemoryKey.NEAREST_VISIBLE_PLAYER,
        MemoryKey.NEAREST_VISIBLE_ATTACKABLE_PLAYER, MemoryKey.VISIBLE_ADULT_PIGLINS, MemoryKey.NEARBY_ADULT_PIGLINS,
        MemoryKey.HURT_BY, MemoryKey.HURT_BY_ENTITY, MemoryKey.WALK_TARGET, MemoryKey.CANT_REACH_WALK_TARGET_SINCE,
        new MemoryKey[]{MemoryKey.ATTACK_TARGET, MemoryKey.ATTACK_COOLING_DOWN, MemoryKey.INTERACTION_TARGET,
            MemoryKey.PATH, MemoryKey.ANGRY_AT, MemoryKey.NEAREST_NEMESIS, MemoryKey.HOME});
    private static final float BASE_SPEED = 0.35F;

    public static AttributeBuilder createAttributes6() {
        // Base stats are 50 max health and 7 attack damage, and the movement speed is the float
        // 0.35F widened to double, matching BASE_SPEED.
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 50.0D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.3499999940395355D).setBaseValue(Mobs.ATTACK_DAMAGE, 7.0D);
    }

    @Override
    public Brain makeBrain(Dynamic serializer) {
        // The parent brain provider decodes the saved state first, and setupBrain then attaches
        // this mob's behaviours to that decoded brain.
        return CombatBehaviors.setupBrain(this, this.brainProvider().makeBrain(serializer));
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_PIGLIN_BRUTE_AMBIENT;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean hurt = super.hurt(source, amount);
        // On the client the result is always false, even if super.hurt applied damage; only the
        // server reports success and alerts allies.
        if (this.level.isClientSide) {
            return false;
        } else {
            // Allies are alerted only when the entity responsible for the damage is a living entity.
            Entity attacker = source instanceof SingleEntityDamageSource ? ((SingleEntityDamageSource) source).getEntity() : null;
            if (hurt && attacker instanceof LivingEntity) {
                CombatBehaviors.notifyAlly(this, (LivingEntity) attacker);
            }

            return hurt;
        }
    }

    public void playAngrySound() {
        this.playSound(SoundEventKeys.ENTITY_PIGLIN_BRUTE_ANGRY, 1.0F, this.getVoicePitch());
    }

    @Override
    public void convertToOverworld() {
        this.playSound(SoundEventKeys.CONVERTED_TO_OVERWORLD, 1.0F, this.getVoicePitch());
    }

    @Override
    public ResultParser brainProvider() {
        // SENSOR_TYPES is assigned in the static block at the end of the class, which runs at
        // class initialization, so it is set before any instance builds a brain.
        return Brain.createCodecProvider(MEMORY_TYPES, SENSOR_TYPES);
    }

    @Override
    @Nullable
    public TagInterface finalizeSpawn(Container level, LocalDifficulty difficulty, MobSpawnReason reason, @Nullable TagInterface spawnData, @Nullable CompoundTag tag) {
        // Memory is primed before equipping, and both happen before the parent's finalizeSpawn
        // runs.
        CombatBehaviors.updateMemory(this);
        this.randomizeArmor(difficulty);
        return super.finalizeSpawn(level, difficulty, reason, spawnData, tag);
    }

    public PiglinBruteEntity(EntityType type, Level world) {
        super(type, world);
        this.xpReward = 20;
    }

    @Override
    public boolean canHunt() {
        return false;
    }

    @Override
    public Brain getBrain() {
        return super.getBrain();
    }

    @Override
    public boolean wantsToPickUp(ItemStack stack) {
        // Only golden axes reach the parent's pickup rule; every other stack is refused.
        return stack.isItem(Items.GOLDEN_AXE) ? super.wantsToPickUp(stack) : false;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSourceIn) {
        return SoundEventKeys.ENTITY_PIGLIN_BRUTE_HURT;
    }

    @Override
    public PiglinArmPose getPiglinActivity() {
        // The melee pose needs both checks to be true, so an aggressive brute for which
        // isRidingVehicle is false reports DEFAULT.
        if (this.isAggressive() && this.isRidingVehicle()) {
            return PiglinArmPose.ATTACKING_WITH_MELEE_WEAPON;
        } else {
            return PiglinArmPose.DEFAULT;
        }
    }

    @Override
    public ConfigHolder getDefaultDeathSound() {
        return SoundEventKeys.ENTITY_PIGLIN_BRUTE_DEATH;
    }

    @Override
    public void playStepSound(BlockPos pos, BlockState blockIn) {
        this.playSound(SoundEventKeys.ENTITY_PIGLIN_BRUTE_STEP, 0.15F, 1.0F);
    }

    @Override
    public void updateFollowers() {
        this.level.getProfiler().push("piglinBruteBrain");
        // The cast requires a ServerLevel. The brain tick sits in its own profiler section, so its
        // cost is measured separately.
        this.getBrain().tick((ServerLevel) this.level, this);
        this.level.getProfiler().pop();
        // Behaviour refresh and the roll tick run after the brain has updated this tick, and the
        // parent's tick logic follows them.
        CombatBehaviors.refreshBehavior(this);
        CombatBehaviors.rollTick(this);
        super.updateFollowers();
    }

    @Override
    public void randomizeArmor(LocalDifficulty difficulty) {
        // Difficulty is ignored: the main hand always gets a fresh golden axe, replacing whatever
        // was there.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_AXE));
    }

    static {
        SENSOR_TYPES = ImmutableList.of(SensorType.NEAREST_LIVING_ENTITIES, SensorType.NEAREST_PLAYERS, SensorType.NEAREST_ITEMS, SensorType.HURT_BY,
            SensorType.PIGLIN_BRUTE_SPECIFIC_SENSOR);
    }
}
