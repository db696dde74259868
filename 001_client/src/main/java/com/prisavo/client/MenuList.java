/*
 * Scrollable list of 36-pixel rows for a match-list screen, in which an optional header row at
 * index 0 shifts every entry's index up by one. A left click is mapped from its Y position to a
 * row. setBounds then handles the header, locked entries and the screen's hover action, and
 * selectSlot stores the entry's version as the screen's selectedId and refreshes its buttons.
 * hasHeader is set by selectWithHeader and cleared by refresh, so it must be set again after each
 * refresh.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class MenuList extends SizedContainer
{
    public final MatchListScreen screen5;
    private boolean hasHeader;
    
    public MenuList(MatchListScreen screenIn)
    {
        super(screenIn.width, screenIn.height, 32, screenIn.height - 40, 36);
        this.screen5 = screenIn;
    }
    
    @Override
    public boolean isFocused() { return screen5.getFocused() == this; }
    
    public int selectWithHeader(AbstractOwnedHolder selected)
    {
        this.hasHeader = true;
        return indexOfItem(selected);
    }
    
    @Override
    public void refresh()
    {
        super.refresh();
        this.hasHeader = false;
    }
    
    @Override
    public int getContentHeight() { return getItemCount() * 36; }
    
    @Override
    public int getRowWidth()
    {
        return 300;
    }
    
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int selected)
    {
        // Only button 0, left of the scrollbar and between top and bottom, is handled here. Any
        // other click goes to the superclass.
        if (selected == 0 && mouseX < getScrollbarPosition() && mouseY >= top && mouseY <= bottom)
        {
            int rowLeft = screen5.listWidget.getRowLeft();
            int rowRight = getScrollbarPosition();
            // Converts the mouse Y to an offset into the content. Example: mouseY 100, top 32,
            // headerOffset 0 and scroll 0 give clickY 64, and 64 / 36 gives row 1.
            int clickY = (int)Math.floor(mouseY - top) - headerOffset + (int)getScrollAmount() - 4;
            int index = clickY / itemHeight;
            // The separate clickY >= 0 test is needed because integer division rounds toward zero,
            // so clickY -10 would also give index 0.
            if (mouseX >= rowLeft && mouseX <= rowRight && index >= 0 && clickY >= 0 && index < getItemCount())
            {
                setBounds(clickY, index, mouseX, mouseY, width);
                // Each click adds 7. Starting from 0, a second click reaches 14, which passes the
                // threshold of 10 that selectSlot checks before joining directly.
                screen5.instanceCount += 7;
                this.selectSlot(index);
            }
            
            // A click inside the list area is consumed even when it misses every row.
            return true;
        }
        
        return super.mouseClicked(mouseX, mouseY, selected);
    }
    
    @Override
    public void selectSlot(int i)
    {
        this.setSelectedSlot(i);
        // -1 means no selection, so the screen's state is left untouched.
        if (i != -1)
        {
            UnitProfile unit = null;
            if (hasHeader)
            {
                // The header row gives a null unit, so updateButtons receives null and selectedId
                // is then cleared.
                if (i == 0) unit = null;
                else
                {
                    // An index past the entries clears selectedId and returns before updateButtons
                    // is called.
                    if (i - 1 >= screen5.entries.size())
                    {
                        screen5.selectedId = -1;
                        return;
                    }
                    unit = screen5.entries.get(i - 1);
                }
            }
            else
            {
                if (i >= screen5.entries.size())
                {
                    screen5.selectedId = -1;
                    return;
                }

                unit = screen5.entries.get(i);
            }
            screen5.updateButtons(unit);

            if (unit == null)
            {
                screen5.selectedId = -1;
                return;
            }
            else if (unit.rarity == Rarity2.LOCKED)
            {
                screen5.selectedId = -1;
                return;
            }
            
            screen5.selectedId = unit.version;

            // Rapid repeated clicks join the selected entry directly.
            if (screen5.instanceCount >= 10 && screen5.defaultButton.active)
            {
                screen5.tryJoin(screen5.findEntry(screen5.selectedId), screen5);
            }
        }
    }
    
    @Override
    public void setBounds(int topDistance, int index, double mouseX, double mouseY, int width)
    {
        if (hasHeader)
        {
            // A click on the header only sets confirming, and the hover actions are skipped.
            if (index == 0)
            {
                screen5.confirming = true;
                return;
            }
            index = index - 1;
        }
        
        if (index >= screen5.entries.size()) return;
        
        UnitProfile unit = screen5.entries.get(index);
        if (unit == null) return;
        
        // A locked entry opens the name-editing screen. A hover action below can still set
        // selectedId to that entry again.
        if (unit.rarity == Rarity2.LOCKED)
        {
            screen5.selectedId = -1;
            Minecraft.getInstance().setScreen(new EditNameScreen(unit, screen5));
        }
        else screen5.selectedId = unit.version;
        
        // A hover action overrides the selectedId set above and runs its handler on the clicked
        // entry.
        if (screen5.hoverAction == WidgetState.COPY)
        {
            screen5.selectedId = unit.version;
            screen5.onCopyClicked(unit);
        }
        else if (screen5.hoverAction == WidgetState.JOIN)
        {
            screen5.selectedId = unit.version;
            screen5.onJoinClicked(unit);
        }
        else if (screen5.hoverAction == WidgetState.DETAILS) screen5.copyEntryDetails();
    }
    
    @Override
    public void setSelected(@Nullable CellShape selected) { select((AbstractOwnedHolder)selected); }
    
    public void select(@Nullable AbstractOwnedHolder selected)
    {
        super.setSelected(selected);
        
        // indexOf gives -1 for an absent child, and the header gives -1 after the shift, so both
        // fall outside the range check and change nothing.
        int index = getChildren().indexOf(selected) - (this.hasHeader ? 1 : 0);
        if (index >= 0 && index < screen5.entries.size())
        {
            UnitProfile unit = screen5.entries.get(index);
            screen5.selectedId = unit.version;
            screen5.updateButtons(unit);
        }
    }
    
    @Override
    public boolean keyReleased(int keyCode, int scanCode, int modifiers)
    {
        // These three key codes send a left click at (0, 0) to the selected entry. With nothing
        // selected, or for any other key, the superclass handles the release.
        if (keyCode != 257 && keyCode != 32 && keyCode != 335)
        {
            return super.keyReleased(keyCode, scanCode, modifiers);
        }
        else
        {
            AbstractOwnedHolder selected = (AbstractOwnedHolder)this.getSelected();
            return selected == null ? super.keyReleased(keyCode, scanCode, modifiers) : selected.mouseClicked(0.0D, 0.0D, 0);
        }
    }
}
