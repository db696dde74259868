/*
 * Defines a slider option whose stored value lies between minValue and maxValue. Slider positions
 * in 0..1 and stored values convert both ways through evaluate and toNormalized. Both directions
 * pass through snapToBreakpoint, so values land on a step multiple or on a preset breakpoint.
 * Reading and writing the value in GameOptions, building the label and listing extra slider
 * entries are handed to the supplied functions.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public class PiecewiseCurve extends Option {
   /**
    * Called with the Minecraft instance in createWidget; the list it returns is handed to the
    * slider widget.
    */
   private final Function listFactory;
   public BiFunction resultMapper;
   public final float stepSize;
   public Function valueGetter;
   public final double minValue;
   public BiConsumer sampleSetter;
   public double maxValue;
   /**
    * Must be sorted ascending for the midpoint search; the array constructor sorts a clone, and
    * the other constructors leave this null, which skips snapping.
    */
   public double[] breakpoints;

   // Rounds to the step size, snaps to the breakpoint whose midpoint range holds the value, then clamps.
   private double snapToBreakpoint(double value) {
      // A zero step disables rounding. Example: with step 0.5, 1.3 becomes 0.5 * round(2.6) = 1.5.
      if(stepSize > 0.0F) {
         value = (double) (stepSize * (float) Math.round(value / (double) stepSize));
      }

      var snapped = value;
      if(breakpoints != null) {
         int index = 0;

         while(true) {
            // Reset on every pass, so if no range matches, the rounded value is kept unchanged.
            snapped = value;
            if(index >= breakpoints.length) {
               break;
            }

            double lowerBound;
            if(index <= 0) {
               lowerBound = -1.7976931348623157E308D;
            } else {
               // Each breakpoint owns the span between the midpoints to its neighbours, and the
               // outer two reach to ±Double.MAX_VALUE. Example: for {1, 4, 10}, the value 3 lies
               // in (2.5, 7) and snaps to 4.
               lowerBound = (breakpoints[index - 1] + breakpoints[index]) / 2.0;
            }

            double upperBound;
            if(index >= breakpoints.length - 1) {
               upperBound = Double.MAX_VALUE;
            } else {
               upperBound = (breakpoints[index] + breakpoints[index + 1]) / 2.0;
            }

            if(ClientState.inRangeDouble(value, lowerBound, upperBound)) {
               snapped = breakpoints[index];
               break;
            }

            ++index;
         }
      }

      // Clamping comes last, so a breakpoint outside [minValue, maxValue] is pulled back into
      // range.
      return MathUtils.clampDouble(snapped, minValue, maxValue);
   }

   public TextNode createResult(GameOptions options) {
      return (TextNode) resultMapper.apply(options, this);
   }

   public double evaluate(double normalized) {
      // The slider fraction is clamped to [0, 1] first, so an out-of-range position cannot push
      // the interpolated value past the ends before snapping.
      return this.snapToBreakpoint(MathUtils.lerp(MathUtils.clampDouble(normalized, 0.0D, 1.0D), minValue, maxValue));
   }

   public void setMaxValue(float max) {
      maxValue = max;
   }

   public PiecewiseCurve(String key, double min, double max, float step,
         Function getter, BiConsumer setter, BiFunction mapper, Function factory) {
      super(key);
      minValue = min;
      maxValue = max;
      stepSize = step;
      valueGetter = getter;
      sampleSetter = setter;
      resultMapper = mapper;
      listFactory = factory;
   }

   public void writeSample(GameOptions options, double value) {
      sampleSetter.accept(options, value);
   }

   @Override
   public AbstractButtonWidget createWidget(GameOptions options, int x, int y, int width) {
      // The entry list is built fresh on every widget creation from the current Minecraft
      // instance; 20 is the widget height passed through.
      List entries = (List) listFactory.apply(Minecraft.getInstance());
      return new SyncedSliderWidget(options, x, y, width, 20, this, entries);
   }

   public double toNormalized(double value) {
      // Snapping before normalizing keeps the slider knob on the same discrete spot that evaluate
      // would produce.
      return MathUtils.clampDouble((snapToBreakpoint(value) - minValue) / (maxValue - minValue), 0.0D, 1.0D);
   }

   public double getValue(GameOptions options) {
      return (Double) valueGetter.apply(options);
   }

   public PiecewiseCurve(String key, double min, double max, float step,
         Function getter, BiConsumer setter, BiFunction mapper) {
      // Without a factory, the slider gets an empty immutable entry list.
      this(key, min, max, step, getter, setter, mapper, (Function) ((minecraft) -> {
         return ImmutableList.of();
      }));
   }

   public PiecewiseCurve(String key, double min, double max, double[] points,
         Function getter, BiConsumer setter, BiFunction mapper) {
      super(key);
      minValue = min;
      maxValue = max;
      // A zero step means breakpoint snapping alone decides the value.
      stepSize = 0.0F;
      valueGetter = getter;
      sampleSetter = setter;
      resultMapper = mapper;
      listFactory = (Function) ((minecraft) -> {
         return new ArrayList();
      });
      breakpoints = points;
      if (points != null) {
         // Cloning keeps the caller's array in its order while this copy is sorted for the
         // midpoint search; a null array leaves breakpoints null.
         points = points.clone();
         Arrays.sort(points);
         this.breakpoints = points;
      }

   }

   public double getMaxValue() {
      return maxValue;
   }

   public double getMinValue() {
      return minValue;
   }
}
