/*
 * Fills the extra per-vertex slots of 18-int (72-byte) vertices as a vertex builder writes them,
 * and describes those slots to OpenGL. Quad geometry reaches computeQuad through finishQuad, the
 * end-of-vertex hook or processQuads, which pass it groups of four vertices. computeQuad derives a
 * face normal, a packed tangent with bitangent sign, the mean UV, optional light-sample deltas
 * and, for the block format, packed offsets from a scratch vertex. Separately, beginBatch and
 * pushEntity push a packed block-state value on a per-builder stack, and endBatch and popEntity
 * pop it; the top value is copied into slots 13-14 of vertices. setupAttribs binds the slots and
 * flush unbinds them.
 */
package com.prisavo.client;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.GL20;

/** Per-VertexBuilder hook: bakes per-quad vertex data (normals, tangents,
 * UV midpoints, light samples, packed direction offsets) and keeps a small
 * stack of vertex state values that the state push/pop calls update and
 * that get written into each vertex. */
public final class Batching {
    /**
     * Recomputes the layout fields from the builder's current format, converting byte sizes and
     * offsets to 4-byte slot indices. It must run before computeQuad, which indexes the buffers
     * with stride, normalOffset and uvOffset.
     */
    public static void initLayout(VertexBuilder builder) { Batching hooks = builder.hooks; ElementFormat layout = builder.getLayout(); hooks.stride = layout.getTotalSize() / 4; hooks.hasNormal = layout.hasNormal(); hooks.normalEnabled = hooks.hasNormal; hooks.hasIndex = layout.hasIndex(0); hooks.normalOffset = hooks.hasNormal ? layout.getNormalOffset() / 4 : 0; hooks.uvOffset = hooks.hasIndex ? layout.indexOfKey(0) / 4 : 0; hooks.fieldCount = 8; }
    /**
     * Slots per vertex (layout bytes divided by four). The baking and state-writing paths only act
     * when this is 18, the 72-byte layout that setupAttribs accepts.
     */
    public int stride;
    public int normalOffset;
    public int uvOffset;
    public int fieldCount;
    public boolean hasNormal;
    public boolean enabled;
    public boolean normalEnabled;
    public boolean hasIndex;
    /**
     * Slot 0 is a permanent zero base, so reading stack[top] with nothing pushed yields state 0;
     * with ten entries, at most nine pushes can be open at once.
     */
    public long[] stack = new long[10];
    public int top = 0;
    public Batching() { stack[top] = 0L; }
    /**
     * Zeroes the slot before leaving it, so a later push never sees a stale value; each pop must
     * match an earlier push or top drops below the base.
     */
    public void pop() { stack[top] = 0L; top--; }
    public void push(long value) { top++; stack[top] = value; }
    /**
     * Replaces any existing hooks, discarding pushed state and cached layout.
     */
    public static void attach(VertexBuilder builder) { builder.hooks = new Batching(); }
    public static void popHooks(BufferBuilder builder) { if (builder instanceof VertexBuilder vertexBuffer) { vertexBuffer.hooks.pop(); } }
    /**
     * Pops and passes the value through, so a caller can pop inside a return expression.
     */
    public static boolean popAndReturn(boolean value, VertexBuilder builder) { builder.hooks.pop(); return value; }
    /**
     * Accepts only 72-byte vertices. The byte offsets 36, 44, 52 and 60 are int slots 9, 11, 13
     * and 15: the attribute named UV reads the mean UV that computeQuad stores in slots 9-10,
     * OVERLAY reads the four tangent shorts in 11-12, LIGHT reads the first three shorts of the
     * state value in 13-14, and NORMAL reads the light-sample floats in 15-17. 5126 and 5122 are
     * GL_FLOAT and GL_SHORT.
     */
    public static boolean setupAttribs(ElementFormat layout) { int stride = layout.getTotalSize(); if (stride != 72) { return false; } GL20.glVertexAttribPointer(DebugLabels.UV_ATTRIB, 2, 5126, false, stride, 36L); GL20.glVertexAttribPointer(DebugLabels.OVERLAY_ATTRIB, 4, 5122, false, stride, 44L); GL20.glVertexAttribPointer(DebugLabels.LIGHT_ATTRIB, 3, 5122, false, stride, 52L); GL20.glVertexAttribPointer(DebugLabels.NORMAL_ATTRIB, 3, 5126, false, stride, 60L); GL20.glEnableVertexAttribArray(DebugLabels.UV_ATTRIB); GL20.glEnableVertexAttribArray(DebugLabels.OVERLAY_ATTRIB); GL20.glEnableVertexAttribArray(DebugLabels.LIGHT_ATTRIB); GL20.glEnableVertexAttribArray(DebugLabels.NORMAL_ATTRIB); return true; }
    public static void disableAttribs() { GL20.glDisableVertexAttribArray(DebugLabels.UV_ATTRIB); GL20.glDisableVertexAttribArray(DebugLabels.OVERLAY_ATTRIB); GL20.glDisableVertexAttribArray(DebugLabels.LIGHT_ATTRIB); GL20.glDisableVertexAttribArray(DebugLabels.NORMAL_ATTRIB); }
    /**
     * Re-bakes every quad in the buffer, stepping 4 × 18 = 72 slots per quad; for example, 8
     * vertices give total 144 and computeQuad runs at offsets 0 and 72.
     */
    public static void processQuads(VertexBuilder builder) { if (builder.getLayout().hasNormal() && builder.getMode() == DrawMode.QUADS && builder.getVertexCount() % 4 == 0) { Batching hooks = builder.hooks; initLayout(builder); if (hooks.stride != 18) { return; } int total = builder.getVertexCount() * hooks.stride; int index = 0; while (index < total) { hooks.computeQuad(builder, index); index += hooks.stride * 4; } } }
    public static void initIfEmpty(VertexBuilder builder) { if (builder.getVertexCount() == 0) { initLayout(builder); } }
    /**
     * Stamps the current state into slots 13 and 14 of each 18-slot vertex in an int array. With
     * length 36, it writes indices 13/14 and 31/32 and stops at 49. A trailing partial vertex is
     * skipped because the loop checks the higher index.
     */
    public static void fillTail(VertexBuilder builder, int[] gotoIndices) { if (builder.getVertexCount() == 0) { initLayout(builder); } Batching hooks = builder.hooks; if (hooks.stride == 18) { long state = hooks.stack[hooks.top]; int loIndex = 13; int hiIndex = loIndex + 1; while (hiIndex < gotoIndices.length) { gotoIndices[loIndex] = (int)state; gotoIndices[hiIndex] = (int)(state >> 32); loIndex += 18; hiIndex = loIndex + 1; } } }
    /**
     * The same stamping on a byte buffer: slot indices are multiplied by 4 for absolute putInt
     * calls, which leave the buffer position unchanged, and the loop bound is the buffer's length
     * in ints.
     */
    public static void writeTail(VertexBuilder builder, ByteBuffer buffer) { if (builder.getVertexCount() == 0) { initLayout(builder); } Batching hooks = builder.hooks; if (hooks.stride == 18) { long state = hooks.stack[hooks.top]; int vertCount = buffer.limit() / 4; int loIndex = 13; int hiIndex = loIndex + 1; while (hiIndex < vertCount) { int lo = (int)state; int hi = (int)(state >> 32); buffer.putInt(loIndex * 4, lo); buffer.putInt(hiIndex * 4, hi); loIndex += 18; hiIndex = loIndex + 1; } } }
    /**
     * Packs flags into bits 16-31, the low index into bits 0-15 and the high index into bits
     * 32-47. For example, flags 1, low 5 and high 2 give 0x0000000200010005. Masking lo with
     * 0xFFFFFFFFL keeps a flags value of 0x8000 or above, which makes lo negative, from
     * sign-extending into the high word.
     */
    public static void pushState(BlockState blockState, BufferBuilder builder) { if (builder instanceof VertexBuilder vertexBuffer) { int lowIndex = VertexAttributes.getLowIndex(blockState); int highIndex = VertexAttributes.getHighIndex(blockState); int lowValue = VertexAttributes.getFlags(blockState); int lo = ((lowValue & 65535) << 16) + (lowIndex & 65535); long hi = highIndex & 65535; vertexBuffer.hooks.push((hi << 32) + (lo & 0xFFFFFFFFL)); } }
    // Completes a finished quad, then writes the current state into slots 13-14 of the last vertex.
    public static void finishVertex(VertexBuilder builder) { Batching hooks = builder.hooks; if (hooks.stride == 18) { if (builder.getMode() == DrawMode.QUADS && builder.getVertexCount() % 4 == 0) { hooks.computeQuad(builder, builder.getFloatCount() - 4 * hooks.stride); } long state = hooks.stack[hooks.top]; int lastIndex = builder.getFloatCount() - 18 + 13 + builder.getBaseIndex(); builder.getIntView().put(lastIndex, (int)state); builder.getIntView().put(lastIndex + 1, (int)(state >> 32)); } }
    /**
     * floatCount minus 72 points at the first slot of the last four vertices, so this runs once
     * each time a fourth vertex completes a quad.
     */
    public static void finishQuad(VertexBuilder builder) { Batching hooks = builder.hooks; if (hooks.stride != 18) { return; } if (builder.getMode() == DrawMode.QUADS && builder.getVertexCount() % 4 == 0) { hooks.computeQuad(builder, builder.getFloatCount() - 4 * hooks.stride); } }
    // The names the builders and renderers call these hooks by.
    public static void init(VertexBuilder builder) { attach(builder); }
    /**
     * Only an empty builder re-reads its layout; this lets the format change between batches but
     * never in the middle of one.
     */
    public static void onBegin(VertexBuilder builder) { initIfEmpty(builder); }
    public static void onEndVertex(VertexBuilder builder) { finishVertex(builder); }
    public static void beginAppend(VertexBuilder builder, ByteBuffer data) { writeTail(builder, data); }
    public static void endAppend(VertexBuilder builder) { processQuads(builder); }
    /**
     * Non-vertex builders skip both push and pop, so beginBatch/endBatch pairs stay balanced for
     * every builder type.
     */
    public static void beginBatch(BlockState blockState, BufferBuilder builder) { pushState(blockState, builder); }
    public static void endBatch(BufferBuilder builder) { popHooks(builder); }
    public static void pushEntity(BlockState blockState, BufferBuilder builder) { pushState(blockState, builder); }
    public static void popEntity(BufferBuilder builder) { popHooks(builder); }
    /**
     * Has a side effect: besides answering whether the format is the 72-byte one, it binds and
     * enables the four attribute arrays.
     */
    public static boolean isBatchable(ElementFormat layout) { return setupAttribs(layout); }
    public static void flush() { disableAttribs(); }
    /**
     * Positions are slots 0-2 and UVs are at uvOffset. The normal is the cross product of the
     * diagonals v2−v0 and v3−v1. Zero-length vectors and a zero UV determinant use a factor of 1,
     * so they stay zero instead of becoming NaN. The tangent sign is the sign of the bitangent's
     * dot product with tangent × normal. The normal is packed as signed bytes (nx = 1 → 0x7F, ny =
     * −1 → 0x81), and the tangent as shorts scaled by 32767 in slots 11-12, where a sign of −1
     * becomes 0x8001. The samplers are cleared after use, so a later quad writes zero deltas
     * unless new samplers are set.
     */
    public void computeQuad(VertexBuilder builder, int quadOffset) { quadOffset += builder.getBaseIndex(); FloatBuffer floatView = builder.getFloatView(); IntBuffer intView = builder.getIntView(); float v0x = floatView.get(quadOffset + 0 * stride); float v0y = floatView.get(quadOffset + 0 * stride + 1); float v0z = floatView.get(quadOffset + 0 * stride + 2); float v0u = floatView.get(quadOffset + 0 * stride + uvOffset); float v0v = floatView.get(quadOffset + 0 * stride + uvOffset + 1); float v1x = floatView.get(quadOffset + 1 * stride); float v1y = floatView.get(quadOffset + 1 * stride + 1); float v1z = floatView.get(quadOffset + 1 * stride + 2); float v1u = floatView.get(quadOffset + 1 * stride + uvOffset); float v1v = floatView.get(quadOffset + 1 * stride + uvOffset + 1); float v2x = floatView.get(quadOffset + 2 * stride); float v2y = floatView.get(quadOffset + 2 * stride + 1); float v2z = floatView.get(quadOffset + 2 * stride + 2); float v2u = floatView.get(quadOffset + 2 * stride + uvOffset); float v2v = floatView.get(quadOffset + 2 * stride + uvOffset + 1); float v3x = floatView.get(quadOffset + 3 * stride); float v3y = floatView.get(quadOffset + 3 * stride + 1); float v3z = floatView.get(quadOffset + 3 * stride + 2); float t3u = floatView.get(quadOffset + 3 * stride + uvOffset); float t3v = floatView.get(quadOffset + 3 * stride + uvOffset + 1); float edge1x = v2x - v0x; float edge1y = v2y - v0y; float edge1z = v2z - v0z; float edge2x = v3x - v1x; float edge2y = v3y - v1y; float edge2z = v3z - v1z; float nX = edge1y * edge2z - edge2y * edge1z; float nY = edge1z * edge2x - edge2z * edge1x; float nZ = edge1x * edge2y - edge2x * edge1y; float lenSq = nX * nX + nY * nY + nZ * nZ; float nInvLen = (float)(lenSq != 0.0F ? 1.0 / Math.sqrt(lenSq) : 1.0); float nx = nX * nInvLen; float ny = nY * nInvLen; float nz = nZ * nInvLen; float duv1x = v1x - v0x; float duv1y = v1y - v0y; float duv1z = v1z - v0z; float duv1u = v1u - v0u; float duv1v = v1v - v0v; float duv2x = v2x - v0x; float duv2y = v2y - v0y; float duv2z = v2z - v0z; float duv2u = v2u - v0u; float duv2v = v2v - v0v; float det = duv1u * duv2v - duv2u * duv1v; float detInv = det != 0.0F ? 1.0F / det : 1.0F; float tanU = (duv2v * duv1x - duv1v * duv2x) * detInv; float tanV = (duv2v * duv1y - duv1v * duv2y) * detInv; float tanW = (duv2v * duv1z - duv1v * duv2z) * detInv; float bitU = (duv1u * duv2x - duv2u * duv1x) * detInv; float bitV = (duv1u * duv2y - duv2u * duv1y) * detInv; float bitW = (duv1u * duv2z - duv2u * duv1z) * detInv; float tLenSq = tanU * tanU + tanV * tanV + tanW * tanW; float tInvLen = (float)(tLenSq != 0.0F ? 1.0 / Math.sqrt(tLenSq) : 1.0); float tx = tanU * tInvLen; float ty = tanV * tInvLen; float tz = tanW * tInvLen; float bLenSq = bitU * bitU + bitV * bitV + bitW * bitW; float bInvLen = (float)(bLenSq != 0.0F ? 1.0 / Math.sqrt(bLenSq) : 1.0); bitU *= bInvLen; bitV *= bInvLen; bitW *= bInvLen; float dot = bitU * (nz * ty - ny * tz) + bitV * (nx * tz - nz * tx) + bitW * (ny * tx - nx * ty); float bSign = dot < 0.0F ? -1.0F : 1.0F; int packedNormal = ((int)(nz * 127.0F) & 255) << 16 | ((int)(ny * 127.0F) & 255) << 8 | (int)(nx * 127.0F) & 255; intView.put(quadOffset + 0 * stride + normalOffset, packedNormal); intView.put(quadOffset + 1 * stride + normalOffset, packedNormal); intView.put(quadOffset + 2 * stride + normalOffset, packedNormal); intView.put(quadOffset + 3 * stride + normalOffset, packedNormal); int tanXY = (int)(tx * 32767.0F) & '\uffff' | ((int)(ty * 32767.0F) & '\uffff') << 16; int tanZW = (int)(tz * 32767.0F) & '\uffff' | ((int)(bSign * 32767.0F) & '\uffff') << 16; intView.put(quadOffset + 0 * stride + 11, tanXY); intView.put(quadOffset + 0 * stride + 11 + 1, tanZW); intView.put(quadOffset + 1 * stride + 11, tanXY); intView.put(quadOffset + 1 * stride + 11 + 1, tanZW); intView.put(quadOffset + 2 * stride + 11, tanXY); intView.put(quadOffset + 2 * stride + 11 + 1, tanZW); intView.put(quadOffset + 3 * stride + 11, tanXY); intView.put(quadOffset + 3 * stride + 11 + 1, tanZW); float midU = (v0u + v1u + v2u + t3u) / 4.0F; float midV = (v0v + v1v + v2v + t3v) / 4.0F; floatView.put(quadOffset + 0 * stride + 9, midU); floatView.put(quadOffset + 0 * stride + 9 + 1, midV); floatView.put(quadOffset + 1 * stride + 9, midU); floatView.put(quadOffset + 1 * stride + 9 + 1, midV); floatView.put(quadOffset + 2 * stride + 9, midU); floatView.put(quadOffset + 2 * stride + 9 + 1, midV); floatView.put(quadOffset + 3 * stride + 9, midU); floatView.put(quadOffset + 3 * stride + 9 + 1, midV); if (DebugLabels.LIGHT_SAMPLING) { MotionTracker[] samplers = builder.getSamplers(); int lightFlag = ClientState.getLevelRenderer().getFrameCount(); putLightSample(floatView, quadOffset, 0, samplers, lightFlag, v0x, v0y, v0z); putLightSample(floatView, quadOffset, 1, samplers, lightFlag, v1x, v1y, v1z); putLightSample(floatView, quadOffset, 2, samplers, lightFlag, v2x, v2y, v2z); putLightSample(floatView, quadOffset, 3, samplers, lightFlag, v3x, v3y, v3z); builder.setSamplers((MotionTracker[])null); } if (builder.getLayout() == ShapeTables.blockFormat) { Vector3f scratch = builder.getScratchVertex(); float scx = scratch.getX(); float scy = scratch.getY(); float scz = scratch.getZ(); putPackedColor(intView, quadOffset, 0, scx - v0x, scy - v0y, scz - v0z); putPackedColor(intView, quadOffset, 1, scx - v1x, scy - v1y, scz - v1z); putPackedColor(intView, quadOffset, 2, scx - v2x, scy - v2y, scz - v2z); putPackedColor(intView, quadOffset, 3, scx - v3x, scy - v3y, scz - v3z); } }
    /**
     * Each offset is scaled by 64 and its low byte kept; for example, 0.5 → 32. Only offsets of
     * about ±2 units fit in a signed byte.
     */
    public void putPackedColor(IntBuffer intView, int quadOffset, int vertexIndex, float px, float py, float pz) { intView.put(quadOffset + vertexIndex * stride + 8, ((int)(pz * 64.0F) & 255) << 16 | ((int)(py * 64.0F) & 255) << 8 | (int)(px * 64.0F) & 255); }
    /**
     * Writes slots 15-17 on every call, using zeros when the samplers are absent, are not exactly
     * four, or show no movement, so deltas from an earlier bake never remain. Each tracker is
     * updated with the frame count and its vertex position before its delta is read.
     */
    public void putLightSample(FloatBuffer floatView, int quadOffset, int vertexIndex, MotionTracker[] samplers, int lightFlag, float refX, float refY, float refZ) { float dx = 0.0F; float dy = 0.0F; float dz = 0.0F; if (samplers != null && samplers.length == 4) { MotionTracker tracker = samplers[vertexIndex]; tracker.update(lightFlag, refX, refY, refZ); if (tracker.hasMoved()) { dx = tracker.getDeltaX(); dy = tracker.getDeltaY(); dz = tracker.getDeltaZ(); } } int lightBase = quadOffset + vertexIndex * stride + 15; floatView.put(lightBase + 0, dx); floatView.put(lightBase + 1, dy); floatView.put(lightBase + 2, dz); }
}
