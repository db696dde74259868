/*
 * Holds fixed start, end, layer and depth values alongside the context passed to the parent
 * holder.
 */
package com.prisavo.client;

public final class TextRange extends ChatComponentHolder {

    public final int layer;
    public final int end;
    public final int start;
    public final int depth;

    public TextRange(PackMonster context, int start, int end, int layer, int depth) {
        super(context);
        this.start = start;
        this.end = end;
        this.layer = layer;
        this.depth = depth;
    }
}
