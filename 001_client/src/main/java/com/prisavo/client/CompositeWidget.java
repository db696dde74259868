package com.prisavo.client;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * A widget that holds other widgets. Children are laid out in this widget's box, move with it and
 * are drawn over its background in ZORDER order; the mouse reaches its shown children as a screen
 * hands it to its own (WidgetScreen). Hidden ones are skipped.
 */
public abstract class CompositeWidget extends AbstractWidget implements Renderer2 {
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
    * The first widget of that name among the children, searched depth-first; null if none. An
    * empty name is no name: no widget is found by it.
    */
   public WorldView2 getChildByName(String name) {
      for (WorldView2 child : this.children) {
         if (!name.isEmpty() && name.equals(child.getName())) {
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
   public void setX(int x) {
      for (WorldView2 child : this.children) {
         child.setX(child.getX() + x - this.x);
      }
      super.setX(x);
   }

   @Override
   public void setY(int y) {
      for (WorldView2 child : this.children) {
         child.setY(child.getY() + y - this.y);
      }
      super.setY(y);
   }

   /** The shown children that take the mouse, and of them those under it when onlyUnder is set. */
   private List<Renderer2> mouseChildren(double mouseX, double mouseY, boolean onlyUnder) {
      List<Renderer2> found = new ArrayList<>();
      for (WorldView2 child : new ArrayList<>(this.children)) {
         if (child instanceof Renderer2 && (Boolean)child.getProperty(LayoutProperty.VISIBLE)
               && (!onlyUnder || DrawUtil.isPointInWidget(mouseX, mouseY, child))) {
            found.add((Renderer2)child);
         }
      }
      return found;
   }

   @Override
   public void visitThrows(double mouseX, double mouseY, MouseButton button) {
      this.mouseChildren(mouseX, mouseY, false).forEach(child -> child.visitThrows(mouseX, mouseY, button));
   }

   @Override
   public void visitPublic(double mouseX, double mouseY, MouseButton button) {
      this.mouseChildren(mouseX, mouseY, true).forEach(child -> child.visitPublic(mouseX, mouseY, button));
   }

   @Override
   public void visitDefault(double mouseX, double mouseY, MouseButton button) {
      this.mouseChildren(mouseX, mouseY, true).forEach(child -> child.visitDefault(mouseX, mouseY, button));
   }

   @Override
   public void visitStatic(double mouseX, double mouseY, MouseButton button) {
      this.mouseChildren(mouseX, mouseY, true).forEach(child -> child.visitStatic(mouseX, mouseY, button));
   }

   @Override
   public void visitContinue(double mouseX, double mouseY, double delta) {
      this.mouseChildren(mouseX, mouseY, false).forEach(child -> child.visitContinue(mouseX, mouseY, delta));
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
