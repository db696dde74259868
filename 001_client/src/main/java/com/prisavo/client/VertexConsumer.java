package com.prisavo.client;

/**
 * A builder that writes vertices into bytes element by element, following its vertex format:
 * each attribute call writes the current element when it is the one the call fills and moves on
 * to the next element. A call for an element the format does not have at that point writes
 * nothing, so callers may give every attribute whatever the format.
 */
public interface VertexConsumer extends BufferBuilder {
    /** The element the next attribute call writes. */
    EntryKey getCurrentSegment();

    void advanceSegment();

    /** Writes at this byte offset within the current element. */
    void putByte(int offset, byte value);

    void putShort(int offset, short value);

    void putFloat(int offset, float value);

    /** Writes a whole vertex attribute by attribute; builders with a faster path override it. */
    default void putVertex(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int light, int overlay, float normalX, float normalY, float normalZ) {
        this.addVertex(x, y, z, red, green, blue, alpha, u, v, overlay, light, normalX, normalY, normalZ);
    }

    void addVertexPos(float x, float y, float z);

    Vector3f transformPoint(Vector3f point);

    Vector3f transformNormal(float x, float y, float z);

    int[] packIntColor(int red, int green, int blue, int alpha);

    float[] packFloatColor(float red, float green, float blue, float alpha);

    void markRecord(AtlasSprite point);

    void addRecord(AtlasSprite point);

    boolean hasRecords();

    CompileContext getOrCreateBuilder(BlockState state, BlockPos pos);

    BlockRenderType getListener();

    void setListener(BlockRenderType renderType);

    RenderBufferManager getVertexFormat();

    void setDeferring(boolean value);

    void setSamplers(MotionTracker[] samplers);

    /** The position is transformed by the matrix first. */
    default BufferBuilder vertex(Matrix4 matrix, float x, float y, float z) {
        Vector4 position = new Vector4(x, y, z, 1.0F);
        position.transform(matrix);
        return this.vertex(position.getX(), position.getY(), position.getZ());
    }

    /** A position given as three numbers, as the level renderer's debug drawing writes it. */
    default BufferBuilder createVertexPart(double x, double y, double z) {
        return this.vertex(x, y, z);
    }

    private boolean isAt(ElementUsage usage, int index) {
        EntryKey element = this.getCurrentSegment();
        return element.getKind() == usage && element.getId() == index;
    }

    @Override
    default BufferBuilder vertex(double x, double y, double z) {
        if (this.isAt(ElementUsage.POSITION, 0)) {
            this.putFloat(0, (float)x);
            this.putFloat(4, (float)y);
            this.putFloat(8, (float)z);
            this.advanceSegment();
        }
        return this;
    }

    @Override
    default BufferBuilder color(int red, int green, int blue, int alpha) {
        return this.createVertexPart(red, green, blue, alpha);
    }

    @Override
    default BufferBuilder createVertexPart(int red, int green, int blue, int alpha) {
        if (this.isAt(ElementUsage.COLOR, 0)) {
            this.putByte(0, (byte)red);
            this.putByte(1, (byte)green);
            this.putByte(2, (byte)blue);
            this.putByte(3, (byte)alpha);
            this.advanceSegment();
        }
        return this;
    }

    @Override
    default BufferBuilder uv(float u, float v) {
        return this.addPointTexture(u, v);
    }

    @Override
    default BufferBuilder addPointTexture(float u, float v) {
        if (this.isAt(ElementUsage.UV, 0)) {
            this.putFloat(0, u);
            this.putFloat(4, v);
            this.advanceSegment();
        }
        return this;
    }

    /** Overlay coordinates are texture coordinates with index 1, as two shorts. */
    @Override
    default BufferBuilder overlayCoords(int u, int v) {
        return this.putShorts(u, v, 1);
    }

    /** Light coordinates are texture coordinates with index 2, as two shorts. */
    @Override
    default BufferBuilder uv2(int u, int v) {
        return this.putShorts(u, v, 2);
    }

    private BufferBuilder putShorts(int u, int v, int index) {
        if (this.isAt(ElementUsage.UV, index)) {
            this.putShort(0, (short)u);
            this.putShort(2, (short)v);
            this.advanceSegment();
        }
        return this;
    }

    @Override
    default BufferBuilder normal(float x, float y, float z) {
        if (this.isAt(ElementUsage.NORMAL, 0)) {
            this.putByte(0, normalToByte(x));
            this.putByte(1, normalToByte(y));
            this.putByte(2, normalToByte(z));
            this.advanceSegment();
        }
        return this;
    }

    /**
     * -1..1 to a signed byte: 1 gives 127, -1 gives -127; values outside are clamped.
     */
    static byte normalToByte(float value) {
        return (byte)((int)(Math.max(-1.0F, Math.min(1.0F, value)) * 127.0F) & 255);
    }
}
