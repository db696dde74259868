package com.prisavo.client;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

/**
 * Orders player entries with everyone not in spectator mode first, then by team name with no team
 * sorting as the empty string, then by profile name ignoring case.
 */
public final class PlayerEntryComparator implements Comparator {
    public int compareEntries(PlayerTextures textures, PlayerTextures textures2) {
        StyleState playerEntry = textures.getTeam();
        StyleState playerEntry2 = textures2.getTeam();
        return ComparisonChain.start().compareTrueFirst(textures.getChatSession() != GameMode.SPECTATOR, textures2.getChatSession() != GameMode.SPECTATOR).compare(playerEntry != null ? playerEntry.getName() : "", playerEntry2 != null ? playerEntry2.getName() : "").compare(textures.getProfile().getName(), textures2.getProfile().getName(), String::compareToIgnoreCase).result();
    }

    @Override
    public int compare(Object textures, Object textures2) {
        // Casts both arguments, so comparing anything but PlayerTextures throws
        // ClassCastException.
        return this.compareEntries((PlayerTextures) textures, (PlayerTextures) textures2);
    }
}
