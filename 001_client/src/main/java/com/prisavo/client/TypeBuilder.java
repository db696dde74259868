/*
 * Holds a placement function and an immutable set of the allowed blocks, with duplicates in the
 * varargs collapsed. Each build call creates a new BlockEntityType from these two plus the given
 * data type, and every such type receives the same set.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.types.Type;

import java.util.Set;

public final class TypeBuilder
{
   public final Set validBlocks;
   private final PlacementFunction type;

   private TypeBuilder(PlacementFunction type, Set validBlocks)
   {
      this.type = type;
      this.validBlocks = validBlocks;
   }

   public static TypeBuilder of(PlacementFunction type, CustomBlock... validBlocks)
   {
      return new TypeBuilder(type, ImmutableSet.copyOf(validBlocks));
   }

   public BlockEntityType build(Type dataType)
   {
      return new BlockEntityType(this.type, this.validBlocks, dataType);
   }
}
