package com.prisavo.client;

import java.util.BitSet;

/**
 * The light of the four corners of one quad, as the smooth-lit path of BlockModelTessellator reads
 * it after computeLight: a brightness and a packed light value per corner.
 */
public class LightStore {
    public final float[] brightness = new float[4];
    public final int[] lightmap = new int[4];

    /**
     * Lights the corners of a quad facing direction. The light is sampled as the flat path samples
     * it: at the neighbour when flag 0 says the quad lies on the block face, otherwise at the block
     * itself; the brightness is the level's shade for that face. The code gives no occlusion rule,
     * so all four corners get the same values.
     */
    public void computeLight(LightingLevel level, BlockState state, BlockPos pos, Direction3 direction, float[] bounds, BitSet flags, boolean shade) {
        int light = LevelRenderer.getLightColor(level, state, flags.get(0) ? pos.offset(direction) : pos);
        float shadeValue = level.getAmbient(direction, shade);
        for (int corner = 0; corner < 4; corner++) {
            this.lightmap[corner] = light;
            this.brightness[corner] = shadeValue;
        }
    }

    /** The full-brightness override of an emissive sprite, as the flat path applies it. */
    public void flushFlags() {
        for (int corner = 0; corner < 4; corner++) {
            this.lightmap[corner] = LightTexture.FULL_BRIGHTNESS;
        }
    }
}
