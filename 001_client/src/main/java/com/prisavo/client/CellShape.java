package com.prisavo.client;

import java.util.Objects;

public abstract class CellShape implements InputListener {
    @Deprecated
    public AbstractSelectionList level;

    @Override
    public boolean mouseHovered(double mouseX, double mouseY) {
        // Hovered only when the list reports this very entry at the point. level must be set
        // first, or this throws.
        return Objects.equals(level.getEntryAtPosition(mouseX, mouseY), this);
    }

    /**
     * Tells the narrator what the entry is: its title, for an entry that has one (TitledWidget).
     */
    public void updateNarration(FeedbackSender output) {
        if (this instanceof TitledWidget) {
            output.sendLocalized(MessageTarget.TITLE, ((TitledWidget) this).getTitle());
        }
    }

    public abstract void draw(PoseStack pPoseStack, int pTop, int pLeft, int pRight, int pWidth, int entryHeight, int pMouseX, int pMouseY, boolean hovered, float pPartialTick);
}
