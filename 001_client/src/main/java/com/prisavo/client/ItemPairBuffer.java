package com.prisavo.client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Scrolling list of option buttons, two to a row. Each button is made by its option and follows
 * the row it sits in as the list scrolls.
 */
public final class ItemPairBuffer extends AbstractSelectionList<ItemPairBuffer.Row> {

    public ItemPairBuffer(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        super(minecraft, width, height, top, bottom, itemHeight);
    }

    /**
     * Adds the options in order, two to a row; an odd last option gets a row of its own.
     */
    public void addPairs(Option[] options) {
        // Two buttons and a gap fill the row width; the code gives no gap, 4 pixels is taken.
        int buttonWidth = (this.getRowWidth() - 4) / 2;
        for (int i = 0; i < options.length; i += 2) {
            this.addEntry(new Row(this.minecraft.options, buttonWidth, options[i], i + 1 < options.length ? options[i + 1] : null));
        }
    }

    /**
     * The button made for the option, or null when the option is not in the list.
     */
    @Nullable
    public AbstractButtonWidget findValue(Option option) {
        for (Row row : this.getChildren()) {
            AbstractButtonWidget button = row.buttons.get(option);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    public static final class Row extends CellShape {
        private final Map<Option, AbstractButtonWidget> buttons = Maps.newLinkedHashMap();
        private final List<AbstractButtonWidget> children = Lists.newArrayList();
        private final int buttonWidth;

        public Row(GameOptions options, int buttonWidth, Option first, @Nullable Option second) {
            this.buttonWidth = buttonWidth;
            this.add(options, first);
            if (second != null) {
                this.add(options, second);
            }
        }

        private void add(GameOptions options, Option option) {
            AbstractButtonWidget button = option.createButton(options, 0, 0, this.buttonWidth);
            this.buttons.put(option, button);
            this.children.add(button);
        }

        @Override
        public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            int x = left;
            for (AbstractButtonWidget button : this.children) {
                button.x = x;
                button.y = top;
                button.draw(poseStack, mouseX, mouseY, partialTick);
                x += this.buttonWidth + 4;
            }
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            for (AbstractButtonWidget child : this.children) {
                if (child.mouseClicked(mouseX, mouseY, button)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean mouseReleased(double mouseX, double mouseY, int button) {
            for (AbstractButtonWidget child : this.children) {
                if (child.mouseReleased(mouseX, mouseY, button)) {
                    return true;
                }
            }
            return false;
        }
    }
}
