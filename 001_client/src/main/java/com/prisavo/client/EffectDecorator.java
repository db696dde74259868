package com.prisavo.client;

/**
 * What a loaded mod may hand out for a status effect through ClientEnv's effect decorator hook:
 * whether the HUD shows the effect, and extra drawing over its icon.
 */
public interface EffectDecorator {
    boolean shouldRender(MobEffectInstance effect);

    void renderEffect(MobEffectInstance effect, InGameHud hud, PoseStack poseStack, int x, int y, int blitOffset, float alpha);
}
