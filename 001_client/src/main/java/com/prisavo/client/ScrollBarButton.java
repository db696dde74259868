/*
 * Press-forwarding button bound to an item slot widget: it draws an 18-by-18 sprite from a
 * 37-pixel-wide texture and passes each press amount unchanged to the owner's screen playLevel.
 */
package com.prisavo.client;

public final class ScrollBarButton extends UiElement {
    public final ItemSlotWidget owner;

    @Override
    public void onPress(int amount) {
       this.owner.screen.playLevel(amount);
    }

    @Override
    public void render(PoseStack stack, int x, int y, boolean hovered) {
        RenderStateManager.bindTexture(0, ServerWorker.emptyLevelSummary);
        RenderStateManager.setClearColorSafe(1f,1f,1f,1f);
        // hovered state uses the sprite 19 pixels to the right
        DrawHelper.blitSubRegion(stack, x, y, (float)(hovered ? 19 : 0), 0.0F, 18, 18, 37, 18);
        if (hovered) {
           // The tooltip is assigned only on hovered frames; this method never resets it.
           owner.screen.tooltip = ServerWorker.placeholderText;
        }

    }

    public ScrollBarButton(ItemSlotWidget owner) {
        super(15, 15, 235, 5);
        this.owner = owner;
    }
}
