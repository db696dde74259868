/*
 * Selection list filled once, at construction, from the static SlotHost.entries: each entry is
 * cast to BlockEntityEntry and wrapped in a SlotEntry. Selecting or clearing an entry updates the
 * host's selection state, and releasing Enter or keypad Enter activates the selected entry.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SlotSelectScreen extends AbstractSelectionList {
    public final SlotHost host;

    public SlotSelectScreen(SlotHost host) {
        super(host.minecraft, host.width, host.height, 80, host.height - 37, 24);
        this.host = host;

        for (Object entry : SlotHost.entries) {
            this.addEntry(new SlotEntry(this, (BlockEntityEntry) entry));
        }

    }

    public void setSelectedSlot(@Nullable SlotEntry entry) {
        super.setSelected(entry);
        // The host is told whether anything is selected, so clearing the selection with null
        // switches that state off.
        this.host.setSelectionActive(entry != null);
    }

    public void setSelected(@Nullable CellShape entry) {
        // The parent-type overload routes into setSelectedSlot, so the host is also notified for
        // selections made through it. The cast throws for any entry that is not a SlotEntry.
        this.setSelectedSlot((SlotEntry) entry);
    }

    public boolean keyReleased(int keyCode, int scanCode, int modifiers) {
        if (super.keyReleased(keyCode, scanCode, modifiers)) {
            return true;
        } else {
            // 257 and 335 are the Enter and keypad Enter keys
            if (keyCode == 257 || keyCode == 335) {
                if (this.getSelected() != null) {
                    ((SlotEntry) this.getSelected()).activate();
                }
            }

            // Returns false even after activating an entry, so the release is not reported as
            // consumed.
            return false;
        }
    }

    public boolean isFocused() {
        return this.host.getFocused() == this;
    }
}
