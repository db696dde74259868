/*
 * Fixed-row list that wraps each AdvancementInfo in a ServerListEntryRenderer and reports
 * selection and clicks back to the owning ListScreen2. Selection writes the owner's selectedIndex
 * and calls notifySelection; clicks on rows add to the owner's clickCounter.
 */
package com.prisavo.client;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

// Scrollable list of entries shown by its owning screen.
public final class ItemListWidget extends SizedContainer {
    public final ListScreen2 owner;

    public ItemListWidget(ListScreen2 screen) {
        this(screen, Collections.emptyList());
    }

    @Override
    public void renderHeader(PoseStack poseStack) {
        owner.renderHeader(poseStack);
    }

    public ItemListWidget(ListScreen2 screen, Iterable entries) {
        // Top is the owner's header height or 32, the bottom sits 40 above the screen's bottom,
        // and rows are 46 high.
        super(screen.width, screen.height, screen.headerVisible ? ListScreen2.headerHeight(1) : 32,
                screen.height - 40, 46);
        owner = screen;
        entries.forEach((Consumer<AdvancementInfo>) this::addEntry);
    }

    public void addEntry(AdvancementInfo info) {
        // Each entry is wrapped in a renderer tied to the owner before being handed to
        // indexOfItem.
        indexOfItem(new ServerListEntryRenderer(owner, info));
    }

    @Override
    public int getContentHeight() {
        // Uses the same 46 per row as the row height given to the superclass, so scrolling covers
        // every entry.
        return getItemCount() * 46;
    }

    public boolean hasNoEntries() {
        if(getItemCount() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Unwraps each child renderer back to the AdvancementInfo it was built from.
     */
    public List getEntryItems() {
        return (List) getChildren().stream().map(child -> ((ServerListEntryRenderer) child).entry).collect(Collectors.toList());
    }

    @Override
    public int getRowWidth() {
        return 300;
    }

    @Override
    public boolean isFocused() {
        if(owner.getFocused() == this) {
            return true;
        }
        return false;
    }

    @Override
    public void setSelected(@Nullable CellShape entry) {
        selectEntry((ServerListEntryRenderer)entry);
    }

    public AdvancementInfo getEntryAt(int index) {
        return ((ServerListEntryRenderer) getChildren().get(index)).entry;
    }

    /**
     * A null or unknown entry leaves selectedIndex at -1, the result of indexOf when nothing
     * matches.
     */
    public void selectEntry(@Nullable ServerListEntryRenderer entry) {
        super.setSelected(entry);
        owner.selectedIndex = getChildren().indexOf(entry);
        owner.notifySelection();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Only left clicks inside the list's vertical bounds are handled here; the click sound
        // plays before the row hit test.
        if(button == 0 && mouseY >= top && mouseY <= bottom) {
            // The row is 300 wide and centred, so its left edge is half the width minus 150.
            int rowLeft = width / 2 - 150;
            if(owner.pendingClick != null) {
                Minecraft.getInstance().getSoundManager().play(owner.pendingClick);
            }
            // Example: mouseY 100, top 32, no header offset or scroll gives 100 - 32 - 4 = 64, and
            // 64 / 46 picks row 1.
            int relativeY = (int)Math.floor(mouseY - top) - headerOffset + (int)getScrollAmount() - 4;
            int index = relativeY / itemHeight;
            if(mouseX >= rowLeft && mouseX < getScrollbarPosition() && index >= 0 && relativeY >= 0 && index < getItemCount()) {
                selectSlot(index);
                setBounds(relativeY, index, mouseX, mouseY, width);
                // Rows past the owner's entryList count fall through to default handling.
                if(index >= owner.entryList.getItemCount()) {
                    return super.mouseClicked(mouseX, mouseY, button);
                } else {
                    // Each handled click adds 7, so from zero the second click reaches 14 and
                    // calls onRepeatedClick.
                    owner.clickCounter += 7;
                    if(owner.clickCounter >= 10) {
                        owner.onRepeatedClick();
                    }

                    return true;
                }
            } else {
                return super.mouseClicked(mouseX, mouseY, button);
            }
        } else {
            return super.mouseClicked(mouseX, mouseY, button);
        }
    }
}
