// Stand-in for the launcher bridge's frame time figures of the running game, which the client
// reports; only a launcher would read them, and none is attached.
package com.mojang.bridge.game;

public interface PerformanceMetrics {
}
