package com.prisavo.client;

public final class SelectableListEntry extends TitledWidget {
   private final OrderedText nameLabel;
   private static final String ELLIPSIS = "...";
   private final TargetPicker pingLabel;
   private static final int ICON_SIZE = 32;
   private static final int MAX_NAME_WIDTH = 157;
   private final Deletable entry;
   private final PlayerListWidget list;
   private static final int ZERO_X = 0;
   private static final int ZERO_Y = 0;
   private static final int HEAD_SIZE = 32;
   private static final int HEAD_OFFSET = 64;
   private static final int NAME_WIDTH_LIMIT = 157;
   public final Minecraft minecraft;
   private static final int ROW_HEIGHT = 96;
   private final TargetPicker pingText;
   public final ListScreen hoverHandler;
   private final OrderedText offlineName;

   private static OrderedText trimToWidth(Minecraft minecraft, TextNode text) {
      if (minecraft.font.width(text) > 157) {
         // Cuts the text to 157 pixels minus the width of "...", then appends "...", so the result
         // still fits within 157 pixels.
         TextBuilderResult overflow = TextBuilderResult.concat(minecraft.font.substrByWidth(text, 157 - minecraft.font.stringWidth("...")), TextBuilderResult.literal("..."));
         return TextFormatter.getInstance().toContents(overflow);
      } else {
         return text.getContents();
      }
   }

   private boolean canInteract() {
      // An entry that is both first and locked is inert: no hover buttons are drawn and clicks are
      // ignored.
      return this.entry.isFirst() && this.entry.isLocked() ? false : true;
   }

   @Override
   public void draw(PoseStack poseStack, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
      // A non-empty entry gets a filled border drawn one pixel outside the row.
      if (!this.entry.getEntry().isEmpty()) {
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
         DrawHelper.fill(poseStack, x - 1, y - 1, x + width - 9, y + height + 1, -8978432);
      }

      RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
      RenderStateManager.bindTexture(0, this.entry.getId());
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      DrawHelper.blitSubRegion(poseStack, x, y, 0.0F, 0.0F, 32, 32, 32, 32);
      OrderedText labelToDraw = this.nameLabel;
      TargetPicker pingToDraw = this.pingLabel;
      if (this.canInteract() && (this.minecraft.options.touchscreen || hovered)) {
         RenderStateManager.bindTexture(0, PlayerListWidget.HOVER_TEXTURE);
         DrawHelper.fill(poseStack, x, y, x + 32, y + 32, -1601138544);
         RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
         // i and j are relative to the row's top-left corner. The 32x32 icon splits at 16: the
         // left half opens the entry, the top right moves it up, the bottom right moves it down.
         // mouseClicked uses the same areas.
         int i = mouseX - x;
         int j = mouseY - y;
         // While hovered, a non-empty entry shows the offline-name label and its own text in place
         // of the normal ones.
         if (!this.entry.getEntry().isEmpty()) {
            labelToDraw = this.offlineName;
            pingToDraw = this.pingText;
         }

         // A non-movable entry has one button covering the whole icon. In the sheet, v=32 is the
         // highlighted frame and v=0 the normal one.
         if (this.entry.isNotMovable()) {
            if (i < 32) {
               DrawHelper.blitSubRegion(poseStack, x, y, 0.0F, 32.0F, 32, 32, 256, 256);
            } else {
               DrawHelper.blitSubRegion(poseStack, x, y, 0.0F, 0.0F, 32, 32, 256, 256);
            }
         } else {
            if (this.entry.isMovableAndUnlocked()) {
               if (i < 16) {
                  DrawHelper.blitSubRegion(poseStack, x, y, 32.0F, 32.0F, 32, 32, 256, 256);
               } else {
                  DrawHelper.blitSubRegion(poseStack, x, y, 32.0F, 0.0F, 32, 32, 256, 256);
               }
            }

            if (this.entry.canMoveUp()) {
               // Bounds are strict, so a pointer at exactly 16 highlights neither the up nor the
               // down arrow.
               if (i < 32 && i > 16 && j < 16) {
                  DrawHelper.blitSubRegion(poseStack, x, y, 96.0F, 32.0F, 32, 32, 256, 256);
               } else {
                  DrawHelper.blitSubRegion(poseStack, x, y, 96.0F, 0.0F, 32, 32, 256, 256);
               }
            }

            if (this.entry.canMoveDown()) {
               if (i < 32 && i > 16 && j > 16) {
                  DrawHelper.blitSubRegion(poseStack, x, y, 64.0F, 32.0F, 32, 32, 256, 256);
               } else {
                  DrawHelper.blitSubRegion(poseStack, x, y, 64.0F, 0.0F, 32, 32, 256, 256);
               }
            }
         }
      }

      this.minecraft.font.drawText(poseStack, labelToDraw, x + 32 + 2, y + 1, 16777215);
      pingToDraw.bestScore(poseStack, x + 32 + 2, y + 12, 10, 8421504);
   }

   @Override
   public TextNode getTitle() {
      return new TranslatableComponent("narrator.select", this.entry.getStack());
   }

   @Override
   public boolean mouseClicked(double mouseX, double mouseY, int button) {
      // The x offset is taken from the left edge of the list's rows. The y offset is taken from the top of
      // this row, found by the row's index in the list.
      double i = mouseX - (double) this.list.getRowLeft();
      int j = this.list.getChildren().indexOf(this);
      mouseY -= (double) this.list.getRowTop(j);
      if (this.canInteract() && i <= 32.0) {
         // Selects immediately if the entry info is empty. Otherwise a confirmation screen appears
         // first. The previous screen is restored whether or not the action is confirmed.
         if (this.entry.isNotMovable()) {
            PackStatus info;
            if ((info = this.entry.getEntry()).isEmpty()) {
               this.entry.select();
            } else {
               TextNode message = info.getMessage();
               this.minecraft.setScreen(new ConfirmScreen3((confirmed) -> {
                  this.minecraft.setScreen(this.hoverHandler);
                  if (confirmed) {
                     this.entry.select();
                  }

               }, PlayerListWidget.CONFIRM_TITLE, message));
            }

            return true;
         }

         if (i < 16.0 && this.entry.isMovableAndUnlocked()) {
            this.entry.open();
            return true;
         }

         if (i > 16.0 && mouseY < 16.0 && this.entry.canMoveUp()) {
            this.entry.moveUp();
            return true;
         }

         if (i > 16.0 && mouseY > 16.0 && this.entry.canMoveDown()) {
            this.entry.moveDown();
            return true;
         }
      }

      return false;
   }

   private static TargetPicker createPingText(Minecraft minecraft, TextNode text) {
      return TargetPicker.ofLimited(minecraft.font, text, 157, 2);
   }

   public SelectableListEntry(Minecraft minecraft, PlayerListWidget list, ListScreen hoverHandler, Deletable entry) {
      this.minecraft = minecraft;
      this.hoverHandler = hoverHandler;
      this.entry = entry;
      this.list = list;
      // Labels are built once at construction, so later changes to the entry's text are not shown.
      this.nameLabel = trimToWidth(minecraft, entry.getStack());
      this.pingLabel = createPingText(minecraft, entry.getDefaultStack());
      this.offlineName = trimToWidth(minecraft, PlayerListWidget.OFFLINE_NAME_TEXT);
      this.pingText = createPingText(minecraft, entry.getEntry().getDefault());
   }
}
