package com.prisavo.client;

public class ProjectileFactory4 extends Item {
    public AbstractArrow createEntity(Level level, ItemStack stack, LivingEntity shooter) {
        // A PotionCloudEntity is created and takes its data from the stack.
        PotionCloudEntity arrow = new PotionCloudEntity(level, shooter);
        arrow.applyItem(stack);
        return arrow;
    }

    public ProjectileFactory4(ItemProperties properties) {
        super(properties);
    }
}
