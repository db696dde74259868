// Stand-in for the launcher bridge's description of the selected language, which the client
// implements.
package com.mojang.bridge.game;

public interface Language {
    String getCode();

    String getName();
}
