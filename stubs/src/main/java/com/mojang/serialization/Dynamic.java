// Stand-in for the outside serialization library's Dynamic: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * A value of some format together with the ops that read and write it. Changes give new
 * Dynamics; values of other formats are converted into this one first.
 */
public class Dynamic<T> extends DynamicLike<T> implements DynamicUpdates {
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        super(ops);
        this.value = value == null ? ops.empty() : value;
    }

    public T getValue() {
        return this.value;
    }

    @Override
    DataResult<T> valueResult() {
        return DataResult.success(this.value);
    }

    @Override
    public OptionalDynamic<T> get(String key) {
        return new OptionalDynamic<>(this.ops, this.ops.get(this.value, key).map(element -> new Dynamic<>(this.ops, element)));
    }

    public Dynamic<T> map(Function<? super T, ? extends T> function) {
        return new Dynamic<>(this.ops, function.apply(this.value));
    }

    public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
        return new Dynamic<>(outOps, this.ops == outOps ? (R)this.value : this.ops.convertTo(outOps, this.value));
    }

    private T valueOf(Dynamic<?> other) {
        return other.convert(this.ops).getValue();
    }

    public Dynamic<T> set(String key, Dynamic<?> value) {
        return this.map(current -> this.ops.set(current, key, this.valueOf(value)));
    }

    public Dynamic<T> remove(String key) {
        return this.map(current -> this.ops.remove(current, key));
    }

    Dynamic<T> updateEntries(Function<Pair<Dynamic<?>, Dynamic<?>>, Pair<Dynamic<?>, Dynamic<?>>> function) {
        return this.ops.getMapValues(this.value).result().map(entries -> this.map(current -> this.ops.createMap(entries.map(entry -> {
            Pair<Dynamic<?>, Dynamic<?>> updated = function.apply(Pair.of(new Dynamic<>(this.ops, entry.getFirst()), new Dynamic<>(this.ops, entry.getSecond())));
            return Pair.of(this.valueOf(updated.getFirst()), this.valueOf(updated.getSecond()));
        })))).orElse(this);
    }

    public Dynamic<T> emptyMap() {
        return new Dynamic<>(this.ops, this.ops.emptyMap());
    }

    public Dynamic<T> emptyList() {
        return new Dynamic<>(this.ops, this.ops.emptyList());
    }

    public Dynamic<T> createString(String value) {
        return new Dynamic<>(this.ops, this.ops.createString(value));
    }

    public Dynamic<T> createInt(int value) {
        return new Dynamic<>(this.ops, this.ops.createInt(value));
    }

    public Dynamic<T> createLong(long value) {
        return new Dynamic<>(this.ops, this.ops.createLong(value));
    }

    public Dynamic<T> createByte(byte value) {
        return new Dynamic<>(this.ops, this.ops.createByte(value));
    }

    public Dynamic<T> createBoolean(boolean value) {
        return new Dynamic<>(this.ops, this.ops.createBoolean(value));
    }

    public Dynamic<T> createIntList(IntStream input) {
        return new Dynamic<>(this.ops, this.ops.createIntList(input));
    }

    public Dynamic<T> createLongList(LongStream input) {
        return new Dynamic<>(this.ops, this.ops.createLongList(input));
    }

    public Dynamic<T> createMap(Map<? extends Dynamic<?>, ? extends Dynamic<?>> map) {
        return new Dynamic<>(this.ops, this.ops.createMap(map.entrySet().stream().map(entry -> Pair.of(this.valueOf(entry.getKey()), this.valueOf(entry.getValue())))));
    }

    public Dynamic<T> createList(Stream<? extends Dynamic<?>> input) {
        return new Dynamic<>(this.ops, this.ops.createList(input.map(this::valueOf)));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Dynamic<?> dynamic && Objects.equals(this.ops, dynamic.ops) && Objects.equals(this.value, dynamic.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.ops, this.value);
    }

    @Override
    public String toString() {
        return this.ops + " " + this.value;
    }
}
