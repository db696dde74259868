package com.prisavo.client;

/**
 * A screen that waits for data asked for when it opens (StatsScreen: the requested stats).
 */
public interface Renderable4 {

    /**
     * Whether the asked-for data has arrived and the screen has been built from it.
     */
    boolean isReady();

    /**
     * Asks for the data again and shows the waiting state until it arrives.
     */
    void onOpen();
}
