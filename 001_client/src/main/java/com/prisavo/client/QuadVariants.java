package com.prisavo.client;

/**
 * Plain stand-in for the outside connected-texture engine (Resolver asks it for a quad's variants
 * when the option is on). The client ships no connected-texture definitions, so every quad is its
 * own single variant, handed back through the render context.
 */
public final class QuadVariants {
    private QuadVariants() {
    }

    public static BakedQuad[] getVariants(LightingLevel level, BlockState state, BlockPos pos, BakedQuad quad, CompileContext context) {
        return context.oneArg(quad);
    }
}
