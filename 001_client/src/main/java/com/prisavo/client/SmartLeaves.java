package com.prisavo.client;

/**
 * Stand-in for the outside shader engine's smart-leaves option, which swaps leaf models for
 * culled ones from its own resources. The engine is not rebuilt (see DebugLabels), so the game's
 * leaf models stay as they are.
 */
public final class SmartLeaves {
    private SmartLeaves() {
    }

    public static void updateLeavesModels() {
    }
}
