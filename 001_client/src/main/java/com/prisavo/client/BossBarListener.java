package com.prisavo.client;

import java.util.UUID;

/**
 * Receives the operations of a boss-bar update, one callback per kind, keyed by the bar's id.
 */
public interface BossBarListener {
    void onFullUpdate(UUID id, TextNode name, float progress, BossBarColor color, BossBarOverlay overlay, boolean flagOne, boolean flagTwo, boolean flagThree);

    void onPlayerRemoved(UUID id);

    void onFlagsUpdate(UUID id, boolean flagOne, boolean flagTwo, boolean flagThree);

    void onPlayerAdded(UUID id, TextNode name);

    void onProgressUpdate(UUID id, float progress);

    void onStyleUpdate(UUID id, BossBarColor color, BossBarOverlay overlay);
}
