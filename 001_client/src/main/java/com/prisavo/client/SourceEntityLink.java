package com.prisavo.client;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

/**
 * A vibration target that follows an entity, named by its id: it stands where the entity stands,
 * and nowhere once the level no longer holds that entity.
 */
public final class SourceEntityLink implements TypedEntry
{
   /** The kind these targets belong to; it writes the id as one VarInt. */
   public static final PositionSourceType TYPE = new PayloadSerializer();
   public static final Codec CODEC28 = RecordCodecBuilder.<SourceEntityLink>create((instance) -> instance.group(
           Codec.INT.fieldOf("source_entity_id").forGetter((link) -> link.sourceEntityId)
   ).apply(instance, SourceEntityLink::new));
   public final int sourceEntityId;

   public SourceEntityLink(int sourceEntityId)
   {
      this.sourceEntityId = sourceEntityId;
   }

   @Override
   public PositionSourceType getType() {
      return TYPE;
   }

   @Override
   public Optional findFor(Level level) {
      Entity entity = level.getEntity(this.sourceEntityId);
      return entity == null ? Optional.empty() : Optional.of(entity.getBlockPos());
   }
}
