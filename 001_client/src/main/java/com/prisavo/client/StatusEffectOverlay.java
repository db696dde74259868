package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

/**
 * The HUD's text list of the player's status effects (the icons are drawn by InGameHud itself):
 * one line per effect, its name and the time left, down the left edge of the screen. An effect
 * keeps the row it got when it was first shown, so rows do not jump as effects run out;
 * clearEffects forgets those rows.
 */
public final class StatusEffectOverlay {
    /** Where the list starts and how far apart its rows are (plain values). */
    private static final int LEFT = 2;
    private static final int TOP = 2;
    private static final int ROW_HEIGHT = 10;
    private final Minecraft minecraft;
    /** The effects shown, in the order they were first shown. */
    private final List<MobEffect> shown = Lists.newArrayList();

    public StatusEffectOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(PoseStack poseStack) {
        if (this.minecraft.player == null) {
            return;
        }
        Collection<MobEffectInstance> effects = this.minecraft.player.getActiveEffects();
        // Effects that ended give up their rows; new ones take the next free row at the end.
        this.shown.removeIf(effect -> effects.stream().noneMatch(instance -> instance.getEffect() == effect));
        for (MobEffectInstance instance : effects) {
            if (!this.shown.contains(instance.getEffect())) {
                this.shown.add(instance.getEffect());
            }
        }
        int y = TOP;
        for (MobEffect effect : this.shown) {
            for (MobEffectInstance instance : effects) {
                if (instance.getEffect() == effect) {
                    String line = effect.getDisplayName().getString() + " " + DisplayUtils.formatDuration(instance, 1.0F);
                    // Beneficial effects in white, the others in red.
                    this.minecraft.font.drawShadow(poseStack, line, LEFT, y, effect.isBeneficial() ? 16777215 : 16733525);
                    y += ROW_HEIGHT;
                    break;
                }
            }
        }
    }

    public void clearEffects() {
        this.shown.clear();
    }
}
