package com.prisavo.client;

/**
 * Stand-in for the render events of the outside shader engine (see DebugLabels): the client
 * announces a draw, an upload or a layer to the engine only while it is loaded. That engine is
 * not part of this project and is not rebuilt, so it takes no event and nothing changes.
 */
public final class EventDispatch {
    private EventDispatch() {
    }

    /** Before a render type's buffer is uploaded and drawn. */
    public static void firePre(BlockRenderType renderType, VertexBuilder bufferBuilder) {
    }

    /** After a render type's buffer is drawn. */
    public static void firePost(BlockRenderType renderType, VertexBuilder bufferBuilder) {
    }

    /** After a vertex buffer's attributes are bound for a draw. */
    public static void fire() {
    }

    /** Before the chunks of one block layer are drawn. */
    public static void beginLayer(BlockRenderType layer) {
    }

    /** After the chunks of one block layer are drawn. */
    public static void endLayer(BlockRenderType layer) {
    }
}
