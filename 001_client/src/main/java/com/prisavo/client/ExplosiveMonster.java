/*
 * A flying hostile mob with a synced ignited flag and an explosion power that is saved and loaded
 * with the entity. Spawning needs a non-peaceful difficulty, a one-in-twenty roll and the hostile
 * darkness rule. Its goals make it fly at random, look around, attack, and target players near its
 * own height. Hits from an ExplosiveEntity owned by a Player are raised to 1000 damage.
 */
package com.prisavo.client;

import java.util.Random;
import java.util.function.Predicate;

public final class ExplosiveMonster extends BaseLivingEntity implements Limits {
    /**
     * Key for the ignited flag: resetMobFlags defines it as false, and isIgnited and setIgnited
     * read and write it.
     */
    private static final EntityData ignitedDataKey = EntityDataManager.defineId(ExplosiveMonster.class, EntityDataSerializers.booleanSerializer);
    /**
     * Default power when no saved value is read; it is written back as one byte, so only values
     * that fit in a byte keep their number.
     */
    private int explosionPower = 1;

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_AMBIENT;
    }

    @Override
    public boolean isDespawnBlocked() {
        return true;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag valueInput) {
        super.readAdditionalSaveData(valueInput);
        // If the check fails, the field keeps its current value, which is 1 for a new entity.
        if (valueInput.hasTagType("ExplosionPower", 99)) {
            this.explosionPower = valueInput.getByte("ExplosionPower");
        }
    }

    public static AttributeBuilder createAttributes8() {
        return EquippedMob.createAttributes().setBaseValue(Mobs.MAX_HEALTH, 10.0D).setBaseValue(Mobs.FOLLOW_RANGE, 100.0D);
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource damageSource) {
        return SoundEventKeys.ENTITY_HURT;
    }

    public boolean isIgnited() {
        return (Boolean) entityData.get(ignitedDataKey);
    }

    @Override
    public MobType getCategory() {
        return MobType.HOSTILE;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag valueOutput) {
        super.addAdditionalSaveData(valueOutput);
        valueOutput.putByte("ExplosionPower", (byte)this.explosionPower);
    }

    /**
     * The hostile mobs' darkness rule (HostileMob.canSpawnInDarkness), for this mob outside the
     * hostile family; a level that is not a full level view can't tell its light, so it refuses.
     */
    public static boolean canSpawnInDarkness(EntityType entityType, WorldAccessor2 levelAccessor, MobSpawnReason mobSpawnType, BlockPos pos, Random randomSource) {
        return levelAccessor instanceof Container && HostileMob.canSpawnInDarkness(entityType, (Container) levelAccessor, mobSpawnType, pos, randomSource);
    }

    public static boolean checkSpawnRules(EntityType entityType, WorldAccessor2 levelAccessor, MobSpawnReason mobSpawnType, BlockPos pos, Random randomSource) {
        if (levelAccessor.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        } else if (randomSource.nextInt(20) != 0) {
            return false;
        } else {
            return canSpawnInDarkness(entityType, levelAccessor, mobSpawnType, pos, randomSource);
        }
    }

    @Override
    public void resetMobFlags() {
        super.resetMobFlags();
        // Starts as false, registered after the parent has reset its own flags.
        entityData.define(ignitedDataKey, false);
    }

    public void setIgnited(boolean ignited) {
        entityData.set(ignitedDataKey, ignited);
    }

    @Override
    public float getEyeHeight(EntityPose pPose, EntityDimensions pSize) {
        // Fixed for every pose and size.
        return 2.6F;
    }

    public ExplosiveMonster(EntityType type, Level level) {
        super(type, level);
        xpReward = 5;
        // Assigned after super, so it overrides whatever moveControl the parent constructor set.
        this.moveControl = new RandomMoveBehavior(this);
    }

    @Override
    public float getSoundVolume()
    {
        return 5F;
    }

    @Override
    public boolean hurt(DamageSource source, float damage)
    {
        if (this.isInvulnerableTo(source))
        {
            return false;
        }
        else
        {
            // An ExplosiveEntity hit whose owner is a Player deals 1000 damage. This
            // returns true even if the parent rejected the hit.
            if (source.getDirectEntity() instanceof ExplosiveEntity && ((ExplosiveEntity) source.getDirectEntity()).findOwner() instanceof Player)
            {
                super.hurt(source, 1000F);
                return true;
            }
            else
            {
                return super.hurt(source, damage);
            }
        }
    }

    @Override
    public int getCooldownTicks() {
        return 1;
    }

    @Override
    public void registerGoals() {
        goalSelector.addGoal(5, new RandomFlyGoal2(this));
        goalSelector.addGoal(7, new GhastLookGoal(this));
        goalSelector.addGoal(7, new BlazeAttackGoal(this));
        // Only players whose Y is within 4 blocks of this mob's Y are targeted: a player at Y 70
        // and a mob at Y 75 differ by 5, so that player is skipped.
        targetSelector.addGoal(1, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, (Predicate<LivingEntity>) (target) -> {
            return Math.abs(target.getY() - this.getY()) <= 4.0D;
        }));

    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_DEATH;
    }

    public int getExplosionPower() {
        return this.explosionPower;
    }
}
