package com.prisavo.client;

/**
 * The queue of calls the render thread runs, under the name the texture loaders use: the calls go
 * to RenderStateManager's deferred tasks.
 */
public final class RenderCallQueue {
    private RenderCallQueue() {
    }

    /** Queues the call for the render thread, whichever thread asks. */
    public static void enqueue(RenderCall call) {
        RenderStateManager.runOnRenderThread(call);
    }
}
