/*
 * Holds a 3x3 float matrix in nine public fields and offers in-place arithmetic, conversion from a
 * quaternion, inversion through the adjugate, and FloatBuffer reading and writing in row- or
 * column-major order. Mutating methods compute every new entry into locals before storing, so an
 * entry is never read after it has been overwritten. eigenDecompose forms A^T·A, runs fixed Jacobi
 * sweeps through jacobiSweep and jacobiAngles, then reduces A times that rotation with three
 * Givens steps from givensSinCos. The no-argument constructor leaves all nine entries at zero, so
 * callers wanting an identity must call setIdentity.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.nio.FloatBuffer;
import java.util.Random;

import org.apache.commons.lang3.tuple.Triple;

public final class RotationMatrix3 {
    private static final int DIMENSION = 3;
    /**
     * Equals cot²(π/8), because tan(π/8) = √2 − 1; jacobiAngles compares against it to keep the
     * half-angle at or below π/8.
     */
    private static final float THREE_PLUS_2_SQRT2 = 3.0f + 2.0f * (float) Math.sqrt(2.0);
    /**
     * Sine and cosine of π/8, the half-angle that jacobiAngles returns when the exact one would be
     * too large.
     */
    private static final float SIN_PI_8 = (float) Math.sin(0.125 * Math.PI);
    private static final float COS_PI_8 = (float) Math.cos(0.125 * Math.PI);
    private static final float INV_SQRT2 = 1.0f / (float) Math.sqrt(2.0);

    /**
     * Entry mRC sits in row R, column C; multiply, the dotRow methods and the buffer helpers all
     * follow that convention.
     */
    public float m00, m01, m02;
    public float m10, m11, m12;
    public float m20, m21, m22;

    /**
     * Flattens row and col into an offset 0..8 of a row-major 3x3 block, e.g. index(1, 2) = 5; the
     * column-major helpers pass the indices swapped.
     */
    private static int index(int row, int col) {
        return row * 3 + col;
    }

    public void setIdentity() {
        this.m00 = 1.0f;
        this.m01 = 0.0f;
        this.m02 = 0.0f;

        this.m10 = 0.0f;
        this.m11 = 1.0f;
        this.m12 = 0.0f;

        this.m20 = 0.0f;
        this.m21 = 0.0f;
        this.m22 = 1.0f;
    }

    public RotationMatrix3(RotationMatrix3 other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m02 = other.m02;
        this.m10 = other.m10;
        this.m11 = other.m11;
        this.m12 = other.m12;
        this.m20 = other.m20;
        this.m21 = other.m21;
        this.m22 = other.m22;
    }

    /**
     * Copies only the upper-left 3x3 block of the 4x4 matrix; its fourth row and column are
     * dropped.
     */
    public RotationMatrix3(Matrix4 other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m02 = other.m02;

        this.m10 = other.m10;
        this.m11 = other.m11;
        this.m12 = other.m12;

        this.m20 = other.m20;
        this.m21 = other.m21;
        this.m22 = other.m22;
    }

    public RotationMatrix3() {
    }

    /**
     * Any row other than 0 or 1 selects row 2, and likewise for col, so out-of-range indices never
     * throw; set(5, -1, v) writes m22.
     */
    public void set(int row, int col, float value) {
        switch (row) {
            case 0:
                switch (col) {
                    case 0 -> this.m00 = value;
                    case 1 -> this.m01 = value;
                    default -> this.m02 = value;
                }
                break;
            case 1:
                switch (col) {
                    case 0 -> this.m10 = value;
                    case 1 -> this.m11 = value;
                    default -> this.m12 = value;
                }
                break;
            default:
                switch (col) {
                    case 0 -> m20 = value;
                    case 1 -> m21 = value;
                    default -> this.m22 = value;
                }
                break;
        }
    }

    public void scale(float factor) {
        this.m00 *= factor;
        this.m01 *= factor;
        this.m02 *= factor;

        this.m10 *= factor;
        this.m11 *= factor;
        this.m12 *= factor;

        this.m20 *= factor;
        this.m21 *= factor;
        this.m22 *= factor;
    }

    /**
     * Replaces this with this · other, so other's transform is applied first when column vectors
     * are multiplied on the right.
     */
    public void multiply(RotationMatrix3 other) {
        final float r00 = this.m00 * other.m00 + this.m01 * other.m10 + this.m02 * other.m20;
        final float r01 = this.m00 * other.m01 + this.m01 * other.m11 + this.m02 * other.m21;
        final float r02 = this.m00 * other.m02 + this.m01 * other.m12 + this.m02 * other.m22;

        final float r10 = this.m10 * other.m00 + this.m11 * other.m10 + this.m12 * other.m20;
        final float r11 = this.m10 * other.m01 + this.m11 * other.m11 + this.m12 * other.m21;
        final float r12 = this.m10 * other.m02 + this.m11 * other.m12 + this.m12 * other.m22;

        final float r20 = this.m20 * other.m00 + this.m21 * other.m10 + this.m22 * other.m20;
        final float r21 = this.m20 * other.m01 + this.m21 * other.m11 + this.m22 * other.m21;
        final float r22 = this.m20 * other.m02 + this.m21 * other.m12 + this.m22 * other.m22;

        this.m00 = r00;
        this.m01 = r01;
        this.m02 = r02;

        this.m10 = r10;
        this.m11 = r11;
        this.m12 = r12;

        this.m20 = r20;
        this.m21 = r21;
        this.m22 = r22;
    }

    /**
     * Replaces this with other · this; other is copied so that it is left unchanged.
     */
    public void leftMultiply(RotationMatrix3 other) {
        RotationMatrix3 temp = other.copy();
        temp.multiply(this);
        this.assign(temp);
    }

    public void add(RotationMatrix3 other) {
        this.m00 += other.m00;
        this.m01 += other.m01;
        this.m02 += other.m02;

        this.m10 += other.m10;
        this.m11 += other.m11;
        this.m12 += other.m12;

        this.m20 += other.m20;
        this.m21 += other.m21;
        this.m22 += other.m22;
    }

    public void subtract(RotationMatrix3 other) {
        this.m00 -= other.m00;
        this.m01 -= other.m01;
        this.m02 -= other.m02;

        this.m10 -= other.m10;
        this.m11 -= other.m11;
        this.m12 -= other.m12;

        this.m20 -= other.m20;
        this.m21 -= other.m21;
        this.m22 -= other.m22;
    }

    /**
     * Same product as multiply(new RotationMatrix3(quaternion)) but without allocating; the rot
     * values are that constructor's entries, and this becomes this · R(q).
     */
    public void rotateBy(Quaternion quaternion) {
        final float qx = quaternion.getQuaternionX();
        final float qy = quaternion.getQuaternionY();
        final float qz = quaternion.getQuaternionZ();
        final float qw = quaternion.getQuaternionW();

        final float qxx = 2.0f * qx * qx;
        final float qyy = 2.0f * qy * qy;
        final float qzz = 2.0f * qz * qz;
        final float qxy = qx * qy, qyz = qy * qz, qzx = qz * qx;
        final float qxw = qx * qw, qyw = qy * qw, qzw = qz * qw;

        final float rotXX = 1.0f - qyy - qzz;
        final float rotXY = 2.0f * (qxy - qzw);
        final float rotXZ = 2.0f * (qzx + qyw);

        final float rotYX = 2.0f * (qxy + qzw);
        final float rotYY = 1.0f - qzz - qxx;
        final float rotYZ = 2.0f * (qyz - qxw);

        final float rotZX = 2.0f * (qzx - qyw);
        final float rotZY = 2.0f * (qyz + qxw);
        final float rotZZ = 1.0f - qxx - qyy;

        final float r00 = this.m00 * rotXX + this.m01 * rotYX + this.m02 * rotZX;
        final float r01 = this.m00 * rotXY + this.m01 * rotYY + this.m02 * rotZY;
        final float r02 = this.m00 * rotXZ + this.m01 * rotYZ + this.m02 * rotZZ;

        final float r10 = this.m10 * rotXX + this.m11 * rotYX + this.m12 * rotZX;
        final float r11 = this.m10 * rotXY + this.m11 * rotYY + this.m12 * rotZY;
        final float r12 = this.m10 * rotXZ + this.m11 * rotYZ + this.m12 * rotZZ;

        final float r20 = this.m20 * rotXX + this.m21 * rotYX + this.m22 * rotZX;
        final float r21 = this.m20 * rotXY + this.m21 * rotYY + this.m22 * rotZY;
        final float r22 = this.m20 * rotXZ + this.m21 * rotYZ + this.m22 * rotZZ;

        this.m00 = r00;
        this.m01 = r01;
        this.m02 = r02;

        this.m10 = r10;
        this.m11 = r11;
        this.m12 = r12;

        this.m20 = r20;
        this.m21 = r21;
        this.m22 = r22;
    }

    // Splits this matrix into a left rotation, a diagonal scale and a right rotation.
    public Triple<Quaternion, Vector3f, Quaternion> eigenDecompose() {
        // s collects the three Givens rotations applied on the left; q collects the Jacobi
        // rotations applied on the right.
        final Quaternion s = Quaternion.IDENTITY.copy();
        final Quaternion q = Quaternion.IDENTITY.copy();
        final RotationMatrix3 symmetric = copy();

        // transpose and then multiply(this) turn the copy into A^T·A, which is symmetric, so the
        // Jacobi sweeps can diagonalise it.
        symmetric.transpose();
        symmetric.multiply(this);

        // A fixed count of five sweeps with no convergence test; each sweep skips any pair whose
        // off-diagonal entries are already below 1e-6.
        for (int j = 0; j < 5; j++) {
            q.multiply(jacobiSweep(symmetric));
        }

        q.normalize();

        // pd = A · R(q); when A^T·A is diagonal under q, the columns of pd are mutually
        // orthogonal, and the three Givens steps reduce it to diagonal form.
        final RotationMatrix3 pd = new RotationMatrix3(this);
        pd.multiply(new RotationMatrix3(q));

        float scaleFactor = 1.0f;

        final Pair<Float, Float> cs1 = givensSinCos(pd.m00, pd.m10);

        final float cos1 = cs1.getFirst();
        final float sin1 = cs1.getSecond();
        // These are R(r1) entries in homogeneous form, each scaled by |r1|² = cos1² + sin1², e.g.
        // 1 − 2z² written as w² − z²; the scale is divided out at the end through scaleFactor.
        final float x00 = sin1 * sin1 - cos1 * cos1;
        final float x10 = -2.0f * cos1 * sin1;
        final float x11 = cos1 * cos1 + sin1 * sin1;
        final Quaternion r1 = new Quaternion(0.0f, 0.0f, cos1, sin1);

        s.multiply(r1);

        final RotationMatrix3 t1 = new RotationMatrix3();
        t1.setIdentity();
        // Stores the transpose of R(r1), so t1 = R(r1)^T · pd, which zeroes entry (1,0) of pd.
        t1.m00 = x00;
        t1.m11 = x00;
        t1.m10 = x10;
        t1.m01 = -x10;
        t1.m22 = x11;

        // Accumulates the squared quaternion lengths of the three steps; the diagonal entries of
        // t3 carry this product, and norm removes it.
        scaleFactor *= x11;

        t1.multiply(pd);

        final Pair<Float, Float> cs2 = givensSinCos(t1.m00, t1.m20);

        // The sign flip makes the rotation about y turn pd's (0,0), (2,0) pair in the direction
        // needed to zero entry (2,0).
        final float cos2 = -cs2.getFirst();
        final float sin2 = cs2.getSecond();
        final float x22 = sin2 * sin2 - cos2 * cos2;
        final float x02 = -2.0f * cos2 * sin2;
        final float x20 = cos2 * cos2 + sin2 * sin2;
        final Quaternion r2 = new Quaternion(0.0f, cos2, 0.0f, sin2);

        s.multiply(r2);

        final RotationMatrix3 t2 = new RotationMatrix3();
        t2.setIdentity();
        t2.m00 = x22;
        t2.m22 = x22;
        // Again the transpose of R(r2): the off-diagonal entries are the opposite of those R(r2)
        // would have.
        t2.m20 = -x02;
        t2.m02 = x02;
        t2.m11 = x20;

        scaleFactor *= x20;

        t2.multiply(t1);

        final Pair<Float, Float> cs3 = givensSinCos(t2.m11, t2.m21);

        final float cos3 = cs3.getFirst();
        final float sin3 = cs3.getSecond();
        final float x11p = sin3 * sin3 - cos3 * cos3;
        final float x21 = -2.0f * cos3 * sin3;
        final float x22p = cos3 * cos3 + sin3 * sin3;
        final Quaternion r3 = new Quaternion(cos3, 0.0f, 0.0f, sin3);

        s.multiply(r3);

        final RotationMatrix3 t3 = new RotationMatrix3();
        t3.setIdentity();
        t3.m11 = x11p;
        t3.m22 = x11p;
        // Transpose of R(r3), which zeroes entry (2,1); t3 = R3^T·R2^T·R1^T·A·R(q) then has its
        // diagonal returned as the scale.
        t3.m21 = x21;
        t3.m12 = -x21;
        t3.m00 = x22p;

        scaleFactor *= x22p;

        t3.multiply(t2);

        final float norm = 1.0f / scaleFactor;

        // s is the product of three quaternions whose lengths multiply to √scaleFactor, so scaling
        // by √(1/scaleFactor) makes s unit length.
        s.scale((float) Math.sqrt(norm));

        return Triple.of(s, new Vector3f(t3.m00 * norm, t3.m11 * norm, t3.m22 * norm), q);
    }

    /**
     * Standard rotation matrix of a quaternion; the formula does not normalize, so the result is a
     * rotation only if the quaternion has unit length.
     */
    public RotationMatrix3(Quaternion quaternion) {
        final float qx = quaternion.getQuaternionX();
        final float qy = quaternion.getQuaternionY();
        final float qz = quaternion.getQuaternionZ();
        final float qw = quaternion.getQuaternionW();

        final float qxx = 2.0f * qx * qx;
        final float qyy = 2.0f * qy * qy;
        final float qzz = 2.0f * qz * qz;
        final float qxy = qx * qy, qyz = qy * qz, qzx = qz * qx;
        final float qxw = qx * qw, qyw = qy * qw, qzw = qz * qw;

        this.m00 = 1.0f - qyy - qzz;
        this.m11 = 1.0f - qzz - qxx;
        this.m22 = 1.0f - qxx - qyy;

        this.m10 = 2.0f * (qxy + qzw);
        this.m01 = 2.0f * (qxy - qzw);
        this.m20 = 2.0f * (qzx - qyw);
        this.m02 = 2.0f * (qzx + qyw);
        this.m21 = 2.0f * (qyz + qxw);
        this.m12 = 2.0f * (qyz - qxw);
    }

    // Half-angle rotation that zeroes y against x; the returned pair is (z-part, w-part).
    private static Pair<Float, Float> givensSinCos(float x, float y) {
        // Worked case x = 3, y = 4: len = 5, sign = 4, y becomes 3 + 5 = 8, c = 8/√80 ≈ 0.894, s =
        // 4/√80 ≈ 0.447, the half of the 53.13° angle of (3, 4).
        final float len = (float) Math.hypot(x, y);
        // When both inputs are near zero, sign is 0 and y becomes 1e-6, giving the identity pair
        // (0, 1) and avoiding division by zero.
        float sign = len > 1.0e-6f ? y : 0.0f;
        y = Math.abs(x) + Math.max(len, 1.0e-6f);
        // For negative x the roles swap; x = -3, y = 4 gives c ≈ 0.447 and s ≈ 0.894, half of
        // 126.87°, the angle of (-3, 4).
        if (x < 0.0f) {
            float temp = sign;
            sign = y;
            y = temp;
        }
        final float mag = MathUtils.fastInvSqrt(y * y + sign * sign);
        final float c = y * mag;
        final float s = sign * mag;
        return Pair.of(s, c);
    }

    public RotationMatrix3 copy() {
        return new RotationMatrix3(this);
    }

    /**
     * Each entry is an independent value in [0, 1) from Random.nextFloat; the result is not a
     * rotation in general.
     */
    public void randomize(Random random) {
        this.m00 = random.nextFloat();
        this.m01 = random.nextFloat();
        this.m02 = random.nextFloat();

        this.m10 = random.nextFloat();
        this.m11 = random.nextFloat();
        this.m12 = random.nextFloat();

        this.m20 = random.nextFloat();
        this.m21 = random.nextFloat();
        this.m22 = random.nextFloat();
    }

    public void assign(RotationMatrix3 other) {
        this.m00 = other.m00;
        this.m01 = other.m01;
        this.m02 = other.m02;

        this.m10 = other.m10;
        this.m11 = other.m11;
        this.m12 = other.m12;

        this.m20 = other.m20;
        this.m21 = other.m21;
        this.m22 = other.m22;
    }

    /**
     * Both read methods use absolute FloatBuffer.get, so they read offsets 0..8 regardless of the
     * buffer's position and leave the position unchanged.
     */
    public void readMatrix(FloatBuffer buffer, boolean colMajor) {
        if (colMajor) {
            readColumnMajor(buffer);
        } else {
            readRowMajor(buffer);
        }
    }

    /**
     * Column-major layout stores element (row r, col c) at c·3 + r, so m01 (row 0, col 1) comes
     * from index(1, 0) = 3.
     */
    public void readColumnMajor(FloatBuffer buffer) {
        this.m00 = buffer.get(index(0, 0));
        this.m01 = buffer.get(index(1, 0));
        this.m02 = buffer.get(index(2, 0));
        this.m10 = buffer.get(index(0, 1));
        this.m11 = buffer.get(index(1, 1));
        this.m12 = buffer.get(index(2, 1));
        this.m20 = buffer.get(index(0, 2));
        this.m21 = buffer.get(index(1, 2));
        this.m22 = buffer.get(index(2, 2));
    }

    public void readRowMajor(FloatBuffer buffer) {
        this.m00 = buffer.get(index(0, 0));
        this.m01 = buffer.get(index(0, 1));
        this.m02 = buffer.get(index(0, 2));
        this.m10 = buffer.get(index(1, 0));
        this.m11 = buffer.get(index(1, 1));
        this.m12 = buffer.get(index(1, 2));
        this.m20 = buffer.get(index(2, 0));
        this.m21 = buffer.get(index(2, 1));
        this.m22 = buffer.get(index(2, 2));
    }

    /**
     * Absolute puts: offsets 0..8 are overwritten and the buffer position is not advanced.
     */
    public void writeRowMajor(FloatBuffer buffer) {
        buffer.put(index(0, 0), this.m00);
        buffer.put(index(0, 1), this.m01);
        buffer.put(index(0, 2), this.m02);
        buffer.put(index(1, 0), this.m10);
        buffer.put(index(1, 1), this.m11);
        buffer.put(index(1, 2), this.m12);
        buffer.put(index(2, 0), this.m20);
        buffer.put(index(2, 1), this.m21);
        buffer.put(index(2, 2), this.m22);
    }

    public void store(FloatBuffer buffer, boolean colMajor) {
        if (colMajor) {
            writeColumnMajor(buffer);
        } else {
            writeRowMajor(buffer);
        }
    }

    /**
     * Mirror of readColumnMajor; writing with this method and reading back with readColumnMajor
     * restores the same matrix.
     */
    public void writeColumnMajor(FloatBuffer buffer) {
        buffer.put(index(0, 0), this.m00);
        buffer.put(index(1, 0), this.m01);
        buffer.put(index(2, 0), this.m02);
        buffer.put(index(0, 1), this.m10);
        buffer.put(index(1, 1), this.m11);
        buffer.put(index(2, 1), this.m12);
        buffer.put(index(0, 2), this.m20);
        buffer.put(index(1, 2), this.m21);
        buffer.put(index(2, 2), this.m22);
    }

    /**
     * Swaps each of the three off-diagonal pairs in place; the diagonal is untouched.
     */
    public void transpose() {
        float tempM01 = this.m01;
        this.m01 = this.m10;
        this.m10 = tempM01;

        float tempM02 = this.m02;
        this.m02 = this.m20;
        this.m20 = tempM02;

        float tempM12 = this.m12;
        this.m12 = this.m21;
        this.m21 = tempM12;
    }

    public float trace() {
        return this.m00 + this.m11 + this.m22;
    }

    /**
     * Cofactor expansion along row 0; the same three cofactors are reused by adjugate.
     */
    public float determinant() {
        final float m00I = this.m11 * this.m22 - this.m12 * this.m21;
        final float m10I = -(this.m10 * this.m22 - this.m12 * this.m20);
        final float m20I = this.m10 * this.m21 - this.m11 * this.m20;
        return this.m00 * m00I + this.m01 * m10I + this.m02 * m20I;
    }

    // Replaces this matrix with its adjugate and returns the original determinant.
    public float adjugate() {
        // Each variable holds a cofactor at the transposed position, so storing them as named
        // fills in the adjugate directly.
        final float m00I = this.m11 * this.m22 - this.m12 * this.m21;
        final float m10I = -(this.m10 * this.m22 - this.m12 * this.m20);
        final float m20I = this.m10 * this.m21 - this.m11 * this.m20;
        final float m01I = -(this.m01 * this.m22 - this.m02 * this.m21);
        final float m11I = this.m00 * this.m22 - this.m02 * this.m20;
        final float m21I = -(this.m00 * this.m21 - this.m01 * this.m20);
        final float m02I = this.m01 * this.m12 - this.m02 * this.m11;
        final float m12I = -(this.m00 * this.m12 - this.m02 * this.m10);
        final float m22I = this.m00 * this.m11 - this.m01 * this.m10;

        // Only row 0 and its cofactors are needed for the determinant, and it is computed before
        // any field is overwritten.
        final float det = this.m00 * m00I + this.m01 * m10I + this.m02 * m20I;

        this.m00 = m00I;
        this.m01 = m01I;
        this.m02 = m02I;

        this.m10 = m10I;
        this.m11 = m11I;
        this.m12 = m12I;

        this.m20 = m20I;
        this.m21 = m21I;
        this.m22 = m22I;

        return det;
    }

    /**
     * Inverse = adjugate / det; e.g. diag(2, 4, 5) gives adjugate diag(20, 10, 8) and det 40,
     * hence diag(0.5, 0.25, 0.2). When det is exactly zero the method returns false but this still
     * holds the adjugate.
     */
    public boolean invert() {
        final float det = this.adjugate();
        if (det != 0.0) {
            scale(1.0f / det);
            return true;
        }
        return false;
    }

    /**
     * Returns the x component of this · (x, y, z); dotRow1 and dotRow2 give y and z the same way.
     */
    public float dotRow0(float x, float y, float z) {
        return this.m00 * x + this.m01 * y + this.m02 * z;
    }

    public float dotRow1(float x, float y, float z) {
        return this.m10 * x + this.m11 * y + this.m12 * z;
    }

    /**
     * Same as dotRow1 (the y of the transformed vector), under the name the model box code uses.
     */
    public float dotColumn1(float x, float y, float z) {
        return this.dotRow1(x, y, z);
    }

    public float dotRow2(float x, float y, float z) {
        return this.m20 * x + this.m21 * y + this.m22 * z;
    }

    /**
     * The off-diagonal entries stay at the zero default of the no-argument constructor.
     */
    public static RotationMatrix3 diagonal(float c0, float c1, float c2) {
        RotationMatrix3 mat = new RotationMatrix3();
        mat.m00 = c0;
        mat.m11 = c1;
        mat.m22 = c2;
        return mat;
    }

    // Swaps and negates entries by comparing column norms, recording each swap as a rotation.
    private static void sortByColumnNorms(RotationMatrix3 matrix, Quaternion rotation) {
        float norm0 = matrix.m00 * matrix.m00 + matrix.m10 * matrix.m10 + matrix.m20 * matrix.m20;
        float norm1 = matrix.m01 * matrix.m01 + matrix.m11 * matrix.m11 + matrix.m21 * matrix.m21;
        float norm2 = matrix.m02 * matrix.m02 + matrix.m12 * matrix.m12 + matrix.m22 * matrix.m22;

        if (norm0 < norm1) {
            float temp = matrix.m10;
            matrix.m10 = -matrix.m00;
            matrix.m00 = temp;
            temp = matrix.m11;
            matrix.m11 = -matrix.m01;
            matrix.m01 = temp;
            temp = matrix.m12;
            matrix.m12 = -matrix.m02;
            matrix.m02 = temp;
            Quaternion swap = new Quaternion(0.0f, 0.0f, INV_SQRT2, INV_SQRT2);
            float tempNorm = norm0;
            rotation.multiply(swap);
            norm0 = norm1;
            norm1 = tempNorm;
        }

        if (norm0 < norm2) {
            float temp = matrix.m20;
            matrix.m20 = -matrix.m00;
            matrix.m00 = temp;
            temp = matrix.m21;
            matrix.m21 = -matrix.m01;
            matrix.m01 = temp;
            temp = matrix.m22;
            matrix.m22 = -matrix.m02;
            matrix.m02 = temp;
            rotation.multiply(new Quaternion(0.0f, INV_SQRT2, 0.0f, INV_SQRT2));
            norm2 = norm0;
        }

        if (norm1 < norm2) {
            float temp = matrix.m20;
            matrix.m20 = -matrix.m10;
            matrix.m10 = temp;
            temp = matrix.m21;
            matrix.m21 = -matrix.m11;
            matrix.m11 = temp;
            temp = matrix.m22;
            matrix.m22 = -matrix.m12;
            matrix.m12 = temp;
            rotation.multiply(new Quaternion(INV_SQRT2, 0.0f, 0.0f, INV_SQRT2));
        }
    }

    // One Jacobi pass over the symmetric matrix; returns the accumulated rotation.
    private static Quaternion jacobiSweep(RotationMatrix3 matrix) {
        // s starts all zero and is reset with setIdentity before each use, as each rotation
        // rewrites only five of its entries.
        final RotationMatrix3 s = new RotationMatrix3();

        final Quaternion q = Quaternion.IDENTITY.copy();

        // Each block rotates one symmetric pair, here (0,1) about z, and runs only while that
        // pair's squared size exceeds 1e-6.
        if (matrix.m10 * matrix.m10 + matrix.m01 * matrix.m01 > 1.e-6f) {
            final Pair<Float, Float> result = jacobiAngles(matrix.m00, 0.5f * (matrix.m01 + matrix.m10), matrix.m11);
            final float cos = result.getFirst();
            final float sin = result.getSecond();

            final Quaternion r = new Quaternion(0.0f, 0.0f, cos, sin);

            // Homogeneous rotation entries, scaled by cos² + sin² as in eigenDecompose; q gathers
            // the same rotation in quaternion form.
            final float x00 = sin * sin - cos * cos;
            final float x10 = -2.0f * cos * sin;
            final float x11 = cos * cos + sin * sin;
            q.multiply(r);

            s.setIdentity();

            s.m00 = x00;
            s.m11 = x00;
            s.m10 = -x10;
            s.m01 = x10;
            s.m22 = x11;

            // Computes S^T · matrix · S: multiply gives matrix · S, the transpose turns s into
            // S^T, and the final product is copied back.
            matrix.multiply(s);
            s.transpose();
            s.multiply(matrix);
            matrix.assign(s);
        }

        // Second pair (0,2), rotated about y; its angle is negated so the y rotation turns the
        // pair the right way.
        if (matrix.m20 * matrix.m20 + matrix.m02 * matrix.m02 > 1.e-6f) {
            final Pair<Float, Float> result = jacobiAngles(matrix.m00, 0.5f * (matrix.m02 + matrix.m20), matrix.m22);
            final float cos = -result.getFirst();
            final float sin = result.getSecond();
            Quaternion r = new Quaternion(0.0f, cos, 0.0f, sin);
            final float x22 = sin * sin - cos * cos;
            final float x02 = -2 * cos * sin;
            final float x20 = cos * cos + sin * sin;
            q.multiply(r);

            s.setIdentity();

            s.m00 = x22;
            s.m22 = x22;
            s.m20 = x02;
            s.m02 = -x02;
            s.m11 = x20;

            matrix.multiply(s);
            s.transpose();
            s.multiply(matrix);
            matrix.assign(s);
        }

        // Third pair (1,2), rotated about x; afterwards the returned q holds the three rotations
        // of this sweep combined.
        if (matrix.m21 * matrix.m21 + matrix.m12 * matrix.m12 > 1.e-6f) {
            final Pair<Float, Float> result = jacobiAngles(matrix.m11, 0.5f * (matrix.m12 + matrix.m21), matrix.m22);
            final float cos = result.getFirst();
            final float sin = result.getSecond();
            final Quaternion r = new Quaternion(cos, 0.0f, 0.0f, sin);
            final float x11 = sin * sin - cos * cos;
            final float x21 = -2.0f * cos * sin;
            final float x22 = cos * cos + sin * sin;
            q.multiply(r);

            s.setIdentity();

            s.m11 = x11;
            s.m22 = x11;
            s.m21 = -x21;
            s.m12 = x21;
            s.m00 = x22;

            matrix.multiply(s);
            s.transpose();
            s.multiply(matrix);
            matrix.assign(s);
        }

        return q;
    }

    // Approximate half-angle rotation for a symmetric 2x2 block; falls back to pi/8.
    private static Pair<Float, Float> jacobiAngles(float a11, float a12, float a22) {
        // a22 is reused to hold 2·(a11 − a22); the pair (a12, 2·(a11 − a22)) sets the half-angle's
        // tangent.
        a22 = 2 * (a11 - a22);
        // Holds when |a12| / |2·(a11 − a22)| < tan(π/8). Example a11 = 3, a12 = 1, a22 = 1: a22
        // becomes 4, and 5.83 < 16, giving (1/√17, 4/√17) ≈ (0.243, 0.970).
        if (THREE_PLUS_2_SQRT2 * a12 * a12 < a22 * a22) {
            final float mag = MathUtils.fastInvSqrt(a12 * a12 + a22 * a22);
            return Pair.of(mag * a12, mag * a22);
        } else {
            return Pair.of(SIN_PI_8, COS_PI_8);
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + m00 + TextDecoder.decode("") + m01 + StringDecoder.decode("") + m02
                + TextDecoder.decode("") + m10 + StringDecoder.decode("") + m11 + TextDecoder.decode("") + m12
                + StringDecoder.decode("") + m20 + TextDecoder.decode("") + m21 + StringDecoder.decode("") + m22
                + TextDecoder.decode("");
    }

    @Override
    public boolean equals(Object obj) {
        // Float.compare treats NaN as equal to NaN and tells -0.0 apart from 0.0, unlike ==.
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RotationMatrix3 that = (RotationMatrix3) obj;

        return Float.compare(that.m00, m00) == 0 && Float.compare(that.m01, m01) == 0 && Float.compare(that.m02, m02) == 0 && Float.compare(that.m10, m10) == 0 && Float.compare(that.m11, m11) == 0 && Float.compare(that.m12, m12) == 0 && Float.compare(that.m20, m20) == 0 && Float.compare(that.m21, m21) == 0 && Float.compare(that.m22, m22) == 0;
    }

    @Override
    public int hashCode() {
        // The != +0.0f test sends both 0.0 and -0.0 to hash 0, so matrices that differ only in the
        // sign of a zero still share a hash code, as the equals/hashCode contract allows.
        int result = m00 != +0.0f ? Float.floatToIntBits(m00) : 0;
        result = 31 * result + (m01 != +0.0f ? Float.floatToIntBits(m01) : 0);
        result = 31 * result + (m02 != +0.0f ? Float.floatToIntBits(m02) : 0);
        result = 31 * result + (m10 != +0.0f ? Float.floatToIntBits(m10) : 0);
        result = 31 * result + (m11 != +0.0f ? Float.floatToIntBits(m11) : 0);
        result = 31 * result + (m12 != +0.0f ? Float.floatToIntBits(m12) : 0);
        result = 31 * result + (m20 != +0.0f ? Float.floatToIntBits(m20) : 0);
        result = 31 * result + (m21 != +0.0f ? Float.floatToIntBits(m21) : 0);
        result = 31 * result + (m22 != +0.0f ? Float.floatToIntBits(m22) : 0);
        return result;
    }
}
