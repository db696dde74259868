package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom screen textures (see DebugLabels): that engine is
 * not part of this project and is not rebuilt. The engine picks a screen's texture from the block
 * or entity the player last used, which the tracking controller (TrackingPathFinder) records; the
 * controller the client level installs is handed over and kept here, and with no engine no custom
 * texture is ever picked.
 */
public final class TextureUtil {
    private static TrackingPathFinder controller;

    private TextureUtil() {
    }

    /**
     * Keeps the tracking controller the client level installed, replacing an earlier one.
     */
    public static void register(TrackingPathFinder controller) {
        TextureUtil.controller = controller;
    }
}
