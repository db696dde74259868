/*
 * Spectator hotbar overlay that shows a SpectatorMenu as nine slots and fades out after
 * inactivity. lastInteractionTime drives the fade: selectSlot, show and moveSelection refresh it,
 * and getFadeAlpha turns its age into an alpha used by both render methods. The menu is created on
 * the first selectSlot or show, and renderHotbar calls exit on it once the fade reaches zero;
 * reset, the listener callback, clears the model and the time. moveSelection expects a model to
 * exist.
 */
package com.prisavo.client;

public final class HotbarHud extends DrawHelper implements SpectatorMenuListener {
    private SpectatorMenu model;
    private long lastInteractionTime;
    private static final ResourceLocation WIDGETS_TEXTURE;
    private static final long FADE_TIME = 2000L;
    private final Minecraft gui;
    private static final long SHOW_TIME = 5000L;
    public static final ResourceLocation SPECTATOR_WIDGETS;

    /**
     * With no menu yet, the first call only opens one and does not apply the slot.
     */
    public void selectSlot(final int slot) {
        this.lastInteractionTime = Util.getMillis();
        if (this.model != null) {
            this.model.selectSlot(slot);
        } else {
            this.model = new SpectatorMenu(this);
        }
    }

    /**
     * Computes (last - now + 5000) / 2000, clamped to 0..1: full for the first 3 s, 0.5 at 4 s,
     * and 0 from 5 s on.
     */
    private float getFadeAlpha() {
        return MathUtils.clampFloat((this.lastInteractionTime - Util.getMillis() + SHOW_TIME) / (float) FADE_TIME, 0.0f, 1.0f);
    }

    public HotbarHud(final Minecraft minecraft) {
        this.gui = minecraft;
    }

    public void renderSelectedItemName(final PoseStack poseStack) {
        // Below an alpha byte of 4, nothing is drawn.
        final int alpha = (int)(this.getFadeAlpha() * 255.0f);
        if (alpha > 3 && this.model != null) {
            final SpectatorMenuItem selected = this.model.getSelectedItem();
            final TextNode name;
            // An empty slot shows the category's prompt instead of an item name.
            if (selected == SpectatorMenu.EMPTY_SLOT) {
                name = this.model.getSelectedCategory().getPrompt();
            } else {
                name = selected.getHolder();
            }
            if (name != null) {
                // Centred horizontally, 35 scaled pixels above the bottom; the alpha goes in the
                // top byte of a white colour.
                final int x = (this.gui.getWindow().getGuiScaledWidth() - this.gui.font.width(name)) / 2;
                final int y = this.gui.getWindow().getGuiScaledHeight() - 35;
                RenderStateManager.clearDepthBuffer();
                RenderStateManager.setDefaultBlend();
                this.gui.font.drawShadow(poseStack, name, (float)x, (float)y, 16777215 + (alpha << 24));
                RenderStateManager.disableBlend();
            }
        }
    }

    @Override
    public void reset(final SpectatorMenu spectatorMenu) {
        this.model = null;
        this.lastInteractionTime = 0L;
    }

    /**
     * The texture is bound even for empty slots, which then draw nothing. Brightness is 1.0 when
     * item.isEmpty() is true and 0.25 otherwise, and the key label is drawn only in the first
     * case.
     */
    private void renderSlot(final PoseStack poseStack, final int position, final int x, final float y, final float alpha, final SpectatorMenuItem item) {
        RenderStateManager.bindTexture(0, HotbarHud.SPECTATOR_WIDGETS);
        if (item == SpectatorMenu.EMPTY_SLOT) {
            return;
        }
        final int textAlpha = (int)(alpha * 255.0f);
        poseStack.pushPose();
        poseStack.translate(x, y, 0.0);
        final float brightness = item.isEmpty() ? 1.0f : 0.25f;
        RenderStateManager.setClearColorSafe(brightness, brightness, brightness, alpha);
        item.applyEffect(poseStack, brightness, textAlpha);
        poseStack.popPose();
        if (textAlpha > 3 && item.isEmpty()) {
            final TextNode keyName = this.gui.options.hotbarKeys[position].getTranslatedKeyMessage();
            // The key label is right-aligned 2 pixels inside the 19-pixel slot edge and 9 pixels
            // below the slot's top.
            this.gui.font.drawShadow(poseStack, keyName, (float)(x + 19 - 2 - this.gui.font.width(keyName)), y + 6.0f + 3.0f, 16777215 + (textAlpha << 24));
        }
    }

    public boolean hasModel() {
        return this.model != null;
    }

    /**
     * Reselects the current slot to refresh it; -1 means no slot is selected, and that case is
     * left alone.
     */
    public void show() {
        this.lastInteractionTime = Util.getMillis();
        if (this.hasModel()) {
            final int selectedSlot = this.model.getSelectedSlot();
            if (selectedSlot != -1) {
                this.model.selectSlot(selectedSlot);
            }
        } else {
            this.model = new SpectatorMenu(this);
        }
    }

    /**
     * The fadeAlpha argument is replaced by the computed value. The bar slides down as it fades:
     * its top is 22 pixels above the bottom at alpha 1 and at the bottom edge at alpha 0.
     */
    public void renderHotbar(final PoseStack poseStack, float fadeAlpha) {
        if (this.model != null) {
            fadeAlpha = this.getFadeAlpha();
            if (fadeAlpha <= 0.0f) {
                this.model.exit();
            } else {
                final int centerX = this.gui.getWindow().getGuiScaledWidth() / 2;
                final int blitOffset = this.getBlitOffset();
                // Blit offset -90 for the slots, restored afterwards.
                this.setBlitOffset(-90);
                this.renderHotbarSlots(poseStack, fadeAlpha, centerX, MathUtils.floorFloatToInt(this.gui.getWindow().getGuiScaledHeight() - 22.0f * fadeAlpha), this.model.getCurrentPage());
                this.setBlitOffset(blitOffset);
            }
        }
    }

    /**
     * Starting at selected + delta, steps by delta past slots that are EMPTY_SLOT or whose
     * isEmpty() is false; the selection and time change only if the stop lands in 0..8. Example:
     * selected 2, delta 1, slot 3 skipped and slot 4 valid gives 4. Running off either end leaves
     * the selection unchanged.
     */
    public void moveSelection(final double delta) {
        int next = this.model.getSelectedSlot() + (int)delta;
        int slot;
        // skip empty and disabled slots in the scroll direction
        for (slot = next; next >= 0 && slot <= 8 && (this.model.getItem(slot) == SpectatorMenu.EMPTY_SLOT || !this.model.getItem(slot).isEmpty()); next = slot = (int)(slot + delta)) {}
        if (slot >= 0 && slot <= 8) {
            this.model.selectSlot(slot);
            this.lastInteractionTime = Util.getMillis();
        }
    }

    /**
     * Draws the 182x22 background centred, then a 24x22 highlight from v=22 at 20 pixels per page
     * index (skipped for a negative index), then nine slots 20 pixels apart, 3 pixels below y.
     */
    public void renderHotbarSlots(final PoseStack poseStack, final float fadeAlpha, final int centerX, final int y, final SlotList page) {
        RenderStateManager.clearDepthBuffer();
        RenderStateManager.setDefaultBlend();
        RenderStateManager.setClearColorSafe(1.0f, 1.0f, 1.0f, fadeAlpha);
        RenderStateManager.bindTexture(0, HotbarHud.WIDGETS_TEXTURE);
        this.blitAtOffset(poseStack, centerX - 91, y, 0, 0, 182, 22);
        if (page.getIndex() >= 0) {
            this.blitAtOffset(poseStack, centerX - 91 - 1 + page.getIndex() * 20, y - 1, 0, 22, 24, 22);
        }
        for (int slot = 0; slot < 9; ++slot) {
            this.renderSlot(poseStack, slot, this.gui.getWindow().getGuiScaledWidth() / 2 - 90 + slot * 20 + 2, y + 3, fadeAlpha, page.getEntry(slot));
        }
        RenderStateManager.disableBlend();
    }

    static {
        WIDGETS_TEXTURE = new ResourceLocation("textures/gui/widgets.png");
        SPECTATOR_WIDGETS = new ResourceLocation("textures/gui/spectator_widgets.png");
    }
}
