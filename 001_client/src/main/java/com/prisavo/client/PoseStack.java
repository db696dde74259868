package com.prisavo.client;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of poses. Each entry pairs a 4x4 pose matrix with the 3x3 matrix that transforms
 * normals; pushPose copies the top entry, and every transform changes the top entry only.
 */
public final class PoseStack {
    private final Deque<PoseEntry> poses = new ArrayDeque<>();

    public PoseStack() {
        Matrix4 pose = new Matrix4();
        pose.setIdentity();
        RotationMatrix3 normal = new RotationMatrix3();
        normal.setIdentity();
        this.poses.add(new PoseEntry(pose, normal));
    }

    public void translate(double x, double y, double z) {
        this.last().getFirst().translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        PoseEntry last = this.last();
        last.getFirst().scaleNonUniform(x, y, z);
        if (x == y && y == z) {
            // A uniform scale leaves normals alone, except that a negative one flips them.
            if (x < 0.0F) {
                last.getSecond().scale(-1.0F);
            }
        } else {
            // Normals take the inverse scale, brought back to unit determinant.
            float invX = 1.0F / x;
            float invY = 1.0F / y;
            float invZ = 1.0F / z;
            float norm = (float) (1.0D / Math.cbrt(invX * invY * invZ));
            last.getSecond().multiply(RotationMatrix3.diagonal(norm * invX, norm * invY, norm * invZ));
        }
    }

    public void mulPose(Quaternion quaternion) {
        PoseEntry last = this.last();
        last.getFirst().rotate(quaternion);
        last.getSecond().rotateBy(quaternion);
    }

    public void mulPoseMatrix(Matrix4 matrix) {
        this.last().getFirst().multiply(matrix);
    }

    public void pushPose() {
        PoseEntry last = this.last();
        this.poses.addLast(new PoseEntry(last.getFirst().copy(), last.getSecond().copy()));
    }

    public void popPose() {
        this.poses.removeLast();
    }

    public PoseEntry last() {
        return this.poses.getLast();
    }

    public boolean isEmpty() {
        return this.poses.size() == 1;
    }

    public void setIdentity() {
        PoseEntry last = this.last();
        last.getFirst().setIdentity();
        last.getSecond().setIdentity();
    }
}
