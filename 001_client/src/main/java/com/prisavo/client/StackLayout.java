/*
 * Places children one after another in a column or, for any other orientation, a row, with each
 * child's margins and a SPACING gap between neighbours. computeDefaultSize adds the children's
 * margin boxes along the main axis and takes the largest across it. layout walks the same order
 * and places each child at a running offset q. The minimum size is the default size.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.OptionalInt;

public class StackLayout extends CompositeWidget {
   public StackLayout(String name, String... children) {
      super("stack", name, children);
   }

   @Override
   public void layout(int x, int y, int exactWidth, int exactHeight) {
      super.layout(x, y, exactWidth, exactHeight);
      Orientation direction = (Orientation)this.getProperty(LayoutProperty.ORIENTATION);
      int spacing = (Integer)this.getProperty(LayoutProperty.SPACING);
      int q;
      Iterator iterator;
      if (direction == Orientation.VERTICAL) {
         q = 0;

         for(iterator = this.children.iterator(); iterator.hasNext(); ) {
            WorldView2 w2 = (WorldView2)iterator.next();
            Dimensions dimensions = w2.computeDefaultSize();
            // Each child starts at the stack's x plus its left margin and at the stack's y plus
            // its top margin plus q.
            w2.layout(this.x + (Integer)w2.getProperty(LayoutProperty.MARGIN_LEFT), this.x + this.size.width, this.y + (Integer)w2.getProperty(LayoutProperty.MARGIN_TOP) + q, this.y + this.size.height);
            // Example: margins 2, height 10, spacing 4 move q from 0 to 18 for the next child.
            q += (Integer)w2.getProperty(LayoutProperty.MARGIN_TOP) + dimensions.height + (Integer)w2.getProperty(LayoutProperty.MARGIN_BOTTOM) + spacing;
         }
      } else {
         q = 0;

         for(iterator = this.children.iterator(); iterator.hasNext(); ) {
            WorldView2 layoutWidget = (WorldView2)iterator.next();
            Dimensions dimensions = layoutWidget.computeDefaultSize();
            // lay out relative to the origin first, then shift by this widget's position
            layoutWidget.layout((Integer)layoutWidget.getProperty(LayoutProperty.MARGIN_LEFT) + q, q + dimensions.width, (Integer)layoutWidget.getProperty(LayoutProperty.MARGIN_TOP), this.size.height);
            layoutWidget.setX(this.x + layoutWidget.getX());
            layoutWidget.setY(this.y + layoutWidget.getY());
            // q moves on by the child's left margin, default width, right margin and one spacing.
            q += (Integer)layoutWidget.getProperty(LayoutProperty.MARGIN_LEFT) + dimensions.width + (Integer)layoutWidget.getProperty(LayoutProperty.MARGIN_RIGHT) + spacing;
         }
      }

   }

   @Override
   public Dimensions computeDefaultSize() {
      Orientation direction = (Orientation)this.getProperty(LayoutProperty.ORIENTATION);
      int spacing = (Integer)this.getProperty(LayoutProperty.SPACING);
      // Anything other than VERTICAL is sized as a row.
      if (direction == Orientation.VERTICAL) {
         if (this.children.size() > 0) {
            int w = 0;
            int h = 0;

            WorldView2 widget;
            Dimensions dimensions;
            // Height adds top margin, default height, bottom margin and spacing per child; width
            // is the largest margin-box width.
            for(Iterator iterator = this.children.iterator(); iterator.hasNext(); h += (Integer)widget.getProperty(LayoutProperty.MARGIN_BOTTOM) + spacing) {
               widget = (WorldView2)iterator.next();
               h += (Integer)widget.getProperty(LayoutProperty.MARGIN_TOP) + widget.computeDefaultSize().height;
               dimensions = widget.computeDefaultSize();
               int diff = (Integer)widget.getProperty(LayoutProperty.MARGIN_LEFT) + dimensions.width + (Integer)widget.getProperty(LayoutProperty.MARGIN_RIGHT);
               if (diff > w) {
                  w = (Integer)widget.getProperty(LayoutProperty.MARGIN_LEFT) + dimensions.width + (Integer)widget.getProperty(LayoutProperty.MARGIN_RIGHT);
               }
            }

            // The trailing spacing is taken off: heights 10 and 20 with no margins and spacing 4
            // give 14 + 24 - 4 = 34. No children give 0 by 0.
            return new Dimensions(w, h - spacing);
         } else {
            return new Dimensions(0, 0);
         }
      } else {
         // Row height is the tallest child's default height without margins; no children leave it
         // empty and give 0 by 0.
         OptionalInt maxHeight = this.children.stream().map(WorldView2::computeDefaultSize).mapToInt((dimensions) -> {
            return dimensions.height;
         }).max();
         if (maxHeight.isPresent()) {
            int w = 0;

            WorldView2 widget;
            for(Iterator iterator = this.children.iterator(); iterator.hasNext(); w += (Integer)widget.getProperty(LayoutProperty.MARGIN_LEFT) + widget.computeDefaultSize().width + (Integer)widget.getProperty(LayoutProperty.MARGIN_RIGHT) + spacing) {
               widget = (WorldView2)iterator.next();
            }

            // Width is the sum of margin-box widths plus spacing, minus the one spacing added
            // after the last child.
            return new Dimensions(w - spacing, maxHeight.getAsInt());
         } else {
            return new Dimensions(0, 0);
         }
      }
   }

   @Override
   public Dimensions computeMinSize() {
      return this.computeDefaultSize();
   }
}
