/*
 * When used, this item plays a throw sound and puts itself on a 20-tick cooldown. On the server it
 * spawns a SummonerMob projectile carrying the stack. It then records the use stat and consumes
 * one item unless the player builds instantly.
 */
package com.prisavo.client;

public final class ProjectileThrowItem extends Item {

    public StepResult onItemUse(Level level, Player player, HandSlot interactionHand) {
        ItemStack itemStack = player.getItemInHand(interactionHand);
        // The pitch is 0.4 / (0.8..1.2), which lands between about 0.33 and 0.5.
        level.playSound((Player) null, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ENTITY_ENDER_PEARL_THROW, MobType.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        player.getCooldowns().add(this, 20);
        if (!level.isClientSide) {
            SummonerMob thrownEgg = new SummonerMob(level, player);
            thrownEgg.setItem(itemStack);
            thrownEgg.shoot(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addEntity(thrownEgg);
        }
        player.addStat(Stat.ITEM_USED.get(this));
        if (!player.getAbilities().instabuild) {
            itemStack.shrink(1);
        }
        return StepResult.resultFor(itemStack, level.isClientWorld());
    }

    public ProjectileThrowItem(ItemProperties settings) {
        super(settings);
    }
}
