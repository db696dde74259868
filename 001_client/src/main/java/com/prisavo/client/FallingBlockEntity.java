/*
 * An entity that carries a block state while it falls. On its first tick it removes the matching
 * block from the world, and then applies gravity and drag each tick. On the server, landing either
 * places the block back, merging any stored block-entity data, or drops it as an item. A long or
 * out-of-range fall also removes it. When enabled, landing damages entities in its box and may
 * degrade anvils. The state is persisted through the save methods and sent to clients as a state
 * id, and the start position is synced through TYPE.
 */
package com.prisavo.client;

import java.util.Set;
import java.util.function.Predicate;

public final class FallingBlockEntity extends Entity {

	/**
	 * Turns on entity damage. causeFallDamage multiplies the per-block amount by the blocks fallen
	 * and caps the result at max.
	 */
	public void setFallDamage(float amount, int max) {

		hurtEntities = true;
		fallDamageAmount = amount;
		maxFallDamage = max;

	}

	@Override
	public boolean isPickable() {

		if(!isRemoved()) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public boolean onlyOpCanSetNbt() {
		return true;
	}

	public Level getWorld() {
		return level;
	}

	@Override
	public MovementEmitter getMovementEmission() {
		return MovementEmitter.NONE;
	}

	@Override
	public void tick() {

		// An air state, for example one read from a save, removes the entity at once.
		if(blockState.isAir()) {
			discard();
		} else {

			CustomBlock block = blockState.getBlock();

			// This runs only on the first tick, since fallTime is post-incremented. On the server,
			// if the source block is no longer there, the entity is dropped before moving. On the
			// client it continues.
			if(fallTime++ == 0) {

				BlockPos pos = blockPosition();

				if(level.getState(pos).is(block)) {
					level.removeBlock(pos, false);
				} else {

					if(!level.isClientSide) {
						discard();
						return;
					}

				}

			}

			if(!isNoGravity()) {
				// Gravity adds -0.04 to vertical velocity each tick unless no-gravity is set.
				setDeltaMovement(getDeltaMovement().add(0.0D, -0.04, 0.0D));
			}

			move(MoverType.SELF, getDeltaMovement());
			if(!level.isClientSide) {

				BlockPos pos = blockPosition();
				boolean isConnectivity = (blockState.getBlock() instanceof ConnectivityRule);
				// Only blocks implementing ConnectivityRule count as landing when their position
				// is in water.
				boolean inFluid = (isConnectivity && level.getSnapshot(pos).isInTag(FluidTags.water));
				double speedSquared = getDeltaMovement().lengthSquared();
				BlockHitResult hit;

				// At speeds over one block per tick (squared length > 1), a ray from the previous
				// to the current position catches water passed through between ticks, so landing
				// moves to the hit position.
				if(isConnectivity && speedSquared > 1.0D && (hit = level.clip(new ScriptedEntryHolder(new Vector3(xOld, yOld, zOld), position(), HitboxType.COLLIDER, TargetSelectionMode.SOURCE_ONLY, this))).createBehavior() != HitResultType.MISS && level.getSnapshot(hit.getPos()).isInTag(FluidTags.water)) {
					pos = hit.getPos();
					inFluid = true;
				}

				if(onGround || inFluid) {

					BlockState target = level.getState(pos);
					// On landing, horizontal speed is scaled by 0.7 and vertical speed reverses at
					// half size. Over a moving piston nothing else happens, and the entity keeps
					// existing.
					setDeltaMovement(getDeltaMovement().multiply(0.7D, -0.5D, 0.7D));

					if(!target.is(Blocks.MOVING_PISTON)) {

						// shattered is set only by causeFallDamage when an anvil cannot degrade
						// further. In that case the block is neither placed nor dropped as an
						// item.
						if(!shattered) {

							boolean canPlace = target.isValidFluid(new OrientedPlacement(level, pos, Direction3.DOWN, ItemStack.EMPTY, Direction3.UP));
							// Placement needs both canPlace and canFall. The block below blocks
							// the landing unless this is a connectivity block in fluid.
							boolean blockedBelow = (FallingBlock.canSpawnParticles(level.getState(pos.down())) && (!isConnectivity || !inFluid));
							boolean canFall = (blockState.isFree(level, pos) && !blockedBelow);

							if(canPlace && canFall) {

								if(blockState.hasProperty(BlockStateProperties.WATERLOGGED) && level.getSnapshot(pos).getFluid() == Fluids.water) {
									blockState = blockState.withProperty(BlockStateProperties.WATERLOGGED, true);
								}

								// If setBlock fails and drops are off, the entity is not discarded
								// on this branch.
								if(level.setBlock(pos, blockState, 3)) {

									((ServerLevel) level).getChunkManager().entityTracker.broadcast(this, new BlockUpdatePacket(pos, level.getState(pos)));
									discard();

									if(block instanceof Fallable) {
										((Fallable) block).onNeighborChange(level, pos, blockState, target, this);
									}

									// Stored data overrides the new block entity's saved tags, but
									// x, y and z are skipped so it keeps its placed position. A
									// load failure is logged and the block entity is still ticked.
									if((blockEntityData != null) && blockState.hasBlockEntity()) {

										BlockEntity blockEntity;

										if((blockEntity = level.getBlockEntity(pos)) != null) {

											CompoundTag serialized = blockEntity.saveAdditional(new CompoundTag());

											for(String key : (Set<String>) blockEntityData.getAllKeys()) {

												Tag value = blockEntityData.getTag(key);

												if(!"x".equals(key) && !"y".equals(key) && !"z".equals(key)) {
													serialized.put(key, value.copy());
												}

											}

											try {
												blockEntity.loadAdditional(serialized);
											} catch(Exception exception) {
												LOGGER.error("Failed to load block entity from falling block", exception);
											}

											blockEntity.tick();

										}

									}

								} else {

									if(dropItem && level.getWorldData().getBoolean(GameRules.doEntityDrops)) {

										discard();
										onLandedOn(block, pos);
										spawnAtLocation(block);

									}

								}

							} else {

								discard();

								if(dropItem && level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
									onLandedOn(block, pos);
									spawnAtLocation(block);
								}

							}

						} else {

							discard();
							onLandedOn(block, pos);

						}

					}

				} else {

					// Falls are ended server-side after 100 ticks when at or below the minimum
					// build height or above the maximum, and after 600 ticks anywhere. Each case
					// drops the item if allowed.
					if(!level.isClientSide && ((fallTime > 100 && (pos.getY() <= level.getMinBuildHeight() || pos.getY() > level.getMaxBuildHeight())) || fallTime > 600)) {

						if(dropItem && level.getWorldData().getBoolean(GameRules.doEntityDrops)) {
							spawnAtLocation(block);
						}

						discard();

					}

				}

			}

			// Air drag of 0.98 applies every tick, on both sides, after any landing handling.
			setDeltaMovement(getDeltaMovement().scale(0.98D));

		}

	}

	public BlockPos getStartPos() {
		return (BlockPos) this.entityData.get(TYPE);
	}

	public void onLandedOn(CustomBlock block, BlockPos pos) {

		if(block instanceof Fallable) {
			((Fallable) block).onBrokenAfterFall(level, pos, this);
		}

	}

	public BlockState getBlockState() {
		return blockState;
	}

	@Override
	public void defineSynchedData() {
		this.entityData.define(TYPE, BlockPos.ORIGIN);
	}

	public FallingBlockEntity(EntityType type, Level level) {

		super(type, level);

		// New entities drop their item and cap fall damage at 40; hurtEntities starts false.
		dropItem = true;
		maxFallDamage = 40;

	}

	@Override
	public void addAdditionalSaveData(CompoundTag save) {

		save.put("BlockState", NbtUtils.writeBlockState(blockState));
		save.putInt("Time", fallTime);
		save.putBoolean("DropItem", dropItem);
		save.putBoolean("HurtEntities", hurtEntities);
		save.putFloat("FallHurtAmount", fallDamageAmount);
		save.putInt("FallHurtMax", maxFallDamage);

		if(blockEntityData != null) {
			save.put("TileEntityData", blockEntityData);
		}

	}

	@Override
	public Listenable createSpawnPacket() {
		return new EntitySpawnData(this, CustomBlock.getStateId(getBlockState()));
	}

	@Override
	public void fillCrashReportCategory(CrashCategory category) {

		super.fillCrashReportCategory(category);
		category.setDetail("Immitating BlockState", blockState.toString());

	}

	@Override
	public void readAdditionalSaveData(CompoundTag save) {

		blockState = NbtUtils.readBlockState(save.getCompound("BlockState"));
		fallTime = save.getInt("Time");

		// Saves without HurtEntities keep the constructor defaults, except that anvil-tagged
		// states are made to hurt entities.
		if(save.hasTagType("HurtEntities", 99)) {
			hurtEntities = save.getBoolean("HurtEntities");
			fallDamageAmount = save.getFloat("FallHurtAmount");
			maxFallDamage = save.getInt("FallHurtMax");
		} else if(blockState.isInTag(BlockTags.ANVIL)) {
			hurtEntities = true;
		}

		if(save.hasTagType("DropItem", 99)) {
			dropItem = save.getBoolean("DropItem");
		}

		if(save.hasTagType("TileEntityData", 10)) {
			blockEntityData = save.getCompound("TileEntityData");
		}

		// Any air state is normalized to the default air state.
		if(blockState.isAir()) {
			blockState = Blocks.AIR.defaultBlockState();
		}

	}

	public void setStartPos(BlockPos pos) {
		this.entityData.set(TYPE, pos);
	}

	@Override
	public boolean isAttackable() {
		return false;
	}

	@Override
	public boolean canBeCollidedWith() {
		return false;
	}

	@Override
	public void recreateFromPacket(EntitySpawnData data) {

		super.recreateFromPacket(data);
		// The client rebuilds the block state from the id carried in the spawn packet's extra
		// data.
		blockState = CustomBlock.stateById(data.getExtraData());
		blocksBuilding = true;

		double x = data.getPosX();
		double y = data.getPosY();
		double z = data.getPosZ();

		// y is raised by half the gap between one block and the box height. A height of 0.98 would
		// lift it by 0.01.
		setPos(x, y + ((1.0F - getBbHeight()) / 2.0F), z);
		setStartPos(blockPosition());

	}

	public FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {

		this(EntityType.TYPE2, level);

		blockState = state;
		blocksBuilding = true;

		setPos(x, y + ((1.0F - getBbHeight()) / 2.0F), z);

		setDeltaMovement(Vector3.ZERO);
		// The old position is set to the spawn point so the first server tick's water ray starts
		// there.
		xOld = x;
		yOld = y;
		zOld = z;

		setStartPos(blockPosition());

	}

	private boolean hurtEntities;
	private int maxFallDamage;
	private float fallDamageAmount;
	private BlockState blockState = Blocks.AIR.defaultBlockState();
	private boolean shattered;
	public CompoundTag blockEntityData;
	public int fallTime;
	public boolean dropItem;
	public static final EntityData TYPE = EntityDataManager.defineId(FallingBlockEntity.class, EntityDataSerializers.blockPosSerializer);

	@Override
	public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource source) {

		if(!hurtEntities) {
			return false;
		} else {

			int maxDamage;

			// maxDamage is ceil(fallDistance - 1). A fall of 3.2 gives 3, with damage min(floor(3
			// × amount), maxFallDamage); an amount of 2 gives 6.
			if((maxDamage = MathUtils.ceilToInt(fallDistance - 1.0F)) < 0) {
				return false;
			}

			Predicate predicate;
			int amount = maxDamage;

			if(blockState.getBlock() instanceof Fallable) {
				Fallable block = (Fallable) blockState.getBlock();
				predicate = block.getEntityPredicate();
				source = block.getFallDamageSource();
			} else {
				predicate = EntityPredicates.NOT_INVISIBLE;
				source = DamageSource.FALLING_BLOCK;
			}

			float damage = Math.min(MathUtils.floorFloatToInt((float) amount * fallDamageAmount), maxFallDamage);
			final DamageSource finalSource = source;
			level.getEntitiesInBox(this, getBoundingBox(), predicate).forEach((entity) -> {
				((Entity) entity).hurt(finalSource, damage);
			});

			// The degrade chance grows 5% per block: maxDamage 3 gives 0.05 + 0.15 = 20%. When
			// getDamagedState returns null, the anvil shatters instead.
			if(blockState.isInTag(BlockTags.ANVIL) && (damage > 0.0F) && (random.nextFloat() < (0.05F + (float) maxDamage * 0.05F))) {

				BlockState damaged;

				if((damaged = AnvilBlock.getDamagedState(blockState)) == null) {
					shattered = true;
				} else {
					blockState = damaged;
				}

			}

			// The entity itself never takes fall damage.
			return false;

		}

	}

}
