package com.prisavo.client;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The caches of the connected-texture quads QuadBuilder makes. getCache is the table QuadBuilder
 * fills with its part-face quads (by sprite index, then face direction, then template); getQuads
 * gives a whole template face drawn with another sprite, kept by sprite and template identity.
 */
public final class QuadCache {
    /** Sprite indexes the part-face table has room for (plain value); others go uncached. */
    private static final int SPRITE_SLOTS = 4096;
    private static Map<BakedQuad, BakedQuad>[][] cache;
    private static final Map<AtlasSprite, Map<BakedQuad, BakedQuad[]>> WHOLE_FACES = new IdentityHashMap<>();

    private QuadCache() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized Map<BakedQuad, BakedQuad>[][] getCache() {
        if (cache == null) {
            cache = new Map[SPRITE_SLOTS][];
        }
        return cache;
    }

    /**
     * The template's face with its texture moved from the template's sprite onto the given one, the
     * same part of the sprite on each vertex; made once per sprite and template.
     */
    public static synchronized BakedQuad[] getQuads(AtlasSprite sprite, BakedQuad template, CompileContext context) {
        Map<BakedQuad, BakedQuad[]> bySprite = WHOLE_FACES.computeIfAbsent(sprite, key -> new IdentityHashMap<>());
        return bySprite.computeIfAbsent(template, key -> new BakedQuad[]{retexture(key, sprite)});
    }

    private static BakedQuad retexture(BakedQuad template, AtlasSprite sprite) {
        int[] data = template.getVertexData().clone();
        AtlasSprite old = template.getSprite();
        // Four vertices: offsets 4 and 5 of each hold its U and V, as QuadBuilder reads them.
        int stride = data.length / 4;
        for (int vertex = 0; vertex < 4; ++vertex) {
            int start = vertex * stride;
            float u = Float.intBitsToFloat(data[start + 4]);
            float v = Float.intBitsToFloat(data[start + 5]);
            data[start + 4] = Float.floatToRawIntBits(sprite.getU(old.mapU(u) * 16.0F));
            data[start + 5] = Float.floatToRawIntBits(sprite.getV(old.mapV(v) * 16.0F));
        }
        return new BakedQuad(data, template.getTintIndex(), template.getDirection(), sprite, template.isShade());
    }
}
