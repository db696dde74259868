/*
 * Rewrites each entity record whose UUID field holds a string, removing that field and writing the
 * UUID's most and least significant 64-bit halves as long values. Records without a string UUID
 * are returned unchanged.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.DataFix;
import com.mojang.datafixers.TypeRewriteRule;
import com.mojang.datafixers.schemas.Schema;

import java.util.Optional;
import java.util.UUID;

public final class EntityStringUuidFix extends DataFix {
   @Override
   public TypeRewriteRule makeRule() {
      return this.fixTypeEverywhereTyped("EntityStringUuidFix", this.getInputSchema().getType(TypeReferences.ENTITY), typed -> typed.update(DSL.remainderFinder(), dynamic -> {
            Optional uuidString;
            if ((uuidString = dynamic.get("UUID").asString().result()).isPresent()) {
               // A string that is not a valid UUID makes UUID.fromString throw
               // IllegalArgumentException instead of leaving the record unchanged.
               UUID uuid = UUID.fromString((String) uuidString.get());
               return dynamic.remove("UUID")
                  .set("", dynamic.createLong(uuid.getMostSignificantBits()))
                  .set("", dynamic.createLong(uuid.getLeastSignificantBits()));
            } else {
               return dynamic;
            }
         }));
   }

   public EntityStringUuidFix(Schema outputSchema, boolean changesType) {
      super(outputSchema, changesType);
   }
}
