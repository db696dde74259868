/*
 * Handles client effects and placement for this block. animateTick emits one smoke particle on a
 * random side other than up. onPlace turns the block into air straight away in an ultrawarm
 * dimension.
 */
package com.prisavo.client;

import java.util.Random;

public final class SmokeBlock extends CustomBlock {

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, Random random) {
		Direction3 direction;
		// Up yields no particle at all.
		if ((direction = Direction3.getRandom(random)) != Direction3.UP) {
			BlockPos pp = pos.offset(direction);
			BlockState blockstate = level.getState(pp);
			// Smoke is skipped only when the state is a signal source and the neighbour's facing
			// side is sturdy.
			if (!state.isSignalSource() || !blockstate.isFaceSturdy(level, pp, direction.getOpposite())) {
				double d2;
				double d0 = pos.getX();
				double d1 = pos.getY();
				double d12 = pos.getZ();
				// Down places the particle 0.05 below the base at a random x and z. A side places
				// it at a random height of up to 0.8, at +0.05 for west or north and +1 for east
				// or south, with the other horizontal coordinate random.
				if (direction == Direction3.DOWN) {
					d1 -= 0.05d;
					d2 = d0 + random.nextDouble();
					d12 += random.nextDouble();
				}
				else {
					d1 += random.nextDouble() * 0.8d;
					if (direction.getAxis() == Axis.X) {
						d12 += random.nextDouble();
						if (direction == Direction3.EAST) d2 = d0 + 1.0d;
						else d2 = d0 + 0.05d;
					}
					else {
						d2 = d0 + random.nextDouble();
						if (direction == Direction3.SOUTH) {
							d12++;
						}
						else d12 += 0.05d;
					}
				}
				level.addParticle(ParticleTypes.SMOKE, d2, d1, d12, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState state2, boolean isMoving) {
		if (level.getDimension().isUltrawarm()) {
			// The block is already air before the sound plays. The pitch works out to between 0.7
			// and 0.84.
			level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
			level.levelEventAt(2009, pos, 0);
			level.playSoundAt((Player)null, pos, SoundEventKeys.ENTITY_GENERIC_EXTINGUISH_FIRE, MobType.BLOCKS, 1.0F, (1.0f + level.getRandom().nextFloat() * 0.2f) * 0.7f);
		}
	}

	public SmokeBlock(BehaviorBuilder properties) {
		super(properties);
	}

}
