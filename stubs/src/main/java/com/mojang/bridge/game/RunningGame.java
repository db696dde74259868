// Stand-in for the launcher bridge's view of the running game, which the client implements and
// registers with the launcher.
package com.mojang.bridge.game;

import com.mojang.bridge.launcher.SessionEventListener;

public interface RunningGame {
    GameVersion getVersion();

    Language getSelectedLanguage();

    GameSession getCurrentSession();

    PerformanceMetrics getPerformanceMetrics();

    void setSessionEventListener(SessionEventListener listener);
}
