package com.prisavo.client;

/**
 * A bowl food (the stews and the soup in Items): eaten like any food, it leaves its bowl once the
 * stack is used up.
 */
public final class CustomLootModifier extends Item {
    public CustomLootModifier(ItemProperties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsing(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack rest = super.finishUsing(stack, level, entity);
        return rest.isEmpty6() ? new ItemStack(Items.BOWL) : rest;
    }
}
