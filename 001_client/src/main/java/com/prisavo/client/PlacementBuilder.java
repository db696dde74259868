/*
 * Collects the parts of an ItemPredicate through chained setters and builds it in one call. create
 * starts both IntRange values at IntRange.ANY and the NBT check at NbtPredicate.ANY, while the
 * pickable set, block-type set and modifier group start as null. Two lists gather
 * EnchantmentPredicate rules, and build passes everything to ItemPredicate with each list turned
 * into an array in the order its rules were added.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class PlacementBuilder {

    /**
     * Rules from addPrimaryRule, passed as the first predicate array in build.
     */
    private final List creative = Lists.newArrayList();
    /**
     * Rules from addSecondaryRule, passed as the second predicate array in build.
     */
    private final List mode = Lists.newArrayList();
    @Nullable
    private PickableSet extra;
    @Nullable
    private Set group;
    private IntRange stat;
    private IntRange max;
    private NbtPredicate total;
    @Nullable
    private ModifierGroup type;

    public PlacementBuilder addPrimaryRule(EnchantmentPredicate enchantmentPredicate) {
        this.creative.add(enchantmentPredicate);
        return this;
    }

    public PlacementBuilder setSecondaryPlacement(IntRange intRange) {
        this.max = intRange;
        return this;
    }

    private PlacementBuilder() {
        this.stat = IntRange.ANY;
        this.max = IntRange.ANY;
        this.total = NbtPredicate.ANY;
    }

    public PlacementBuilder setFlags(Item ... itemArray) {
        // Items are mapped through getBlockType into an immutable set, so duplicates collapse and
        // a later call replaces the earlier set rather than adding to it.
        this.group = Stream.of(itemArray).map(Item::getBlockType).collect(ImmutableSet.toImmutableSet());
        return this;
    }

    public ItemPredicate build() {
        // The builder keeps its state after build, so rules added later also appear in any later
        // build.
        return new ItemPredicate(this.extra, this.group, this.stat, this.max, (EnchantmentPredicate[])this.creative.toArray(EnchantmentPredicate.EMPTY), (EnchantmentPredicate[])this.mode.toArray(EnchantmentPredicate.EMPTY), this.type, this.total);
    }

    public static PlacementBuilder create() {
        return new PlacementBuilder();
    }

    public PlacementBuilder addSecondaryRule(EnchantmentPredicate enchantmentPredicate) {
        this.mode.add(enchantmentPredicate);
        return this;
    }

    public PlacementBuilder setTrigger(PickableSet pickableSet) {
        this.extra = pickableSet;
        return this;
    }

    /**
     * Items must be in the tag.
     */
    public PlacementBuilder withTag(PickableSet tag) {
        // Shares the extra field with setTrigger, so whichever of the two is called last wins.
        return this.setTrigger(tag);
    }

    public PlacementBuilder setDefaultPlacement(IntRange intRange) {
        this.stat = intRange;
        return this;
    }

    public PlacementBuilder setExtra(CompoundTag compoundTag) {
        // Wraps the tag in a new NbtPredicate, replacing NbtPredicate.ANY or any earlier one.
        this.total = new NbtPredicate(compoundTag);
        return this;
    }

    public PlacementBuilder setCondition(ModifierGroup modifierGroup) {
        this.type = modifierGroup;
        return this;
    }
}
