/*
 * Data-fix step for armor stand entities that rewrites only the untyped remainder of each entity's
 * data, dropping a true "Silent" flag unless the stand is also a marker.
 */
package com.prisavo.client;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.serialization.Dynamic;

public final class ArmorStandSilentFix extends ChoiceTypeFix {
   public ArmorStandSilentFix(Schema schema, boolean changesType) {
      super(schema, changesType, "EntityArmorStandSilentFix", TypeReferences.ENTITY, "ArmorStand");
   }

   public Dynamic removeSilent(Dynamic data) {
      // Missing keys read as false, so data without "Silent", or any marker stand, passes through
      // unchanged.
      return data.get("Silent").asBoolean(false) && !data.get("Marker").asBoolean(false) ? data.remove("Silent") : data;
   }

   @Override
   public Typed fixTyped(Typed typed) {
      return typed.update(DSL.remainderFinder(), this::removeSilent);
   }
}
