/*
 * Adds a binomially distributed bonus to an item count. The number of trials is the level plus a
 * fixed extra, and each trial succeeds with a fixed probability. The parameters are read from and
 * written to JSON under the keys "extra" and "probability", so deserialize and serialize produce
 * and consume the same shape.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

public final class BinomialWithBonusCount implements RollFunction {
   private final float probability;
   private final int extra;
   public static final ResourceLocation TYPE = new ResourceLocation("binomial_with_bonus_count");

   public BinomialWithBonusCount(int extra, float probability) {
      this.extra = extra;
      this.probability = probability;
   }

   public static RollFunction deserialize(JsonObject json, JsonDeserializationContext context) {
      int extra = JsonUtils.getInt(json, "extra");
      float probability = JsonUtils.getFloat(json, "probability");
      return new BinomialWithBonusCount(extra, probability);
   }

   public void serialize(JsonObject json, JsonSerializationContext context) {
      json.addProperty("extra", this.extra);
      json.addProperty("probability", this.probability);
   }

   public ResourceLocation getFunctionType() {
      return TYPE;
   }

   /**
    * Runs level + extra trials, and each one adds one to count when nextFloat, which is in [0, 1),
    * falls below probability. Example: extra 3, level 2 and probability 0.5 give five draws, and
    * if three are below 0.5 a count of 1 becomes 4. Zero or negative trials leave count unchanged.
    * A probability of 0 never adds, and 1 or more adds on every trial.
    */
   public int rollCount(Random random, int count, int level) {
      int i = 0;

      for(int trials = level + this.extra; i < trials; ++i) {
         if (random.nextFloat() < this.probability) {
            ++count;
         }
      }

      return count;
   }
}
