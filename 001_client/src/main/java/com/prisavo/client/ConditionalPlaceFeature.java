/*
 * Places one block chosen by the config's provider, but only where the blocks below, at and above
 * the position match the config's lists.
 */
package com.prisavo.client;

import com.mojang.serialization.Codec;

public final class ConditionalPlaceFeature extends FeatureBase {
   public ConditionalPlaceFeature(Codec a) {
      super(a);
   }

   /**
    * Behaves exactly like place.
    */
   public boolean vnA(GenerationContext context) {
      return this.place(context);
   }

   public boolean place(GenerationContext context) {
      ConditionalPlaceConfig rule = (ConditionalPlaceConfig)context.getConfig();
      StreamSource world = context.getLevel();
      BlockPos pos = context.getPosition();
      BlockState state;
      // An empty list accepts any block. The provider is asked for a state only after all three
      // checks pass, so no random value is drawn otherwise.
      if ((
            rule.below.isEmpty() || rule.below.contains(world.getState(pos.down()))
               ? rule.inside.isEmpty() || rule.inside.contains(world.getState(pos))
               : false
         )
         && (rule.above.isEmpty() || rule.above.contains(world.getState(pos.up())))
         && (state = rule.provider.pick(context.getRandom(), pos)).isCollisionAllowed(world, pos)) {
         // Two-high blocks need air above the position, and both halves are placed together.
         if (state.getBehaviour() instanceof DoubleHeightBlock) {
            if (!world.isAirAt(pos.up())) {
               return false;
            }

            DoubleHeightBlock.setBothHalves(world, state, pos, 2);
         } else {
            world.setBlock(pos, state, 2);
         }

         return true;
      } else {
         return false;
      }
   }
}
