/*
 * Scrollable vertical list widget: rows of a fixed height sit in a centred item column 220 pixels
 * wide, with a 6-pixel scrollbar strip at width / 2 + 124. Subclasses supply the row count, row
 * drawing and selectability, and refresh their data in updateContents. draw calls updateContents
 * before clamping scrollOffset, then paints the backdrop, rows, top and bottom borders, edge
 * shading and scrollbar in that order. Mouse, wheel and drag handlers share scrollOffset, the
 * topY/bottomY/leftX/rightX bounds and the hovered flag. getItemIndexAt and mouseClicked turn
 * mouse points into row indices using the same 4-pixel top inset that draw uses.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.List;

public abstract class AbstractSelectableListWidget extends OwnedComponent implements Drawable, RenderLayerProvider {

   /**
    * Alias of the options background texture; draw binds it for the top and bottom shading strips.
    */
   public static final ResourceLocation texture = DrawHelper.optionsBackgroundTexture;
   /**
    * Result of getItemIndexAt when no row is under the mouse; that method returns the literal -1,
    * so the two values must stay equal.
    */
   public static final int NONE = -1;
   public final Minecraft parent;
   public boolean active;
   public boolean visible;
   /**
    * rightX is kept equal to leftX + width by the constructor, setLeftX and setBounds; isInside
    * and draw read both edges.
    */
   public int rightX;
   public int leftX;
   public int topY;
   public int bottomY;
   public final int itemHeight;
   public int width;
   public int headerHeight;
   /**
    * Sentinel for selectedIndex; scrollBy resets the selection to it.
    */
   public static final int UNSET = -2;
   public int selectedIndex = UNSET;
   /**
    * True only while the left button was last pressed inside the scrollbar strip; mouseDragged
    * scrolls only when it is set.
    */
   private boolean hovered;
   /**
    * Pixels scrolled from the top. mouseScrolled can push it out of range; clampScroll, also run
    * at the start of draw, pulls it back into 0..getMaxScroll().
    */
   public double scrollOffset;
   public boolean showDetails;
   /**
    * Extra pixels before the first row, counted in getTotalHeight and subtracted during hit
    * testing.
    */
   public int itemOffset;
   public boolean enabled = true;

   public AbstractSelectableListWidget(Minecraft parentScreen, int width, int headerHeight, int topY, int bottomY, int itemHeight) {
      active = true;
      visible = true;
      parent = parentScreen;
      this.width = width;
      this.headerHeight = headerHeight;
      this.topY = topY;
      this.bottomY = bottomY;
      this.itemHeight = itemHeight;
      leftX = 0;
      rightX = width;
   }

   @Override
   public FocusState getRenderType() {
      return FocusState.HOVERED;
   }

   public void setDetails(boolean showDetails, int itemOffset) {
      this.showDetails = showDetails;
      this.itemOffset = itemOffset;
      // Hiding details forces itemOffset to 0, so the offset passed in is ignored in that case.
      if (!showDetails) {
         this.itemOffset = 0;
      }

   }

   public abstract boolean isItemSelectable(int index);

   public void onEmptyClick(int mouseX, int mouseY) {}

   public void renderItemBackground(int index, int x, int y, float progress) {
   }

   /**
    * X of the scrollbar strip, 124 pixels right of the centre, which is 14 pixels past the right
    * edge of the 220-pixel item column; it is measured from 0, not from leftX.
    */
   public int getLeftBound() {
      return width / 2 + 124;
   }

   @Override
   public boolean mouseHovered(double mouseX, double mouseY) {
      return isInside(mouseX, mouseY);
   }

   public abstract void renderItem(PoseStack matrices, int index, int x, int y, int height, int mouseX, int mouseY, float delta);

   /**
    * Moves the list sideways while keeping its width; rightX follows so isInside stays consistent.
    */
   public void setLeftX(int leftX) {
      this.leftX = leftX;
      rightX = leftX + width;
   }

   public abstract int getItemCount();

   /**
    * Maps a mouse point to a row by undoing the draw layout: mouseY minus topY, minus itemOffset,
    * plus scroll, minus the 4-pixel inset, divided by itemHeight. Example: topY 32, scrollOffset
    * 10, itemOffset 0, itemHeight 36 and mouseY 100 give 74 / 36 = row 2.
    */
   public int getItemIndexAt(double mouseX, double mouseY) {
      int itemLeft = leftX + width / 2 - getItemWidth() / 2;
      int itemRight = leftX + width / 2 + getItemWidth() / 2;
      int mouseYOffset = MathUtils.floorToInt(mouseY - topY) - itemOffset + (int) scrollOffset - 4;
      int mouseIndex = mouseYOffset / itemHeight;
      // The mouseYOffset >= 0 test is needed because integer division truncates toward zero, so an
      // offset of -10 would otherwise become row 0. The x tests reject points beside the column or
      // on the scrollbar.
      if (mouseX < getLeftBound() && mouseX >= itemLeft && mouseX <= itemRight && mouseIndex >= 0 && mouseYOffset >= 0 && mouseIndex < getItemCount()) {
         return mouseIndex;
      } else {
         return -1;
      }
   }

   @Override
   public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
      if (!isEnabled()) {
         return false;
      } else if (super.keyReleased(keyCode, scanCode, modifiers)) {
         return true;
      } else if (keyCode == 264) {
         scroll(1);
         return true;
      } else if (keyCode == 265) {
         scroll(-1);
         return true;
      } else {
         return false;
      }
   }

   public void scroll(int index) {
   }

   @Override
   public boolean charTyped(char codePoint, int modifiers) {
      return !isEnabled() ? false : super.charTyped(codePoint, modifiers);
   }

   @Override
   public void accept(FeedbackSender output) {
   }

   public void renderDetails(int x, int y, BufferPool pool) {
   }

   public int getItemWidth() {
      return 220;
   }

   /**
    * Resizes the list and moves it back to x 0. scrollOffset is not clamped here; that waits for
    * the next draw.
    */
   public void setBounds(int width, int headerHeight, int topY, int bottomY) {
      this.width = width;
      this.headerHeight = headerHeight;
      this.topY = topY;
      this.bottomY = bottomY;
      leftX = 0;
      rightX = width;
   }

   public boolean isBackgroundHovered() {
      return false;
   }

   public boolean isInside(double mouseX, double mouseY) {
      // All four bounds are inclusive, so a point exactly on bottomY or rightX still counts as
      // inside.
      return mouseY >= topY && mouseY <= bottomY && mouseX >= leftX && mouseX <= rightX;
   }

   @Override
   public boolean mouseClicked(double mouseX, double mouseY, int button) {
      // Hover is updated before the enabled and bounds checks, so every press refreshes the
      // scrollbar flag, even one that is otherwise ignored.
      updateHover(mouseX, mouseY, button);
      if (isEnabled() && isInside(mouseX, mouseY)) {
         int index = getItemIndexAt(mouseX, mouseY);
         // A left press with no row beneath it, including a press on the scrollbar strip, goes to
         // onEmptyClick and is consumed. The point passed is relative to the item column's left
         // edge and to the scrolled content top, minus the 4-pixel inset.
         if (index == NONE && button == 0) {
            onEmptyClick((int) (mouseX - (double) (leftX + width / 2 - getItemWidth() / 2)), (int) (mouseY - (double) topY) + (int) scrollOffset - 4);
            return true;
         } else if (index != NONE && canSelect(index, button, mouseX, mouseY)) {
            // With the base empty getChildren this size check fails, so a child gets focus only
            // when a subclass returns children in row order.
            if (getChildren().size() > index) {
               setFocusedChild((InputListener) getChildren().get(index));
            }

            setDragging(true);
            return true;
         } else {
            return hovered;
         }
      } else {
         return false;
      }
   }

   public boolean canSelect(int index, int button, double mouseX, double mouseY) {
      return true;
   }

   @Override
   public boolean mouseDragged(double dx, double dy, int button, double mouseDragX, double mouseDragY) {
      if (super.mouseDragged(dx, dy, button, mouseDragX, mouseDragY)) {
         return true;
      } else if (isEnabled() && button == 0 && hovered) {
         // dy is compared with the list bounds: below topY jumps to the top, above bottomY jumps
         // to the end.
         if (dy < topY) {
            scrollOffset = 0.0F;
         } else if (dy > bottomY) {
            scrollOffset = getMaxScroll();
         } else {
            // Scales the drag so that moving the thumb across its free track covers the whole
            // scroll range. Example: a 200-pixel view with total height 1000 gives a thumb of 40,
            // a max scroll of 804 and a ratio of 804 / 160 = 5.025, so dragging 10 pixels scrolls
            // about 50.
            double barHeight = Math.max(1, getMaxScroll());
            int scrollBarHeight = MathUtils.clampInt((int) ((float) ((bottomY - topY) * (bottomY - topY)) / getTotalHeight()), 32, bottomY - topY - 8);
            barHeight /= (double) (bottomY - topY - scrollBarHeight);
            // The ratio never drops below 1, so a short list scrolls at least one pixel for each
            // pixel dragged.
            if (barHeight < 1) {
               barHeight = 1;
            }
            scrollOffset += mouseDragY * barHeight;
            clampScroll();
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean mouseReleased(double x, double y, int button) {
      // The release goes only to the focused child and is never reported as consumed.
      if (getFocused() != null) {
         getFocused().mouseReleased(x, y, button);
      }

      return false;
   }

   @Override
   public boolean mouseScrolled(double mouseX, double mouseY, double delta) {
      if (isEnabled()) {
         // One wheel step moves half a row, e.g. 18 pixels for 36-pixel rows; a positive delta
         // scrolls toward the top. The value stays unclamped until the next clampScroll.
         scrollOffset -= delta * (double) itemHeight / 2.0F;
         return true;
      } else {
         return false;
      }
   }

   public void updateHover(double mouseX, double mouseY, int button) {
      // The strip is 6 pixels wide, matching scrollBarRight in draw; any button other than the
      // left one clears the flag.
      hovered = button == 0 && mouseX >= getLeftBound() && mouseX < getLeftBound() + 6;
   }

   public int getItemHeight() {
      return itemHeight;
   }

   public int getTotalHeight() {
      // Content height is the row count times itemHeight plus itemOffset; with no rows only the
      // offset remains.
      return getItemCount() * itemHeight + itemOffset;
   }

   public void renderItems(PoseStack matrices, int x, int y, int mouseX, int mouseY, float delta) {
      int itemCount = getItemCount();
      BufferPool pool = BufferPool.getInstance();
      VertexBuilder bufferBuilder = pool.getBuffer();

      for (int index = 0; index < itemCount; ++index) {
         // necI is the row's top on screen and necIh its drawn height, 4 pixels less than
         // itemHeight to leave a gap between rows.
         int necI = y + index * itemHeight + itemOffset;
         int necIh = itemHeight - 4;
         // renderItemBackground is called only for rows whose drawn span lies wholly above topY or
         // wholly below bottomY.
         if (necI > bottomY || necI + necIh < topY) {
            renderItemBackground(index, x, necI, delta);
         }

         // Selectable rows in a visible list get an outline. A grey quad reaching 2 pixels past
         // the row, at full or half brightness depending on isBackgroundHovered, is drawn first. A
         // black quad 1 pixel inside it follows, leaving a 1-pixel frame.
         if (visible && isItemSelectable(index)) {
            int itemLeft = leftX + width / 2 - getItemWidth() / 2;
            int itemRight = leftX + width / 2 + getItemWidth() / 2;
            RenderStateManager.resetViewport();
            RenderStateManager.setCurrentShader(GameRenderer::positionColorShader);
            float alpha = isBackgroundHovered() ? 1.0F : 0.5F;
            RenderStateManager.setClearColorSafe(alpha, alpha, alpha, 1.0F);
            bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.QUADS);
            bufferBuilder.addPosition(itemLeft, necI + necIh + 2, 0.0D).endVertex();
            bufferBuilder.addPosition(itemRight, necI + necIh + 2, 0.0D).endVertex();
            bufferBuilder.addPosition(itemRight, necI - 2, 0.0D).endVertex();
            bufferBuilder.addPosition(itemLeft, necI - 2, 0.0D).endVertex();
            // The colour is set before each begin/release pair, so the grey quad must be emitted
            // before the black one for the frame to show.
            pool.release();
            RenderStateManager.setClearColorSafe(0.0F, 0.0F, 0.0F, 1.0F);
            bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.QUADS);
            bufferBuilder.addPosition(itemLeft + 1, necI + necIh + 1, 0.0D).endVertex();
            bufferBuilder.addPosition(itemRight - 1, necI + necIh + 1, 0.0D).endVertex();
            bufferBuilder.addPosition(itemRight - 1, necI - 1, 0.0D).endVertex();
            bufferBuilder.addPosition(itemLeft + 1, necI - 1, 0.0D).endVertex();
            pool.release();
            RenderStateManager.clearBuffers();
         }

         // A row is drawn if any part overlaps the topY..bottomY band; the borders painted later
         // cover any overhang.
         if (necI + itemHeight >= topY && necI <= bottomY) {
            renderItem(matrices, index, x, necI, necIh, mouseX, mouseY, delta);
         }
      }

   }

   /**
    * Paints the background texture, dimmed to grey 64, over the band from top to bottom across the
    * full width, with a separate alpha at each edge. Texture coordinates are the pixel position /
    * 32 without scroll, so the tiling stays fixed.
    */
   public void renderBorder(int top, int bottom, int topAlpha, int bottomAlpha) {
      BufferPool pool = BufferPool.getInstance();
      VertexBuilder bufferBuilder = pool.getBuffer();
      RenderStateManager.setCurrentShader(GameRenderer::positionTexShader);
      RenderStateManager.bindTexture(0, DrawHelper.optionsBackgroundTexture);
      RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
      float f = 32.0F;
      bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
      bufferBuilder.addPosition(leftX, bottom, 0.0D).addPointTexture(0.0F, (float) bottom / 32.0F).createVertexPart(64, 64, 64, bottomAlpha).endVertex();
      bufferBuilder.addPosition(leftX + width, bottom, 0.0D).addPointTexture((float) width / 32.0F, (float) bottom / 32.0F).createVertexPart(64, 64, 64, bottomAlpha).endVertex();
      bufferBuilder.addPosition(leftX + width, top, 0.0D).addPointTexture((float) width / 32.0F, (float) top / 32.0F).createVertexPart(64, 64, 64, topAlpha).endVertex();
      bufferBuilder.addPosition(leftX, top, 0.0D).addPointTexture(0.0F, (float) top / 32.0F).createVertexPart(64, 64, 64, topAlpha).endVertex();
      pool.release();
   }

   @Override
   public void draw(PoseStack matrices, int mouseX, int mouseY, float delta) {
      // An inactive list draws nothing.
      if (active) {
         // updateContents runs before clampScroll so that the maximum scroll reflects the
         // refreshed row count.
         updateContents();
         int scrollBarLeft = getLeftBound();
         int scrollBarRight = scrollBarLeft + 6;
         clampScroll();
         BufferPool pool = BufferPool.getInstance();
         VertexBuilder bufferBuilder = pool.getBuffer();
         RenderStateManager.setCurrentShader(GameRenderer::positionTexShader);
         RenderStateManager.bindTexture(0, DrawHelper.optionsBackgroundTexture);
         RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
         float f = 32.0F;
         bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
         // The backdrop's v coordinate adds scrollOffset, so the tiled background moves with the
         // rows; colour 32 darkens it.
         bufferBuilder.addPosition(leftX, bottomY, 0.0D).addPointTexture((float) leftX / 32.0F, (float) (bottomY + (int) scrollOffset) / 32.0F).createVertexPart(32, 32, 32, 255).endVertex();
         bufferBuilder.addPosition(rightX, bottomY, 0.0D).addPointTexture((float) rightX / 32.0F, (float) (bottomY + (int) scrollOffset) / 32.0F).createVertexPart(32, 32, 32, 255).endVertex();
         bufferBuilder.addPosition(rightX, topY, 0.0D).addPointTexture((float) rightX / 32.0F, (float) (topY + (int) scrollOffset) / 32.0F).createVertexPart(32, 32, 32, 255).endVertex();
         bufferBuilder.addPosition(leftX, topY, 0.0D).addPointTexture((float) leftX / 32.0F, (float) (topY + (int) scrollOffset) / 32.0F).createVertexPart(32, 32, 32, 255).endVertex();
         pool.release();
         // Rows start 2 pixels inside the item column and 4 pixels below topY, shifted up by the
         // scroll; getItemIndexAt and onEmptyClick use the same 4-pixel inset.
         int entryLeft = leftX + width / 2 - getItemWidth() / 2 + 2;
         int entryTop = topY + 4 - (int) scrollOffset;
         if (showDetails) {
            renderDetails(entryLeft, entryTop, pool);
         }

         renderItems(matrices, entryLeft, entryTop, mouseX, mouseY, delta);
         // Borders are drawn after the rows so they paint over rows that spill above topY or below
         // bottomY.
         RenderStateManager.disableDepthTest();
         renderBorder(0, topY, 255, 255);
         // headerHeight is passed as the lower edge of this band.
         renderBorder(bottomY, headerHeight, 255, 255);
         RenderStateManager.clearDepthBuffer();
         RenderStateManager.setBlendFuncSeparate(BlendFactor.SRC_ALPHA, BlendTarget.ONE_MINUS_SRC_ALPHA, BlendFactor.ONE, BlendTarget.ZERO);
         RenderStateManager.setCurrentShader(GameRenderer::positionTexShader);
         RenderStateManager.bindTexture(0, texture);
         RenderStateManager.resetViewport();
         // Two 4-pixel strips fade from opaque black at the list's top and bottom edges to
         // transparent inward.
         int textOffset = 4;
         bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
         bufferBuilder.addPosition(leftX, topY + textOffset, 0.0D).addPointTexture(0.0F, 1.0F).createVertexPart(0, 0, 0, 0).endVertex();
         bufferBuilder.addPosition(rightX, topY + textOffset, 0.0D).addPointTexture(1.0F, 1.0F).createVertexPart(0, 0, 0, 0).endVertex();
         bufferBuilder.addPosition(rightX, topY, 0.0D).addPointTexture(1.0F, 0.0F).createVertexPart(0, 0, 0, 255).endVertex();
         bufferBuilder.addPosition(leftX, topY, 0.0D).addPointTexture(0.0F, 0.0F).createVertexPart(0, 0, 0, 255).endVertex();
         pool.release();
         bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
         bufferBuilder.addPosition(leftX, bottomY, 0.0D).addPointTexture(0.0F, 1.0F).createVertexPart(0, 0, 0, 255).endVertex();
         bufferBuilder.addPosition(rightX, bottomY, 0.0D).addPointTexture(1.0F, 1.0F).createVertexPart(0, 0, 0, 255).endVertex();
         bufferBuilder.addPosition(rightX, bottomY - textOffset, 0.0D).addPointTexture(1.0F, 0.0F).createVertexPart(0, 0, 0, 0).endVertex();
         bufferBuilder.addPosition(leftX, bottomY - textOffset, 0.0D).addPointTexture(0.0F, 0.0F).createVertexPart(0, 0, 0, 0).endVertex();
         pool.release();
         int maxScroll = getMaxScroll();
         // The scrollbar appears only when the content is taller than the view.
         if (maxScroll > 0) {
            // Thumb length is view squared over content, clamped between 32 and view - 8. With a
            // view of 200 and content of 1000 it is 40; at scrollOffset 402 of 804 with topY 32,
            // barY = 402 * 160 / 804 + 32 = 112.
            int scrollSize = MathUtils.clampInt((int) ((float) ((bottomY - topY) * (bottomY - topY)) / getTotalHeight()), 32, bottomY - topY - 8);
            int barY = (int) scrollOffset * (bottomY - topY - scrollSize) / maxScroll + topY;
            if (barY < topY) {
               barY = topY;
            }

            // Black track, then the grey thumb, then a lighter quad one pixel shorter on the right
            // and bottom, which gives the thumb a bevelled edge.
            bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
            bufferBuilder.addPosition(scrollBarLeft, bottomY, 0.0D).addPointTexture(0.0F, 1.0F).createVertexPart(0, 0, 0, 255).endVertex();
            bufferBuilder.addPosition(scrollBarRight, bottomY, 0.0D).addPointTexture(1.0F, 1.0F).createVertexPart(0, 0, 0, 255).endVertex();
            bufferBuilder.addPosition(scrollBarRight, topY, 0.0D).addPointTexture(1.0F, 0.0F).createVertexPart(0, 0, 0, 255).endVertex();
            bufferBuilder.addPosition(scrollBarLeft, topY, 0.0D).addPointTexture(0.0F, 0.0F).createVertexPart(0, 0, 0, 255).endVertex();
            pool.release();
            bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
            bufferBuilder.addPosition(scrollBarLeft, barY + scrollSize, 0.0D).addPointTexture(0.0F, 1.0F).createVertexPart(128, 128, 128, 255).endVertex();
            bufferBuilder.addPosition(scrollBarRight, barY + scrollSize, 0.0D).addPointTexture(1.0F, 1.0F).createVertexPart(128, 128, 128, 255).endVertex();
            bufferBuilder.addPosition(scrollBarRight, barY, 0.0D).addPointTexture(1.0F, 0.0F).createVertexPart(128, 128, 128, 255).endVertex();
            bufferBuilder.addPosition(scrollBarLeft, barY, 0.0D).addPointTexture(0.0F, 0.0F).createVertexPart(128, 128, 128, 255).endVertex();
            pool.release();
            bufferBuilder.begin(DrawMode.POSITION_TEX_COLOR, ShapeTables.POSITION_TEX_COLOR);
            bufferBuilder.addPosition(scrollBarLeft, barY + scrollSize - 1, 0.0D).addPointTexture(0.0F, 1.0F).createVertexPart(192, 192, 192, 255).endVertex();
            bufferBuilder.addPosition(scrollBarRight - 1, barY + scrollSize - 1, 0.0D).addPointTexture(1.0F, 1.0F).createVertexPart(192, 192, 192, 255).endVertex();
            bufferBuilder.addPosition(scrollBarRight - 1, barY, 0.0D).addPointTexture(1.0F, 0.0F).createVertexPart(192, 192, 192, 255).endVertex();
            bufferBuilder.addPosition(scrollBarLeft, barY, 0.0D).addPointTexture(0.0F, 0.0F).createVertexPart(192, 192, 192, 255).endVertex();
            pool.release();
         }

         renderExtras(mouseX, mouseY);
         RenderStateManager.clearBuffers();
         RenderStateManager.disableLogicOp();
      }

   }

   public abstract void updateContents();

   public void renderExtras(int mouseX, int mouseY) {
   }

   public void clampScroll() {
      // When the list is shorter than the view, the range is just 0.
      scrollOffset = MathUtils.clampDouble(scrollOffset, 0.0D, getMaxScroll());
   }

   public int getMaxScroll() {
      // The visible height is reduced by the 4-pixel inset. Example: total 1000 with a 200-pixel
      // view gives 804; total 150 gives 0.
      return Math.max(0, getTotalHeight() - (bottomY - topY - 4));
   }

   public int getScrollPixels() {
      return (int) scrollOffset;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public boolean isEnabled() {
      // Input handlers and draw both check active, so setActive(false) stops both.
      return active;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public void scrollBy(int amount) {
      scrollOffset += amount;
      clampScroll();
      // Scrolling by a step also clears the selection back to UNSET.
      selectedIndex = UNSET;
   }

   public void scrollTo(int itemIndex) {
      // Centres the row in the view: index 10 with 36-pixel rows and a 200-pixel view gives 360 +
      // 18 - 100 = 278, which is then clamped.
      scrollOffset = itemIndex * itemHeight + itemHeight / 2 - (bottomY - topY) / 2;
      clampScroll();
   }

   public int getHeaderY() {
      // Scroll position less the header height and item offset; it stays negative until the list
      // has scrolled past both.
      return (int) scrollOffset - headerHeight - itemOffset;
   }

   @Override
   public List getChildren() {
      return Collections.emptyList();
   }
}
