/*
 * Mutable three-component float vector for direction and rotation maths. Nearly every operation
 * changes this vector in place and returns nothing, so a caller that needs the old value must copy
 * it first. CODEC stores the vector as a list of three floats in x, y, z order. The axis constants
 * are ordinary instances of this same mutable class.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;

public final class Vector3f {
   /**
    * Decoding runs the list through Util.fixedSize with 3 before building the vector; encoding
    * writes x, y, z in that order.
    */
   public static final Codec<Vector3f> CODEC = Codec.FLOAT
      .listOf()
      .comapFlatMap(
         (list) -> Util.fixedSize(list, 3)
               .map(values -> new Vector3f(values.get(0).floatValue(), values.get(1).floatValue(), values.get(2).floatValue())),
         (vector) -> ImmutableList.of( Float.valueOf(vector.x), Float.valueOf(vector.y),  Float.valueOf(vector.z))
      );
   public static Vector3f ZERO = new Vector3f(0.0F, 0.0F, 0.0F);
   public static Vector3f NEG_UNIT_X = new Vector3f(-1.0F, 0.0F, 0.0F);
   public static Vector3f UNIT_X = new Vector3f( 1.0F, 0.0F, 0.0F);
   public static Vector3f NEG_UNIT_Y = new Vector3f(0.0F, -1.0F, 0.0F);
   public static Vector3f UNIT_Y = new Vector3f(0.0F,  1.0F, 0.0F);
   public static Vector3f NEG_UNIT_Z = new Vector3f(0.0F, 0.0F, -1.0F);
   public static Vector3f UNIT_Z = new Vector3f(0.0F, 0.0F, 1.0F);
   
  private float x;
   private float y;
   private float z;

   public Vector3f(Vector3 b) {
      // Each double component is narrowed to float.
      this((float)b.x, (float)b.y, (float)b.z);
   }

   public Vector3f(Vector4 b) {
      this(b.getX(), b.getY(), b.getZ());
   }

   /**
    * All components keep their default of 0.
    */
   public Vector3f() {
   }

   public Vector3f(float aX, float aY, float aZ) {
      this.x = aX;
      this.y = aY;
      this.z = aZ;
   }

   /**
    * Clamps each axis separately between the matching components of the two bounds. Example: (5,
    * -2, 0) within (0, 0, 0) to (1, 1, 1) becomes (1, 0, 0).
    */
   public void clampComponents(Vector3f minDotProduct, Vector3f maxDotProduct) {
      this.x = MathUtils.clampFloat(this.x, minDotProduct.getX(), maxDotProduct.getX());
      this.y = MathUtils.clampFloat(this.y, minDotProduct.getY(), maxDotProduct.getY());
      this.z = MathUtils.clampFloat(this.z, minDotProduct.getZ(), maxDotProduct.getZ());
   }

   /**
    * Applies the same function to x, then y, then z.
    */
   public void mapComponents(Float2FloatFunction comp) {
      this.x = comp.get(this.x);
      this.y = comp.get(this.y);
      this.z = comp.get(this.z);
   }

   public float getX() {
      return this.x;
   }

   public float getY() {
      return this.y;
   }

   public float getZ() {
      return this.z;
   }

   public void transform(RotationMatrix3 matIn) {
      // The old components are cached because each new component reads all three; updating in
      // place would feed the new x into y and z.
      float x = this.x;
      float y = this.y;
      float z = this.z;
      this.x = matIn.m00 * x + matIn.m01 * y + matIn.m02 * z;
      this.y = matIn.m10 * x + matIn.m11 * y + matIn.m12 * z;
      this.z = matIn.m20 * x + matIn.m21 * y + matIn.m22 * z;
   }

   public void multiply(float x, float y, float z) {
      this.x *= x;
      this.y *= y;
      this.z *= z;
   }

   public void set(float x, float y, float z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Parameters v, w and x add to x, y and z respectively, so the parameter named x is the z
    * increment.
    */
   public void addComponents(float v, float w, float x) {
      this.x += v;
      this.y += w;
      this.z += x;
   }

   public boolean normalize() {
      float lengthSquared = this.x * this.x + this.y * this.y + this.z * this.z;
      // A squared length under 1.0E-5 leaves the vector unchanged and returns false, so near-zero
      // vectors are never scaled by a huge factor. Example: (3, 4, 0) has squared length 25 and is
      // scaled by fastInvSqrt(25).
      if (lengthSquared < 1.0E-5) {
         return false;
      } else {
         float invLength = MathUtils.fastInvSqrt(lengthSquared);
         this.x *= invLength;
         this.y *= invLength;
         this.z *= invLength;
         return true;
      }
   }

   public void clamp(float min, float max) {
      this.x = MathUtils.clampFloat(this.x, min, max);
      this.y = MathUtils.clampFloat(this.y, min, max);
      this.z = MathUtils.clampFloat(this.z, min, max);
   }

   public void add(Vector3f vec) {
      this.x += vec.x;
      this.y += vec.y;
      this.z += vec.z;
   }

   public void subtract(Vector3f vec) {
      this.x -= vec.x;
      this.y -= vec.y;
      this.z -= vec.z;
   }

   public float dot(Vector3f vec) {
      return this.x * vec.x + this.y * vec.y + this.z * vec.z;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         Vector3f vec = (Vector3f)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
         // hashCode's use of floatToIntBits.
         if (Float.compare(vec.x, this.x) != 0) {
            return false;
         } else if (Float.compare(vec.y, this.y) != 0) {
            return false;
         } else {
            return Float.compare(vec.z, this.z) == 0;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Combines the three bit patterns with multiplier 31 in x, y, z order, consistent with
      // equals.
      int hash = Float.floatToIntBits(this.x);
      hash = 31 * hash + Float.floatToIntBits(this.y);
      return 31 * hash + Float.floatToIntBits(this.z);
   }

   /**
    * Replaces this with this × vec, using cached inputs. Example: (1, 0, 0) crossed with (0, 1, 0)
    * gives (0, 0, 1).
    */
   public void cross(Vector3f vec) {
      float x = this.x;
      float y = this.y;
      float z = this.z;
      float otherX = vec.getX();
      float otherY = vec.getY();
      float otherZ = vec.getZ();
      this.x = y * otherZ - z * otherY;
      this.y = z * otherX - x * otherZ;
      this.z = x * otherY - y * otherX;
   }

   public void scale(float s) {
      this.x *= s;
      this.y *= s;
      this.z *= s;
   }

   /**
    * delta 0 keeps this vector and delta 1 gives vec. Example: 0.25 from (0, 0, 0) toward (4, 8,
    * 0) gives (1, 2, 0); deltas outside 0 to 1 extrapolate.
    */
   public void lerp(Vector3f vec, float delta) {
      float inverse = 1.0F - delta;
      this.x = this.x * inverse + vec.x * delta;
      this.y = this.y * inverse + vec.y * delta;
      this.z = this.z * inverse + vec.z * delta;
   }

   public Vector3f copy() {
      return new Vector3f(this.x, this.y, this.z);
   }

   @Override
   public String toString() {
      return "[" + this.x + ", " + this.y + ", " + this.z + "]";
   }

   public void set(Vector3f b) {
      this.x = b.x;
      this.y = b.y;
      this.z = b.z;
   }

   /**
    * asRay and asSegment both build a Quaternion around this vector as the axis and differ only in
    * the boolean passed; rotationDegrees uses the true form.
    */
   public Quaternion asRay(float degrees) {
      return new Quaternion(this, degrees, false);
   }

   public Quaternion asSegment(float degrees) {
      return new Quaternion(this, degrees, true);
   }

   /**
    * Computes q·v·q* with this vector as a pure quaternion whose w is 0. The length is kept only
    * when q has unit length.
    */
   public void rotateAround(Quaternion quaternion) {
      Quaternion rotated = new Quaternion(quaternion);
      rotated.multiply(new Quaternion(this.getX(), this.getY(), this.getZ(), 0.0F));
      Quaternion conjugate = new Quaternion(quaternion);
      conjugate.conjugate();
      rotated.multiply(conjugate);
      this.set(rotated.getQuaternionX(), rotated.getQuaternionY(), rotated.getQuaternionZ());
   }

   public Quaternion rotationDegrees(float degrees) {
      return this.asSegment(degrees);
   }

   /**
    * These are the same objects as UNIT_X, UNIT_Y and UNIT_Z, read once when the class
    * initialises.
    */
   public static final Vector3f XP = UNIT_X;
   public static final Vector3f YP = UNIT_Y;
   public static final Vector3f ZP = UNIT_Z;
   public static final Vector3f Y_AXIS = UNIT_Y;
}
