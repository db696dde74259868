/*
 * Draws the horse inventory screen. draw records the mouse position before calling the superclass
 * draw. renderBg paints the centred panel, the chest grid and slot icons when they apply, and the
 * horse model turned using the stored mouse position.
 */
package com.prisavo.client;

public final class HorseScreen extends AbstractContainerGui {
   private float lastMouseY;
   private float lastMouseX;
   private static final ResourceLocation BACKGROUND_TEXTURE4 = new ResourceLocation(
      "textures/gui/container/horse.png"
   );
   private final AbstractHorse horse;

   public HorseScreen(StorageMenu container, PlayerInventory inventory, AbstractHorse horse) {
      super(container, inventory, horse.getDisplayName());
      this.horse = horse;
      this.allowPassThrough = false;
   }

   @Override
   public void renderBg(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
      RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      RenderStateManager.bindTexture(0, BACKGROUND_TEXTURE4);
      // Centres the panel; for example, width 400 and imageWidth 176 give i = 112.
      int i = (this.width - this.imageWidth) / 2;
      int j = (this.height - this.imageHeight) / 2;
      this.blitAtOffset(poseStack, i, j, 0, 0, this.imageWidth, this.imageHeight);
      if (this.horse instanceof AbstractChestedHorse) {
         AbstractChestedHorse chestedHorse = (AbstractChestedHorse)this.horse;
         if (chestedHorse.isChested()) {
            // The chest grid is copied from below the main image at v = imageHeight. It is 18
            // pixels per column wide and 54 pixels (three rows) tall.
            this.blitAtOffset(
               poseStack, i + 79, j + 17, 0, this.imageHeight, chestedHorse.getInventoryColumns() * 18, 54
            );
         }
      }

      if (this.horse.isReady()) {
         // Slot icons come from the strip at v = imageHeight + 54. isReady draws u = 18 at y 17.
         // canEquipChest draws u = 36 for a Mercenary, else u = 0, at y 35.
         this.blitAtOffset(poseStack, i + 7, j + 35 - 18, 18, this.imageHeight + 54, 18, 18);
      }

      if (this.horse.canEquipChest()) {
         if (this.horse instanceof Mercenary) {
            this.blitAtOffset(poseStack, i + 7, j + 35, 36, this.imageHeight + 54, 18, 18);
         } else {
            this.blitAtOffset(poseStack, i + 7, j + 35, 0, this.imageHeight + 54, 18, 18);
         }
      }

      // The model is drawn at scale 17 and turned by the offsets from the anchor points (i + 51, j
      // + 25) to the last mouse position.
      CraftingRecipeScreen.drawEntityOnScreen(
         i + 51,
         j + 60,
         17,
         (float)(i + 51) - this.lastMouseX,
         (float)(j + 75 - 50) - this.lastMouseY,
         this.horse
      );
   }

   @Override
   public void draw(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
      this.renderBackground(poseStack);
      // These fields are the only source of mouse position for renderBg's model rotation.
      this.lastMouseX = (float)mouseX;
      this.lastMouseY = (float)mouseY;
      super.draw(poseStack, mouseX, mouseY, partialTicks);
      this.renderHoverHighlight(poseStack, mouseX, mouseY);
   }
}
