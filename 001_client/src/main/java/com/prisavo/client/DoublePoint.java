/*
 * An immutable pair of doubles that is captured from a view or read from a buffer, can write
 * itself to a buffer, and dispatches itself to a visitor. Reading and writing both use the order
 * coordA then coordB, so the two must change together.
 */
package com.prisavo.client;

public final class DoublePoint implements Listenable {
   private final double coordA;
   private final double coordB;

   public DoublePoint(WorldView source) {
      this.coordA = source.getCoordA();
      this.coordB = source.getCoordB();
   }

   public double getCoordB() {
      return this.coordB;
   }

   public double getCoordA() {
      return this.coordA;
   }

   @Override
   public void addListener(ExtendedByteBuf buf) {
      buf.writeDouble(this.coordA);
      buf.writeDouble(this.coordB);
   }

   public void acceptVisitor(EntityTypeVisitor visitor) {
      visitor.visit(this);
   }

   public DoublePoint(ExtendedByteBuf buf) {
      this.coordA = buf.readDouble();
      this.coordB = buf.readDouble();
   }

   @Override
   public void removeListener(ScreenHost host) {
      // Any host that is not also an EntityTypeVisitor throws ClassCastException here.
      this.acceptVisitor((EntityTypeVisitor) host);
   }
}
