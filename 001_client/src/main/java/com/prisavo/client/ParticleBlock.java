/*
 * A small pillar-shaped block that emits two particles from its top and exists only while the
 * block below supports it at its centre. isPathfindable carries that support check, and
 * updateShape reuses it to turn the block into air when support from below is lost.
 */
package com.prisavo.client;

import java.util.Random;

public class ParticleBlock extends CustomBlock {

	public static final VoxelShape PILLAR_SHAPE = CustomBlock.box(6, 0, 6, 10, 10, 10);
	public static final int LEVEL_COUNT = 2;

	public final Source blockType;
	
	public ParticleBlock(final BehaviorBuilder settings, final Source blockType) {
		super(settings);
		this.blockType = blockType;
	}

	@Override
	public boolean isPathfindable(final BlockState state, final BlockAccess world, final BlockPos pos) {
		// The result is true only when the block below can support at its centre from the upward
		// side.
		return canSupportCenter(world, pos.down(), Direction3.UP);
	}

	@Override
	public BlockState updateShape(final BlockState state, final Direction3 direction, final BlockState neighborState,
			final WorldAccessor2 world, final BlockPos pos, final BlockPos neighborPos) {
		// Only a change from below can remove the block; changes from other directions go through
		// the parent rule.
		return (direction == Direction3.DOWN && !this.isPathfindable(state, world, pos)) 
				? Blocks2.AIR.defaultBlockState() 
				: super.updateShape(state, direction, neighborState, world, pos, neighborPos);
	}

	@Override
	public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context) {
		return PILLAR_SHAPE;
	}

	@Override
	public void animateTick(BlockState state, Level world, BlockPos pos, Random random) {
		
		// Both particles spawn at the horizontal centre, 0.7 above the base, with zero velocity:
		// first a generic PARTICLE, then the block's configured Source.
		final double d = (double)pos.getX() + 0.5;
		final double e = (double)pos.getY() + 0.7;
		final double f = (double)pos.getZ() + 0.5;
		world.addParticle(ParticleTypes.PARTICLE, d, e, f, 0, 0, 0);
		world.addParticle(blockType, d, e, f, 0, 0, 0);
	}
	
}
