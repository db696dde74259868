/*
 * Horizontal-facing loom block. Placement turns it toward the placer, using it on the server opens
 * a menu and awards the loom stat, and getMenuProvider builds a LoomMenu titled from
 * container.loom.
 */
package com.prisavo.client;

public final class LoomBlock extends FacingBlockBase {
    private static final TextNode CONTAINER_TITLE = new TranslatableComponent("container.loom");

    @Override
    public void createBlockStateDefinition(StateBuilder builder) {
        builder.add(facingProperty);
    }

    @Override
    public ActionResult onUse(BlockState state, Level level, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        // The client only reports SUCCESS; the menu is opened on the server, which returns
        // CONSUME.
        if (level.isClientSide) {
            return ActionResult.SUCCESS;
        } else {

            player.openMenu(state.getBlockEntityTicker(level, pos));
            player.awardStat(Stat.INTERACT_WITH_LOOM);

            return ActionResult.CONSUME;
        }
    }

    public LoomBlock(BehaviorBuilder properties) {
        super(properties);
    }

    @Override
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((containerId, inventory, player) -> new LoomMenu(containerId, inventory, EntityLookup.create(level, pos)), CONTAINER_TITLE);
    }

    @Override
    public BlockState getCloneItemStack(PositionedState context) {
        // Facing is the opposite of the placer's horizontal direction, so a player looking north
        // places a loom facing south.
        return this.defaultBlockState().withProperty(facingProperty, context.getHorizontalDirection().getOpposite());
    }
}
