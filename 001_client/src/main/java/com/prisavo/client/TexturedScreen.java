/*
 * A container screen that draws one given texture centred on the screen. It calls the hooks
 * initLayout and renderContents, both empty here, from init and draw. The screen registers itself
 * as a slot listener in init and removes itself in removed; its listener callbacks do nothing.
 * Background drawing reads menu slots 0, 1 and 2 to choose a strip row and to show an error
 * marker.
 */
package com.prisavo.client;

public class TexturedScreen extends AbstractContainerGui implements ContainerListener
{
    private final ResourceLocation texture;

    public TexturedScreen(ContainerMenuBase2 pMenu, PlayerInventory pInventory, TextNode pTitle, ResourceLocation texture)
    {
        super(pMenu, pInventory, pTitle);
        this.texture = texture;
    }

    public void initLayout() {}

    public void renderContents(PoseStack poseStack, int mouseX, int mouseY, float pPartialTicks) {}

    @Override
    public void onSlotChanged(AbstractContainerMenu pContainerMenu, int pSlotInd, ItemStack pStack) {}

    @Override
    public void draw(PoseStack poseStack, int pMouseX, int pMouseY, float pPartialTicks)
    {
        // The background is drawn before super.draw.
        this.renderBackground(poseStack);
        super.draw(poseStack, pMouseX, pMouseY, pPartialTicks);
        // Blending is disabled after super.draw, so renderContents draws without blending.
        RenderStateManager.disableBlend();
        this.renderContents(poseStack, pMouseX, pMouseY, pPartialTicks);
        this.renderHoverHighlight(poseStack, pMouseX, pMouseY);
    }

    @Override
    public void init()
    {
        super.init();
        // initLayout runs after super.init and before the screen starts listening to the menu's
        // slots.
        this.initLayout();
        this.menu.addSlotListener(this);
    }

    @Override
    public void removed()
    {
        super.removed();
        this.menu.removeSlotListener(this);
    }

    @Override
    public void renderBg(PoseStack poseStack, float partialTick, int top, int mouseY)
    {
        RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
        RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
        RenderStateManager.bindTexture(0, this.texture);
        // The image position is centred from width and height instead of leftPos and topPos.
        final int posX = (this.width - this.imageWidth) / 2;
        final int posY = (this.height - this.imageHeight) / 2;
        this.blit(poseStack, posX, posY, 0, 0, this.imageWidth, this.imageHeight);
        // The 110x16 strip at (59, 20) uses the texture row just below the image when slot 0 has
        // an item, and the row 16 pixels lower when it is empty.
        this.blit(poseStack, posX + 59, posY + 20, 0, this.imageHeight + (this.menu.getSlot(0).hasItem() ? 0 : 16), 110, 16);

        // Error marker when there is input but no result
        if ((this.menu.getSlot(0).hasItem() || this.menu.getSlot(1).hasItem()) && !this.menu.getSlot(2).hasItem())
        {
            this.blit(poseStack, posX + 99, posY + 45, this.imageWidth, 0, 28, 21);
        }
    }

    @Override
    public void onDataChanged(AbstractContainerMenu pContainerMenu, int pDataSlotInd, int pValue) {}
}
