// Stand-in for the launcher bridge's description of the game session being played, which the
// client implements.
package com.mojang.bridge.game;

import java.util.UUID;

public interface GameSession {
    int getPlayerCount();

    boolean isRemoteServer();

    String getDifficulty();

    String getGameMode();

    UUID getSessionId();
}
