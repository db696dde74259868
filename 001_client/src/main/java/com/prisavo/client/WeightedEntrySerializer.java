/*
 * Handles the JSON fields shared by weighted entries: weight (default 1), quality (default 0) and
 * an optional functions array. Reading parses these and passes them with the conditions to the
 * abstract create, which builds the concrete node. Writing emits only non-default values, so a
 * written entry reads back to the same numbers.
 */
package com.prisavo.client;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import org.apache.commons.lang3.ArrayUtils;

public abstract class WeightedEntrySerializer extends ConditionalSerializer2 {
   
   public abstract FunctionsNode create(JsonObject pJson, JsonDeserializationContext pContext, int pWeight, int pQuality, Condition[] pConditions, ResultConsumerFunction[] pAllFunctions);

   @Override
   public void serializeExtra(JsonObject pJson, ConditionGroup pConditionSerializer, JsonSerializationContext pSerializationContext) {
      this.serializeCommon(pJson, (FunctionsNode)pConditionSerializer, pSerializationContext);
   }

   @Override
   public final FunctionsNode deserializeExtra(JsonObject pJson, JsonDeserializationContext pContext, Condition[] pConditions) {
      // A missing "weight" becomes 1, a missing "quality" becomes 0, and a missing "functions"
      // becomes an empty array.
      int i = JsonUtils.getAsInt(pJson, "weight", 1);
      int j = JsonUtils.getAsInt(pJson, "quality", 0);
      ResultConsumerFunction[] alootfunction = (ResultConsumerFunction[]) JsonUtils.getAsObject(pJson, "functions", new ResultConsumerFunction[0], pContext, ResultConsumerFunction[].class);
      return this.create(pJson, pContext, i, j, pConditions, alootfunction);
   }

   public void serializeCommon(JsonObject json, FunctionsNode context, JsonSerializationContext pSerializationContext) {
      // The node stores weight in index and quality in flags. A node with weight 1, quality 0 and
      // no functions writes none of these keys, which reading turns back into 1, 0 and an empty
      // array.
      if (context.index != 1) {
         json.addProperty("weight", context.index);
      }

      if (context.flags != 0) {
         json.addProperty("quality", context.flags);
      }

      if (!ArrayUtils.isEmpty((Object[]) context.functions)) {
         json.add("functions", pSerializationContext.serialize(context.functions));
      }

   }
}
