package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Gathers the parameters, random source, luck and dynamic drops of a loot context on a server
 * level, then builds the context for a parameter set.
 */
public class LootContextBuilder {
   private final ServerLevel level;
   private final Map params = Maps.newIdentityHashMap();
   private final Map dynamicDrops = Maps.newHashMap();
   private Random random;
   private float luck;

   public LootContextBuilder(ServerLevel level) {
      this.level = level;
   }

   public LootContextBuilder withRandom(Random random) {
      this.random = random;
      return this;
   }

   /**
    * A seed of 0 stands for "no seed", as the containers store it, and draws a fresh random.
    */
   public LootContextBuilder withRandomSeed(long seed) {
      return this.withOptionalRandomSeed(seed, new Random());
   }

   /**
    * Seeds the random source, or with a seed of 0 uses the given one.
    */
   public LootContextBuilder withOptionalRandomSeed(long seed, Random random) {
      this.random = seed == 0L ? random : new Random(seed);
      return this;
   }

   public LootContextBuilder withLuck(float luck) {
      this.luck = luck;
      return this;
   }

   public LootContextBuilder withParameter(ComponentKeys param, Object value) {
      this.params.put(param, value);
      return this;
   }

   /**
    * A null value leaves the parameter unset, and removes one set before.
    */
   public LootContextBuilder withOptionalParameter(ComponentKeys param, @Nullable Object value) {
      if (value == null) {
         this.params.remove(param);
      } else {
         this.params.put(param, value);
      }
      return this;
   }

   public LootContextBuilder withDynamicDrop(ResourceLocation id, TargetedAction drop) {
      TargetedAction previous = (TargetedAction) this.dynamicDrops.put(id, drop);
      if (previous != null) {
         throw new IllegalStateException("Duplicated dynamic drop '" + id + "'");
      }
      return this;
   }

   public ServerLevel getLevel() {
      return this.level;
   }

   public <T> T getParameter(ComponentKeys<T> param) {
      T value = (T) this.params.get(param);
      if (value == null) {
         throw new IllegalArgumentException("No parameter " + param);
      }
      return value;
   }

   @Nullable
   public <T> T getParamOrNull(ComponentKeys<T> param) {
      return (T) this.params.get(param);
   }

   /**
    * Every parameter the set marks as needed must have been given. Without a random source a
    * fresh one is used.
    */
   public LootContext3 create(ContextParams paramSet) {
      Set missing = Sets.difference(paramSet.getNegatedItems(), this.params.keySet());
      if (!missing.isEmpty()) {
         throw new IllegalArgumentException("Missing required parameters: " + missing);
      }
      Random random = this.random == null ? new Random() : this.random;
      LootTables tables = this.level.getServer().getLootTables();
      // The server keeps no named conditions apart from the tables, so a reference finds none.
      Map conditions = ImmutableMap.of();
      return new LootContext3(random, this.luck, this.level, id -> tables.get((ResourceLocation) id), conditions::get, this.params, this.dynamicDrops);
   }
}
