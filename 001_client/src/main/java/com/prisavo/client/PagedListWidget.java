/*
 * Shows a list of recipe entries twenty at a time on a fixed pool of twenty PagedEntry widgets,
 * laid out five per row. setItems stores the full list and the page count. refreshEntries then
 * maps the current page's slice onto the pool and hides unused widgets and any page button that
 * cannot move further. init must run before setItems, render or handleClick, because it creates
 * the two page buttons that those methods use. handleClick sends a click to the context menu, a
 * page button or an entry, and records the clicked recipe. render tracks the hovered entry for
 * renderTooltip.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class PagedListWidget {
   /**
    * Holds the full list across all pages. It starts as an empty immutable list and is only read
    * here, never changed.
    */
   private List items;
   /**
    * A fixed pool of twenty widgets reused on every page; init and refreshEntries iterate over its
    * size.
    */
   private final List entries;
   private final RecipeBookPanel contextMenu;
   private Minecraft screen;
   private int pageIndex;
   private LightBlockNode nextButton;
   private TextRenderer font;
   /**
    * Objects told about item updates by notifyItems, in list order; moveListenerToEnd moves a
    * listener to the back.
    */
   private final List listeners;
   private int pageCount;
   public static final int ENTRIES_PER_PAGE = 20;
   @Nullable
   private PagedEntry hoveredEntry;
   @Nullable
   private SlotProvider hoveredTarget;
   @Nullable
   private RecipeEntry selectedItem;
   private LightBlockNode prevButton;

   public void render(PoseStack poseStack, int left, int top, int mouseX, int mouseY, float partialTicks) {
      // The page label appears only with more than one page, for example "2/3" on the second of
      // three pages. left is shifted back by half the text width so the label is centred on left +
      // 73.
      if (this.pageCount > 1) {
         String pageText = this.pageIndex + 1 + "/" + this.pageCount;
         left -= this.screen.font.width(pageText) / 2;
         this.screen.font.draw(poseStack, pageText, left + 73, top + 141, -1);
      }

      this.hoveredEntry = null;
      Iterator iterator = this.entries.iterator();

      while(iterator.hasNext()) {
         PagedEntry entry = (PagedEntry)iterator.next();
         entry.draw(poseStack, mouseX, mouseY, partialTicks);
         // Hidden widgets are still drawn but never count as hovered. If several entries report
         // hovering, the last one in the pool wins.
         if (entry.visible && entry.isHoveredOrFocused()) {
            this.hoveredEntry = entry;
         }
      }

      this.prevButton.draw(poseStack, mouseX, mouseY, partialTicks);
      this.nextButton.draw(poseStack, mouseX, mouseY, partialTicks);
      this.contextMenu.draw(poseStack, mouseX, mouseY, partialTicks);
   }

   public void setItems(List newItems, boolean resetPage) {
      this.items = newItems;
      // The page count rounds up. For example, 45 items give ceil(2.25) = 3 pages, and the last
      // page shows items 40 to 44 in the first five widgets. An empty list gives 0 pages.
      this.pageCount = (int)Math.ceil((double)newItems.size() / 20.0D);
      // The page goes back to the first when the list no longer reaches the current page
      // (pageIndex 3 with 3 pages) or when the caller asks. With 0 pages the test 0 <= 0 also
      // resets it to 0.
      if (this.pageCount <= this.pageIndex || resetPage) {
         this.pageIndex = 0;
      }

      this.refreshEntries();
   }

   public void notifyItems(List updatedItems) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ListCallback listener = (ListCallback)iterator.next();
         listener.onItemsUpdated(updatedItems);
      }

   }

   public void forEachChild(Consumer consumer) {
      consumer.accept(this.nextButton);
      consumer.accept(this.prevButton);
      this.entries.forEach(consumer);
   }

   public TextRenderer getFont() {
      return this.font;
   }

   private void updateButtons() {
      // Next shows only before the last page and previous only after the first; with zero or one
      // page both stay hidden.
      this.nextButton.visible = this.pageCount > 1 && this.pageIndex < this.pageCount - 1;
      this.prevButton.visible = this.pageCount > 1 && this.pageIndex > 0;
   }

   public void close() {
      this.contextMenu.setVisible(false);
   }

   public void renderTooltip(PoseStack poseStack, int mouseX, int mouseY) {
      // No tooltip is drawn while the context menu is open, so it does not overlap the menu.
      if (this.screen.screen != null && this.hoveredEntry != null && !this.contextMenu.isVisible()) {
         this.screen.screen.renderTooltip(poseStack, this.hoveredEntry.getTooltip(this.screen.screen), mouseX, mouseY);
      }

   }

   public boolean handleClick(double mouseX, double mouseY, int button, int left, int top, int width, int height) {
      this.hoveredTarget = null;
      this.selectedItem = null;
      // An open context menu takes every click. A hit records its recipe and book, a miss closes
      // the menu, and either way the click counts as handled.
      if (this.contextMenu.isVisible()) {
         if (this.contextMenu.mouseClicked(mouseX, mouseY, button)) {
            this.hoveredTarget = this.contextMenu.getSelectedRecipe();
            this.selectedItem = this.contextMenu.getBook();
         } else {
            this.contextMenu.setVisible(false);
         }

         return true;
      } else if (this.nextButton.mouseClicked(mouseX, mouseY, button)) {
         ++this.pageIndex;
         this.refreshEntries();
         return true;
      } else if (this.prevButton.mouseClicked(mouseX, mouseY, button)) {
         --this.pageIndex;
         this.refreshEntries();
         return true;
      } else {
         Iterator iterator = this.entries.iterator();

         PagedEntry entry;
         // Finds the first entry that accepts the click; if none does, the method returns false so
         // the click can go elsewhere.
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            entry = (PagedEntry)iterator.next();
         } while(!entry.mouseClicked(mouseX, mouseY, button));

         // A left click (0) records the entry's recipe. A right click (1) opens the context menu
         // at the entry, centred on the panel, unless the entry is disabled. Other buttons still
         // count as handled.
         if (button == 0) {
            this.hoveredTarget = entry.getRecipe();
            this.selectedItem = entry.getRecipeEntry();
         } else if (button == 1 && !this.contextMenu.isVisible() && !entry.isDisabled()) {
            this.contextMenu.updateRecipes(this.screen, entry.getRecipeEntry(), entry.x, entry.y, left + width / 2, top + 13 + height / 2, entry.getButtonWidth());
         }

         return true;
      }
   }

   public void init(Minecraft minecraft, int left, int top) {
      this.screen = minecraft;
      this.font = minecraft.font;

      // entries are laid out in a grid of five columns
      for(int index = 0; index < this.entries.size(); ++index) {
         PagedEntry entry = (PagedEntry)this.entries.get(index);
         // For example, index 7 sits in column 7 % 5 = 2 and row 7 / 5 = 1, so it lands at left +
         // 61, top + 56.
         int x = left + 11 + 25 * (index % 5);
         int y = top + 31 + 25 * (index / 5);
         entry.setPosition(x, y);
      }

      // Both buttons use the same sprite coordinates and differ only in the boolean passed to
      // their constructors.
      this.nextButton = new LightBlockNode(left + 93, top + 137, 12, 17, false);
      this.nextButton.setLightData(1, 208, 13, 18, RecipeBookGui.RECIPE_BOOK_TEXTURE);
      this.prevButton = new LightBlockNode(left + 38, top + 137, 12, 17, true);
      this.prevButton.setLightData(1, 208, 13, 18, RecipeBookGui.RECIPE_BOOK_TEXTURE);
   }

   public void moveListenerToEnd(RecipeBookGui listener) {
      // Removing first prevents a duplicate; a listener that was not yet present is simply
      // appended.
      this.listeners.remove(listener);
      this.listeners.add(listener);
   }

   @Nullable
   public SlotProvider getHoveredTarget() {
      return this.hoveredTarget;
   }

   public Minecraft getScreen() {
      return this.screen;
   }

   public PagedListWidget() {
      this.entries = Lists.newArrayListWithCapacity(20);
      this.contextMenu = new RecipeBookPanel();
      this.listeners = Lists.newArrayList();
      this.items = ImmutableList.of();

      for(int index = 0; index < 20; ++index) {
         this.entries.add(new PagedEntry());
      }

   }

   private void refreshEntries() {
      // Page n starts at item 20·n, and widget i shows item offset + i when that item exists.
      int offset = 20 * this.pageIndex;

      for(int index = 0; index < this.entries.size(); ++index) {
         PagedEntry entry = (PagedEntry)this.entries.get(index);
         if (offset + index < this.items.size()) {
            entry.setRecipe((RecipeEntry)this.items.get(offset + index), this);
            entry.visible = true;
         } else {
            entry.visible = false;
         }
      }

      // The buttons depend on pageIndex and pageCount, so they are refreshed after every page
      // change.
      this.updateButtons();
   }

   @Nullable
   public RecipeEntry getSelectedItem() {
      return this.selectedItem;
   }
}
