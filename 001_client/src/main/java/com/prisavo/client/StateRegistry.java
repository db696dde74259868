package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Comparator;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class StateRegistry {
    public final Map entries;
    public int version;

    public StateRegistry() {
        // Entries are kept sorted by target, then by index, which sets the report order.
        this.entries = Maps.newTreeMap(Comparator.comparing((IndexedTarget target) -> target.target).thenComparing(target -> target.index));
    }

    public void track(final Consumer consumer) {
        // Each call starts a new version. buildReport only writes entries tagged with the latest
        // one.
        ++this.version;
        consumer.accept(new DepthKey(this, 0));
    }

    // Writes every entry of the current version; entries already written are skipped unless requested
    public String buildReport(final boolean includeWritten) {
        final StringBuilder stringBuilder = new StringBuilder();
        final SentenceJoiner joiner = new SentenceJoiner(this, stringBuilder);
        this.entries.forEach((BiConsumer<IndexedTarget, StateTracker>) (target, entry) -> {
            // Each entry is a StateTracker (DepthKey fills the map): its index holds the version it
            // was last sent in and its state the parts to write.
            if (entry.index == this.version) {
                if (!includeWritten) {
                    if (entry.dirty) {
                        return;
                    }
                }
                entry.state.forEach(joiner);
                // Marked once written, so a later report without includeWritten skips it.
                entry.dirty = true;
            }
        });
        return stringBuilder.toString();
    }
}
