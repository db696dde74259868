package com.prisavo.client;

/**
 * The draw targets a shader node (TreeNode) writes to: the node's name, how many colour targets
 * there are (16) and how many of them one pass may draw at once (8).
 */
public final class Icon {
    private final String name;
    private final int maxTargets;
    private final int maxDrawn;

    public Icon(String name, int maxTargets, int maxDrawn) {
        this.name = name;
        this.maxTargets = maxTargets;
        this.maxDrawn = maxDrawn;
    }

    @Override
    public String toString() {
        return this.name + ": " + this.maxDrawn + " of " + this.maxTargets + " targets";
    }
}
