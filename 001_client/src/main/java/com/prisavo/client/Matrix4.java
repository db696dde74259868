/*
 * Holds a 4×4 float matrix in sixteen public fields and transforms it in place for 3D work.
 * Arithmetic, products with another matrix or a quaternion rotation, transposition and inversion
 * all overwrite the receiver, while copy, premultiply and the static factories allocate new
 * instances. If the first digit of a field name is read as the column and the second as the row,
 * multiply forms this × right, translate and scaleNonUniform multiply on the right, and the
 * translation sits in m30, m31 and m32. The factories build orthographic, perspective, translation
 * and scale matrices. Load, store, toArray and the array constructor move the sixteen values to
 * and from a FloatBuffer or float[] in one of two fixed orders.
 */
package com.prisavo.client;

import java.nio.FloatBuffer;
import java.util.Random;

public final class Matrix4
{
    /**
     * toArray, the float[] constructor, loadColumnMajor and storeColumnMajor all use declaration
     * order (m00, m10, m20, m30, m01, …), so a field's flat offset is its first digit plus 4 × its
     * second digit; for m31 that is 3 + 4 = 7.
     */
    public float m00;
    public float m10;
    public float m20;
    public float m30;
    public float m01;
    public float m11;
    public float m21;
    public float m31;
    public float m02;
    public float m12;
    public float m22;
    public float m32;
    public float m03;
    public float m13;
    public float m23;
    public float m33;
    private static final int DIMENSION = 4;

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        // The class is final, so the getClass test accepts exactly the Matrix4 instances and
        // rejects null.
        if (o == null || getClass() != o.getClass())
            return false;
        Matrix4 matrix4 = (Matrix4)o;
        // Float.compare is used instead of ==, so a NaN field equals a NaN field and 0.0f differs
        // from -0.0f. A matrix holding -0.0f can therefore pass isIdentity yet not equal a matrix
        // built by setIdentity.
        if (Float.compare(m00, matrix4.m00) == 0)
            if (Float.compare(m10, matrix4.m10) == 0)
                if (Float.compare(m20, matrix4.m20) == 0)
                    if (Float.compare(m30, matrix4.m30) == 0)
                        if (Float.compare(m01, matrix4.m01) == 0)
                            if (Float.compare(m11, matrix4.m11) == 0)
                                if (Float.compare(m21, matrix4.m21) == 0)
                                    if (Float.compare(m31, matrix4.m31) == 0)
                                        if (Float.compare(m02, matrix4.m02) == 0)
                                            if (Float.compare(m12, matrix4.m12) == 0)
                                                if (Float.compare(m22, matrix4.m22) == 0)
                                                    if (Float.compare(m32, matrix4.m32) == 0)
                                                        if (Float.compare(m03, matrix4.m03) == 0)
                                                            if (Float.compare(m13, matrix4.m13) == 0)
                                                                if (Float.compare(m23, matrix4.m23) == 0)
                                                                    if (Float.compare(m33, matrix4.m33) == 0)
                                                                        return true;
        return false;
    }

    /**
     * Math.round(float) returns the nearest int, and the value passes if it is within 1e-5 of it:
     * 3.000004f gives true and 2.5f gives false. NaN gives false because every comparison with NaN
     * fails. Infinity gives false because round clamps to Integer.MAX_VALUE and the difference
     * stays infinite.
     */
    private static boolean isNearInteger(float value)
    {
        return (Math.abs(value - Math.round(value)) <= 1e-05);
    }

    @Override
    public int hashCode()
    {
        // The zero test maps both 0.0f and -0.0f to 0. Equals already treats those two values as
        // different, so equal matrices still hash alike. The sixteen fields are folded with the
        // factor 31 in declaration order, and overflow wraps as ordinary int arithmetic.
        int result = (m00 != 0.0f) ? Float.floatToIntBits(m00) : 0;
        result = 31 * result + ((m10 != 0.0f) ? Float.floatToIntBits(m10) : 0);
        result = 31 * result + ((m20 != 0.0f) ? Float.floatToIntBits(m20) : 0);
        result = 31 * result + ((m30 != 0.0f) ? Float.floatToIntBits(m30) : 0);
        result = 31 * result + ((m01 != 0.0f) ? Float.floatToIntBits(m01) : 0);
        result = 31 * result + ((m11 != 0.0f) ? Float.floatToIntBits(m11) : 0);
        result = 31 * result + ((m21 != 0.0f) ? Float.floatToIntBits(m21) : 0);
        result = 31 * result + ((m31 != 0.0f) ? Float.floatToIntBits(m31) : 0);
        result = 31 * result + ((m02 != 0.0f) ? Float.floatToIntBits(m02) : 0);
        result = 31 * result + ((m12 != 0.0f) ? Float.floatToIntBits(m12) : 0);
        result = 31 * result + ((m22 != 0.0f) ? Float.floatToIntBits(m22) : 0);
        result = 31 * result + ((m32 != 0.0f) ? Float.floatToIntBits(m32) : 0);
        result = 31 * result + ((m03 != 0.0f) ? Float.floatToIntBits(m03) : 0);
        result = 31 * result + ((m13 != 0.0f) ? Float.floatToIntBits(m13) : 0);
        result = 31 * result + ((m23 != 0.0f) ? Float.floatToIntBits(m23) : 0);
        result = 31 * result + ((m33 != 0.0f) ? Float.floatToIntBits(m33) : 0);
        return result;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Alternates a separator string from StringDecrypter.decrypt or StringDecoder.decode with
        // each field in declaration order, then appends one more decrypt result, so the text
        // depends entirely on what those two helpers return.
        sb.append(StringDecrypter.decrypt("")).append(m00);
        sb.append(StringDecoder.decode("")).append(m10);
        sb.append(StringDecrypter.decrypt("")).append(m20);
        sb.append(StringDecoder.decode("")).append(m30);
        sb.append(StringDecrypter.decrypt("")).append(m01);
        sb.append(StringDecoder.decode("")).append(m11);
        sb.append(StringDecrypter.decrypt("")).append(m21);
        sb.append(StringDecoder.decode("")).append(m31);
        sb.append(StringDecrypter.decrypt("")).append(m02);
        sb.append(StringDecoder.decode("")).append(m12);
        sb.append(StringDecrypter.decrypt("")).append(m22);
        sb.append(StringDecoder.decode("")).append(m32);
        sb.append(StringDecrypter.decrypt("")).append(m03);
        sb.append(StringDecoder.decode("")).append(m13);
        sb.append(StringDecrypter.decrypt("")).append(m23);
        sb.append(StringDecoder.decode("")).append(m33);
        sb.append(StringDecrypter.decrypt(""));
        return sb.toString();
    }

    public float trace()
    {
        // Sums the four diagonal fields; an identity matrix gives 4.
        return m00 + m11 + m22 + m33;
    }

    public void setIdentity()
    {
        // All sixteen fields are written, so nothing from the previous contents survives.
        m00 = 1.0f;
        m10 = 0.0f;
        m20 = 0.0f;
        m30 = 0.0f;
        m01 = 0.0f;
        m11 = 1.0f;
        m21 = 0.0f;
        m31 = 0.0f;
        m02 = 0.0f;
        m12 = 0.0f;
        m22 = 1.0f;
        m32 = 0.0f;
        m03 = 0.0f;
        m13 = 0.0f;
        m23 = 0.0f;
        m33 = 1.0f;
    }

    public boolean isIdentity()
    {
        // Exact == comparisons with no tolerance: -0.0f counts as 0.0f, but a diagonal entry left
        // at 0.99999994f by rounding makes the result false.
        return (m00 == 1.0f)
            && (m10 == 0.0f)
            && (m20 == 0.0f)
            && (m30 == 0.0f)
            && (m01 == 0.0f)
            && (m11 == 1.0f)
            && (m21 == 0.0f)
            && (m31 == 0.0f)
            && (m02 == 0.0f)
            && (m12 == 0.0f)
            && (m22 == 1.0f)
            && (m32 == 0.0f)
            && (m03 == 0.0f)
            && (m13 == 0.0f)
            && (m23 == 0.0f)
            && (m33 == 1.0f);
    }

    public void subtract(Matrix4 other)
    {
        // Element-wise and in place; subtract(this) zeroes every finite field, while infinite
        // fields become NaN.
        m00 -= other.m00;
        m10 -= other.m10;
        m20 -= other.m20;
        m30 -= other.m30;
        m01 -= other.m01;
        m11 -= other.m11;
        m21 -= other.m21;
        m31 -= other.m31;
        m02 -= other.m02;
        m12 -= other.m12;
        m22 -= other.m22;
        m32 -= other.m32;
        m03 -= other.m03;
        m13 -= other.m13;
        m23 -= other.m23;
        m33 -= other.m33;
    }

    public void add(Matrix4 other)
    {
        // Element-wise and in place; add(this) doubles every field.
        m00 += other.m00;
        m10 += other.m10;
        m20 += other.m20;
        m30 += other.m30;
        m01 += other.m01;
        m11 += other.m11;
        m21 += other.m21;
        m31 += other.m31;
        m02 += other.m02;
        m12 += other.m12;
        m22 += other.m22;
        m32 += other.m32;
        m03 += other.m03;
        m13 += other.m13;
        m23 += other.m23;
        m33 += other.m33;
    }

    public void set(Matrix4 other)
    {
        // Overwrites all sixteen fields, with the same effect as copyFrom and the copy
        // constructor.
        m00 = other.m00;
        m10 = other.m10;
        m20 = other.m20;
        m30 = other.m30;
        m01 = other.m01;
        m11 = other.m11;
        m21 = other.m21;
        m31 = other.m31;
        m02 = other.m02;
        m12 = other.m12;
        m22 = other.m22;
        m32 = other.m32;
        m03 = other.m03;
        m13 = other.m13;
        m23 = other.m23;
        m33 = other.m33;
    }

    public void transpose()
    {
        // Swaps the six pairs whose digits mirror each other and leaves the diagonal alone,
        // reusing one temporary for every swap.
        float temp = m01;
        m01 = m10;
        m10 = temp;
        temp = m02;
        m02 = m20;
        m20 = temp;
        temp = m12;
        m12 = m21;
        m21 = temp;
        temp = m03;
        m03 = m30;
        m30 = temp;
        temp = m13;
        m13 = m31;
        m31 = temp;
        temp = m23;
        m23 = m32;
        m32 = temp;
    }

    public void load(FloatBuffer buf, boolean columnMajor)
    {
        // True selects the declaration-order layout shared with toArray; false reads the
        // transposed layout.
        if (columnMajor)
        {
            loadColumnMajor(buf);
        }
        else
        {
            loadRowMajor(buf);
        }
    }

    public void loadRowMajor(FloatBuffer buf)
    {
        // index(row, col) is col * 4 + row, so m10 is read from offset 4 and m01 from offset 1,
        // which is the transpose of loadColumnMajor. The absolute get(int) counts from the
        // buffer's start rather than its position and does not move the position. The limit must
        // be at least 16, or an IndexOutOfBoundsException is thrown.
        m00 = buf.get(index(0, 0));
        m10 = buf.get(index(0, 1));
        m20 = buf.get(index(0, 2));
        m30 = buf.get(index(0, 3));
        m01 = buf.get(index(1, 0));
        m11 = buf.get(index(1, 1));
        m21 = buf.get(index(1, 2));
        m31 = buf.get(index(1, 3));
        m02 = buf.get(index(2, 0));
        m12 = buf.get(index(2, 1));
        m22 = buf.get(index(2, 2));
        m32 = buf.get(index(2, 3));
        m03 = buf.get(index(3, 0));
        m13 = buf.get(index(3, 1));
        m23 = buf.get(index(3, 2));
        m33 = buf.get(index(3, 3));
    }

    public void loadColumnMajor(FloatBuffer buf)
    {
        // Reads offsets 0–15 in declaration order, matching toArray, so storeColumnMajor followed
        // by loadColumnMajor restores the same matrix.
        m00 = buf.get(index(0, 0));
        m10 = buf.get(index(1, 0));
        m20 = buf.get(index(2, 0));
        m30 = buf.get(index(3, 0));
        m01 = buf.get(index(0, 1));
        m11 = buf.get(index(1, 1));
        m21 = buf.get(index(2, 1));
        m31 = buf.get(index(3, 1));
        m02 = buf.get(index(0, 2));
        m12 = buf.get(index(1, 2));
        m22 = buf.get(index(2, 2));
        m32 = buf.get(index(3, 2));
        m03 = buf.get(index(0, 3));
        m13 = buf.get(index(1, 3));
        m23 = buf.get(index(2, 3));
        m33 = buf.get(index(3, 3));
    }

    public void scale(float scalar)
    {
        // Scales all sixteen fields, including m33 and the translation, which makes it a uniform
        // scale of the whole matrix rather than a geometric scale. Invert relies on this to divide
        // the adjugate by the determinant.
        m00 *= scalar;
        m10 *= scalar;
        m20 *= scalar;
        m30 *= scalar;
        m01 *= scalar;
        m11 *= scalar;
        m21 *= scalar;
        m31 *= scalar;
        m02 *= scalar;
        m12 *= scalar;
        m22 *= scalar;
        m32 *= scalar;
        m03 *= scalar;
        m13 *= scalar;
        m23 *= scalar;
        m33 *= scalar;
    }

    public void scaleNonUniform(float x, float y, float z)
    {
        // Fields with first digit 0 are multiplied by x, those with 1 by y and those with 2 by z,
        // while first digit 3 is untouched. The result is this × diag(x, y, z, 1): on an identity
        // matrix (2, 3, 4) gives m00 = 2, m11 = 3 and m22 = 4.
        m00 *= x;
        m10 *= y;
        m20 *= z;
        m01 *= x;
        m11 *= y;
        m21 *= z;
        m02 *= x;
        m12 *= y;
        m22 *= z;
        m03 *= x;
        m13 *= y;
        m23 *= z;
    }

    public void translate(float x, float y, float z)
    {
        // Each field with first digit 3 gains the dot product of (x, y, z) with the first three
        // entries of its row, which is this × translation(x, y, z). The offset is therefore taken
        // in the matrix's local space. On identity, translate(5, 0, 0) sets m30 = 5, but with m00
        // = 2 it adds 10. The four lines read only fields with first digit 0–2, so their order
        // does not matter.
        m30 += (m00 * x + m10 * y + m20 * z);
        m31 += (m01 * x + m11 * y + m21 * z);
        m32 += (m02 * x + m12 * y + m22 * z);
        m33 += (m03 * x + m13 * y + m23 * z);
    }

    // Adds the vector directly to the translation components.
    public void translateByVector(Vector3f vector)
    {
        // Unlike translate, this ignores any existing scale or rotation and leaves m33 alone. The
        // two agree only when the upper 3×3 block is identity and m03, m13 and m23 are zero.
        m30 += vector.getX();
        m31 += vector.getY();
        m32 += vector.getZ();
    }

    public void setTranslation(float x, float y, float z)
    {
        // Only the diagonal and the three translation fields are written, and the other nine keep
        // their values. The result is a pure translation only if those nine were already zero, as
        // they are after new Matrix4().
        m00 = 1.0f;
        m11 = 1.0f;
        m22 = 1.0f;
        m33 = 1.0f;
        m30 = x;
        m31 = y;
        m32 = z;
    }

    public float dotRow0(float x, float y, float z, float w) {
        // Returns component 0 of this × (x, y, z, w). With w = 1 a point picks up the translation
        // m30, and with w = 0 a direction does not.
        return x * m00 + y * m10 + z * m20 + w * m30;
    }

    public float dotRow1(float x, float y, float z, float w) {
        return x * m01 + y * m11 + z * m21 + w * m31;
    }

    public float dotRow2(float x, float y, float z, float w) {
        return x * m02 + y * m12 + z * m22 + w * m32;
    }

    public float dotRow3(float x, float y, float z, float w) {
        // Gives the w component; for a matrix from createPerspective, m23 = -1 and m33 = 0, so
        // this returns -z.
        return x * m03 + y * m13 + z * m23 + w * m33;
    }

    public void rotate(Quaternion quaternion)
    {
        // The four components are read once into locals through the quaternion's getters.
        final float quaternionX = quaternion.getQuaternionX();
        final float quaternionY = quaternion.getQuaternionY();
        final float quaternionZ = quaternion.getQuaternionZ();
        final float quaternionW = quaternion.getQuaternionW();
        // These are the same entries the Matrix4(Quaternion) constructor produces. They form a
        // pure rotation only for a unit-length quaternion; other lengths mix scaling and shear
        // into the result.
        final float rotationMatrixM00 = 1.0f - 2.0f * quaternionY * quaternionY - 2.0f * quaternionZ * quaternionZ;
        final float rotationMatrixM01 = 2.0f * (quaternionX * quaternionY + quaternionZ * quaternionW);
        final float rotationMatrixM02 = 2.0f * (quaternionZ * quaternionX - quaternionY * quaternionW);
        // The zero and one constants make the fourth row and column of the rotation behave like
        // identity, so rm03 reduces to m30 and the existing translation is carried over unchanged.
        final float rotationMatrixM03 = 0.0f;
        final float rotationMatrixM10 = 2.0f * (quaternionX * quaternionY - quaternionZ * quaternionW);
        final float rotationMatrixM11 = 1.0f - 2.0f * quaternionZ * quaternionZ - 2.0f * quaternionX * quaternionX;
        final float rotationMatrixM12 = 2.0f * (quaternionY * quaternionZ + quaternionX * quaternionW);
        final float rotationMatrixM13 = 0.0f;
        final float rotationMatrixM20 = 2.0f * (quaternionZ * quaternionX + quaternionY * quaternionW);
        final float rotationMatrixM21 = 2.0f * (quaternionY * quaternionZ - quaternionX * quaternionW);
        final float rotationMatrixM22 = 1.0f - 2.0f * quaternionX * quaternionX - 2.0f * quaternionY * quaternionY;
        final float rotationMatrixM23 = 0.0f;
        final float rotationMatrixM30 = 0.0f;
        final float rotationMatrixM31 = 0.0f;
        final float rotationMatrixM32 = 0.0f;
        final float rotationMatrixM33 = 1.0f;
        // Same product formula as multiply, so this becomes this × R, matching multiply(new
        // Matrix4(quaternion)) without allocating. Every product goes into a local before any
        // field is written, because each one reads original fields.
        final float rm00 = m00 * rotationMatrixM00 + m10 * rotationMatrixM01 + m20 * rotationMatrixM02 +  m30 * rotationMatrixM03;
        final float rm01 = m00 * rotationMatrixM10 + m10 * rotationMatrixM11 + m20 * rotationMatrixM12 +  m30 * rotationMatrixM13;
        final float rm02 = m00 * rotationMatrixM20 + m10 * rotationMatrixM21 + m20 * rotationMatrixM22 +  m30 * rotationMatrixM23;
        final float rm03 = m00 * rotationMatrixM30 + m10 * rotationMatrixM31 + m20 * rotationMatrixM32 +  m30 * rotationMatrixM33;
        final float rm10 = m01 * rotationMatrixM00 + m11 * rotationMatrixM01 + m21 * rotationMatrixM02 +  m31 * rotationMatrixM03;
        final float rm11 = m01 * rotationMatrixM10 + m11 * rotationMatrixM11 + m21 * rotationMatrixM12 +  m31 * rotationMatrixM13;
        final float rm12 = m01 * rotationMatrixM20 + m11 * rotationMatrixM21 + m21 * rotationMatrixM22 +  m31 * rotationMatrixM23;
        final float rm13 = m01 * rotationMatrixM30 + m11 * rotationMatrixM31 + m21 * rotationMatrixM32 +  m31 * rotationMatrixM33;
        final float rm20 = m02 * rotationMatrixM00 + m12 * rotationMatrixM01 + m22 * rotationMatrixM02 +  m32 * rotationMatrixM03;
        final float rm21 = m02 * rotationMatrixM10 + m12 * rotationMatrixM11 + m22 * rotationMatrixM12 +  m32 * rotationMatrixM13;
        final float rm22 = m02 * rotationMatrixM20 + m12 * rotationMatrixM21 + m22 * rotationMatrixM22 +  m32 * rotationMatrixM23;
        final float rm23 = m02 * rotationMatrixM30 + m12 * rotationMatrixM31 + m22 * rotationMatrixM32 +  m32 * rotationMatrixM33;
        final float rm30 = m03 * rotationMatrixM00 + m13 * rotationMatrixM01 + m23 * rotationMatrixM02 +  m33 * rotationMatrixM03;
        final float rm31 = m03 * rotationMatrixM10 + m13 * rotationMatrixM11 + m23 * rotationMatrixM12 +  m33 * rotationMatrixM13;
        final float rm32 = m03 * rotationMatrixM20 + m13 * rotationMatrixM21 + m23 * rotationMatrixM22 +  m33 * rotationMatrixM23;
        final float rm33 = m03 * rotationMatrixM30 + m13 * rotationMatrixM31 + m23 * rotationMatrixM32 +  m33 * rotationMatrixM33;
        // The rm names put row before column, so rmXY is stored in mYX, exactly as in multiply.
        m00 = rm00;
        m10 = rm01;
        m20 = rm02;
        m30 = rm03;
        m01 = rm10;
        m11 = rm11;
        m21 = rm12;
        m31 = rm13;
        m02 = rm20;
        m12 = rm21;
        m22 = rm22;
        m32 = rm23;
        m03 = rm30;
        m13 = rm31;
        m23 = rm32;
        m33 = rm33;
    }

    public boolean invert()
    {
        // adjugate overwrites the fields and returns the determinant of the original values.
        final float det = adjugate();
        // The test is exact. With a zero determinant the method returns false and the fields keep
        // the adjugate, so callers who still need the original must copy it first. A determinant
        // that is tiny but nonzero passes, and 1/det can then be huge or infinite.
        if (det != 0.0)
        {
            // The inverse is the adjugate divided by the determinant. For createScale(2, 2, 2) the
            // determinant is 8 and the adjugate is diag(4, 4, 4, 8), so scaling by 1/8 gives
            // diag(0.5, 0.5, 0.5, 1).
            scale(1.0f / det);
            return true;
        }
        return false;
    }

    // Replaces this matrix with its adjugate and returns the original determinant.
    public float adjugate()
    {
        // a0–a5 are the 2×2 minors built from fields with second digit 0 and 1, and b0–b5 those
        // from second digit 2 and 3. The determinant returned below is the Laplace expansion
        // pairing each a with its complementary b.
        float a0 = m00 * m11 - m10 * m01;
        float a1 = m00 * m21 - m20 * m01;
        float a2 = m00 * m31 - m30 * m01;
        float a3 = m10 * m21 - m20 * m11;
        float a4 = m10 * m31 - m30 * m11;
        float a5 = m20 * m31 - m30 * m21;
        float b0 = m02 * m13 - m12 * m03;
        float b1 = m02 * m23 - m22 * m03;
        float b2 = m02 * m33 - m32 * m03;
        float b3 = m12 * m23 - m22 * m13;
        float b4 = m12 * m33 - m32 * m13;
        float b5 = m22 * m33 - m32 * m23;
        // All sixteen cofactors are computed from untouched fields before any assignment. Writing
        // m00 earlier would corrupt later terms such as a11, which reads m00.
        float a00 = m11 * b5 - m21 * b4 + m31 * b3;
        float a01 = -m01 * b5 + m21 * b2 - m31 * b1;
        float a02 = m01 * b4 - m11 * b2 + m31 * b0;
        float a03 = -m01 * b3 + m11 * b1 - m21 * b0;
        float a10 = -m10 * b5 + m20 * b4 - m30 * b3;
        float a11 = m00 * b5 - m20 * b2 + m30 * b1;
        float a12 = -m00 * b4 + m10 * b2 - m30 * b0;
        float a13 = m00 * b3 - m10 * b1 + m20 * b0;
        float a20 = m13 * a5 - m23 * a4 + m33 * a3;
        float a21 = -m03 * a5 + m23 * a2 - m33 * a1;
        float a22 = m03 * a4 - m13 * a2 + m33 * a0;
        float a23 = -m03 * a3 + m13 * a1 - m23 * a0;
        float a30 = -m12 * a5 + m22 * a4 - m32 * a3;
        float a31 = m02 * a5 - m22 * a2 + m32 * a1;
        float a32 = -m02 * a4 + m12 * a2 - m32 * a0;
        float a33 = m02 * a3 - m12 * a1 + m22 * a0;
        m00 = a00;
        m01 = a01;
        m02 = a02;
        m03 = a03;
        m10 = a10;
        m11 = a11;
        m12 = a12;
        m13 = a13;
        m20 = a20;
        m21 = a21;
        m22 = a22;
        m23 = a23;
        m30 = a30;
        m31 = a31;
        m32 = a32;
        m33 = a33;
        // Built from the minors taken before the overwrite, so this is the original matrix's
        // determinant; for createScale(2, 2, 2) it is 8.
        return (a0 * b5) - (a1 * b4) +
               (a2 * b3) + (a3 * b2) -
               (a4 * b1) + (a5 * b0);
    }

    public float determinant()
    {
        // Uses the same minors as adjugate but leaves the fields unchanged. For identity, a0 = b5
        // = 1 and every other minor is 0, giving 1.
        float a0 = m00 * m11 - m10 * m01;
        float a1 = m00 * m21 - m20 * m01;
        float a2 = m00 * m31 - m30 * m01;
        float a3 = m10 * m21 - m20 * m11;
        float a4 = m10 * m31 - m30 * m11;
        float a5 = m20 * m31 - m30 * m21;
        float b0 = m02 * m13 - m12 * m03;
        float b1 = m02 * m23 - m22 * m03;
        float b2 = m02 * m33 - m32 * m03;
        float b3 = m12 * m23 - m22 * m13;
        float b4 = m12 * m33 - m32 * m13;
        float b5 = m22 * m33 - m32 * m23;
        float det = (a0 * b5) - (a1 * b4) + (a2 * b3) + (a3 * b2) - (a4 * b1) + (a5 * b0);
        return det;
    }

    public boolean isAffine()
    {
        Matrix4 killBottomRightMatrix = new Matrix4();
        killBottomRightMatrix.m03 = 1.0f;
        killBottomRightMatrix.m13 = 1.0f;
        killBottomRightMatrix.m23 = 1.0f;
        killBottomRightMatrix.m33 = 0.0f;
        Matrix4 resultMatrix = copy();
        resultMatrix.multiply(killBottomRightMatrix);
        return (isNearInteger(resultMatrix.m00 / resultMatrix.m30) &&
                isNearInteger(resultMatrix.m01 / resultMatrix.m31) &&
                isNearInteger(resultMatrix.m02 / resultMatrix.m32) &&
                isNearInteger(resultMatrix.m10 / resultMatrix.m30) &&
                isNearInteger(resultMatrix.m11 / resultMatrix.m31) &&
                isNearInteger(resultMatrix.m12 / resultMatrix.m32) &&
                isNearInteger(resultMatrix.m20 / resultMatrix.m30) &&
                isNearInteger(resultMatrix.m21 / resultMatrix.m31) &&
                isNearInteger(resultMatrix.m22 / resultMatrix.m32));
    }

    public Matrix4 copy()
    {
        // Returns a separate instance through the copy constructor, so later changes to either
        // matrix do not affect the other.
        return new Matrix4(this);
    }

    public void copyFrom(Matrix4 matrix4)
    {
        // Same effect as set: all sixteen fields are overwritten.
        m00 = matrix4.m00;
        m10 = matrix4.m10;
        m20 = matrix4.m20;
        m30 = matrix4.m30;
        m01 = matrix4.m01;
        m11 = matrix4.m11;
        m21 = matrix4.m21;
        m31 = matrix4.m31;
        m02 = matrix4.m02;
        m12 = matrix4.m12;
        m22 = matrix4.m22;
        m32 = matrix4.m32;
        m03 = matrix4.m03;
        m13 = matrix4.m13;
        m23 = matrix4.m23;
        m33 = matrix4.m33;
    }

    public void toArray(float[] matrix)
    {
        // The array needs at least 16 slots. It is filled in the order the float[] constructor
        // reads, so new Matrix4(array) restores the matrix.
        matrix[0] = m00;
        matrix[1] = m10;
        matrix[2] = m20;
        matrix[3] = m30;
        matrix[4] = m01;
        matrix[5] = m11;
        matrix[6] = m21;
        matrix[7] = m31;
        matrix[8] = m02;
        matrix[9] = m12;
        matrix[10] = m22;
        matrix[11] = m32;
        matrix[12] = m03;
        matrix[13] = m13;
        matrix[14] = m23;
        matrix[15] = m33;
    }

    private static int index(int row, int col)
    {
        // Column-major offset: index(2, 3) = 3 * 4 + 2 = 14.
        return col * 4 + row;
    }

    public void multiply(Matrix4 rightMatrix)
    {
        // Each new field m(i, j) is the sum over k of this.m(k, j) × right.m(i, k), which gives
        // this × right under the digit reading. Because all sixteen sums are formed before any
        // write, multiply(this) squares the matrix correctly.
        float rm00 = m00 * rightMatrix.m00 + m10 * rightMatrix.m01 + m20 * rightMatrix.m02 +  m30 * rightMatrix.m03;
        float rm01 = m00 * rightMatrix.m10 + m10 * rightMatrix.m11 + m20 * rightMatrix.m12 +  m30 * rightMatrix.m13;
        float rm02 = m00 * rightMatrix.m20 + m10 * rightMatrix.m21 + m20 * rightMatrix.m22 +  m30 * rightMatrix.m23;
        float rm03 = m00 * rightMatrix.m30 + m10 * rightMatrix.m31 + m20 * rightMatrix.m32 +  m30 * rightMatrix.m33;
        float rm10 = m01 * rightMatrix.m00 + m11 * rightMatrix.m01 + m21 * rightMatrix.m02 +  m31 * rightMatrix.m03;
        float rm11 = m01 * rightMatrix.m10 + m11 * rightMatrix.m11 + m21 * rightMatrix.m12 +  m31 * rightMatrix.m13;
        float rm12 = m01 * rightMatrix.m20 + m11 * rightMatrix.m21 + m21 * rightMatrix.m22 +  m31 * rightMatrix.m23;
        float rm13 = m01 * rightMatrix.m30 + m11 * rightMatrix.m31 + m21 * rightMatrix.m32 +  m31 * rightMatrix.m33;
        float rm20 = m02 * rightMatrix.m00 + m12 * rightMatrix.m01 + m22 * rightMatrix.m02 +  m32 * rightMatrix.m03;
        float rm21 = m02 * rightMatrix.m10 + m12 * rightMatrix.m11 + m22 * rightMatrix.m12 +  m32 * rightMatrix.m13;
        float rm22 = m02 * rightMatrix.m20 + m12 * rightMatrix.m21 + m22 * rightMatrix.m22 +  m32 * rightMatrix.m23;
        float rm23 = m02 * rightMatrix.m30 + m12 * rightMatrix.m31 + m22 * rightMatrix.m32 +  m32 * rightMatrix.m33;
        float rm30 = m03 * rightMatrix.m00 + m13 * rightMatrix.m01 + m23 * rightMatrix.m02 +  m33 * rightMatrix.m03;
        float rm31 = m03 * rightMatrix.m10 + m13 * rightMatrix.m11 + m23 * rightMatrix.m12 +  m33 * rightMatrix.m13;
        float rm32 = m03 * rightMatrix.m20 + m13 * rightMatrix.m21 + m23 * rightMatrix.m22 +  m33 * rightMatrix.m23;
        float rm33 = m03 * rightMatrix.m30 + m13 * rightMatrix.m31 + m23 * rightMatrix.m32 +  m33 * rightMatrix.m33;
        // The rm names put row before column, so each rmXY goes into mYX.
        m00 = rm00;
        m10 = rm01;
        m20 = rm02;
        m30 = rm03;
        m01 = rm10;
        m11 = rm11;
        m21 = rm12;
        m31 = rm13;
        m02 = rm20;
        m12 = rm21;
        m22 = rm22;
        m32 = rm23;
        m03 = rm30;
        m13 = rm31;
        m23 = rm32;
        m33 = rm33;
    }

    public void premultiply(Matrix4 leftMatrix)
    {
        // Copying the left matrix leaves the argument unmodified and lets this be passed as the
        // argument. set then makes this hold left × this.
        Matrix4 matrix4 = leftMatrix.copy();
        matrix4.multiply(this);
        set(matrix4);
    }

    public void randomize(Random rand)
    {
        // Each field gets a value in [0, 1) from nextFloat in a fixed order, so a Random with the
        // same seed reproduces the same matrix.
        m00 = rand.nextFloat();
        m10 = rand.nextFloat();
        m20 = rand.nextFloat();
        m30 = rand.nextFloat();
        m01 = rand.nextFloat();
        m11 = rand.nextFloat();
        m21 = rand.nextFloat();
        m31 = rand.nextFloat();
        m02 = rand.nextFloat();
        m12 = rand.nextFloat();
        m22 = rand.nextFloat();
        m32 = rand.nextFloat();
        m03 = rand.nextFloat();
        m13 = rand.nextFloat();
        m23 = rand.nextFloat();
        m33 = rand.nextFloat();
    }

    public void store(FloatBuffer buffer, boolean columnMajor)
    {
        // Uses the same flag meaning and layouts as load, so store then load with the same flag
        // restores the values.
        if (columnMajor)
            storeColumnMajor(buffer);
        else
            storeRowMajor(buffer);
    }

    public void storeRowMajor(FloatBuffer buffer)
    {
        // The absolute put(int, float) leaves the buffer position unchanged. The buffer must be
        // writable, or a ReadOnlyBufferException is thrown, and its limit must be at least 16.
        buffer.put(index(0, 0), m00);
        buffer.put(index(0, 1), m10);
        buffer.put(index(0, 2), m20);
        buffer.put(index(0, 3), m30);
        buffer.put(index(1, 0), m01);
        buffer.put(index(1, 1), m11);
        buffer.put(index(1, 2), m21);
        buffer.put(index(1, 3), m31);
        buffer.put(index(2, 0), m02);
        buffer.put(index(2, 1), m12);
        buffer.put(index(2, 2), m22);
        buffer.put(index(2, 3), m32);
        buffer.put(index(3, 0), m03);
        buffer.put(index(3, 1), m13);
        buffer.put(index(3, 2), m23);
        buffer.put(index(3, 3), m33);
    }

    public void storeColumnMajor(FloatBuffer buffer)
    {
        // Writes in declaration order, the same layout as toArray and loadColumnMajor.
        buffer.put(index(0, 0), m00);
        buffer.put(index(1, 0), m10);
        buffer.put(index(2, 0), m20);
        buffer.put(index(3, 0), m30);
        buffer.put(index(0, 1), m01);
        buffer.put(index(1, 1), m11);
        buffer.put(index(2, 1), m21);
        buffer.put(index(3, 1), m31);
        buffer.put(index(0, 2), m02);
        buffer.put(index(1, 2), m12);
        buffer.put(index(2, 2), m22);
        buffer.put(index(3, 2), m32);
        buffer.put(index(0, 3), m03);
        buffer.put(index(1, 3), m13);
        buffer.put(index(2, 3), m23);
        buffer.put(index(3, 3), m33);
    }

    public static Matrix4 createOrthographic(float left, float right, float bottom, float top, float near, float far)
    {
        Matrix4 result = new Matrix4();
        // Equal opposite bounds make a width of zero, and the float divisions below then yield
        // Infinity or NaN instead of throwing.
        float orthographicMatrixM00 = right - left;
        float orthographicMatrixM11 = top - bottom;
        float orthographicMatrixM22 = far - near;
        float orthographicMatrixM00Scaled = 2.0f / orthographicMatrixM00;
        float orthographicMatrixM11Scaled = 2.0f / orthographicMatrixM11;
        float orthographicMatrixM22Scaled = (-2.0f) / orthographicMatrixM22;
        // These terms map the bounds onto -1 and +1. With left = 0 and right = 800, m00 = 0.0025
        // and m30 = -1, so x = 800 maps to 1. With near = 1 and far = 3, m22 = -1 and m32 = -2, so
        // z = -1 maps to -1 and z = -3 maps to 1.
        float orthographicMatrixM30Neg = -(right + left) / orthographicMatrixM00;
        float orthographicMatrixM31Neg = -(bottom + top) / orthographicMatrixM11;
        float orthographicMatrixM32Neg = -(far + near) / orthographicMatrixM22;
        result.m00 = orthographicMatrixM00Scaled;
        result.m11 = orthographicMatrixM11Scaled;
        result.m22 = orthographicMatrixM22Scaled;
        result.m30 = orthographicMatrixM30Neg;
        result.m31 = orthographicMatrixM31Neg;
        result.m32 = orthographicMatrixM32Neg;
        result.m33 = 1.0f;
        return result;
    }

    public static Matrix4 createPerspective(double fovy, float aspect, float near, float far)
    {
        // fovy is multiplied by a constant and halved, and f is the reciprocal of the tangent of
        // that half angle. m33 stays 0, so the output w comes only from m23.
        float f = (float)(1.0 / Math.tan((fovy * 0.01745329238474369) / 2.0));
        float zScale = near - far;
        Matrix4 result = new Matrix4();
        result.m00 = f / aspect;
        result.m11 = f;
        // With near = 1 and far = 3, zScale = -2, m22 = -2 and m32 = -3. A point at z = -1 gives
        // z' = -1 and w = 1, which is -1 after division. A point at z = -3 gives z' = 3 and w = 3,
        // which is 1. Equal near and far divide by zero.
        result.m22 = (far + near) / zScale;
        result.m23 = -1.0f;
        result.m32 = (2.0f * far * near) / zScale;
        return result;
    }

    public static Matrix4 createTranslation(float x, float y, float z)
    {
        // Gives the same result as calling setTranslation on a new matrix.
        Matrix4 matrix = new Matrix4();
        matrix.m00 = 1.0f;
        matrix.m11 = 1.0f;
        matrix.m22 = 1.0f;
        matrix.m33 = 1.0f;
        matrix.m30 = x;
        matrix.m31 = y;
        matrix.m32 = z;
        return matrix;
    }

    public static Matrix4 createScale(float x, float y, float z)
    {
        Matrix4 matrix = new Matrix4();
        // new Matrix4() starts all fields at 0, so only the diagonal needs to be set, with m33 =
        // 1.
        matrix.m00 = x;
        matrix.m11 = y;
        matrix.m22 = z;
        matrix.m33 = 1.0f;
        return matrix;
    }

    // Orthographic projection whose x/y origin is shifted to (-1, 1).
    public static Matrix4 createFrustum(float width, float height, float near, float far)
    {
        Matrix4 result = new Matrix4();
        float depth = far - near;
        // Width and depth work as in createOrthographic: width = 800 gives m00 = 0.0025, and with
        // m30 fixed at -1, x = 0 maps to -1 and x = 800 maps to 1. m31 is fixed at +1, so y = 0
        // maps to 1.
        result.m00 = 2.0f / width;
        result.m11 = 2.0f / height;
        result.m22 = (-2.0f) / depth;
        result.m33 = 1.0f;
        result.m30 = -1;
        result.m31 = 1;
        result.m32 = (-(far + near)) / depth;
        return result;
    }

    /**
     * Every field starts at Java's default of 0, so this is the zero matrix, not identity; call
     * setIdentity when identity is needed.
     */
    public Matrix4()
    {
    }

    public Matrix4(Matrix4 matrix4)
    {
        // Field-by-field copy, with the same effect as set.
        m00 = matrix4.m00;
        m10 = matrix4.m10;
        m20 = matrix4.m20;
        m30 = matrix4.m30;
        m01 = matrix4.m01;
        m11 = matrix4.m11;
        m21 = matrix4.m21;
        m31 = matrix4.m31;
        m02 = matrix4.m02;
        m12 = matrix4.m12;
        m22 = matrix4.m22;
        m32 = matrix4.m32;
        m03 = matrix4.m03;
        m13 = matrix4.m13;
        m23 = matrix4.m23;
        m33 = matrix4.m33;
    }

    public Matrix4(float[] matrix)
    {
        // Reads indices 0–15 in toArray's order. An array shorter than 16 throws
        // ArrayIndexOutOfBoundsException, and any entries past 15 are ignored.
        m00 = matrix[0];
        m10 = matrix[1];
        m20 = matrix[2];
        m30 = matrix[3];
        m01 = matrix[4];
        m11 = matrix[5];
        m21 = matrix[6];
        m31 = matrix[7];
        m02 = matrix[8];
        m12 = matrix[9];
        m22 = matrix[10];
        m32 = matrix[11];
        m03 = matrix[12];
        m13 = matrix[13];
        m23 = matrix[14];
        m33 = matrix[15];
    }

    public Matrix4(Quaternion q)
    {
        final float qx = q.getQuaternionX();
        final float qy = q.getQuaternionY();
        final float qz = q.getQuaternionZ();
        final float qw = q.getQuaternionW();
        // Each squared term is doubled once and reused on the diagonal. m30, m31, m32, m03, m13
        // and m23 stay 0 and m33 is 1, so multiplying by this matrix equals calling rotate with
        // the same quaternion.
        final float qxx = 2.0f * qx * qx;
        final float qyy = 2.0f * qy * qy;
        final float qzz = 2.0f * qz * qz;
        m00 = 1.0f - qyy - qzz;
        m11 = 1.0f - qzz - qxx;
        m22 = 1.0f - qxx - qyy;
        m33 = 1.0f;
        final float qxy = qx * qy;
        final float qyz = qy * qz;
        final float qzx = qz * qx;
        final float qxw = qx * qw;
        final float qyw = qy * qw;
        final float qzw = qz * qw;
        m10 = 2.0f * (qxy - qzw);
        m01 = 2.0f * (qxy + qzw);
        m20 = 2.0f * (qzx + qyw);
        m02 = 2.0f * (qzx - qyw);
        m21 = 2.0f * (qyz - qxw);
        m12 = 2.0f * (qyz + qxw);
    }
}
