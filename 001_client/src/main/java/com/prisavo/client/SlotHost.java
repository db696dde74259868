package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Consumer;

/**
 * A screen that lets the player pick one of the listed entries (BlockEntityEntry: an item shown
 * as the icon, a name and what the entry makes) from a list (SlotSelectScreen). Select, or Enter
 * on a row, hands the chosen entry to the callback and goes back; Cancel goes back without one.
 */
public final class SlotHost extends Screen2 {
    /** The entries every such screen lists, in the order they were added. */
    public static final List<BlockEntityEntry> entries = Lists.newArrayList();
    private final Screen2 parent;
    private final Consumer<BlockEntityEntry> onSelect;
    private SlotSelectScreen list;
    private ButtonWidget selectButton;

    public SlotHost(TextNode title, Screen2 parent, Consumer<BlockEntityEntry> onSelect) {
        super(title);
        this.parent = parent;
        this.onSelect = onSelect;
    }

    @Override
    public void init() {
        this.list = new SlotSelectScreen(this);
        this.addWidget(this.list);
        this.selectButton = this.addButton(new ButtonWidget(this.width / 2 - 155, this.height - 28, 150, 20, ComponentFactory.DONE_BUTTON_TEXT, (button) -> {
            if (this.list.getSelected() != null) {
                ((SlotEntry) this.list.getSelected()).activate();
            }
        }));
        this.addButton(new ButtonWidget(this.width / 2 + 5, this.height - 28, 150, 20, ComponentFactory.CANCEL_BUTTON_TEXT, (button) -> {
            this.minecraft.setScreen(this.parent);
        }));
        this.setSelectionActive(this.list.getSelected() != null);
    }

    /**
     * Select can be pressed only while a row is selected.
     */
    public void setSelectionActive(boolean active) {
        if (this.selectButton != null) {
            this.selectButton.active = active;
        }
    }

    /**
     * Hands the entry to the callback and goes back to the screen this one was opened from.
     */
    public void select(BlockEntityEntry entry) {
        this.onSelect.accept(entry);
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public void render(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.renderDirtBackground(0);
        this.list.render(poseStack, mouseX, mouseY, partialTick);
        this.drawCenteredText(poseStack, this.font, this.title, this.width / 2, 8, 16777215);
        super.render(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }
}
