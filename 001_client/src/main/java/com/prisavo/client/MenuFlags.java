package com.prisavo.client;

/**
 * What the title menu reads about the client's way of play, held once by the client object as
 * its world flags.
 */
public final class MenuFlags {
    /**
     * The program is the client side of the game. The client object is only made in the client
     * program, so it holds true there.
     */
    public final boolean clientSide;
    /**
     * The multiplayer button opens the server list itself; while false it opens the fallback
     * screen first. Read at each click, so whatever that screen confirms takes effect at once.
     */
    public boolean multiplayer;

    public MenuFlags(boolean clientSide) {
        this.clientSide = clientSide;
    }
}
