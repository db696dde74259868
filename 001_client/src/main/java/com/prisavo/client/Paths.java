package com.prisavo.client;

/**
 * The folder names of the parts of a world that Archive.getDirectory resolves.
 */
public final class Paths {
    /**
     * The folder of the structures saved in the world. The code gives no name; the plain one is taken.
     */
    public static final String STRUCTURES = "structures";
    /**
     * The folder of the players' data (PlayerDataStorage); a plain name too.
     */
    public static final String PLAYER_DATA = "playerdata";

    private Paths() {
    }
}
