/*
 * Rewrites the leaves and log entries of a block-state palette and the packed block array indexed
 * by it. needsRemap must run first: it creates the sets and the state map, records palette slots
 * for leaves and logs, and rewrites each leaves entry to a normalized state with distance 7.
 * placeBlock then points a position at the matching leaves state for a given distance, adding
 * palette entries and widening the packed array as needed. The query methods read the sets filled
 * by these two calls.
 */
package com.prisavo.client;

import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Objects;

import javax.annotation.Nullable;

public final class LeavesFixer extends BlockStateDataFixer {
    private static final String DECAYABLE_KEY = "decayable";
    private static final String PERSISTENT_KEY = "persistent";
    private static final String DISTANCE_KEY = "distance";
    @Nullable
    private Int2IntMap statePalette;
    @Nullable
    private IntSet decayableSet;
    @Nullable
    private IntSet persistentSet;

    public LeavesFixer(Typed a, Schema a1) {
        super(a, a1);
    }

    @Override
    public boolean needsRemap() {
        int paletteIdx = 0;

        decayableSet = new IntOpenHashSet();
        persistentSet = new IntOpenHashSet();
        statePalette = new Int2IntOpenHashMap();

        while(paletteIdx < palette.size()) {
            Dynamic state = (Dynamic)palette.get(paletteIdx);
            String blockType = state.get("Name").asString("");

            if(LeavesFixNames.LEAVES.containsKey(blockType)) {
                // An entry whose "decayable" property reads "false" becomes persistent, and a
                // missing property counts as decayable.
                boolean decayable = Objects.equals(state.get("Properties").get("decayable").asString(""), "false");
                decayableSet.add(paletteIdx);
                statePalette.put(encodeState(blockType, decayable, 7), paletteIdx);
                palette.set(paletteIdx, createBlockState(state, blockType, decayable, 7));
            }

            if(LeavesFixNames.LOGS.contains(blockType)) {
                persistentSet.add(paletteIdx);
            }

            paletteIdx++;
        }

        // Returns true only when the palette holds no leaves and no log entries.
        return decayableSet.isEmpty() && persistentSet.isEmpty();
    }

    public void placeBlock(int position, int paletteIndex, int distance) {
        Dynamic state = (Dynamic)palette.get(paletteIndex);
        String name = state.get("Name").asString("");
        // Reads "persistent" from the current entry, so the block keeps that flag and only its
        // distance changes.
        boolean persistent = Objects.equals(state.get("Properties").get("persistent").asString(""), "true");
        int decayableState = encodeState(name, persistent, distance);

        if(!statePalette.containsKey(decayableState)) {
            int paletteId = palette.size();
            decayableSet.add(paletteId);
            statePalette.put(decayableState, paletteId);
            palette.add(createBlockState(state, name, persistent, distance));
        }

        int statePaletteId = statePalette.get(decayableState);

        // The packed array holds values below 1 << bitsPerValue. With 4 bits, slots 0 to 15 fit,
        // so slot 16 triggers a copy of all 4096 values into a 5-bit array before the write.
        if(1 << blockStates.getBitsPerValue() <= statePaletteId) {
            PackedIntArray paletteDataNew = new PackedIntArray(blockStates.getBitsPerValue() + 1, 4096);
            for(int idx = 0; idx < 4096; idx++) {
                paletteDataNew.setValue(idx, blockStates.getValue(idx));
            }
            blockStates = paletteDataNew;
        }

        blockStates.setValue(position, statePaletteId);
    }

    /**
     * Builds a fresh state with only Name and the persistent and distance properties, both stored
     * as strings. Any other property of the source entry is dropped.
     */
    private Dynamic createBlockState(Dynamic value, String name, boolean persistent, int distance) {
        return value.emptyMap().set("Properties", value.emptyMap().set("persistent", value.createString(persistent ? "true" : "false")).set(
                "distance",
                value.createString(Integer.toString(distance))
        )).set("Name", value.createString(name));
    }

    public boolean isDecayable(int idx) {
        return decayableSet.contains(idx);
    }

    public boolean isPersistent(int idx) {
        return persistentSet.contains(idx);
    }

    /**
     * Log slots report 0. Other slots need a numeric "distance" property, as entries built by
     * createBlockState have. A missing property reads as "", which makes parseInt throw.
     */
    public int getDistance(int idx) {
        if(isPersistent(idx)) {
            return 0;
        }

        Dynamic state = (Dynamic)palette.get(idx);
        return Integer.parseInt(state.get("Properties").get("distance").asString(""));
    }
}
