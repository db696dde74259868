/*
 * Rewrites saved team data so that a plain-string DisplayName is replaced by the JSON that
 * ComponentSerializer produces for a PlainTextComponent holding that text. makeRule first checks
 * that the input schema's team type equals a named remainder type, and throws
 * IllegalStateException if it does not. fixTypeEverywhere then applies the rewrite to the dynamic
 * half of each team value. A DisplayName that cannot be read as a string is kept unchanged,
 * because orElse falls back to the original value.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import java.util.Objects;

public final class TeamDisplayNameFix extends DataFix {
   
   public TeamDisplayNameFix(Schema schema, boolean flag) {
      super(schema, flag);
   }
   
   @Override
   public TypeRewriteRule makeRule() {
      Type<Pair<String, Dynamic<?>>> type;
      if (!Objects.equals(type = DSL.named(TypeReferences.TEAM.typeName(), DSL.remainderType()), this.getInputSchema().getType(TypeReferences.TEAM))) {
         throw new IllegalStateException("Team type is not what was expected.");
      } else {
         return this.fixTypeEverywhere("TeamDisplayNameFix", 
                  type, 
                  (ops) -> (pair) -> {
                     return pair.mapSecond((dynamic) -> {
                        return dynamic.update("DisplayName", 
                                 (dynamicReal) -> {
                           // wraps a plain display name string into a serialized text component
                           return (Dynamic) DataFixUtils.orElse(dynamicReal.asString().map((text) -> {
                              return ComponentSerializer.toJson(new PlainTextComponent(text));
                           }).map(dynamic::createString).result(), dynamicReal);
               });
            });
         });
      }
   }
}
