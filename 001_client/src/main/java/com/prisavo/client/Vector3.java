package com.prisavo.client;

import java.util.EnumSet;

/**
 * An immutable vector or position of three doubles. Every method that changes a component returns a
 * new instance.
 */
public class Vector3 implements PositionProvider {
   public static final Vector3 ZERO = new Vector3(0.0, 0.0, 0.0);
   public final double x;
   public final double y;
   public final double z;

   public Vector3(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public Vector3(Vector3f vector) {
      this(vector.getX(), vector.getY(), vector.getZ());
   }

   /**
    * The red, green and blue bytes of rgb, each scaled to 0..1.
    */
   public static Vector3 fromRgb(int rgb) {
      return new Vector3((double)(rgb >> 16 & 255) / 255.0, (double)(rgb >> 8 & 255) / 255.0, (double)(rgb & 255) / 255.0);
   }

   public static Vector3 ofBlockCenter(BlockPos pos) {
      return new Vector3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
   }

   public static Vector3 ofBlockCorner(BlockPos pos) {
      return new Vector3(pos.getX(), pos.getY(), pos.getZ());
   }

   /**
    * The centre of the block's bottom face.
    */
   public static Vector3 ofBlockCenterXZ(BlockPos pos) {
      return ofBlockCenterAt(pos, 0.0);
   }

   /**
    * The point height above the centre of the block's bottom face.
    */
   public static Vector3 ofBlockCenterAt(BlockPos pos, double height) {
      return new Vector3(pos.getX() + 0.5, pos.getY() + height, pos.getZ() + 0.5);
   }

   /**
    * The unit look vector for a rotation whose x is the pitch and y the yaw, both in degrees.
    */
   public static Vector3 directionFromRotation(Vec2 rotation) {
      return directionFromRotation(rotation.x, rotation.y);
   }

   public static Vector3 directionFromRotation(float pitch, float yaw) {
      float yawCos = MathUtils.fastCos(-yaw * MathUtils.DEG_TO_RAD_F - (float)Math.PI);
      float yawSin = MathUtils.fastSinUnwrapped(-yaw * MathUtils.DEG_TO_RAD_F - (float)Math.PI);
      float pitchCos = -MathUtils.fastCos(-pitch * MathUtils.DEG_TO_RAD_F);
      float pitchSin = MathUtils.fastSinUnwrapped(-pitch * MathUtils.DEG_TO_RAD_F);
      return new Vector3(yawSin * pitchCos, pitchSin, yawCos * pitchCos);
   }

   @Override
   public double getX() {
      return this.x;
   }

   @Override
   public double getY() {
      return this.y;
   }

   @Override
   public double getZ() {
      return this.z;
   }

   public double getComponent(Axis axis) {
      return axis.choose(this.x, this.y, this.z);
   }

   public double get(Axis axis) {
      return this.getComponent(axis);
   }

   public Vector3 add(double dx, double dy, double dz) {
      return new Vector3(this.x + dx, this.y + dy, this.z + dz);
   }

   public Vector3 add(Vector3 other) {
      return this.add(other.x, other.y, other.z);
   }

   public Vector3 subtract(double dx, double dy, double dz) {
      return this.add(-dx, -dy, -dz);
   }

   public Vector3 subtract(Vector3 other) {
      return this.subtract(other.x, other.y, other.z);
   }

   public Vector3 scale(double factor) {
      return this.multiply(factor, factor, factor);
   }

   public Vector3 multiply(double fx, double fy, double fz) {
      return new Vector3(this.x * fx, this.y * fy, this.z * fz);
   }

   public Vector3 multiply(Vector3 other) {
      return this.multiply(other.x, other.y, other.z);
   }

   public double dot(Vector3 other) {
      return this.x * other.x + this.y * other.y + this.z * other.z;
   }

   public Vector3 cross(Vector3 other) {
      return new Vector3(this.y * other.z - this.z * other.y, this.z * other.x - this.x * other.z, this.x * other.y - this.y * other.x);
   }

   /**
    * A vector shorter than 1.0E-4 gives ZERO.
    */
   public Vector3 normalize() {
      double length = this.length();
      return length < 1.0E-4 ? ZERO : new Vector3(this.x / length, this.y / length, this.z / length);
   }

   public double length() {
      return Math.sqrt(this.lengthSquared());
   }

   public double lengthSquared() {
      return this.x * this.x + this.y * this.y + this.z * this.z;
   }

   public double lengthXZ() {
      return Math.sqrt(this.lengthSquaredXZ());
   }

   public double lengthSquaredXZ() {
      return this.x * this.x + this.z * this.z;
   }

   public double distanceTo(Vector3 other) {
      return Math.sqrt(this.distanceSquaredTo(other));
   }

   public double distanceSquaredTo(Vector3 other) {
      return this.distanceSquaredTo(other.x, other.y, other.z);
   }

   public double distanceSquaredTo(double px, double py, double pz) {
      double dx = px - this.x;
      double dy = py - this.y;
      double dz = pz - this.z;
      return dx * dx + dy * dy + dz * dz;
   }

   public double distanceToSqr(Vector3 other) {
      return this.distanceSquaredTo(other);
   }

   public double distanceToSqr(double px, double py, double pz) {
      return this.distanceSquaredTo(px, py, pz);
   }

   /**
    * The vector from this point to target.
    */
   public Vector3 vectorTo(Vector3 target) {
      return new Vector3(target.x - this.x, target.y - this.y, target.z - this.z);
   }

   public Vector3 negate() {
      return this.scale(-1.0);
   }

   /**
    * Floors the components on the given axes to the block grid and keeps the others.
    */
   public Vector3 select(EnumSet axes) {
      double px = axes.contains(Axis.X) ? Math.floor(this.x) : this.x;
      double py = axes.contains(Axis.Y) ? Math.floor(this.y) : this.y;
      double pz = axes.contains(Axis.Z) ? Math.floor(this.z) : this.z;
      return new Vector3(px, py, pz);
   }

   /**
    * True when other lies strictly closer than distance.
    */
   public boolean isWithinDistance(PositionProvider other, double distance) {
      return this.distanceSquaredTo(other.getX(), other.getY(), other.getZ()) < distance * distance;
   }

   /**
    * Turns about the X axis by angle radians.
    */
   public Vector3 rotateX(float angle) {
      float cos = MathUtils.fastCos(angle);
      float sin = MathUtils.fastSinUnwrapped(angle);
      return new Vector3(this.x, this.y * cos + this.z * sin, this.z * cos - this.y * sin);
   }

   /**
    * Turns about the Y axis by angle radians.
    */
   public Vector3 rotateY(float angle) {
      float cos = MathUtils.fastCos(angle);
      float sin = MathUtils.fastSinUnwrapped(angle);
      return new Vector3(this.x * cos + this.z * sin, this.y, this.z * cos - this.x * sin);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Vector3)) {
         return false;
      } else {
         Vector3 vector = (Vector3)other;
         return Double.compare(vector.x, this.x) == 0 && Double.compare(vector.y, this.y) == 0 && Double.compare(vector.z, this.z) == 0;
      }
   }

   @Override
   public int hashCode() {
      long bits = Double.doubleToLongBits(this.x);
      int hash = (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.y);
      hash = 31 * hash + (int)(bits ^ bits >>> 32);
      bits = Double.doubleToLongBits(this.z);
      return 31 * hash + (int)(bits ^ bits >>> 32);
   }

   @Override
   public String toString() {
      return "(" + this.x + ", " + this.y + ", " + this.z + ")";
   }

   public double lengthSqr() {
      return this.lengthSquared();
   }

   public double horizontalDistance() {
      return this.lengthXZ();
   }

   public double horizontalDistanceSqr() {
      return this.lengthSquaredXZ();
   }

   public double x() {
      return this.x;
   }

   public double y() {
      return this.y;
   }

   public double z() {
      return this.z;
   }

   /**
    * Turns about the Z axis by angle radians.
    */
   public Vector3 rotateZ(float angle) {
      float cos = MathUtils.fastCos(angle);
      float sin = MathUtils.fastSinUnwrapped(angle);
      return new Vector3(this.x * cos + this.y * sin, this.y * cos - this.x * sin, this.z);
   }
}
