/*
 * A homing projectile that flies toward a target entity in straight, axis-aligned legs.
 * launchToward picks the next leg and its goal velocity. Tick eases the real motion toward that
 * velocity and moves the entity itself. It calls launchToward again when the step count runs out,
 * when the way ahead is blocked, or when the projectile lines up with the target on its current
 * axis. An entity hit deals 4 damage and adds levitation, any impact discards the projectile, and
 * being hurt destroys it.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

public final class TargetSeekingMob extends AbstractProjectile {
    private static final double SPEED = 0.15D;

    // Target.
    @Nullable private Entity target;
    /**
     * Set only from saved data; tick resolves it into target, or clears it if the entity is not
     * found.
     */
    @Nullable private UUID targetId;

    // Targeting logic.
    private int steps;
    /**
     * Goal velocity for the current leg, with length 0.15 when launchToward sets it; tick scales
     * it up and steers the actual motion toward it. steps counts down the ticks until the leg is
     * planned again.
     */
    private double velocityX;
    private double velocityY;
    private double velocityZ;

    /**
     * Direction of the current leg; null after a launch that aimed straight at a nearby goal
     * point.
     */
    @Nullable private Direction3 direction;

    public TargetSeekingMob(EntityType type, Level level) {
        super(type, level);
        // Every instance has noPhysics set, which canHitEntity uses to skip others of this kind.
        this.noPhysics = true;
    }

    public TargetSeekingMob(Level level, LivingEntity owner, Entity target, Axis axis) {
        this(EntityType.SHULKER_BULLET, level);
        this.setOwner(owner);
        BlockPos pos = owner.getBlockPos();
        // Starts at the centre of the owner's block; the given axis is excluded from the first
        // leg's choices.
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + 0.5D;
        double z = pos.getZ() + 0.5D;
        this.moveTo(x, y, z, this.getYRot(), this.getXRot());
        this.target = target;
        this.setDirection(Direction3.UP);
        this.launchToward(axis);
    }

    private void setDirection(@Nullable Direction3 direction) {
        this.direction = direction;
    }

    @Nullable
    private Direction3 getMoveDirection() {
        return this.direction;
    }

    private void launchToward(@Nullable Axis facingAxis) {
        BlockPos blockPos;
        double d;
        // Goal point: with no target, the block below at half height; otherwise the target's
        // block, raised by half its bounding-box height.
        if (this.target == null) {
            d = 0.5D;
            blockPos = this.getBlockPos().down();
        } else {
            d = (double) this.target.getBbHeight() * 0.5D;
            blockPos = new BlockPos(this.target.getX(), this.target.getY() + d, this.target.getZ());
        }

        double e = (double) blockPos.getX() + 0.5D;
        double f = (double) blockPos.getY() + d;
        double g = (double) blockPos.getZ() + 0.5D;
        Direction3 latchDirection = null;
        // Within 2 blocks of the goal no leg is chosen: direction stays null and the velocity
        // points straight at the goal point.
        if (!blockPos.closerThanCenter(this.position(), 2.0D)) {
            BlockPos blockPos2 = this.getBlockPos();
            List<Direction3> directions = Lists.newArrayList();
            // Each axis other than facingAxis offers at most one direction, the one that closes
            // the gap, and only if that neighbouring block is air.
            if (facingAxis != Axis.X) {
                if (blockPos2.getX() < blockPos.getX() && this.level.isAirAt(blockPos2.east())) {
                    directions.add(Direction3.EAST);
                } else if (blockPos2.getX() > blockPos.getX() && this.level.isAirAt(blockPos2.west())) {
                    directions.add(Direction3.WEST);
                }
            }

            if (facingAxis != Axis.Y) {
                if (blockPos2.getY() < blockPos.getY() && this.level.isAirAt(blockPos2.up())) {
                    directions.add(Direction3.UP);
                } else if (blockPos2.getY() > blockPos.getY() && this.level.isAirAt(blockPos2.down())) {
                    directions.add(Direction3.DOWN);
                }
            }

            if (facingAxis != Axis.Z) {
                if (blockPos2.getZ() < blockPos.getZ() && this.level.isAirAt(blockPos2.south())) {
                    directions.add(Direction3.SOUTH);
                } else if (blockPos2.getZ() > blockPos.getZ() && this.level.isAirAt(blockPos2.north())) {
                    directions.add(Direction3.NORTH);
                }
            }

            latchDirection = Direction3.getRandom(this.random);
            // With no candidate, up to five rerolls run while the drawn neighbour is not air, so
            // the loop ends on an air neighbour or after the fifth reroll.
            int i = 5;
            if (directions.isEmpty()) {
                // Retry random directions until one has a solid neighbour or attempts run out.
                while (!this.level.isAirAt(blockPos2.offset(latchDirection)) && i > 0) {
                    --i;
                    latchDirection = Direction3.getRandom(this.random);
                }
            } else {
                latchDirection = directions.get(this.random.nextInt(directions.size()));
            }

            // The leg's goal is one block away along the chosen direction, not the target itself.
            e = this.getX() + latchDirection.getStepX();
            f = this.getY() + latchDirection.getStepY();
            g = this.getZ() + latchDirection.getStepZ();
        }

        this.setDirection(latchDirection);
        double h = e - this.getX();
        double j = f - this.getY();
        double k = g - this.getZ();

        // Distance check.
        double l = Math.sqrt(h * h + j * j + k * k);
        if (l == 0.0D) {
            this.velocityX = 0.0D;
            this.velocityY = 0.0D;
            this.velocityZ = 0.0D;
        } else {
            this.velocityX = h / l * SPEED;
            this.velocityY = j / l * SPEED;
            this.velocityZ = k / l * SPEED;
        }

        this.hasImpulse = true;
        // Each leg lasts 10, 20, 30, 40 or 50 ticks unless tick plans a new one earlier.
        this.steps = 10 + this.random.nextInt(5) * 10;
    }

    // No base class has a despawn hook for this entity; nothing calls this.
    public boolean canDespawn() {
        return false;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returns true on both sides; only the server plays the sound, sends 15 particles and
        // removes the projectile, so any amount of damage destroys it.
        if (!this.level.isClientSide) {
            this.playSound(SoundEventKeys.HIT_SOUND, 1.0F, 1.0F);
            ((ServerLevel) this.level).sendParticles(ParticleTypes.DAMAGE_PARTICLE, this.getX(), this.getY(), this.getZ(), 15, 0.2D, 0.2D, 0.2D, 0D);
            this.discard();
        }

        return true;
    }

    // ----------------------------------------------------------
    // onHit/onImpact.
    // ----------------------------------------------------------

    @Override
    public void onImpact(PositionHolder target) {
        // Kill the projectile on impact.
        super.onImpact(target);
        // Removal comes after super.onImpact, so the base impact handling runs first.
        this.discard();
    }

    @Override
    public void onEntityHit(EntityTarget target) {
        super.onEntityHit(target);
        Entity entity = target.getEntityType();
        Entity owner = this.findOwner();
        // A non-living owner is passed as null to the damage source, while the levitation effect
        // still credits the owner, or the projectile when there is none.
        LivingEntity mainOwner = owner instanceof LivingEntity ? (LivingEntity)owner : null;
        // Enchantment effects and the 200-tick levitation apply only when the 4 damage was
        // accepted.
        if (entity.hurt(DamageSource.mobAttack(this, mainOwner).setProjectile(), 4.0F)) {
            this.doEnchantDamageEffects(mainOwner, entity);
            if (entity instanceof LivingEntity) {
                ((LivingEntity)entity).addEffect(new MobEffectInstance(Effects.LEVITATION, 200), MoreObjects.firstNonNull(owner, this));
            }
        }
    }

    @Override
    public void onHitBlock(BlockHitResult target) {
        super.onHitBlock(target);

        // Hit particles.
        ((ServerLevel) this.level).sendParticles(ParticleTypes.BLOCK_HIT_PARTICLE, this.getX(), this.getY(), this.getZ(), 2, 0.2D, 0.2D, 0.2D, 0D);
        this.playSound(SoundEventKeys.BLOCK_HIT_SOUND, 1.0F, 1.0F);
    }

    @Override
    public void defineSynchedData() {}

    @Override
    public boolean canHitEntity(Entity entity) {
        // Entities with noPhysics set, including other instances of this class, are never hit.
        return super.canHitEntity(entity) && !entity.noPhysics;
    }

    @Override
    public void recreateFromPacket(EntitySpawnData packet) {
        super.recreateFromPacket(packet);

        // Velocity.
        double velX = packet.getVelX();
        double velY = packet.getVelY();
        double velZ = packet.getVelZ();
        // The spawn packet's velocity is applied so the client starts with the server's motion.
        this.lerpMotion(velX, velY, velZ);
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // The argument is a squared distance, so the projectile renders within 128 blocks.
        return distance < 16384.0D;
    }

    @Override
    public float getBrightness() {
        // Constant brightness of 1, independent of where the projectile is.
        return 1.0F;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);

        // Target is written from the resolved entity only, so the key is absent while target is
        // null.
        if (this.target != null) {
            tag.putUUID("Target", this.target.getUuid());
        }

        if (this.direction != null) {
            tag.putInt("Dir", this.direction.get3DDataValue());
        }

        tag.putInt("Steps", this.steps);
        tag.putDouble("TXD", this.velocityX);
        tag.putDouble("TYD", this.velocityY);
        tag.putDouble("TZD", this.velocityZ);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // The target UUID is read into targetId, not target, so tick can look the entity up later.
        this.steps = tag.getInt("Steps");
        this.velocityX = tag.getDouble("TXD");
        this.velocityY = tag.getDouble("TYD");
        this.velocityZ = tag.getDouble("TZD");
        // A Dir entry that fails this type check leaves direction unchanged.
        if (tag.hasTagType("Dir", 99)) {
            this.direction = Direction3.from3DDataValue(tag.getInt("Dir"));
        }

        if (tag.hasUUID("Target")) {
            this.targetId = tag.getUUID("Target");
        }
    }

    @Override
    public void checkDespawn() {
        // Removed outright in peaceful difficulty; no other despawn condition applies here.
        if (this.level.getDifficulty() == Difficulty.PEACEFUL) {
            this.discard();
        }
    }

    @Override
    public MobType getSoundSource() {
        return MobType.HOSTILE;
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level.isClientSide) {
            // The saved UUID is looked up once; if no such entity is in the level, targetId is
            // cleared so the lookup is not repeated.
            if (this.target == null && this.targetId != null) {
                this.target = ((ServerLevel) this.level).getEntityByUuid(this.targetId);
                if (this.target == null) {
                    this.targetId = null;
                }
            }

            // Without a live target, or when the target is a spectating player, the projectile
            // drops 0.04 per tick unless it has no gravity.
            if (this.target == null
                || !this.target.isAlive()
                || this.target instanceof Player && this.target.isSpectator()
            ) {
                if (!this.isNoGravity()) {
                    Vector3 vec3d = this.getDeltaMovement();
                    this.setDeltaMovement(vec3d.add(0.0D, -0.04D, 0.0D));
                }
            } else {
                // The goal velocity grows 2.5% per tick, capped at ±1 per axis, and the actual
                // motion closes 20% of the gap each tick; e.g. goal x 0.15 becomes 0.15375 and
                // motion x 0 becomes 0.03075.
                this.velocityX = MathUtils.clampDouble(this.velocityX * 1.025D, -1.0D, 1.0D);
                this.velocityY = MathUtils.clampDouble(this.velocityY * 1.025D, -1.0D, 1.0D);
                this.velocityZ = MathUtils.clampDouble(this.velocityZ * 1.025D, -1.0D, 1.0D);
                Vector3 vec3d2 = this.getDeltaMovement();
                this.setDeltaMovement(vec3d2.add((this.velocityX - vec3d2.x) * 0.2D, (this.velocityY - vec3d2.y) * 0.2D, (this.velocityZ - vec3d2.z) * 0.2D));
            }

            // Hits are traced on every server tick and passed to onImpact, which discards the
            // projectile.
            PositionHolder hitResult = TargetingHelper.rayTraceTarget(this, this::canHitEntity);
            if (hitResult.createBehavior() != HitResultType.MISS) {
                this.onImpact(hitResult);
            }
        }

        this.alignToMotion();
        Vector3 vec3d3 = this.getDeltaMovement();
        // Position is advanced by the motion directly here.
        this.setPos(this.getX() + vec3d3.x, this.getY() + vec3d3.y, this.getZ() + vec3d3.z);
        TargetingHelper.alignRotationToVelocity(this, 0.5F);
        if (this.level.isClientSide) {
            // On the client the trail particle is left one step behind, at the previous position,
            // raised by 0.15.
            this.level.addParticle(ParticleTypes.TRAIL_PARTICLE, this.getX() - vec3d3.x, this.getY() - vec3d3.y + 0.15D, this.getZ() - vec3d3.z, 0.0D, 0.0D, 0.0D);
        } else {
            if (this.target != null && !this.target.isRemoved()) {
                // When steps reaches zero a new leg is planned, excluding the current axis.
                if (this.steps > 0) {
                    --this.steps;
                    if (this.steps == 0) {
                        this.launchToward(this.direction == null ? null : this.direction.getAxis());
                    }
                }

                if (this.direction != null) {
                    BlockPos blockPos = this.getBlockPos();
                    Axis axis = this.direction.getAxis();
                    // A block ahead that can support the entity forces a new leg at once, and the
                    // rest of the tick is skipped.
                    if (this.level.isSupportingEntity(blockPos.offset(this.direction), this)) {
                        this.launchToward(axis);
                        return;
                    }

                    BlockPos blockPos2 = this.target.getBlockPos();
                    // Once the projectile shares the target's block coordinate on its travel axis,
                    // a new leg is chosen on another axis.
                    if (axis == Axis.X && blockPos.getX() == blockPos2.getX()
                        || axis == Axis.Z && blockPos.getZ() == blockPos2.getZ()
                        || axis == Axis.Y && blockPos.getY() == blockPos2.getY()
                    ) {
                        this.launchToward(axis);
                    }
                }
            }
        }
    }
}
