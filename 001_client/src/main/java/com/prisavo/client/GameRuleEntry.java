package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The row of one game rule in the rule editor (GameruleEntryFactory): the rule's name on the left,
 * the control a subclass puts into children on the right, and the rule's tooltip lines
 * (conditions), which the list shows for the selected row.
 */
public abstract class GameRuleEntry extends WeightedHolder {
    /** How wide the name may run before it wraps; a plain value, as the code gives none. */
    private static final int LABEL_WIDTH = 175;
    /** The controls of the row, which get the row's input events. */
    public final List children = Lists.newArrayList();
    private final List<OrderedText> labelLines;
    private final TextRenderer font;

    public GameRuleEntry(GameruleEditScreen screen, List tooltip, TextNode label) {
        super(screen, tooltip);
        this.font = GameruleEditScreen.getClient(screen).font;
        this.labelLines = this.font.split(label, LABEL_WIDTH);
    }

    /**
     * Draws the rule's name at the row's left: one line sits in the middle of the 20-pixel
     * control, two lines stand one above the other.
     */
    public void renderLabel(PoseStack poseStack, int top, int left) {
        if (this.labelLines.size() == 1) {
            this.font.draw(poseStack, this.labelLines.get(0), (float) left, (float) (top + 5), 0xFFFFFF);
        } else if (this.labelLines.size() >= 2) {
            this.font.draw(poseStack, this.labelLines.get(0), (float) left, (float) top, 0xFFFFFF);
            this.font.draw(poseStack, this.labelLines.get(1), (float) left, (float) (top + 10), 0xFFFFFF);
        }
    }

    /**
     * The list's draw of this row, handed on to the name the rows give it.
     */
    public void render(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        this.updateEditBoxBounds(poseStack, index, top, left, width, height, mouseX, mouseY, hovered, partialTick);
    }

    /**
     * Draws the row: its name, and in a subclass also its control, placed at the row's right.
     */
    public void updateEditBoxBounds(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        this.renderLabel(poseStack, top, left);
    }
}
