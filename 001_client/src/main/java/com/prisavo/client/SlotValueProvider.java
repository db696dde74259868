package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import javax.annotation.Nullable;

/**
 * Names the score holder by the entity that a loot context holds for one target: the entity's
 * scoreboard name, or none when the context has no such entity.
 */
public final class SlotValueProvider implements NameLookup {
   public final BossBarStyle source;

   public SlotValueProvider(BossBarStyle source) {
      this.source = source;
   }

   public static NameLookup of(BossBarStyle source) {
      return new SlotValueProvider(source);
   }

   @Override
   @Nullable
   public String nameOf(LootContext3 context) {
      Entity entity = context.findParam(this.source.getParam());
      return entity != null ? entity.getScoreboardName() : null;
   }

   @Override
   public Set keySet() {
      return ImmutableSet.of(this.source.getParam());
   }

   /**
    * The registered "context" type, so the serializer finds this provider's name in the registry.
    */
   @Override
   public ForwardingTypeWrapper getTable() {
      return NameTypes.context;
   }
}
