/*
 * Base behaviour for a thrown or fired entity: it remembers an owner by UUID plus a cached entity,
 * sets its launch velocity and facing, and sends each impact to a block or entity handler.
 * Ownership is saved to NBT under Owner, LeftOwner and HasBeenShot. It crosses the spawn packet as
 * the owner's numeric id. Each tick sends a one-time shoot event, then keeps testing whether the
 * projectile has cleared its owner's vehicle. Until it has, canHitEntity refuses targets that
 * share a vehicle with the owner.
 */
package com.prisavo.client;

import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public abstract class AbstractProjectile extends Entity {

	/**
	 * Latches true once canFireAt returns true; tick never sets it back to false.
	 */
	private boolean leftOwner;
	@Nullable
	private Entity cachedOwner;
	/**
	 * Set on the first tick so the shoot game event is sent once; it is saved so a reloaded
	 * projectile does not send it again.
	 */
	private boolean hasBeenShot;
	@Nullable
	private UUID ownerId;

	public void onHitBlock(BlockHitResult blockHit) {
		BlockState state = level.getState(blockHit.getPos());
		state.dropResources(level, state, blockHit, this);
	}

	@Override
	public void addAdditionalSaveData(CompoundTag nbt) {
		// Owner is written only when known, and LeftOwner only when true.
		if (ownerId != null) {
			nbt.putUUID("Owner", ownerId);
		}
		if (leftOwner) {
			nbt.putBoolean("LeftOwner", true);
		}
		nbt.putBoolean("HasBeenShot", hasBeenShot);
	}

	/**
	 * Builds a direction from pitch and yaw, with f added to the pitch for the vertical part only,
	 * and launches along it. It then adds the shooter's velocity; the shooter's vertical velocity
	 * is added only when the shooter is not on the ground.
	 */
	public void shoot(Entity entity, float pitch, float yaw, float f, float speed, float divergence) {
		float dx = (-MathUtils.fastSinUnwrapped(yaw * MathUtils.DEG_TO_RAD_F) * MathUtils.fastCos(pitch * MathUtils.DEG_TO_RAD_F));
		float dy = -MathUtils.fastSinUnwrapped((pitch + f) * MathUtils.DEG_TO_RAD_F);
		float dz = (MathUtils.fastCos(yaw * MathUtils.DEG_TO_RAD_F) * MathUtils.fastCos(pitch * MathUtils.DEG_TO_RAD_F));
		setThrowableHeading(dx, dy, dz, speed, divergence);
		Vector3 shooterVel = entity.getDeltaMovement();
		Vector3 velocity = getDeltaMovement();
		setDeltaMovement(velocity.add(shooterVel.x, entity.isOnGround() ? 0.0 : shooterVel.y, shooterVel.z));
	}

	/** Launches along (x, y, z) at the given speed and spread; the same as setThrowableHeading. */
	public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
		setThrowableHeading(x, y, z, velocity, inaccuracy);
	}

	/**
	 * Never returns null: when no owner can be resolved, the projectile itself is returned.
	 */
	public Entity getOwner() {
		return (Entity) MoreObjects.firstNonNull(findOwner(), this);
	}

	/**
	 * A MISS does nothing. Entity and block hits go to their handlers and then emit a game event
	 * attributed to the owner, which may be null.
	 */
	public void onImpact(PositionHolder hitResult) {
		HitResultType type = hitResult.createBehavior();
		if (type == HitResultType.ENTITY) {
			onEntityHit((EntityTarget) hitResult);
		} else if (type == HitResultType.BLOCK) {
			onHitBlock((BlockHitResult) hitResult);
		}
		if (type != HitResultType.MISS) {
			gameEvent(Hand.DATA_POSE, findOwner());
		}
	}

	/**
	 * Moves the current pitch and yaw a step toward the direction of travel instead of snapping,
	 * using lerpAngle against the previous tick's angles.
	 */
	public void alignToMotion() {
		Vector3 velocity = getDeltaMovement();
		double lengthXZ = velocity.lengthXZ();
		setXRot(lerpAngle(xRotO, (float) (MathUtils.fastAtan2(velocity.y, lengthXZ) * 57.2957763671875)));
		setYRot(lerpAngle(yRotO, (float) (MathUtils.fastAtan2(velocity.x, velocity.z) * 57.2957763671875)));
	}

	/**
	 * Normalizes the direction, adds Gaussian jitter scaled by inaccuracy on each axis, then
	 * scales by velocity; with inaccuracy 0 the path is exact and the speed equals velocity.
	 * Facing is set from the result and copied into the previous-tick angles, so alignToMotion
	 * starts from the launch facing rather than stale rotations.
	 */
	public void setThrowableHeading(double dx, double dy, double dz, float velocity, float inaccuracy) {
		Vector3 launchVec = new Vector3(dx, dy, dz).normalize()
				.add(random.nextGaussian() * 0.007499999832361937 * (double) inaccuracy,
						random.nextGaussian() * 0.007499999832361937 * (double) inaccuracy,
						random.nextGaussian() * 0.007499999832361937 * (double) inaccuracy)
				.scale((double) velocity);
		setDeltaMovement(launchVec);
		double horizontalDist = launchVec.lengthXZ();
		setYRot((float) (MathUtils.fastAtan2(launchVec.x, launchVec.z) * 57.2957763671875));
		setXRot((float) (MathUtils.fastAtan2(launchVec.y, horizontalDist) * 57.2957763671875));
		yRotO = getYRot();
		xRotO = getXRot();
	}

	/**
	 * Spectators, dead entities and unpickable entities are never hit. With no owner, or once
	 * leftOwner is set, anything else may be hit. Before that, entities for which
	 * owner.isPassengerOfSameVehicle is true are skipped.
	 */
	public boolean canHitEntity(Entity entity) {
		if (entity.isSpectator() || !entity.isAlive() || !entity.isPickable()) {
			return false;
		}
		Entity owner = findOwner();
		return owner == null || leftOwner || !owner.isPassengerOfSameVehicle(entity);
	}

	@Override
	public void tick() {
		if (!hasBeenShot) {
			gameEvent(Hand.SHOOT, findOwner(), blockPosition());
			hasBeenShot = true;
		}
		// Checked every tick until it becomes true; after that canFireAt is no longer called.
		if (!leftOwner) {
			leftOwner = canFireAt();
		}
		super.tick();
	}

	public void onEntityHit(EntityTarget hitResult) {
	}

	/**
	 * Shifts prev by whole turns so that it lies within 180 degrees of current, avoiding the long
	 * way round, then blends with factor 0.2. Example: prev 170 and current -170 give a gap of
	 * -340, so prev becomes -190 and the pair passed to lerpFloat is (-190, -170).
	 */
	public static float lerpAngle(float prev, float current) {
		while (current - prev < -180.0f) {
			prev -= 360.0f;
		}
		while (current - prev >= 180.0f) {
			prev += 360.0f;
		}
		return MathUtils.lerpFloat(0.2f, prev, current);
	}

	@Nullable
	public Entity findOwner() {
		// The cached owner is reused until it is removed. After that it is looked up again by
		// UUID, but only in a ServerLevel; a null result is cached too.
		if (cachedOwner != null && !cachedOwner.isRemoved()) {
			return cachedOwner;
		}
		if (ownerId != null && level instanceof ServerLevel) {
			cachedOwner = ((ServerLevel) level).getEntityByUuid(ownerId);
			return cachedOwner;
		}
		return null;
	}

	public AbstractProjectile(EntityType type, Level level) {
		super(type, level);
	}

	/**
	 * Sends the owner's entity id, or 0 when no owner is known; recreateFromPacket looks this id
	 * up on the receiving side.
	 */
	@Override
	public Listenable createSpawnPacket() {
		Entity owner = findOwner();
		return new EntitySpawnData(this, owner == null ? 0 : owner.getId());
	}

	/**
	 * A null argument leaves the previous owner in place.
	 */
	public void setOwner(@Nullable Entity entity) {
		if (entity != null) {
			ownerId = entity.getUUID();
			cachedOwner = entity;
		}
	}

	@Override
	public void recreateFromPacket(EntitySpawnData packet) {
		super.recreateFromPacket(packet);
		Entity owner = level.getEntity(packet.getExtraData());
		if (owner != null) {
			setOwner(owner);
		}
	}

	/**
	 * Compares by UUID only, so no cached entity is needed; returns false when no owner id is set.
	 */
	public boolean isOwnedBy(Entity entity) {
		return entity.getUUID().equals(ownerId);
	}

	@Override
	public void readAdditionalSaveData(CompoundTag nbt) {
		if (nbt.hasUUID("Owner")) {
			ownerId = nbt.getUUID("Owner");
		}
		leftOwner = nbt.getBoolean("LeftOwner");
		hasBeenShot = nbt.getBoolean("HasBeenShot");
	}

	@Override
	public boolean mayInteract(Level world, BlockPos pos) {
		Entity owner = findOwner();
		if (owner instanceof Player) {
			return owner.mayInteract(world, pos);
		}
		return owner == null || world.getWorldData().getBoolean(GameRules.mobGriefing);
	}

	/**
	 * Sets the velocity. Only when both previous rotations are exactly zero does it also derive
	 * facing from the velocity and snap the position and previous angles to it.
	 */
	@Override
	public void lerpMotion(double x, double y, double z) {
		setDeltaMovement(x, y, z);
		if (this.xRotO == 0.0f && this.yRotO == 0.0f) {
			double horizontalDist = Math.sqrt(x * x + z * z);
			setXRot((float) (MathUtils.fastAtan2(y, horizontalDist) * 57.2957763671875));
			setYRot((float) (MathUtils.fastAtan2(x, z) * 57.2957763671875));
			xRotO = getXRot();
			yRotO = getYRot();
			moveTo(getX(), getY(), getZ(), getYRot(), getXRot());
		}
	}

	/**
	 * True when there is no owner. Otherwise it is true only when no pickable non-spectator entity
	 * in the box swept by this tick's motion, widened by one, shares the owner's root vehicle.
	 */
	private boolean canFireAt() {
		Entity owner = findOwner();
		if (owner != null) {
			for (Entity entity : level.getEntitiesInBox(this,
					getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0),
					(Predicate<Entity>) vc -> !vc.isSpectator() && vc.isPickable())) {
				if (entity.getRootVehicle() != owner.getRootVehicle()) {
					continue;
				}
				return false;
			}
		}
		return true;
	}

}
