package com.prisavo.client;

/**
 * The tint of a fluid face, looked up the way block tints are: through the client's block colour
 * functions for the fluid's block state at the position. A state with no colour function is drawn
 * untinted (white).
 */
public final class FluidColors {
    private static final int UNTINTED = 0xFFFFFF;

    private FluidColors() {
    }

    /**
     * The compile context is the one the caller is drawing into; the lookup itself needs only the
     * level, state and position.
     */
    public static int getFluidColor(LightingLevel level, BlockState state, BlockPos pos, CompileContext context) {
        int color = Minecraft.getInstance().getBlockColors().getLightOpacity(state, level, pos, 0);
        return color == -1 ? UNTINTED : color;
    }
}
