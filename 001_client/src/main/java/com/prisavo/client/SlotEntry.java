package com.prisavo.client;

/**
 * A row of SlotSelectScreen: one entry, drawn as its item icon and its name. A click selects
 * it; activating it picks it on the host screen.
 */
public final class SlotEntry extends TitledWidget {
    public final SlotSelectScreen list;
    public final BlockEntityEntry entry;

    public SlotEntry(SlotSelectScreen list, BlockEntityEntry entry) {
        this.list = list;
        this.entry = entry;
    }

    /**
     * Picks this entry on the host screen.
     */
    public void activate() {
        this.list.host.select(this.entry);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0) {
            return false;
        }
        this.list.setSelectedSlot(this);
        return true;
    }

    @Override
    public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        this.list.host.itemRenderer.renderGuiItem(new ItemStack(this.entry.block), left + 2, top + 2);
        DrawHelper.drawString(poseStack, this.list.host.font, this.entry.getType().getString(), left + 24, top + 6, 16777215);
    }

    @Override
    public TextNode getTitle() {
        return new TranslatableComponent("narrator.select", this.entry.getType());
    }
}
