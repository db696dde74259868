// Stand-in for the game launcher's bridge: the launcher side of a link that the client reports
// its running game to. Not rebuilt: in this stand-in no launcher is attached.
package com.mojang.bridge;

import com.mojang.bridge.launcher.Launcher;

public final class Bridge {
    private Bridge() {
    }

    // The launcher the game runs under; none is attached here.
    public static Launcher getLauncher() {
        return null;
    }
}
