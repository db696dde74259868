package com.prisavo.client;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.MapLike;

import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * A compound seen as a map of the NBT ops: keys are string tags.
 */
public final class TagMapView implements MapLike<Tag> {
    private final NbtOps ops;
    private final CompoundTag compound;

    public TagMapView(NbtOps ops, CompoundTag compound) {
        this.ops = ops;
        this.compound = compound;
    }

    @Nullable
    @Override
    public Tag get(Tag key) {
        return this.compound.get(key.asString());
    }

    @Nullable
    @Override
    public Tag get(String key) {
        return this.compound.get(key);
    }

    @Override
    public Stream<Pair<Tag, Tag>> entries() {
        return this.compound.getAllKeys().stream().map(key -> Pair.of(this.ops.createStringTag((String) key), this.compound.get((String) key)));
    }

    @Override
    public String toString() {
        return "MapLike[" + this.compound + "]";
    }
}
