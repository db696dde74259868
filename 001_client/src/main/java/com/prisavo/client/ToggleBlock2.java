/*
 * A cake-shaped block paired with a cake block, with each pairing kept in a static map from the
 * cake block to this instance. It carries a POWERED flag that defaults to false. Using it either
 * shows destroy particles or bites the cake and then ticks this block. It turns to air when the
 * block below no longer supports it, and reports CakeBlock.FULL_POWER in every state.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Predicate;

public final class ToggleBlock2
        extends SpreadingBlock {
    public static final float SCALE = 1.0f;
    /**
     * The base spans 1 to 15 on X and Z and 0 to 8 in height. The stick is a 2 by 6 by 2 column
     * from 8 to 14 at the centre, sitting on top of the base.
     */
    public static final VoxelShape BASE_SHAPE = CustomBlock.box(1.0, 0.0, 1.0, 15.0, 8.0, 15.0);
    public static final BooleanProperty POWERED = SpreadingBlock.SPREADING;
    public static final VoxelShape STICK_SHAPE = CustomBlock.box(7.0, 8.0, 7.0, 9.0, 14.0, 9.0);
    public static final VoxelShape COMBINED_SHAPE = RegionOps.union(BASE_SHAPE, STICK_SHAPE);
    private static final Map INSTANCES = Maps.newHashMap();
    private static final Iterable PARTICLES = ImmutableList.of(new Vector3(0.5, 1.0, 0.5));

    @Override
    public ItemStack getCloneItem(BestPathSearch blockGetter, BlockPos blockPos, BlockState blockState) {
        return new ItemStack(Blocks2.CAKE);
    }

    public static boolean isPoweredSide(BlockState state) {
        return state.matchesPredicate(BlockTags.J, (Predicate<BlockState>) candidate -> {
            if (candidate.hasProperty(POWERED) && !state.getValue(POWERED)) {
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean isPathfindable(BlockState blockState, BlockAccess blockGetter, BlockPos blockPos) {
        return blockGetter.getState(blockPos.down()).getMaterial().isSolid();
    }

    public static BlockState getStateFor(CustomBlock block) {
        // Works only for a cake block already passed to a constructor; for any other key the map
        // gives null and the call throws.
        return ((ToggleBlock2) INSTANCES.get(block)).defaultBlockState();
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState blockState2, WorldAccessor2 levelAccessor, BlockPos blockPos, BlockPos blockPos2) {
        // Only a change below is checked; if the block can no longer stay, it is replaced by air.
        if (direction == Direction3.DOWN && !state.isCollisionAllowed(levelAccessor, blockPos)) {
            return Blocks2.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, blockState2, levelAccessor, blockPos, blockPos2);
    }

    @Override
    public int getSignal(BlockState state, Level blockGetter, BlockPos blockPos) {
        return CakeBlock.FULL_POWER;
    }

    @Override
    public Iterable getSpreadPositions(BlockState spreadState) {
        return PARTICLES;
    }

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(POWERED);
    }

    public ToggleBlock2(CustomBlock cakeBlock, BehaviorBuilder settings) {
        super(settings);
        this.setDefaultState(this.stateDefinition.any().withProperty(POWERED, false));
        INSTANCES.put(cakeBlock, this);
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch level, BlockPos pos, TravelMedium type) {
        return false;
    }

    @Override
    public ActionResult onUse(BlockState state, Level world, BlockPos pos, Player player, HandSlot hand, BlockHitResult blockRayTraceResult) {
        ItemStack itemStack = player.getItemInHand(hand);
        // With either blocked item in hand, the use passes on to other handling.
        if (itemStack.isItem(ItemRegistry.BLOCKED_ITEM_A) || itemStack.isItem(ItemRegistry.BLOCKED_ITEM_B)) {
            return ActionResult.PASS;
        }
        // Particles need three things at once: a hit in the upper half, an empty hand and a
        // powered block.
        if (ToggleBlock2.isPlayerAbove(blockRayTraceResult) && player.getItemInHand(hand).isEmpty6() && state.getValue(POWERED).booleanValue()) {
            spawnDestroyParticles(player, state, world, pos);
            return ActionResult.fromBoolean(world.isClientSide);
        }
        // The bite acts as if on a plain cake's default state, and only an accepted bite ticks
        // this block.
        ActionResult actionResultType = CakeBlock.bite(world, pos, Blocks2.CAKE.defaultBlockState(), player);
        if (actionResultType.isAccepted()) {
            this.tick(state, world, pos);
        }
        return actionResultType;
    }

    private static boolean isPlayerAbove(BlockHitResult blockRayTraceResult) {
        // Compares the hit height with the block's base: a hit at y 64.7 on a block at y 64 gives
        // 0.7, which is above 0.5, so it counts as the upper half.
        if (blockRayTraceResult.getPosition().y - (double)blockRayTraceResult.getPos().getY() > 0.5) {
            return true;
        }
        return false;
    }

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch blockGetter, BlockPos blockPos, PredicateHolder iSelectionContext) {
        return COMBINED_SHAPE;
    }
}
