/*
 * A block whose AGE stores its distance to support: 0 when resting on a sturdy face, inherited
 * unchanged from a stem directly below, or one more than the nearest horizontal stem, capped at 7.
 * Placement computes that distance and a CONNECTED flag. Every neighbour change schedules a
 * one-tick block tick on the server, and randomTick recomputes both values, turning the block into
 * a falling entity or breaking it once the distance is 7. Shape queries choose between a post
 * frame, a frame with a base slab, and a full cube.
 */
package com.prisavo.client;

import java.util.Random;

public final class StemBlock extends CustomBlock implements PlacementPredicate {
	private static final VoxelShape BASE_SHAPE = box(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
	/**
	 * A 2-unit top slab plus four 2x2 corner posts running the full height.
	 */
	private static final VoxelShape POST_SHAPE = RegionOps.unionAll(
		box(0.0, 14.0, 0.0, 16.0, 16.0, 16.0),
		box(0.0, 0.0, 0.0, 2.0, 16.0, 2.0),
		box(14.0, 0.0, 0.0, 16.0, 16.0, 2.0),
		box(0.0, 0.0, 14.0, 2.0, 16.0, 16.0),
		box(14.0, 0.0, 14.0, 16.0, 16.0, 16.0)
	);
	/**
	 * A full cube moved one block down; getOcclusionShape tests it against the space under pos.
	 */
	private static final VoxelShape BOTTOM_SUPPORT = RegionOps.one().offset(0.0, -1.0, 0.0);
	public static final BooleanProperty HAS_FRUIT = BlockStateProperties.WATERLOGGED;
	public static final BooleanProperty CONNECTED = BlockStateProperties.BOTTOM;
	public static final IntegerProperty AGE = BlockStateProperties.DISTANCE_0_7;

	public static int getDistanceToSupport(BestPathSearch level, BlockPos pos) {
		MutableVec3 cursor = pos.mutable().offsetBy(Direction3.DOWN);
		BlockState below = level.getState(cursor);
		// 7 means no support was found; it stays unless a stem below or a neighbour gives a lower
		// value.
		int distance = 7;
		if (below.isBehaviour(Blocks2.STEM)) {
			// A stem directly below passes its distance up unchanged, with no +1.
			distance = below.getValue(AGE);
		} else if (below.canPlaceDefault(level, cursor, Direction3.UP)) {
			return 0;
		}

		for (Direction3 direction : (Iterable<Direction3>) Direction2DSet.HORIZONTAL) {
			BlockState neighbour = level.getState(cursor.addScaled(pos, direction));
			if (neighbour.isBehaviour(Blocks2.STEM)) {
				// For example, a stem below at 3 and a west neighbour at 0 give min(3, 0 + 1) = 1;
				// a neighbour can never give less than 1, so reaching 1 ends the loop.
				distance = Math.min(distance, neighbour.getValue(AGE) + 1);
				if (distance == 1) {
					break;
				}
			}
		}

		return distance;
	}

	public static final int MAX_AGE = 7;
	private static final VoxelShape CONNECTED_SHAPE = RegionOps.unionAll(
		BASE_SHAPE,
		POST_SHAPE,
		box(14.0, 0.0, 0.0, 16.0, 2.0, 16.0),
		box(0.0, 0.0, 0.0, 2.0, 2.0, 16.0),
		box(0.0, 0.0, 0.0, 16.0, 2.0, 2.0),
		box(0.0, 0.0, 14.0, 16.0, 2.0, 16.0)
	);
	private static final int TICK_DELAY = 1;

	@Override
	public FluidState getBlockSupportShape(BlockState state) {
		// When HAS_FRUIT is set, the block reports a still water source as its fluid state;
		// otherwise it reports the inherited one.
		return state.getValue(HAS_FRUIT) ? Fluids.water.getSource(false) : super.getBlockSupportShape(state);
	}

	@Override
	public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
		// A context that matches this block's item gets the full cube; any other context gets the
		// frame shape chosen by CONNECTED.
		if (context.matchesStack(state.getBehaviour().getBlockType())) {
			return RegionOps.one();
		} else {
			return state.getValue(CONNECTED) ? CONNECTED_SHAPE : POST_SHAPE;
		}
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add(AGE, HAS_FRUIT, CONNECTED);
	}

	public StemBlock(BlockBehaviour properties) {
		super(properties);
		// The default AGE of 7 means unsupported until placement computes the real distance.
		this.setDefaultState(this.stateDefinition.getBaseState().withProperty(AGE, 7).withProperty(HAS_FRUIT, false).withProperty(CONNECTED, false));
	}

	@Override
	public BlockState getCloneItemStack(PositionedState context) {
		BlockPos pos = context.getBlockPos();
		Level level = context.getLevel();
		int distance = getDistanceToSupport(level, pos);
		BlockState state = this.defaultBlockState()
			.withProperty(HAS_FRUIT, level.getSnapshot(pos).getBlockType() == Fluids.water)
			.withProperty(AGE, distance);
		return state.withProperty(CONNECTED, this.canConnectAt(level, pos, distance));
	}

	@Override
	public VoxelShape getOcclusionShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
		if (context.canSpawn(RegionOps.one(), pos, true) && !context.isEmpty()) {
			return POST_SHAPE;
		} else if (state.getValue(AGE) != 0 && state.getValue(CONNECTED) && context.canSpawn(BOTTOM_SUPPORT, pos, true)) {
			return BASE_SHAPE;
		} else {
			return RegionOps.zero();
		}
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
		if (!level.isClientSide) {
			// The server queues a block tick one tick later, as updateShape also does after every
			// neighbour change.
			level.getBlockTicks().scheduleTick(pos, this, 1);
		}
	}

	@Override
	public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighbourState, WorldAccessor2 level, BlockPos pos, BlockPos neighbourPos) {
		if (state.getValue(HAS_FRUIT)) {
			// A water fluid tick is queued at water's own tick delay.
			level.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(level));
		}

		if (!level.isClientSide()) {
			level.getBlockTicks().scheduleTick(pos, this, 1);
		}

		return state;
	}

	@Override
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		int distance = getDistanceToSupport(level, pos);
		BlockState updated = state.withProperty(AGE, distance).withProperty(CONNECTED, this.canConnectAt(level, pos, distance));
		// Distance 7 means unsupported: a block that was already at 7 falls as an entity with
		// HAS_FRUIT cleared, while one that has just reached 7 is destroyed in place.
		if (updated.getValue(AGE) == 7) {
			if (state.getValue(AGE) == 7) {
				level.addEntity(new FallingBlockEntity(level, (double)pos.getX() + 0.5, (double)pos.getY(), (double)pos.getZ() + 0.5, updated.withProperty(HAS_FRUIT, false)));
			} else {
				level.destroyBlock(pos, true);
			}
		} else if (state != updated) {
			level.setBlock(pos, updated, 3);
		}
	}

	private boolean canConnectAt(BestPathSearch level, BlockPos pos, int distance) {
		// For example, distance 2 above air is connected, while distance 2 above another of this
		// block is not.
		return distance > 0 && !level.getState(pos.down()).isBehaviour(this);
	}

	@Override
	public boolean canEntitySpawn(BlockState state, PositionedState context) {
		return context.getItemStack().isItem(this.getBlockType());
	}

	@Override
	public VoxelShape getDrops(BlockState state, BestPathSearch level, BlockPos pos) {
		return RegionOps.one();
	}

	@Override
	public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
		// Any distance below 7 counts; a stem resting on a sturdy block (0) qualifies.
		return getDistanceToSupport(level, pos) < 7;
	}
}
