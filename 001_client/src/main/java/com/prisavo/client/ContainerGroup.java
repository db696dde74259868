/*
 * Keeps a list of lazily bound tag entries under one owner key and connects them to a registry.
 * apply looks up the owner's value map, keeps it as current and binds each entry to its lookup;
 * clear rebinds every entry to one shared empty set; save writes the entries back keyed by their
 * renderer key. Entries added after apply or clear stay unbound until the next such call.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class ContainerGroup {
    private final List<LazyTag> entries = Lists.newArrayList();
    private final ResourceKey owner;
    private final String name;
    private ValueMap current = ValueMap.empty();

    public ResourceKey getOwner() {
        return this.owner;
    }

    public void apply(TagContainer registry) {
        ValueMap namedtext = registry.getEntryOrDefault(this.owner);
        this.current = namedtext;
        this.entries.forEach(key -> key.bind(namedtext::lookup));
    }

    public Set missing(TagContainer registry) {
        ValueMap namedtext = registry.getEntryOrDefault(this.owner);
        // Returns a view of the entry keys absent from the owner's map, not a copy.
        return Sets.difference(this.entries.stream().map(LazyTag::getSpecialRenderer).collect(Collectors.toSet()), ImmutableSet.copyOf(namedtext.keys()));
    }

    public void save(RegistryBuilder registry) {
        // Two entries with equal keys make Collectors.toMap throw IllegalStateException.
        registry.put(this.owner, ValueMap.fromMap(this.entries.stream().collect(Collectors.toMap(SpecialBlockProvider::getSpecialRenderer, key -> key))));
    }

    public ContainerGroup(ResourceKey owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public SpecialBlockProvider addEntry(String resource) {
        LazyTag group = new LazyTag(new ResourceLocation(resource));
        this.entries.add(group);
        return group;
    }

    public ValueMap getCurrent() {
        return this.current;
    }

    public String getName() {
        return this.name;
    }

    public void clear() {
        this.current = ValueMap.empty();
        TypedSet iterator = TypedSet.empty();
        this.entries.forEach(key -> key.bind(k -> iterator));
    }
}
