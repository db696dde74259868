package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimap;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the conditions of an advancement's criteria. Each list is checked against the parameter
 * set its context provides; problems are logged under the advancement's id and the list's path,
 * and the conditions are kept.
 */
public class DeserializationContext {
   private static final Logger LOGGER = LogManager.getLogger();
   private final ResourceLocation id;
   private final PredicateManager predicateManager;
   private final Gson gson = GsonFactory.createBaseGsonBuilder().create();

   public DeserializationContext(ResourceLocation id, PredicateManager predicateManager) {
      this.id = id;
      this.predicateManager = predicateManager;
   }

   public ResourceLocation getPath() {
      return this.id;
   }

   public Condition[] deserializeConditions(JsonArray json, String path, ContextParams paramSet) {
      Condition[] conditions = this.gson.fromJson(json, Condition[].class);
      // Conditions may name shared conditions; loot tables cannot be named from here.
      AccessRules rules = new AccessRules(paramSet, this.predicateManager::get, ImmutableMap.<ResourceLocation, LootTable>of()::get);
      for (Condition condition : conditions) {
         condition.visit(rules);
      }

      Multimap<String, String> problems = rules.copyGroups();
      if (!problems.isEmpty()) {
         problems.forEach((where, problem) -> LOGGER.warn("Found validation problem in advancement trigger {}/{}: {}", path, where, problem));
      }
      return conditions;
   }
}
