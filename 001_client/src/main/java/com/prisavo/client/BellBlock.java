/*
 * Places a bell on a ceiling, floor or wall and removes it when its support check fails.
 * getCloneItemStack tries the context's directions in order and returns the first candidate state
 * for which isCollisionAllowed holds at the position, or null when none does. getAttachedDirection
 * turns the stored face back into a direction; updateShape and isPathfindable use its opposite,
 * which points at the supporting block.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public class BellBlock extends FacingBlockBase {

	public static final EnumProperty attachFace = 
		    BlockStateProperties.ATTACH_FACE;

		    @Override
		    @Nullable
		    public BlockState getCloneItemStack(PositionedState blockPlaceContext) {
		        Direction3 directions[] = blockPlaceContext.getOrderedDirections();
		        for (var direction : directions) {
		            BlockState blockState;
		            if (direction.getAxis() == Axis.Y) {
		                // UP gives CEILING and DOWN gives FLOOR, both facing the placer's side; a
		                // horizontal direction gives WALL facing away from it.
		                blockState = this.defaultBlockState().withProperty(
		                        attachFace, (Comparable) ((Object) (direction == Direction3.UP ? AttachFace.CEILING : AttachFace.FLOOR))).withProperty(facingProperty, blockPlaceContext.getSideFacing());
		            } else {
		                blockState = this.defaultBlockState().withProperty(
		                        attachFace, (Comparable) ((Object) AttachFace.WALL)).withProperty(facingProperty, direction.getOpposite());
		            }
		            if (!blockState.isCollisionAllowed(blockPlaceContext.getLevel(), blockPlaceContext.getBlockPos())) continue;
		            return blockState;
		        }
		        return null;
		    }

		    @Override
		    public BlockState updateShape(BlockState blockState, Direction3 direction, BlockState blockState2, WorldAccessor2 levelAccessor, BlockPos blockPos, BlockPos blockPos2) {
		        // Only an update from the supporting side triggers the check; a FLOOR bell reacts
		        // to changes below, a CEILING bell to changes above.
		        if (getAttachedDirection(blockState).getOpposite() == direction && !blockState.isCollisionAllowed(levelAccessor, blockPos)) {
		            return Blocks2.AIR.defaultBlockState();
		        }
		        return super.updateShape(blockState, direction, blockState2, levelAccessor, blockPos, blockPos2);
		    }

		    @Override
		    public boolean isPathfindable(BlockState blockState, BlockAccess blockGetter, BlockPos blockPos) {
		        return BellBlock.canAttachAt(blockGetter, blockPos, BellBlock.getAttachedDirection(blockState).getOpposite());
		    }

		    public static boolean canAttachAt(BlockAccess blockGetter, BlockPos blockPos, Direction3 direction) {
		        // blockPos is reassigned to the neighbour, which is asked about its face pointing
		        // back toward the bell.
		        return blockGetter.getState(
		                blockPos = blockPos.offset(direction)).canPlaceDefault(blockGetter, blockPos, direction.getOpposite());
		    }

		    public static Direction3 getAttachedDirection(BlockState blockState) {
		        return switch ((AttachFace) blockState.getValue(attachFace)) {
		            case CEILING -> Direction3.DOWN;
		            case FLOOR -> Direction3.UP;
		            default -> (Direction3) blockState.getValue(facingProperty);
		        };
		    }

		    public BellBlock(BehaviorBuilder properties) {
		        super(properties);
		    }

}
