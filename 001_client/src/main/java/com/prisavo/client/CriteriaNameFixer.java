/*
 * Data-fixer hook that reads a string CriteriaName and adds a CriteriaType map holding "type" and
 * "id" strings derived from it. If CriteriaName is missing or not a string, the value is returned
 * unchanged.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.types.templates.Hook;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;

public final class CriteriaNameFixer implements Hook.HookFunction {
   public <T> T apply(DynamicOps<T> ops, T value) {
      Dynamic<T> dynamic = new Dynamic<>(ops, value);
      return DataFixUtils.orElse(dynamic.get("CriteriaName").asString().get().left().map((criteriaName) -> {
         // 58 is the char code of ':', so the name splits at its first colon. A name with no
         // colon, or whose halves fail to parse, becomes type "_special" with the whole name as
         // id; for example, "deathCount" gives ("_special", "deathCount").
         int i = criteriaName.indexOf(58);
         if (i < 0) return Pair.of("_special", criteriaName);
         else {
        	try {
               ResourceLocation resourcelocation = ResourceLocation.of(criteriaName.substring(0, i), '.');
               ResourceLocation resourcelocation1 = ResourceLocation.of(criteriaName.substring(i + 1), '.');
               return Pair.of(resourcelocation.toString(), resourcelocation1.toString());
            } catch (Exception exception) {
               return Pair.of("_special", criteriaName);
            }
         }
      }).map((pair) -> {
         // The original fields stay; CriteriaType is added next to CriteriaName.
         return dynamic.set("CriteriaType", dynamic.createMap(ImmutableMap.of(dynamic.createString("type"), dynamic.createString(pair.getFirst()), dynamic.createString("id"), dynamic.createString(pair.getSecond()))));
      }), dynamic).getValue();
   }
}
