// Stand-in for the launcher bridge's listener that hears when the player starts or leaves a game
// session; NONE is the listener in place while no launcher listens.
package com.mojang.bridge.launcher;

import com.mojang.bridge.game.GameSession;

public interface SessionEventListener {
    SessionEventListener NONE = new SessionEventListener() {
    };

    default void onStartGameSession(GameSession session) {
    }

    default void onLeaveGameSession(GameSession session) {
    }
}
