/*
 * A scrolling list widget bound to a ServerWorker menu: every selection path ends by storing the
 * selected index in the menu and calling its updateButtons, and header drawing and focus are read
 * from the menu.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class MenuSlot extends SizedContainer
{
  public final ServerWorker menu;
  
  @Override
  public int getContentHeight() {
    return getItemCount() * 36;
  }
  
  public void setSelectedIndex(int selectedIndex) {
    menu.selectedIndex = selectedIndex;
    menu.updateButtons();
  }
  
  @Override
  public void renderHeader(PoseStack poseStack) {
    menu.renderHeader(poseStack);
  }
  
  @Override
  public boolean isFocused() {
    return menu.getFocused() == this;
  }
  
  public void setSelectedItem(@Nullable ItemSlotWidget selected) {
    super.setSelected(selected);
    menu.selectedIndex = getChildren().indexOf(selected);
    menu.updateButtons();
  }
  
  public void scrollTo(int idx) {
    selectSlot(idx);
  }
  
  public MenuSlot(ServerWorker menu) {
    // The same 36 appears in getContentHeight, which gives 180 for 5 items.
    super(menu.width, menu.height, 32, menu.height - 40, 36);
    this.menu = menu;
  }
  
  @Override
  public int getRowWidth() {
    return 260;
  }
  
  @Override
  public void selectSlot(int idx) {
    super.selectSlot(idx);
    setSelectedIndex(idx);
  }
  
  @Override
  public void setSelected(@Nullable CellShape selected) {
    // Funnels generic selection into setSelectedItem, so the cast requires an ItemSlotWidget or
    // null.
    setSelectedItem((ItemSlotWidget) selected);
  }
}
