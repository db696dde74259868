package com.prisavo.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * A widget that holds other widgets. Children are laid out in this widget's box and drawn over its
 * background in ZORDER order; hidden ones are skipped.
 */
public abstract class CompositeWidget extends AbstractWidget {
   protected final List<WorldView2> children = new ArrayList<>();

   public CompositeWidget(String id, String name, String... tags) {
      super(id, name, tags);
   }

   public List<WorldView2> getChildren() {
      return this.children;
   }

   public void addChild(WorldView2 child) {
      child.setParent(this);
      this.children.add(child);
   }

   public void addAll(Collection children) {
      for (Object child : children) {
         this.addChild((WorldView2)child);
      }
   }

   /**
    * The first widget of that name among the children, searched depth-first; null if none.
    */
   public WorldView2 getChildByName(String name) {
      for (WorldView2 child : this.children) {
         if (name.equals(child.getName())) {
            return child;
         }
         if (child instanceof CompositeWidget) {
            WorldView2 found = ((CompositeWidget)child).getChildByName(name);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   @Override
   public void layout(int left, int right, int top, int bottom) {
      super.layout(left, right, top, bottom);
      for (WorldView2 child : this.children) {
         child.layout(this.x, this.x + this.size.width, this.y, this.y + this.size.height);
      }
   }

   @Override
   public void render(PoseStack poseStack, double mouseX, double mouseY) {
      Color background = this.getProperty(LayoutProperty.BACKGROUND);
      if (background.getAlpha() > 0) {
         DrawUtil.fillRect(this.x, this.y, this.size.width, this.size.height, background);
      }
      List<WorldView2> sorted = new ArrayList<>(this.children);
      sorted.sort(Comparator.comparingInt(child -> (Integer)child.getProperty(LayoutProperty.ZORDER)));
      for (WorldView2 child : sorted) {
         if ((Boolean)child.getProperty(LayoutProperty.VISIBLE)) {
            child.render(poseStack, mouseX, mouseY);
         }
      }
   }

   @Override
   public void renderBackground(PoseStack poseStack, int mouseX, int mouseY) {
      for (WorldView2 child : this.children) {
         if ((Boolean)child.getProperty(LayoutProperty.VISIBLE)) {
            child.renderBackground(poseStack, mouseX, mouseY);
         }
      }
   }

   /**
    * Each shown child draws its own tooltip if the mouse is on it.
    */
   @Override
   public void renderTooltip(PoseStack poseStack, int mouseX, int mouseY) {
      for (WorldView2 child : this.children) {
         if ((Boolean)child.getProperty(LayoutProperty.VISIBLE)) {
            child.renderTooltip(poseStack, mouseX, mouseY);
         }
      }
   }
}
