// Stand-in for the outside data-fixer library's value together with its type and the DynamicOps
// it lives in. Its parts are found by an OpticFinder in the value's data and read as their type.
package com.mojang.datafixers;

import com.mojang.datafixers.types.Type;
import com.mojang.serialization.Dynamic;
import com.mojang.serialization.DynamicOps;
import java.util.Optional;
import java.util.function.Function;

public final class Typed<A> {
    private final Type<A> type;
    private final DynamicOps<?> ops;
    private final A value;

    public Typed(Type<A> type, DynamicOps<?> ops, A value) {
        this.type = type;
        this.ops = ops;
        this.value = value;
    }

    // An update of a value's data; its own type so that a raw Typed still hands the data in as a Dynamic.
    public interface DynamicUpdate extends Function<Dynamic<?>, Dynamic<?>> {
    }

    public Type<A> getType() {
        return this.type;
    }

    public DynamicOps<?> getOps() {
        return this.ops;
    }

    public A getValue() {
        return this.value;
    }

    // The value's data.
    Dynamic<?> write() {
        return this.type.write(this.ops, this.value);
    }

    // A value of this type read from the given data.
    private Typed<A> read(Dynamic<?> data) {
        return new Typed<>(this.type, this.ops, this.type.read(data).orElseThrow(() -> new IllegalStateException("Data " + data + " doesn't fit " + this.type)));
    }

    public <FT> Optional<FT> getOptional(OpticFinder<FT> finder) {
        return finder.find(this.type, this.write()).flatMap(finder.type()::read);
    }

    public <FT> FT get(OpticFinder<FT> finder) {
        return this.getOptional(finder).orElseThrow(() -> new IllegalStateException("Part of " + finder.type() + " missing in " + this.value));
    }

    // The part, or if it is missing a part of its type read from empty data.
    public <FT> FT getOrCreate(OpticFinder<FT> finder) {
        return this.getOptional(finder).orElseGet(() -> finder.type().read(this.write().emptyMap()).orElseThrow(() -> new IllegalStateException("Can't create " + finder.type())));
    }

    public <FT> Optional<Typed<FT>> getOptionalTyped(OpticFinder<FT> finder) {
        return this.getOptional(finder).map(part -> new Typed<>(finder.type(), this.ops, part));
    }

    public <FT> Typed<FT> getOrCreateTyped(OpticFinder<FT> finder) {
        return new Typed<>(finder.type(), this.ops, this.getOrCreate(finder));
    }

    // The part may also be handed in as a typed value of the finder's type.
    public <FT> Typed<A> set(OpticFinder<FT> finder, FT part) {
        return this.read(finder.replace(this.write(), part instanceof Typed ? ((Typed<?>) part).write() : finder.type().write(this.ops, part)));
    }

    public <FT> Typed<A> update(OpticFinder<FT> finder, Function<FT, FT> updater) {
        return this.getOptional(finder).map(part -> this.set(finder, updater.apply(part))).orElse(this);
    }

    public Typed<A> update(OpticFinder<Dynamic<?>> finder, DynamicUpdate updater) {
        return this.update(finder, (Function<Dynamic<?>, Dynamic<?>>) updater);
    }

    public Typed<A> updateTyped(OpticFinder<?> finder, Function<Typed<?>, Typed<?>> updater) {
        return this.updateTyped(finder, finder.type(), updater);
    }

    // The part is handed to the updater as a typed value, and what it gives back, of the new type,
    // takes its place.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Typed<A> updateTyped(OpticFinder<?> finder, Type<?> newType, Function<Typed<?>, Typed<?>> updater) {
        return this.getOptionalTyped(finder).map(part -> this.read(finder.replace(this.write(), ((Type) newType).write(this.ops, updater.apply(part).getValue())))).orElse(this);
    }

    @Override
    public String toString() {
        return "Typed[" + this.value + "]";
    }
}
