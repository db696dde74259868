/*
 * Holds an immutable set of override values. Each resolve method returns its stored value when the
 * group flag is set, and otherwise passes the caller's value through. The three coordinates share
 * doubleFixed, and scale and offset share floatFixed, so one flag switches a whole group.
 * removeListener hands the object to a MessageVisitor for dispatch.
 */
package com.prisavo.client;

public abstract class ClampedRange2 implements Listenable {
   
   public final double fixedX;
   public final double fixedY;
   public final double fixedZ;
   public final float fixedScale;
   public final float fixedOffset;
   public final boolean enabled;
   public final boolean doubleFixed;
   public final boolean floatFixed;

   public ClampedRange2( double pFixedX,  double pFixedY,  double pFixedZ,  float pFixedScale,  float pFixedOffset,  boolean pEnabled,  boolean pDoubleFixed,  boolean pFloatFixed) {
      this.fixedX = pFixedX;
      this.fixedY = pFixedY;
      this.fixedZ = pFixedZ;
      this.fixedScale = pFixedScale;
      this.fixedOffset = pFixedOffset;
      this.enabled = pEnabled;
      this.doubleFixed = pDoubleFixed;
      this.floatFixed = pFloatFixed;
   }
   
   @Override
   public void removeListener(ScreenHost pListener) {
      // The cast throws ClassCastException if the given host is not a MessageVisitor.
      this.visit((MessageVisitor)pListener);
   }

   public void visit(MessageVisitor pHandler) {
      pHandler.visitClampedRange2(this);
   }

   /**
    * Example: with doubleFixed true and fixedX 2.5, resolveX(10.0) gives 2.5; with doubleFixed
    * false it gives 10.0.
    */
   public double resolveX( double pX) {
      return this.doubleFixed ? this.fixedX : pX;
   }

   public double resolveY( double pY) {
      return this.doubleFixed ? this.fixedY : pY;
   }

   public double resolveZ( double pZ) {
      return this.doubleFixed ? this.fixedZ : pZ;
   }

   public float resolveScale( float pScale) {
      return this.floatFixed ? this.fixedScale : pScale;
   }

   public float resolveOffset( float pInput) {
      return this.floatFixed ? this.fixedOffset : pInput;
   }

   /**
    * No resolve method consults enabled; it is only stored and reported.
    */
   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isDoubleFixed() {
      return this.doubleFixed;
   }

   public boolean isFloatFixed() {
      return this.floatFixed;
   }
}
