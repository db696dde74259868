/*
 * Holds one tab of the advancements screen: a tree of AdvancementWidget entries rooted at one
 * advancement, plus its scroll offset and the bounds of all widgets. Widgets enter through the
 * constructor (the root) and through addAdvancement. Each insertion widens the minX..maxY box.
 * renderBackground uses that box to center the view on first draw, and clampScroll uses it to
 * limit scrolling. renderBackground draws the tiled backdrop, connections and widgets for a
 * 234×113 view, and renderTooltip darkens that view and shows the hovered widget's tooltip. Tab
 * drawing, icon drawing and tab hit testing are passed to the TabPlacement along with this tab's
 * index.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

public final class AdvancementTreeView extends DrawHelper {
   private final Minecraft owner;
   private final AdvancementsScreen tabScreen;
   private final TabPlacement tabType;
   private final int tabIndex;
   private final AdvancementDisplay advancements;
   private final TextNode title;
   private final ItemStack rootIcon;
   private final Advancement advancementKey;
   private final AdvancementWidget rootWidget;
   /**
    * Maps each Advancement to its widget. The map is linked, so iteration in tooltip hit testing
    * and attachToParent passes follows insertion order, root first.
    */
   private final Map widgets = Maps.newLinkedHashMap();
   private double scrollX;
   private double scrollY;
   /**
    * The widget bounds start at the opposite extremes so that the first addWidget call, for the
    * root, replaces them outright.
    */
   private int minX = Integer.MAX_VALUE;
   private int minY = Integer.MAX_VALUE;
   private int maxX = Integer.MIN_VALUE;
   private int maxY = Integer.MIN_VALUE;
   /**
    * Darkening level of the tooltip overlay, moved up or down one step on each renderTooltip call.
    */
   private float fadeOpacity;
   /**
    * Set on the first renderBackground call; until then the scroll offset has not been centered.
    */
   private boolean initialized;

   public AdvancementTreeView(Minecraft client, AdvancementsScreen screen, TabPlacement type, int index, Advancement root, AdvancementDisplay display) {
      this.owner = client;
      this.tabScreen = screen;
      this.tabType = type;
      this.tabIndex = index;
      this.advancementKey = root;
      this.advancements = display;
      this.rootIcon = display.getIcon();
      this.title = display.getTitle();
      this.rootWidget = new AdvancementWidget(this, client, root, display);
      // The root goes through addWidget like any other entry, so it counts toward the bounds and
      // can be found by getWidget.
      this.addWidget(this.rootWidget, root);
   }

   public TabPlacement getTabType() {
      return this.tabType;
   }

   public int getIndex() {
      return this.tabIndex;
   }

   public Advancement getAdvancement() {
      return this.advancementKey;
   }

   public TextNode getTitle() {
      return this.title;
   }

   public AdvancementDisplay getProgress() {
      return this.advancements;
   }

   public void renderTabBody(PoseStack matrices, int x, int y, boolean selected) {
      this.tabType.render(matrices, this, x, y, selected, this.tabIndex);
   }

   public void handleClick(int mouseX, int mouseY, ItemRenderer world) {
      this.tabType.renderIcon(mouseX, mouseY, this.tabIndex, world, this.rootIcon);
   }

   public void renderBackground(PoseStack matrices) {
      if (!this.initialized) {
         // Centers the content once in the 234-wide, 113-high view; 117 and 56 are half of each
         // size in integer math. For example, with minX 0 and maxX 28, scrollX = 117 - 14 = 103.
         // Widgets added after this first draw do not re-center the view.
         this.scrollX = 117 - (this.maxX + this.minX) / 2;
         this.scrollY = 56 - (this.maxY + this.minY) / 2;
         this.initialized = true;
      }

      matrices.pushPose();
      matrices.translate(0.0, 0.0, 950.0);
      RenderStateManager.enableAlpha();
      // Colour writes are off, so this large fill at depth 950 changes only the depth buffer.
      // Together with the viewport-sized fill below, drawn under another depth function, it sets
      // the depth values that later drawing is tested against.
      RenderStateManager.setColorMask(false, false, false, false);
      fill(matrices, 4680, 2260, -4680, -2260, -16777216);
      RenderStateManager.setColorMask(true, true, true, true);
      matrices.translate(0.0, 0.0, -950.0);
      RenderStateManager.setDepthFunc(518);
      fill(matrices, 234, 113, 0, 0, -16777216);
      RenderStateManager.setDepthFunc(515);
      ResourceLocation background = this.advancements.getBackground();
      RenderStateManager.setCurrentShader(GameRenderer::getMainRenderTarget);
      // A tab without a background texture of its own tiles the missing-texture image instead.
      if (background != null) {
         RenderStateManager.bindTexture(0, background);
      } else {
         RenderStateManager.bindTexture(0, DefaultTextures.MISSING_TEXTURE);
      }

      int i = MathUtils.floorToInt(this.scrollX);
      int j = MathUtils.floorToInt(this.scrollY);
      // Java's % keeps the sign of the offset, so k and l fall between -15 and 15. Starting the
      // grid at -1 covers the left and top edges in either case.
      int k = i % 16;
      int l = j % 16;

      int n;
      int o;
      // 17 columns by 10 rows of 16-pixel tiles, enough to cover 234×113 at any sub-tile offset.
      for(n = -1; n <= 15; ++n) {
         for(o = -1; o <= 8; ++o) {
            blitSubRegion(matrices, k + 16 * n, l + 16 * o, 0.0F, 0.0F, 16, 16, 16, 16);
         }
      }

      // Connections are drawn in two passes, with the flag true and then false, and before any
      // widget, so icons sit above the lines.
      this.rootWidget.renderConnections(matrices, i, j, true);
      this.rootWidget.renderConnections(matrices, i, j, false);
      this.rootWidget.renderWidget(matrices, i, j);
      // Writes depth only again, now at -950 under the first depth function, then resets the depth
      // function and pops the pose.
      RenderStateManager.setDepthFunc(518);
      matrices.translate(0.0, 0.0, -950.0);
      RenderStateManager.setColorMask(false, false, false, false);
      fill(matrices, 4680, 2260, -4680, -2260, -16777216);
      RenderStateManager.setColorMask(true, true, true, true);
      RenderStateManager.setDepthFunc(515);
      matrices.popPose();
   }

   public void renderTooltip(PoseStack matrices, int mouseX, int mouseY, int x, int y) {
      matrices.pushPose();
      matrices.translate(0.0, 0.0, -200.0);
      // The overlay's alpha is fadeOpacity scaled to 0..255 and shifted into the top byte over
      // black; at 0.3 that gives 76, i.e. 0x4C000000.
      fill(matrices, 0, 0, 234, 113, MathUtils.floorFloatToInt(this.fadeOpacity * 255.0F) << 24);
      boolean hovered = false;
      int n = MathUtils.floorToInt(this.scrollX);
      int o = MathUtils.floorToInt(this.scrollY);
      // Only points strictly inside the view can hover a widget. The first widget in insertion
      // order that reports a hit shows its tooltip and ends the search.
      if (mouseX > 0 && mouseX < 234 && mouseY > 0 && mouseY < 113) {
         Iterator iterator = this.widgets.values().iterator();

         while(iterator.hasNext()) {
            AdvancementWidget widget = (AdvancementWidget)iterator.next();
            if (widget.isMouseOver(n, o, mouseX, mouseY)) {
               hovered = true;
               widget.renderTooltip(matrices, n, o, this.fadeOpacity, x, y);
               break;
            }
         }
      }

      matrices.popPose();
      // The fade climbs 0.02 per call while hovering, capped at 0.3, and drops 0.04 per call
      // otherwise, down to 0. Starting from 0 it takes about 15 hovered calls to reach the cap.
      if (hovered) {
         this.fadeOpacity = MathUtils.clampFloat(this.fadeOpacity + 0.02F, 0.0F, 0.3F);
      } else {
         this.fadeOpacity = MathUtils.clampFloat(this.fadeOpacity - 0.04F, 0.0F, 1.0F);
      }

   }

   public boolean hasTabAt(int mouseX, int mouseY, double x, double y) {
      return this.tabType.isMouseOver(mouseX, mouseY, this.tabIndex, x, y);
   }

   public void addAdvancement(Advancement advancement) {
      // Advancements without display data get no widget and do not count toward the bounds.
      if (advancement.getDisplay() != null) {
         AdvancementWidget widget = new AdvancementWidget(this, this.owner, advancement, advancement.getDisplay());
         this.addWidget(widget, advancement);
      }

   }

   private void addWidget(AdvancementWidget widget, Advancement advancement) {
      this.widgets.put(advancement, widget);
      // Each widget is treated as a 28×27 box at its position. For example, a widget at (56, 27)
      // pushes maxX to at least 84 and maxY to at least 54.
      int i = widget.getX();
      int j = i + 28;
      int k = widget.getY();
      int l = k + 27;
      this.minX = Math.min(this.minX, i);
      this.maxX = Math.max(this.maxX, j);
      this.minY = Math.min(this.minY, k);
      this.maxY = Math.max(this.maxY, l);
      // Every widget, not only the new one, re-runs attachToParent after each insertion, so with n
      // widgets one add costs n calls.
      Iterator iterator = this.widgets.values().iterator();

      while(iterator.hasNext()) {
         AdvancementWidget child = (AdvancementWidget)iterator.next();
         child.attachToParent();
      }

   }

   /**
    * Returns null when the advancement has no widget here, for example because it had no display
    * data.
    */
   @Nullable
   public AdvancementWidget getWidget(Advancement advancement) {
      return (AdvancementWidget)this.widgets.get(advancement);
   }

   public AdvancementsScreen getScreen() {
      return this.tabScreen;
   }

   public void clampScroll(double x, double y) {
      // An axis scrolls only when the content is wider or taller than the view; otherwise the
      // offset from the first centering stays. The offset is clamped to [-(max - viewSize), 0], so
      // with maxX 400, scrollX stays within [-166, 0].
      if (this.maxX - this.minX > 234) {
         this.scrollX = MathUtils.clampDouble(this.scrollX + x, -(this.maxX - 234), 0.0);
      }

      if (this.maxY - this.minY > 113) {
         this.scrollY = MathUtils.clampDouble(this.scrollY + y, -(this.maxY - 113), 0.0);
      }

   }

   @Nullable
    public static AdvancementTreeView create(Minecraft client, AdvancementsScreen screen, int index, Advancement root) {
      // Without display data there is no tab at all.
      if (root.getDisplay() == null) {
         return null;
      } else {
         TabPlacement[] types = TabPlacement.values();
         int length = types.length;

         // Walks the placements in enum order, subtracting each one's count until the index fits.
         // For example, if the first placement holds 8 tabs, index 10 becomes tab 2 of the second,
         // and the view keeps that local index. An index past every placement yields null.
         for(int i = 0; i < length; ++i) {

            TabPlacement type = types[i];
            if (index < type.getCount()) {
               return new AdvancementTreeView(client, screen, type, index, root, root.getDisplay());
            }

            index -= type.getCount();
         }

         return null;
      }
   }

}
