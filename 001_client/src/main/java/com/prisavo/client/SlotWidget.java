/*
 * Draws one row of a MatchListScreen list from a UnitProfile and handles clicks on it. Rows whose
 * rarity is ADD act as an add entry, showing a pulsing label and opening EditNameScreen when
 * clicked. Other rows show an avatar, a name, one status icon, an add or settings icon, an
 * optional summary and a detail block, which for the screen's own expired entries is an inline
 * button. Drawing reads screen state such as tickCounter and isWaiting, and writes hover text and
 * hoverAction back to the screen.
 */
package com.prisavo.client;

public final class SlotWidget extends AbstractOwnedHolder {
    public final MatchListScreen screen;
    public final UnitProfile slot;

    public SlotWidget(MatchListScreen screen, UnitProfile slot) {
        super(screen);
        this.screen = screen;
        this.slot = slot;
    }

   @Override
   public void draw(PoseStack stack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
      // Only left and top place the row; the other list arguments are not used.
      this.renderSlot(this.slot, stack, left, top, mouseX, mouseY);
   }
   
   @Override
   public boolean mouseClicked(double mouseX, double mouseY, int button) {
	  // ADD rows reset the selection to -1 before opening the edit screen, and other rows select
	  // by their version. Every click is reported as handled.
	  if (slot.rarity == Rarity2.ADD) {
	     this.screen.selectedId = -1L;
	     MatchListScreen.getClient(screen).setScreen(new EditNameScreen(slot, screen));
	  } else this.screen.selectedId = this.slot.version;
      return true;
   }
   
   @Override
   public TextNode getTitle() {
      // Normal rows pass their name as the argument of the translated title.
      return this.slot.rarity == Rarity2.ADD ? MatchListScreen.hostTooltipLabel : new TranslatableComponent(GoalPackages.decryptString(""), this.slot.name);
   }

   private void renderSlot(UnitProfile widget, PoseStack stack, int offsetX, int offsetY, int mouseX, int mouseY) {
	  // Contents start 36 px right of the row's left edge. The avatar is drawn back at offsetX -
	  // 36, leaving 32 px of face and a 4 px gap.
	  this.renderSlotContents(widget, stack, offsetX + 36, offsetY, mouseX, mouseY);
   }
   
   private static final int OFFSET_X = 36;

   private void renderSlotContents(UnitProfile slot, PoseStack stack, int offsetX, int offsetY, int mouseX, int mouseY) {
      if (slot.rarity == Rarity2.ADD) {
         RenderStateManager.bindTexture(0, MatchListScreen.staticTexture);
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
         DrawHelper.blitSubRegion(stack, offsetX + 10, offsetY + 6, 0.0F, 0.0F, 40, 20, 40, 20);
         // pulsing label colour
         float f = 0.5F + 0.25F * (1.0F + MathUtils.fastSinUnwrapped(screen.tickCounter * 0.25F));
         // The alpha is forced opaque and f scales the red, green and blue channels. If the sine
         // stays within -1..1, f runs from 0.5 to 1.0; at f = 1 the channels are 127, 255 and 127.
         DrawHelper.drawCenteredComponent(stack, MatchListScreen.getFontRendererB(screen), MatchListScreen.hostLabel, offsetX + 10 + 40 + 75, offsetY + 12, 0xFF000000 | (int)(127.0F * f) << 16 | (int)(255.0F * f) << 8 | (int)(127.0F * f));
         // ADD rows stop here and skip all of the normal-row drawing below.
         return;
      }

      final int rightColumn = 225;
      final int padding = 2;
      // At most one status icon is drawn 14 px left of the right column. Expired wins over
      // SORT_UP, which wins over the count (own entries below level 7 only), which wins over SORT.
      if (slot.expired) screen.drawHelpIcon(stack, offsetX + rightColumn - 14, offsetY + padding, mouseX, mouseY);
      else if (slot.rarity == Rarity2.SORT_UP) screen.drawSortUp(stack, offsetX + rightColumn - 14, offsetY + padding, mouseX, mouseY);
      else if (screen.isOwnEntry(slot) && slot.level < 7) screen.drawCount(stack, offsetX + rightColumn - 14, offsetY + padding,  mouseX, mouseY, slot.level);
      else if (slot.rarity == Rarity2.SORT) screen.drawSortIcon(stack, offsetX + rightColumn - 14, offsetY + padding, mouseX, mouseY);
      
      // The right-column slot shows the add button only for other entries while refreshTexture is
      // false; otherwise it shows settings.
      if (!screen.isOwnEntry(slot) && !MatchListScreen.refreshTexture) screen.drawAddButton(stack, offsetX + rightColumn, offsetY + padding, mouseX, mouseY);
      else screen.drawSettingsIcon(stack, offsetX + rightColumn, offsetY + padding, mouseX, mouseY);
      
      if (!ChoiceTypeFix.decryptString("").equals(slot.summary.name)) {
     	String summaryText = (ChatColor.PREFIX + slot.summary.name);
     	int summaryWidth = MatchListScreen.getFontRendererC(screen).getStringWidth(summaryText);
     	MatchListScreen.getFontRendererM(screen).draw(stack, summaryText, offsetX + rightColumn - 18 - summaryWidth, offsetY + padding + 1, 8421504);
         // The summary ends 18 px left of the right column. Its label becomes hover text only
         // inside the list band (32 < mouseY < height - 40) and while the screen is not waiting.
         if (mouseX >= offsetX + rightColumn - 18 - MatchListScreen.getFontRendererF(screen).getStringWidth(summaryText) && mouseX <= offsetX + rightColumn - 18 && mouseY >= offsetY + 1 && mouseY <= offsetY + 10 && mouseY < screen.height - 40 && mouseY > 32 && !screen.isWaiting()) screen.setHoverText(new PlainTextComponent(slot.summary.label));
      }
      
      if (screen.isOwnEntry(slot) && slot.expired) {
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
         RenderStateManager.enableBlend();
         RenderStateManager.bindTexture(0, MatchListScreen.buttonTexture);
         RenderStateManager.blendFunc(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA);
         TextNode titleLabel;
         TextNode buttonLabel;

         if (slot.hidden) {
            titleLabel = MatchListScreen.extendsLabel;
            buttonLabel = MatchListScreen.moveDownLabel;
         } else {
            titleLabel = MatchListScreen.lockedLabel;
            buttonLabel = MatchListScreen.ALL_LABEL;
         }

         // The button is 17 px wider than its label and sits 8 px after the title text, 13 px
         // below the row top.
         int buttonWidth = MatchListScreen.getFontRendererE(screen).getWidth(buttonLabel) + 17;
         int buttonHeight = 16;
         int buttonX = offsetX + MatchListScreen.getFontRendererL(screen).getWidth(titleLabel) + 8;
         int buttonY = offsetY + 13;
         boolean buttonHovered = false;
         // Hover uses the same list band and waiting check as the summary, and it also flags
         // hoverAction on the screen.
         if (mouseX >= buttonX && mouseX < buttonX + buttonWidth && mouseY > buttonY && mouseY <= buttonY + buttonHeight && mouseY < screen.height - 40 && mouseY > 32 && !screen.isWaiting()) {
            buttonHovered = true;
            screen.hoverAction = WidgetState.HOVERED;
         }

         // hovered buttons use the next texture row
         int textureOffset = (buttonHovered ? 2 : 1) * 20;
         // The button is built from four quads: the left halves start at u = 0 and the right
         // halves end at u = 200, so a 60 px button reads u 0–30 and 170–200. Hovered buttons read
         // from v = 86 instead of 66.
         DrawHelper.blitSubRegion(stack, buttonX, buttonY, 0.0F, 46 + textureOffset, buttonWidth / 2, 8, 256, 256);
         DrawHelper.blitSubRegion(stack, buttonX + buttonWidth / 2, buttonY, 200 - buttonWidth / 2, 46 + textureOffset, buttonWidth / 2, 8, 256, 256);
         DrawHelper.blitSubRegion(stack, buttonX, buttonY + 8, 0.0F, 46 + textureOffset + 12, buttonWidth / 2, 8, 256, 256);
         DrawHelper.blitSubRegion(stack, buttonX + buttonWidth / 2, buttonY + 8, 200 - buttonWidth / 2, 46 + textureOffset + 12, buttonWidth / 2, 8, 256, 256);
         RenderStateManager.disableBlend();
         // The title and button text share one baseline, 17 px below the row top.
         int textY = offsetY + padding + 9 + 5;
         int buttonColor = buttonHovered ? 16777120 : 16777215;
         MatchListScreen.getFontRendererH(screen).drawComponent(stack, titleLabel, offsetX + padding, textY + 1, 15553363);
         DrawHelper.drawCenteredComponent(stack, MatchListScreen.getFontRendererI(screen), buttonLabel, buttonX + buttonWidth / 2, textY + 1, buttonColor);
      } else {
         // CHILD units show the tip label followed by the parent id; other units show their
         // description on the same second line.
         if (slot.unitClass == ElementKind.CHILD) {
            int tipWidth = MatchListScreen.getFontRendererG(screen).getWidth(MatchListScreen.tipLabel);
            MatchListScreen.getFontRendererJ(screen).drawComponent(stack, MatchListScreen.tipLabel, offsetX + padding, offsetY + padding + 10, 13413468);
            MatchListScreen.getFontRendererD(screen).draw(stack, slot.getParentId(), offsetX + padding + tipWidth, offsetY + padding + 10, 7105644);
         } else {
            MatchListScreen.getFontRendererN(screen).draw(stack, slot.getDescription(), offsetX + padding, offsetY + padding + 10, 7105644);
         }

         // Entries that are not the screen's own get a third line with their category.
         if (!screen.isOwnEntry(slot)) MatchListScreen.getFontRendererK(screen).draw(stack, slot.category, offsetX + padding, offsetY + padding + 10 + 11, 5000268);
      }

      MatchListScreen.getFontRenderer(screen).draw(stack, slot.getName(), offsetX + padding, offsetY + 1, 16777215);
      // The two 8×8 regions of the 64×64 skin are scaled to 32×32 at the same spot, and the second
      // is drawn over the first.
      SkinTextureCache.loadSkin(slot.tags, () -> {
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
         DrawHelper.blitTexture(stack, offsetX - 36, offsetY, 32, 32, 8.0F, 8.0F, 8, 8, 64, 64);
         DrawHelper.blitTexture(stack, offsetX - 36, offsetY, 32, 32, 40.0F, 8.0F, 8, 8, 64, 64);
      });
   }
}
