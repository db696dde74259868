package com.prisavo.client;

import java.util.Date;

/**
 * A row of the singleplayer world list (WorldSelectionList): the world's name, its folder with the
 * time it was last played, and its info line (game mode, version). WorldSelectionEntry is the
 * statistics row under the list's name for it.
 */
public final class WorldListEntry extends CellShape {
    public final WorldSelectionList list;
    public final WorldSelectionList owner;
    public final WorldSummary summary;
    private long lastClickTime;

    public WorldListEntry(WorldSelectionList list, WorldSelectionList owner, WorldSummary summary) {
        this.list = list;
        this.owner = owner;
        this.summary = summary;
    }

    @Override
    public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        TextRenderer font = Minecraft.getInstance().font;
        String name = this.summary.getDisplayName().isEmpty() ? this.summary.getName() : this.summary.getDisplayName();
        String folder;
        // The shared date format holds state, so one row at a time uses it.
        synchronized (WorldSelectionList.DATE_FORMAT) {
            folder = this.summary.getName() + " (" + WorldSelectionList.DATE_FORMAT.format(new Date(this.summary.getLastPlayed())) + ")";
        }
        font.drawString(poseStack, name, (float) (left + 3), (float) (top + 1), 0xFFFFFF);
        font.drawString(poseStack, folder, (float) (left + 3), (float) (top + 12), 0x808080);
        font.drawString(poseStack, this.summary.getInfo(), (float) (left + 3), (float) (top + 22), 0x808080);
    }

    /**
     * A click selects the row; the list marks it selected when this answers true. A second click
     * within a quarter of a second (a plain value) plays the world.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }
        long now = Util.getMillis();
        if (now - this.lastClickTime < 250L) {
            this.play();
        }
        this.lastClickTime = now;
        return true;
    }

    /**
     * Opens the row's world, unless it is unavailable (held by another opening, or of the
     * pre-world-height format).
     */
    public void play() {
        if (!this.summary.isUnavailable()) {
            Minecraft.getInstance().loadLevel(this.summary.getName());
        }
    }
}
