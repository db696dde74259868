/*
 * Accumulates vertices for a sequence of draw runs in one growable byte buffer and hands each
 * finished run back as its own slice. A run opens with begin. Vertices are written either element
 * by element through advanceSegment and endVertex, or whole through putVertex and putVertexFast.
 * finishPrimitive closes the run, optionally appends depth-sorted quad indices, and queues a
 * description of it. popRun returns the queued runs in order as windows starting at flushedBytes,
 * and finish and discard reset the offsets. An optional per-quad sprite array and a bit set of
 * track indices are kept in step with the buffer and with each run.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.primitives.Floats;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.ints.IntArrays;
import it.unimi.dsi.fastutil.ints.IntConsumer;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class VertexBuilder extends AbstractColorFilter implements VertexConsumer {
    private float[] colorScratch;
    private int[] intScratch;
    public Batching hooks;
    private boolean deferring;
    private BlockRenderType listener;
    private boolean colorEnabled;
    @Nullable
    private Vector3f[] sampledPoints;
    public CompileContext fallbackBuilder;
    private ExceptionTableBuilder indexBuilder;
    private MotionTracker[] samplers;
    /**
     * Position within the layout's element list; it wraps to 0 after the last element, and
     * endVertex requires it to be 0.
     */
    private int segmentIndex;
    /**
     * Absolute byte offset where the current vertex is written; putByte, putShort and putFloat
     * address relative to it.
     */
    private int writePos;
    private ByteBuffer vertexBuffer;
    private ByteBuffer spareBuffer;
    /**
     * Byte offset where the current run starts; it grows by each finished run's vertex bytes plus
     * any index bytes.
     */
    private int baseOffset;
    private boolean compactFormat;
    private ElementFormat layout;
    @Nullable
    private EntryKey currentSegment;
    private RenderBufferManager vertexFormat;
    private static final Logger LOG = LogManager.getLogger();
    private boolean building;
    private DrawMode primitiveType;
    private int vertexCount;
    public BitSet blockBits;
    private boolean restored;
    private final List pendingRuns;
    /**
     * Bytes already handed out by popRun; finish compares it with baseOffset.
     */
    private int flushedBytes;
    /**
     * Next entry of pendingRuns for popRun to return, in the order the runs were queued.
     */
    private int readIndex;
    public BitSet touchedBlocks;
    private static final int CHUNK_SIZE = 2097152;
    /**
     * One sprite slot per quad, indexed by vertexCount / 4; null unless flushDeferred has enabled
     * it for the current run.
     */
    private AtlasSprite[] records;
    /**
     * Array kept from the last finished run so flushDeferred can reuse it instead of allocating;
     * it is dropped when the buffer grows.
     */
    private AtlasSprite[] cachedRecords;
    private int[] savedOrder;
    private AtlasSprite lastRecord;
    private IntBuffer intView;
    private FloatBuffer floatView;
    private Vector3f normalScratch;
    private Vector3f scratchVertex;
    private FloatBuffer scratchFloats;
    /**
     * NaN means no sort origin has been set for this run, so the first setOrigin call always
     * differs, because NaN compares unequal to every value.
     */
    private float originX;
    private float originY;
    private float originZ;

    @Override
    public Vector3f transformPoint(Vector3f point) {
        // The same scratch vector is returned on every call, so a caller must read it before the
        // next call to this method or to transformNormal.
        this.normalScratch.set(point.getX(), point.getY(), point.getZ());
        return this.normalScratch;
    }

    @Override
    public void markRecord(AtlasSprite point) {
        // Track indices are marked only while culling has set touchedBlocks; negative or untracked
        // sprites are skipped.
        if (this.touchedBlocks != null && point != null && point.isTracked() && point.getTrackIndex() >= 0) {
            this.touchedBlocks.set(point.getTrackIndex());
        }
        if (this.records != null) {
            // The sprite is only remembered here; addPointTexture stores it into the quad slot
            // when the next texture coordinate arrives.
            this.lastRecord = point;
        }
    }

    @Override
    public int[] packIntColor(int red, int green, int blue, int alpha) {
        // Shared array returned to every caller and overwritten by the next call; getRange uses it
        // too.
        this.intScratch[0] = red;
        this.intScratch[1] = green;
        this.intScratch[2] = blue;
        this.intScratch[3] = alpha;
        return this.intScratch;
    }

    public Vector3f getScratchVertex() {
        return this.scratchVertex;
    }

    private void applyLayout(ElementFormat format) {
        if (this.layout == format) {
            return;
        }
        this.layout = format;
        // entityFormat enables the fast path in putVertex with light written; blockFormat enables
        // it without light; any other layout falls back to the element-by-element path.
        boolean cornerSet = format == ShapeTables.entityFormat;
        boolean isFull = format == ShapeTables.blockFormat;
        this.colorEnabled = cornerSet || isFull;
        this.compactFormat = cornerSet;
    }

    @Override
    public CompileContext getOrCreateBuilder(BlockState state, BlockPos pos) {
        if (this.fallbackBuilder == null) {
            this.fallbackBuilder = new CompileContext(state, pos);
        } else {
            this.fallbackBuilder.reset(state, pos);
        }
        return this.fallbackBuilder;
    }

    @Override
    public void advanceSegment() {
        // Moves writePos past the current element's bytes and steps to the next element, wrapping
        // with modulo, e.g. with 3 elements index 2 goes to 0. Padding elements are skipped by
        // recursing. When a fixed color is active (dirty), arriving at the color element writes
        // that color automatically.
        ImmutableList list = this.layout.getValueList();
        this.segmentIndex = (this.segmentIndex + 1) % list.size();
        this.writePos += this.currentSegment.getTotal();
        this.currentSegment = (EntryKey)list.get(this.segmentIndex);
        if (this.currentSegment.getKind() == ElementUsage.PADDING) {
            this.advanceSegment();
        }
        if (this.dirty && this.currentSegment.getKind() == ElementUsage.COLOR) {
            VertexConsumer.super.createVertexPart(this.red, this.green, this.blue, this.alpha);
        }
    }

    @Override
    public BlockRenderType getListener() {
        return this.listener;
    }

    @Override
    public void putByte(int offset, byte value) {
        this.vertexBuffer.put(this.writePos + offset, value);
    }

    public ElementFormat getLayout() {
        return this.layout;
    }

    private IntConsumer createWriter(LayoutInfo info) {
        return switch (info) {
            // Each writer puts at the buffer's relative position and advances it, so the caller
            // positions the buffer first; the default width writes 4-byte ints.
            case BYTE -> value -> this.vertexBuffer.put((byte)value);
            case SHORT -> value -> this.vertexBuffer.putShort((short)value);
            default -> value -> this.vertexBuffer.putInt(value);
        };
    }

    public int getVertexCount() {
        return this.vertexCount;
    }

    @Override
    public RenderBufferManager getVertexFormat() {
        return this.vertexFormat;
    }

    private void ensureCapacityForFormat() {
        // Reserves room for one more vertex beyond writePos, after endVertex has counted the
        // current one.
        this.ensureCapacity(this.layout.getTotalSize());
    }

    @Override
    public void addRecord(AtlasSprite point) {
        if (this.touchedBlocks != null && point != null && point.isTracked() && point.getTrackIndex() >= 0) {
            this.touchedBlocks.set(point.getTrackIndex());
        }
        if (this.records != null) {
            // One slot per quad: e.g. vertexCount 9 is the second vertex of the third quad, so the
            // sprite goes to slot 2.
            int index = this.vertexCount / 4;
            this.records[index] = point;
        }
    }

    /**
     * The byte and vertex counts assume data starts at position 0 and holds whole vertices: limit
     * / stride drops any partial vertex. The copy is placed at vertexCount * stride, and one extra
     * vertex of room is reserved beyond the appended bytes.
     */
    public void appendVertexData(ByteBuffer data) {
        if (ClientState.isOptiFineLoaded()) {
            Batching.beginAppend(this, data);
        }
        this.ensureCapacity(data.limit() + this.layout.getTotalSize());
        this.vertexBuffer.position(this.vertexCount * this.layout.getTotalSize());
        this.vertexBuffer.put(data);
        this.vertexCount += data.limit() / this.layout.getTotalSize();
        this.writePos += data.limit();
        if (ClientState.isOptiFineLoaded()) {
            Batching.endAppend(this);
        }
    }

    @Override
    public void addVertexPos(float x, float y, float z) {
        this.scratchVertex.set(x, y, z);
    }

    public void begin(final DrawMode attachment, final ElementFormat format) {
        // Runs must not nest; finishPrimitive clears building. clear only resets the buffer's
        // position and limit, so writePos and earlier queued runs keep their bytes.
        if (this.building) {
            throw new IllegalStateException(CallerKeyUtil.applyCallerKey(""));
        }
        this.building = true;
        this.primitiveType = attachment;
        this.applyLayout(format);
        this.currentSegment = (EntryKey)format.getValueList().get(0);
        this.segmentIndex = 0;
        this.vertexBuffer.clear();
        if (ClientState.isOptiFineLoaded()) {
            Batching.onBegin(this);
        }
        if (ClientState.hasEnhancedLight()) {
            this.flushDeferred();
        }
        if (CullingState.isActive()) {
            // Under culling, the reusable blockBits set is cleared for this run; otherwise
            // tracking is switched off by nulling touchedBlocks.
            if (this.touchedBlocks == null) {
                this.touchedBlocks = this.blockBits;
            }
            this.touchedBlocks.clear();
        } else if (this.touchedBlocks != null) {
            this.touchedBlocks = null;
        }
    }

    public int getFloatCount() {
        // Count of 4-byte units in the run's vertices, based on the layout's vertex size.
        return this.vertexCount * this.layout.getVertexSize();
    }

    @Override
    public boolean hasRecords() {
        return this.records != null;
    }

    @Override
    public BufferBuilder createVertexPart(int first, int second, int third, int fourth) {
        // While a fixed color is active, advanceSegment writes the color itself, so an explicit
        // color here is rejected.
        if (this.dirty) {
            throw new IllegalStateException();
        }
        return VertexConsumer.super.createVertexPart(first, second, third, fourth);
    }

    @Override
    public void putFloat(int offset, float value) {
        this.vertexBuffer.putFloat(this.writePos + offset, value);
    }

    public int getBaseOffset() {
        return this.baseOffset;
    }

    /**
     * Grows only when writePos + required would pass the capacity. The growth is required rounded
     * up to whole 2 MiB chunks, e.g. capacity 6000, writePos 5990, required 32 gives capacity 6000
     * + 2097152. The int and float views are rebuilt because the old ones refer to the previous
     * buffer. The sprite array is resized to the new vertex limit, keeping existing slots, and the
     * cached array is dropped.
     */
    private void ensureCapacity(final int required) {
        if (this.writePos + required > this.vertexBuffer.capacity()) {
            final int capacity = this.vertexBuffer.capacity();
            final int increment = roundUpToChunk(required);
            final int newCapacity = capacity + increment;
            LOG.debug(ProximityTracker.decodeString(""), capacity, newCapacity);
            final ByteBuffer buffer = BufferAllocator.resize(this.vertexBuffer, newCapacity);
            buffer.rewind();
            this.vertexBuffer = buffer;
            this.intView = this.vertexBuffer.asIntBuffer();
            this.floatView = this.vertexBuffer.asFloatBuffer();
            if (this.records != null) {
                final AtlasSprite[] oldRecords = this.records;
                this.records = new AtlasSprite[this.getMaxVertices()];
                System.arraycopy(oldRecords, 0, this.records, 0, Math.min(oldRecords.length, this.records.length));
                this.cachedRecords = null;
            }
        }
    }

    @Override
    public EntryKey getCurrentSegment() {
        if (this.currentSegment == null) {
            throw new IllegalStateException(CallerKeyUtil.applyCallerKey(""));
        }
        return this.currentSegment;
    }

    public FloatBuffer getFloatView() {
        return this.floatView;
    }

    // Midpoint of the first and third vertex of every primitive, used as its sort key.
    private Vector3f[] computeSamplePoints() {
        // The float view starts at the buffer's current position, and baseOffset / 4 converts the
        // run's byte start into float units. E.g. with 8 floats per vertex and 4-vertex quads,
        // quad 1 reads its first vertex at base + 32 and its third at base + 48.
        final FloatBuffer buffer = this.vertexBuffer.asFloatBuffer();
        final int baseIndex = this.baseOffset / 4;
        final int vertexSize = this.layout.getVertexSize();
        final int stride = vertexSize * this.primitiveType.primitiveLength;
        final int count = this.vertexCount / this.primitiveType.primitiveLength;
        final Vector3f[] points = new Vector3f[count];
        for (int i = 0; i < count; i++) {
            final float x0 = buffer.get(baseIndex + i * stride + 0);
            final float y0 = buffer.get(baseIndex + i * stride + 1);
            final float z0 = buffer.get(baseIndex + i * stride + 2);
            final float x2 = buffer.get(baseIndex + i * stride + vertexSize * 2 + 0);
            final float y2 = buffer.get(baseIndex + i * stride + vertexSize * 2 + 1);
            final float z2 = buffer.get(baseIndex + i * stride + vertexSize * 2 + 2);
            final float midX = (x0 + x2) / 2.0f;
            final float midY = (y0 + y2) / 2.0f;
            final float midZ = (z0 + z2) / 2.0f;
            points[i] = new Vector3f(midX, midY, midZ);
        }
        return points;
    }

    public MotionTracker[] getSamplers() {
        return this.samplers;
    }

    @Override
    public void setListener(final BlockRenderType renderType) {
        this.listener = renderType;
    }

    public VertexSortInfo buildSnapshot() {
        // Only slots of complete quads are copied: 10 vertices give 2 slots.
        AtlasSprite[] extraPoints = null;
        if (this.records != null) {
            final int count = this.vertexCount / 4;
            extraPoints = Arrays.copyOfRange(this.records, 0, count);
        }
        return new VertexSortInfo(this.primitiveType, this.vertexCount, this.sampledPoints, this.originX, this.originY, this.originZ, extraPoints);
    }

    public boolean isBuilding() {
        return this.building;
    }

    private FloatBuffer getScratchFloats(final int size) {
        // Reallocated only when too small, so the returned buffer may be larger than size.
        if (this.scratchFloats == null || this.scratchFloats.capacity() < size) {
            this.scratchFloats = TextLookupHelper.createFloatBuffer(size);
        }
        return this.scratchFloats;
    }

    public void discard() {
        // Resets the run queue and offsets only; vertexCount, building and the buffer contents are
        // left as they are.
        this.baseOffset = 0;
        this.flushedBytes = 0;
        this.writePos = 0;
        this.pendingRuns.clear();
        this.readIndex = 0;
        this.lastRecord = null;
    }

    public Pair popRun() {
        // The run's byte size is rounded up to a multiple of 4, so the next run starts 4-aligned,
        // e.g. 1202 bytes advance flushedBytes by 1204.
        final ItemPlacement placement = (ItemPlacement)this.pendingRuns.get(this.readIndex++);
        this.vertexBuffer.position(this.flushedBytes);
        this.flushedBytes += MathUtils.roundUpToMultiple(placement.getTotalOffset(), 4);
        this.vertexBuffer.limit(this.flushedBytes);
        // Once the last queued run is taken and nothing is being built, the offsets are reset; the
        // position and limit set above stay, so the slice below still covers this run.
        if (this.readIndex == this.pendingRuns.size() && this.vertexCount == 0) {
            this.finish();
        }
        final ByteBuffer sliced = this.vertexBuffer.slice();
        // slice() starts in big-endian order, so the buffer's own order is copied to keep
        // multi-byte values readable.
        sliced.order(this.vertexBuffer.order());
        // The slice keeps its own window; clearing restores the shared buffer's full range for
        // further writes.
        this.vertexBuffer.clear();
        return Pair.of(placement, sliced);
    }

    @Override
    public BufferBuilder addPointTexture(float u, float v) {
        if (this.lastRecord != null && this.records != null) {
            // With a sprite active, u and v are remapped through it and the sprite is stored for
            // the current quad.
            u = this.lastRecord.mapU(u);
            v = this.lastRecord.mapV(v);
            this.records[this.vertexCount / 4] = this.lastRecord;
        }
        return VertexConsumer.super.addPointTexture(u, v);
    }

    private void flushDeferred() {
        // Applies only to a deferred run that has a listener, is still building and has no sprite
        // array yet. Vertices already written are first drawn through the listener, and the run is
        // restarted with the same mode and layout. The listener and deferring flag are then
        // restored, because the draw and restart can change them.
        if (this.deferring && this.listener != null && this.records == null && this.building) {
            if (this.vertexCount > 0) {
                final DrawMode prevMode = this.primitiveType;
                final ElementFormat prevFormat = this.layout;
                final BlockRenderType prevRenderType = this.listener;
                final boolean prevDeferring = this.deferring;
                this.listener.draw(this, 0, 0, 0);
                this.begin(prevMode, prevFormat);
                this.listener = prevRenderType;
                this.deferring = prevDeferring;
            }
            // The cached array is reused only when it can hold one slot per possible vertex at the
            // current capacity.
            this.records = this.cachedRecords;
            if (this.records == null || this.records.length < this.getMaxVertices()) {
                this.records = new AtlasSprite[this.getMaxVertices()];
            }
        }
    }

    @Override
    public void endVertex() {
        // A non-zero index means the vertex's elements were not all written, because
        // advanceSegment wraps to 0 only after the last one.
        if (this.segmentIndex != 0) {
            throw new IllegalStateException(CallerKeyUtil.applyCallerKey(""));
        }
        ++this.vertexCount;
        this.ensureCapacityForFormat();
        // These modes write every vertex a second time.
        if (this.primitiveType == DrawMode.LINES || this.primitiveType == DrawMode.LINE_STRIP) {
            // The duplicate view copies the bytes of the vertex just finished, from writePos -
            // stride to writePos, so it lands right after itself.
            final int i = this.layout.getTotalSize();
            this.vertexBuffer.position(this.writePos);
            final ByteBuffer buffer1 = this.vertexBuffer.duplicate();
            buffer1.position(this.writePos - i).limit(this.writePos);
            this.vertexBuffer.put(buffer1);
            this.writePos += i;
            ++this.vertexCount;
            // Checked again because the copy has used up the room reserved for one vertex.
            this.ensureCapacityForFormat();
        }
        if (ClientState.isOptiFineLoaded()) {
            Batching.onEndVertex(this);
        }
    }

    @Override
    public void putVertex(final float x, final float y, final float z, final float r, final float g, final float b, final float a, final float u, final float v, final int light, final int overlay, final float nx, final float ny, final float nz) {
        // Rejected while a fixed color is active, because the fast path below writes the given
        // color directly.
        if (this.dirty) {
            throw new IllegalStateException();
        }
        if (this.colorEnabled) {
            this.putFloat(0, x);
            this.putFloat(4, y);
            this.putFloat(8, z);
            // Color components in 0..1 are scaled and cast, e.g. 1.0 gives 255, whose low 8 bits
            // are kept as the byte value.
            this.putByte(12, (byte)(r * 255.0f));
            this.putByte(13, (byte)(g * 255.0f));
            this.putByte(14, (byte)(b * 255.0f));
            this.putByte(15, (byte)(a * 255.0f));
            this.putFloat(16, u);
            this.putFloat(20, v);
            int offset;
            // Only the compact layout stores light, as two shorts at 24 and 26, which moves
            // overlay and normals 4 bytes later. In the other layout the light argument is not
            // written.
            if (this.compactFormat) {
                this.putShort(24, (short)(light & 0xFFFF));
                this.putShort(26, (short)(light >> 16 & 0xFFFF));
                offset = 28;
            } else {
                offset = 24;
            }
            this.putShort(offset + 0, (short)(overlay & 0xFFFF));
            this.putShort(offset + 2, (short)(overlay >> 16 & 0xFFFF));
            this.putByte(offset + 4, VertexConsumer.normalToByte(nx));
            this.putByte(offset + 5, VertexConsumer.normalToByte(ny));
            this.putByte(offset + 6, VertexConsumer.normalToByte(nz));
            // writePos advances by one whole vertex before endVertex, which counts it and reserves
            // room for the next.
            this.writePos += this.layout.getTotalSize();
            this.endVertex();
        } else {
            VertexConsumer.super.putVertex(x, y, z, r, g, b, a, u, v, light, overlay, nx, ny, nz);
        }
    }

    public int getBaseIndex() {
        return this.baseOffset / 4;
    }

    public DrawMode getMode() {
        return this.primitiveType;
    }

    public void putVertexFast(final float x, final float y, final float z, final int r, final int g, final int b, final int alpha, final float u, final float v, final int packedLight, final int packedOverlay) {
        // Only the byte size is compared, so any layout of the same total size is accepted.
        if (this.layout.getTotalSize() != ShapeTables.positionColorTexLightFormat.getTotalSize()) {
            throw new IllegalStateException("" + this.layout);
        }
        this.putFloat(0, x);
        this.putFloat(4, y);
        this.putFloat(8, z);
        // Color ints are cast straight to bytes, e.g. 200 keeps its low 8 bits; light and overlay
        // keep only their low 16 bits.
        this.putByte(12, (byte)r);
        this.putByte(13, (byte)g);
        this.putByte(14, (byte)b);
        this.putByte(15, (byte)alpha);
        this.putFloat(16, u);
        this.putFloat(20, v);
        this.putShort(24, (short)packedLight);
        this.putShort(26, (short)packedOverlay);
        this.writePos += this.layout.getTotalSize();
        this.endVertex();
    }

    @Override
    public void setDeferring(final boolean value) {
        this.deferring = value;
        // With enhanced lighting, enabling deferral immediately sets up the sprite array through
        // flushDeferred.
        if (ClientState.hasEnhancedLight()) {
            this.flushDeferred();
        }
    }

    public IntBuffer getIntView() {
        return this.intView;
    }

    public void setOrigin(final float x, final float y, final float z) {
        // Only quad runs are sorted. Sample points are computed once per run, on the first change;
        // later changes only move the origin.
        if (this.primitiveType == DrawMode.QUADS && (this.originX != x || this.originY != y || this.originZ != z)) {
            this.originX = x;
            this.originY = y;
            this.originZ = z;
            if (this.sampledPoints == null) {
                this.sampledPoints = this.computeSamplePoints();
            }
        }
    }

    public ByteBuffer getBuffer() {
        return this.vertexBuffer;
    }

    @Override
    public void setPosition(float x, float y, float z) {
        this.addVertexPos(x, y, z);
    }

    @Override
    public int[] getRange(int first, int second, int third, int fourth) {
        return this.packIntColor(first, second, third, fourth);
    }

    @Override
    public float[] getValues(float first, float second, float third, float fourth) {
        return this.packFloatColor(first, second, third, fourth);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.setDeferring(enabled);
    }

    @Override
    public boolean isEnabled() {
        return this.hasRecords();
    }

    public VertexBuilder(final int capacity) {
        // NaN marks "no origin yet" so that the first setOrigin call always takes effect.
        this.originX = Float.NaN;
        this.originY = Float.NaN;
        this.originZ = Float.NaN;
        this.records = null;
        this.cachedRecords = null;
        this.savedOrder = null;
        this.lastRecord = null;
        this.pendingRuns = Lists.newArrayList();
        this.indexBuilder = new ExceptionTableBuilder();
        this.fallbackBuilder = null;
        this.touchedBlocks = null;
        this.blockBits = new BitSet();
        this.normalScratch = new Vector3f();
        this.colorScratch = new float[4];
        this.intScratch = new int[4];
        this.scratchVertex = new Vector3f();
        // The requested capacity is multiplied by 6 to get the initial buffer size in bytes.
        this.vertexBuffer = BufferAllocator.create(capacity * 6);
        this.intView = this.vertexBuffer.asIntBuffer();
        this.floatView = this.vertexBuffer.asFloatBuffer();
        Batching.init(this);
    }

    public void setVertexFormat(final RenderBufferManager format) {
        this.vertexFormat = format;
    }

    @Override
    public void setSamplers(final MotionTracker[] newSamplers) {
        this.samplers = newSamplers;
    }

    public void finish() {
        // A mismatch means some built bytes were never taken by popRun; it is logged, and the
        // offsets are reset regardless.
        if (this.baseOffset != this.flushedBytes) {
            LOG.warn(ProximityTracker.decodeString(""), this.baseOffset, this.flushedBytes);
        }
        this.discard();
    }

    public void restoreSnapshot(final VertexSortInfo snapshot) {
        this.vertexBuffer.clear();
        this.primitiveType = snapshot.mode;
        this.vertexCount = snapshot.vertices;
        // Rewriting restarts at the current run's start, and the restored flag is passed on in the
        // queued description.
        this.writePos = this.baseOffset;
        this.sampledPoints = snapshot.sortingPoints;
        this.originX = snapshot.sortX;
        this.originY = snapshot.sortY;
        this.originZ = snapshot.sortZ;
        this.restored = true;
        if (this.records != null && snapshot.extraPoints != null) {
            System.arraycopy(snapshot.extraPoints, 0, this.records, 0, Math.min(snapshot.extraPoints.length, this.records.length));
        }
    }

    private int getMaxVertices() {
        // E.g. a 2097152-byte buffer with 32-byte vertices holds 65536 vertices.
        return this.vertexBuffer.capacity() / this.layout.getTotalSize();
    }

    public void finishPrimitive() {
        if (!this.building) {
            throw new IllegalStateException(ProximityTracker.decodeString(""));
        }
        final int vertexCount = this.vertexCount;
        // The index count comes from the mode, and the index width is chosen from that count.
        final int packedSize = this.primitiveType.indexCount(vertexCount);
        final LayoutInfo info = LayoutInfo.forIndexCount(packedSize);
        boolean origin = true;
        if (this.sampledPoints != null) {
            // Index bytes are rounded up to 4, e.g. 3 two-byte indices take 8 bytes. They are
            // written right after the vertices at writePos, and both are counted into baseOffset.
            final int alignedSize = MathUtils.roundUpToMultiple(packedSize * info.bytes, 4);
            this.ensureCapacity(alignedSize);
            this.sortAndWrite(info);
            this.writePos += alignedSize;
            this.baseOffset += this.vertexCount * this.layout.getTotalSize() + alignedSize;
            origin = false;
        }
        else {
            this.baseOffset += this.vertexCount * this.layout.getTotalSize();
        }
        this.building = false;
        // The table is built from the sprite array and the sort order before both are cleared
        // below.
        final ItemStackArray list = this.indexBuilder.buildTable(this.vertexCount, this.listener, this.records, this.savedOrder);
        this.pendingRuns.add(new ItemPlacement(this.layout, this.vertexCount, packedSize, this.primitiveType, info, this.restored, origin, list));
        this.listener = null;
        this.deferring = false;
        // The sprite array is kept for reuse by the next deferred run, and all per-run state then
        // returns to the values a new begin expects.
        if (this.records != null) {
            this.cachedRecords = this.records;
        }
        this.records = null;
        this.lastRecord = null;
        this.savedOrder = null;
        this.vertexCount = 0;
        this.currentSegment = null;
        this.segmentIndex = 0;
        this.sampledPoints = null;
        this.originX = Float.NaN;
        this.originY = Float.NaN;
        this.originZ = Float.NaN;
        this.restored = false;
    }

    public void beginDeferred(final BlockRenderType renderType) {
        this.listener = renderType;
        this.deferring = true;
    }

    // The names the screens and the level renderer write a vertex position under.
    public BufferBuilder pos(final double x, final double y, final double z) {
        return this.vertex(x, y, z);
    }

    public BufferBuilder pos(final Matrix4 matrix, final float x, final float y, final float z) {
        return this.vertex(matrix, x, y, z);
    }

    public BufferBuilder position(final double x, final double y, final double z) {
        return this.vertex(x, y, z);
    }

    public BufferBuilder addPosition(final double x, final double y, final double z) {
        return this.vertex(x, y, z);
    }

    public BufferBuilder createPointOfPart(final double x, final double y, final double z) {
        return this.vertex(x, y, z);
    }

    @Override
    public Vector3f transformNormal(final float x, final float y, final float z) {
        this.normalScratch.set(x, y, z);
        return this.normalScratch;
    }

    // Rounds the size up to the next multiple of the growth chunk.
    private static int roundUpToChunk(final int size) {
        // E.g. 100 gives 2097152, 2097152 stays as is, and 2097153 gives 4194304; zero also gives
        // one chunk.
        final int chunk = 2097152;
        if (size == 0) {
            return chunk;
        }
        final int absChunk = (size < 0) ? (-chunk) : chunk;
        final int rem = size % absChunk;
        if (rem == 0) {
            return size;
        }
        return size + absChunk - rem;
    }

    @Override
    public void putShort(int offset, short value) {
        // Absolute put at writePos plus offset, so the buffer position is not moved.
        this.vertexBuffer.putShort(this.writePos + offset, value);
    }

    // Copies each quad as the two triangles 0-1-2 and 0-2-3.
    private static void quadToTriangles(final ByteBuffer source, final ElementFormat format, final int quadCount, final ByteBuffer target) {
        final int stride = format.getTotalSize();
        final int limit = source.limit();
        source.rewind();
        target.clear();
        // quad indexes the first vertex of each group of four, and the source limit is narrowed to
        // copy each slice of vertices.
        for (int quad = 0; quad < quadCount; quad += 4) {
            source.limit((quad + 3) * stride);
            source.position(quad * stride);
            target.put(source);
            source.limit((quad + 1) * stride);
            source.position(quad * stride);
            target.put(source);
            source.limit((quad + 2 + 2) * stride);
            source.position((quad + 2) * stride);
            target.put(source);
        }
        // The source limit is restored and the target is flipped, ready to read.
        source.limit(limit);
        source.rewind();
        target.flip();
    }

    @Override
    public float[] packFloatColor(float r, float g, float b, float a) {
        this.colorScratch[0] = r;
        this.colorScratch[1] = g;
        this.colorScratch[2] = b;
        this.colorScratch[3] = a;
        return this.colorScratch;
    }

    // Writes the triangle indices of all primitives, farthest from the origin first.
    private void sortAndWrite(final LayoutInfo info) {
        // Squared distances are enough for ordering, so no square root is taken.
        final float[] distances = new float[this.sampledPoints.length];
        final int[] order = new int[this.sampledPoints.length];
        for (int i = 0; i < this.sampledPoints.length; ++i) {
            final float dx = this.sampledPoints[i].getX() - this.originX;
            final float dy = this.sampledPoints[i].getY() - this.originY;
            final float dz = this.sampledPoints[i].getZ() - this.originZ;
            distances[i] = dx * dx + dy * dy + dz * dz;
            order[i] = i;
        }
        // mergeSort is stable, so primitives at equal distance keep their build order; comparing b
        // to a sorts from farthest to nearest.
        IntArrays.mergeSort(order, (a, b) -> Floats.compare(distances[b], distances[a]));
        final IntConsumer consumer = this.createWriter(info);
        // The writers put at the relative position, so writing starts at writePos, just after the
        // run's vertices.
        this.vertexBuffer.position(this.writePos);
        for (final int vertex : order) {
            // Six indices per primitive form two triangles out of its first four vertices.
            consumer.accept(vertex * this.primitiveType.primitiveLength + 0);
            consumer.accept(vertex * this.primitiveType.primitiveLength + 1);
            consumer.accept(vertex * this.primitiveType.primitiveLength + 2);
            consumer.accept(vertex * this.primitiveType.primitiveLength + 2);
            consumer.accept(vertex * this.primitiveType.primitiveLength + 3);
            consumer.accept(vertex * this.primitiveType.primitiveLength + 0);
        }
        if (this.records != null) {
            // The order is kept only when sprites are tracked, for the table built in
            // finishPrimitive.
            this.savedOrder = order;
        }
    }
}
