/*
 * Defines a thin block that sits on water or on a block of one particular material, needs an empty
 * fluid cell above it, and is destroyed with drops when a boat sets off its explosion hook on the
 * server.
 */
package com.prisavo.client;

public final class CarpetBlock extends SoilPlant {
	public static final VoxelShape SHAPE = CustomBlock.box(1.0D, 0.0D, 1.0D, 15.0D, 1.5D, 15.0D);
	
	public CarpetBlock(final BlockBehaviour properties) {
		super(properties);
	}
	
	@Override
	public void onExplode(final BlockState state, final Level level, final BlockPos pos, final Entity explosion) {
		super.onExplode(state, level, pos, explosion);

		// The parent handling always runs first; client-side levels and non-boat entities stop
		// here.
		if(!(level instanceof ServerLevel) || !(explosion instanceof Boat)) return;
		level.destroyBlock(new BlockPos(pos), true, explosion);
	}
	
	@Override
	public boolean isSupportedBy(final BlockState state, final BestPathSearch level, final BlockPos pos) {
		final FluidState water = level.getSnapshot(pos);
        final FluidState floater = level.getSnapshot(pos.up());
        // Both fluid checks read snapshots: pos must hold water unless the state's material
        // matches, and pos.up() must hold no fluid.
        return (water.getBlockType() == Fluids.water || state.getMaterial() == Material.privateToken) && floater.getBlockType() == Fluids.empty;
	}
	
	@Override
	public VoxelShape getShape(final BlockState state, final BestPathSearch level, final BlockPos pos, final PredicateHolder context) {
        return SHAPE;
    }
}
