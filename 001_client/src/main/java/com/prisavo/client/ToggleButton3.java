/*
 * A 22-by-22 button placed 47 pixels right of the owning screen's centre, whose drawing and cancel
 * action are handled by its MatchListScreen owner.
 */
package com.prisavo.client;

public final class ToggleButton3 extends ButtonWidget {
   public final MatchListScreen owner;

   public void onPress() {
         // The label is set before the superclass press handling: playLabel when pendingCount is
         // zero, otherwise bonusLabel.
         this.setMessage((this.owner.pendingCount == 0) ? MatchListScreen.playLabel : MatchListScreen.bonusLabel);
         super.onPress();
   }

   /**
    * Draws this button to the screen.
    */
   @Override
   public void renderButton(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks) {
      this.owner.drawEntry(matrixStack, mouseX, mouseY, this.x, this.y, this.isHovered(), this.visible);
   }

   public ToggleButton3(MatchListScreen owner) {
      super(owner.screenWidth / 2 + 47, 6, 22, 22, PlainTextComponent.EMPTY, b -> owner.onCancelClicked(b));
      this.owner = owner;
   }
}
