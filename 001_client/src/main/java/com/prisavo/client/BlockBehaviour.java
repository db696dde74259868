/*
 * Base behaviour for a block type. It copies fixed values from a BehaviorBuilder into final fields
 * and supplies default answers for the shape, light, signal, pathfinding, tick and loot hooks that
 * subclasses override. Several defaults go through one another, so overriding one changes others:
 * getCollisionContext and getVisualShape use getOcclusionShape, tick calls randomTick, and
 * getShadeBrightness returns getScale. Subclasses must supply getBlock and getBlockType, which
 * asItem, getLootTableId and canEntitySpawn read.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public abstract class BlockBehaviour {

	public final float destroyTime;
	public final float explosionResistance;
	public final float friction;
	public final float lightLevel;
	public final boolean canOcclude;
	public final boolean randomlyTicking;
	public final boolean requiresCorrectTool;

	public final Material material;
	public final BodyLayout lootTable;

	public final BehaviorBuilder properties;

	/**
	 * Starts as the builder's texture value. When that is null, getLootTableId fills it on the
	 * first call and reuses it afterwards.
	 */
	@Nullable
	public ResourceLocation cachedDropId;

	/**
	 * Each builder value is read once here, so reassigning those builder fields later does not
	 * reach the final fields. The builder itself is kept as properties, which asItem and
	 * getLightBlock read at call time.
	 */
	public BlockBehaviour(BehaviorBuilder config) {
		this.material = config.owner;
		this.canOcclude = config.persistent;
		this.cachedDropId = config.texture;
		this.lightLevel = config.height;
		this.requiresCorrectTool = config.ambient;
		this.lootTable = config.mode;
		this.friction = config.speed;
		this.explosionResistance = config.strength;
		this.destroyTime = config.scale;
		this.randomlyTicking = config.randomlyTicking;
		this.properties = config;
	}

	public abstract Item getBlockType();

	public abstract CustomBlock getBlock();

	@Deprecated
	public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// The block entity is removed only when the new state belongs to a different behaviour, so
		// a state change within the same block keeps it.
		if (state.isEntityBlock() && !state.isBehaviour(newState.getBehaviour())) {
			level.removeBlockEntity(pos);
		}

	}

	@Deprecated
	public boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param) {
		return false;
	}

	public float getScale() {
		return 0.2F;
	}

	public float getSpeedFactor() {
		return 0.25F;
	}

	public MapColor asItem() {
		// The factory result is cast to MapColor, so a factory returning another type throws
		// ClassCastException here.
		return (MapColor) this.properties.factory.apply(this.getBlock().defaultBlockState());
	}

	@Nullable
	@Deprecated
	public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
		return null;
	}

	@Deprecated
	public boolean isPathfindable(BlockState state, BlockAccess access, BlockPos pos) {
		return true;
	}

   @Deprecated
   public boolean isPathfindableBy(BlockState state, BestPathSearch level, BlockPos pos, TravelMedium pathType) {
	   // LAND and AIR share the same test, a collision shape that doesn't fill the block (unionCoversFullBlock
	   // with the empty shape is true for a full one), WATER checks the water fluid tag at pos, and
	   // any other medium is never pathfindable.
	   switch(pathType) {
	   case LAND:
		   return !RegionOps.unionCoversFullBlock(state.getCollisionShape(level, pos), RegionOps.zero());
	   case WATER:
		   return level.getSnapshot(pos).isPathfindable(FluidTags.water);
	   case AIR:
		   return !RegionOps.unionCoversFullBlock(state.getCollisionShape(level, pos), RegionOps.zero());
	   default:
		   return false;
	   }	   
   }

	@Deprecated
	public VoxelShape getOcclusionShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
		// With canOcclude false the result is always the empty shape, whatever the state's own
		// shape is.
		return canOcclude ? state.getShapeFor(getter, pos, context) : RegionOps.zero();
	}

	@Deprecated
	public boolean isSignalSource(BlockState state, BestPathSearch getter, BlockPos pos) {
		// True when CustomBlock.isConditionallyFullOpaque accepts the state's collision shape at
		// pos.
		return CustomBlock.isConditionallyFullOpaque(state.getCollisionShape(getter, pos));
	}

	@Deprecated
	public boolean isSideSolid(BlockState state, BlockState adjacentState, Direction3 side) {
		return false;
	}

	@Deprecated
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
	}

	@Deprecated
	public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		// Scheduled ticks fall back to randomTick, so a subclass that overrides only randomTick
		// reacts to both kinds of tick.
		this.randomTick(state, level, pos, random);
	}

	@Deprecated
	public void neighborChanged(BlockState state, Level level, BlockPos pos, CustomBlock block, BlockPos fromPos, boolean isMoving) {
		// The default reaction only reports the update through DebugPacketWriter and leaves the
		// state unchanged.
		DebugPacketWriter.onBlockUpdate(level, pos);
	}

	@Deprecated
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
	}

	@Deprecated
	public void onExplode(BlockState state, Level level, BlockPos pos, Entity entity) {
	}

	@Deprecated
	public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
		return state;
	}

	@Deprecated
	public VoxelShape getCollisionContext(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
		return this.getOcclusionShape(state, getter, pos, context);
	}

	@Deprecated
	public VoxelShape getVisualShape(BlockState state, BestPathSearch getter, BlockPos pos) {
		return this.getOcclusionShape(state, getter, pos, PredicateHolder.always());
	}

	@Deprecated
	public boolean isValidSpawn(BlockState state, Feature feature) {
		// A replaceable material passes even when it is solid; a material that is not replaceable
		// passes only when it is not solid.
		return this.material.canBeReplaced() || !this.material.isSolidMaterial();
	}
	
	@Deprecated
	public PushBehavior getOffsetType(BlockState state) {
		return this.getPistonPushReaction(state);
	}

	// The piston push reaction under the name some blocks override; getOffsetType reads it.
	public PushBehavior getPistonPushReaction(BlockState state) {
		return this.material.getPushBehavior();
	}

	@Deprecated
	public RenderType getRenderType(BlockState state) {
		return RenderType.MODEL;
	}

	public AxisMode getRenderShape() {
		return AxisMode.NONE;
	}

	// Other names the callers use for the offset axes and the largest vertical offset.
	public AxisMode getOffsetAxisMode() {
		return this.getRenderShape();
	}

	public AxisMode getOffsetType() {
		// MODEL is drawn as its model with no offset, as BlockBase.getOffset reads it.
		AxisMode mode = this.getRenderShape();
		return mode == AxisMode.MODEL ? AxisMode.NONE : mode;
	}

	public float getShadeBrightness() {
		return this.getScale();
	}

	/**
	 * Reads baseSize from the builder at call time rather than from a copied field.
	 */
	public float getLightBlock() {
		return this.properties.baseSize;
	}

	@Deprecated
	public BlockState rotate(BlockState state, Mirror mirror) {
		return state;
	}

	@Deprecated
	public BlockState mirror(BlockState state, Rotation3 rotation) {
		return state;
	}

	@Deprecated
	public boolean canEntitySpawn(BlockState state, PositionedState context) {
		// Needs a replaceable material and a context stack that is either empty or holds an item
		// other than getBlockType(). A material that is not replaceable is refused whatever the
		// stack holds.
		return this.material.canBeReplaced() && (context.getItemStack().isEmpty() || !context.getItemStack().isItem(this.getBlockType()));
	}

	/**
	 * Builds the id from the block's registry key by prefixing its path with blocks/, so
	 * namespace:stone becomes namespace:blocks/stone. The result is stored in cachedDropId, so the
	 * registry is asked at most once.
	 */
	public final ResourceLocation getLootTableId() {
		if (this.cachedDropId == null) {
			ResourceLocation resourcelocation = Registries.BLOCK.getKey(this.getBlock());
			this.cachedDropId = new ResourceLocation(resourcelocation.getNamespace(), "blocks/" + resourcelocation.getPath());
		}

		return this.cachedDropId;
	}

	@Deprecated
	public List getDropsFor(BlockState state, LootContextBuilder builder) {
		ResourceLocation resourcelocation = this.getLootTableId();
		// The comparison is by reference, so only the LootTableIds.EMPTY instance itself yields an
		// empty list; any other id, even an equal one, goes to the table lookup.
		if (resourcelocation == LootTableIds.EMPTY) {
			return Collections.emptyList();
		} else {
			// The context carries the state under BLOCK_STATE and uses the BLOCK parameter set.
			// The table is then fetched by id from the level's loot tables and generates the
			// stacks.
			LootContext3 lootcontext = builder.withParameter(ComponentKeys.BLOCK_STATE, state).create(LootContextParamSets.BLOCK);
			return lootcontext.getLevelInfo().getMapData().getLootTables().get(resourcelocation).generateStacks(lootcontext);
		}
	}

	@Deprecated
	public void spawnAfterBreak(Level level, BlockState state, BlockHitResult result, AbstractProjectile projectile) {
	}

	@Deprecated
	public VoxelShape getCollisionShape(BlockState state, BestPathSearch getter, BlockPos pos) {
		return state.getCollisionShape(getter, pos);
	}

	@Deprecated
	public VoxelShape getShape(BlockState state, BestPathSearch getter, BlockPos pos, PredicateHolder context) {
		// The default is the full-block shape, while getDrops below defaults to the empty one.
		return RegionOps.one();
	}

	@Deprecated
	public VoxelShape getDrops(BlockState state, BestPathSearch getter, BlockPos pos) {
		return RegionOps.zero();
	}

	@Deprecated
	public long getOffsetSeed(BlockState state, BlockPos pos) {
		// The seed depends only on pos, so every state at one position gets the same value.
		return MathUtils.hashPosition(pos);
	}

	@Deprecated
	public boolean isRandomlyTicking(BlockState state) {
		return false;
	}

	@Deprecated
	public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult result) {
		return ActionResult.PASS;
	}

	@Deprecated
	public void stepOn(BlockState state, Level level, BlockPos pos, Player player) {
	}

	/**
	 * A player starts hitting the block: the same hook as stepOn(state, level, pos, player), under
	 * the name that blocks override and states call.
	 */
	@Deprecated
	public void attack(BlockState state, Level level, BlockPos pos, Player player) {
		this.stepOn(state, level, pos, player);
	}

	@Deprecated
	public void fallOn(BlockState state, WorldAccessor2 levelGetter, BlockPos pos, int flags, int limit) {
	}

	@Deprecated
	public float getDestroyProgress(BlockState state, Player player, BestPathSearch getter, BlockPos pos) {
		float f;
		// A shade level of -1 marks a block that cannot be broken, so progress is 0.
		if ((f = state.getShadeLevel(getter, pos)) == -1.0F) {
			return 0.0F;
		}
		// With break speed 1 and level 1.5, progress is 1/1.5/30 ≈ 0.022 per call when
		// canEquipItem accepts the state, and 1/1.5/100 ≈ 0.0067 otherwise. A level of 0 divides
		// by zero and yields an infinite or NaN float.
		int i = player.canEquipItem(state) ? 30 : 100;
		return player.getBlockBreakSpeed(state) / f / i;
	}

	@Deprecated
	public int getDirectSignal(BlockState state, BestPathSearch getter, BlockPos pos, Direction3 direction) {
		return 0;
	}

	@Deprecated
	public int getSignalFrom(BlockState state, BestPathSearch getter, BlockPos pos, Direction3 direction) {
		return 0;
	}

	@Deprecated
	public boolean propagatesSkylightDown(BlockState state) {
		return false;
	}

	@Deprecated
	public int getLightBlockAmount(BlockState state, BestPathSearch getter, BlockPos pos) {
		// A state with a solid face blocks the getter's full getMaxDepth(). Otherwise a redstone
		// conductor blocks 0 and anything else blocks 1.
		if (state.hasSolidFace(getter, pos)) {
			return getter.getMaxDepth();
		} else {
			return state.isRedstoneConductor(getter, pos) ? 0 : 1;
		}
	}

	@Deprecated
	public boolean hasAnalogOutputSignal(BlockState state) {
		return false;
	}

	@Deprecated
	public int getSignal(BlockState state, Level level, BlockPos pos) {
		return 0;
	}

	@Deprecated
	public float getShadeOpacity(BlockState state, BestPathSearch getter, BlockPos pos) {
		// 0.2 when light passes through the state at pos, 1.0 otherwise.
		return state.propagatesLight(getter, pos) ? 0.2F : 1.0F;
	}

	@Deprecated
	public FluidState getBlockSupportShape(BlockState state) {
		return Fluids.empty.getConfig();
	}

	@Deprecated
	public void onProjectileHit(BlockState state, ServerLevel level, BlockPos pos,
			ItemStack stack) {
	}

	/**
	 * Fixed order: west, east, north, south, down, up. The array is shared, so writing an element
	 * changes it for every reader.
	 */
	public static final Direction3[] FACINGS = new Direction3[] { Direction3.WEST, Direction3.EAST, Direction3.NORTH, Direction3.SOUTH, Direction3.DOWN, Direction3.UP };

}
