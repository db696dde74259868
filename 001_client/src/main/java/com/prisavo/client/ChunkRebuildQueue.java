package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The sections waiting to be taken up after a rebuild, as a linked set, so they are taken in the
 * order they were queued. It also keeps, for one visibility pass, the state recorded for each
 * section the flood reached, so a section reached again through another face finds that state.
 */
public final class ChunkRebuildQueue extends ObjectLinkedOpenHashSet<RegionNode> {
    private final Map<RegionNode, FaceState> matches = new HashMap<>();

    /** Starts a new visibility pass: the states recorded in the last one are forgotten. */
    public void onDebugUpdate() {
        this.matches.clear();
    }

    /** Records the state the pass gave a section when it first reached it. */
    public void recordMatch(RegionNode section, FaceState state) {
        this.matches.put(section, state);
    }

    /** The state the pass recorded for the section, or null when it hasn't reached it yet. */
    @Nullable
    public FaceState findCandidate(RegionNode section) {
        return this.matches.get(section);
    }
}
