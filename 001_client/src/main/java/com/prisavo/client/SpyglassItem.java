/*
 * Item that stays in use for up to 1200. Starting a use plays a use sound and records a use
 * statistic. Ending it plays a stop sound, whether the user releases it or the time runs out.
 */
package com.prisavo.client;

public final class SpyglassItem extends Item {
    public static final int USE_DURATION = 1200;
    public static final float ZOOM_SCALE = 0.1F;

    /**
     * Both ways a use can end call this, so the stop sound plays once either way.
     */
    private void playZoomSound(LivingEntity pZoomingEntity) {
        pZoomingEntity.playSound(SoundEventKeys.ITEM_SPYGLASS_STOP_USING, 1.0F, 1.0F);
    }
    public SpyglassItem(ItemProperties properties) {
        super(properties);
    }

    @Override
    public void releaseUsing(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity, int pTimeLeft) {
        playZoomSound(pLivingEntity);
    }

    @Override
    public StepResult onItemUse(Level pLevel, Player pPlayer, HandSlot pUsedHand) {
        pPlayer.playSound(SoundEventKeys.ITEM_SPYGLASS_USE, 1.0F, 1.0F);
        pPlayer.addStat(Stat.ITEM_USED.get(this));
        // The outcome of the use comes from PlacementUtil.createStack.
        return PlacementUtil.createStack(pLevel, pPlayer, pUsedHand);
    }

    @Override
    public ItemStack finishUsing(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        playZoomSound(pEntityLiving);
        return pStack;
    }


    @Override
    public UseAnimation getUseAnimation(ItemStack pStack) {
        return UseAnimation.SPYGLASS;
    }

    @Override
    public int getUseDuration(ItemStack pStack) {
        // Same number as USE_DURATION but written out, so changing the constant does not change
        // this.
        return 1200;
    }
}
