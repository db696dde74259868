/*
 * Flower-pot block that holds one plant block, or air when empty, and replaces itself in place
 * when a player uses it. Each instance registers itself in a static map keyed by its plant, so
 * onUse can turn a held block item into the matching potted block. Planting swaps in the potted
 * variant and consumes the item; emptying hands the plant back and restores the empty pot. It also
 * fixes its outline, refuses pathfinding and breaks when its support below fails.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class PottedPlantBlock extends CustomBlock {
    // Maps each plant block to the potted block holding it
    private static final Map INSTANCES = Maps.newHashMap();

    public static final float HARDNESS = 3.0F;
    public static final VoxelShape SHAPE = box(5.0, 0.0, 5.0, 11.0, 6.0, 11.0);

    private final CustomBlock mimickedBlock;
    @Override
    public VoxelShape getShape(BlockState state, BestPathSearch level, BlockPos pos, PredicateHolder context) {
        return SHAPE;
    }

    @Override
    public ItemStack getCloneItem(BestPathSearch level, BlockPos pos, BlockState state) {
        return this.isAirBlock() ? super.getCloneItem(level, pos, state) : new ItemStack(this.mimickedBlock);
    }

    @Override
    public BlockState updateShape(BlockState state, Direction3 direction, BlockState neighborState, WorldAccessor2 level, BlockPos pos, BlockPos neighborPos) {
        // Only changes from below are checked: if the pot can no longer survive there it becomes
        // air, otherwise the parent handles the update.
        return direction == Direction3.DOWN && !state.canSurvive(level, pos) ? Blocks2.AIR.defaultBlockState() : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    public PottedPlantBlock(final CustomBlock mimickedBlock, final BehaviorBuilder properties) {
        super(properties);
        this.mimickedBlock = mimickedBlock;
        // A later pot built for the same plant replaces the earlier map entry.
        INSTANCES.put(mimickedBlock, this);
    }

    private boolean isAirBlock() {
        if(this.mimickedBlock == Blocks2.AIR) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isPathfindableBy(final BlockState state, final BestPathSearch level, final BlockPos pos, final TravelMedium type) {
        return false;
    }

    public CustomBlock getMimickedBlock() {
        return this.mimickedBlock;
    }

    @Override
    public RenderType getRenderType(final BlockState state) {
        return RenderType.MODEL;
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        final ItemStack heldStack = player.getItemInHand(hand);
        final Item heldItem;
        // A held block item with a registered pot resolves to that potted block; anything else,
        // including an empty hand, resolves to air.
        final CustomBlock heldBlock = (heldItem = heldStack.getItem()) instanceof BlockItem ? (CustomBlock)INSTANCES.getOrDefault(((BlockItem)heldItem).getBlock(), Blocks2.AIR) : Blocks2.AIR;
        final BlockState plantState = heldBlock.defaultBlockState();
        final boolean flag1 = plantState.is(Blocks2.AIR);
        final boolean flag2 = this.isAirBlock();

        // Only act when planting into an empty pot or taking the plant out of a filled one
        if(flag1 != flag2) {
            final Level world;
            // Empty pot and pottable item: the block becomes the potted variant, the stat is
            // counted, and one item is used unless instabuild is set.
            if(flag2) {
                world = level;
                world.setBlock(pos, plantState, 3);
                player.awardStat(Stat.POT_FLOWER);
                if(!player.getAbilities().instabuild) {
                    heldStack.shrink(1);
                }
            } else {
                final ItemStack stack = new ItemStack(this.mimickedBlock);
                
                // The plant goes to the empty hand, else into the inventory, else it is dropped in
                // the world.
                if(heldStack.isEmpty6()) {
                    player.setItemInHand(hand, stack);
                } else if(!player.addItem(stack)) {
                    player.dropItemStack(stack, false);
                }

                world = level;
                world.setBlock(pos, Blocks2.FLOWER_POT.defaultBlockState(), 3);
            }
            world.sendToPlayer(player, Hand.stuckSpeed, pos);
            return ActionResult.fromBoolean(level.isClientSide);
        }

        return ActionResult.CONSUME;
    }
}
