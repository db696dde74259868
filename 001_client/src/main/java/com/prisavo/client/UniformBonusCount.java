package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

/**
 * Adds a uniformly drawn bonus between 0 and the enchantment level times the multiplier,
 * both ends included.
 */
public final class UniformBonusCount implements RollFunction {
   public static final ResourceLocation TYPE = new ResourceLocation("uniform_bonus_count");
   private final int bonusMultiplier;

   public UniformBonusCount(int bonusMultiplier) {
      this.bonusMultiplier = bonusMultiplier;
   }

   public static RollFunction deserialize(JsonObject json, JsonDeserializationContext context) {
      return new UniformBonusCount(JsonUtils.getInt(json, "bonusMultiplier"));
   }

   @Override
   public void serialize(JsonObject json, JsonSerializationContext context) {
      json.addProperty("bonusMultiplier", this.bonusMultiplier);
   }

   @Override
   public ResourceLocation getFunctionType() {
      return TYPE;
   }

   @Override
   public int rollCount(Random random, int count, int level) {
      return count + random.nextInt(this.bonusMultiplier * level + 1);
   }
}
