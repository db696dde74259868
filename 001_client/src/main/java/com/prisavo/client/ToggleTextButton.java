package com.prisavo.client;

import java.util.function.Function;

/**
 * A toggle button that draws one of two skin images depending on its state.
 *
 */
public final class ToggleTextButton extends ToggleButtonWidget {
    private String onLabel;
    private String offLabel;

    public ToggleTextButton(String onLabel, String offLabel, boolean initialState, Function callback, String baseId, String... translationArgs) {
        super(initialState, callback, baseId, translationArgs);
        this.onLabel = onLabel;
        this.offLabel = offLabel;
    }

    /**
     * Binds the texture for the current state and draws it over the button's bounds.
     *
     */
    @Override
    public void renderExtra(PoseStack ctx, double mouseX, double mouseY) {
        // The labels are used as texture resource locations, not as text. A new ResourceLocation
        // is built on every render.
        DrawUtil.bindTexture(new ResourceLocation(toggled ? onLabel : offLabel));
        // The texture is drawn from its origin over the button's bounds.
        InGameHud.blitSubRegion(ctx, x, y, 0F, 0F, size.width, size.height, size.width, size.height);
    }
}
