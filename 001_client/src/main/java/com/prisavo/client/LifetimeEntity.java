/*
 * A small hostile mob with melee and player-targeting goals, its own sounds, and a counter that
 * removes it. On the server each pickUpNearbyItems call adds one to lifetime unless the mob must
 * persist, and the mob is discarded at MAX_LIFETIME; on the client the same call only spawns two
 * soul particles. The counter is saved and loaded under the "Lifetime" tag so a reload does not
 * restart it.
 */
package com.prisavo.client;

import java.util.Random;

public final class LifetimeEntity extends HostileMob {
    private int lifetime;
    /**
     * The value of lifetime at which the mob is discarded.
     */
    private static final int MAX_LIFETIME = 2400;

    public LifetimeEntity(EntityType entityType, Level level) {
        super(entityType, level);
        xpReward = 3;
    }

    public static boolean canSpawn(EntityType lifetimeEntityType, WorldAccessor2 serverLevelAccessor, MobSpawnReason mobSpawnType, BlockPos blockPos, Random random) {
        // Spawning needs the general rule to pass and no player or spectator within 5 blocks of
        // the block's centre, which is why 0.5 is added to each coordinate.
        return canSpawnAnywhere(lifetimeEntityType, serverLevelAccessor, mobSpawnType, blockPos, random) && (serverLevelAccessor.findNearestPlayerOrSpectator((double) blockPos.getX() + 0.5D, (double) blockPos.getY() + 0.5D, (double) blockPos.getZ() + 0.5D, 5D, true) == null);
    }

    @Override
    public MovementEmitter getMovementEmission() {
        return MovementEmitter.EVENTS;
    }

    @Override
    public void playStepSound(BlockPos blockPos, BlockState blockState) {
        playSound(SoundEventKeys.STEP, 0.15F, 1F);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSource) {
        return SoundEventKeys.HURT;
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.AMBIENT;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.DEATH;
    }

    @Override
    public float getEyeHeight(EntityPose pose, EntityDimensions dimensions) {
        return 0.13F;
    }

    public static AttributeBuilder createAttributes() {
        // Base stats: 8 health, 0.25 movement speed and 2 attack damage.
        return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 8D).setBaseValue(Mobs.MOVEMENT_SPEED, 0.25D).setBaseValue(Mobs.ATTACK_DAMAGE, 2D);
    }

    @Override
    public void registerGoals() {
        // The movement goals go in order: staying afloat, then melee, strolling, looking at
        // players within 8 blocks, and wandering.
        goalSelector.addGoal(1, new FloatInWaterGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1D, false));
        goalSelector.addGoal(3, new RandomStrollGoal4(this, 1D));
        goalSelector.addGoal(7, new LookAtNearestEntityGoal(this, Player.class, 8f));
        goalSelector.addGoal(8, new WanderGoal2(this));
        // The target goals try the alert goal before the nearest player.
        targetSelector.addGoal(1, new AlertNearbyGoal(this).exclude());
        targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    @Override
    public void onFall(float fallDistance) {
        applyFall(fallDistance);
        super.onFall(fallDistance);
    }

    @Override
    public void pickUpNearbyItems() {
        super.pickUpNearbyItems();
        if (level.isClientSide) {
            for (int i = 0; i < 2; ++i) {
                // Particle speed is random in [-1, 1) on x and z and in (-1, 0] on y, so particles
                // never rise.
                level.addParticle(ParticleTypes.SOUL, getRandomX(0.5D), getRandomY(), getRandomZ(0.5D), (random.nextDouble() - 0.5D) * 2D, -random.nextDouble(), (random.nextDouble() - 0.5D) * 2D);
            }
        } else {
            // Mobs that must persist never age, so only a loaded count can make them reach the
            // limit.
            if (!isPersistenceRequired()) {
                ++lifetime;
            }
            // The check sits outside the persistence branch, so a loaded lifetime at or above 2400
            // removes the mob on its next call.
            if (lifetime >= MAX_LIFETIME) {
                discard();
            }
        }
    }

    @Override
    public void aiStep() {
        // The size is refreshed before the rest of the step uses it.
        refreshDimensions();
        super.aiStep();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        compoundTag.putInt("Lifetime", lifetime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        // getInt yields 0 when the tag is absent, so a mob saved without a count starts fresh.
        lifetime = compoundTag.getInt("Lifetime");
    }

    @Override
    public double getMountedHeightOffset() {
        return 0.1D;
    }

    @Override
    public Category getMobType() {
        return Category.MEDIUM;
    }
}
