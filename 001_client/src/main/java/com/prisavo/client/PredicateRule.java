/*
 * Structure processor that keeps a block being placed only when the state already in the level at
 * its target position passes a predicate looked up from the stored ResourceLocation.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

public final class PredicateRule extends StructureProcessor {
   public final ResourceLocation filter;
   /**
    * The codec stores the rule as just its ResourceLocation, decoding through the constructor and
    * encoding through the filter field.
    */
   public static final Codec CODEC = ResourceLocation.CODEC.xmap(PredicateRule::new, (rule) -> {
      return rule.filter;
   });

   @Override
   @Nullable
   public StructureBlockInfo processBlock(BlockAccess level, BlockPos pos, BlockPos pivot, StructureBlockInfo original, StructureBlockInfo after, SettingsBuilder settings) {
      // The predicate is looked up again on every call.
      java.util.function.Predicate<BlockState> predicate = FeatureBase.predicateFor(this.filter);
      // The test reads the level's current state at after.pos, not the state carried in after.
      return predicate.test(level.getState(after.pos)) ? after : null;
   }

   public PredicateRule(ResourceLocation filter) {
      this.filter = filter;
   }

   @Override
   public StructureProcessorType getType() {
      return StructureProcessorType.RULE;
   }
}
