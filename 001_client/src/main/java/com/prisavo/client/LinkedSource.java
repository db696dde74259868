/*
 * Block item tied to two blocks: placement walks the directions in the order the context gives,
 * using the item's own block for DOWN and the secondary block for sides. registerBlock maps both
 * blocks to this item.
 */
package com.prisavo.client;

import java.util.Map;

import javax.annotation.Nullable;

public class LinkedSource extends BlockItem {
	public final CustomBlock secondary;

	@Override
	@Nullable public BlockState getPlacementState( PositionedState blockPlaceContext) {
		BlockState blockState = this.secondary.getCloneItemStack(blockPlaceContext);
		BlockState blockState2 = null;
		BlockAccess levelReader = blockPlaceContext.getLevel();
		BlockPos pos = blockPlaceContext.getBlockPos();
		Direction3[] directions = blockPlaceContext.getOrderedDirections();
		int length = directions.length;


		// UP is skipped; the first candidate that is non-null and passes isCollisionAllowed at the
		// position wins, e.g. with DOWN ordered first the primary block's state is tried before
		// any side.
		for(int i = 0; i < length; ++i) {
			Direction3 direction = directions[i];
			if (direction != Direction3.UP) {
				BlockState blockState3 = direction == Direction3.DOWN ? this.getBlock().getCloneItemStack(blockPlaceContext) : blockState;
				if (blockState3 != null && blockState3.isCollisionAllowed(levelReader, pos)) {
					blockState2 = blockState3;
					break;
				}
			}
		}

		// A chosen state that fails isClear still yields null.
		return blockState2 != null && levelReader.isClear(blockState2,  pos,PredicateHolder.always()) ? blockState2 : null;
	}

	 public LinkedSource( CustomBlock block,  CustomBlock block2,  ItemProperties item$Properties) {
		super(block, item$Properties);
		this.secondary = block2;
	}

	@Override
	public void registerBlock(Map map,  Item item) {
		super.registerBlock(map, item);
		map.put(this.secondary, item);
	}
}
