/*
 * Holds the value of one shader uniform in an off-heap LWJGL buffer and sends it through
 * RenderStateManager on upload. The type code fixed at construction (0-3 integer, 4-7 float, 8-10
 * matrix) decides whether an IntBuffer or a FloatBuffer of count elements exists and which upload
 * path runs. Each setter writes from index 0, then marks the value dirty and calls reset on the
 * owning Indexed. The buffer is native memory, so the value must be closed once and not used
 * afterwards.
 */
package com.prisavo.client;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.system.MemoryUtil;

public final class UniformValue extends VertexEmitter implements AutoCloseable {
    @Override
    public final void emitCurve12(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5) {
        // Absolute put(index, value) never moves the position, so the reset keeps the read start
        // at 0; any index at or past the limit throws IndexOutOfBoundsException, so count must be
        // at least 12 here.
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.floatBuffer.put(6, x3);
        this.floatBuffer.put(7, y3);
        this.floatBuffer.put(8, x4);
        this.floatBuffer.put(9, y4);
        this.floatBuffer.put(10, x5);
        this.floatBuffer.put(11, y5);
        this.markDirty();
    }
    @Override
    public final void bindTexture(Matrix4 matrix) {
        this.floatBuffer.position(0);
        matrix.storeRowMajor(this.floatBuffer);
        this.markDirty();
    }
    /**
     * The public int constants are the type codes: INT1-INT4 are 0-3, FLOAT1-FLOAT4 are 4-7 and
     * MAT2-MAT4 are 8-10, and upload picks its path by these ranges.
     */
    public static final int FLOAT1 = 4;

    /**
     * Every write ends here; the owner may be null, in which case only the flag is set.
     */
    private void markDirty() {
        this.dirty = true;
        if (this.owner != null) this.owner.reset();
    }
    /**
     * Stays -1 from the constructor until set, and upload passes whatever is stored.
     */
    public void setLocation(int location) {
        this.location = location;
    }
    private static final Logger LOGGER = LogManager.getLogger();
    private final String name;
    public static int findUniformLocation(int programId, CharSequence uniformName) {
        return GlStateCache.getAttribLocation(programId, uniformName);
    }
    public int getType() {
        return type;
    }
    /**
     * Element count of the buffer, fixed at construction; also the shortest array uploadVertices
     * accepts.
     */
    private final int count;
    @Override
    public final void emitTriangle(float x0, float y0, float x1, float y1, float x2, float y2) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.markDirty();
    }
    /**
     * Allocated for any type up to 3, including -1, and null otherwise, so int setters on a float
     * or matrix type throw NullPointerException.
     */
    private final IntBuffer intBuffer;
    @Override
    public void close() {
        if (this.intBuffer != null) MemoryUtil.memFree(this.intBuffer);
        if (this.floatBuffer != null) MemoryUtil.memFree(this.floatBuffer);
    }
    @Override
    public final void setViewportSize(int w, int h) {
        this.intBuffer.position(0);
        this.intBuffer.put(0, w);
        this.intBuffer.put(1, h);
        this.markDirty();
    }
    public int getLocation() {
        return location;
    }
    public static final int MAT4 = 10;
    /**
     * rewind sets the position to 0 but keeps the limit; a type outside 0-3 that reaches here,
     * such as -1 from typeFromName, only logs a warning with count.
     */
    private void uploadInt() {
        this.intBuffer.rewind();

        switch (this.type) {
            case 0 -> {
                RenderStateManager.setIntegerParam(this.location, this.intBuffer);
            }

            case 1 -> {
                RenderStateManager.getIntegers(this.location, this.intBuffer);
            }

            case 2 -> {
                RenderStateManager.setIntegerArray(this.location, this.intBuffer);
            }

            case 3 -> {
                RenderStateManager.loadIntegers(this.location, this.intBuffer);
            }

            default -> LOGGER.warn(ServerData.decode(""), this.count);
        }
    }
    @Override
    public final void moveTo(float x, float y) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.markDirty();
    }
    @Override
    public final void emitLine(float x0, float y0, float x1, float y1) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(x0);
        this.floatBuffer.put(y0);
        this.floatBuffer.put(x1);
        this.floatBuffer.put(y1);
        this.floatBuffer.flip();
        this.markDirty();
    }
    @Override
    public final void emitRectangle(float x0, float y0, float x1, float y1, float x2, float y2) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.markDirty();
    }
    @Override
    public final void setShader(Vector3f vector3f) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, vector3f.getX());
        this.floatBuffer.put(1, vector3f.getY());
        this.floatBuffer.put(2, vector3f.getZ());
        this.markDirty();
    }
    public static final int INT1 = 0;
    @Override
    public final void emitBox(float x, float y, float z, float w) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.floatBuffer.put(2, z);
        this.floatBuffer.put(3, w);
        this.markDirty();
    }
    public String getName() {
        return name;
    }
    @Override
    public final void uploadVertices(float[] vertices) {
        if (vertices.length < this.count) {
            LOGGER.warn(ServerData.decode(""), this.count, vertices.length);
        } else {
            this.floatBuffer.position(0);
            this.floatBuffer.put(vertices);
            this.floatBuffer.position(0);
            this.markDirty();
        }
    }
    /**
     * clear resets the position and restores the limit to capacity; types 8, 9 and 10 each pass
     * false as the second argument, and upload only calls this for those three.
     */
    private void uploadMatrix() {
        this.floatBuffer.clear();

        switch (this.type) {
            case 8 -> RenderStateManager.loadMatrixTransposed(this.location, false, this.floatBuffer);
            case 9 -> RenderStateManager.uploadTransposedMatrix(this.location, false, this.floatBuffer);
            case 10 -> RenderStateManager.uploadMatrix(this.location, false, this.floatBuffer);
        }

    }
    @Override
    public final void setBlendMode(int blendFunc1, int blendFunc2, int blendEquation) {
        // Writes three ints at indexes 0-2, so it needs an integer type with count of at least 3.
        this.intBuffer.position(0);
        this.intBuffer.put(0, blendFunc1);
        this.intBuffer.put(1, blendFunc2);
        this.intBuffer.put(2, blendEquation);
        this.markDirty();
    }
    @Override
    public final void setColorMask(int blendFunc1, int blendFunc2, int blendEquation, int blendMode) {
        this.intBuffer.position(0);
        this.intBuffer.put(0, blendFunc1);
        this.intBuffer.put(1, blendFunc2);
        this.intBuffer.put(2, blendEquation);
        this.intBuffer.put(3, blendMode);
        this.markDirty();
    }
    @Override
    public final void emitCurve(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.floatBuffer.put(6, x3);
        this.floatBuffer.put(7, y3);
        this.floatBuffer.put(8, x4);
        this.floatBuffer.put(9, y4);
        this.floatBuffer.put(10, x5);
        this.floatBuffer.put(11, y5);
        this.markDirty();
    }
    public static final int FLOAT4 = 7;
    @Override
    public final void setMatrix4(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float x5, float y5, float x6, float y6, float x7, float y7) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.floatBuffer.put(6, x3);
        this.floatBuffer.put(7, y3);
        this.floatBuffer.put(8, x4);
        this.floatBuffer.put(9, y4);
        this.floatBuffer.put(10, x5);
        this.floatBuffer.put(11, y5);
        this.floatBuffer.put(12, x6);
        this.floatBuffer.put(13, y6);
        this.floatBuffer.put(14, x7);
        this.floatBuffer.put(15, y7);
        this.markDirty();
    }
    @Override
    public final void setLineWidth(float strength) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, strength);
        this.markDirty();
    }
    public int getCount() {
        return count;
    }
    @Override
    public final void setMatrix3(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float x4) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.floatBuffer.put(6, x3);
        this.floatBuffer.put(7, y3);
        this.floatBuffer.put(8, x4);
        this.markDirty();
    }
    public static final int MAT2 = 8;
    public static void bindUniform(int program, int index, CharSequence name) {
        GlStateCache.bindAttribLocation(program, index, name);
    }
    public static final int MAT3 = 9;
    public static final int INT2 = 1;
    /**
     * Allocated for every type above 3 and null for 0-3, so float setters on an integer type throw
     * NullPointerException.
     */
    private final FloatBuffer floatBuffer;
    /**
     * LWJGL memAlloc does not zero memory, so buffer contents are undefined until a setter writes
     * them.
     */
    public UniformValue(String name, int type, int count, Indexed uniforms) {
        this.name = name;
        this.count = count;
        this.type = type;
        this.owner = uniforms;
        // Types 0-3 are integer uniforms, all others are backed by floats
        if (type <= 3) {
            this.intBuffer = MemoryUtil.memAllocInt(count);
            this.floatBuffer = null;
        } else {
            this.intBuffer = null;
            this.floatBuffer = MemoryUtil.memAllocFloat(count);
        }

        this.location = -1;
        // Marks the new value dirty and notifies the owner at construction.
        this.markDirty();
    }
    /** Another name callers use for translate3. */
    public final void set(float x, float y, float z) {
        this.translate3(x, y, z);
    }

    @Override
    public final void translate3(float x, float y, float z) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x);
        this.floatBuffer.put(1, y);
        this.floatBuffer.put(2, z);
        this.markDirty();
    }
    @Override
    public final void emitSprite(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.floatBuffer.put(6, x3);
        this.floatBuffer.put(7, y3);
        this.markDirty();
    }
    private int location;
    public static int findAttributeLocation(int programId, CharSequence attributeName) {
        return GlStateCache.getUniformLocation(programId, attributeName);
    }
    @Override
    public final void emitQuad(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, x0);
        this.floatBuffer.put(1, y0);
        this.floatBuffer.put(2, x1);
        this.floatBuffer.put(3, y1);
        this.floatBuffer.put(4, x2);
        this.floatBuffer.put(5, y2);
        this.floatBuffer.put(6, x3);
        this.floatBuffer.put(7, y3);
        this.markDirty();
    }
    private final int type;
    @Override
    public final void setScissor(float a, float b, float c, float d) {
        this.floatBuffer.position(0);
        if (this.type >= 4) this.floatBuffer.put(0, a);
        if (this.type >= 5) this.floatBuffer.put(1, b);
        if (this.type >= 6) this.floatBuffer.put(2, c);
        if (this.type >= 7) this.floatBuffer.put(3, d);
        this.markDirty();
    }
    /**
     * An index at or past the limit throws IndexOutOfBoundsException.
     */
    public final void setFloatAt(int index, float value) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(index, value);
        this.markDirty();
    }
    @Override
    public final void setActiveTexture(int texture) {
        this.intBuffer.position(0);
        this.intBuffer.put(0, texture);
        this.markDirty();
    }
    private final Indexed owner;
    public static final int INT3 = 2;
    // Maps a uniform type name to its type constant, or -1 if it is not recognised
    public static int typeFromName(String name) {
        // Only 0, 4, 8, 9, 10 or -1 come out, never 1-3 or 5-7; matrix codes are tested only after
        // the prefix check, in order, so the first matching suffix wins, and a null name throws
        // NullPointerException at startsWith.
        int result = -1;
        if (ServerData.decode("").equals(name)) {
            result = 0;
        } else if (ParallelArrays.decode("").equals(name)) {
            result = 4;
        } else if (name.startsWith(ServerData.decode(""))) {
            if (name.endsWith(ParallelArrays.decode(""))) {
                result = 8;
            } else if (name.endsWith(ServerData.decode(""))) {
                result = 9;
            } else if (name.endsWith(ParallelArrays.decode(""))) {
                result = 10;
            }
        }

        return result;
    }
    public static final int FLOAT2 = 5;
    @Override
    public final void setRegion(int x, int y, int w, int h) {
        this.intBuffer.position(0);
        if (this.type >= 0) this.intBuffer.put(0, x);
        if (this.type >= 1) this.intBuffer.put(1, y);
        if (this.type >= 2) this.intBuffer.put(2, w);
        if (this.type >= 3) this.intBuffer.put(3, h);
        this.markDirty();
    }
    public static final int FLOAT3 = 6;
    /**
     * Set by the constructor and every write, cleared at the start of upload.
     */
    private boolean dirty;
    /**
     * Clears the flag before sending; a type above 10 only logs a warning, and a negative type
     * falls into the integer path.
     */
    public void upload() {
        this.dirty = false;
        if (this.type <= 3) {
            this.uploadInt();
        } else if (this.type <= 7) {
            this.uploadFloat();
        } else if (this.type <= 10) {
            this.uploadMatrix();
        } else {
            LOGGER.warn(ParallelArrays.decode(""), this.type);
        }
    }
    public static final int INT4 = 3;
    public static void setParameter(int width, int height) {
        RenderStateManager.setViewport(width, height);
    }
    /**
     * Returns the live buffer; writes through it skip markDirty, so the owner is not notified.
     */
    public IntBuffer getIntBuffer() {
        return this.intBuffer;
    }
    /**
     * rewind keeps the current limit, so the amount sent depends on the last limit set, which
     * emitLine lowers to 4.
     */
    private void uploadFloat() {
        this.floatBuffer.rewind();

        switch (this.type) {
            case 4 -> RenderStateManager.loadUniform(this.location, this.floatBuffer);
            case 5 -> RenderStateManager.setUniformMatrix(this.location, this.floatBuffer);
            case 6 -> RenderStateManager.setMatrix(this.location, this.floatBuffer);
            case 7 -> RenderStateManager.loadMatrix(this.location, this.floatBuffer);
            default -> LOGGER.warn(ParallelArrays.decode(""), this.count);
        }

    }
    @Override
    public final void bindBuffer(Vector4 vector4f) {
        // Four components, x to w, at indexes 0-3.
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, vector4f.getX());
        this.floatBuffer.put(1, vector4f.getY());
        this.floatBuffer.put(2, vector4f.getZ());
        this.floatBuffer.put(3, vector4f.getW());
        this.markDirty();
    }
    public FloatBuffer getFloatBuffer() {
        return this.floatBuffer;
    }
    // The setter names the renderers use for the same writes.
    public final void set(Matrix4 matrix) {
        this.bindTexture(matrix);
    }
    public final void setMatrix(Matrix4 matrix) {
        this.bindTexture(matrix);
    }
    public final void setFloat(float value) {
        this.setLineWidth(value);
    }
    public final void setColor(float[] values) {
        this.uploadVertices(values);
    }
    public final void setVector(float[] values) {
        this.uploadVertices(values);
    }
    public final void setVector(float x, float y, float z) {
        this.translate3(x, y, z);
    }
    public final void setVec3(Vector3f vector) {
        this.setShader(vector);
    }
    public final void bindToUnit(Vector3f vector) {
        this.setShader(vector);
    }
    public final void setSize(int width, int height) {
        this.setViewportSize(width, height);
    }
}
