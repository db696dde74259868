package com.prisavo.client;

/**
 * The list of the player's saved worlds on WorldSelectionScreen: one row (EntryWidget) per world
 * summary, in the screen's order. Selecting a row records its index on the screen, and the
 * screen's upload button is active only while a world is selected.
 */
public final class StyledRowItem extends AbstractSelectionList<EntryWidget> {
    private final WorldSelectionScreen screen;

    public StyledRowItem(WorldSelectionScreen screen) {
        // Three lines of text a row (EntryWidget draws at y + 1, y + 12 and y + 22).
        super(screen.minecraft, screen.width, screen.height, 32, screen.height - 40, 36);
        this.screen = screen;
    }

    public int addEntry(WorldSummary summary) {
        return this.addEntry(new EntryWidget(this.screen, summary));
    }

    /**
     * Selects the row at index; an index outside the list clears the selection.
     */
    public void select(int index) {
        boolean inList = index >= 0 && index < this.getItemCount();
        this.setSelected(inList ? this.getEntry(index) : null);
        this.screen.selectedIndex = inList ? index : -1;
        if (this.screen.deleteButton != null) {
            this.screen.deleteButton.active = inList;
        }
    }
}
