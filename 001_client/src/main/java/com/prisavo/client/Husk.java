package com.prisavo.client;

import java.util.Random;

/**
 * The small pest that hides in stone blocks. Hurt by an entity or by magic, it wakes the others
 * hidden around it; when idle it may slip into a stone block next to it.
 */
public final class Husk extends HostileMob {
    private SpreadFireGoal friendsGoal;

    public Husk(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void registerGoals() {
        this.friendsGoal = new SpreadFireGoal(this);
        this.goalSelector.addGoal(1, new FloatInWaterGoal(this));
        this.goalSelector.addGoal(3, this.friendsGoal);
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(5, new SilverfishHideInBlockGoal(this));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (this.isInvulnerableTo(source)) {
            return false;
        }
        if ((source.getTrueEntity() != null || source.isMagic()) && this.friendsGoal != null) {
            this.friendsGoal.startCooldown();
        }
        return super.hurt(source, amount);
    }

    /**
     * The rules of monsters that spawn in the dark.
     */
    public static boolean checkMonsterSpawnRules(EntityType entityType, Container level, MobSpawnReason reason, BlockPos pos, Random random) {
        return HostileMob.canSpawnInDarkness(entityType, level, reason, pos, random);
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.ENTITY_SILVERFISH_AMBIENT;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource source) {
        return SoundEventKeys.ENTITY_SILVERFISH_HURT;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.ENTITY_SILVERFISH_DEATH;
    }
}
