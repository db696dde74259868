package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's custom block colours, which let resource packs tint a
 * block's quads in place of the game's own tint (see CustomColors for the other colours). The
 * engine is not attached and no pack's overrides are read here, so no quad gets an override.
 */
public final class TintResolver {
    /** What resolveTint gives when nothing overrides the quad's colour (BlockModelTessellator's test). */
    public static final int NO_OVERRIDE = -1;

    private TintResolver() {
    }

    /** The colour (0xRRGGBB) a pack sets for the quad, or NO_OVERRIDE. */
    public static int resolveTint(BakedQuad quad, BlockState state, LightingLevel level, BlockPos pos, CompileContext context) {
        return NO_OVERRIDE;
    }
}
