// Stand-in for the launcher bridge's description of the game's version, as the client reads it.
package com.mojang.bridge.game;

public interface GameVersion {
    String getName();

    String getReleaseTarget();

    int getWorldVersion();

    int getProtocolVersion();

    boolean isStable();
}
