/*
 * Keeps a global, ordered list of tag collection helpers, one per key, created through register,
 * which rejects a key seen twice. Tag data reaches the helpers through applyAll, which hands one
 * TagContainer to each of them. loadBuiltInTags builds that container from the built-in pack, and
 * buildRegistry instead gathers each helper's own saved state into a new container.
 * verifyRegistrations checks the registered keys against the owners of a fixed set of required
 * helpers.
 */
package com.prisavo.client;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class HelperRegistry {
   /**
    * Holds every key passed to register; the result of add here is what detects a duplicate.
    */
   private static final Set registeredTags = Sets.newHashSet();
   /**
    * Helpers in registration order; every forEach below visits them in this order.
    */
   private static final List helpers = Lists.newArrayList();

   public static void forEachHelper(Consumer consumer) {
      helpers.forEach(consumer);
   }

   public static void registerHelpers() {
      // Calls clear on every registered helper and adds none.
      helpers.forEach((Consumer<ContainerGroup>) ContainerGroup::clear);
   }

   /**
    * Binds every static tag collection to the tags of the built-in pack (its "data/<namespace>/
    * tags/..." files on the class path); a tag the pack doesn't hold is bound empty.
    */
   public static void loadBuiltInTags() {
      MultiPackResourceManager data = new MultiPackResourceManager(PackCategory.SERVER_DATA);
      data.addPack(new VanillaPackSource().getDefaultPack());
      RegistryBuilder builder = new RegistryBuilder();
      // For each helper whose owner location is found in the root registry, loads that tag type's
      // files from the pack, resolves entries with that registry's lookup and stores the result
      // under the owner key; a helper whose registry isn't found gets no entry.
      helpers.forEach((Consumer<ContainerGroup>) (helper -> Registries.ROOT_REGISTRY.getOptional(helper.getOwner().getLocation()).ifPresent(registry -> builder.put(helper.getOwner(), new TagFileLoader(((Registries) registry)::getOptional, helper.getName()).load(data)))));
      // Closed once every helper has loaded, before the built container is applied.
      data.close();
      applyAll(builder.build());
   }

   private static void verifyRegistrations() {
      Set<ContainerGroup> required = requiredHelperKeys();
      Set owners = (Set)required.stream().map(ContainerGroup::getOwner).collect(Collectors.toSet());
      // The difference holds registered keys that are not the owner of any required helper; if any
      // remain, this throws. For example, registering a key outside the owners of the five
      // required helpers makes verification fail.
      if (!Sets.difference(registeredTags, owners).isEmpty()) {
         throw new IllegalStateException("Missing helper registrations");
      }
   }

   public static Multimap gatherMultimap(TagContainer registry) {
      HashMultimap multimap = HashMultimap.create();
      // Each helper adds, under its owner key, whatever its missing method reports for the given
      // container; HashMultimap drops duplicate key-value pairs.
      helpers.forEach((Consumer<ContainerGroup>) (helper -> multimap.putAll(helper.getOwner(), helper.missing(registry))));
      return multimap;
   }

   public static void verify() {
      verifyRegistrations();
   }

   private static Set<ContainerGroup> requiredHelperKeys() {
      // Reading these static fields first runs the static initialization of the classes that hold
      // them.
      return ImmutableSet.of(BlockTags.blockTagGroup, ItemTags.itemTagGroup, FluidTags.fluidTagGroup, EntityTypeCheck.entityTagGroup, GameEventTags.tagRegistry);
   }

   public static ContainerGroup register(ResourceKey key, String name) {
      if (!registeredTags.add(key)) {
         throw new IllegalStateException("Duplicate entry for static tag collection: " + key);
      } else {
         ContainerGroup helper = new ContainerGroup(key, name);
         helpers.add(helper);
         return helper;
      }
   }

   public static void applyAll(TagContainer registry) {
      helpers.forEach((Consumer<ContainerGroup>) (helper -> helper.apply(registry)));
   }

   public static TagContainer buildRegistry() {
      RegistryBuilder builder = new RegistryBuilder();
      // Verification runs before any helper saves, so a mismatch throws before the builder holds
      // anything.
      verifyRegistrations();
      helpers.forEach((Consumer<ContainerGroup>) (helper -> helper.save(builder)));
      return builder.build();
   }
}
