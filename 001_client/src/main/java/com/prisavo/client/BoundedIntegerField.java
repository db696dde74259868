/*
 * Text field that accepts an optional minus sign followed by digits and, on each change, clamps
 * the number into [minValue, maxValue] and passes it to the consumer.
 */
package com.prisavo.client;

import java.util.function.IntConsumer;
import java.util.regex.Pattern;

/**
 * Text box for integers, clamped to a range.
 */
public final class BoundedIntegerField extends TextField {
   private IntConsumer consumer;
   private int minValue;
   private int maxValue;

   public BoundedIntegerField(IntConsumer consumer, int defaultValue, int minValue, int maxValue, String target, String... context) {
      super(Integer.toString(defaultValue), Pattern.compile("-?\\d+"), null, target, context);
      this.consumer = consumer;
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   public BoundedIntegerField(IntConsumer consumer, int defaultValue, String context, String... translationArgs) {
      // Uses the whole int range, so clamping only pulls in numbers that do not fit in an int.
      this(consumer, defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE, context, translationArgs);
   }

   @Override
   public void notifyChange() {
      // An emptied box counts as 0.
      if (this.text.isEmpty()) {
         this.text = "0";
      }

      // Parsing as long lets a value beyond int, such as 3000000000, be compared and clamped
      // instead of failing; the clamped text is then read back as an int.
      long defaultValue = Long.parseLong(this.text);
      if (defaultValue < this.minValue) {
         this.setText(Integer.toString(this.minValue));
      } else if (defaultValue > this.maxValue) {
         this.setText(Integer.toString(this.maxValue));
      }

      this.consumer.accept(Integer.parseInt(this.text));
   }
}
