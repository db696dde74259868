/*
 * An AbstractHalfFeature whose primary and secondary blocks are fixed to Blocks.wallBlock and
 * Blocks.stemBlock, cast to the narrower return types.
 */
package com.prisavo.client;

public final class DefaultVariant extends AbstractHalfFeature {
   public DefaultVariant(BehaviorBuilder p_52560_) {
      super(p_52560_);
   }

   public WallMountedBlock getPrimary() {
      return (WallMountedBlock)Blocks.wallBlock;
   }

   public AttachedStemBlock getSecondary() {
      return (AttachedStemBlock)Blocks.stemBlock;
   }
}
