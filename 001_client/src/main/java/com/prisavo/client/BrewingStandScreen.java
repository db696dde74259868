/*
 * Draws the brewing stand container screen. draw paints the dimmed background, lets the superclass
 * draw the container, then adds the hover highlight. renderBg draws the texture centred in the
 * window, then overlays a fuel bar and brewing progress read from the menu. init recentres the
 * title over the image width.
 */
package com.prisavo.client;

public final class BrewingStandScreen extends AbstractContainerGui{
    private static final ResourceLocation BREWING_STAND_LOCATION = new ResourceLocation("textures/gui/container/brewing_stand.png");
    /**
     * Pixel heights of the bubble overlay, stepped through one entry every two units of brew time;
     * the last entry is 0, so that frame draws no bubbles.
     */
    private static final int[] BUBBLE_HEIGHTS = new int[]{29, 24, 20, 16, 11, 6, 0};

    public BrewingStandScreen(BrewingStandMenu2 BrewingStandMenu, PlayerInventory pPlayerInventory, TextNode pTitle) {
        super(BrewingStandMenu, pPlayerInventory, pTitle);
    }

    @Override
    public void draw(PoseStack pMatrixStack, int pMouseX, int pMouseY, float pPartialTicks) {
        this.renderBackground(pMatrixStack);
        super.draw(pMatrixStack, pMouseX, pMouseY, pPartialTicks);
        this.renderHoverHighlight(pMatrixStack, pMouseX, pMouseY);
    }

    @Override
    public void init() {
        super.init();
        this.titleX = (this.imageWidth - this.font.width(this.title)) / 2;
    }

    @Override
    public void renderBg(PoseStack pMatrixStack, float pPartialTicks, int pX, int pY) {
        RenderStateManager.setShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.setShaderTexture(0, BREWING_STAND_LOCATION);
        int i = (this.width - this.imageWidth) / 2;
        int j = (this.height - this.imageHeight) / 2;
        this.blit(pMatrixStack, i, j, 0, 0, this.imageWidth, this.imageHeight);
        int k = ((BrewingStandMenu2)this.menu).getFuelLevel();
        // Scales fuel to a bar of 0 to 18 pixels, rounding up with (18*k+19)/20: fuel 1 gives 1
        // pixel, 10 gives 9 and 20 gives 18, and the clamp holds anything larger at 18.
        k = MathUtils.clampInt((18 * k + 20 - 1) / 20, 0, 18);
        if (k > 0) {
            this.blit(pMatrixStack, i + 60, j + 44, 176, 29, k, 4);
        }

        int i1 = ((BrewingStandMenu2)this.menu).getBrewTime();
        if (i1 > 0) {
            // The arrow gets shorter as brew time gets larger: 400 gives 0 pixels, 200 gives 14
            // and 1 gives 27.
            int j1 = (int)(28.0F * (1.0F - (float)i1 / 400.0F));
            if (j1 > 0) {
                this.blit(pMatrixStack, i + 97, j + 16, 176, 0, 9, j1);
            }

            // i1/2%7 picks the bubble frame; brew time 15 gives 7%7=0, height 29. Offsetting both
            // screen y and texture v by 29 minus the height keeps the bubbles bottom-aligned.
            j1 = BUBBLE_HEIGHTS[i1 / 2 % 7];
            if (j1 > 0) {
                this.blit(pMatrixStack, i + 63, j + 14 + 29 - j1, 185, 29 - j1, 12, j1);
            }
        }

    }
}
