// Stand-in for the outside serialization library's DynamicOps: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

/**
 * Reads and writes values of one format T (a JSON tree, a tag tree, ...). A format gives the
 * scalar, list and map primitives; lists of bytes, ints and longs, typed numbers, booleans,
 * lookups and conversion to another format are built on those by default.
 */
public interface DynamicOps<T> {
    T empty();

    default T emptyMap() {
        return this.createMap(Stream.empty());
    }

    default T emptyList() {
        return this.createList(Stream.empty());
    }

    <U> U convertTo(DynamicOps<U> outOps, T input);

    DataResult<Number> getNumberValue(T input);

    T createNumeric(Number number);

    default T createByte(byte value) {
        return this.createNumeric(value);
    }

    default T createShort(short value) {
        return this.createNumeric(value);
    }

    default T createInt(int value) {
        return this.createNumeric(value);
    }

    default T createLong(long value) {
        return this.createNumeric(value);
    }

    default T createFloat(float value) {
        return this.createNumeric(value);
    }

    default T createDouble(double value) {
        return this.createNumeric(value);
    }

    /**
     * Formats without booleans read any number other than 0 as true.
     */
    default DataResult<Boolean> getBooleanValue(T input) {
        return this.getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    default T createBoolean(boolean value) {
        return this.createByte((byte)(value ? 1 : 0));
    }

    DataResult<String> getStringValue(T input);

    T createString(String value);

    DataResult<T> mergeToList(T list, T value);

    default DataResult<T> mergeToList(T list, List<T> values) {
        DataResult<T> result = DataResult.success(list);
        for (T value : values) {
            result = result.flatMap(current -> this.mergeToList(current, value));
        }
        return result;
    }

    DataResult<T> mergeToMap(T map, T key, T value);

    default DataResult<T> mergeToMap(T map, MapLike<T> values) {
        DataResult<T> result = DataResult.success(map);
        for (Pair<T, T> entry : values.entries().collect(Collectors.toList())) {
            result = result.flatMap(current -> this.mergeToMap(current, entry.getFirst(), entry.getSecond()));
        }
        return result;
    }

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default DataResult<Consumer<BiConsumer<T, T>>> getMapEntries(T input) {
        return this.getMapValues(input).map(stream -> consumer -> stream.forEach(pair -> consumer.accept(pair.getFirst(), pair.getSecond())));
    }

    T createMap(Stream<Pair<T, T>> map);

    default T createMap(Map<T, T> map) {
        return this.createMap(map.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue())));
    }

    /**
     * A map view whose lookups compare keys through getStringValue.
     */
    default DataResult<MapLike<T>> getMap(T input) {
        return this.getMapValues(input).map(stream -> {
            List<Pair<T, T>> entries = stream.collect(Collectors.toList());
            return new MapLike<T>() {
                @Override
                public T get(T key) {
                    return DynamicOps.this.getStringValue(key).result().map(this::get).orElse(null);
                }

                @Override
                public T get(String key) {
                    for (Pair<T, T> entry : entries) {
                        if (DynamicOps.this.getStringValue(entry.getFirst()).result().filter(key::equals).isPresent()) {
                            return entry.getSecond();
                        }
                    }
                    return null;
                }

                @Override
                public Stream<Pair<T, T>> entries() {
                    return entries.stream();
                }

                @Override
                public String toString() {
                    return "MapLike[" + entries + "]";
                }
            };
        });
    }

    DataResult<Stream<T>> getStream(T input);

    default DataResult<Consumer<Consumer<T>>> getList(T input) {
        return this.getStream(input).map(stream -> stream::forEach);
    }

    T createList(Stream<T> input);

    /**
     * Reads a list whose elements are all numbers; any other element fails the whole read.
     */
    default DataResult<ByteBuffer> getByteBuffer(T input) {
        return this.getNumbers(input).map(numbers -> {
            ByteBuffer buffer = ByteBuffer.allocate(numbers.size());
            numbers.forEach(number -> buffer.put(number.byteValue()));
            return buffer.flip();
        });
    }

    default T createByteList(ByteBuffer input) {
        ByteBuffer buffer = input.duplicate();
        return this.createList(IntStream.range(buffer.position(), buffer.limit()).mapToObj(i -> this.createByte(buffer.get(i))));
    }

    default DataResult<IntStream> getIntStream(T input) {
        return this.getNumbers(input).map(numbers -> numbers.stream().mapToInt(Number::intValue));
    }

    default T createIntList(IntStream input) {
        return this.createList(input.mapToObj(this::createInt));
    }

    default DataResult<LongStream> getLongStream(T input) {
        return this.getNumbers(input).map(numbers -> numbers.stream().mapToLong(Number::longValue));
    }

    default T createLongList(LongStream input) {
        return this.createList(input.mapToObj(this::createLong));
    }

    private DataResult<List<Number>> getNumbers(T input) {
        return this.getStream(input).flatMap(stream -> {
            List<T> elements = stream.collect(Collectors.toList());
            List<Number> numbers = elements.stream().map(element -> this.getNumberValue(element).result().orElse(null)).collect(Collectors.toList());
            return numbers.contains(null) ? DataResult.error("Some elements are not numbers: " + input) : DataResult.success(numbers);
        });
    }

    T remove(T input, String key);

    /**
     * Maps written by this format may use ints in place of key names.
     */
    default boolean compressMaps() {
        return false;
    }

    default DataResult<T> get(T input, String key) {
        return this.getMap(input).flatMap(map -> {
            T value = map.get(key);
            return value == null ? DataResult.error("No element " + key + " in the map " + input) : DataResult.success(value);
        });
    }

    /**
     * Puts the value under the key; a value that is not a map is returned unchanged.
     */
    default T set(T input, String key, T value) {
        return this.mergeToMap(input, this.createString(key), value).result().orElse(input);
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder.MapBuilder<>(this);
    }

    /**
     * Rebuilds a list of this format in the format of outOps, element by element.
     */
    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(this.getStream(input).result().orElseGet(Stream::empty).map(element -> this.convertTo(outOps, element)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(this.getMapValues(input).result().orElseGet(Stream::empty).map(entry -> Pair.of(this.convertTo(outOps, entry.getFirst()), this.convertTo(outOps, entry.getSecond()))));
    }
}
