package com.prisavo.client;

import java.util.List;

/**
 * A small button drawn inside a list row, at a fixed offset from the row's top left corner.
 * Pressing it passes the index of its row in the list.
 */
public abstract class UiElement {
    public final int width;
    public final int height;
    public final int xOffset;
    public final int yOffset;

    public UiElement(int width, int height, int xOffset, int yOffset) {
        this.width = width;
        this.height = height;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public abstract void onPress(int rowIndex);

    public abstract void render(PoseStack stack, int x, int y, boolean hovered);

    private boolean contains(int x, int y, double mouseX, double mouseY) {
        return mouseX >= x && mouseX <= x + this.width && mouseY >= y && mouseY <= y + this.height;
    }

    /**
     * Draws each element of a row whose top left corner is rowLeft, rowTop; an element under the
     * mouse is drawn hovered.
     */
    public static void renderAll(PoseStack stack, List elements, AbstractSelectionList list, int rowLeft, int rowTop, int mouseX, int mouseY) {
        for (Object object : elements) {
            UiElement element = (UiElement) object;
            int x = rowLeft + element.xOffset;
            int y = rowTop + element.yOffset;
            element.render(stack, x, y, element.contains(x, y, mouseX, mouseY));
        }
    }

    /**
     * Presses the first element of the entry's row that lies under the mouse, with the row's
     * index; an entry the list does not hold presses nothing.
     */
    public static void dispatchClick(AbstractSelectionList list, CellShape entry, List elements, int button, double mouseX, double mouseY) {
        int rowIndex = list.getChildren().indexOf(entry);
        if (rowIndex < 0) {
            return;
        }
        int rowLeft = list.getRowLeft();
        int rowTop = list.getRowTop(rowIndex);
        for (Object object : elements) {
            UiElement element = (UiElement) object;
            if (element.contains(rowLeft + element.xOffset, rowTop + element.yOffset, mouseX, mouseY)) {
                element.onPress(rowIndex);
                return;
            }
        }
    }
}
