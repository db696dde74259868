package com.prisavo.client;

/**
 * Plain stand-in for the outside per-position texture engine (Resolver hands it each quad when
 * occlusion culling is on). The client ships no per-position texture definitions, so the quad
 * comes back unchanged and Resolver keeps it as it was.
 */
public final class OcclusionUtil {
    private OcclusionUtil() {
    }

    public static BakedQuad occlude(BlockPos pos, BakedQuad quad) {
        return quad;
    }
}
