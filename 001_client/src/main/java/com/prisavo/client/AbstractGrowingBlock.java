/*
 * Base block whose collision shape is a full cube with a low cross-shaped base and a central
 * pillar cut away, while getDrops returns the pillar alone. Right-clicks look up a UseBehavior
 * keyed by the held item in the map given at construction and hand the whole interaction to it.
 * Random ticks ask StalactiteBlock for a floor target and its drip fluid, then call performSpread
 * only when the fluid is non-empty and canGrowOn accepts it. Both canGrowOn and performSpread do
 * nothing by default, so a subclass must override them for any spreading to happen.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.Random;

public abstract class AbstractGrowingBlock extends CustomBlock
{
    /**
     * Spans 2 to 14 sixteenths horizontally and 4 to 16 vertically; the static block below also
     * subtracts it from SHAPE.
     */
    private static final VoxelShape PILLAR_SHAPE = box(2.0, 4.0, 2.0, 14.0, 16.0, 14.0);
    public static final VoxelShape SHAPE;
    private static final int MIN_STAGE = 2;
    public static final int STAGE_COUNT = 4;
    private static final int MAX_DISTANCE = 3;
    private static final int SPREAD_RADIUS = 4;
    private static final int PROPAGATION_DELAY = 2;
    private final Map behaviors;

    public AbstractGrowingBlock(BehaviorBuilder properties, Map behaviors)
    {
        super(properties);
        this.behaviors = behaviors;
    }

    public boolean hasHeadroom(BlockState state, BlockPos pos, Entity entity)
    {
        // Both bounds are needed: feet below the top given by getHeightOffset, and box top above a
        // quarter block. With the default offset 0 and pos.y 64, feet must be under 64 and maxY
        // above 64.25.
        return entity.getY() < pos.getY() + this.getHeightOffset(state) && entity.getBoundingBox().maxY > pos.getY() + 0.25;
    }

    public double getHeightOffset(BlockState state)
    {
        return 0.0;
    }

    public abstract boolean isValidGround(BlockState state);

    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch world, BlockPos pos, PredicateHolder context)
    {
        return SHAPE;
    }

    @Override
    public VoxelShape getDrops(BlockState state, BestPathSearch world, BlockPos pos)
    {
        return PILLAR_SHAPE;
    }

    @Override
    public boolean hasAnalogOutputSignal(BlockState state)
    {
        return true;
    }

    @Override
    public ActionResult onUse(BlockState state, Level world, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit)
    {
        ItemStack stack = player.getItemInHand(hand);
        UseBehavior behavior = (UseBehavior)this.behaviors.get(stack.getItem());
        // The result comes entirely from the behavior registered for the held item; this block
        // adds no logic of its own.
        return behavior.interact(state, world, pos, player, hand, stack);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel world, BlockPos pos, Random random)
    {
        BlockPos blockPos = StalactiteBlock.findFloorTarget(world, pos);
        if (blockPos != null)
        {
            Feature fluid = StalactiteBlock.getDripTargetType(world, blockPos);
            // Empty fluid is filtered out here, so canGrowOn only ever sees a real fluid.
            if (fluid != Fluids.empty && this.canGrowOn(fluid))
            {
                this.performSpread(state, world, pos, fluid);
            }
        }
    }

    public boolean canGrowOn(Feature fluid)
    {
        return false;
    }

    public void performSpread(BlockState state, Level world, BlockPos pos, Feature fluid) {
    }

    @Override
    public boolean isPathfindableBy(BlockState state, BestPathSearch world, BlockPos pos, TravelMedium type)
    {
        return false;
    }

    static
    {
        // Full block with the low base and the pillar carved out
        SHAPE = RegionOps.combineAndOptimize(RegionOps.one(), RegionOps.unionAll(box(0.0, 0.0, 4.0, 16.0, 3.0, 12.0), box(4.0, 0.0, 0.0, 12.0, 3.0, 16.0), box(2.0, 0.0, 2.0, 14.0, 3.0, 14.0), PILLAR_SHAPE), BoolOp.ONLY_FIRST);
    }
}
