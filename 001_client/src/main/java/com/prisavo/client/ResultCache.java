/*
 * Caches, per block state, the entry the owning BlockModelCache holds for it. rebuild clears the
 * map. For every possible state of each registered block, it builds a variant key from the block
 * id and the serialized properties and stores owner.getEntry for that key. lookup falls back to
 * the owner's default entry for states missing from the map. The sprite getters each return
 * getCategory of the looked-up entry.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;

public final class ResultCache {

    private final BlockModelCache owner;
    private final Map<BlockState, PlacementRule2> entries;

    public ResultCache(BlockModelCache owner) {
        // Identity map: states match by reference, so only the state instances enumerated in
        // rebuild hit the cache.
        this.entries = Maps.newIdentityHashMap();
        this.owner = owner;
    }

    public void rebuild() {
        this.entries.clear();
        for (CustomBlock block : (Iterable<CustomBlock>) Registries.BLOCKS) {
            block.getStateDefinition().getPossibleStates().forEach(state -> {
                VariantIdentifier keys = keyOf((BlockState) state);
                this.entries.put((BlockState) state, this.owner.getEntry(keys));
            });
        }
    }

    public PlacementRule2 lookup(BlockState state) {
        PlacementRule2 rule = this.entries.get(state);
        // A null stored by rebuild, when the owner had no entry, also falls back to the default.
        return rule != null ? rule : this.owner.getDefaultEntry();
    }

    public AtlasSprite getResult(BlockState state) {
        return this.lookup(state).getCategory();
    }

    /**
     * The model of state, as getResult.
     */
    public AtlasSprite getBlockModel(BlockState state) {
        return this.getResult(state);
    }

    /**
     * The particle sprite of state (the portal overlay draws with it), as getResult.
     */
    public AtlasSprite getSprite(BlockState state) {
        return this.getResult(state);
    }

    public BlockModelCache getOwner() {
        return owner;
    }

    /**
     * The model cache this one reads from, as getOwner.
     */
    public BlockModelCache getTextureManager() {
        return this.getOwner();
    }

    /**
     * Joins name=value pairs with commas in the map's iteration order, e.g.
     * facing=north,lit=false; an empty map gives an empty string.
     */
    public static String serializeKeys(Map<Property2<?>, Comparable<?>> keys) {
        final StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<Property2<?>, Comparable<?>> keyCache : keys.entrySet()) {
            if (stringBuilder.length() != 0) {
                stringBuilder.append(',');
            }
            final Property2<?> key = keyCache.getKey();
            stringBuilder.append(key.getName());
            stringBuilder.append('=');
            stringBuilder.append(formatValue(key, keyCache.getValue()));
        }
        return stringBuilder.toString();
    }

    private static <K extends Comparable<K>> String formatValue(Property2<K> property, Comparable<?> value) {
        return property.serializeValue((K) value);
    }

    public static VariantIdentifier keyOf(BlockState blockStateFirst) {
        return makeKey(Registries.BLOCKS.getKey(blockStateFirst.getBlock()), blockStateFirst);
    }

    public static VariantIdentifier makeKey(ResourceLocation id, BlockState state) {
        return new VariantIdentifier(id, serializeKeys(state.getValues()));
    }
}
