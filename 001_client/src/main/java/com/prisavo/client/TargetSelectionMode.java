package com.prisavo.client;

/**
 * Which fluids a ray stops at: none, only source blocks, or any fluid.
 */
public enum TargetSelectionMode {
    NONE,
    SOURCE_ONLY,
    ANY;

    public boolean canPick(FluidState state) {
        switch (this) {
            case SOURCE_ONLY:
                return state.isSelfContained();
            case ANY:
                return !state.isEmpty();
            default:
                return false;
        }
    }
}
