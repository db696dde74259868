package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import javax.annotation.Nullable;

public final class TimedAttackBehavior extends CooldownGoal {
    private static final int MIN_TICKS = 3;
    private final float range;
    private static final int DURATION_TICKS = 100;
    private static final int RETRY_TICKS = 6;
    private static final int REST_TICKS = 5;

    private int shots;
    @Nullable
    private BlockPos target;
    private int cooldown;
    private int pause;

    private boolean shouldFire(Level2 level, EquippedMob mob) {
        return isVisibleTo(level, mob.getBlockPos());
    }

    private boolean shouldRetarget(Level2 level, EquippedMob mob) {
        return !this.isInRange(level, mob) && this.cooldown <= 0;
    }

    private boolean isInRange(Level2 level, EquippedMob mob) {
        BlockPos base = mob.getBlockPos();
        BlockPos head = base.down();

        return this.isVisibleTo(level, base) || this.isVisibleTo(level, head);
    }

    private boolean canFire(Level2 level, EquippedMob mob) {
        return this.isInRange(level, mob) && this.shots <= 0;
    }

    private Optional<BlockPos> findTarget(EquippedMob mob) {
        return mob.getBrain().getMemoryInternal(MemoryKey.TARGET);
    }

    private boolean isVisibleTo(Level2 level, BlockPos pos) {
        return level.getBlockState(pos).is(BlockStateProperties2.BLOCKS_VISION);
    }

    @Override
    public boolean canContinue(Level2 level, LivingEntity entity) {
        return this.shouldStart(level, (EquippedMob) entity);
    }

    public boolean shouldStart(Level2 level, EquippedMob mob) {
        return mob.isAlive() && this.isValidTarget(level, mob);
    }

    private boolean isValidTarget(Level2 level, EquippedMob mob) {
        return this.isInRange(level, mob) || this.findTarget(mob).isPresent();
    }

    public boolean canContinue(Level2 level, EquippedMob mob, long time) {
        return mob.isAlive() && this.target != null && this.isVisibleTo(level, this.target) && !this.shouldRetarget(level, mob) && !this.canFire(level, mob);
    }

    @Override
    public void onStart(Level2 level, LivingEntity entity, long time) {
        this.startCharge(level, (EquippedMob) entity, time);
    }

    @Override
    public void onStop(Level2 level, LivingEntity entity, long time) {
        this.reset(level, (EquippedMob) entity, time);
    }

    public void reset(Level2 level, EquippedMob mob, long time) {
        super.onStop(level, mob, time);
        this.target = null;
        this.cooldown = 0;
        this.shots = 0;
        this.pause = 0;
    }

    @Override
    public boolean shouldTick(Level2 level, LivingEntity entity, long time) {
        return this.canContinue(level, (EquippedMob) entity, time);
    }

    @Override
    public void tickRunning(Level2 level, LivingEntity entity, long time) {
        this.tickCooldown(level, (EquippedMob) entity, time);
    }

    public void tickCooldown(Level2 level, EquippedMob mob, long time) {
        if (!this.isInRange(level, mob)) {
            --this.cooldown;
            return;
        }

        if (this.pause > 0) {
            --this.pause;
            return;
        }

        if (this.shouldFire(level, mob)) {
            mob.getJumpControl().jump();
            --this.shots;
            this.pause = 5;
        }

    }

    public TimedAttackBehavior(float range) {
        super(ImmutableMap.of(MemoryKey.TARGET, PresenceState.VALUE_PRESENT, MemoryKey.TARGET_COOLDOWN, PresenceState.VALUE_ABSENT));
        this.range = range;
    }

    private void storeTarget(EquippedMob mob, BlockPos target) {
        mob.getBrain().setMemory(MemoryKey.TARGET_COOLDOWN, new SpawnEntry(target, this.range, 0));
    }

    public void startCharge(Level2 level, EquippedMob mob, long time) {
        super.onStart(level, mob, time);
        this.findTarget(mob).ifPresent(pos -> {
            this.target = pos;
            this.cooldown = 100;
            this.shots = 3 + level.random.nextInt(4);
            this.pause = 0;
            this.storeTarget(mob, pos);
        });
    }

    @Override
    public boolean isOnCooldown(long time) {
        return false;
    }
}
