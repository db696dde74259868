package com.prisavo.client;

/**
 * The view frustum of one frame, made from the pose and projection matrices. Boxes are given in
 * world coordinates and taken relative to the camera position that prepare sets; a box is visible
 * unless it lies wholly outside one of the six planes.
 */
public class FrustumCuller {
    /** Set each frame: true when shaders are on and the pass is not the shadow pass. */
    public boolean shaderCulling;
    private final float[][] planes = new float[6][];
    private double camX;
    private double camY;
    private double camZ;

    public FrustumCuller(Matrix4 pose, Matrix4 projection) {
        Matrix4 clip = projection.copy();
        clip.multiply(pose);
        float[] w = row(clip, 3);
        for (int axis = 0; axis < 3; ++axis) {
            float[] r = row(clip, axis);
            this.planes[axis * 2] = new float[] {w[0] + r[0], w[1] + r[1], w[2] + r[2], w[3] + r[3]};
            this.planes[axis * 2 + 1] = new float[] {w[0] - r[0], w[1] - r[1], w[2] - r[2], w[3] - r[3]};
        }
    }

    // The coefficients of one row of the matrix: the clip coordinate it gives is their dot product
    // with (x, y, z, 1).
    private static float[] row(Matrix4 m, int index) {
        float[] row = new float[4];
        for (int column = 0; column < 4; ++column) {
            float x = column == 0 ? 1.0F : 0.0F;
            float y = column == 1 ? 1.0F : 0.0F;
            float z = column == 2 ? 1.0F : 0.0F;
            float v = column == 3 ? 1.0F : 0.0F;
            row[column] = switch (index) {
                case 0 -> m.dotRow0(x, y, z, v);
                case 1 -> m.dotRow1(x, y, z, v);
                case 2 -> m.dotRow2(x, y, z, v);
                default -> m.dotRow3(x, y, z, v);
            };
        }
        return row;
    }

    public void prepare(double x, double y, double z) {
        this.camX = x;
        this.camY = y;
        this.camZ = z;
    }

    public boolean isBoxVisible(BoundingBox box) {
        float minX = (float)(box.minX - this.camX);
        float minY = (float)(box.minY - this.camY);
        float minZ = (float)(box.minZ - this.camZ);
        float maxX = (float)(box.maxX - this.camX);
        float maxY = (float)(box.maxY - this.camY);
        float maxZ = (float)(box.maxZ - this.camZ);
        for (float[] plane : this.planes) {
            // The box corner furthest along the plane's normal; if even it is behind, all are.
            float x = plane[0] > 0.0F ? maxX : minX;
            float y = plane[1] > 0.0F ? maxY : minY;
            float z = plane[2] > 0.0F ? maxZ : minZ;
            if (plane[0] * x + plane[1] * y + plane[2] * z + plane[3] < 0.0F) {
                return false;
            }
        }
        return true;
    }

    public boolean isVisible(BoundingBox box) {
        return this.isBoxVisible(box);
    }
}
