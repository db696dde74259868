/*
 * Holds sets of allowed and denied resource ids, a lazily built string prefix, a multimap of
 * groups keyed by that prefix, a handler and two id lookup functions. The allowing, denying and
 * withPrefix methods return new instances that extend the parent's prefix with a suffix, adding
 * one more id for the first two. Every derived copy shares the same groups multimap, handler and
 * lookups. handle passes this instance and a target to the handler.
 */
package com.prisavo.client;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;

import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public final class AccessRules {
   private final Multimap<String, String> groups;
   private final Supplier<String> prefixSupplier;
   private final Set<ResourceLocation> denied;
   private final Set<ResourceLocation> allowed;
   private final ContextParams handler;
   private final Function<ResourceLocation, Condition> blockEntityLookup;
   private final Function<ResourceLocation, LootTable> stateLookup;
   /**
    * Null until resolvePrefix first runs; after that it stays fixed for this instance, even if the
    * supplier would later return something else.
    */
   private String prefix;

   public void addGroup(String group) {
      // Writes into the multimap shared with every instance derived from the same root, keyed by
      // this instance's resolved prefix, so groups added through a derived copy also show up in
      // the parent's copyGroups.
      this.groups.put(this.resolvePrefix(), group);
   }

   // The prefix is computed lazily and cached on first use.
   private String resolvePrefix() {
      if (this.prefix == null) {
         this.prefix = this.prefixSupplier.get();
      }

      return this.prefix;
   }

   @Nullable
   public LootTable lookupState(ResourceLocation id) {
      return this.stateLookup.apply(id);
   }

   public Multimap<String, String> copyGroups() {
      // Returns a snapshot, so later addGroup calls do not change the returned multimap.
      return ImmutableMultimap.copyOf(this.groups);
   }

   public void handle(Interactable target) {
      this.handler.validateParams(this, target);
   }

   public AccessRules(Multimap<String, String> groups, Supplier<String> prefixSupplier, ContextParams handler, Function<ResourceLocation, Condition> blockEntityLookup, Set<ResourceLocation> allowed, Function<ResourceLocation, LootTable> stateLookup, Set<ResourceLocation> denied) {
      this.groups = groups;
      this.prefixSupplier = prefixSupplier;
      this.handler = handler;
      this.blockEntityLookup = blockEntityLookup;
      this.allowed = allowed;
      this.stateLookup = stateLookup;
      this.denied = denied;
   }

   public AccessRules allowing(String suffix, ResourceLocation id) {
      // Guava's builder drops a duplicate id and rejects null, and the parent's own set is left
      // unchanged.
      Set allowedIds = ImmutableSet.builder().addAll(this.allowed).add(id).build();
      // The child's supplier calls the parent's resolvePrefix, so prefixes chain lazily: a root
      // with prefix "" followed by withPrefix("a") and then allowing("b", id) resolves to "ab".
      return new AccessRules(this.groups, () -> this.resolvePrefix() + suffix, this.handler, this.blockEntityLookup, allowedIds, this.stateLookup, this.denied);
   }

   public AccessRules(ContextParams handler, Function<ResourceLocation, Condition> blockEntityLookup, Function<ResourceLocation, LootTable> stateLookup) {
      // The root gets a fresh HashMultimap, an empty prefix and empty id sets.
      this(HashMultimap.create(), () -> "", handler, blockEntityLookup, ImmutableSet.of(), stateLookup, ImmutableSet.of());
   }

   public AccessRules denying(String suffix, ResourceLocation id) {
      Set deniedIds = ImmutableSet.builder().addAll(this.denied).add(id).build();
      return new AccessRules(this.groups, () -> this.resolvePrefix() + suffix, this.handler, this.blockEntityLookup, this.allowed, this.stateLookup, deniedIds);
   }

   public AccessRules withPrefix(String suffix) {
      return new AccessRules(this.groups, () -> this.resolvePrefix() + suffix, this.handler, this.blockEntityLookup, this.allowed, this.stateLookup, this.denied);
   }

   @Nullable
   public Condition lookupBlockEntity(ResourceLocation id) {
      return this.blockEntityLookup.apply(id);
   }

   public AccessRules withHandler(ContextParams handler) {
      // Reuses the parent's own supplier rather than chaining through the parent, so the prefix
      // text is the same but is cached separately.
      return new AccessRules(this.groups, this.prefixSupplier, handler, this.blockEntityLookup, this.allowed, this.stateLookup, this.denied);
   }

   public boolean isDenied(ResourceLocation id) {
      return this.denied.contains(id);
   }

   public boolean isAllowed(ResourceLocation id) {
      return this.allowed.contains(id);
   }
}
