package com.prisavo.client;

/**
 * A saddle: used on a mount that can take one (an Activatable that is ready and not yet active),
 * it saddles the mount and is used up. The mount plays its saddle sound in the neutral category.
 */
public final class SaddleItem extends Item {
    public SaddleItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public ActionResult onItemUseFirst(ItemStack stack, Player player, LivingEntity target, HandSlot hand) {
        if (target instanceof Activatable && target.isAlive()) {
            Activatable mount = (Activatable) target;
            if (!mount.isActive() && mount.isReady()) {
                // The mount is saddled and the saddle used up on the server only.
                if (!player.level.isClientSide) {
                    mount.attach(MobType.NEUTRAL);
                    stack.shrink(1);
                }
                return ActionResult.fromBoolean(player.level.isClientSide);
            }
        }
        return ActionResult.PASS;
    }
}
