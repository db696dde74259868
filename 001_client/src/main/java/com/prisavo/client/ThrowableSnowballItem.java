/*
 * Throws a snowball. The sound plays on both sides with a null player, at a pitch of 0.4 divided
 * by a value in [0.8, 1.2), which gives about 0.33 to 0.5. Only the server spawns the Snowball, at
 * speed 1.5. The stat and the stack shrink, which is skipped in instabuild mode, run on both
 * sides.
 */
package com.prisavo.client;

public final class ThrowableSnowballItem extends Item {

    @Override
    public StepResult onItemUse(Level world, Player player, HandSlot hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        world.playSound((Player)null, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ENTITY_SNOWBALL_THROW, MobType.NEUTRAL, 0.5F, 0.4F / (world.getRandom().nextFloat() * 0.4F + 0.8F));

        if(!world.isClientSide){
            Snowball snowball = new Snowball(world, player);
            snowball.setItem(itemStack);
            snowball.shoot(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            world.addFreshEntity(snowball);
        }

        player.addStat(Stat.ITEM_USED.get(this));
        if(!player.getAbilities().instabuild){
            itemStack.shrink(1);
        }

        return StepResult.sidedSuccess(itemStack, world.isClient());
    }

    public ThrowableSnowballItem(ItemProperties properties) {
        super(properties);
    }
}
