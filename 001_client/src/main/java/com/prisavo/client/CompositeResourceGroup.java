/*
 * Weighted group of model variants. getAll gives the set of distinct model locations. getFiltered
 * resolves each location through sourceFactory and merges what those sources report. findItem
 * loads every variant through the loader and adds it to a ModelBuilder with its weight. Equality
 * and hash come from the entries list, which the constructor keeps as passed, not copied.
 */
package com.prisavo.client;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public final class CompositeResourceGroup implements ContainerSource {
    private final List entries;

    @Override
    public Collection getFiltered(Function sourceFactory, Set excluded) {
        // distinct stops one location from being resolved twice, and collecting into a Set drops
        // duplicates across the nested results.
        return (Collection) ((List<ModelVariant>) this.getEntries()).stream().map(ModelVariant::getModelLocation).distinct().flatMap((id) -> {
            return ((ContainerSource) sourceFactory.apply(id)).getFiltered(sourceFactory, excluded).stream();
        }).collect(Collectors.toSet());
    }

    @Override
    public Collection getAll() {
        return (Collection) ((List<ModelVariant>) this.getEntries()).stream().map(ModelVariant::getModelLocation).collect(Collectors.toSet());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CompositeResourceGroup) {
            return this.entries.equals(((CompositeResourceGroup) other).entries);
        } else {
            return false;
        }
    }

    public List getEntries() {
        return this.entries;
    }

    public int hashCode() {
        return this.entries.hashCode();
    }

    @Nullable
    @Override
    public PlacementRule2 findItem(BakeContext loader, Function sourceFactory, StatusProvider unbakedModels, ResourceLocation errorCallback) {
        // An empty group yields null rather than an empty model.
        if (this.getEntries().isEmpty()) {
            return null;
        } else {
            ModelBuilder weightedUnbakedModel = new ModelBuilder();
            Iterator iterator = this.getEntries().iterator();

            while (iterator.hasNext()) {
                ModelVariant entry = (ModelVariant) iterator.next();
                PlacementRule2 unbakedModel = loader.loadModel(entry.getModelLocation(), entry);
                // Each variant adds one part at its own weight, in list order.
                weightedUnbakedModel.addPart(unbakedModel, entry.getWeight());
            }

            return weightedUnbakedModel.build();
        }
    }

    public CompositeResourceGroup(List entries) {
        this.entries = entries;
    }
}
