/*
 * Places a configured replacement block when its surroundings match a pattern. The block above
 * must belong to config.blocks, and so must the one below when checkBelow is set. The target
 * itself must be air or already in the set. It then counts the west, east, north, south and down
 * neighbours twice: once for membership in config.blocks and once for emptiness. It places only
 * when both counts equal their configured values exactly.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

/**
 * Combo pattern predicate.
 */
public final class ComboPatternPredicate
extends FeatureBase {

	/**
	 * Places the replacement block when the surrounding blocks match the config.
	 *
	 * @param pContext	The generation context.
	 * @return Whether a block was placed.
	 */
	@Override
	public boolean place(GenerationContext pContext) {
		ComboPatternConfig config = (ComboPatternConfig)pContext.getConfig();
		StreamSource level = pContext.getLevel();
		BlockPos pos = pContext.getPosition();

		// A mismatch above rejects the position before any neighbour is counted.
		if (
			!config.blocks.contains(
			level.getBlockState(pos.up()).getBlock()
			)
		)
			return false;

		if (
			config.checkBelow
			&& !config.blocks.contains(
				level.getBlockState(pos.down()).getBlock()
			)
		)
			return false;

		// A non-air target is accepted only when it is already one of the configured blocks.
		BlockState state;
		if (!
			(state = level.getBlockState(
				pos
			)).isAir()
		&& !config.blocks.contains(
		state.getBlock()))
			return false;

		int placed = 0;
		// iter counts neighbours in config.blocks and j counts empty neighbours, each ranging 0 to
		// 5.
		int iter = 0, j = 0;

		if (config.blocks.contains(
			level.getBlockState(
				pos.west()
			).getBlock()
		))
			iter++;

		if (config.blocks.contains(
			level.getBlockState(
				pos.east()
			).getBlock()
		))
			iter++;

		if (config.blocks.contains(
			level.getBlockState(
				pos.adjacentNorth()
			).getBlock()
		))
			iter++;

		if (config.blocks.contains(
			level.getBlockState(
				pos.south()
			).getBlock()
		))
			iter++;

		if (config.blocks.contains(
			level.getBlockState(
				pos.down()
			).getBlock()
		))
			iter++;

		// The same five sides are checked again, this time for emptiness rather than membership.
		if (level.isEmptyBlock(
				pos.west()
			)
		)
			j++;

		if (level.isEmptyBlock(
				pos.east()
			)
		)
			j++;

		if (level.isEmptyBlock(
				pos.adjacentNorth()
			)
		)
			j++;

		if (level.isEmptyBlock(
				pos.south()
			)
		)
			j++;

		if (level.isEmptyBlock(
				pos.down()
		))
			j++;

		// The counts must match exactly. With requiredNeighbours 2, three matching sides reject
		// the position.
		if (iter == config.requiredNeighbours
		&& j == config.requiredSolidSides) {
			level.setBlock(
				pos,
				config.replacement.defaultBlockState(),
				2
			);

			placed++;

			level.getBlockTicks().send(pos, config.replacement.asBlock(), 0);
		}

		if (placed > 0) return true;
		else		 return false;
	}

	public ComboPatternPredicate(Codec codec) {
		super(codec);
	}

}
