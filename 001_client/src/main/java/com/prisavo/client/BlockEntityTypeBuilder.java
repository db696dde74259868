package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.types.Type;

import java.util.Set;

/**
 * Gathers what a block entity type is made of, its factory and the blocks that may hold it,
 * until the type is built with the data type it is saved under.
 */
public final class BlockEntityTypeBuilder {
   private final PlacementFunction factory;
   public final Set validBlocks;

   private BlockEntityTypeBuilder(PlacementFunction factory, Set validBlocks) {
      this.factory = factory;
      this.validBlocks = validBlocks;
   }

   public static BlockEntityTypeBuilder of(PlacementFunction factory, CustomBlock... validBlocks) {
      return new BlockEntityTypeBuilder(factory, ImmutableSet.copyOf(validBlocks));
   }

   public BlockEntityType build(Type dataType) {
      return new BlockEntityType(this.factory, this.validBlocks, dataType);
   }
}
