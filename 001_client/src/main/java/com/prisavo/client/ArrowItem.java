package com.prisavo.client;

public class ArrowItem extends Item {
    public AbstractArrow createEntity(Level level, ItemStack stack, LivingEntity shooter) {
        // A PotionCloudEntity is created and takes its data from the stack.
        PotionCloudEntity arrow = new PotionCloudEntity(level, shooter);
        arrow.applyItem(stack);
        return arrow;
    }

    public ArrowItem(ItemProperties properties) {
        super(properties);
    }
}
