/*
 * Skull-style block base that stores a HeadType, always creates a SkullBlockEntity, and on the
 * client ticks that entity for the two animated head states.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public abstract class AbstractEntityBlock extends AbstractTileBlock implements TreeFeatureType
{
    private final HeadType entityType;

    public AbstractEntityBlock(HeadType entityType, BehaviorBuilder props)
    {
        super(props);
        this.entityType = entityType;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        // Always a SkullBlockEntity, whatever entityType is.
        return new SkullBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public QuadAction getTicker(Level lvl, BlockState state, BlockEntityType type)
    {
        // Returns null on the server and for any state other than ANIMATED_HEAD or
        // ANIMATED_WALL_HEAD; otherwise it passes the requested type, SKULL and an adapter onto
        // SkullBlockEntity.tick to getBlockEntityIfSide.
        return !lvl.isClientSide || !state.is(Blocks2.ANIMATED_HEAD) && !state.is(Blocks2.ANIMATED_WALL_HEAD) ? null : AbstractEntityBlock.getBlockEntityIfSide(type, BlockEntityType.SKULL, (world, pos, state1, entity) -> SkullBlockEntity.tick(world, pos, state1, (SkullBlockEntity) entity));
    }

    public HeadType getEntityType()
    {
        return entityType;
    }

    @Override
    public boolean isPathfindableBy(BlockState state,BestPathSearch reader,BlockPos path,TravelMedium type)
    {
        return false;
    }
}
