package com.prisavo.client;

/**
 * What Screen2.findTarget finds among a screen's narratable parts: the part whose text is read
 * next (owner), its place in the searched list and the focus state it was picked by.
 */
public final class TaggedTarget {
    public final RenderLayerProvider owner;
    public final int index;
    public final FocusState priority;

    public TaggedTarget(RenderLayerProvider owner, int index, FocusState priority) {
        this.owner = owner;
        this.index = index;
        this.priority = priority;
    }
}
