package com.prisavo.client;

public final class ExperienceBottleItem extends Item {

    @Override
    public boolean isDamaged(ItemStack stack) {
        // Always true, whatever the stack holds.
        return true;
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The random float is in [0,1), so the pitch falls between about 0.333 and 0.5.
        level.playSound((Player)null, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ENTITY_EXPERIENCE_BOTTLE_THROW, MobType.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        // The entity is only spawned on the server side. The sound and stat still run on both
        // sides.
        if(!level.isClientSide) {
            ThrownExperienceBottle bottle;
            (bottle = new ThrownExperienceBottle(level, player)).setItem(stack);
            bottle.shoot(player, player.getXRot(), player.getYRot(), -20.0F, 0.7F, 1.0F);
            level.addFreshEntity(bottle);
        }

        player.addStat(Stat.ITEM_USED.get(this));
        // Creative (instabuild) players keep the stack.
        if(!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        return StepResult.resultFor(stack, level.isClientSide());
    }

    public ExperienceBottleItem(ItemProperties properties) {
        super(properties);
    }
}
