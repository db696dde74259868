/*
 * A gamerule list row holding a 42-pixel integer edit box that starts with the IntegerValue's
 * current number. Every edit goes to tryParse: success restores the normal text colour and calls
 * the screen's removeChangedRule for this row, while failure switches the text colour and calls
 * addChangedRule. Each render lays out the label, repositions the box, then draws it.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Consumer;

public final class ConfigEditEntry extends GameRuleEntry {
    private final EditBox editBox;
    public final GameruleEditScreen screen;

    /**
     * The box is re-pinned every frame, so it follows the row wherever the list scrolls it.
     */
    @Override
    public void updateEditBoxBounds(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        this.renderLabel(poseStack, top, left);
        // With left 10 and width 200, x is 10 + 200 - 44 = 166, so the 42-pixel box ends at 208, 2
        // pixels inside the row's right edge.
        this.editBox.x = left + width - 44;
        this.editBox.y = top;
        this.editBox.render(poseStack, mouseX, mouseY, partialTick);
    }

    public ConfigEditEntry(GameruleEditScreen screen, TextNode component, List butt, String narration, IntegerValue integerValue) {
        super(screen, butt, component);
        this.screen = screen;
        this.editBox = new EditBox(GameruleEditScreen.getClient(screen).font, 10, 5, 42, 20, component.getFormatted().addText("\n").addText(narration).addText("\n"));
        this.editBox.setValue(Integer.toString(integerValue.getIntValue()));
        this.editBox.setResponder((Consumer<String>) (value) -> {
            if (integerValue.tryParse(value)) {
                this.editBox.setTextColor(14737632);
                screen.removeChangedRule(this);
            } else {
                this.editBox.setTextColor(16711680);
                screen.addChangedRule(this);
            }

        });
        // The box joins the inherited children list next to the buttons passed to the superclass.
        this.children.add(this.editBox);
    }
}
