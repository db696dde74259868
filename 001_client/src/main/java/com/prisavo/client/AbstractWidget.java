/*
 * Base for a layout element that holds its own position, size, name, id, tag set, parent and a map
 * of layout properties. getProperty falls back to each property's default when nothing is stored.
 * layout() first picks a size from the ANCHOR mode, then places the element inside the given
 * bounds using the horizontal and vertical alignment. notifyListeners runs onUpdate, which by
 * default forwards to the parent's notifyListeners until setOnUpdate replaces it. copyProperties
 * merges style declarations into the property map without overriding earlier values unless the
 * declaration is optional.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class AbstractWidget implements WorldView2 {
   /**
    * Starts as an insertion-ordered set filled in the constructor. setTags swaps in the caller's
    * set itself, so later addTag calls write into that set.
    */
   private Set tags;
   public final Minecraft state = Minecraft.getInstance();
   private WorldView2 parent;
   private Runnable onUpdate;
   private String name;
   private final String id;
   public int y;
   /**
    * Keyed by LayoutProperty; a missing key or a stored null both read back as the property's
    * default.
    */
   private final Map properties = new HashMap<>();
   /**
    * Null until layout() or setSize assigns it; the alignment math in layout() reads its width and
    * height.
    */
   public Dimensions size;
   public int x;

   @Override
   public void setX(int x) {
      this.x = x;
   }

   @Override
   public void setY(int y) {
      this.y = y;
   }

   @Override
   public abstract Dimensions computeDefaultSize();

   public AbstractWidget(String id, String name, String... tags) {
      // The lambda reads parent when it runs, not when it is built, so a parent set later is used;
      // with no parent and no replacement, notifyListeners throws NullPointerException.
      this.onUpdate = () -> this.parent.notifyListeners();
      this.tags = new LinkedHashSet<>();
      this.id = id;
      this.name = name;
      // Duplicate tags collapse to one entry, keeping the order of first appearance.
      Collections.addAll(this.tags, tags);
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public abstract Dimensions computeMinSize();

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void putProperty(LayoutProperty property, Object value) {
      this.properties.put(property, value);
   }

   @Override
   public void setTags(Set tags) {
      this.tags = tags;
   }

   @Override
   public Dimensions getSize() {
      return this.size;
   }

   @Override
   public Dimensions computeMaxSize() {
      return Dimensions.fromScreen();
   }

   @Override
   public abstract void render(PoseStack poseStack, double x, double y);

   @Override
   public void setSize(Dimensions size) {
      this.size = size;
   }

   @Override
   public int getY() {
      return this.y;
   }

   @Override
   public void layout(int left, int right, int top, int bottom) {
      // Size is chosen before position because the RIGHT, BOTTOM and centred cases subtract it.
      // Any mode other than MIN or MAX uses the default size.
      SizeMode sizeMode = (SizeMode)this.getProperty(LayoutProperty.ANCHOR);
      switch (sizeMode) {
         case MIN:
            this.size = this.computeMinSize();
            break;
         case MAX:
            this.size = this.computeMaxSize();
            break;
         default:
            this.size = this.computeDefaultSize();
      }

      TextAlignment horizontalAlignment = (TextAlignment)this.getProperty(LayoutProperty.HORIZONTAL_ALIGNMENT);
      switch (horizontalAlignment) {
         case LEFT:
            this.x = left;
            break;
         case RIGHT:
            this.x = right - this.size.width;
            break;
         default:
            // Only the centred case adds OFFSET_X and subtracts PADDING_X. Example: left 0, right
            // 100, width 20, offset 3, padding 1 gives 0 + 50 - 10 + 3 - 1 = 42. Integer division
            // drops odd halves.
            this.x = left + (right - left) / 2 - this.size.width / 2
               + (Integer)this.getProperty(LayoutProperty.OFFSET_X)
               - (Integer)this.getProperty(LayoutProperty.PADDING_X);
      }

      VerticalAlignment verticalAlignment = (VerticalAlignment)this.getProperty(LayoutProperty.VERTICAL_ALIGNMENT);
      switch (verticalAlignment) {
         case TOP:
            this.y = top;
            break;
         case BOTTOM:
            this.y = bottom - this.size.height;
            break;
         default:
            // Same scheme vertically. Example: top 10, bottom 50, height 11, offset 0, padding 2
            // gives 10 + 20 - 5 + 0 - 2 = 23.
            this.y = top + (bottom - top) / 2 - this.size.height / 2
               + (Integer)this.getProperty(LayoutProperty.OFFSET_Y)
               - (Integer)this.getProperty(LayoutProperty.PADDING_Y);
      }
   }

   @Override
   public void setParent(WorldView2 parent) {
      this.parent = parent;
   }

   @Override
   public void setName(String name) {
      this.name = name;
   }

   @Override
   public void copyProperties(StyleDeclaration argument) {
      // An absent key is always filled. An existing value is overwritten only when the declaration
      // is marked optional.
      if (!this.properties.containsKey(argument.type) || argument.optional) {
         this.properties.put(argument.type, argument.value);
      }
   }

   @Override
   public Set<String> getTags() {
      // Returns the live set, so callers' changes show in this widget.
      return this.tags;
   }

   @Override
   public void notifyListeners() {
      this.onUpdate.run();
   }

   @Override
   public void addTag(String tag) {
      this.tags.add(tag);
   }

   @Override
   public WorldView2 getParent() {
      return this.parent;
   }

   @Override
   public <T> T getProperty(LayoutProperty property) {
      Object value;
      // The cast is unchecked, so a stored value of the wrong type fails only where the caller
      // assigns it.
      return (T)((value = this.properties.get(property)) != null
         ? value
         : property.getDefault());
   }

   @Override
   public int getX() {
      return this.x;
   }

   @Override
   public void setOnUpdate(Runnable onUpdate) {
      // Replaces the default parent forwarding entirely.
      this.onUpdate = onUpdate;
   }
}
