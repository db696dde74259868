package com.prisavo.client;

/**
 * The widget properties under the names the overlay screens use: each is the LayoutProperty that
 * holds it.
 */
public final class Config {
    public static final LayoutProperty TEXT_ALIGN = LayoutProperty.TEXT_ALIGNMENT;
    public static final LayoutProperty TEXT_ALIGN_BOX = LayoutProperty.HORIZONTAL_ALIGNMENT;
    public static final LayoutProperty VERTICAL_ALIGN = LayoutProperty.TEXT_VERTICAL_ALIGNMENT;
    public static final LayoutProperty VERTICAL_ALIGN_BOX = LayoutProperty.VERTICAL_ALIGNMENT;
    public static final LayoutProperty DRAW_BACKGROUND = LayoutProperty.BACKGROUND_ENABLED;
    public static final LayoutProperty BACKGROUND_COLOR = LayoutProperty.BACKGROUND;
    // The search box's root is shown only while there is search text.
    public static final LayoutProperty PLACEHOLDER_VISIBLE = LayoutProperty.VISIBLE;
    // A child's place in the window: its margins from the left, right, top and bottom edges.
    public static final LayoutProperty X = LayoutProperty.MARGIN_LEFT;
    public static final LayoutProperty RIGHT = LayoutProperty.MARGIN_RIGHT;
    public static final LayoutProperty Y = LayoutProperty.MARGIN_TOP;
    public static final LayoutProperty BOTTOM = LayoutProperty.MARGIN_BOTTOM;

    private Config() {
    }
}
