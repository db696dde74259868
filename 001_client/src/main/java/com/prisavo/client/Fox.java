package com.prisavo.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * The fox-like animal that its goals drive: it sniffs out and harvests berries, picks up dropped
 * items, stalks and pounces on prey, seeks shelter in thunderstorms, sleeps and trusts the players
 * that bred it.
 * <p>
 * Its state is a set of flags that the goals set and read: sitting, crouching, fleeing (after a
 * pounce that ends in the floor block), charging (in the pounce), following (running at the prey),
 * shooting (defending), and the move and look switches of the stalk. The swing angle is the pitch
 * of the body during a pounce.
 */
public class Fox extends BreedableMob {
    /**
     * Dropped items it may pick up: alive and with no pick-up delay left.
     */
    public static final Predicate<ItemEntity> ITEM_FILTER = item -> item.isAlive() && !item.hasPickupDelay();
    /**
     * Prey it may stalk: anything but its own kind, a creative player or a spectator.
     */
    public static final Predicate<Entity> VALID_TARGET = entity -> !(entity instanceof Fox)
            && !entity.isSpectator() && !(entity instanceof Player && ((Player) entity).isCreative());
    private static final double ATTACK_RANGE = 16.0D;
    private final List<UUID> trusted = new ArrayList<>();
    public boolean isMoving;
    private boolean sitting;
    private boolean sneaking;
    private boolean fleeing;
    private boolean charging;
    private boolean following;
    private boolean shooting;
    private boolean moveEnabled;
    private boolean lookEnabled;
    private float swingAngle;

    public Fox(EntityType entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public Fox createBreedChild(ServerLevel level, AgeableMob partner) {
        return (Fox) this.getType().create(level);
    }

    public static Random randomOf(Fox mob) {
        return mob.random;
    }

    public static Random getInitRandom(Fox mob) {
        return mob.random;
    }

    public static Random getStrollRandom(Fox mob) {
        return mob.random;
    }

    /**
     * The attacking target stands out of sight.
     */
    public static boolean isTargetBlocked(Fox mob) {
        LivingEntity target = mob.getAttackingTarget();
        return target != null && !mob.getSensing().hasLineOfSight(target);
    }

    /**
     * The target is in sight and within 16 blocks.
     */
    public static boolean canAttackTarget(Fox mob, LivingEntity target) {
        return mob.getSensing().hasLineOfSight(target) && mob.distanceToSqr(target) <= ATTACK_RANGE * ATTACK_RANGE;
    }

    /**
     * Still in the air, so a leap is under way.
     */
    public static boolean canLeap(Fox mob) {
        return !mob.isOnGround();
    }

    /**
     * Back on the ground after a leap.
     */
    public static boolean isStalled(Fox mob) {
        return mob.isOnGround();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        this.isMoving = this.getDeltaMovement().horizontalDistanceSqr() > 1.0E-6D;
    }

    public double getDistanceSqr(Entity entity) {
        return this.distanceToSqr(entity);
    }

    public float getPathfindingFavor(BlockPos pos) {
        return this.getAttackScoreAt(pos);
    }

    public void stopNavigation() {
        this.getNavigation().stop();
    }

    public boolean isNavigating() {
        return !this.getNavigation().isDone();
    }

    public void stopMoving() {
        this.getNavigation().stop();
        this.zza = 0.0F;
        this.xxa = 0.0F;
    }

    public void swimUp() {
        if (this.isInWater()) {
            this.setDeltaMovement(this.getDeltaMovement().add(0.0D, 0.04D, 0.0D));
        }
    }

    public void setPersistent(boolean persistent) {
        if (persistent) {
            this.setPersistenceRequired();
        }
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
        this.setShiftKeyDown(sneaking);
    }

    public void setFleeing(boolean fleeing) {
        this.fleeing = fleeing;
    }

    public boolean isFleeing() {
        return this.fleeing;
    }

    public boolean isRetreating() {
        return this.fleeing;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public boolean isDashing() {
        return this.charging;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public boolean isInCombat() {
        return this.following || this.charging;
    }

    public void setShooting(boolean shooting) {
        this.shooting = shooting;
    }

    /**
     * While defending, fright does not send it running.
     */
    public boolean isGateClosed() {
        return this.shooting;
    }

    public void setMoveEnabled(boolean enabled) {
        this.moveEnabled = enabled;
    }

    public void setMoveFlag(boolean enabled) {
        this.setMoveEnabled(enabled);
    }

    public void setLookEnabled(boolean enabled) {
        this.lookEnabled = enabled;
    }

    public void setLookFlag(boolean enabled) {
        this.setLookEnabled(enabled);
    }

    /**
     * Stalking with the look switch on keeps its head on the prey.
     */
    public boolean isLookLocked() {
        return this.lookEnabled;
    }

    public float getSwingAngle() {
        return this.swingAngle;
    }

    public void setSwingAngle(float angle) {
        this.swingAngle = angle;
    }

    /**
     * In the air, neither on the ground nor in water.
     */
    public boolean isFlying() {
        return !this.isOnGround() && !this.isInWater();
    }

    public boolean isOccupied() {
        return this.sitting || this.isSleeping();
    }

    public boolean isGuardBlocked() {
        return this.isOccupied();
    }

    /**
     * Free to act: not sitting, not asleep and not fallen after a pounce.
     */
    public boolean isReady() {
        return !this.sitting && !this.isSleeping() && !this.fleeing;
    }

    public boolean canAttackNow() {
        return this.isReady();
    }

    /**
     * A pounce starts from the ground only.
     */
    public boolean canAttack() {
        return this.isReady() && this.isOnGround();
    }

    public boolean hasValidTarget() {
        LivingEntity target = this.getTarget();
        return target != null && target.isAlive();
    }

    public void attackTarget(LivingEntity target) {
        this.doHurtTarget(target);
    }

    public void stopGuarding() {
        this.following = false;
        this.setMoveEnabled(false);
    }

    /**
     * Clears the sitting, crouching and fleeing state.
     */
    public void resetState() {
        this.setSitting(false);
        this.setSneaking(false);
        this.setFleeing(false);
    }

    public void resetStroll() {
        this.setSneaking(false);
        this.setSitting(false);
    }

    public void setInLoveState(boolean inLove) {
        if (inLove) {
            this.setLoveTicks(600);
        } else {
            this.resetLove();
        }
    }

    public void spawnLoveParticles() {
        this.level.onEntityEvent(this, (byte) 18);
    }

    /**
     * Trusted while at least one player is trusted.
     */
    public boolean isTamed() {
        return !this.trusted.isEmpty();
    }

    public void setOwnerUuid(@Nullable UUID uuid) {
        if (uuid != null && !this.trusted.contains(uuid)) {
            this.trusted.add(uuid);
        }
    }

    public List<UUID> getNearbyUuids() {
        return this.trusted;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ListTag list = new ListTag();
        for (UUID uuid : this.trusted) {
            list.add(NbtUtils.createUUID(uuid));
        }
        tag.put("Trusted", list);
        tag.putBoolean("Sitting", this.sitting);
        tag.putBoolean("Crouching", this.sneaking);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.trusted.clear();
        ListTag list = tag.getList("Trusted", 11);
        for (int i = 0; i < list.size(); ++i) {
            this.trusted.add(NbtUtils.loadUUID(list.get(i)));
        }
        this.setSitting(tag.getBoolean("Sitting"));
        this.setSneaking(tag.getBoolean("Crouching"));
    }
}
