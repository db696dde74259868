/*
 * An affine transform stored as a 4x4 matrix, with a lazily cached split into translation, left
 * rotation, scale and right rotation. The matrix alone decides equality and hashing. The parts
 * come either from decompose plus eigenDecompose on the first getter call, or directly from the
 * component constructor. Getters return copies of them. interpolate blends the parts of two
 * transforms and rebuilds a matrix through composeMatrix.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Pair;

import java.util.Objects;

import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Triple;

public final class ModelTransform2 {
   private static final ModelTransform2 IDENTITY = (ModelTransform2)Util.make(() -> {
      Matrix4 matrix;
      (matrix = new Matrix4()).setIdentity();
      ModelTransform2 transform = new ModelTransform2(matrix);
      // Called only for its side effect, so the shared identity's parts are computed before the
      // instance is handed out.
      transform.getLeftRotation();
      return transform;
   });
   /**
    * The constructor stores the passed matrix without copying it, so a caller must not change that
    * matrix afterwards. getMatrix hands out copies.
    */
   private final Matrix4 transform;
   /**
    * When true, the four cached parts below are set. Getters call ensureDecomposed before reading
    * them.
    */
   private boolean initialized;
   @Nullable
   private Vector3f translation;
   @Nullable
   private Quaternion leftRotation;
   @Nullable
   private Vector3f scale;
   @Nullable
   private Quaternion rightRotation;

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         // Compares only the matrices, so the cached parts play no role.
         return Objects.equals(this.transform, ((ModelTransform2)other).transform);
      } else {
         return false;
      }
   }

   @Nullable
   public ModelTransform2 copyIfNotIdentity() {
      if (this == IDENTITY) {
         return this;
      } else {
         Matrix4 matrix;
         return (matrix = this.getMatrix()).invert() ? new ModelTransform2(matrix) : null;
      }
   }

   public ModelTransform2(@Nullable Matrix4 matrix) {
      if (matrix == null) {
         // A null matrix makes this instance share the identity's matrix object. IDENTITY itself
         // is built with a non-null matrix, so this branch does not read IDENTITY while it is
         // still unset.
         this.transform = IDENTITY.transform;
      } else {
         this.transform = matrix;
      }

   }

   public static ModelTransform2 identity() {
      return IDENTITY;
   }

   /**
    * Splits the matrix into a 3x3 rotation part and a translation. An eigen decomposition of the
    * 3x3 part then yields left rotation, scale and right rotation. The flag makes this run at most
    * once per instance.
    */
   private void ensureDecomposed() {
      if (!this.initialized) {
         Pair decomposed;
         Triple rotations = ((RotationMatrix3)(decomposed = decompose(this.transform)).getFirst()).eigenDecompose();
         this.translation = (Vector3f)decomposed.getSecond();
         this.leftRotation = (Quaternion)rotations.getLeft();
         this.scale = (Vector3f)rotations.getMiddle();
         this.rightRotation = (Quaternion)rotations.getRight();
         this.initialized = true;
      }

   }

   public Matrix4 getMatrix() {
      return this.transform.copy();
   }

   public Vector3f getScale() {
      this.ensureDecomposed();
      return this.scale.copy();
   }

   /**
    * Multiplies an identity matrix by left rotation, scale and right rotation, in that order,
    * skipping any null part so it contributes identity. Translation is written straight into m30
    * to m32 after the multiplications.
    */
   private static Matrix4 composeMatrix(@Nullable Vector3f translation, @Nullable Quaternion leftRotation, @Nullable Vector3f scale, @Nullable Quaternion rightRotation) {
      Matrix4 matrix = new Matrix4();
      matrix.setIdentity();
      if (leftRotation != null) {
         matrix.multiply(new Matrix4(leftRotation));
      }

      if (scale != null) {
         matrix.multiply(Matrix4.createScale(scale.getX(), scale.getY(), scale.getZ()));
      }

      if (rightRotation != null) {
         matrix.multiply(new Matrix4(rightRotation));
      }

      if (translation != null) {
         matrix.m30 = translation.getX();
         matrix.m31 = translation.getY();
         matrix.m32 = translation.getZ();
      }

      return matrix;
   }

   public Quaternion getLeftRotation() {
      this.ensureDecomposed();
      return this.leftRotation.copy();
   }

   public static Pair decompose(Matrix4 matrix) {
      // Divides the matrix in place by m33, so the argument itself is changed. For example, an m33
      // of 2 halves every entry, and an m33 of 0 makes the factor infinite. Translation is read
      // from m30 to m32 only after this step.
      matrix.scale(1.0F / matrix.m33);
      Vector3f translation = new Vector3f(matrix.m30, matrix.m31, matrix.m32);
      RotationMatrix3 rotation = new RotationMatrix3(matrix);
      return Pair.of(rotation, translation);
   }

   public Vector3f getTranslation() {
      this.ensureDecomposed();
      return this.translation.copy();
   }

   public ModelTransform2 multiplyMatrix(ModelTransform2 other) {
      Matrix4 matrix;
      (matrix = this.getMatrix()).multiply(other.getMatrix());
      return new ModelTransform2(matrix);
   }

   public int hashCode() {
      return Objects.hash(this.transform);
   }

   /**
    * Translation and scale are interpolated linearly, and both rotations go through
    * unsupportedSlerp. The getters return copies, so these in-place blends leave both transforms
    * unchanged. Example: translations (0,0,0) and (2,4,0) at delta 0.25 give (0.5,1,0).
    */
   public ModelTransform2 interpolate(ModelTransform2 other, float delta) {
      Vector3f translation = this.getTranslation();
      Quaternion leftRotation = this.getLeftRotation();
      Vector3f scale = this.getScale();
      Quaternion rightRotation = this.getRightRotation();
      translation.lerp(other.getTranslation(), delta);
      leftRotation.unsupportedSlerp(other.getLeftRotation(), delta);
      scale.lerp(other.getScale(), delta);
      rightRotation.unsupportedSlerp(other.getRightRotation(), delta);
      return new ModelTransform2(translation, leftRotation, scale, rightRotation);
   }

   public Quaternion getRightRotation() {
      this.ensureDecomposed();
      return this.rightRotation.copy();
   }

   /**
    * Builds the matrix from the given parts and caches them, so no decomposition happens later.
    * Null parts become zero translation, identity rotations or unit scale. Non-null parts are
    * stored without copying.
    */
   public ModelTransform2(@Nullable Vector3f translation, @Nullable Quaternion leftRotation, @Nullable Vector3f scale, @Nullable Quaternion rightRotation) {
      this.transform = composeMatrix(translation, leftRotation, scale, rightRotation);
      this.translation = translation != null ? translation : new Vector3f();
      this.leftRotation = leftRotation != null ? leftRotation : Quaternion.IDENTITY.copy();
      this.scale = scale != null ? scale : new Vector3f(1.0F, 1.0F, 1.0F);
      this.rightRotation = rightRotation != null ? rightRotation : Quaternion.IDENTITY.copy();
      this.initialized = true;
   }
}
