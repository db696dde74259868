package com.prisavo.client;

import java.util.SortedSet;

public final class LanguageListWidget extends AbstractSelectionList {
   public final RecipeBookScreen recipeBook;

   @Override
   public int getRowWidth() {
      return super.getRowWidth() + 50;
   }

   public static int getSelectedIndex(LanguageListWidget list) {
      return list.width;
   }

   @Override
   public boolean isFocused() {
      return this.recipeBook.getFocused() == this;
   }

   @Override
   public void renderHeader(PoseStack poseStack) {
      this.recipeBook.renderHeader(poseStack);
   }

   public LanguageListWidget(RecipeBookScreen recipeBook, Minecraft minecraft) {
      // The list starts at y 32, ends at height - 61, and each row is 18 pixels tall.
      super(minecraft, recipeBook.width, recipeBook.height, 32, recipeBook.height - 65 + 4, 18);
      this.recipeBook = recipeBook;
      SortedSet<LanguageInfo> sortedset = recipeBook.entryList.getEntries();

      for(LanguageInfo languageinfo : sortedset) {
         SelectionEntryWidget entry = new SelectionEntryWidget(this, languageinfo);
         this.addEntry(entry);
         // The entry whose code matches the current selection is preselected.
         if (recipeBook.entryList.getSelected().getCode().equals(languageinfo.getCode())) {
            this.setSelected(entry);
         }
      }

      // The list scrolls to centre the selection, and only if one was found.
      if (this.getSelected() != null) {
         this.centerScrollOn((SelectionEntryWidget)this.getSelected());
      }

   }

   @Override
   public int getScrollbarPosition() {
      return super.getScrollbarPosition() + 20;
   }
}
