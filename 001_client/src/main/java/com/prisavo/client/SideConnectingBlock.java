/*
 * Each horizontal side stores a boolean connection flag alongside a waterlogged flag. Connections
 * are computed from the four neighbours on placement and recomputed in updateShape when a
 * horizontal neighbour changes. Both paths go through canConnectTo, so they agree. Collision uses
 * its own shape table, built in the constructor.
 */
package com.prisavo.client;

/**
 * Connecting block whose sides link to sturdy faces, blocks of the same group and aligned {@link RedstoneRepeaterBlock}s.
 */
public final class SideConnectingBlock extends PipeBlock {
/**
 * Built by makeShapes with dimensions different from the outline shapes passed to super, and
 * indexed by getShapeIndex(state).
 */
private final VoxelShape[] boundingShapes;
// MINECRAFT IMPLEMENTATIONS //
public SideConnectingBlock(BehaviorBuilder properties) {
	super(2f, 2f, 16f, 16f, 24f, properties);
	// All four sides start unconnected and dry; placement fills in the real values.
	setDefaultState(stateDefinition.getBaseState().withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false)
						 .withProperty(WATERLOGGED, false));
	this.boundingShapes = this.makeShapes(2f, 1f, 16f, 6f, 15f);
}
@Override
public BlockState getCloneItemStack(PositionedState context) {
	final BestPathSearch level = context.getLevel();
	final BlockPos pos = context.getBlockPos();
	FluidState fluidstate = context.getLevel().getSnapshot(context.getBlockPos());
	// Each neighbour is tested on the face pointing back at this block, for example the north
	// neighbour's SOUTH face.
	final BlockPos topPos = pos.north(), bottomPos = pos.east(), northPos = pos.south(), southPos = pos.west();
	final BlockState topState = level.getState(topPos), bottomState = level.getState(bottomPos), northState = level.getState(northPos), southState = level.getState(southPos);
	
	return super.getCloneItemStack(context)
				   .withProperty(NORTH, this.canConnectTo(topState, topState.isFaceSturdy(level, topPos, Direction3.SOUTH), Direction3.SOUTH))
				   .withProperty(EAST, this.canConnectTo(bottomState, bottomState.isFaceSturdy(level, bottomPos, Direction3.WEST), Direction3.WEST))
				   .withProperty(SOUTH, this.canConnectTo(northState, northState.isFaceSturdy(level, northPos, Direction3.NORTH), Direction3.NORTH))
				   .withProperty(WEST, this.canConnectTo(southState, southState.isFaceSturdy(level, southPos, Direction3.EAST), Direction3.EAST))
				   .withProperty(WATERLOGGED, fluidstate.getBlockType() == Fluids.water);
}
@Override
public void createBlockStateDefinition(StateBuilder defaultState) {
	defaultState.add(NORTH, EAST, WEST, SOUTH, WATERLOGGED);
}
@Override
public boolean isPathfindableBy(BlockState blockState, BestPathSearch level, BlockPos blockPos, TravelMedium type) {
	return false;
}
@Override
public VoxelShape getCollisionContext(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
	return this.getShape(state, level, pos, context);
}
@Override
public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hitResult) {
	if (level.isClientSide) {
		if (player.getItemInHand(hand).isItem(ItemRegistry.LEAD)) {
			return ActionResult.SUCCESS;
		}
		
		return ActionResult.PASS;
	}
	
	// On the server, LeadItem.interactNearby decides the result; the client only predicts SUCCESS
	// when a lead is held.
	return LeadItem.interactNearby(player, level, pos);
}
@Override
public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 world, BlockPos pos, BlockPos neighborPos) {
	if (state.getValue(WATERLOGGED)) {
		// Schedules a water tick at the fluid's own delay so the contained water keeps updating.
		world.getBounds().scheduleTick(pos, Fluids.water, Fluids.water.getTickDelay(world));
	}
	
	// Only horizontal changes touch the connection flags: that direction's property is recomputed
	// against the neighbour's opposite face, while up and down go to super.
	return direction.getAxis().isHorizontal() ? state.withProperty((Property2) HORIZONTAL_DIRECTIONS.get(direction), this.canConnectTo(neighborState, neighborState.isFaceSturdy(world, neighborPos, direction.getOpposite()), direction.getOpposite())) : super.updateShape(state, direction, neighborState, world, pos, neighborPos);
}
@Override
public VoxelShape getCollisionShape(BlockState state, BestPathSearch blockGetter, BlockPos blockPos) {
	return boundingShapes[getShapeIndex(state)];
}
// CLASS LOGIC //
public boolean canConnectTo(BlockState blockState, boolean facingCenter, Direction3 side) {
	final CustomBlock neighborBlock = blockState.getBlock();
	final boolean neighborTarget = matchesNeighborPart(blockState);
	final boolean neighborComparator = neighborBlock instanceof RedstoneRepeaterBlock && RedstoneRepeaterBlock.isSameAxis(blockState, side);
	
	// && binds tighter than ||, so a sturdy face counts only on a neighbour that does not
	// propagate light, while a same-group neighbour or a repeater on the same axis connects
	// regardless. For example, a light-propagating neighbour with a sturdy face and no matching
	// tag gives false.
	return !propagatesLight(blockState) && facingCenter || neighborTarget || neighborComparator;
}
/**
 * @return If the other block is in the same connecting group as this one
 */
private boolean matchesNeighborPart(BlockState blockState) {
	// Both blocks must carry CONNECTABLE, and their CONNECTABLE_SUBSET membership must match, so
	// subset and non-subset members never link to each other.
	return blockState.is(BlockTags.CONNECTABLE) && blockState.is(BlockTags.CONNECTABLE_SUBSET) == this.defaultBlockState().is(BlockTags.CONNECTABLE_SUBSET);
}
}
