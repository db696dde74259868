package com.prisavo.client;

/**
 * A glyph placed in a font texture: its UV span there, the render types of the three
 * transparency modes, and where its quad lies around the cursor (left/right from the cursor x,
 * up/down from the line's top).
 */
public class QuadRenderer {
    /** The matrix text drawing uses when the caller's matrix is the identity. */
    public static final Matrix4 FLAT_TYPE = Util.make(new Matrix4(), Matrix4::setIdentity);
    private final BlockRenderType normalType;
    private final BlockRenderType seeThroughType;
    private final BlockRenderType polygonOffsetType;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;
    private final float left;
    private final float right;
    private final float up;
    private final float down;

    public QuadRenderer(BlockRenderType normalType, BlockRenderType seeThroughType, BlockRenderType polygonOffsetType, float u0, float u1, float v0, float v1, float left, float right, float up, float down) {
        this.normalType = normalType;
        this.seeThroughType = seeThroughType;
        this.polygonOffsetType = polygonOffsetType;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
        this.left = left;
        this.right = right;
        this.up = up;
        this.down = down;
    }

    public BlockRenderType getTextureForMode(TransparencyMode mode) {
        switch (mode) {
            case SEE_THROUGH:
                return this.seeThroughType;
            case POLYGON_OFFSET:
                return this.polygonOffsetType;
            default:
                return this.normalType;
        }
    }

    /**
     * Italic shears the quad: each edge moves right by 1 - 0.25 × its height below the line's top,
     * so the top leans right of the bottom.
     */
    public void render(boolean italic, float x, float y, Matrix4 matrix, BufferBuilder buffer, float red, float green, float blue, float alpha, int light) {
        float x0 = x + this.left;
        float x1 = x + this.right;
        float y0 = y + this.up;
        float y1 = y + this.down;
        float topShift = italic ? 1.0F - 0.25F * this.up : 0.0F;
        float bottomShift = italic ? 1.0F - 0.25F * this.down : 0.0F;
        putVertex(matrix, buffer, x0 + topShift, y0, 0.0F, red, green, blue, alpha, this.u0, this.v0, light);
        putVertex(matrix, buffer, x0 + bottomShift, y1, 0.0F, red, green, blue, alpha, this.u0, this.v1, light);
        putVertex(matrix, buffer, x1 + bottomShift, y1, 0.0F, red, green, blue, alpha, this.u1, this.v1, light);
        putVertex(matrix, buffer, x1 + topShift, y0, 0.0F, red, green, blue, alpha, this.u1, this.v0, light);
    }

    /**
     * Draws an underline, strikethrough or background rectangle with this glyph's top-left texel.
     * The rectangle's nine values come in ModelTransform's constructor order: x0, y0, x1, y1,
     * depth, then red, green, blue and alpha.
     */
    public void renderOutline(ModelTransform rect, Matrix4 matrix, BufferBuilder buffer, int light) {
        float x0 = rect.offsetX;
        float y0 = rect.offsetY;
        float x1 = rect.width;
        float y1 = rect.height;
        float depth = rect.scaleX;
        putVertex(matrix, buffer, x0, y0, depth, rect.scaleY, rect.depth, rect.originX, rect.originY, this.u0, this.v0, light);
        putVertex(matrix, buffer, x1, y0, depth, rect.scaleY, rect.depth, rect.originX, rect.originY, this.u0, this.v0, light);
        putVertex(matrix, buffer, x1, y1, depth, rect.scaleY, rect.depth, rect.originX, rect.originY, this.u0, this.v0, light);
        putVertex(matrix, buffer, x0, y1, depth, rect.scaleY, rect.depth, rect.originX, rect.originY, this.u0, this.v0, light);
    }

    private static void putVertex(Matrix4 matrix, BufferBuilder buffer, float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int light) {
        Vector4 position = new Vector4(x, y, z, 1.0F);
        position.transform(matrix);
        buffer.vertex(position.getX(), position.getY(), position.getZ()).color(red, green, blue, alpha).uv(u, v).light(light).endVertex();
    }
}
