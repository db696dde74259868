/*
 * A block that opens a cartography menu when used. On the client, onUse just reports SUCCESS. On
 * the server it opens the menu from the state's provider, which builds a CartographyMenu bound to
 * this world and position under a translatable title, and then records the interaction stat.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class CartographyTableBlock
extends CustomBlock {

    private static final TextNode CONTAINER_TITLE = new TranslatableComponent("container.cartography_table");

    public CartographyTableBlock(BehaviorBuilder settings) {
        super(settings);
    }

    @Override
    public ActionResult onUse(BlockState state, Level world, BlockPos pos, Player player, HandSlot hand, BlockHitResult hit) {
        if (world.isClientSide) {
            return ActionResult.SUCCESS;
        }
        player.openMenu(state.getMenuProvider(world, pos));
        player.awardStat(Stat.INTERACT_WITH_CARTOGRAPHY_TABLE);
        return ActionResult.CONSUME;
    }

    @Nullable
    @Override
    public MenuProvider getMenuProvider(BlockState state, Level world, BlockPos pos) {
        // The lambda runs only when the menu is opened, creating a new CartographyMenu per
        // opening; EntityLookup.create ties it to this world and pos.
        return new SimpleMenuProvider((syncId, inventory, player) -> new CartographyMenu(syncId, inventory, EntityLookup.create(world, pos)), CONTAINER_TITLE);
    }
}
