package com.prisavo.client;

/**
 * Plain stand-in for the outside shader engine's deferred buffer (see RenderSync): where that engine
 * is loaded, the vertices of its deferred render types go to its own buffer, which the engine draws.
 * That engine is not part of this project and is not rebuilt, so RenderBufferManager hands these
 * types this buffer, which takes the vertices and keeps none (no render type is deferred without
 * the engine). Only its flag and scratch colours are kept, as BufferBuilder asks.
 */
public final class NullPanel implements BufferBuilder {
    /** The manager that hands this buffer out for deferred types. */
    public final RenderBufferManager manager;
    private boolean enabled;

    public NullPanel(RenderBufferManager manager) {
        this.manager = manager;
    }

    @Override
    public BufferBuilder vertex(double x, double y, double z) {
        return this;
    }

    @Override
    public BufferBuilder color(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public BufferBuilder uv(float u, float v) {
        return this;
    }

    @Override
    public BufferBuilder overlayCoords(int u, int v) {
        return this;
    }

    @Override
    public BufferBuilder uv2(int u, int v) {
        return this;
    }

    @Override
    public BufferBuilder normal(float x, float y, float z) {
        return this;
    }

    @Override
    public void endVertex() {
        // Without the engine the finished vertex is not kept.
    }

    @Override
    public void defaultColor(int red, int green, int blue, int alpha) {
        // No vertex is kept, so no colour is filled in.
    }

    @Override
    public void reset() {
        // Nothing is held between batches.
    }

    @Override
    public void setPosition(float x, float y, float z) {
        // No vertex is kept, so no shared position either.
    }

    @Override
    public int[] getRange(int first, int second, int third, int fourth) {
        return new int[] {first, second, third, fourth};
    }

    @Override
    public float[] getValues(float first, float second, float third, float fourth) {
        return new float[] {first, second, third, fourth};
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public void begin(DrawMode mode, ElementFormat format) {
        // No vertex is kept, so no batch is opened.
    }

    @Override
    public CompileContext getOrCreateBuilder(BlockState state, BlockPos pos) {
        return new CompileContext(state, pos);
    }

    @Override
    public BlockRenderType getListener() {
        return this.manager.getCurrentType();
    }

    @Override
    public void setListener(BlockRenderType renderType) {
        // The manager keeps the current render type.
    }

    @Override
    public RenderBufferManager getVertexFormat() {
        return this.manager;
    }

    @Override
    public void markRecord(AtlasSprite sprite) {
        // No quad is kept, so no sprite record.
    }

    @Override
    public void addRecord(AtlasSprite sprite) {
        // No quad is kept, so no sprite record.
    }

    @Override
    public Vector3f transformPoint(Vector3f point) {
        // A copy: callers turn the result in place.
        return new Vector3f(point.getX(), point.getY(), point.getZ());
    }

    @Override
    public Vector3f transformNormal(float x, float y, float z) {
        return new Vector3f(x, y, z);
    }

    @Override
    public void setSamplers(MotionTracker[] samplers) {
        // No vertex is kept, so no samplers.
    }

// CompositeCuboidBuilder: nothing; its first-commit @Override getFirst() (= first) now overrides BufferBuilder.getFirst,
//   which PartModel reaches through getParent().

}
