/*
 * Raider mob driven by three tick counters. attackTick covers 10 ticks after each melee hit;
 * stunTick covers 40 ticks after a blocked attack stuns it; when a stun ends, roarTick starts at
 * 20 and the roar fires when it reaches 10. pickUpNearbyItems counts the counters down, while
 * isBusy and hasLineOfSight read them to freeze movement and targeting. The counters are saved to
 * NBT, and entity events 4 and 39 set the attack and stun counters the same way on the side that
 * receives them.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class RoaringGuardian extends AbstractRaider {

	public static final int PARTICLE_COUNT = 40;
	private final static double WALK_SPEED = 0.30;
	private final static double CHASE_SPEED = 0.35;
	private static final double PARTICLE_RED = 0x7f / 255.0;
	private static final double PARTICLE_GREEN = 0x83 / 255.0;
	private static final double PARTICLE_BLUE = 0x92 / 255.0;
	private static final int PARTICLE_COLOR = 0x7f8392;
	private final static int ROAR_START_TICK = 10;
	/**
	 * Accepts living entities other than RoaringGuardians, so a roar never hits the mob itself or
	 * others of its kind.
	 */
	private static final Predicate TARGET_PREDICATE = (Predicate<Entity>) (entity) -> {
		if (entity.isAlive()) {
			if (!(entity instanceof RoaringGuardian)) {
				return true;
			}
		}
		return false;
	};
	private int attackTick;
	private int stunTick;
	private int roarTick;

	public RoaringGuardian(final EntityType<? extends AbstractRaider> type, final Level level) {
		super(type, level);
		this.stepHeight = 1.0F;
		xpReward = 20;
	}

	public static AttributeBuilder createAttributes4() {
		// Base stats are 100 health, walk speed 0.30 and 12 attack damage; pickUpNearbyItems later
		// moves the base speed toward 0.35 while the mob has a target.
		return HostileMob.getDefaultLootTable2().setBaseValue(Mobs.MAX_HEALTH, 100.0D).setBaseValue(Mobs.MOVEMENT_SPEED, WALK_SPEED).setBaseValue(Mobs.KNOCKBACK_RESISTANCE, 0.75)
				.setBaseValue(Mobs.ATTACK_DAMAGE, 12.0).setBaseValue(Mobs.ATTACK_SPEED, 1.5).setBaseValue(Mobs.FOLLOW_RANGE, 32.0D);
	}

	@Override
	public PathNavigator createNavigation(final Level levelIn) {
		return new ProxyMenuFactory(this, levelIn);
	}

	@Override
	public ConfigHolder getDefaultDeathSound() {
		return SoundEventKeys.ENTITY_RAVAGER_DEATH;
	}

	@Override
	public void playStepSound(final BlockPos pos, final BlockState state) {
		this.playSound(SoundEventKeys.ENTITY_RAVAGER_STEP, 0.15F, 1.0F);
	}

	@Override
	public ConfigHolder getHurtSound(final DamageSource source) {
		return SoundEventKeys.ENTITY_RAVAGER_HURT;
	}

	@Override
	@Nullable
	public ConfigHolder getAmbientSound() {
		return SoundEventKeys.ENTITY_RAVAGER_AMBIENT;
	}

	@Override
	public ConfigHolder getRaiderGoal() {
		return SoundEventKeys.ENTITY_RAVAGER_CELEBRATE;
	}

	@Override
	public boolean doHurtTarget(final Entity entityIn) {
		// Sets the 10-tick attack window here and sends event 4, which handleEntityEvent answers
		// by setting the same window and playing the roar sound.
		this.attackTick = 10;
		this.level.onEntityEvent(this, (byte) 4);
		this.playSound(SoundEventKeys.ENTITY_RAVAGER_ROAR, 1.0F, 1.0F);
		return super.doHurtTarget(entityIn);
	}

	public int getStunTick() {
		return stunTick;
	}

	@Override
	public void handleEntityEvent(final byte id) {
		// Ids 4 and 39 match the events sent by doHurtTarget and onAttackBlocked; every id,
		// handled or not, still goes to the parent.
		if (id == 4) {
			this.attackTick = 10;
			this.playSound(SoundEventKeys.ENTITY_RAVAGER_ROAR, 1.0F, 1.0F);
		} else if (id == 39) {
			this.stunTick = 40;
		}
		super.handleEntityEvent(id);
	}

	@Override
	public int getHeadRotSpeed() {
		return 45;
	}

	@Override
	public double getPassengersRidingOffset() {
		return 2.1;
	}

	@Override
	public boolean canLeashTo(final BlockAccess leashHolder) {
		if (!leashHolder.hasNonEmptyIn(this.getBoundingBox()))
			return (true);
		return (false);
	}

	@Override
	public boolean canWanderFreely() {
		// True only when AI is on and a living entity is the controlling rider, which
		// getControllingPassenger takes to be the first passenger.
		if (!this.isNoAi()) {
			if (this.getControllingPassenger() instanceof LivingEntity) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean hasLineOfSight(final Entity entityIn) {
		// The mob sees nothing (so targets and attacks nothing) while it is stunned or roaring.
		if (this.stunTick <= 0 && this.roarTick <= 0) {
			return super.hasLineOfSight(entityIn);
		} else {
			return false;
		}
	}

	@Override
	public void updateControlFlags() {
		// The move, look and target flags are on unless an EquippedMob whose type is outside
		// ROAR_TARGETS is riding in control; jump also requires that the mob is not riding a Boat.
		final boolean flag = !(getControllingPassenger() instanceof EquippedMob) || getControllingPassenger().getType().matchesFilter(EntityTypeCheck.ROAR_TARGETS);
		final boolean flag1 = !(getVehicle() instanceof Boat);
		goalSelector.setFlag(GoalFlag.MOVE, flag);
		goalSelector.setFlag(GoalFlag.JUMP, flag && flag1);
		goalSelector.setFlag(GoalFlag.LOOK, flag);
		goalSelector.setFlag(GoalFlag.TARGET, flag);
	}

	@Override
	public void setWaveState(final int wave, final boolean flag) {
	}

	@Override
	public boolean canBeLeader() {
		return false;
	}

	@Override
	public boolean isBusy() {
		// While busy, pickUpNearbyItems sets the base speed to 0, so the mob stands still through
		// attacks, stuns and roars.
		return super.isBusy() || this.attackTick > 0 || this.stunTick > 0 || roarTick > 0;
	}

	@Override
	public void onAttackBlocked(final LivingEntity target) {

		// Ignored while a roar is counting down; otherwise a 50% roll either stuns this mob for 40
		// ticks, sends event 39 and calls target.applyStun, or knocks the target back.
		if (roarTick == 0) {
			if (this.random.nextDouble() < 0.5D) {
				this.stunTick = 40;
				this.playSound(SoundEventKeys.ENTITY_RAVAGER_STUNNED, 1.0F, 1.0F);
				this.level.onEntityEvent(this, (byte) 39);
				target.applyStun(this);
			} else {
				knockBack(target);
			}
			target.hasImpulse = true;
		}
	}

	private void roar() {
		if (this.isAlive()) {
			// AbstractIllagers inside the 4-block expanded box take no damage but are still
			// knocked back.
			for (final LivingEntity livingentity : (Iterable<LivingEntity>) level.getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().grow(4.0D), RoaringGuardian.TARGET_PREDICATE)) {
				if (!(livingentity instanceof AbstractIllager)) {
					livingentity.hurt(DamageSource.mobAttackNoCooldown(this), 6.0F);
				}
				knockBack(livingentity);
			}

			final Vector3 vec3 = this.getBoundingBox().getCenter();

			for (int j = 0; j < PARTICLE_COUNT; ++j) {
				final double d6 = this.random.nextGaussian() * 0.2D;
				final double d0 = this.random.nextGaussian() * 0.2D;
				final double d1 = this.random.nextGaussian() * 0.2D;
				level.addParticle(ParticleTypes.POOF, vec3.x, vec3.y, vec3.z, d6, d0, d1);
			}
			level.sendToPlayer(this, Hand.ROAR_BLOCK, this.getRoarPos());
		}
	}

	private void knockBack(final Entity entity) {
		// The push is inversely proportional to the squared horizontal distance: a target 2 blocks
		// east gives d2 = 4 and a push of (2, 0.2, 0), and at 1 block it is (4, 0.2, 0); the 0.001
		// floor avoids dividing by zero when x and z coincide.
		final double d0 = entity.getX() - this.getX();
		final double d1 = entity.getZ() - this.getZ();
		final double d2 = Math.max(d0 * d0 + d1 * d1, 0.001);
		entity.push(d0 / d2 * 4.0, 0.2, d1 / d2 * 4.0);
	}

	@Override
	public void addAdditionalSaveData(final CompoundTag compound) {
		super.addAdditionalSaveData(compound);
		// These keys must match readAdditionalSaveData, so that a reloaded mob resumes a stun or
		// roar part-way through.
		compound.putInt("AttackTick", this.attackTick);
		compound.putInt("StunTick", this.stunTick);
		compound.putInt("RoarTick", this.roarTick);
	}

	@Override
	public void readAdditionalSaveData(final CompoundTag compound) {
		super.readAdditionalSaveData(compound);
		this.attackTick = compound.getInt("AttackTick");
		this.stunTick = compound.getInt("StunTick");
		this.roarTick = compound.getInt("RoarTick");
	}

	@Override
	public void pickUpNearbyItems() {
		super.pickUpNearbyItems();
		if (this.isAlive()) {
			if (this.isBusy()) {
				this.getAttribute(Mobs.MOVEMENT_SPEED).setBaseValue(0.0D);
			} else {
				// Otherwise the base speed moves 10% of the way from the current value toward the
				// goal speed; from 0 after a stun, with a target, the first call gives 0 + 0.1 ×
				// 0.35 = 0.035.
				final double d0 = this.getTarget() != null ? CHASE_SPEED : WALK_SPEED;
				final double d1 = this.getAttribute(Mobs.MOVEMENT_SPEED).getValue();
				this.getAttribute(Mobs.MOVEMENT_SPEED).setBaseValue(MathUtils.lerp(0.1D, d1, d0));
			}

			// Only while it runs into something sideways: it breaks the SproutBlocks it touches, or jumps
			// when there are none.
			if (this.horizontalCollision && level.getWorldData().getBoolean(GameRules.mobGriefing)) {
				boolean flag = false;
				final BoundingBox aabb = this.getBoundingBox().grow(0.2D);
				for (final BlockPos blockpos : BlockPos.betweenClosed(MathUtils.floorToInt(aabb.minX), MathUtils.floorToInt(aabb.minY), MathUtils.floorToInt(aabb.minZ), MathUtils.floorToInt(aabb.maxX), MathUtils.floorToInt(aabb.maxY), MathUtils.floorToInt(aabb.maxZ))) {
					if (level.getState(blockpos).getBehaviour() instanceof SproutBlock) {
						final boolean flag2 = level.destroyBlock(blockpos, true, this);
						// Once any SproutBlock has been broken, flag stays true.
						if ((flag2) || (flag)) {
							flag = true;
						}
					}
				}

				if (!flag && this.onGround) {
					this.onLanding();
				}
			}

			// Decrement comes before the check, so starting from 20 the roar fires on the tenth
			// call and the mob stays busy 10 calls more.
			if (this.roarTick > 0) {
				--this.roarTick;
				if (this.roarTick == 10) {
					this.roar();
				}
			}

			if (this.attackTick > 0) {
				--this.attackTick;
			}

			if (this.stunTick > 0) {
				--this.stunTick;
				this.spawnRoarParticles();
				// The end of each stun starts the 20-tick roar countdown, so every stun that runs
				// out is followed by a roar.
				if (this.stunTick == 0) {
					this.playSound(SoundEventKeys.STUN_END, 1.0F, 1.0F);
					this.roarTick = 20;
				}
			}
		}

	}

	private void spawnRoarParticles() {
		// About one call in six spawns a particle at eye height minus 0.3, getRoarRadius ahead
		// along the head's yaw, with random offsets of up to ±0.3 on x and z.
		if (this.random.nextInt(6) == 0) {
			final double d0 = this.getX() - this.getRoarRadius() * Math.sin(this.yHeadRot * MathUtils.DEG_TO_RAD_F) + (this.random.nextDouble() * 0.6D - 0.3D);
			final double d1 = this.getY() + this.getEyeHeight() - 0.3D;
			final double d2 = this.getZ() + this.getRoarRadius() * Math.cos(this.yHeadRot * MathUtils.DEG_TO_RAD_F) + (this.random.nextDouble() * 0.6D - 0.3D);
			level.addParticle(ParticleTypes.ENTITY_EFFECT, d0, d1, d2, PARTICLE_RED, PARTICLE_GREEN, PARTICLE_BLUE);
		}
	}

	public int getAttackTick() {
		return this.attackTick;
	}

	public int getRoarTick() {
		return roarTick;
	}

	@Override
	public void registerGoals() {
		super.registerGoals();
		// Lower numbers take precedence: swimming comes first, and the target goals prefer raider
		// alerts (2), then players (3), then merchants and golems, which share 4.
		goalSelector.addGoal(0, new FloatInWaterGoal(this));
		goalSelector.addGoal(4, new DistanceWeighting(this));
		goalSelector.addGoal(5, new RandomStrollGoal4(this, 0.4D));
		goalSelector.addGoal(6, new LookAtNearestEntityGoal(this, Player.class, 6.0F));
		goalSelector.addGoal(10, new LookAtNearestEntityGoal(this, EquippedMob.class, 8.0F));
		this.targetSelector.addGoal(2, new AlertNearbyGoal(this, AbstractRaider.class).exclude());
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal(this, Player.class, true));
		this.targetSelector.addGoal(4, new NearestAttackableTargetGoal(this, AbstractMerchant.class, true));
		this.targetSelector.addGoal(4, new NearestAttackableTargetGoal(this, PlayerCreatedGolem.class, true));
	}

	@Override
	@Nullable
	public Entity getControllingPassenger() {
		// canWanderFreely and updateControlFlags depend on the first passenger being treated as
		// the rider in control.
		return this.getFirstPassenger();
	}

	/**
	 * Where the roar happens, for the event sent with it: the block the mob stands in.
	 */
	public BlockPos getRoarPos() {
		return this.getBlockPos();
	}

	/**
	 * How far ahead of the mob, along its head's facing, the roar particles rise: the front of its
	 * body, half its width.
	 */
	public double getRoarRadius() {
		return this.getDimensions(this.getPose()).width * 0.5D;
	}
}
