package com.prisavo.client;

/**
 * A block item that is placed on top of still water: used on a block face it does nothing, used
 * in the air it looks for a water source within reach and places its block in the cell above it.
 */
public final class WaterPlaceableBlockItem extends BlockItem {
    public WaterPlaceableBlockItem(CustomBlock block, ItemProperties properties) {
        super(block, properties);
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        return ActionResult.PASS;
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        BlockHitResult hit = getLookTarget(level, player, TargetSelectionMode.SOURCE_ONLY);
        if (hit.createBehavior() != HitResultType.BLOCK) {
            return StepResult.pass(player.getItemInHand(hand));
        }

        // The hit cell is the water source; the block goes on its surface, one cell up.
        BlockHitResult above = hit.withPos(hit.getPos().up());
        ActionResult result = super.useOnEntity(new BlockRenderContext(player, hand, above));
        return new StepResult(result, player.getItemInHand(hand));
    }
}
