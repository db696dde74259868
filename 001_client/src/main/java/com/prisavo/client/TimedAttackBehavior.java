/*
 * Brain behaviour that charges at a remembered target and jumps a random number of times. It needs
 * TARGET present and TARGET_COOLDOWN absent. startCharge copies the TARGET position, sets a
 * 100-tick cooldown and 3 to 6 shots, and stores a TARGET_COOLDOWN entry. tickCooldown then spends
 * cooldown while out of range, or fires with a 5-tick pause while in range. shouldTick keeps the
 * run going until the target check fails, the cooldown runs out out of range, or the shots are
 * used up in range.
 */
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

    private boolean shouldFire(ServerLevel level, EquippedMob mob) {
        return isVisibleTo(level, mob.getBlockPos());
    }

    /**
     * Out of range with the cooldown at or below 0 means the 100-tick budget is spent, which ends
     * the run through the three-argument canContinue.
     */
    private boolean shouldRetarget(ServerLevel level, EquippedMob mob) {
        return !this.isInRange(level, mob) && this.cooldown <= 0;
    }

    /**
     * Checks the mob's block position and the position returned by down() against the
     * BLOCKS_VISION tag; either one counts.
     */
    private boolean isInRange(ServerLevel level, EquippedMob mob) {
        BlockPos base = mob.getBlockPos();
        BlockPos head = base.down();

        return this.isVisibleTo(level, base) || this.isVisibleTo(level, head);
    }

    /**
     * In range with no shots left means the charge is done, which also ends the run.
     */
    private boolean canFire(ServerLevel level, EquippedMob mob) {
        return this.isInRange(level, mob) && this.shots <= 0;
    }

    private Optional<BlockPos> findTarget(EquippedMob mob) {
        return mob.getBrain().getMemoryInternal(MemoryKey.TARGET);
    }

    private boolean isVisibleTo(ServerLevel level, BlockPos pos) {
        return level.getBlockState(pos).is(BlockTags.BLOCKS_VISION);
    }

    /**
     * This override acts as the start check: the mob is alive and either in range or holding a
     * TARGET memory. The per-tick continue check is the three-argument overload.
     */
    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.shouldStart(level, (EquippedMob) entity);
    }

    public boolean shouldStart(ServerLevel level, EquippedMob mob) {
        return mob.isAlive() && this.isValidTarget(level, mob);
    }

    private boolean isValidTarget(ServerLevel level, EquippedMob mob) {
        return this.isInRange(level, mob) || this.findTarget(mob).isPresent();
    }

    public boolean canContinue(ServerLevel level, EquippedMob mob, long time) {
        // Returns false once the stored target is cleared or fails the vision-tag test, once the
        // out-of-range budget is spent, or once all shots are used in range.
        return mob.isAlive() && this.target != null && this.isVisibleTo(level, this.target) && !this.shouldRetarget(level, mob) && !this.canFire(level, mob);
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        this.startCharge(level, (EquippedMob) entity, time);
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long time) {
        this.reset(level, (EquippedMob) entity, time);
    }

    /**
     * Calls super.onStop first, then clears every counter and the target, so the next startCharge
     * begins from zero.
     */
    public void reset(ServerLevel level, EquippedMob mob, long time) {
        super.onStop(level, mob, time);
        this.target = null;
        this.cooldown = 0;
        this.shots = 0;
        this.pause = 0;
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long time) {
        return this.canContinue(level, (EquippedMob) entity, time);
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long time) {
        this.tickCooldown(level, (EquippedMob) entity, time);
    }

    /**
     * Each tick does one thing. Out of range it uses up cooldown. In range it first burns any
     * pause and only then may fire. Example with 3 shots: it fires on ticks 1, 7 and 13, since
     * each shot sets a 5-tick pause.
     */
    public void tickCooldown(ServerLevel level, EquippedMob mob, long time) {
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

    public void startCharge(ServerLevel level, EquippedMob mob, long time) {
        super.onStart(level, mob, time);
        this.findTarget(mob).ifPresent(pos -> {
            this.target = pos;
            this.cooldown = 100;
            // nextInt(4) gives 0 to 3, so shots ranges from 3 to 6.
            this.shots = 3 + level.random.nextInt(4);
            this.pause = 0;
            // Writing TARGET_COOLDOWN breaks the VALUE_ABSENT requirement, which blocks a fresh
            // start while that memory remains.
            this.storeTarget(mob, pos);
        });
    }

    @Override
    public boolean isOnCooldown(long time) {
        return false;
    }
}
