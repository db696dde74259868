package com.prisavo.client;

public final class StateCounters {
    public int dstColorFactor;
    public int srcAlphaFactor;
    public final GlCapability blendCapability;
    public int srcColorFactor;
    public int dstAlphaFactor;

    public StateCounters() {
        // 3042 is GL_BLEND
        this.blendCapability = new GlCapability(3042);
        // Source factors start at 1 and destination factors at 0, for color and alpha alike.
        this.srcColorFactor = 1;
        this.dstColorFactor = 0;
        this.srcAlphaFactor = 1;
        this.dstAlphaFactor = 0;
    }
}
