package com.prisavo.client;

/**
 * The second button of a release row, beside its play button (ScrollBarButton): it deletes the
 * row's level, as the screen's delete button does for the selected row.
 */
public final class ToggleWidget extends UiElement {
    public final ItemSlotWidget owner;

    @Override
    public void onPress(int rowIndex) {
        this.owner.screen.deleteLevel(rowIndex);
    }

    @Override
    public void render(PoseStack stack, int x, int y, boolean hovered) {
        // Same sprite layout as the play button: two 18-pixel sprites, the hovered one at u=19.
        RenderStateManager.bindTexture(0, ServerWorker.blankSummary);
        RenderStateManager.setClearColorSafe(1f, 1f, 1f, 1f);
        DrawHelper.blitSubRegion(stack, x, y, (float)(hovered ? 19 : 0), 0.0F, 18, 18, 37, 18);
    }

    public ToggleWidget(ItemSlotWidget owner) {
        // Plain placement: 20 pixels left of the play button, on the same line.
        super(15, 15, 215, 5);
        this.owner = owner;
    }
}
