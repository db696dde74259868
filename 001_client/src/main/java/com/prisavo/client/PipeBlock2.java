/*
 * Block that behaves as a brewing stand. Its block entity is a BrewingStandBlockEntity, which the
 * server opens on use, ticks through serverTick, and empties when the block is removed. Three
 * boolean state properties all start false. The collision shape is fixed, and the comparator
 * signal is read from the block entity's contents.
 */
package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

public final class PipeBlock2 extends AbstractTileBlock {
    /**
     * A union of two boxes: a plate spanning 1 to 15 on x and z and 0 to 2 on y, and a rod
     * spanning 7 to 9 on x and z and 0 to 14 on y. Every state returns this same shape.
     */
    public static final VoxelShape PIPE_SHAPE =
            RegionOps.union(CustomBlock.box(1.0D, 0.0D, 1.0D, 15.0D, 2.0D, 15.0D),
                                   CustomBlock.box(7.0D, 0.0D, 7.0D, 9.0D, 14.0D, 9.0D));
    
    /**
     * Index order matters: createBlockStateDefinition registers entries 0..2, and the constructor
     * defaults each one to false.
     */
    public static final BooleanProperty[] CONNECT_PROPERTIES = { BlockStateProperties.HAS_BOTTLE_0, BlockStateProperties.HAS_BOTTLE_1
            , BlockStateProperties.HAS_BOTTLE_2 };
    
    @Override
    public ActionResult onUse(BlockState blockstate, Level worldIn, BlockPos pos, Player player, HandSlot hand
            , BlockHitResult result) {
        // The client reports SUCCESS without touching the block entity; the server does the work.
        if (worldIn.isClientSide) {
            return ActionResult.SUCCESS;
        } else {
            BlockEntity tileentity = worldIn.findEntry(pos);
            if (tileentity instanceof BrewingStandBlockEntity) {
                player.openMenu((BrewingStandBlockEntity) tileentity);
                player.awardStat(Stat.INTERACT_WITH_BREWING_STAND);
            }
            
            // The server returns CONSUME even when no brewing-stand entity is found at the
            // position.
            return ActionResult.CONSUME;
        }
    }
    
    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(CONNECT_PROPERTIES[0], CONNECT_PROPERTIES[1], CONNECT_PROPERTIES[2]);
    }
    
    @Override
    public void setPlacedBy(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only a stack with a custom hover name changes anything here; the name is copied onto the
        // block entity.
        if (stack.hasCustomHoverName()) {
            BlockEntity tileentity = worldIn.findEntry(pos);
            if (tileentity instanceof BrewingStandBlockEntity) {
                ((BrewingStandBlockEntity) tileentity).setCustomName(stack.getHoverName());
            }
        }
        
    }
    
    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        // True so that getSignal's comparator value is read.
        return true;
    }
    
    public PipeBlock2(BehaviorBuilder properties) {
        super(properties);
        // The default state has all three properties set to false.
        this.setDefaultState(this.stateDefinition.any().withProperty(CONNECT_PROPERTIES[0], false).withProperty(CONNECT_PROPERTIES[1], false)
                .withProperty(CONNECT_PROPERTIES[2], false));
    }
    
    @Override
    @Nullable public QuadAction getTicker(Level worldIn, BlockState state, BlockEntityType type) {
        // Returns null on the client, so no ticker runs there.
        if (worldIn.isClientSide) return null;
        // BREWING_STAND is the expected type, and the lambda casts its fourth argument to the
        // brewing-stand entity before calling serverTick.
        return getBlockEntityIfSide(type, BlockEntityType.BREWING_STAND
                , (given0, given1, given2, given3) -> BrewingStandBlockEntity.serverTick(given0, given1, given2,
                                                                                         (BrewingStandBlockEntity) given3));
    }
    
    @Override
    public void onRemove(BlockState state, Level worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the behaviour actually changes. super.onRemove is also called only inside
        // this branch, so state changes within the same behaviour skip it.
        if (!state.isBehaviour(newState.getBehaviour())) {
            BlockEntity tileentity = worldIn.findEntry(pos);
            if (tileentity instanceof BrewingStandBlockEntity) {
                ContainerItemDropper.dropContentsAtPos(worldIn, pos, (BrewingStandBlockEntity) tileentity);
            }
            
            super.onRemove(state, worldIn, pos, newState, isMoving);
        }
    }
    
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BrewingStandBlockEntity(pos, state);
    }
    
    @Override
    public int getSignal(BlockState blockState, Level blockAccess, BlockPos pos) {
        // Passes whatever entry sits at the position, even when none is present.
        return AbstractContainerMenu.getRedstoneSignalFromBlockEntity(blockAccess.findEntry(pos));
    }
    
    @Override
    public RenderType getRenderType(BlockState state) {
        return RenderType.MODEL;
    }
    
    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch worldIn, BlockPos pos, TravelMedium type) {
        // Never pathfindable, whatever the medium.
        return false;
    }
    
    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch worldIn, BlockPos pos, PredicateHolder context) {
        return PIPE_SHAPE;
    }
    
    @Override
    public void animateTick(BlockState stateIn, Level worldIn, BlockPos pos, Random rand) {
        // x and z land in [0.4, 0.6) within the block and y in [0.7, 1.0). For example, a roll of
        // 0.5 gives offsets 0.5 and 0.85, and the smoke has no velocity.
        double x = (double) pos.getX() + 0.4D + (double) rand.nextFloat() * 0.2D;
        double y = (double) pos.getY() + 0.7D + (double) rand.nextFloat() * 0.3D;
        double z = (double) pos.getZ() + 0.4D + (double) rand.nextFloat() * 0.2D;
        worldIn.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0D, 0.0D, 0.0D);
    }
}
