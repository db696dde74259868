/*
 * Fixed-size 60 by 72 button whose drawing is handed entirely to the owning WorldEntry, which
 * draws a slot from the label, the resource location and the hover state.
 */
package com.prisavo.client;

public final class FeatureWidget extends ButtonWidget {
    private final ResourceLocation location;
    public final WorldEntry screen;

    public FeatureWidget(final WorldEntry screen, final int x, final int y, final TextNode message, final ResourceLocation location, final WidgetVisitor onPress) {
        super(x, y, 60, 72, message, onPress);
        this.screen = screen;
        this.location = location;
    }
    
    @Override
    public void renderButton(final PoseStack matrixStack, final int mouseX, final int mouseY, final float partialTick) {
        // Both the stored hovered-or-focused state and a check against the current mouse
        // coordinates go to drawSlot.
        this.screen.drawSlot(matrixStack, this.x, this.y, this.getMessage(), this.location, this.isHoveredOrFocused(), this.mouseHovered(mouseX, mouseY));
    }
}
