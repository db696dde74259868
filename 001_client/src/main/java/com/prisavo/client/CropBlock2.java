/*
 * A block that uses its AGE value as a countdown. A scheduled tick sets AGE to MAX_AGE while water
 * lies in the box around it or rain falls above it, and otherwise lowers AGE by one. At zero the
 * block is replaced unless the block above is a FarmlandCropBlock, AttachedStemBlock or
 * WallMountedBlock. updateShape schedules that tick after a change above. randomTick and heavy
 * falls also replace the block, each through dropAndReplace, which places the state pushEntitiesUp
 * returns for air.
 */
package com.prisavo.client;

import java.util.Random;

public final class CropBlock2 extends CustomBlock {

	public static final IntegerProperty AGE = BlockStateProperties.MOISTURE;
	public static final int MAX_AGE = 7;
	public static final VoxelShape SHAPE = CustomBlock.box(
			0D,
			0D,
			0D,
			16D,
			15D,
			16D);

	@Override
	public BlockState updateShape(final BlockState state,
																final Direction3 dir,
																final BlockState otherState,
																final WorldAccessor2 level,
																final BlockPos here,
																final BlockPos other) {
		if (dir == Direction3.UP && !state.isCollisionAllowed(level, here)) {
			// A change above that leaves isCollisionAllowed false schedules tick to run one tick
			// later.
			level.getBlockTicks().scheduleTick(here, this, 1);
		}
		return super.updateShape(state, dir, otherState, level, here, other);
	}

	@Override
	public VoxelShape getShape(final BlockState state,
														 final BestPathSearch level,
														 final BlockPos pos,
														 final PredicateHolder context) {
		return SHAPE;
	}

	@Override
	public void createBlockStateDefinition(final StateBuilder builder) {
		builder.add(AGE);
	}

	@Override
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, Random rand) {
		if (!state.isCollisionAllowed(level, pos)) {
			dropAndReplace(state, level, pos);
		}
	}

	@Override
	public boolean isPathfindable(BlockState state, BlockAccess level, BlockPos pos) {
		BlockState blockstate = level.getState(pos.up());
		if (!blockstate.getMaterial().blocksMotion() || blockstate.getBehaviour() instanceof RedstoneRepeaterBlock || blockstate.getBehaviour() instanceof MovingPistonBlock) {
			return true;
		}
		return false;
	}

	@Override
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
		// Runs only on the server, with chance fallDistance − 0.5: a fall of 1.0 converts half the
		// time, and any fall of 1.5 or more always does, since nextFloat stays below 1.
		if (!level.isClientSide && level.random.nextFloat() < fallDistance - 0.5F) {
			// Needs a living entity that is a player or allowed by the mobGriefing rule, with
			// width²·height above 0.512. A 0.6-wide, 1.8-tall entity gives 0.648 and qualifies; a
			// 0.8 cube gives exactly 0.512 and does not.
			if (entity instanceof LivingEntity && (entity instanceof Player || level.getWorldData().getBoolean(GameRules.mobGriefing)) && entity.getBbWidth() * entity.getBbWidth() * entity.getBbHeight() > 0.512F) {
				dropAndReplace(state, level, pos);
			}
		}

		super.fallOn(level, state, pos, entity, fallDistance);
	}

	public CropBlock2(final BehaviorBuilder properties) {
		super(properties);
		setDefaultState(stateDefinition.any().withProperty(AGE, 0));
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		int i = state.getValue(AGE);
		boolean flag = hasNearbyEntity(level, pos) || level.isRainingAt(pos.up());
		// At MAX_AGE with water or rain nothing changes; below it, the value jumps straight to
		// MAX_AGE. Without either, a positive AGE drops by one, and at zero the block above
		// decides whether the block stays.
		if (flag || i > 0) {
			if (flag) {
				if (i < MAX_AGE) {
					level.setBlock(pos, state.withProperty(AGE, MAX_AGE), 2);
				}
			} else {
				level.setBlock(pos, state.withProperty(AGE, --i), 2);
			}
		} else if (!isSupportedBlock(level, pos)) {
			dropAndReplace(state, level, pos);
		}

	}

	public static void dropAndReplace(BlockState soil, Level level, BlockPos pos) {
		level.setBlockAndUpdate(pos, CustomBlock.pushEntitiesUp(soil, Blocks2.AIR.defaultBlockState(), level, pos));
	}

	@Override
	public boolean propagatesSkylightDown(BlockState state) {
		return true;
	}

	@Override
	public BlockState getCloneItemStack(PositionedState context) {
		return defaultBlockState().isCollisionAllowed(context.getLevel(), context.getBlockPos()) ? super.getCloneItemStack(context) : Blocks2.AIR.defaultBlockState();
	}

	@Override
	public boolean isPathfindableBy(BlockState state, BestPathSearch level, BlockPos pos, TravelMedium type) {
		return false;
	}

	private static boolean isSupportedBlock(BestPathSearch level, BlockPos blockPos) {
		CustomBlock block = level.getState(blockPos.up()).getBehaviour();
		return block instanceof FarmlandCropBlock || block instanceof AttachedStemBlock || block instanceof WallMountedBlock;
	}

	private static boolean hasNearbyEntity(BlockAccess level, BlockPos blockPos) {
		// Scans 9·2·9 = 162 positions, from (−4, 0, −4) to (+4, +1, +4) relative to the block, and
		// stops at the first whose snapshot is in the water fluid tag.
		for (BlockPos blockpos : BlockPos.betweenClosed(blockPos.offsetBy(-4, 0, -4), blockPos.offsetBy(4, 1, 4))) {
			if (level.getSnapshot(blockpos).isInTag(FluidTags.water)) {
				return true;
			}
		}

		return false;
	}
}
