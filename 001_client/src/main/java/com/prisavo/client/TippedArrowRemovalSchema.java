package com.prisavo.client;

import com.mojang.datafixers.schemas.Schema;

import java.util.Map;

public final class TippedArrowRemovalSchema extends Schema {
   public TippedArrowRemovalSchema(int versionKey, Schema parent) {
      super(versionKey, parent);
   }

   @Override
   public Map registerEntities(Schema schema) {
      Map entities = super.registerEntities(schema);
      entities.remove("TippedArrow");
      return entities;
   }
}
