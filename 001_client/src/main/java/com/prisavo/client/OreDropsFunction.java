/*
 * Roll function for ore drops that multiplies a base count by a random bonus grown by a level
 * value. It holds no settings, so serialization writes nothing and deserialization ignores the
 * JSON.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.util.Random;

public final class OreDropsFunction implements RollFunction {
   public static final ResourceLocation ORE_DROPS = new ResourceLocation("ore_drops");

   @Override
   public void serialize(JsonObject json, JsonSerializationContext context) {
   }

   @Override
   public int rollCount(Random random, int count, int level) {
      // At level 0 or below, the count is returned unchanged.
      if (level > 0) {
         // Level 3 gives nextInt(5) - 1, that is -1 to 3. The -1 is raised to 0, so the multiplier
         // is 1 with chance 2/5 and 2, 3 or 4 with chance 1/5 each.
         int bonus = random.nextInt(level + 2) - 1;
         if (bonus < 0) {
            bonus = 0;
         }

         return count * (bonus + 1);
      }

      return count;
   }

   public static RollFunction deserialize(JsonObject json, JsonDeserializationContext context) {
      return new OreDropsFunction();
   }

   @Override
   public ResourceLocation getFunctionType() {
      return ORE_DROPS;
   }
}
