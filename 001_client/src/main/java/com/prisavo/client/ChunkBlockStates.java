/*
 * Holds the block states a chunk setup uses for air, water, lava and barrier, plus a debug flag.
 * CODEC reads and writes them, and every field is optional, falling back to DEFAULT's value when
 * absent. Instances come only from the static factories, which all call the private constructor.
 * of and withAirState fill in the parts they leave out from false or from DEFAULT.
 */
package com.prisavo.client;

import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class ChunkBlockStates {
   private final BlockState airState;
   private final BlockState lavaState;
   private final BlockState waterState;
   private boolean debugMode;
   public static final Codec CODEC;
   public static final ChunkBlockStates DEFAULT = new ChunkBlockStates(false, Blocks2.AIR.defaultBlockState(), Blocks2.WATER.defaultBlockState(), Blocks2.LAVA.defaultBlockState(), Blocks2.BARRIER.defaultBlockState());
   private final BlockState barrierState;

   static {
      // This block runs after DEFAULT's initializer because static initializers run in text order.
      // That order means the DEFAULT getters used for fallback values here see a built instance.
      // Moving DEFAULT below this block would make those calls throw NullPointerException during
      // class loading.
      CODEC = RecordCodecBuilder.create((instance) -> {
         // The five grouped fields must stay in the same order as the Function5 arguments and the
         // constructor parameters: debug, air, water, lava, barrier. Swapping any two would
         // silently store one state in another's slot.
         return instance.group(Codec.BOOL.optionalFieldOf("debug_mode", Boolean.valueOf(false)).forGetter(ChunkBlockStates::isDebugMode), BlockState.CODEC.optionalFieldOf("air_state", DEFAULT.getAirState()).forGetter(ChunkBlockStates::getAirState), BlockState.CODEC.optionalFieldOf("water_state", DEFAULT.getWaterState()).forGetter(ChunkBlockStates::getWaterState), BlockState.CODEC.optionalFieldOf("lava_state", DEFAULT.getLavaState()).forGetter(ChunkBlockStates::getLavaState), BlockState.CODEC.optionalFieldOf("barrier_state", DEFAULT.getBarrierState()).forGetter(ChunkBlockStates::getBarrierState)).apply(instance, (Function5) (debug, air, water, lava, barrier) -> new ChunkBlockStates(((Boolean) debug).booleanValue(), (BlockState) air, (BlockState) water, (BlockState) lava, (BlockState) barrier));
      });
   }

   /**
    * Debug mode is always false for states built here.
    */
   public static ChunkBlockStates of(BlockState air, BlockState water, BlockState lava, BlockState barrier) {
      return new ChunkBlockStates(false, air, water, lava, barrier);
   }

   public BlockState getWaterState() {
      return this.waterState;
   }

   public BlockState getLavaState() {
      return this.lavaState;
   }

   public BlockState getAirState() {
      return this.airState;
   }

   public BlockState getBarrierState() {
      return this.barrierState;
   }

   public boolean isDebugMode() {
      return this.debugMode;
   }

   private ChunkBlockStates(boolean debugMode, BlockState airState, BlockState waterState, BlockState lavaState, BlockState barrierState) {
      this.debugMode = debugMode;
      this.airState = airState;
      this.waterState = waterState;
      this.lavaState = lavaState;
      this.barrierState = barrierState;
   }

   public static ChunkBlockStates create(boolean debugMode, BlockState airState, BlockState waterState, BlockState lavaState, BlockState barrierState) {
      return new ChunkBlockStates(debugMode, airState, waterState, lavaState, barrierState);
   }

   /**
    * Only the debug flag and the air state vary; water, lava and barrier are taken from DEFAULT.
    */
   public static ChunkBlockStates withAirState(boolean debugMode, BlockState airState) {
      return new ChunkBlockStates(debugMode, airState, DEFAULT.getWaterState(), DEFAULT.getLavaState(), DEFAULT.getBarrierState());
   }
}
