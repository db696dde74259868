/*
 * Throwable item that shows potion tooltip lines with a 0.25 factor and plays a throw sound before
 * running the parent's use logic.
 */
package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

public final class SoundItem extends ThrowableItemBase {

    @Override
    public void appendHoverTextLines(ItemStack pStack, @Nullable Level pLevel, List pTooltip, Checkable pFlag) {
        PotionUtils.addPotionTooltip(pStack, pTooltip, 0.25F);
    }

    @Override
    public StepResult onItemUse(Level level, Player player, HandSlot hand) {
        // The pitch is 0.4 divided by a value in 0.8..1.2, giving about 0.33–0.5; for example,
        // nextFloat 0.5 gives 0.4/1.0 = 0.4.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEventKeys.ENTITY_LINGERING_POTION_THROW, MobType.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
        return super.onItemUse(level, player, hand);
    }

    public SoundItem(ItemProperties properties) {
        super(properties);
    }
}
