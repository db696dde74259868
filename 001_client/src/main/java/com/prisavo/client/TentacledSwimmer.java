/*
 * Swimming mob whose tentacle angle advances every tick through a 2π cycle. In water, late in each
 * stroke the jet power rises to 1, and the server sets the velocity to the movement vector from
 * setMovement times that power, which then decays. Out of water it falls or levitates. At the end
 * of each cycle the server wraps the angle and broadcasts event 19, on which clients reset their
 * angle. Hits taken while it has a target release ink particles.
 */
package com.prisavo.client;

import java.util.Random;

public class TentacledSwimmer extends AbstractMonster {
    private float jetPower;

    @Override
    public void handleEntityEvent(byte event) {
        // Event 19 is sent by the server's aiStep at each wrap; the client, which holds the angle
        // at 2π, restarts from 0 in step with the server.
        if (event == 19) {
            this.tentacleAngle = 0.0f;
        } else {
            super.handleEntityEvent(event);
        }
    }

    public static AttributeBuilder createAttributes() {
        return EquippedMob.createMobAttributes().setBaseValue(Mobs.MAX_HEALTH, 10.0D);
    }

    @Override
    public ConfigHolder getAmbientSound() {
        return SoundEventKeys.SWIMMER_AMBIENT;
    }

    @Override
    public ConfigHolder getHurtSound(DamageSource pDamageSource) {
        return SoundEventKeys.SWIMMER_HURT;
    }

    @Override
    public ConfigHolder getDeathSound() {
        return SoundEventKeys.SWIMMER_DEATH;
    }

    @Override
    public float getActiveEyeHeight(EntityPose pPose, EntityDimensions pSize) {
        // For example, an entity 0.8 high gets an eye height of 0.4.
        return pSize.height * 0.5F;
    }

    public ConfigHolder getSquirtSound() {
        return SoundEventKeys.SWIMMER_SQUIRT;
    }

    @Override
    public MovementEmitter getMovementEmission() {
        return MovementEmitter.EVENTS;
    }

    public static boolean checkSpawnRules(EntityType entityType, WorldAccessor2 world, MobSpawnReason reason, BlockPos pos, Random random) {
        // Only Y is checked, and both bounds are exclusive: with sea level 63, Y 50 passes while Y
        // 45 and Y 63 fail.
        return pos.getY() > 45 && pos.getY() < world.getSeaLevel();
    }

    @Override
    public boolean damage(DamageSource pSource, float pAmount) {
        boolean accepted = super.damage(pSource, pAmount);
        // Ink is released only when the damage was accepted and the mob currently has a target.
        if (accepted && this.getTarget() != null) {
            this.spawnInkParticles();
        }
        return accepted;
    }

    private Vector3 rotateVector(Vector3 pVector) {
        // Both angles are in degrees and converted to radians. The vector is rotated about X by
        // prevPitch and then about Y by the negated yBodyRotO, so offsets follow the body's
        // orientation.
        return pVector.rotateX(this.prevPitch * ((float)Math.PI / 180F)).rotateY(-this.yBodyRotO * ((float)Math.PI / 180F));
    }

    public boolean hasMovement() {
        return this.movementX != 0.0F || this.movementY != 0.0F || this.movementZ != 0.0F;
    }


    public float prevTentacleAngle;
    public float tentacleAngle;
    private float tentacleSpeed;
    private float rollSpeed;
    public float prevRoll;
    public float roll;
    public float prevPitch;
    public float pitch;
    public float prevFlap;
    public float flap;
    private float movementX;
    private float movementY;
    private float movementZ;

    public TentacledSwimmer(EntityType pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Seeding with the entity id makes the first tentacle speed depend only on the id. The
        // speed 0.2 / (r + 1), with r in [0, 1), lies in (0.1, 0.2].
        this.random.setSeed((long)this.getId());
        this.tentacleSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
    }

    @Override
    public void registerGoals() {
        this.goalSelector.addGoal(0, new RandomMovementGoal(this, this));
        this.goalSelector.addGoal(1, new OwnerFollowGoal(this));
    }

    public void setMovement(float pX, float pY, float pZ) {
        this.movementX = pX;
        this.movementY = pY;
        this.movementZ = pZ;
    }

    @Override
    public void travel(Vector3 pTravelVector) {
        // The travel vector is ignored, and the mob moves by whatever velocity aiStep has set.
        this.move(MoverType.SELF, this.getDeltaMovement());
    }

    @Override
    public boolean canBeLeashed(Player player) {
        return !this.isLeashed();
    }

    private void spawnInkParticles() {
        this.playSound(this.getSquirtSound(), this.getSoundVolume(), this.getSoundPitch());
        // Ink starts one unit along the mob's rotated down axis from its position; each of the 30
        // particles gets a random sideways spread of ±0.3, scaled by a factor from 0.3 to 2.3.
        Vector3 vec3d = this.rotateVector(new Vector3(0.0D, -1.0D, 0.0D)).add(this.getX(), this.getY(), this.getZ());

        for(int i = 0; i < 30; ++i) {
            Vector3 vec3d1 = this.rotateVector(new Vector3(this.random.nextFloat() * 0.6D - 0.3D, -1.0D, this.random.nextFloat() * 0.6D - 0.3D)).scale(0.3D + this.random.nextFloat() * 2.0F);
            ((ServerLevel)this.level).sendParticles(this.getInkParticle(), vec3d.x, vec3d.y + 0.5D, vec3d.z, 0, vec3d1.x, vec3d1.y, vec3d1.z, 0.1F);
        }
    }

    public Source getInkParticle() {
        return ParticleTypes.INK;
    }

    @Override
    public float getSoundVolume() {
        return 0.4F;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Previous values are saved before updating so that they can be interpolated with the new
        // ones.
        this.prevRoll = this.roll;
        this.prevPitch = this.pitch;
        this.prevTentacleAngle = this.tentacleAngle;
        this.prevFlap = this.flap;
        this.tentacleAngle += this.tentacleSpeed;
        // The client holds the angle at 2π until the server's event 19 arrives. The server
        // subtracts 2π, has a 1-in-10 chance to draw a new speed, and broadcasts the reset.
        if (this.tentacleAngle > Math.PI * 2.0D) {
            if (this.level.isClientSide) {
                this.tentacleAngle = ((float)Math.PI * 2F);
            } else {
                this.tentacleAngle = (float) (this.tentacleAngle - Math.PI * 2.0D);
                if (this.random.nextInt(10) == 0) {
                    this.tentacleSpeed = 1.0F / (this.random.nextFloat() + 1.0F) * 0.2F;
                }

                this.level.onEntityEvent(this, (byte)19);
            }
        }

        if (this.isInWater()) {
            // The stroke is the first half of the cycle. With f = angle / π, once f passes 0.75
            // (for example angle 2.5 gives f ≈ 0.80) jetPower and rollSpeed are set to 1;
            // otherwise rollSpeed decays by 0.8 each tick.
            if (this.tentacleAngle < (float)Math.PI) {
                float f = this.tentacleAngle / (float)Math.PI;
                this.flap = MathUtils.fastSinUnwrapped(f * f * (float)Math.PI) * (float)Math.PI * 0.25F;
                if ((double)f > 0.75D) {
                    this.jetPower = 1.0F;
                    this.rollSpeed = 1.0F;
                } else {
                    this.rollSpeed *= 0.8F;
                }
            } else {
                // In the second half there is no flap, and the jet and roll decay slowly, by 0.9
                // and 0.99 per tick.
                this.flap = 0.0F;
                this.jetPower *= 0.9F;
                this.rollSpeed *= 0.99F;
            }

            if (!this.level.isClientSide) {
                this.setDeltaMovement(this.movementX * this.jetPower, this.movementY * this.jetPower, this.movementZ * this.jetPower);
            }

            Vector3 vec3d = this.getDeltaMovement();
            double d0 = vec3d.lengthXZ();
            // Head yaw moves 10% per tick toward the heading of the horizontal velocity, and the
            // body follows the head.
            this.yHeadRot += (-(float)MathUtils.fastAtan2(vec3d.x, vec3d.z) * (180F / (float)Math.PI) - this.yHeadRot) * 0.1F;
            this.setYBodyRot(this.yHeadRot);
            this.roll = (float) ((double) this.roll + Math.PI * (double) this.rollSpeed * 1.5D);
            // Pitch moves 10% per tick toward the angle between horizontal speed and vertical
            // speed.
            this.pitch += (-(float)MathUtils.fastAtan2(d0, vec3d.y) * (180F / (float)Math.PI) - this.pitch) * 0.1F;
        } else {
            this.flap = MathUtils.absFloat(MathUtils.fastSinUnwrapped(this.tentacleAngle)) * (float)Math.PI * 0.25F;
            if (!this.level.isClientSide) {
                double speed = this.getDeltaMovement().y;
                if (this.hasEffect(Effects.LEVITATION)) {
                    // Levitation replaces the vertical speed: amplifier 1 gives 0.05 × 2 = 0.1.
                    // Otherwise gravity subtracts 0.08 unless the mob has no gravity.
                    speed = 0.05D * (double)(this.getEffect(Effects.LEVITATION).getAmplifier() + 1);
                } else if (!this.isNoGravity()) {
                    speed -= 0.08D;
                }
                // Horizontal speed is set to 0, and the vertical speed is damped by 0.98 (the
                // float value widened to double).
                this.setDeltaMovement(0.0D, speed * 0.9800000190734863D, 0.0D);
            }

            // Out of water, pitch moves 2% per tick toward -90.
            this.pitch = (float) ((double) this.pitch + (double) (-90.0F - this.pitch) * 0.02D);
        }
    }

    public static boolean isSynchronized(TentacledSwimmer swimmer) {
        return swimmer.hasMovement();
    }
}
