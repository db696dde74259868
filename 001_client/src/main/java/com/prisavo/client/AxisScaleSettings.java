/*
 * Immutable holder of four scale values, horizontal and vertical scale plus horizontal and
 * vertical factor, with a codec that reads and writes them under xz_scale, y_scale, xz_factor and
 * y_factor.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class AxisScaleSettings {
   private final double xzScale;
   private final double yScale;
   private final double xzFactor;
   private final double yFactor;
   
   
   public double getYScale() {
      return this.yScale;
   }
   
   
   public double getXzScale() {
      return this.xzScale;
   }
   
 
   /**
    * Argument order is xz scale, y scale, xz factor, y factor; CODEC's group passes decoded fields
    * in exactly this order, so the two must change together.
    */
   public AxisScaleSettings(double horizontalScale, double verticalScale, double horizontalStretch, double verticalStretch) {
      this.xzScale = horizontalScale;
      this.yScale = verticalScale;
      this.xzFactor = horizontalStretch;
      this.yFactor = verticalStretch;
   }
   
 
   public double getYFactor() {
      return this.yFactor;
   }
   
 
   public double getXzFactor() {
      return this.xzFactor;
   }
   
   
   /**
    * Decoding any of the four fields fails when its value lies outside 0.001 to 1000; it must stay
    * above CODEC because static fields initialize in textual order and CODEC's builder reads it
    * during creation.
    */
   private static final Codec<Double> SCALE_RANGE = Codec.doubleRange(0.001D, 1000.0D);
   public static final Codec<AxisScaleSettings> CODEC = RecordCodecBuilder.create((instance) -> {
      return instance.group(SCALE_RANGE.fieldOf("xz_scale").forGetter(AxisScaleSettings::getXzScale), SCALE_RANGE.fieldOf("y_scale").forGetter(AxisScaleSettings::getYScale), SCALE_RANGE.fieldOf("xz_factor").forGetter(AxisScaleSettings::getXzFactor), SCALE_RANGE.fieldOf("y_factor").forGetter(AxisScaleSettings::getYFactor)).apply(instance, AxisScaleSettings::new);
   });
}
