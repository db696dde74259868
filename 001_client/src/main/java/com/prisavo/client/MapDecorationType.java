package com.prisavo.client;

/**
 * The kinds of marker a map shows. The icon byte is the constant's position here; it is what a
 * map stores under "type" and what byId reads back. Tracked markers count toward
 * MapItemSavedData.MAX_DECORATIONS; players and frames are placed anew and are not counted. A map
 * colour, where one is given (the brown and cyan dyes' texture colours), tints the map item
 * that leads to the marker.
 */
public enum MapDecorationType {
    PLAYER(false, true, -1),
    FRAME(false, false, -1),
    PLAYER_OFF_MAP(false, true, -1),
    PLAYER_OFF_LIMITS(false, true, -1),
    MANSION(true, true, 9127187),
    MONUMENT(true, true, 65535),
    RED_X(true, true, -1),
    BANNER_WHITE(true, true, -1),
    BANNER_ORANGE(true, true, -1),
    BANNER_MAGENTA(true, true, -1),
    BANNER_LIGHT_BLUE(true, true, -1),
    BANNER_YELLOW(true, true, -1),
    BANNER_LIME(true, true, -1),
    BANNER_PINK(true, true, -1),
    BANNER_GRAY(true, true, -1),
    BANNER_LIGHT_GRAY(true, true, -1),
    BANNER_CYAN(true, true, -1),
    BANNER_PURPLE(true, true, -1),
    BANNER_BLUE(true, true, -1),
    BANNER_BROWN(true, true, -1),
    BANNER_GREEN(true, true, -1),
    BANNER_RED(true, true, -1),
    BANNER_BLACK(true, true, -1);

    private final boolean tracked;
    private final boolean fullBlock;
    private final int mapColor;

    MapDecorationType(boolean tracked, boolean fullBlock, int mapColor) {
        this.tracked = tracked;
        this.fullBlock = fullBlock;
        this.mapColor = mapColor;
    }

    public byte getIcon() {
        return (byte) this.ordinal();
    }

    public byte getId() {
        return this.getIcon();
    }

    public boolean isTracked() {
        return this.tracked;
    }

    public boolean isFullBlock() {
        return this.fullBlock;
    }

    public boolean hasMapColor() {
        return this.mapColor >= 0;
    }

    public int getMapColor() {
        return this.mapColor;
    }

    public static MapDecorationType byId(byte id) {
        return values()[id];
    }
}
