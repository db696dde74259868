/*
 * A four-stage plant on soil whose AGE, 0 to 3, picks one of four shapes that grow 3 units per
 * stage, from 5 to 14 high. Each tick below age 3 has a one-in-ten chance to advance one stage.
 * hasBlockEntity reports true only while the plant is still growing.
 */
package com.prisavo.client;

import java.util.Random;

public final class TwigBlock extends SoilPlant {
	private static final VoxelShape[] SHAPES = new VoxelShape[]{
		box(0.0, 0.0, 0.0, 16.0, 5.0, 16.0),
		box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0),
		box(0.0, 0.0, 0.0, 16.0, 11.0, 16.0),
		box(0.0, 0.0, 0.0, 16.0, 14.0, 16.0)
	};
	public static final IntegerProperty AGE = BlockStateProperties.AGE_3;
	public static final int MAX_AGE = 3;

	@Override
	public boolean hasBlockEntity(BlockState state) {
		return state.getValue(AGE) < 3;
	}

	@Override
	public ItemStack getCloneItem(BestPathSearch level, BlockPos pos, BlockState state) {
		return new ItemStack(ItemRegistry.TWIG);
	}

	@Override
	public boolean isSupportedBy(BlockState state, BestPathSearch level, BlockPos pos) {
		// Only soil counts as support.
		return state.isBehaviour(Blocks2.SOIL);
	}

	@Override
	public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
		// AGE indexes SHAPES directly, so the array needs one entry for each age from 0 to 3.
		return SHAPES[state.getValue(AGE)];
	}

	@Override
	public void createBlockStateDefinition(StateBuilder builder) {
		builder.add(AGE);
	}

	public TwigBlock(BlockBehaviour properties) {
		super(properties);
		this.setDefaultState(this.stateDefinition.getBaseState().withProperty(AGE, 0));
	}

	@Override
	public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
		int age;
		// nextInt(10) == 0 gives the 1-in-10 chance; at age 3 the state is never changed again.
		if ((age = state.getValue(AGE)) < 3 && random.nextInt(10) == 0) {
			state = state.withProperty(AGE, age + 1);
			level.setBlock(pos, state, 2);
		}
	}
}
