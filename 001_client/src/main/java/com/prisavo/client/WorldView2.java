package com.prisavo.client;

import java.util.Set;

/**
 * Contract only. getBounds, getSize, getDimensions and getPreferredSize all return Dimensions, and
 * how they relate to setBounds is left to implementations.
 */
public interface WorldView2 {
    Dimensions getBounds();

    void copyFrom(WorldView2 property);

    void addArgument(ParsedArgument2 command);

    String getTitle();

    void setHeight(int height);

    void setWidth(int width);

    int getHeight();

    void drawBackground(PoseStack matrices, int mouseX, int mouseY);

    void setSize(Dimensions size);

    String getLabel();

    /**
     * copy yields a WorldView2 from this one, while copyFrom reads the argument into this one.
     */
    WorldView2 copy();

    void setKeys(Set keys);

    Object getValue(LayoutProperty property);

    void setName(String name);

    Dimensions getSize();

    void setValue(LayoutProperty property, Object o);

    void setLabel(String label);

    void refresh();

    Dimensions getDimensions();

    Set getKeys();

    int getWidth();

    void execute(Runnable callback);

    Dimensions getPreferredSize();

    void setBounds(int x, int y, int width, int height);

    void renderAt(PoseStack matrices, double x, double y);
}
