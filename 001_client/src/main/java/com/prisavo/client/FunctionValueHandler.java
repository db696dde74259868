/*
 * Serializes StatsUpdater callbacks under the id "function". It stores only the objective id as a
 * "Name" string and rebuilds a StatsUpdater from it on read.
 */
package com.prisavo.client;

public final class FunctionValueHandler extends ValueHandler {
   public FunctionValueHandler() {
      super(new ResourceLocation("function"), StatsUpdater.class);
   }

   public void writeFunction(CompoundTag tag, StatsUpdater function) {
      tag.putString("Name", function.objective.toString());
   }

   @Override
   public StatsUpdater readValue(CompoundTag tag) {
      ResourceLocation id = new ResourceLocation(tag.getString("Name"));
      return new StatsUpdater(id);
   }

   @Override
   public void writeValue(CompoundTag tag, TimerCallback value) {
      // A value that is not a StatsUpdater throws ClassCastException here.
      this.writeFunction(tag, (StatsUpdater)value);
   }
}
