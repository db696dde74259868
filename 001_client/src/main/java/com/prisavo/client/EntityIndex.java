/*
 * Stores entities by integer id, in insertion order, and allows one iteration at a time while adds
 * and removes still happen. A write made during an iteration copies the live map into the spare
 * map and swaps the two. The loop keeps reading the old map unchanged, and the write goes to the
 * copy.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;

import java.util.function.Consumer;

import javax.annotation.Nullable;

public final class EntityIndex {
    @Nullable private Int2ObjectMap<Entity> iteratingMap;
    private Int2ObjectMap<Entity> spareMap = new Int2ObjectLinkedOpenHashMap<>();
    private Int2ObjectMap<Entity> entries = new Int2ObjectLinkedOpenHashMap<>();

    public void addEntity(Entity a) {
        prepareWrite();
        entries.put(a.getId(), a);
    }

    public void removeEntity(Entity a) {
        prepareWrite();
        entries.remove(a.getId());
    }

    // Copies the map before a write while an iteration is running over it
    private void prepareWrite() {
        // Copies only when the running loop is over the current map. After one swap, the two no
        // longer match, so later writes in the same loop go straight to the copy.
        if(iteratingMap == entries) {
            spareMap.clear();

            for(Int2ObjectMap.Entry<Entity> entry : Int2ObjectMaps.fastIterable(entries)) {
                spareMap.put(entry.getIntKey(), entry.getValue());
            }

            Int2ObjectMap<Entity> map = entries;
            entries = spareMap;
            // The old map becomes the spare and is cleared at the next copy, which can only happen
            // after the loop reading it has finished.
            spareMap = map;
        }
    }

    public boolean containsEntity(Entity a) {
        return entries.containsKey(a.getId());
    }

    public void forEachEntity(Consumer a) {
        // A nested or re-entrant call from inside the consumer lands here, because the field is
        // still set.
        if(iteratingMap != null) throw new UnsupportedOperationException("Only one concurrent iteration supported");
        iteratingMap = entries;
        try {
            for(Entity entity : entries.values()) {
                a.accept(entity);
            }
        } finally {
            // Cleared in finally, so an exception thrown by the consumer does not block all later
            // iterations.
            iteratingMap = null;
        }
    }
}
