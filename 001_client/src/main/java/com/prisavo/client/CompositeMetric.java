package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * A number drawn evenly between two bounds, each itself drawn for the loot context.
 */
public final class CompositeMetric implements Bound {
   public final Bound min;
   public final Bound max;

   public CompositeMetric(Bound min, Bound max) {
      this.min = min;
      this.max = max;
   }

   public static CompositeMetric fromFloats(float min, float max) {
      return new CompositeMetric(ConstantRange.of(min), ConstantRange.of(max));
   }

   @Override
   public float getFloat(LootContext3 context) {
      return MathUtils.randomFloatRange(context.getRandom(), this.min.getFloat(context), this.max.getFloat(context));
   }

   @Override
   public SimpleWidget getType() {
      return FloatProviders.UNIFORM;
   }

   @Override
   public Set getDependencies() {
      return Sets.union(this.min.getDependencies(), this.max.getDependencies());
   }
}
