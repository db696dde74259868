/*
 * Gathers pack entries from a set of finders into an id-keyed map and keeps an ordered selection
 * of them, with required packs added back in. Both start empty, so lookups and selections find
 * nothing until reload runs. reload closes the current entries, rebuilds the map and reapplies the
 * previously selected ids, dropping any that no longer exist.
 */
package com.prisavo.client;

import com.google.common.base.Functions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class PackRepository implements AutoCloseable {
    private final PackEntryFactory context;
    private final Set<PackFinder> plugins;
    private List<ResourcePackEntry> selectedPacks;
    private Map<String, ResourcePackEntry> packsByName;

    public Collection getAvailableIds() {
        return this.packsByName.keySet();
    }

   public Collection getSelectedPacks() {
      return this.selectedPacks;
   }

    @Override
    public void close() {
        this.packsByName.values().forEach(ResourcePackEntry::close);
    }

   public Collection getSelectedIds() {
      return this.selectedPacks.stream().map(ResourcePackEntry::getId).collect(ImmutableSet.toImmutableSet());
   }

   /**
    * Wraps the pack category into a factory lambda that builds each entry with it.
    */
   public PackRepository(PackCategory packType, PackFinder... plugins) {
      this((id, title, description, supplier, required, metadata, resources) -> {
         return new ResourcePackEntry(id, title, description, supplier, required, packType, metadata, resources);
      }, plugins);
   }

   public Collection getAllPacks() {
      return this.packsByName.values();
   }

    public PackRepository(PackEntryFactory factory, PackFinder... plugins) {
        this.selectedPacks = ImmutableList.of();
        this.packsByName = ImmutableMap.of();
        this.context = factory;
        // Copying into an ImmutableSet drops duplicate finders while keeping their order.
        this.plugins = ImmutableSet.copyOf(plugins);
    }

   @Nullable
   public ResourcePackEntry getPack(String name) {
      return this.packsByName.get(name);
   }

   public boolean containsPack(String name) {
      return this.packsByName.containsKey(name);
   }

   public void setSelected(Collection packNames) {
      this.selectedPacks = this.validateSelection(packNames);
   }

    /**
     * Ids are captured before close so the selection can be rebuilt from the new entries.
     */
    public void reload() {
        List<String> list = this.selectedPacks.stream().map(ResourcePackEntry::getId).collect(ImmutableList.toImmutableList());
        this.close();
        this.packsByName = this.buildPackMap();
        this.selectedPacks = this.validateSelection(list);
    }

   /**
    * Unknown names are dropped, while duplicate names stay duplicated. Each required pack missing
    * from the list is then placed by its own pack source's insertItem, and the result is returned
    * as an immutable list.
    */
   private List validateSelection(Collection packNames) {
      List<ResourcePackEntry> result = this.lookupPacks(packNames).collect(Collectors.toList());

      for (ResourcePackEntry pack : this.packsByName.values()) {
         ResourcePackEntry currentPack;
         if ((currentPack = pack).isRequired() && !result.contains(currentPack)) {
            currentPack.getPackSource().insertItem(result, currentPack, Functions.identity(), false);
         }
      }

      return ImmutableList.copyOf(result);
   }

   private Stream<ResourcePackEntry> lookupPacks(Collection ids) {
      return ids.stream().map(this.packsByName::get).filter(Objects::nonNull);
   }

   public List getSelectedMetadata() {
      return this.selectedPacks.stream().map(ResourcePackEntry::getResources).collect(ImmutableList.toImmutableList());
   }

   /**
    * A tree map keeps ids sorted; when two finders report the same id, the later entry replaces
    * the earlier one.
    */
   private Map buildPackMap() {
      Map<String, ResourcePackEntry> result = Maps.newTreeMap();

        for (PackFinder plugin : this.plugins) {
            plugin.dispatch((Consumer<ResourcePackEntry>) (pack) -> {
                result.put(pack.getId(), pack);
            }, this.context);
        }

      return ImmutableMap.copyOf(result);
   }
}
