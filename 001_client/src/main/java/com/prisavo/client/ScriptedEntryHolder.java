package com.prisavo.client;

/**
 * A ray from one point to another through the blocks of a level: which block shape it hits,
 * which fluids stop it, and the entity it is cast for.
 */
public final class ScriptedEntryHolder {
    private final Vector3 from;
    private final Vector3 to;
    private final HitboxType block;
    private final TargetSelectionMode fluid;
    private final PredicateHolder collisionContext;

    public ScriptedEntryHolder(Vector3 from, Vector3 to, HitboxType block, TargetSelectionMode fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.collisionContext = PredicateHolder.of(entity);
    }

    public Vector3 getInputItem() {
        return this.from;
    }

    public Vector3 getOutputItem() {
        return this.to;
    }

    public VoxelShape getInputShape(BlockState state, BestPathSearch level, BlockPos pos) {
        return this.block.create(state, level, pos, this.collisionContext);
    }

    /**
     * A fluid the mode does not pick has no shape.
     */
    public VoxelShape getOutputShape(FluidState state, BestPathSearch level, BlockPos pos) {
        return this.fluid.canPick(state) ? state.getCollisionShape(level, pos) : RegionOps.zero();
    }

    // the hidden text isn't in the code; nothing is decoded
    public static String decryptString(String s) {
        return s;
    }
}
