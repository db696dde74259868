package com.prisavo.client;

/**
 * The firework rocket: used on a block it launches a rocket from the clicked point; used in the
 * air while gliding it launches one fastened to the player.
 */
public final class FireworkRocketItem extends Item {
    public FireworkRocketItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public ActionResult useOnEntity(BlockRenderContext context) {
        Level level = context.getLevel();
        if (!level.isClientSide && level instanceof ServerLevel) {
            ItemStack stack = context.getItemStack();
            Vector3 at = context.getClickLocation();
            ((ServerLevel) level).addFreshEntity(new FireworkRocketEntity(level, context.getBlockEntity(), at.x, at.y, at.z, stack));
            consume(stack, context.getBlockEntity());
        }
        return ActionResult.fromBoolean(level.isClientSide);
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!player.isFallFlying()) {
            return StepResult.pass(stack);
        }
        if (!level.isClientSide && level instanceof ServerLevel) {
            ((ServerLevel) level).addFreshEntity(new FireworkRocketEntity(level, stack, player));
            consume(stack, player);
            player.addStat(Stat.ITEM_USED.get(this));
        }
        return StepResult.resultFor(player.getItemInHand(hand), level.isClientSide);
    }

    /** Creative (instabuild) players keep the rocket. */
    private static void consume(ItemStack stack, Player player) {
        if (player == null || !player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }
}
