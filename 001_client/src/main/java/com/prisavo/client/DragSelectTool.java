package com.prisavo.client;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Drag and select arbitrary HUD units with the mouse (layout-editor mode).
 *
 */
public final class DragSelectTool extends WidgetScreen {

    private LayoutFeature draggedUnit;
    private double grabOffsetX;
    private double grabOffsetY;
    private CompositeWidget dragSprite;

    @Override
    public void onReset() {
        // Old widgets are dropped and units refreshed here, but nothing is re-added; onUpdate
        // repopulates the children.
        children.clear();
        ArrayList units = ClientBootstrap.getInstance().getServer().getListeners();
        for (Object clazz : units) {
            LayoutFeature unit = (LayoutFeature) clazz;
            if (unit.isEnabled() && (unit.getWidget() != null)) {
                unit.applyLayout();
            }
        }
        super.onReset();
    }

    @Override
    public void onUpdate() {
        // The child list is rebuilt from the server's units on every update, so added or removed
        // units show up without extra bookkeeping.
        children.clear();
        ArrayList units = ClientBootstrap.getInstance().getServer().getListeners();
        for (Object clazz : units) {
            LayoutFeature unit = (LayoutFeature) clazz;
            if (unit.isEnabled() && (unit.getWidget() != null)) {
                unit.applyLayout();
                addChild(unit.getWidget());
            }
        }
    }

    /**
     * Drags the unit under the cursor, applying the grab offset so that the held point stays under the mouse.
     * While held, the widget is raised to Z-order 1 and highlighted in red.
     *
     */
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int mouseButton, double offsetX, double offsetY) {
        // A unit is picked only on the first drag event; later events keep moving the same unit
        // even if the cursor crosses another.
        if (draggedUnit == null) {
            draggedUnit = findUnitAt(mouseX, mouseY);
            if (draggedUnit != null) {
                dragSprite = draggedUnit.getWidget();
                dragSprite.putProperty(LayoutProperty.ZORDER, 1);
                dragSprite.putProperty(LayoutProperty.HIGHLIGHT_COLOR, Color.RED);
                // Example: widget at x=100, mouse at 110 gives an offset of 10; dragging the mouse
                // to 200 then puts the widget at 190.
                grabOffsetX = mouseX - dragSprite.getX();
                grabOffsetY = mouseY - dragSprite.getY();
            }
        }
        if (draggedUnit != null) {
            // The int cast truncates toward zero.
            dragSprite.setX((int) (mouseX - grabOffsetX));
            dragSprite.setY((int) (mouseY - grabOffsetY));
        }

        return super.mouseDragged(mouseX, mouseY, mouseButton, offsetX, offsetY);
    }

    // No base screen holds a click-through hook and nothing reads it, so this is the tool's own member.
    public boolean allowsClickThrough() {
        return false;
    }

    /**
     * Drops the dragged unit and converts its absolute on-screen position into an anchor-relative layout offset by
     * comparing the final mouse position against the screen's left/right and top/bottom edges and its 25%/50%/75%
     * reference lines, then applies the result and marks the layouts dirty.
     *
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int mouseButton) {
        if (draggedUnit != null) {
            Window window = Minecraft.getInstance().getWindow();
            int screenWidth = window.getScaledWidth();
            int screenHeight = window.getScaledHeight();
            int centerWidth = screenWidth / 2;
            int centerHeight = screenHeight / 2;
            int qw = centerWidth / 2;
            int qh = centerHeight / 2;
            int baseWidth = dragSprite.computeDefaultSize().width / 2;
            int baseHeight = dragSprite.computeDefaultSize().height / 2;
            int offsetX = (int) (mouseX - grabOffsetX);
            int offsetY = (int) (mouseY - grabOffsetY);

            dragSprite.putProperty(LayoutProperty.ZORDER, 0);

            HudLayout layout = draggedUnit.getLayout();

            // Example, screen 400 wide (center 200, quarter 100), baseWidth 20: offsetX 250 gives
            // 270 > 200, so right-aligned with x = -(400 - 250) = -150.
            layout.setRightAligned(offsetX + baseWidth > centerWidth);
            layout.setX(layout.isRightAligned() ? -(screenWidth - offsetX) : offsetX);

            // Center alignment replaces the edge offset set above. Continuing the example, 270 >
            // 100 and 250 < 300, so x becomes 250 - 200 = 50.
            layout.setCenterAligned(offsetX + baseWidth > qw && offsetX < centerWidth + qw);
            if (layout.isCenterAligned()) {
                if (layout.isRightAligned()) {
                    layout.setX(offsetX - centerWidth);
                } else {
                    // Both branches give offsetX - centerWidth.
                    layout.setX(-(centerWidth - offsetX));
                }
            }

            // Same rules vertically, using centerHeight and qh.
            layout.setBottomAligned(offsetY + baseHeight > centerHeight);
            layout.setY(layout.isBottomAligned() ? -(screenHeight - offsetY) : offsetY);

            layout.setMiddleAligned(offsetY + baseHeight > qh && offsetY < centerHeight + qh);
            if (layout.isMiddleAligned()) {
                if (layout.isBottomAligned()) {
                    layout.setY(offsetY - centerHeight);
                } else {
                    layout.setY(-(centerHeight - offsetY));
                }
            }

            draggedUnit.applyLayout();
            ClientBootstrap.getInstance().getServer().save();

            // Clearing both fields ends the drag, so the next drag event picks a unit again.
            draggedUnit = null;
            dragSprite = null;
            return true;
        }
        return false;
    }

    /**
     * Returns the first selectable unit whose widget contains the point, or {@code null} if none matches.
     *
     * @param mouseX cursor x in scaled GUI coordinates
     * @param mouseY cursor y in scaled GUI coordinates
     */
    private LayoutFeature findUnitAt(double mouseX, double mouseY) {
        ArrayList units = ClientBootstrap.getInstance().getServer().getListeners();
        for (Object clazz : units) {
            LayoutFeature unit = (LayoutFeature) clazz;
            if (unit.isEnabled() && DrawUtil.isPointInWidget(mouseX, mouseY, unit.getWidget())) {
                return unit;
            }
        }
        return null;
    }

}
