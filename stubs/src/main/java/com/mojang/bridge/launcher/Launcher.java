// Stand-in for the game launcher's side of the launcher bridge, to which the client registers its
// running game.
package com.mojang.bridge.launcher;

import com.mojang.bridge.game.RunningGame;

public interface Launcher {
    void registerGame(RunningGame game);
}
