package com.prisavo.client;

/**
 * The copy of a quad that draws the overlay sprite over it: the same vertices, with each texture
 * coordinate moved from the quad's sprite to the same place on the overlay sprite.
 */
public class UvRemappedBakedQuad extends BakedQuad {
    public UvRemappedBakedQuad(BakedQuad quad, AtlasSprite sprite) {
        super(remapUv(quad.getVertexData(), quad.getSprite(), sprite), quad.getTintIndex(), quad.getDirection(), sprite, quad.isShade());
    }

    /**
     * U and V sit at offsets 4 and 5 of each of the four vertices. The source data is copied, not
     * changed.
     */
    private static int[] remapUv(int[] vertexData, AtlasSprite from, AtlasSprite to) {
        int[] remapped = vertexData.clone();
        int stride = remapped.length / 4;
        for (int v = 0; v < 4; ++v) {
            int base = v * stride;
            float u = from.mapU(Float.intBitsToFloat(remapped[base + 4]));
            float vCoord = from.mapV(Float.intBitsToFloat(remapped[base + 4 + 1]));
            remapped[base + 4] = Float.floatToRawIntBits(to.getU(u * 16.0F));
            remapped[base + 4 + 1] = Float.floatToRawIntBits(to.getV(vCoord * 16.0F));
        }
        return remapped;
    }
}
