// Stand-in for the outside serialization library's RecordBuilder: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Collects the fields of one map value, then merges them into a prefix with build. An error in
 * any field is kept and reported by build, together with what could still be built.
 */
public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, T value);

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

    default RecordBuilder<T> add(String key, T value) {
        return this.add(this.ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return this.add(this.ops().createString(key), value);
    }

    DataResult<T> build(T prefix);

    /**
     * Keeps the fields in the format's own map under construction, of type R, keyed by name.
     */
    abstract class AbstractStringBuilder<T, R> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private DataResult<R> builder;

        protected AbstractStringBuilder(DynamicOps<T> ops) {
            this.ops = ops;
            this.builder = DataResult.success(this.initBuilder());
        }

        protected abstract R initBuilder();

        protected abstract R append(String key, T value, R builder);

        protected abstract DataResult<T> build(R builder, T prefix);

        @Override
        public DynamicOps<T> ops() {
            return this.ops;
        }

        @Override
        public RecordBuilder<T> add(String key, T value) {
            this.builder = this.builder.map(current -> this.append(key, value, current));
            return this;
        }

        @Override
        public RecordBuilder<T> add(String key, DataResult<T> value) {
            this.builder = this.builder.apply2((current, v) -> this.append(key, v, current), value);
            return this;
        }

        @Override
        public RecordBuilder<T> add(T key, T value) {
            this.builder = this.builder.apply2((current, name) -> this.append(name, value, current), this.ops.getStringValue(key));
            return this;
        }

        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            return this.add(DataResult.success(key), value);
        }

        @Override
        public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
            this.builder = this.builder.apply2((current, entry) -> this.append(entry.getFirst(), entry.getSecond(), current), key.flatMap(this.ops::getStringValue).apply2(Pair::of, value));
            return this;
        }

        /**
         * Builds once; the builder then starts over empty.
         */
        @Override
        public DataResult<T> build(T prefix) {
            DataResult<T> result = this.builder.flatMap(current -> this.build(current, prefix));
            this.builder = DataResult.success(this.initBuilder());
            return result;
        }
    }

    /**
     * The builder of any format: the entries are merged into the prefix through mergeToMap.
     */
    final class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private DataResult<List<Pair<T, T>>> entries = DataResult.success(new ArrayList<>());

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() {
            return this.ops;
        }

        @Override
        public RecordBuilder<T> add(T key, T value) {
            return this.add(DataResult.success(key), DataResult.success(value));
        }

        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            return this.add(DataResult.success(key), value);
        }

        @Override
        public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
            this.entries = this.entries.apply2((list, entry) -> {
                list.add(entry);
                return list;
            }, key.apply2(Pair::of, value));
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            DataResult<T> result = this.entries.flatMap(list -> this.ops.mergeToMap(prefix, new MapLike<T>() {
                @Override
                public T get(T key) {
                    return list.stream().filter(entry -> entry.getFirst().equals(key)).map(Pair::getSecond).findFirst().orElse(null);
                }

                @Override
                public T get(String key) {
                    return this.get(MapBuilder.this.ops.createString(key));
                }

                @Override
                public Stream<Pair<T, T>> entries() {
                    return list.stream();
                }
            }));
            this.entries = DataResult.success(new ArrayList<>());
            return result;
        }
    }
}
