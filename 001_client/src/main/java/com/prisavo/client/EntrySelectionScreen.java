/*
 * Shows a list of option entries with a Done button and per-option tooltips. init builds the list
 * from the entries, keeps the widget for the RESTRICTED option and sets its enabled state from
 * Align.NARRATOR; updateSelection later pushes options.restrictedValue into that kept widget. Each
 * draw paints the background, list, title and child widgets, then the tooltip for the option
 * button under the mouse.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public abstract class EntrySelectionScreen extends OptionsSubScreen {
    private final Option[] entries;

    @Nullable
    private AbstractButtonWidget selectedEntry;

    private ItemPairBuffer entryList;

    public EntrySelectionScreen(Screen2 lastScreen, GameOptions gameOptions, TextNode title, Option[] options) {
        super(lastScreen, gameOptions, title);
        this.entries = options;
    }

    @Override
    public void init() {
        this.entryList = new ItemPairBuffer(
                this.minecraft,
                this.width,
                this.height,
                32,
                this.height - 32,
                25
        );

        this.entryList.addPairs(this.entries);
        this.addWidget(this.entryList);

        this.addBackButton();

        // findValue gives null when RESTRICTED is not among the entries, and then both the enabled
        // check and updateSelection do nothing.
        this.selectedEntry = this.entryList.findValue(Option.RESTRICTED);
        if (this.selectedEntry != null) {
            this.selectedEntry.active = Align.NARRATOR.isActive();
        }
    }

    public void updateSelection() {
        if (this.selectedEntry instanceof CycleButton) {
            ((CycleButton) this.selectedEntry).setValue(this.options.restrictedValue);
        }
    }

    public void addBackButton() {
        // Centred and 200 wide: for a width of 854 the button spans x 327 to 527, placed 27 above
        // the bottom edge.
        this.addButton(new ButtonWidget(this.width / 2 - 100, this.height - 27, 200, 20, ComponentFactory.DONE_BUTTON_TEXT, button -> {
            this.minecraft.setScreen(this.lastScreen);
        }));
    }

    @Override
    public void draw(PoseStack poseStack, int i, int j, float f) {
        this.renderBackground(poseStack);
        this.entryList.draw(poseStack, i, j, f);
        drawCenteredComponent(poseStack, this.font, this.title, this.width / 2, 20, 16777215);
        super.draw(poseStack, i, j, f);
        // The tooltip is drawn last so it appears over the list and buttons.
        this.drawTooltip(poseStack, this.getTooltipAt(this.entryList, i, j), i, j);
    }

    /**
     * The tooltip lines of the option button under the mouse (as the list last drew it), read from
     * the option's key in the language (key.tooltip.1, .2, ...); empty when no button is hovered or
     * its option has none.
     */
    public List getTooltipAt(ItemPairBuffer list, int mouseX, int mouseY) {
        for (Option option : this.entries) {
            AbstractButtonWidget button = list.findValue(option);
            // The hit test is half-open, so a point exactly at x + width is outside. Only the
            // first entry whose visible button contains the mouse supplies lines.
            if (button != null && button.visible && mouseX >= button.x && mouseY >= button.y && mouseX < button.x + button.width && mouseY < button.y + button.height) {
                String[] lines = OptionTooltipProvider.getTooltipLines(option.getKey());
                return lines != null ? Arrays.asList(lines) : Collections.emptyList();
            }
        }
        return Collections.emptyList();
    }

    /** The lines are plain strings, drawn by the widget tooltip builder. */
    public void drawTooltip(PoseStack poseStack, List lines, int mouseX, int mouseY) {
        DrawUtil.drawTooltip(poseStack, lines, mouseX, mouseY);
    }
}
