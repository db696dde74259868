/*
 * Simulates a large flying boss made of eight sub-hitboxes. Each tick, pickUpNearbyItems either
 * steers toward the current phase's target (server) or eases toward networked positions (client).
 * It then records yaw and height in a 64-entry ring buffer and re-lays every part around the body
 * from that history. The phase manager supplies target point, speed, turn gain and damage scaling,
 * and hurtPart and onCrystalDestroyed feed events back into it. Navigation uses 24 fixed nodes,
 * built lazily by findClosestNode and searched by findPath through a bitmask adjacency table; the
 * search keeps to the inner twelve nodes when no fight or no crystals remain. Death runs a
 * 200-tick rise-and-spin in tickDeath before the entity is removed.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class EnderDragon extends EquippedMob implements Limits {
	/**
	 * Synced phase id; registered with the HOVERING id in resetMobFlags, and on the client each
	 * change swaps the local phase in onSyncedDataUpdated.
	 */
	public static final EntityData PHASE_KEY = EntityDataManager.defineId(EnderDragon.class, EntityDataSerializers.integerSerializer);
	/**
	 * Per tick: slot 0 holds yaw and slot 1 holds Y; read back only through getPosHistory, which
	 * wraps indices with & 63.
	 */
	public final double[][] posHistory = new double[64][3];
	public final NamedSubPlacement head;
	/** The head again, under the name the phases use for the point the dragon looks from. */
	public final NamedSubPlacement lookTarget;
	/** The level the dragon asks for players, as the phases name it. */
	public final Level query;
	/**
	 * -1 means the buffer has never been written; the first AI tick fills all 64 rows with the
	 * current pose so early lookbacks are not zeros.
	 */
	public int posHistoryIndex = -1;
	/**
	 * Turn rate in degrees: decays by 0.8 each steering tick, a tenth of it is added to yaw, and
	 * it also offsets the head and neck angle.
	 */
	public float yawSpeed;
	/**
	 * Wing cycle position; one full beat per 1.0, since isFlapping takes cos(2π·flapTime).
	 * oFlapTime keeps the previous tick's value.
	 */
	public float flapTime;
	public float oFlapTime;
	/**
	 * Counts up in tickDeath to 200 and is saved, so a reloaded dragon resumes its death sequence
	 * where it stopped.
	 */
	public int deathTicks;
	@Nullable
	public BeamTowerEntity nearestCrystal;
	/**
	 * Reused by every findPath call and cleared at the start of each search.
	 */
	private final IndexedHeap openSet;
	/**
	 * Client-side countdown to the next growl; starts at 100 and is reset to 200–399 after each
	 * growl.
	 */
	private int ambientSoundTime;
	/**
	 * Null until the first findClosestNode call builds all 24, so findPath must not run before
	 * that.
	 */
	private final PathNode[] nodes;
	private final int[] nodeConnections;
	private final NamedSubPlacement neck;
	public final NamedSubPlacement body;
	private final NamedSubPlacement tail1;
	private final NamedSubPlacement tail2;
	private final NamedSubPlacement tail3;
	private final NamedSubPlacement leftWing;
	private final NamedSubPlacement rightWing;
	/**
	 * The order here fixes the index each part gets in recreateFromPacket, and the index used by
	 * the old-position copy at the end of each tick.
	 */
	private final NamedSubPlacement[] parts;
	private final DragonPhaseManager phaseManager;
	/**
	 * Health lost while the current phase reports isValid, truncated to int per hit; crossing the
	 * threshold in hurtPart forces a landing approach.
	 */
	private int damageAccumulator;
	@Nullable
	private final EndDragonFight dragonFight;
	/**
	 * Set on the server by destroyBlocks when a solid block could not be removed. It halves the
	 * flap speed and scales movement to 80%.
	 */
	public boolean collidingBlocks;
	private static final int AMBIENT_INTERVAL = 200;
	private static final Logger LOGGER = LogManager.getLogger();
	private static final String DEATH_TIME_TAG = "DragonDeathTime";
	private static final int PHASE_RESET_TICKS = 400;
	/**
	 * With 200 max health, the accumulator must exceed 0.25 × 200 = 50 before hurtPart switches to
	 * LANDING_APPROACH.
	 */
	private static final float PHASE_DAMAGE_FRACTION = 0.25F;
	/**
	 * Used to credit a crystal's destruction to the nearest player within 64 blocks when no player
	 * hit it directly.
	 */
	private static final TargetPredicate TARGET_PREDICATE = TargetPredicate.createHostile().withMaxDistance(64.0D);
	private static final String PHASE_TAG = "DragonPhase";

	/**
	 * Builds the eight parts at default positions; the first tick places them. lookTarget is the
	 * same object as head, not a ninth part.
	 */
	public EnderDragon(EntityType<? extends EnderDragon> type, Level world) {
		super(EntityType.ENDER_DRAGON, world);
		this.ambientSoundTime = 100;
		this.nodes = new PathNode[24];
		this.nodeConnections = new int[24];
		this.openSet = new IndexedHeap();
		this.head = new NamedSubPlacement(this, "head", 1.0F, 1.0F);
		this.lookTarget = this.head;
		this.query = world;
		this.neck = new NamedSubPlacement(this, "neck", 3.0F, 3.0F);
		this.body = new NamedSubPlacement(this, "body", 5.0F, 3.0F);
		this.tail1 = new NamedSubPlacement(this, "tail", 2.0F, 2.0F);
		this.tail2 = new NamedSubPlacement(this, "tail", 2.0F, 2.0F);
		this.tail3 = new NamedSubPlacement(this, "tail", 2.0F, 2.0F);
		this.leftWing = new NamedSubPlacement(this, "wing", 4.0F, 2.0F);
		this.rightWing = new NamedSubPlacement(this, "wing", 4.0F, 2.0F);
		this.parts = new NamedSubPlacement[] { this.head, this.neck, this.body, this.tail1, this.tail2, this.tail3, this.leftWing, this.rightWing };
		this.setHealth(this.getMaxHealthValue());
		this.noPhysics = true;
		this.hasImpulse = true;
		// Only the server world carries a fight, so client dragons never report health or death to
		// one.
		if (world instanceof ServerLevel) {
			this.dragonFight = ((ServerLevel) world).getDragonFight();
		} else {
			this.dragonFight = null;
		}
		// Created after the parts and fight are assigned, so anything it reads from this during
		// construction is already in place.
		this.phaseManager = new DragonPhaseManager(this);
	}

	@Override
	public boolean addEffect(MobEffectInstance effectInstance, @Nullable Entity entity) {
		return false;
	}

	@Override
	public void pickUpNearbyItems() {
		this.updateDragonState();
		if (this.level.isClientSide) {
			this.setHealth(this.getHealth());
			// The growl countdown only runs while the current phase does not report isValid.
			if (!this.isSilent() && !this.phaseManager.getCurrentPhase().isValid() && --this.ambientSoundTime < 0) {
				this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_ENDER_DRAGON_GROWL, this.getCategory(), 2.5F, 0.8F + this.random.nextFloat() * 0.3F, false);
				this.ambientSoundTime = 200 + this.random.nextInt(200);
			}
		}

		// Saved before advancing so isFlapping can compare the previous and current wing
		// positions.
		this.oFlapTime = this.flapTime;
		if (this.isDeadOrDying()) {
			// While dying, only an explosion particle spawns at a random spot within ±4
			// horizontally and 0–4 above; tickDeath handles the motion.
			float f = (this.random.nextFloat() - 0.5F) * 8.0F;
			float f1 = (this.random.nextFloat() - 0.5F) * 4.0F;
			float f2 = (this.random.nextFloat() - 0.5F) * 8.0F;
			this.level.addParticle(ParticleTypes.EXPLOSION, this.getX() + (double) f, this.getY() + 2.0D + (double) f1, this.getZ() + (double) f2, 0.0D, 0.0D, 0.0D);
		} else {
			this.updateCrystalTarget();
			Vector3 vec3 = this.getDeltaMovement();
			// Flap rate slows with horizontal speed and scales by 2^vy. Example: 0.5 horizontal
			// speed gives 0.2/6 ≈ 0.033; climbing at vy = 1 doubles it and diving at vy = -1
			// halves it.
			float f14 = 0.2F / ((float) vec3.lengthXZ() * 10.0F + 1.0F);
			f14 *= (float) Math.pow(2.0D, vec3.y);
			if (this.phaseManager.getCurrentPhase().isValid()) {
				this.flapTime += 0.1F;
			} else if (this.collidingBlocks) {
				this.flapTime += f14 * 0.5F;
			} else {
				this.flapTime += f14;
			}

			this.setYRot(MathUtils.wrapDegreesFloat(this.getYRot()));
			// Without AI the wings hold at 0.5 and all movement, history and part placement are
			// skipped.
			if (this.isNoAi()) {
				this.flapTime = 0.5F;
			} else {
				if (this.posHistoryIndex < 0) {
					for (int i = 0; i < this.posHistory.length; ++i) {
						this.posHistory[i][0] = this.getYRot();
						this.posHistory[i][1] = this.getY();
					}
				}

				// Advances the ring index, wrapping 63 back to 0.
				if (++this.posHistoryIndex == this.posHistory.length) {
					this.posHistoryIndex = 0;
				}

				this.posHistory[this.posHistoryIndex][0] = this.getYRot();
				this.posHistory[this.posHistoryIndex][1] = this.getY();
				double d9;
				double d10;
				double d11;
				if (this.level.isClientSide) {
					// Moves 1/lerpSteps of the remaining gap each tick, so it lands exactly on the
					// target when lerpSteps reaches 1. The yaw gap is wrapped so turning across
					// ±180 takes the short way.
					if (this.lerpSteps > 0) {
						d9 = this.getX() + (this.lerpX - this.getX()) / (double) this.lerpSteps;
						d10 = this.getY() + (this.lerpY - this.getY()) / (double) this.lerpSteps;
						d11 = this.getZ() + (this.lerpZ - this.getZ()) / (double) this.lerpSteps;
						double d3 = MathUtils.wrapDegrees(this.lerpYRot - (double) this.getYRot());
						this.setYRot(this.getYRot() + (float) d3 / (float) this.lerpSteps);
						this.setXRot(this.getXRot() + (float) (this.lerpXRot - (double) this.getXRot()) / (float) this.lerpSteps);
						--this.lerpSteps;
						this.setPos(d9, d10, d11);
						this.setRot(this.getYRot(), this.getXRot());
					}

					this.phaseManager.getCurrentPhase().pause();
				} else {
					// Starts the current phase; if start() switched phases, the new phase is
					// started too, so its target applies in this same tick.
					Tickable2 tickable2 = this.phaseManager.getCurrentPhase();
					tickable2.start();
					Vector3 vec312;
					if (this.phaseManager.getCurrentPhase() != tickable2) {
						tickable2 = this.phaseManager.getCurrentPhase();
						tickable2.start();
					}

					vec312 = tickable2.getTarget();
					// With no target the dragon neither steers nor moves this tick, though the
					// parts below are still re-laid.
					if (vec312 != null) {
						d9 = vec312.x - this.getX();
						d10 = vec312.y - this.getY();
						d11 = vec312.z - this.getZ();
						double d13 = d9 * d9 + d10 * d10 + d11 * d11;
						float f19 = tickable2.getSpeed();
						double d16 = Math.sqrt(d9 * d9 + d11 * d11);
						// Converts the height gap into a slope and clamps it to ±speed. Example:
						// 20 up over 40 horizontal with speed 0.6 gives 0.5, adding 0.005 to
						// vertical velocity. Directly overhead, the raw gap is used unclamped.
						if (d16 > 0.0D) {
							d10 = MathUtils.clampDouble(d10 / d16, (-f19), f19);
						}

						this.setDeltaMovement(this.getDeltaMovement().add(0.0D, d10 * 0.01D, 0.0D));
						this.setYRot(MathUtils.wrapDegreesFloat(this.getYRot()));
						Vector3 vec32 = vec312.subtract(this.getX(), this.getY(), this.getZ()).normalize();
						Vector3 vec33 = (new Vector3(MathUtils.fastSinUnwrapped(this.getYRot() * MathUtils.DEG_TO_RAD_F), this.getDeltaMovement().y, (-MathUtils.fastCos(this.getYRot() * MathUtils.DEG_TO_RAD_F)))).normalize();
						// Alignment weight: 1 when facing the target, falling to 0 once the facing
						// and target directions are 120° or more apart (dot ≤ -0.5).
						float f20 = Math.max(((float) vec33.dot(vec32) + 0.5F) / 1.5F, 0.0F);
						// Skips turning when the target is almost straight above or below, where
						// atan2 gives no useful heading.
						if (Math.abs(d9) > 1.0E-5F || Math.abs(d11) > 1.0E-5F) {
							// Heading error is clamped to ±50°. Example: error 50, getProgress 0.7
							// and yawSpeed 0 give yawSpeed 35 and a 3.5° turn this tick.
							double d18 = MathUtils.clampDouble(MathUtils.wrapDegrees(180.0D - MathUtils.fastAtan2(d9, d11) * 57.2957763671875D - this.getYRot()), -50.0D, 50.0D);
							this.yawSpeed *= 0.8F;
							this.yawSpeed = (float) ((double) this.yawSpeed + d18 * (double) tickable2.getProgress());
							this.setYRot(this.getYRot() + this.yawSpeed * 0.1F);
						}

						// Near the target, thrust follows alignment: at squared distance 1, f21 =
						// 1 gives 0.06·f20. Far away it approaches the full 0.06; at 99 it is
						// about 0.0588 whatever the alignment.
						float f21 = (float) (2.0D / (d13 + 1.0D));
						float f5 = 0.06F;
						this.moveRelative(0.06F * (f20 * f21 + (1.0F - f21)), new Vector3(0.0D, 0.0D, -1.0D));
						if (this.collidingBlocks) {
							this.move(MoverType.SELF, this.getDeltaMovement().scale(0.800000011920929D));
						} else {
							this.move(MoverType.SELF, this.getDeltaMovement());
						}

						Vector3 vec34 = this.getDeltaMovement().normalize();
						// Horizontal drag ranges from 0.95 when moving the way the dragon faces
						// down to 0.8 when moving backwards; vertical drag is always 0.91.
						double d19 = 0.8D + 0.15D * (vec34.dot(vec33) + 1.0D) / 2.0D;
						this.setDeltaMovement(this.getDeltaMovement().multiply(d19, 0.9100000262260437D, d19));
					}
				}

				this.yHeadRot = this.getYRot();
				// Part positions from before the re-layout; they become the parts' previous
				// positions at the end, so part motion interpolates from last tick.
				Vector3[] avec3 = new Vector3[this.parts.length];

				for (int j = 0; j < this.parts.length; ++j) {
					avec3[j] = new Vector3(this.parts[j].getX(), this.parts[j].getY(), this.parts[j].getZ());
				}

				// Tilt from the height change between 5 and 10 ticks ago, 10° per block. Example:
				// 0.5 higher gives 5°; its cosine shortens and its sine raises the head, neck and
				// tail offsets.
				float f15 = (float) (this.getPosHistory(5, 1.0F)[1] - this.getPosHistory(10, 1.0F)[1]) * 10.0F * MathUtils.DEG_TO_RAD_F;
				float f16 = MathUtils.fastCos(f15);
				float f17 = MathUtils.fastSinUnwrapped(f15);
				float f18 = MathUtils.fastSinUnwrapped(this.getYRot() * MathUtils.DEG_TO_RAD_F);
				float f2 = MathUtils.fastCos(this.getYRot() * MathUtils.DEG_TO_RAD_F);
				// Body sits 0.5 ahead along the facing (sin yaw, -cos yaw); wings sit 4.5 out on
				// the perpendicular and 2 up.
				this.setPartPosition(this.body, f18 * 0.5F, 0.0D, -f2 * 0.5F);
				this.setPartPosition(this.leftWing, f2 * 4.5F, 2.0D, f18 * 4.5F);
				this.setPartPosition(this.rightWing, f2 * -4.5F, 2.0D, f18 * -4.5F);
				// Server only, and skipped while hurtTime is nonzero: wing zones, grown 4 sideways
				// and shifted 2 down, shove entities; head and neck zones deal 10 damage.
				if (!this.level.isClientSide && this.hurtTime == 0) {
					this.pushEntities(this.level.getEntitiesInBox(this, this.leftWing.getBoundingBox().inflate(4.0D, 2.0D, 4.0D).move(0.0D, (-2.0D), 0.0D), EntityPredicates.IS_VISIBLE_TARGET));
					this.pushEntities(this.level.getEntitiesInBox(this, this.rightWing.getBoundingBox().inflate(4.0D, 2.0D, 4.0D).move(0.0D, (-2.0D), 0.0D), EntityPredicates.IS_VISIBLE_TARGET));
					this.hurtEntities(this.level.getEntitiesInBox(this, this.head.getBoundingBox().grow(1.0D), EntityPredicates.IS_VISIBLE_TARGET));
					this.hurtEntities(this.level.getEntitiesInBox(this, this.neck.getBoundingBox().grow(1.0D), EntityPredicates.IS_VISIBLE_TARGET));
				}

				// The head and neck angle is offset by yawSpeed·0.01 radians, so they swing with
				// the turn.
				float f22 = MathUtils.fastSinUnwrapped(this.getYRot() * MathUtils.DEG_TO_RAD_F - this.yawSpeed * 0.01F);
				float f7 = MathUtils.fastCos(this.getYRot() * MathUtils.DEG_TO_RAD_F - this.yawSpeed * 0.01F);
				float f23 = this.getFlapOffset();
				// Head at 6.5 and neck at 5.5 along the tilted facing, both lifted by the flap
				// offset.
				this.setPartPosition(this.head, (double) (f22 * 6.5F * f16), (double) (f23 + f17 * 6.5F), (double) (-f7 * 6.5F * f16));
				this.setPartPosition(this.neck, (double) (f22 * 5.5F * f16), (double) (f23 + f17 * 5.5F), (double) (-f7 * 5.5F * f16));
				double[] adouble = this.getPosHistory(5, 1.0F);

				for (int k = 0; k < 3; ++k) {
					NamedSubPlacement entitypart = null;
					if (k == 0) {
						entitypart = this.tail1;
					}

					if (k == 1) {
						entitypart = this.tail2;
					}

					if (k == 2) {
						entitypart = this.tail3;
					}

					// Tail segments read history 12, 14 and 16 ticks back. Each trails 1.5 plus 2,
					// 4 or 6 behind, turned by its past yaw relative to 5 ticks ago, and follows
					// its past height.
					double[] adouble1 = this.getPosHistory(12 + k * 2, 1.0F);
					float f24 = this.getYRot() * MathUtils.DEG_TO_RAD_F + this.wrapDegreesAsFloat(adouble1[0] - adouble[0]) * MathUtils.DEG_TO_RAD_F;
					float f25 = MathUtils.fastSinUnwrapped(f24);
					float f26 = MathUtils.fastCos(f24);
					float f27 = 1.5F;
					float f28 = (float) (k + 1) * 2.0F;
					this.setPartPosition(entitypart, -(f18 * 1.5F + f25 * f28) * f16, adouble1[1] - adouble[1] - (f28 + 1.5F) * f17 + 1.5D, (f2 * 1.5F + f26 * f28) * f16);
				}

				if (!this.level.isClientSide) {
					// Non-short-circuit | so all three boxes are processed and can break blocks
					// every tick, even after one reports a blocked hit.
					this.collidingBlocks = this.destroyBlocks(this.head.getBoundingBox()) | this.destroyBlocks(this.neck.getBoundingBox()) | this.destroyBlocks(this.body.getBoundingBox());
					if (this.dragonFight != null) {
						this.dragonFight.updateDragonHealth(this);
					}
				}

				// Both old and previous coordinates are set, so any reader of either sees last
				// tick's spot instead of a jump from a default position.
				for (int l = 0; l < this.parts.length; ++l) {
					this.parts[l].xOld = avec3[l].x;
					this.parts[l].yOld = avec3[l].y;
					this.parts[l].zOld = avec3[l].z;
					this.parts[l].xo = avec3[l].x;
					this.parts[l].yo = avec3[l].y;
					this.parts[l].zo = avec3[l].z;
				}
			}
		}
	}

	public NamedSubPlacement[] getParts() {
		// Returns the field itself rather than a copy.
		return this.parts;
	}

	/**
	 * Follows parent links back from the end, inserting each at the front, so the list runs from
	 * the search root to pEndNode; the path target is pEndNode's block.
	 */
	private Path3 reconstructPath(PathNode pStartNode, PathNode pEndNode) {
		List<PathNode> list = Lists.newArrayList();
		PathNode pathpoint = pEndNode;
		list.add(0, pEndNode);

		while (pathpoint.parent != null) {
			pathpoint = pathpoint.parent;
			list.add(0, pathpoint);
		}

		return new Path3(list, new BlockPos(pEndNode.x, pEndNode.y, pEndNode.z), true);
	}

	@Override
	public void onSyncedDataUpdated(EntityData pKey) {
		// Only the client follows the synced id; the server sets its phase directly.
		if (PHASE_KEY.equals(pKey) && this.level.isClientSide) {
			this.phaseManager.setPhase(DragonPhase.getById((Integer) this.getEntityData().get(PHASE_KEY)));
		}

		super.onSyncedDataUpdated(pKey);
	}

	@Override
	public boolean canAttack(LivingEntity pTarget) {
		// Attackability is decided entirely by the target's canBeSwept.
		return pTarget.canBeSwept();
	}

	@Override
	public void checkDespawn() {
	}

	@Override
	public MobType getCategory() {
		return MobType.HOSTILE;
	}

	@Nullable
	public EndDragonFight getDragonFight() {
		return this.dragonFight;
	}

	/**
	 * The fight, under the name the path phase reads it by; like getNearestNodeIndex, the phase
	 * keeps to the inner nodes while the fight still has crystals.
	 */
	@Nullable
	public EndDragonFight getNearestPlayer() {
		return this.getDragonFight();
	}

	/**
	 * The point the current phase flies the dragon to, which the path phase measures the portal's
	 * distance from; while the phase names no point the dragon holds where it is.
	 */
	public Vector3 getTargetPos() {
		// Falls back to the current position, which reads as "hold here" to callers measuring
		// distance.
		Vector3 target = this.phaseManager.getCurrentPhase().getTarget();
		return target != null ? target : this.position();
	}

	/** The fight, under the name the wander phase reads it by. */
	@Nullable
	public EndDragonFight getFightData() {
		return this.getDragonFight();
	}

	/** The path node nearest the dragon, under the name the wander phase reads it by. */
	public int getYawIndex() {
		return this.findClosestNode();
	}

	/** The path node nearest the dragon, under the name the path phase reads it by. */
	public int getCurrentHeight() {
		return this.findClosestNode();
	}

	/** The path node nearest the point, under the name the path phase reads it by. */
	public int getTargetSlot(double targetX, double targetY, double targetZ) {
		return this.getNearestNodeIndex(targetX, targetY, targetZ);
	}

	/**
	 * A* over the 24 nodes: gScore is cost so far, fScore holds straight-line distance to the
	 * goal, and hScore is the heap key g + distance. Indices must be 0–23 and the nodes already
	 * built.
	 */
	@Nullable
	public Path3 findPath(int pStartNodeIndex, int pEndNodeIndex, @Nullable PathNode pFinalNode) {
		for (int i = 0; i < 24; ++i) {
			PathNode pathpoint = this.nodes[i];
			pathpoint.visited = false;
			pathpoint.hScore = 0.0F;
			pathpoint.gScore = 0.0F;
			pathpoint.fScore = 0.0F;
			pathpoint.parent = null;
			pathpoint.heapIndex = -1;
		}

		PathNode pathpoint4 = this.nodes[pStartNodeIndex];
		PathNode pathpoint1 = this.nodes[pEndNodeIndex];
		pathpoint4.gScore = 0.0F;
		pathpoint4.fScore = pathpoint4.distanceToNode(pathpoint1);
		pathpoint4.hScore = pathpoint4.fScore;
		this.openSet.clear();
		this.openSet.add(pathpoint4);
		PathNode pathpoint2 = pathpoint4;
		int j = 0;
		// Without a fight or any crystals, neighbours below index 12 are skipped, keeping the
		// search on the two inner rings.
		if (this.dragonFight == null || this.dragonFight.getCrystalsAlive() == 0) {
			j = 12;
		}

		while (!this.openSet.isEmpty()) {
			PathNode pathpoint3 = this.openSet.poll();
			if (pathpoint3.equals(pathpoint1)) {
				// An optional extra point is chained after the goal, so the path ends there
				// instead.
				if (pFinalNode != null) {
					pFinalNode.parent = pathpoint1;
					pathpoint1 = pFinalNode;
				}

				return this.reconstructPath(pathpoint4, pathpoint1);
			}

			// Remembers the expanded node nearest the goal, used for a partial path if the goal is
			// never reached.
			if (pathpoint3.distanceToNode(pathpoint1) < pathpoint2.distanceToNode(pathpoint1)) {
				pathpoint2 = pathpoint3;
			}

			pathpoint3.visited = true;
			int j1 = 0;

			// The polled node carries no index of its own, so a scan finds which adjacency mask
			// applies.
			for (int k1 = 0; k1 < 24; ++k1) {
				if (this.nodes[k1] == pathpoint3) {
					j1 = k1;
					break;
				}
			}

			for (int l1 = j; l1 < 24; ++l1) {
				// Bit l1 of the mask marks a link; masks stay below bit 24, so the test never hits
				// the sign bit.
				if ((this.nodeConnections[j1] & 1 << l1) > 0) {
					PathNode pathpoint5 = this.nodes[l1];
					if (!pathpoint5.visited) {
						float f = pathpoint3.gScore + pathpoint3.distanceToNode(pathpoint5);
						// Relaxes a neighbour when it is new to the heap or reached more cheaply,
						// re-keying it if already queued.
						if (!pathpoint5.isInHeap() || f < pathpoint5.gScore) {
							pathpoint5.parent = pathpoint3;
							pathpoint5.gScore = f;
							pathpoint5.fScore = pathpoint5.distanceToNode(pathpoint1);
							if (pathpoint5.isInHeap()) {
								this.openSet.updateKey(pathpoint5, pathpoint5.gScore + pathpoint5.fScore);
							} else {
								pathpoint5.hScore = pathpoint5.gScore + pathpoint5.fScore;
								this.openSet.add(pathpoint5);
							}
						}
					}
				}
			}
		}

		// Returns null only when no expanded node got closer than the start; otherwise the path
		// leads to the closest one, plus pFinalNode if given.
		if (pathpoint2 == pathpoint4) {
			return null;
		} else {
			LOGGER.debug("Failed to find path from {} to {}", pStartNodeIndex, pEndNodeIndex);
			if (pFinalNode != null) {
				pFinalNode.parent = pathpoint2;
				pathpoint2 = pFinalNode;
			}

			return this.reconstructPath(pathpoint4, pathpoint2);
		}
	}

	public void onCrystalDestroyed(BeamTowerEntity pEndCrystal, BlockPos pRestorationPos, DamageSource pDamageSource) {
		Player player;
		// Credits the player who hit the crystal directly, else the nearest eligible player to the
		// crystal's spot, which may be null.
		if (pDamageSource.getDirectEntity() instanceof Player) {
			player = (Player)pDamageSource.getDirectEntity();
		} else {
			player = this.level.findNearestPlayerTo(TARGET_PREDICATE, (double)pRestorationPos.getX(), (double)pRestorationPos.getY(), (double)pRestorationPos.getZ());
		}

		// Losing the crystal that was healing it costs the dragon 10 explosion damage to the head.
		if (pEndCrystal == this.nearestCrystal) {
			this.hurtPart(this.head, DamageSource.explosionPlayer(player), 10.0F);
		}

		this.phaseManager.getCurrentPhase().apply(pEndCrystal, pRestorationPos, pDamageSource, player);
	}

	/**
	 * Reaches the inherited damage logic, skipping this class's hurt, which refuses nearly all
	 * damage.
	 */
	public boolean superHurt(DamageSource pSource, float pAmount) {
		return super.hurt(pSource, pAmount);
	}

	public static AttributeBuilder createAttributes() {
		// Base maximum health is 200, the figure the phase threshold in hurtPart is measured
		// against.
		return EquippedMob.createMobAttributes().setBaseValue(Mobs.MAX_HEALTH, 200.0D);
	}

	@Override
	public boolean hurt(DamageSource pSource, float pAmount) {
		// Hits on the whole entity are ignored except direct explosions, which go to the body
		// part; the method returns false either way.
		if (pSource instanceof ExplosionDamage && ((ExplosionDamage)pSource).isDirect()) {
			this.hurtPart(this.body, pSource, pAmount);
		}

		return false;
	}

	private float wrapDegreesAsFloat(double pA) {
		return (float) MathUtils.wrapDegrees(pA);
	}

	public DragonPhaseManager getPhaseManager() {
		return this.phaseManager;
	}

	/**
	 * Offsets are relative to the dragon's current position, not to the part's previous spot.
	 */
	private void setPartPosition(NamedSubPlacement pPart, double pOffsetX, double pOffsetY, double pOffsetZ) {
		pPart.setPos(this.getX() + pOffsetX, this.getY() + pOffsetY, this.getZ() + pOffsetZ);
	}

	/**
	 * The wing beat: on the client, once per wing cycle (as isFlapping tells), the flap sound
	 * plays unless the dragon is silent.
	 */
	private void updateDragonState() {
		if (this.level.isClientSide && this.isFlapping() && !this.isSilent()) {
			this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_ENDER_DRAGON_FLAP, this.getCategory(), 5.0F, 0.8F + this.random.nextFloat() * 0.3F, false);
		}
	}

	@Override
	public boolean isFlapping() {
		// True on the tick cos(2π·flapTime) rises through -0.3. Example: oFlapTime 0.68 gives
		// about -0.43 and flapTime 0.72 about -0.19, so the flap sound fires.
		float f = MathUtils.fastCos(this.flapTime * MathUtils.TWO_PI_F);
		float f1 = MathUtils.fastCos(this.oFlapTime * MathUtils.TWO_PI_F);
		return f1 <= -0.3F && f >= -0.3F;
	}

	@Override
	public void resetMobFlags() {
		super.resetMobFlags();
		// Registers the synced phase, starting as HOVERING until a save or the server changes it.
		this.getEntityData().define(PHASE_KEY, DragonPhase.HOVERING.getId());
	}

	@Override
	public boolean isPushable() {
		return false;
	}

	@Override
	public ConfigHolder getHurtSound(DamageSource pDamageSource) {
		return SoundEventKeys.ENTITY_ENDER_DRAGON_HURT;
	}

	@Override
	public void recreateFromPacket(EntitySpawnData pContext) {
		super.recreateFromPacket(pContext);
		NamedSubPlacement[] subs = this.getParts();

		// Parts take consecutive indices starting at the packet's id, in parts order.
		for(int i = 0; i < subs.length; ++i) {
			subs[i].setIndex(i + pContext.getId());
		}

	}

	/**
	 * Returns a view direction from getViewVector, not a point. While landing, pitch is
	 * -45/max(distance/4, 1): 40 blocks from the surface origin gives -4.5°, within 4 blocks gives
	 * -45°.
	 */
	public Vector3 getHeadPosition(float pPartialTicks) {
		Tickable2 phase = this.phaseManager.getCurrentPhase();
		DragonPhase type = phase.getState();
		Vector3 vec3;
		if (type != DragonPhase.LANDING && type != DragonPhase.LANDING_APPROACH) {
			if (phase.isValid()) {
				float f5 = this.getXRot();
				float f6 = 1.5F;
				// Pitch is borrowed for getViewVector and restored right after, so the entity's own
				// pitch is unchanged.
				this.setXRot(-45.0F);
				vec3 = this.getViewVector(pPartialTicks);
				this.setXRot(f5);
			} else {
				vec3 = this.getViewVector(pPartialTicks);
			}
		} else {
			BlockPos blockpos = this.level.getHeightmapPos(Heightmap.WORLD_SURFACE, VineSpreader.ORIGIN);
			float f = Math.max((float)Math.sqrt(blockpos.distSqrToCenter(this.position(), true)) / 4.0F, 1.0F);
			float f1 = 6.0F / f;
			float f2 = this.getXRot();
			float f3 = 1.5F;
			// Pitch is borrowed only for getViewVector and restored next, leaving the entity's
			// pitch unchanged.
			this.setXRot((-f1 * 1.5F * 5.0F));
			vec3 = this.getViewVector(pPartialTicks);
			this.setXRot(f2);
		}

		return vec3;
	}

	@Override
	public boolean isPersistenceRequired() {
		return false;
	}

	@Override
	public void addAdditionalSaveData(CompoundTag pCompound) {
		super.addAdditionalSaveData(pCompound);
		pCompound.putInt("DragonPhase", this.phaseManager.getCurrentPhase().getState().getId());
		pCompound.putInt("DragonDeathTime", this.deathTicks);
	}

	@Override
	public void tickDeath() {
		if (this.dragonFight != null) {
			this.dragonFight.updateDragonHealth(this);
		}

		++this.deathTicks;
		if (this.deathTicks >= 180 && this.deathTicks <= 200) {
			float f = (this.random.nextFloat() - 0.5F) * 8.0F;
			float f1 = (this.random.nextFloat() - 0.5F) * 4.0F;
			float f2 = (this.random.nextFloat() - 0.5F) * 8.0F;
			this.level.addParticle(ParticleTypes.EXPLOSION_EMITTER, this.getX() + (double) f, this.getY() + 2.0D + (double) f1, this.getZ() + (double) f2, 0.0D, 0.0D, 0.0D);
		}

		boolean flag = this.level.getWorldData().getBoolean(GameRules.doMobLoot);
		int i = 500;
		// With mob loot on, orbs go out every 5th tick from 155 to 200, plus a final burst.
		// Normal: 10 × 40 + 100 = 500. First kill: 10 × 960 + 2400 = 12000.
		if (this.dragonFight != null && !this.dragonFight.isPreviouslyKilled()) {
			i = 12000;
		}

		if (this.level instanceof ServerLevel) {
			if (this.deathTicks > 150 && this.deathTicks % 5 == 0 && flag) {
				ExperienceOrb.spawnOrbs((ServerLevel)this.level, this.position(), MathUtils.floorFloatToInt((float)i * 0.08F));
			}

			// Fires once, on the first death tick, unless silent.
			if (this.deathTicks == 1 && !this.isSilent()) {
				this.level.blockEvent(1028, this.getBlockPos(), 0);
			}
		}

		this.move(MoverType.SELF, new Vector3(0.0D, 0.10000000149011612D, 0.0D));
		this.setYRot(this.getYRot() + 20.0F);
		this.yHeadRot = this.getYRot();
		if (this.deathTicks == 200 && this.level instanceof ServerLevel) {
			if (flag) {
				ExperienceOrb.spawnOrbs((ServerLevel)this.level, this.position(), MathUtils.floorFloatToInt((float)i * 0.2F));
			}

			if (this.dragonFight != null) {
				this.dragonFight.onDragonDeath(this);
			}

			this.remove(RemovalReason.KILLED);
		}

	}

	/**
	 * Entry pBufferIndex ticks back, blended toward the one before it by 1 - partial ticks.
	 * Example: index 2, lookback 5 gives -3 & 63 = 61. While dying, the older entry is returned
	 * outright.
	 */
	public double[] getPosHistory(int pBufferIndex, float pPartialTicks) {
		if (this.isDeadOrDying()) {
			pPartialTicks = 0.0F;
		}

		pPartialTicks = 1.0F - pPartialTicks;
		// posHistory is a ring buffer of 64 entries
		int i = this.posHistoryIndex - pBufferIndex &  63;
		int j = this.posHistoryIndex - pBufferIndex - 1 &  63;
		double[] adouble = new double[3];
		double d0 = this.posHistory[i][0];
		// Yaw difference is wrapped, so 179 to -179 blends across 2° rather than 358°.
		double d1 = MathUtils.wrapDegrees(this.posHistory[j][0] - d0);
		adouble[0] = d0 + d1 * (double)pPartialTicks;
		d0 = this.posHistory[i][1];
		d1 = this.posHistory[j][1] - d0;
		adouble[1] = d0 + d1 * (double)pPartialTicks;
		adouble[2] = MathUtils.lerp(pPartialTicks, this.posHistory[i][2], this.posHistory[j][2]);
		return adouble;
	}

	@Override
	public void kill() {
		this.remove(RemovalReason.KILLED);
		if (this.dragonFight != null) {
			this.dragonFight.updateDragonHealth(this);
			this.dragonFight.onDragonDeath(this);
		}

	}

	@Override
	public boolean canCollideWith(Entity pEntity) {
		return false;
	}

	@Override
	public float getSoundVolume() {
		return 5.0F;
	}

	/**
	 * Picks the node with the smallest squared distance under 10000 (100 blocks); if none
	 * qualifies or none is built, it returns 0. It starts at index 12 under the same crystal rule
	 * as findPath.
	 */
	public int getNearestNodeIndex(double targetX, double targetY, double targetZ) {
		float f = 10000.0F;
		int n = 0;
		PathNode node = new PathNode(MathUtils.floorToInt(targetX), MathUtils.floorToInt(targetY), MathUtils.floorToInt(targetZ));
		int counter = 0;
		if (dragonFight == null || dragonFight.getCrystalsAlive() == 0) {
			counter = 12;
		}
		for (int i = counter; i < 24; i++) {
			if (nodes[i] != null) {
				float f1 = nodes[i].squaredDistanceToNode(node);
				if (f1 < f) {
					f = f1;
					n = i;
				}
			}
		}
		return n;
	}

	public int findClosestNode() {
		// Built once, on the first call, so terrain is sampled only then. Outer ring: 12 nodes 60
		// from the origin at 30° steps, 5 above surface. Middle: 8 at 40, 45° steps, 15 above.
		// Inner: 4 at 20, 90° steps, 5 above.
		if (this.nodes[0] == null) {
			for (int i = 0; i < 24; ++i) {
				int j = 5;
				int k;
				int l;
				if (i < 12) {
					k = MathUtils.floorFloatToInt(60.0F * MathUtils.fastCos(2.0F * (-(float)Math.PI + 0.2617994F * (float)i)));
					l = MathUtils.floorFloatToInt(60.0F * MathUtils.fastSinUnwrapped(2.0F * (-(float)Math.PI + 0.2617994F * (float)i)));
				} else if (i < 20) {
					int i1 = i - 12;
					k = MathUtils.floorFloatToInt(40.0F * MathUtils.fastCos(2.0F * (-(float)Math.PI + 0.3926991F * (float)i1)));
					l = MathUtils.floorFloatToInt(40.0F * MathUtils.fastSinUnwrapped(2.0F * (-(float)Math.PI + 0.3926991F * (float)i1)));
					j += 10;
				} else {
					int j1 = i - 20;
					k = MathUtils.floorFloatToInt(20.0F * MathUtils.fastCos(2.0F * (-(float)Math.PI + ((float)Math.PI / 4F) * (float)j1)));
					l = MathUtils.floorFloatToInt(20.0F * MathUtils.fastSinUnwrapped(2.0F * (-(float)Math.PI + ((float)Math.PI / 4F) * (float)j1)));
				}

				// Node height follows the surface at that column but never drops below the build
				// floor plus 10.
				int l1 = Math.max(this.level.getMinBuildHeight() + 10, level.getHeightmapPos(Heightmap.WORLD_SURFACE, new BlockPos(k, 0, l)).getY() + j);
				this.nodes[i] = new PathNode(k, l1, l);
			}

			// Each entry is a bitmask of the node indices reachable from that node
			this.nodeConnections[0] = 6146;
			this.nodeConnections[1] = 8197;
			this.nodeConnections[2] = 8202;
			this.nodeConnections[3] = 16404;
			this.nodeConnections[4] = 32808;
			this.nodeConnections[5] = 32848;
			this.nodeConnections[6] = 65696;
			this.nodeConnections[7] = 131392;
			this.nodeConnections[8] = 131712;
			this.nodeConnections[9] = 263424;
			this.nodeConnections[10] = 526848;
			this.nodeConnections[11] = 525313;
			this.nodeConnections[12] = 1581057;
			this.nodeConnections[13] = 3166214;
			this.nodeConnections[14] = 2138120;
			this.nodeConnections[15] = 6373424;
			this.nodeConnections[16] = 4358208;
			this.nodeConnections[17] = 12910976;
			this.nodeConnections[18] = 9044480;
			this.nodeConnections[19] = 9706496;
			this.nodeConnections[20] = 15216640;
			this.nodeConnections[21] = 13688832;
			this.nodeConnections[22] = 11763712;
			this.nodeConnections[23] = 8257536;
		}

		return this.getNearestNodeIndex(this.getX(), this.getY(), this.getZ());
	}

	@Override
	public void readAdditionalSaveData(CompoundTag pCompound) {
		super.readAdditionalSaveData(pCompound);
		// Missing keys leave the constructed phase and a death time of 0.
		if (pCompound.contains("DragonPhase")) {
			this.phaseManager.setPhase(DragonPhase.getById(pCompound.getInt("DragonPhase")));
		}

		if (pCompound.contains("DragonDeathTime")) {
			this.deathTicks = pCompound.getInt("DragonDeathTime");
		}

	}

	/**
	 * -1 in isValid phases; otherwise positive when the dragon was higher 5 ticks ago, raising the
	 * head and neck while it descends.
	 */
	private float getFlapOffset() {
		if (this.phaseManager.getCurrentPhase().isValid()) {
			return -1.0F;
		} else {
			double[] adouble = this.getPosHistory(5, 1.0F);
			double[] adouble1 = this.getPosHistory(0, 1.0F);
			return (float) (adouble[1] - adouble1[1]);
		}
	}

	private void updateCrystalTarget() {
		if (this.nearestCrystal != null) {
			// A removed crystal is dropped at once; a live one heals 1 health on every tenth tick
			// while below max.
			if (this.nearestCrystal.isRemoved()) {
				this.nearestCrystal = null;
			} else if (this.tickCount % 10 == 0 && this.getHealth() < this.getMaxHealthValue()) {
				this.setHealth(this.getHealth() + 1.0F);
			}
		}

		// On about one tick in ten, rescans within the bounding box grown by 32 and keeps the
		// closest crystal, or null when none is left.
		if (this.random.nextInt(10) == 0) {
			List<BeamTowerEntity> list = this.level.getEntitiesOfClassDefault(BeamTowerEntity.class, this.getBoundingBox().grow(32.0D));
			BeamTowerEntity entity = null;
			double d0 = Double.MAX_VALUE;
			for (BeamTowerEntity entity1 : list) {
				double d1 = entity1.distanceToSqr(this);
				if (d1 < d0) {
					d0 = d1;
					entity = entity1;
				}
			}

			this.nearestCrystal = entity;
		}

	}

	private void hurtEntities(List<Entity> pHit) {
		for (Entity e : pHit) {
			// Only living entities take the 10 damage.
			if (e instanceof LivingEntity) {
				e.hurt(DamageSource.mobAttackNoCooldown(this), 10.0F);
				doEnchantDamageEffects(this, e);
			}
		}
	}

	private void pushEntities(List<Entity> pNearbyEntities) {
		double d0 = (this.body.getBoundingBox().minX + this.body.getBoundingBox().maxX) / 2.0D;
		double d1 = (this.body.getBoundingBox().minZ + this.body.getBoundingBox().maxZ) / 2.0D;
		for (Entity e : pNearbyEntities) {
			if (e instanceof LivingEntity) {
				double d2 = e.getX() - d0;
				double d3 = e.getZ() - d1;
				// Push strength is 4/distance from the body centre: 2 blocks gives 2, 4 blocks
				// gives 1. The 0.1 floor keeps an entity at the centre from getting an unbounded
				// push.
				double d4 = Math.max(d2 * d2 + d3 * d3, 0.1D);
				e.push(d2 / d4 * 4.0D, 0.20000000298023224D, d3 / d4 * 4.0D);
				// Extra 5 damage applies only outside isValid phases, and only when the target's
				// hurt time is below its tick count minus 2.
				if (!this.phaseManager.getCurrentPhase().isValid() && ((LivingEntity)e).getHurtTime() < e.tickCount - 2) {
					e.hurt(DamageSource.mobAttackNoCooldown(this), 5.0F);
					doEnchantDamageEffects(this, e);
				}
			}
		}
	}

	/**
	 * Visits every block in the box between floored bounds, inclusive. A block is removed only if
	 * it occludes, its material is not IGNORED, mob griefing is on and
	 * isEntityInBlock(BlockTags.SUFFOCATING) is false.
	 */
	private boolean destroyBlocks(BoundingBox pArea) {
		int i = MathUtils.floorToInt(pArea.minX);
		int j = MathUtils.floorToInt(pArea.minY);
		int k = MathUtils.floorToInt(pArea.minZ);
		int l = MathUtils.floorToInt(pArea.maxX);
		int i1 = MathUtils.floorToInt(pArea.maxY);
		int j1 = MathUtils.floorToInt(pArea.maxZ);
		boolean flag = false;
		boolean flag1 = false;

		for (int k1 = i; k1 <= l; ++k1) {
			for (int l1 = j; l1 <= i1; ++l1) {
				for (int i2 = k; i2 <= j1; ++i2) {
					BlockPos blockpos = new BlockPos(k1, l1, i2);
					BlockState blockstate = this.level.getState(blockpos);
					if (!blockstate.isNoOcclusion() && blockstate.getMaterial() != BlockMaterial.IGNORED) {
						if (this.level.getWorldData().getBoolean(GameRules.mobGriefing) && !blockstate.isEntityInBlock(BlockTags.SUFFOCATING)) {
							flag1 = this.level.removeBlock(blockpos, false) || flag1;
						} else {
							flag = true;
						}
					}
				}
			}
		}

		// One level event at a random block inside the box marks that something was removed; each
		// bound is at least 1 wide, so nextInt never gets 0.
		if (flag1) {
			BlockPos blockpos1 = new BlockPos(i + this.random.nextInt(l - i + 1), j + this.random.nextInt(i1 - j + 1), k + this.random.nextInt(j1 - k + 1));
			this.level.levelEventAt(2008, blockpos1, 0);
		}

		// Reports only blocks that had to stay, which is what slows the dragon.
		return flag;
	}

	@Override
	public ConfigHolder getAmbientSound() {
		return SoundEventKeys.ENTITY_ENDER_DRAGON_AMBIENT;
	}

	@Override
	public void onClientRemoval() {
		if (this.level.isClientSide && !this.isSilent()) {
			this.level.playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEventKeys.ENTITY_ENDER_DRAGON_DEATH, this.getCategory(), 5.0F, 0.8F + this.random.nextFloat() * 0.3F, false);
		}
	}

	/**
	 * Ignored in the DYING phase. Non-head hits become d/4 + min(d, 1): 20 gives 6 and 0.5 gives
	 * 0.625. Under 0.01 is dropped.
	 */
	public boolean hurtPart(NamedSubPlacement pPart, DamageSource pSource, float pDamage) {
		if (this.phaseManager.getCurrentPhase().getState() == DragonPhase.DYING) {
			return false;
		} else {
			pDamage = this.phaseManager.getCurrentPhase().getDamage(pSource, pDamage);
			if (pPart != this.head) {
				pDamage = pDamage / 4.0F + Math.min(pDamage, 1.0F);
			}

			if (pDamage < 0.01F) {
				return false;
			} else {
				// Only player-direct or explosion damage lands; other sources still return true
				// without changing health.
				if (pSource.getDirectEntity() instanceof Player || pSource.isExplosion()) {
					float f = this.getHealth();
					superHurt(pSource, pDamage);
					// A lethal hit outside isValid phases leaves 1 health and switches to DYING,
					// so death runs through the phase instead.
					if (this.isDeadOrDying() && !this.phaseManager.getCurrentPhase().isValid()) {
						this.setHealth(1.0F);
						this.phaseManager.setPhase(DragonPhase.DYING);
					}

					if (this.phaseManager.getCurrentPhase().isValid()) {
						// Example: 200 max health, hits of 30 then 25 reach 55 > 50, so the
						// counter resets and the dragon starts its landing approach.
						this.damageAccumulator = (int) (this.damageAccumulator + (f - this.getHealth()));
						if (this.damageAccumulator > PHASE_DAMAGE_FRACTION * this.getMaxHealthValue()) {
							this.damageAccumulator = 0;
							this.phaseManager.setPhase(DragonPhase.LANDING_APPROACH);
						}
					}
				}

				return true;
			}
		}
	}

	/**
	 * While landing, pBufferIndexTwo divided by max(distance/4, 1): 20 from the surface origin
	 * turns 6 into 1.2. In isValid phases the index itself is returned; otherwise 0 for index 6,
	 * else the difference of element 1 between the two arrays.
	 */
	public float getTurnSpeed(int pBufferIndexTwo, double[] pYRotA, double[] yRotB) {
		Tickable2 phase = this.phaseManager.getCurrentPhase();
		DragonPhase phaseType = phase.getState();
		double turning;
		if (phaseType != DragonPhase.LANDING && phaseType != DragonPhase.LANDING_APPROACH) {
			if (phase.isValid()) {
				turning = pBufferIndexTwo;
			} else if (pBufferIndexTwo == 6) {
				turning = 0.0D;
			} else {
				turning = yRotB[1] - pYRotA[1];
			}
		} else {
			BlockPos blockPos = this.level.getHeightmapPos(Heightmap.WORLD_SURFACE, VineSpreader.ORIGIN);
			double turnRatio = Math.max(Math.sqrt(blockPos.distSqrToCenter(this.position(), true)) / 4.0D, 1.0D);
			turning = pBufferIndexTwo / turnRatio;
		}
		return (float) turning;
	}
}
