package com.prisavo.client;

import com.google.common.collect.Ordering;
import java.util.Collection;
import javax.annotation.Nullable;

/**
 * A container screen that lists the player's active effects in a column left of its image:
 * each effect as its icon in a frame, its name and the time left. A subclass turns the list on
 * with hasEnchantments and may hide it for a frame with showEffects.
 */
public abstract class EnchantmentScreenBase extends AbstractContainerGui {
    // The code gives no width for the column: one icon frame plus room for a name.
    private static final int EFFECT_COLUMN_WIDTH = 120;
    private static final int EFFECT_ROW_HEIGHT = 26;

    public boolean hasEnchantments;
    public boolean showEffects = true;
    private boolean effectsListed;

    public EnchantmentScreenBase(AbstractContainerMenu menu, PlayerInventory inventory, TextNode title) {
        super(menu, inventory, title);
    }

    @Override
    public void init() {
        super.init();
        this.updateLayout();
    }

    /**
     * Moves the image right when the effect column would not fit left of it.
     */
    public void updateLayout() {
        this.effectsListed = this.hasEnchantments && !this.minecraft.player.getActiveEffects().isEmpty();
        if (this.effectsListed) {
            this.leftPos = Math.max(this.leftPos, EFFECT_COLUMN_WIDTH + 2);
        }
    }

    @Override
    public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        super.draw(poseStack, mouseX, mouseY, partialTick);
        if (this.effectsListed && this.showEffects) {
            this.renderEffects(poseStack);
        }
    }

    private void renderEffects(PoseStack poseStack) {
        Collection<MobEffectInstance> effects = this.minecraft.player.getActiveEffects();
        MobEffectAtlas atlas = this.minecraft.getMobEffectAtlas();
        int x = this.leftPos - EFFECT_COLUMN_WIDTH;
        int y = this.topPos;
        for (MobEffectInstance effect : Ordering.natural().sortedCopy(effects)) {
            RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
            RenderStateManager.bindTexture(0, BACKGROUND_TEXTURE);
            this.blitAtOffset(poseStack, x, y, 141, 166, 24, 24);
            AtlasSprite sprite = atlas.getSprite(effect.getEffect());
            RenderStateManager.bindTexture(0, sprite.getAtlas().getLocation());
            blitSprite(poseStack, x + 3, y + 3, this.getBlitOffset(), 18, 18, sprite);
            this.font.drawShadow(poseStack, effect.getEffect().getDisplayName().getString(), x + 28, y + 3, 16777215);
            this.font.drawShadow(poseStack, DisplayUtils.formatDuration(effect, 1.0F), x + 28, y + 13, 8355711);
            y += EFFECT_ROW_HEIGHT;
        }
    }

    @Override
    public void drawSlot(@Nullable Slot slot, int slotId, int button, ClickType clickType) {
        this.handleSlotChanged(slot, slotId, button, clickType);
    }

    /**
     * A click on a slot; the subclass may act on it before or after the menu does.
     */
    public void handleSlotChanged(@Nullable Slot slot, int slotId, int button, ClickType clickType) {
        this.slotClicked(slot, slotId, button, clickType);
    }

    /**
     * Hands the click to the menu, as every container screen does.
     */
    public void slotClicked(@Nullable Slot slot, int slotId, int button, ClickType clickType) {
        super.drawSlot(slot, slotId, button, clickType);
    }
}
