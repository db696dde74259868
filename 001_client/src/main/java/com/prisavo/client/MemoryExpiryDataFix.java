package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.DSL;
import com.mojang.datafixers.Typed;
import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

public final class MemoryExpiryDataFix extends ChoiceTypeFix {
   private Dynamic fixMemoryEntries(Dynamic memories) {
      return memories.updateMapValues(this::wrapMemoryValue);
   }

   public Typed fixTyped(Typed typed) {
      return typed.update(DSL.remainderFinder(), this::fixBrainTag);
   }

   public Dynamic fixBrainTag(Dynamic tag) {
      return tag.update("Brain", this::fixBrain);
   }

   private Dynamic wrapValue(Dynamic value) {
      return value.createMap(ImmutableMap.of(value.createString("value"), value));
   }

   private Pair wrapMemoryValue(Pair<?, ? extends Dynamic> entry) {
      // Only the value side of each entry is wrapped, and the key is kept as it was.
      return entry.mapSecond(this::wrapValue);
   }

   private Dynamic fixBrain(Dynamic brain) {
      return brain.update("memories", this::fixMemoryEntries);
   }

   public MemoryExpiryDataFix(Schema outputSchema, String choiceName) {
      // Putting the choice name in the fix name gives each entity choice its own distinct name.
      super(outputSchema, false, "Memory expiry data fix (" + choiceName + ")", TypeReferences.ENTITY, choiceName);
   }
}
