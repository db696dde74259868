package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

/**
 * A goal that lets a mob leap towards a randomly chosen nearby block it can land on.
 */
public final class JumpTargetGoal extends CooldownGoal {

	public static final int PRIORITY = 200;

	private static final int HEIGHT_RANGE = 8;
	private static final int COOLDOWN_TICKS = 40;
	private static final int COUNTDOWN_TICKS = 20;

	private final List candidates = new ArrayList();
	private final int horizontalRange;

	private Optional pendingLeap = Optional.empty();
	private Optional lastPosition = Optional.empty();
	private Function stateFactory;
	private final ParticleCounter rangeSource;
	private final int verticalRange;
	private int countdown;
	private long lastLeapTime;
	private final float maxLeapDistance;

	/**
	 * Creates a new leaping goal.
	 *
	 * @param rangeSource     sampled to set the leap cooldown
	 * @param verticalRange   the maximum height to search for valid leaps
	 * @param horizontalRange the maximum distance away the leaper can search for valid candidates
	 * @param maxLeapDistance the maximum launch speed a leap may need
	 */
	public JumpTargetGoal(ParticleCounter rangeSource, int verticalRange, int horizontalRange, float maxLeapDistance, Function stateFactory) {
		super(ImmutableMap.of(MemoryKey.LEAP_ANCHOR, PresenceState.REGISTERED, MemoryKey.LEAP_COOLDOWN, PresenceState.VALUE_ABSENT, MemoryKey.IS_LEAPING, PresenceState.VALUE_ABSENT), PRIORITY);
		this.rangeSource = rangeSource;
		this.verticalRange = verticalRange;
		this.horizontalRange = horizontalRange;
		this.maxLeapDistance = maxLeapDistance;
		this.stateFactory = stateFactory;
	}

	@Override
	public void tickRunning(ServerLevel world, LivingEntity entity, long time) {
		updateLeap(world, (EquippedMob) entity, time);
	}

	private Optional findBestLaunch(EquippedMob entity, Vector3 targetPosition) {
		Optional bestLeap = Optional.empty();
		for(int i = 65; i < 85; i += 5) {
			Optional leap = computeLaunchVelocity(entity, targetPosition, i);
			if (!bestLeap.isPresent() || leap.isPresent() && ((Vector3) leap.get()).lengthSquared() < ((Vector3) bestLeap.get()).lengthSquared()) {
				bestLeap = leap;
			}
		}
		return bestLeap;
	}

	@Override
	public boolean canContinue(ServerLevel world, LivingEntity entity) {
		return isGroundUnsafe(world, (EquippedMob) entity);
	}

	/**
	 * Fills this goal's internal collection of valid leap targets.
	 */
	public void collectCandidates(ServerLevel world, EquippedMob entity, long time) {
		pendingLeap = Optional.empty();
		countdown = COUNTDOWN_TICKS;
		candidates.clear();

		this.lastPosition = Optional.of(entity.position());
		BlockPos entityPos = entity.getBlockPos();

		BlockPos entityBlockPos = entityPos;
		int originX = entityPos.getX();
		int originY = entityPos.getY();
		int originZ = entityPos.getZ();

		int minimumY = originY - verticalRange;
		int maximumY = originY + verticalRange;

		Iterable candidatePositions = BlockPos.betweenClosed(
				originX - horizontalRange, minimumY, originZ - horizontalRange,
				originX + horizontalRange, maximumY, originZ + horizontalRange
		);
		PathNavigator navigator = entity.getRootNavigation();

		for (BlockPos currentPos : (Iterable<BlockPos>) candidatePositions) {

			BlockPos difference = currentPos;
			double distance = currentPos.distSqr(entityBlockPos);

			//Do not target positions directly above or below the entity
			boolean isDirectVertical = originX == difference.getX() && originZ == difference.getZ();
			if (isDirectVertical) {
				continue;
			}

			//The entity cannot stand at this position
			if (!navigator.canStandAt(difference)) {
				continue;
			}

			//Map the target to a path node type and get the penalty for that type
			float penalty = entity.getPathfindingMalus(WalkNodeEvaluator.getNodePathType(entity.level, difference.mutable()));

			boolean isAvoidablePenalty = penalty != 0.0F;

			//Do not target positions that carry any pathfinding penalty
			if (isAvoidablePenalty) {
				continue;
			}

			//Aim at the block's position as a vector
			Vector3 offset = Vector3.ofBlockCenter(difference);

			Optional bestLeap = findBestLaunch(entity, offset);
			bestLeap.ifPresent(leap -> candidates.add(new TrackedPosition(new BlockPos(difference), (Vector3) leap, MathUtils.ceilDoubleToInt(distance))));
		}
	}

	/**
	 * Start condition: the entity is on the ground and the block at its position is not {@code Blocks2.HAZARD}.
	 */
	public boolean isGroundUnsafe(ServerLevel world, EquippedMob entity) {
		return entity.isOnGround() && !world.getState(entity.getBlockPos()).is(Blocks2.HAZARD);
	}

	/**
	 * Checks that the entity's long-jumping bounding box fits into free space at points sampled
	 * along the straight line from one position to the other.
	 *
	 * @param entity the mob
	 * @param from the initial position
	 * @param to the final leaping position
	 *
	 * @return true if no sampled bounding box collides
	 */
	private boolean isPathClear(EquippedMob entity, Vector3 from, Vector3 to) {

		EntityDimensions entityDimensions = entity.getDimensionsForPose(EntityPose.LONG_JUMPING);
		Vector3 delta = to.subtract(from);

		double entitySize = Math.min(entityDimensions.width, entityDimensions.height);

		int samplePoints = MathUtils.ceilDoubleToInt(delta.length() / entitySize);

		Vector3 direction = delta.normalize();

		for (int stepIndex = 0; stepIndex < samplePoints; stepIndex++) {

			if(stepIndex == samplePoints - 1) {
				from = to;
			} else {
				from = from.add(direction.scale(entitySize * 0.9F));
			}

			BoundingBox currentLeapBounds = entityDimensions.getBoundingBoxAt(from);
			boolean canFitBoundingBoxIntoFreeSpace = entity.level.noCollisionExcluding(entity, currentLeapBounds);

			if (!canFitBoundingBoxIntoFreeSpace)
				return false;
		}
		return true;
	}

	/**
	 * The goal keeps running while the entity has not moved, the countdown has not run out and leaps remain.
	 * When it stops and no leap is in progress, a leap cooldown is stored.
	 *
	 * @return Should Run
	 */
	public boolean isReady(ServerLevel world, EquippedMob entity, long time) {
		boolean stillWithinLeapWindow = lastPosition.isPresent() && lastPosition.get().equals(entity.position()) && countdown > 0 && (pendingLeap.isPresent() || !candidates.isEmpty());

		if (!stillWithinLeapWindow && !entity.getBrain().getMemoryInternal(MemoryKey.IS_LEAPING).isPresent()) {
			entity.getBrain().setMemoryNullable(MemoryKey.LEAP_COOLDOWN, rangeSource.sample(world.random) / 2);
		}
		return stillWithinLeapWindow;
	}

	@Override
	public boolean shouldTick(ServerLevel world, LivingEntity entity, long time) {
		return isReady(world, (EquippedMob) entity, time);
	}

	/**
	 * Launches a pending leap once enough time has passed, otherwise picks a random candidate to leap to.
	 */
	public void updateLeap(ServerLevel world, EquippedMob entity, long time) {
		if(pendingLeap.isPresent()) {
			final long ticksSinceLastLeap = time - lastLeapTime;
			//Wait before launching the chosen leap
			if (ticksSinceLastLeap >= COOLDOWN_TICKS) {
				entity.setYHeadRot(entity.yHeadRot);

				//Set the Entity's internal state
				entity.setJumping(true);

				Vector3 offset = ((TrackedPosition) pendingLeap.get()).getOffset();
				double leapLength = offset.length();

				//Lengthen the leap by the entity's speed
				double modifier = (leapLength + entity.getSpeed()) / leapLength;

				//Add momentum to the Entity
				Vector3 delta = offset.scale(modifier);
				entity.setDeltaMovement(delta);

				entity.getBrain().setMemoryNullable(MemoryKey.IS_LEAPING, true);
				world.playSoundFromEntity(null, entity, (ConfigHolder) stateFactory.apply(entity), MobType.NEUTRAL, 1, 1);
			}
		} else {
			Optional highlightedTarget;
			countdown--;
			//Are there any valid leaps left?
			if ((highlightedTarget = WeightedRandoms.getRandomItem(world.random, candidates)).isPresent()) {
				//Try to leap to this random target
				candidates.remove(highlightedTarget.get());
				entity.getBrain().setMemoryNullable(MemoryKey.LEAP_ANCHOR, new BlockPosTracker(((TrackedPosition) highlightedTarget.get()).getAnchor()));

				//Only leap if the target cannot be fully reached by walking
				PathNavigator navigator = entity.getRootNavigation();
				Path3 path;

				if ((path = navigator.findPathTo(((TrackedPosition) highlightedTarget.get()).getAnchor(), 0, HEIGHT_RANGE)) == null || !path.isComplete()) {
					pendingLeap = highlightedTarget;
					lastLeapTime = time;
				}
			}
		}
	}

	@Override
	public void onStart(ServerLevel world, LivingEntity entity, long time) {
		collectCandidates(world, (EquippedMob) entity, time);
	}

	/**
	 * Computes the launch velocity for a parabolic leap at the given angle towards a position, checking
	 * the trajectory for collisions. Returns an empty {@link Optional} when no such leap is possible.
	 */
	private Optional computeLaunchVelocity(EquippedMob entity, Vector3 position, int degrees) {

		Vector3 initialPosition = entity.position();
		//Pull the target half a block back towards the entity on the horizontal plane
		Vector3 launchPoint = position;

		Vector3 relativePosition = new Vector3(launchPoint.x - initialPosition.x, 0, launchPoint.z - initialPosition.z);
		Vector3 relativeCenter = relativePosition.normalize().scale(0.5);

		launchPoint = launchPoint.subtract(relativeCenter);

		Vector3 delta = launchPoint.subtract(initialPosition);

		final float launchAngleRadians = degrees * MathUtils.PI_F / 180.0F;
		final double yaw = Math.atan2(delta.z, delta.x);

		//Collapse the Y axis and get the squared length between the points
		final double deltaDistance = delta.subtract(0.0, delta.y, 0.0).lengthSquared();
		final double horizontalDistance = Math.sqrt(deltaDistance);

		//Compute the squared speed of the projectile
		double velocity2 = deltaDistance * 0.08 / (horizontalDistance * Math.sin(2 * launchAngleRadians) - 2 * delta.y * Math.pow(Math.cos(launchAngleRadians), 2));

		if(velocity2 < 0)
			return Optional.empty();

		final double velocity = Math.sqrt(velocity2);

		if(velocity > this.maxLeapDistance)
			return Optional.empty();

		//Split the velocity into horizontal and vertical parts
		final double deltaHorizontal = velocity * Math.cos(launchAngleRadians);
		final double deltaY = velocity * Math.sin(launchAngleRadians);

		final int data = MathUtils.ceilDoubleToInt(horizontalDistance / deltaHorizontal);

		final int sizeHorizontal = data * 2;
		double travelledX = 0.0;

		Vector3 previousPosition = null;

		for(int pointIndex = 0; pointIndex < sizeHorizontal - 1; pointIndex++) {

			//Parametrically define the position of the projectile
			travelledX += horizontalDistance / sizeHorizontal;
			final double height = Math.sin(launchAngleRadians) / Math.cos(launchAngleRadians) * travelledX - Math.pow(travelledX, 2) * 0.08 / (2 * velocity2 * Math.pow(Math.cos(launchAngleRadians), 2));

			Vector3 currentPosition = new Vector3(initialPosition.x + travelledX * Math.cos(yaw), initialPosition.y + height, initialPosition.z + travelledX * Math.sin(yaw));

			boolean canLeapDirectly = previousPosition == null || isPathClear(entity, previousPosition, currentPosition);

			//If this intermediate position has collision it gets fully rejected
			if(!canLeapDirectly)
				return Optional.empty();

			previousPosition = currentPosition;
		}

		Vector3 finalVector = new Vector3(deltaHorizontal * Math.cos(yaw), deltaY, deltaHorizontal * Math.sin(yaw));

		final double deltaMultiplier = 0.95F;
		return Optional.of(finalVector.scale(deltaMultiplier));
	}
}
