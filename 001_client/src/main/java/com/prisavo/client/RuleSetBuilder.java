/*
 * Gathers player criteria and passes them to PlayerPredicate: a fallback IntRange, an optional
 * game mode, stat goals, presence flags, per-key boolean matchers and an entity predicate.
 * Anything not set keeps its default: IntRange.ANY, no game mode, EntityPredicate.EMPTY and empty
 * maps.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Fluent builder for PlayerPredicate; every with* method returns this. build passes the builder's own maps
 * to PlayerPredicate, not copies made here, so later calls on the builder reach the same map objects.
 */
public final class RuleSetBuilder {
   @Nullable
   private GameMode listener;
   private IntRange fallback = IntRange.ANY;
   /**
    * withFlag and withMap share this map. A later call with the same key replaces the earlier
    * matcher, whichever kind it was.
    */
   private final Map flags = Maps.newHashMap();
   private final Map goals = Maps.newHashMap();
   private final Object2BooleanMap presence = new Object2BooleanOpenHashMap();
   private EntityPredicate mode = EntityPredicate.EMPTY;

   public RuleSetBuilder withGoal(StatType relay, IntRange statKey) {
      // Adding a goal for the same StatType again replaces the earlier range.
      this.goals.put(relay, statKey);
      return this;
   }

   public PlayerPredicate build() {
      // The arguments follow PlayerPredicate's order: fallback, listener, goals, presence, flags,
      // mode.
      return new PlayerPredicate(this.fallback, this.listener, this.goals, this.presence, this.flags, this.mode);
   }

   public RuleSetBuilder withFallback(IntRange range) {
      this.fallback = range;
      return this;
   }

   public RuleSetBuilder withMode(EntityPredicate mode) {
      this.mode = mode;
      return this;
   }

   public static RuleSetBuilder builder() {
      return new RuleSetBuilder();
   }

   public RuleSetBuilder withFlag(ResourceLocation key, boolean expectedValue) {
      this.flags.put(key, new BooleanMatcher(expectedValue));
      return this;
   }

   public RuleSetBuilder withListener(GameMode score) {
      this.listener = score;
      return this;
   }

   public RuleSetBuilder withPresence(ResourceLocation key, boolean expectedValue) {
      // A repeated key keeps only the last expected value.
      this.presence.put(key, expectedValue);
      return this;
   }

   public RuleSetBuilder withMap(ResourceLocation key, Map matcher) {
      // The caller's map is copied into a new fastutil map, so changing that map later does not
      // alter the stored matcher.
      this.flags.put(key, new BooleanStateMatcher(new Object2BooleanOpenHashMap(matcher)));
      return this;
   }
}
