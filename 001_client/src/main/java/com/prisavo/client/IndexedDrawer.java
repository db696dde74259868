/*
 * Issues one multi-draw-elements call for each ParallelArrays entry of an ItemStackArray. drawAll
 * refreshes the OptiFine flag, then drawElements sets up the entry's sprite, fills two static
 * buffers with byte offsets and element counts resolved through the DrawMode, and passes them to
 * GlStateCache. The buffers are shared by every call and are reallocated only when a batch is
 * larger than their capacity.
 */
package com.prisavo.client;

import java.nio.IntBuffer;

import org.lwjgl.PointerBuffer;

public final class IndexedDrawer {
    private static PointerBuffer pointerBuffer = ClientState.allocatePointerBuffer(1024);
    private static IntBuffer intBuffer = ClientState.allocateIntBuffer(1024);
    private static boolean optiFineLoaded = false;
    private static void drawElements(DrawMode pathBuffer, int IdxType, ParallelArrays p) {
        AtlasSprite bufferPatch = p.getType();
        int[] bufferPos = p.getFirst();
        int[] elementCount = p.getSecond();
        bufferPatch.setup();
        // Only when OptiFine is present are the normal-map and specular-map GL ids passed to
        // texture filtering (0 when a map is absent), and debug labels are refreshed only if they
        // are active.
        if (optiFineLoaded) {
            int minFilter = bufferPatch.normalMap != null ? bufferPatch.normalMap.glId : 0;
            int magFilter = bufferPatch.specularMap != null ? bufferPatch.specularMap.glId : 0;
            MaterialTexture texture = bufferPatch.getTexture();
            TextureUtils.setTextureFiltering(minFilter, magFilter, texture.getTarget(), texture.getWrapMode(), texture.isMipmapped());
            if (DebugLabels.instance.isActive()) {
                DebugLabels.instance.update(bufferPatch.getMode(), bufferPatch.getFormat(), bufferPatch.getStride(), bufferPatch.getLabel());
            }
        }
        // Both buffers are regrown together to MathUtils.nextPowerOfTwo of the first array's
        // length, so later batches of similar size keep reusing the same buffers.
        if (pointerBuffer.capacity() < bufferPos.length) {
            pointerBuffer = ClientState.allocatePointerBuffer(MathUtils.nextPowerOfTwo(bufferPos.length));
            intBuffer = ClientState.allocateIntBuffer(MathUtils.nextPowerOfTwo(bufferPos.length));
        }
        pointerBuffer.clear();
        intBuffer.clear();
        // Start positions count indices, so each is scaled by the byte size of one index; for
        // example, position 10 with type 5123 becomes byte offset 20.
        int baseOffset = getTypeSize(IdxType);
        for (int i = 0; i < bufferPos.length; ++i) {
            pointerBuffer.put(pathBuffer.resolve(bufferPos[i]) * baseOffset);
        }
        for (int i = 0; i < elementCount.length; ++i) {
            intBuffer.put(pathBuffer.resolve(elementCount[i]));
        }
        // flip sets each limit to the number of entries just written, so the draw reads exactly
        // this batch and none of the stale entries left by a larger earlier batch.
        pointerBuffer.flip();
        intBuffer.flip();
        GlStateCache.multiDrawElements(pathBuffer.mode, intBuffer, IdxType, pointerBuffer);
    }

    // byte size of one index for the given GL index type
    private static int getTypeSize(int IdxType) {
        // 5125 maps to 4 bytes and 5123 to 2; any other value is treated as 1 byte.
        if (IdxType == 5125) {
            return 4;
        } else if (IdxType == 5123) {
            return 2;
        } else {
            return 1;
        }
    }

    /** Draws every array of p with indices of the given GL type, as drawAll does. */
    public static void drawIndexed(DrawMode pathBuffer, int IdxType, ItemStackArray p) {
        drawAll(pathBuffer, IdxType, p);
    }

    public static void drawAll(DrawMode pathBuffer, int IdxType, ItemStackArray p) {
        // The flag is read once per drawAll, so every entry drawn in this call sees the same
        // value.
        optiFineLoaded = ClientState.isOptiFineLoaded();
        ParallelArrays[] arrays = p.getStacks();
        for (int i = 0; i < arrays.length; ++i) {
            drawElements(pathBuffer, IdxType, arrays[i]);
        }
    }
}
