package com.prisavo.client;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The players a voice feature keeps track of: the entity ids of those it has marked, and a list of
 * player ids that can be added at its front or queued at its back.
 */
public final class SettingsMenu {
    private final VoiceChatFeature owner;
    private final Set<Integer> items = new HashSet<>();
    private final Deque<UUID> playerUuids = new ArrayDeque<>();

    public SettingsMenu(VoiceChatFeature owner) {
        this.owner = owner;
    }

    /**
     * The entity ids of the marked players; clearing it unmarks them all.
     */
    public Set<Integer> getItems() {
        return this.items;
    }

    public void add(int entityId) {
        this.items.add(entityId);
    }

    public void remove(int entityId) {
        this.items.remove(entityId);
    }

    /**
     * Marks the player with this id by its entity id, when the player is in the client's level;
     * a player not loaded there is not marked.
     */
    public void add(UUID playerId) {
        Player player = findPlayer(playerId);
        if (player != null) {
            this.add(player.getId());
        }
    }

    /**
     * Unmarks the player with this id, when the player is in the client's level.
     */
    public void remove(UUID playerId) {
        Player player = findPlayer(playerId);
        if (player != null) {
            this.remove(player.getId());
        }
    }

    private static Player findPlayer(UUID playerId) {
        ClientLevel level = Minecraft.getInstance().level;
        return level == null ? null : level.getPlayerById(playerId);
    }

    /**
     * Puts the player id at the front of the list.
     */
    public void addPlayerUuid(UUID uuid) {
        this.playerUuids.addFirst(uuid);
    }

    /**
     * Puts the player id at the back of the list.
     */
    public void queuePlayerUuid(UUID uuid) {
        this.playerUuids.addLast(uuid);
    }
}
