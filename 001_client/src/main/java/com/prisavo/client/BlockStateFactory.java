package com.prisavo.client;

import com.mojang.serialization.Dynamic;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.List;
import java.util.Map;

/**
 * The block states of the old chunk format (PalettedSection): an old id is a block id (the client's
 * registry id, as BlockIdMap gives it) times 16 plus a 4-bit data value, which picks one of the
 * block's states in the order its state definition lists them (the default state when the block
 * has fewer). States are written as {Name, Properties}, the form the chunk palette keeps.
 */
public final class BlockStateFactory {
    // One object per old id, since the section's palette and id map compare states by identity.
    private static final Int2ObjectMap<Dynamic<?>> BY_ID = new Int2ObjectOpenHashMap<>();

    private BlockStateFactory() {
    }

    /** The state of an old id; an id whose block is not registered reads as air (EMPTY_STATE). */
    public static synchronized Dynamic<?> fromId(int legacyId) {
        Dynamic<?> state = BY_ID.get(legacyId);
        if (state == null) {
            CustomBlock block = (CustomBlock) Registries.BLOCKS.byId(legacyId >> 4);
            if (block == null) {
                return BlockStateData.EMPTY_STATE;
            }
            List<?> states = block.getStateDefinition().getPossibleStates();
            int data = legacyId & 15;
            state = toDynamic(data < states.size() ? (BlockState) states.get(data) : block.defaultBlockState());
            BY_ID.put(legacyId, state);
        }
        return state;
    }

    /** A state as {Name: registry name, Properties: {property: value}} (no Properties when none). */
    public static Dynamic<?> toDynamic(BlockState state) {
        Dynamic<Tag> dynamic = new Dynamic<>(NbtOps.INSTANCE, NbtOps.INSTANCE.emptyMap());
        dynamic = dynamic.set("Name", dynamic.createString(Registries.BLOCKS.getKey(state.getBlock()).toString()));
        Map<Property2<?>, Comparable<?>> values = state.getValues();
        if (!values.isEmpty()) {
            Dynamic<Tag> properties = new Dynamic<>(NbtOps.INSTANCE, NbtOps.INSTANCE.emptyMap());
            for (Map.Entry<Property2<?>, Comparable<?>> entry : values.entrySet()) {
                properties = properties.set(entry.getKey().getName(), properties.createString(entry.getKey().serializeValue(entry.getValue())));
            }
            dynamic = dynamic.set("Properties", properties);
        }
        return dynamic;
    }
}
