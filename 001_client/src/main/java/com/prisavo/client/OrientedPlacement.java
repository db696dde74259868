/*
 * Describes a placement made without a player, at a position with a given stack. A separate facing
 * side controls neighbour order, light emission and the reported side. The constructor builds a
 * BlockHitResult at the block's XZ centre with blockFacing, while the side argument becomes the
 * stored facing. isValid delegates to checkValid, which asks the block state at the placement
 * position whether isValidFluid accepts this placement.
 */
package com.prisavo.client;

public final class OrientedPlacement extends PositionedState {
    /**
     * Set from the constructor's side argument, not from blockFacing.
     */
    private final Direction3 facing;
    @Override public boolean  isValid() { return checkValid(); }
    @Override public BlockPos getBlockPos() { return getPlacement().getPos(); }
    /**
     * Horizontal index times 90; for example, index 2 gives 180.
     */
    @Override public float    getLightEmission() { return facing.getHorizontalIndex() * 90; }
    
    // Order in which neighbouring sides are tried, depending on the facing side
    @Override
    public Direction3[] getOrderedDirections() {
        // Each case returns a new array holding all six directions exactly once, with DOWN always
        // first; each horizontal facing and UP comes second. DOWN and any other value fall to the
        // default order.
        switch (facing) {
			case UP   : return new Direction3[]
					{ Direction3.DOWN, Direction3.UP   ,Direction3.NORTH, Direction3.EAST
					, Direction3.SOUTH, Direction3.WEST };
			case NORTH: return new Direction3[]
					{ Direction3.DOWN, Direction3.NORTH, Direction3.EAST, Direction3.WEST
					, Direction3.UP  , Direction3.SOUTH};
			case SOUTH: return new Direction3[]
					{ Direction3.DOWN, Direction3.SOUTH, Direction3.EAST, Direction3.WEST
					, Direction3.UP  , Direction3.NORTH};
			case WEST : return new Direction3[]
					{ Direction3.DOWN, Direction3.WEST, Direction3.SOUTH, Direction3.UP
					, Direction3.NORTH, Direction3.EAST};
			case EAST : return new Direction3[]
					{ Direction3.DOWN, Direction3.EAST, Direction3.SOUTH, Direction3.UP
					, Direction3.NORTH, Direction3.WEST};
			default   : return new Direction3[] { Direction3.DOWN, Direction3.NORTH
					, Direction3.EAST, Direction3.SOUTH, Direction3.WEST, Direction3.UP };
        }
    }
    
    /**
     * Always DOWN, whatever the facing.
     */
    @Override public Direction3 getDirection() { return Direction3.DOWN; }
	@Override public boolean    checkValid() { return getLevel().getState(getPlacement().getPos()).isValidFluid(this); }
	/**
	 * Vertical facings have no horizontal side, so they report NORTH.
	 */
	@Override public Direction3 getSideFacing() { return facing.getAxis() == Axis.Y ? Direction3.NORTH : facing; }
    @Override public boolean    isMaterialSolid() { return false; }
    
	public OrientedPlacement(Level world, BlockPos position, Direction3 side, ItemStack stack, Direction3 blockFacing) {
        // The player is null and the hand is fixed to MAIN_HAND; the hit point lies at the block
        // centre in X and Z.
        super(world, (Player) null, HandSlot.MAIN_HAND, stack, new BlockHitResult(Vector3.ofBlockCenterXZ(position), blockFacing, position,
                                                                         false));
        facing = side;
    }
}
