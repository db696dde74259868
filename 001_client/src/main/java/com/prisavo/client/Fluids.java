/*
 * When the class first loads, the fluid entries are registered under fixed keys in the feature
 * registry. The code then walks every entry in that registry and adds each of its states to the
 * shared state registry on Feature.
 */
package com.prisavo.client;

import java.util.Iterator;

public final class Fluids {
   private static Feature register(String key, Feature featureType) {
      return (Feature) Registries.register(Registries.FEATURE, key, featureType);
   }

   /**
    * Static initializers run in textual order, so this entry is registered before the four set in
    * the static block below.
    */
   public static final Feature empty = register("empty", new EmptyBehavior());
   public static final RedstoneWireBase flowingWater;
   public static final RedstoneWireBase water;
   public static final RedstoneWireBase flowingLava;
   public static final RedstoneWireBase lava;

   static {
      flowingWater = (RedstoneWireBase)register("flowing_water", new NonTickingState());
      water = (RedstoneWireBase)register("water", new FullStackItem());
      flowingLava = (RedstoneWireBase)register("flowing_lava", new FlowingLavaBehavior());
      lava = (RedstoneWireBase)register("lava", new DefaultRule());
      // The walk covers the whole registry, not only the five entries registered here, so states
      // of entries registered earlier are added too.
      Iterator featureIterator = Registries.FEATURE.iterator();

      // register every state of every registered entry
      while(featureIterator.hasNext()) {
         Feature feature = (Feature)featureIterator.next();
         Iterator stateIterator = feature.getTypeHolder().getBlockStates().iterator();

         while(stateIterator.hasNext()) {
            // Every state is cast to FluidState, so a state of any other type makes class loading
            // fail with a ClassCastException.
            FluidState stateDefinition = (FluidState)stateIterator.next();
            Feature.REGISTRY.registerState(stateDefinition);
         }
      }

   }
}
