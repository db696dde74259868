/*
 * Stair block in the Oxidizable chain. It stores its OxidationState and reports hasBlockEntity as
 * true only when Oxidizable.getNext finds a following block for its behaviour. Every tick call is
 * forwarded to performTick.
 */
package com.prisavo.client;

import java.util.Random;

public final class ThrownEntityItem extends StairBlock implements Oxidizable {
   private final OxidationState entityType;

   public ThrownEntityItem(OxidationState entityType, BlockState baseState, BlockBehaviour properties) {
      super(baseState, properties);
      this.entityType = entityType;
   }

   @Override
   public boolean hasBlockEntity(BlockState state) {
      return Oxidizable.getNext(state.getBehaviour()).isPresent();
   }

   @Override
   public OxidationState getEntityType() {
      return this.entityType;
   }

   @Override
   public void tick(BlockState state, ServerLevel level, BlockPos pos, Random random) {
      this.performTick(state, level, pos, random);
   }
}
