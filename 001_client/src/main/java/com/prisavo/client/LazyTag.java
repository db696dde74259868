/*
 * A tag referenced by its location and resolved later. `bind` applies a resolver function to the
 * key. `contains` and `getEntries` delegate to the resolved set and throw `IllegalStateException`
 * until a non-null set has been bound.
 */
package com.prisavo.client;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

public final class LazyTag implements SpecialBlockProvider {
    public final ResourceLocation key;

    @Nullable
    private PickableSet resolved;

    public LazyTag(ResourceLocation location) {
        this.key = location;
    }

    public void bind(Function<ResourceLocation, PickableSet> resolver) {
        // Calling `bind` again replaces the resolved set. A resolver that returns null leaves the
        // tag unusable.
        this.resolved = resolver.apply(this.key);
    }

    @Override
    public boolean contains(Object obj) {
        return this.requireBound().contains(obj);
    }

    @Override
    public List getEntries() {
        return this.requireBound().getEntries();
    }

    private PickableSet requireBound() {
        if (this.resolved == null) {
            throw new IllegalStateException("Tag " + this.key + " used before it was bound");
        } else {
            return this.resolved;
        }
    }

    @Override
    public ResourceLocation getSpecialRenderer() {
        // Returns the tag's location key.
        return key;
    }
}
