package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.stream.Stream;

public final class FlagStore {
   private final Object2BooleanMap flags = new Object2BooleanOpenHashMap();

   public boolean getFlag(Animal player) {
      return this.flags.getBoolean(player);
   }

   public boolean isEnabled(Animal player) {
      return this.flags.getOrDefault(player, true);
   }

   public void disable(Animal player) {
      this.flags.replace(player, false);
   }

   public void enable(Animal player) {
      this.flags.replace(player, true);
   }

   public void setFlag(long gameTime, Animal player, boolean flag) {
      this.flags.put(player, flag);
   }

   public void removeFlag(long gameTime, Animal player) {
      this.flags.removeBoolean(player);
   }

   public Stream<Animal> keys(long gameTime) {
      return this.flags.keySet().stream();
   }

   public void onTick(long gameTime, long ticks, Animal player) {
   }
}
