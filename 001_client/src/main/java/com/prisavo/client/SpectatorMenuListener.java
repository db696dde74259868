package com.prisavo.client;

/**
 * Told when a spectator menu closes.
 */
public interface SpectatorMenuListener {
    void reset(SpectatorMenu menu);
}
