/*
 * Draws the dispenser container screen. renderBg centres the dispenser texture, and draw renders
 * the header, then the base container contents, then the hover highlight.
 */
package com.prisavo.client;

public final class DispenserScreen extends AbstractContainerGui {
   private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/dispenser.png");

   @Override
   public void renderBg(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
      RenderStateManager.setCurrentShader(GameRenderer::getTextureShader);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      RenderStateManager.bindTexture(0, TEXTURE);
      // Centring offset: a 400-wide screen and a 176-wide image give (400 - 176) / 2 = 112.
      int i = (this.width - this.imageWidth) / 2;
      int j = (this.height - this.imageHeight) / 2;
      this.blitAtOffset(poseStack, i, j, 0, 0, this.imageWidth, this.imageHeight);
   }

   @Override
   public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
      this.renderHeader(poseStack);
      super.draw(poseStack, mouseX, mouseY, partialTick);
      this.renderHoverHighlight(poseStack, mouseX, mouseY);
   }

   @Override
   public void init() {
      super.init();
      // Centres the title horizontally within the image width.
      this.titleX = (this.imageWidth - this.font.getWidth(this.title)) / 2;
   }

   public DispenserScreen(DispenserMenu menu, PlayerInventory inventory, TextNode title) {
      super(menu, inventory, title);
   }
}
