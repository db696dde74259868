package com.prisavo.client;

/**
 * One row of ListScreen2's list (ItemListWidget): an entry of the list the screen fetched, drawn
 * as its name over its description. The list selects rows and reads the entry back (getEntryAt).
 */
public final class ServerListEntryRenderer extends TitledWidget {
    public final ListScreen2 owner;
    public final AdvancementInfo entry;

    public ServerListEntryRenderer(ListScreen2 owner, AdvancementInfo entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public TextNode getTitle() {
        return new TranslatableComponent("narrator.select", this.entry.name == null ? "" : this.entry.name);
    }

    @Override
    public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        // The name in white, the description under it in grey (the colours the other lists use).
        if (this.entry.name != null) {
            this.owner.font.draw(poseStack, this.entry.name, (float) (left + 2), (float) (top + 1), 16777215);
        }
        if (this.entry.description != null) {
            this.owner.font.draw(poseStack, this.entry.description, (float) (left + 2), (float) (top + 12), 10526880);
        }
    }
}
