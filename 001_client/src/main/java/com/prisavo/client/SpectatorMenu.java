package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The spectator hotbar menu: nine slots showing one page of the open category's items. Slot 0
 * goes back a page and slot 8 forward a page; the items of the page fill slots 1 to 7. Choosing
 * the selected slot again runs its item.
 */
public final class SpectatorMenu {
    public static final SpectatorMenuItem EMPTY_SLOT = new EmptySpectatorMenuItem();
    public static final TextNode PREVIOUS_PAGE_TEXT = new TranslatableComponent("spectatorMenu.previous_page");
    public static final TextNode NEXT_PAGE_TEXT = new TranslatableComponent("spectatorMenu.next_page");
    private static final int SLOTS = 9;
    private static final int ITEMS_PER_PAGE = SLOTS - 2;
    private final SpectatorMenuListener listener;
    private DataSource category;
    private int selectedSlot = -1;
    /**
     * The page shown; the paging items change it.
     */
    public int total;

    public SpectatorMenu(SpectatorMenuListener listener) {
        this.category = new SpectatorMenuRootGroup();
        this.listener = listener;
    }

    public SpectatorMenuItem getItem(int slot) {
        List items = this.category.getItems();
        if (slot == 0) {
            return new StatusIcon(-1, this.total > 0);
        } else if (slot == SLOTS - 1) {
            return new StatusIcon(1, (this.total + 1) * ITEMS_PER_PAGE < items.size());
        } else {
            int index = this.total * ITEMS_PER_PAGE + slot - 1;
            return index >= 0 && index < items.size() && items.get(index) != null ? (SpectatorMenuItem) items.get(index) : EMPTY_SLOT;
        }
    }

    public SlotList getCurrentPage() {
        List items = Lists.newArrayList();
        for (int slot = 0; slot < SLOTS; ++slot) {
            items.add(this.getItem(slot));
        }
        return new SlotList(items, this.selectedSlot);
    }

    public SpectatorMenuItem getSelectedItem() {
        return this.selectedSlot >= 0 ? this.getItem(this.selectedSlot) : EMPTY_SLOT;
    }

    public DataSource getSelectedCategory() {
        return this.category;
    }

    public int getSelectedSlot() {
        return this.selectedSlot;
    }

    /**
     * A slot that can be chosen and is already selected runs its item; any other slot that holds
     * something becomes the selected one.
     */
    public void selectSlot(int slot) {
        SpectatorMenuItem item = this.getItem(slot);
        if (item != EMPTY_SLOT) {
            if (this.selectedSlot == slot && item.isEmpty()) {
                item.handleInput(this);
            } else {
                this.selectedSlot = slot;
            }
        }
    }

    /**
     * Shows the category from its first page, with no slot selected.
     */
    public void open(DataSource category) {
        this.category = category;
        this.selectedSlot = -1;
        this.total = 0;
    }

    public void exit() {
        this.listener.reset(this);
    }
}
