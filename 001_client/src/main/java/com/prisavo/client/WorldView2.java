package com.prisavo.client;

import java.util.Set;

/**
 * Contract only. computeMaxSize, getSize, computeMinSize and computeDefaultSize all return
 * Dimensions, and how they relate to layout is left to implementations.
 */
public interface WorldView2 {
    Dimensions computeMaxSize();

    void setParent(WorldView2 property);

    void copyProperties(StyleDeclaration command);

    String getId();

    void setY(int height);

    void setX(int width);

    int getY();

    /**
     * Draws what lies behind the widget; a widget without a background draws none.
     */
    default void renderBackground(PoseStack matrices, int mouseX, int mouseY) {
    }

    /**
     * Draws the widget's tooltip while the mouse is on it; a widget without one draws none.
     */
    default void renderTooltip(PoseStack matrices, int mouseX, int mouseY) {
    }

    void setSize(Dimensions size);

    String getName();

    /**
     * getParent yields the WorldView2 holding this one, while setParent sets it.
     */
    WorldView2 getParent();

    void setTags(Set keys);

    <T> T getProperty(LayoutProperty property);

    void setName(String name);

    Dimensions getSize();

    void putProperty(LayoutProperty property, Object o);

    void addTag(String label);

    void notifyListeners();

    Dimensions computeMinSize();

    Set<String> getTags();

    int getX();

    void setOnUpdate(Runnable callback);

    Dimensions computeDefaultSize();

    void layout(int x, int y, int width, int height);

    void render(PoseStack matrices, double x, double y);
}
