package com.prisavo.client;

/**
 * A name tag: used on a living entity other than a player, it gives the entity the tag's custom name
 * and is used up. A mob so named is kept from despawning.
 */
public final class NameTagItem extends Item {
    public NameTagItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public ActionResult onItemUseFirst(ItemStack stack, Player player, LivingEntity target, HandSlot hand) {
        // Only a tag that has been renamed names anything, and players cannot be named.
        if (stack.hasCustomHoverName() && !(target instanceof Player)) {
            // The name is set and the tag used up on the server only.
            if (!player.level.isClientSide && target.isAlive()) {
                target.setCustomName(stack.getHoverName());
                if (target instanceof EquippedMob) {
                    ((EquippedMob) target).setPersistenceRequired();
                }
                stack.shrink(1);
            }
            return ActionResult.fromBoolean(player.level.isClientSide);
        }
        return ActionResult.PASS;
    }
}
