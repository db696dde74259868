/*
 * Owns a map from render type to vertex builder, filled once in a fixed insertion order. It also
 * owns a block buffer manager built from that map with a VertexBuilder(256) as fallback, an item
 * manager holding only a VertexBuilder(256), a light filter wrapping the block manager, and the
 * registry of chunk-layer builders. The getters return these same instances, and fixedBufferPack
 * and getCacheFactory return the same object. decodeLiteral is a static helper independent of all
 * of these that XORs a string against its caller's name.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;

import java.util.SortedMap;

public final class SpriteCacheRegistry {
    private final RenderBufferManager blockCache;
    private final RenderBufferManager itemCache;
    private final ModelHolderRegistry cacheFactory = new ModelHolderRegistry();
    private final TintedLightFilter cacheStore;
    /**
     * Field initialisers run in declaration order, so cacheFactory already exists here; this map
     * has to stay declared after it, because the constructor body reads the map.
     */
    private final SortedMap<BlockRenderType, VertexBuilder> entries = Util.make(new Object2ObjectLinkedOpenHashMap<BlockRenderType, VertexBuilder>(), map -> {
        // The four chunk types reuse the registry's builders rather than getting new ones: each is
        // keyed by its RenderTypes form but looked up by its BlockRenderType form.
        map.put(RenderTypes.solid(), this.cacheFactory.getEntry(BlockRenderType.getSolid()));
        map.put(RenderTypes.cutout(), this.cacheFactory.getEntry(BlockRenderType.getCutout()));
        map.put(RenderTypes.cutoutMipped(), this.cacheFactory.getEntry(BlockRenderType.getCutoutMipped()));
        map.put(RenderTypes.translucent(), this.cacheFactory.getEntry(BlockRenderType.getTranslucent()));
        // Every other type gets a new builder sized by that type's own buffer size.
        putEntry(map, RenderTypes.tripwire());
        putEntry(map, RenderTypes.lines());
        putEntry(map, RenderTypes.leash());
        putEntry(map, RenderTypes.entityTranslucent());
        putEntry(map, RenderTypes.entityCutout());
        putEntry(map, BlockRenderType.getTranslucentNoCrumbling());
        putEntry(map, BlockRenderType.getArmorGlint());
        putEntry(map, BlockRenderType.getArmorEntityGlint());
        putEntry(map, BlockRenderType.getGlint());
        putEntry(map, BlockRenderType.getGlintDirect());
        putEntry(map, BlockRenderType.getGlintTranslucent());
        putEntry(map, BlockRenderType.getEntityGlint());
        putEntry(map, BlockRenderType.getEntityGlintDirect());
        putEntry(map, BlockRenderType.getWaterMask());
        // The linked map keeps this insertion order; putting a type that is already present
        // replaces its builder without moving its position.
        RenderLayers.FALLBACK.forEach(rt -> putEntry(map, rt));
    });

    private static void putEntry(Object2ObjectLinkedOpenHashMap<BlockRenderType, VertexBuilder> map, BlockRenderType type) {
        map.put(type, new VertexBuilder(type.getBufferSize()));
    }

    public SpriteCacheRegistry() {
        this.blockCache = Renderable.ofSettings(this.entries, new VertexBuilder(256));
        this.itemCache = Renderable.ofEmpty(new VertexBuilder(256));
        // Built last because it wraps blockCache, which must already be assigned.
        this.cacheStore = new TintedLightFilter(this.blockCache);
    }

    // Decodes a literal with a key taken from the calling class and method name.
    public static String decodeLiteral(String input) {
        // Frame 1 is the method that called this one, so the same input gives a different output
        // from a different caller; moving a call to another class or method changes its result.
        StackTraceElement caller = new RuntimeException().getStackTrace()[1];
        // The key text is the caller's fully qualified class name followed directly by its method
        // name.
        String string2 = (new StringBuffer(caller.getClassName())).append(caller.getMethodName()).toString();
        int key1Last = string2.length() - 1;
        int key2Len = 4 << 4 ^ (3 << 2 ^ 1);
        // Empty input skips the loop and yields an empty string; otherwise the output has the same
        // length as the input.
        int length = input.length();
        char[] outputArray = new char[length];
        int evenKey = 5 << 3 ^ 4;
        int oddKey = (3 ^ 5) << 3 ^ (3 ^ 5);
        // Both the input and the key are walked from their ends toward their starts.
        int key1Pos = key1Last;
        int outpos = length - 1;
        while (outpos >= 0) {
            int pos = outpos--;
            // Each char is XORed with the current key char and with one of two fixed constants;
            // the last char takes oddKey, the one before it evenKey, and so on alternately.
            outputArray[pos] = ((char)(oddKey ^ (input.charAt(pos) ^ string2.charAt(key1Pos))));
            // With an odd length, index 0 is handled here with oddKey, and the loop ends.
            if (outpos < 0)
                break;
            pos = outpos--;
            outputArray[pos] = ((char)(evenKey ^ (input.charAt(pos) ^ string2.charAt(key1Pos))));
            // The key position steps back once per pair of chars and wraps to the key's end after
            // its start, so a short key is reused across a long input.
            key1Pos--;
            if (key1Pos < 0)
                key1Pos = key1Last;
        }

        return new String(outputArray);
    }

    public RenderBufferManager getItemCache() {
        return this.itemCache;
    }

    public ModelHolderRegistry getCacheFactory() {
        return this.cacheFactory;
    }

    /**
     * The fixed buffers of the chunk layers, getCacheFactory under the name the level renderer
     * hands them to its chunk compiler by.
     */
    public ModelHolderRegistry fixedBufferPack() {
        return this.cacheFactory;
    }

    public RenderBufferManager getBlockCache() {
        return this.blockCache;
    }

    public TintedLightFilter getCacheStore() {
        return this.cacheStore;
    }
}
