/*
 * Predicate over a cached block lookup. It passes when the block state is in the given tag, every
 * listed property parses and equals the state's value, and, if an NBT filter is set, the block
 * entity's saved data matches it. The first failing check returns false.
 */
package com.prisavo.client;

import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class StateMatcher implements Predicate<CachedLookup> {
   private final Map<String, String> properties;
   private final PickableSet block;
   @Nullable
   private final CompoundTag nbtFilter;

   @Override
   public boolean test(final CachedLookup blockInWorld) {
      BlockState state;
      if (!(state = blockInWorld.getState()).isInTag(this.block)) {
         return false;
      }

      // An empty map skips this loop; an unknown property name or an unparsable value fails the
      // match rather than being ignored.
      for (Map.Entry<String, String> entry : this.properties.entrySet()) {
         Property2 property;
         if ((property = state.getBlock().getStateDefinition().getProperty(entry.getKey())) == null) {
            return false;
         }

         Comparable value;
         if ((value = (Comparable)property.deserializeValue(entry.getValue()).orElse(null)) == null) {
            return false;
         }

         if (state.getValue(property) != value) {
            return false;
         }
      }

      if (this.nbtFilter == null) {
         return true;
      }

      BlockEntity blockEntity;
      // With a filter set, a position without a block entity never matches.
      return (blockEntity = blockInWorld.getResult()) != null && NbtUtils.compareNbt(this.nbtFilter, blockEntity.saveAdditional(new CompoundTag()), true);
   }

   public StateMatcher(final PickableSet block, final Map<String, String> properties, @Nullable final CompoundTag nbtFilter) {
      super();
      this.block = block;
      this.properties = properties;
      this.nbtFilter = nbtFilter;
   }
}
