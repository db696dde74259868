package com.prisavo.client;

/**
 * Draws the block-breaking cracks over whatever is rendered through it. Each vertex is taken back
 * into the block's own space (the inverse of the pose it was drawn with), its face is found from
 * its normal, and the crack texture is laid on that face so one texture covers one block face,
 * read the way FaceInfo orders a face's corners (top left first, side faces upright, the top face
 * with north at its top edge, the bottom face with south at its top edge). The cracks are drawn
 * white with the vertex's own overlay, light and normal; its colour and uv are replaced.
 */
public final class CrumblingVertexConsumer extends DelegatingWrapper {
    private final BufferBuilder delegate2;
    private final Matrix4 inversePose;
    private final RotationMatrix3 inverseNormal;
    private float x;
    private float y;
    private float z;
    private int overlayU;
    private int overlayV;
    private int lightU;
    private int lightV;
    private float normalX;
    private float normalY;
    private float normalZ;

    public CrumblingVertexConsumer(BufferBuilder delegate, Matrix4 pose, RotationMatrix3 normal) {
        super(delegate);
        this.delegate2 = delegate;
        this.inversePose = pose.copy();
        this.inversePose.invert();
        this.inverseNormal = normal.copy();
        this.inverseNormal.invert();
    }

    @Override
    public BufferBuilder vertex(double x, double y, double z) {
        this.x = (float) x;
        this.y = (float) y;
        this.z = (float) z;
        return this;
    }

    /** The cracks keep their own white colour. */
    @Override
    public BufferBuilder color(int red, int green, int blue, int alpha) {
        return this;
    }

    /** The crack texture's coordinates are worked out at endVertex. */
    @Override
    public BufferBuilder uv(float u, float v) {
        return this;
    }

    @Override
    public BufferBuilder overlayCoords(int u, int v) {
        this.overlayU = u;
        this.overlayV = v;
        return this;
    }

    @Override
    public BufferBuilder uv2(int u, int v) {
        this.lightU = u;
        this.lightV = v;
        return this;
    }

    @Override
    public BufferBuilder normal(float x, float y, float z) {
        this.normalX = x;
        this.normalY = y;
        this.normalZ = z;
        return this;
    }

    @Override
    public void endVertex() {
        Vector3f localNormal = new Vector3f(this.normalX, this.normalY, this.normalZ);
        localNormal.transform(this.inverseNormal);
        Direction3 face = Direction3.getNearest(localNormal.getX(), localNormal.getY(), localNormal.getZ());
        Vector4 local = new Vector4(this.x, this.y, this.z, 1.0F);
        local.transform(this.inversePose);
        float lx = local.getX();
        float ly = local.getY();
        float lz = local.getZ();
        float u;
        float v;
        switch (face) {
            case DOWN:
                u = lx;
                v = 1.0F - lz;
                break;
            case UP:
                u = lx;
                v = lz;
                break;
            case NORTH:
                u = 1.0F - lx;
                v = 1.0F - ly;
                break;
            case SOUTH:
                u = lx;
                v = 1.0F - ly;
                break;
            case WEST:
                u = lz;
                v = 1.0F - ly;
                break;
            default:
                u = 1.0F - lz;
                v = 1.0F - ly;
                break;
        }
        this.delegate2.vertex(this.x, this.y, this.z).color(255, 255, 255, 255).uv(u, v).overlayCoords(this.overlayU, this.overlayV).uv2(this.lightU, this.lightV).normal(this.normalX, this.normalY, this.normalZ).endVertex();
    }

    @Override
    public void defaultColor(int red, int green, int blue, int alpha) {
        this.delegate2.defaultColor(red, green, blue, alpha);
    }

    @Override
    public void reset() {
        this.delegate2.reset();
    }
}
