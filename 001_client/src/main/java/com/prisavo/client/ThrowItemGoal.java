/*
 * Item play goal for a treasure fish. It may start once tickCount reaches the stored cooldown,
 * provided a matching item lies within 8 blocks or the main hand holds something. start heads for
 * the first matching item, plays a sound and clears the cooldown. Each tick throws whatever is
 * held or keeps heading for an item. stop throws any held stack and sets the next cooldown.
 */
package com.prisavo.client;

import java.util.List;

public final class ThrowItemGoal extends Goal {
    private int cooldown;
    public final TreasureFishEntity mob;

    private void throwItem(ItemStack stack) {
        if (!stack.isEmpty6()) {
            // Spawns the item a little below eye height.
            double eyeY = this.mob.getEyeY() - 0.30000001192092896D;
            ItemEntity item = new ItemEntity(this.mob.level, this.mob.getX(), eyeY, this.mob.getZ(), stack);
            // The 40-tick pickup delay holds the item on the ground for a moment after the throw.
            item.setPickupDelay(40);
            item.setThrower(this.mob.getUUID());
            float speed = 0.3F;
            float angle = TreasureFishEntity.randomOfEntity(this.mob).nextFloat() * MathUtils.TWO_PI_F;
            float spread = 0.02F * TreasureFishEntity.randomOf(this.mob).nextFloat();
            // Aims along the mob's yaw and pitch at speed 0.3, with the vertical part scaled by
            // 1.5 and a random horizontal nudge of up to 0.02. Example: yaw 0 and pitch 0 give
            // roughly (0, 0, 0.3) plus the nudge.
            item.setDeltaMovement(speed * -MathUtils.fastSinUnwrapped(this.mob.getYRot() * MathUtils.DEG_TO_RAD_F) * MathUtils.fastCos(this.mob.getXRot() * MathUtils.DEG_TO_RAD_F) + MathUtils.fastCos(angle) * spread, speed * MathUtils.fastSinUnwrapped(this.mob.getXRot() * MathUtils.DEG_TO_RAD_F) * 1.5F, speed * MathUtils.fastCos(this.mob.getXRot() * MathUtils.DEG_TO_RAD_F) * MathUtils.fastCos(this.mob.getYRot() * MathUtils.DEG_TO_RAD_F) + MathUtils.fastSinUnwrapped(angle) * spread);
            this.mob.level.addFreshEntity(item);
        }

    }

    public ThrowItemGoal(TreasureFishEntity mob) {
        super();
        this.mob = mob;
    }

    @Override
    public void tick() {
        List items = this.mob.level.getEntitiesOfClass(ItemEntity.class, this.mob.getBoundingBox().inflate(8.0D, 8.0D, 8.0D), TreasureFishEntity.VALID_TARGET);
        ItemStack held;
        // A held stack wins over seeking: it is thrown and the slot is emptied in the same tick.
        if (!(held = this.mob.getItemBySlot(EquipmentSlot.MAINHAND)).isEmpty6()) {
            this.throwItem(held);
            this.mob.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        } else if (!items.isEmpty()) {
            this.mob.getRootNavigation().moveTo((Entity)items.get(0), 1.2000000476837158D);
        }

    }

    @Override
    public boolean canUse() {
        // cooldown is an absolute tickCount, so 0, as set by start, means no wait.
        if (this.cooldown > this.mob.tickCount) {
            return false;
        } else {
            return !this.mob.level.getEntitiesOfClass(ItemEntity.class, this.mob.getBoundingBox().inflate(8.0D, 8.0D, 8.0D), TreasureFishEntity.VALID_TARGET).isEmpty() || !this.mob.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty6();
        }
    }

    @Override
    public void stop() {
        ItemStack held;
        if (!(held = this.mob.getItemBySlot(EquipmentSlot.MAINHAND)).isEmpty6()) {
            this.throwItem(held);
            this.mob.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            // Only a stop that throws something sets a cooldown, 0 to 99 ticks ahead.
            this.cooldown = this.mob.tickCount + TreasureFishEntity.randomOfSource(this.mob).nextInt(100);
        }

    }

    @Override
    public void start() {
        List items;
        if (!(items = this.mob.level.getEntitiesOfClass(ItemEntity.class, this.mob.getBoundingBox().inflate(8.0D, 8.0D, 8.0D), TreasureFishEntity.VALID_TARGET)).isEmpty()) {
            this.mob.getRootNavigation().moveTo((Entity)items.get(0), 1.2000000476837158D);
            this.mob.playSound(SoundEventKeys.ENTITY_DOLPHIN_PLAY, 1.0F, 1.0F);
        }

        // Clears any earlier cooldown once the goal is running.
        this.cooldown = 0;
    }
}
