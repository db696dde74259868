/*
 * Converts between Tag trees and the DataFixer DynamicOps model, so codecs can encode to and
 * decode from NBT. Each interface method casts its Object argument to Tag and delegates to a typed
 * helper in this class, which checks the tag's kind and reports a mismatch as a DataResult error.
 * The merge helpers leave their input tag unchanged: they copy existing list elements or compound
 * entries into a new tag and add to that. Streams of byte, int or long tags are packed into array
 * tags, and convertTag walks any Tag by its numeric id into another DynamicOps format.
 */
package com.prisavo.client;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.PeekingIterator;
import com.mojang.datafixers.DataFixUtils;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public final class NbtOps
        implements DynamicOps {
    /**
     * One shared instance is enough because the class has no fields. It is typed as the ops over
     * Tag values, so what a codec encodes with it comes back as a Tag.
     */
    public static final DynamicOps<Tag> INSTANCE = new NbtOps();

    /**
     * EndTag stands for an absent value; the merge helpers accept it in place of an empty list or
     * compound.
     */
    public Tag emptyTag() {
        return EndTag.INSTANCE;
    }

    @Override
    public Object empty() {
        return this.emptyTag();
    }

    @Override
    public Object convertTo(DynamicOps dynamicOps, Object object) {
        return this.convertTag(dynamicOps, (Tag)object);
    }

    @Override
    public DataResult getNumberValue(Object object) {
        return this.toNumberResult((Tag)object);
    }

    /**
     * Any tag implementing NumericValue qualifies; any other tag yields an error carrying no
     * partial result.
     */
    public DataResult toNumberResult(Tag tag) {
        if (tag instanceof NumericValue) {
            return DataResult.success(((NumericValue)tag).getNumberValue());
        }
        return DataResult.error("Not a number");
    }

    @Override
    public Object createNumeric(Number number) {
        return this.createNumberTag(number);
    }

    public Tag createByteTag(byte b) {
        return ByteTag.valueOf(b);
    }

    public Tag createShortTag(short s) {
        return ShortValue.valueOf(s);
    }

    public Tag createIntTag(int n) {
        return IntTag.of(n);
    }

    public Tag createLongTag(long l) {
        return LongTag.valueOf(l);
    }

    public Tag createFloatTag(float f) {
        return FloatTag.of(f);
    }

    public Tag createDoubleTag(double d) {
        return DoubleTag.fromDouble(d);
    }

    /**
     * Every Number, whatever its boxed type, is widened to double and stored as a double tag, so
     * an Integer 3 becomes a double tag holding 3.0; callers that need an exact integer tag go
     * through createInt or createLong instead.
     */
    public Tag createNumberTag(Number number) {
        return DoubleTag.fromDouble(number.doubleValue());
    }

    @Override
    public Object createBoolean(boolean bl) {
        return this.createBooleanTag(bl);
    }

    /**
     * No separate boolean tag exists here; the flag is stored as a byte tag through
     * ByteTag.valueOf.
     */
    public Tag createBooleanTag(boolean bl) {
        return ByteTag.valueOf(bl);
    }

    @Override
    public DataResult getStringValue(Object object) {
        return this.toStringResult((Tag)object);
    }

    /**
     * Only StringTag passes; other tags are not converted to text even though every tag has
     * asString, so a number tag reads as an error here.
     */
    public DataResult toStringResult(Tag tag) {
        if (tag instanceof StringTag) {
            return DataResult.success(tag.asString());
        }
        return DataResult.error("Not a string");
    }

    @Override
    public Object createString(String string) {
        return this.createStringTag(string);
    }

    public Tag createStringTag(String string) {
        return StringTag.of(string);
    }

    @Override
    public DataResult mergeToList(Object object, Object object2) {
        return this.mergeIntoList((Tag)object, (Tag)object2);
    }

    @Override
    public DataResult mergeToList(Object object, List list) {
        return this.mergeListIntoList((Tag)object, list);
    }

    @Override
    public DataResult mergeToMap(Object object, Object object2, Object object3) {
        return this.mergeIntoMap((Tag)object, (Tag)object2, (Tag)object3);
    }

    @Override
    public DataResult mergeToMap(Object object, MapLike mapLike) {
        return this.mergeMapLike((Tag)object, mapLike);
    }

    @Override
    public DataResult getMapValues(Object object) {
        return this.toMapStream((Tag)object);
    }

    @Override
    public DataResult getMapEntries(Object object) {
        return this.toMapEntriesResult((Tag)object);
    }

    @Override
    public Object createMap(Stream stream) {
        return this.buildCompoundTag(stream);
    }

    @Override
    public DataResult getMap(Object object) {
        return this.toMapResult((Tag)object);
    }

    @Override
    public Object createList(Stream stream) {
        return this.buildListTag(stream);
    }

    @Override
    public Object createByteList(ByteBuffer byteBuffer) {
        return this.createByteArrayTag(byteBuffer);
    }

    @Override
    public Object createIntList(IntStream intStream) {
        return this.createIntArrayTag(intStream);
    }

    @Override
    public Object createLongList(LongStream longStream) {
        return this.createLongArrayTag(longStream);
    }

    @Override
    public DataResult getStream(Object object) {
        return this.toStreamResult((Tag)object);
    }

    @Override
    public DataResult getList(Object object) {
        return this.toListResult((Tag)object);
    }

    @Override
    public DataResult getByteBuffer(Object object) {
        return this.toByteBufferResult((Tag)object);
    }

    @Override
    public DataResult getIntStream(Object object) {
        return this.toIntStreamResult((Tag)object);
    }

    @Override
    public DataResult getLongStream(Object object) {
        return this.toLongStreamResult((Tag)object);
    }

    @Override
    public Object remove(Object object, String string) {
        Tag nbtElement = (Tag)object;
        return this.removeKey(nbtElement, string);
    }

    /**
     * Builds a new compound holding every entry except key, leaving the input unchanged; a key
     * that is absent simply yields a copy, and a tag that is not a compound is returned as it is.
     */
    public Tag removeKey(Tag tag, String key) {
        if (tag instanceof CompoundTag compound) {
            CompoundTag result = new CompoundTag();
            compound.getAllKeys().stream().filter(otherKey -> !Objects.equals(otherKey, key)).forEach(otherKey -> result.put((String)otherKey, compound.get((String)otherKey)));
            return result;
        }
        return tag;
    }

    @Override
    public RecordBuilder mapBuilder() {
        // Each call returns a new MapMergeBuilder given this instance, which record encoders use
        // to assemble map output.
        return new MapMergeBuilder(this);
    }

    @Override
    public String toString() {
        return "NBT";
    }

    /**
     * Dispatches on the tag's numeric id and rebuilds the value with the target ops: numeric ids
     * go through NumericValue getters, array tags are passed as a wrapped buffer or a primitive
     * stream, and lists and compounds recurse through the convertList and convertMap defaults of
     * DynamicOps. An id outside the handled cases throws IllegalStateException instead of
     * returning an error.
     */
    public Object convertTag(DynamicOps dynamicOps, Tag tag) {
        switch (tag.getId()) {
            case 0: {
                return dynamicOps.empty();
            }
            case 1: {
                return dynamicOps.createByte(((NumericValue)tag).getByteValue());
            }
            case 2: {
                return dynamicOps.createShort(((NumericValue)tag).getShortValue());
            }
            case 3: {
                return dynamicOps.createInt(((NumericValue)tag).getIntValue());
            }
            case 4: {
                return dynamicOps.createLong(((NumericValue)tag).getLongValue());
            }
            case 5: {
                return dynamicOps.createFloat(((NumericValue)tag).getFloatValue());
            }
            case 6: {
                return dynamicOps.createDouble(((NumericValue)tag).getDoubleValue());
            }
            case 7: {
                return dynamicOps.createByteList(ByteBuffer.wrap(((ByteListTag)tag).getBytes()));
            }
            case 8: {
                return dynamicOps.createString(tag.asString());
            }
            case 9: {
                return this.convertList(dynamicOps, tag);
            }
            case 10: {
                return this.convertMap(dynamicOps, tag);
            }
            case 11: {
                return dynamicOps.createIntList(Arrays.stream(((IntArrayTag)tag).getData()));
            }
            case 12: {
                return dynamicOps.createLongList(Arrays.stream(((LongArrayTag)tag).getRaw()));
            }
        }
        throw new IllegalStateException("Unknown tag type: " + tag);
    }

    /**
     * Only a list tag or EndTag is accepted as the base, and the error carries the original tag as
     * its partial result. The new list's kind comes from the base's element type and the added
     * tag's id, then the old elements and the new one are copied in, in that order.
     */
    public DataResult mergeIntoList(Tag tag, Tag tag2) {
        if (!(tag instanceof TagListBase || tag instanceof EndTag)) {
            return DataResult.error("mergeToList called with not a list: " + tag, tag);
        }
        // An EndTag base supplies element type 0, which never equals 4, 1 or 3, so merging into an
        // absent value always starts a ListTag; element type 4 with an added id of 4 selects
        // LongArrayTag, while 4 with an added id of 8 falls back to ListTag.
        TagListBase list = NbtOps.createListTagFor(tag instanceof TagListBase ? ((TagListBase)tag).getElementType() : 0, tag2.getId());
        NbtOps.appendToList(list, tag, tag2);
        return DataResult.success(list);
    }

    public DataResult mergeListIntoList(Tag tag, List list) {
        if (!(tag instanceof TagListBase || tag instanceof EndTag)) {
            return DataResult.error("mergeToList called with not a list: " + tag, tag);
        }
        // The candidate id is taken from the first list item only, or 0 when the list is empty;
        // later items are not inspected, so a mixed list is judged by its head.
        TagListBase list2 = NbtOps.createListTagFor(tag instanceof TagListBase ? ((TagListBase)tag).getElementType() : 0, (Byte)list.stream().findFirst().map(element -> ((Tag) element).getId()).orElse((byte)0));
        NbtOps.appendAll(list2, tag, list);
        return DataResult.success(list2);
    }

    /**
     * Requires a compound or EndTag base and a StringTag key, and both errors return the unchanged
     * base as the partial result. Because the entries are copied first, a key already present is
     * overwritten only in the result, and an EndTag base yields a one-entry compound.
     */
    public DataResult mergeIntoMap(Tag tag, Tag tag2, Tag tag3) {
        CompoundTag nbtCompound3;
        if (!(tag instanceof CompoundTag || tag instanceof EndTag)) {
            return DataResult.error("mergeToMap called with not a map: " + tag, tag);
        }
        if (!(tag2 instanceof StringTag)) {
            return DataResult.error("key is not a string: " + tag2, tag);
        }
        CompoundTag nbtCompound2 = new CompoundTag();
        if (tag instanceof CompoundTag) {
            nbtCompound3 = (CompoundTag)tag;
            nbtCompound3.getAllKeys().forEach(string -> nbtCompound2.put((String)string, nbtCompound3.get((String)string)));
        }
        nbtCompound2.put(tag2.asString(), tag3);
        return DataResult.success(nbtCompound2);
    }

    /**
     * Copies the base and then adds each entry whose key is a StringTag; a bad key skips only its
     * own entry, and the error still carries the compound built from the valid entries as its
     * partial result. A repeated key keeps the last value written.
     */
    public DataResult mergeMapLike(Tag tag, MapLike mapLike) {
        if (!(tag instanceof CompoundTag || tag instanceof EndTag)) {
            return DataResult.error("mergeToMap called with not a map: " + tag, tag);
        }
        CompoundTag nbtCompound = new CompoundTag();
        if (tag instanceof CompoundTag) {
            CompoundTag existing = (CompoundTag)tag;
            existing.getAllKeys().forEach(string -> nbtCompound.put((String)string, existing.get((String)string)));
        }
        // keys that are not string tags are collected and reported in the error
        List list = Lists.newArrayList();
        mapLike.entries().forEach((Consumer<Pair>) entry -> {
            Tag first = (Tag)entry.getFirst();
            if (!(first instanceof StringTag)) {
                list.add(first);
                return;
            }
            nbtCompound.put(first.asString(), (Tag)entry.getSecond());
        });
        if (!list.isEmpty()) {
            return DataResult.error("some keys are not strings: " + list, nbtCompound);
        }
        return DataResult.success(nbtCompound);
    }

    /**
     * Chooses an array tag only when the existing element type and the new id agree, or the new id
     * is 0, on one of three ids: 4 gives LongArrayTag, 1 gives ByteListTag and 3 gives
     * IntArrayTag; any other combination gives a generic ListTag.
     */
    private static TagListBase createListTagFor(byte iterator,byte byte2) {
        if (NbtOps.matchesElementType(iterator, byte2, (byte)4)) {
            return new LongArrayTag(new long[0]);
        }
        if (NbtOps.matchesElementType(iterator, byte2, (byte)1)) {
            return new ByteListTag(new byte[0]);
        }
        if (NbtOps.matchesElementType(iterator, byte2, (byte)3)) {
            return new IntArrayTag(new int[0]);
        }
        return new ListTag();
    }

    /**
     * True when the first argument equals the wanted id and the second either equals it or is 0;
     * for example (1, 0, 1) and (1, 1, 1) match, while (1, 3, 1) and (0, 1, 1) do not.
     */
    private static boolean matchesElementType(byte byte2, byte byte3, byte byte4) {
        return byte2 == byte4 && (byte3 == byte4 || byte3 == 0);
    }

    /**
     * The base list's elements are copied before the new tag so that their order is kept; an
     * EndTag base adds nothing.
     */
    private static void appendToList(TagListBase list, Tag tag, Tag tag2) {
        if (tag instanceof TagListBase) {
            TagListBase abstractNbtList = (TagListBase)tag;
            abstractNbtList.forEach(list::add);
        }
        list.add(tag2);
    }

    /**
     * Works like appendToList but adds every element of a plain Java list after the base's
     * elements.
     */
    private static void appendAll(TagListBase list, Tag tag, List list2) {
        if (tag instanceof TagListBase) {
            TagListBase abstractNbtList = (TagListBase)tag;
            abstractNbtList.forEach(list::add);
        }
        list2.forEach(list::add);
    }

    /**
     * The result is a consumer that, when handed a BiConsumer, feeds it each key as a new
     * StringTag together with its value; the compound is read only when that consumer runs, not
     * when this method returns.
     */
    public DataResult toMapEntriesResult(Tag object) {
        if (!(object instanceof CompoundTag)) {
            return DataResult.error("Not a map: " + object);
        }
        object = (CompoundTag)object;
        CompoundTag compound = (CompoundTag)object;
        return DataResult.success((Consumer<BiConsumer>) consumer -> compound.getAllKeys().forEach(string -> consumer.accept(this.createStringTag((String)string), compound.get((String)string))));
    }

    /**
     * Wraps the compound in a TagMapView bound to this ops instance instead of copying its
     * entries.
     */
    public DataResult toMapResult(Tag object) {
        if (!(object instanceof CompoundTag)) {
            return DataResult.error("Not a map: " + object);
        }
        object = (CompoundTag)object;
        return DataResult.success(new TagMapView(this, (CompoundTag)object));
    }

    /**
     * Produces key/value pairs with each key rebuilt as a StringTag; the stream is lazy, so the
     * compound's keys are read only when the stream is consumed.
     */
    public DataResult toMapStream(Tag object) {
        if (!(object instanceof CompoundTag)) {
            return DataResult.error("Not a map: " + object);
        }
        CompoundTag nbtCompound = (CompoundTag)object;
        object = nbtCompound;
        return DataResult.success((nbtCompound.getAllKeys().stream().map(string -> Pair.of(this.createStringTag((String)string), nbtCompound.get((String)string)))));
    }

    /**
     * Any list-like tag, including the packed byte, int and long array tags, streams its elements;
     * the identity map only widens the stream's element type.
     */
    public DataResult toStreamResult(Tag object) {
        if (object instanceof TagListBase) {
            return DataResult.success(((TagListBase)object).stream().map(element -> element));
        }
        return DataResult.error("Not a list");
    }

    /**
     * Returns the list's own forEach as a consumer, so the caller receives the elements by passing
     * in its own consumer.
     */
    public DataResult toListResult(Tag object) {
        if (object instanceof TagListBase) {
            return DataResult.success((Consumer<Consumer>) ((TagListBase)object)::forEach);
        }
        return DataResult.error("Not a list: " + object);
    }

    /**
     * A byte array tag is wrapped directly; any other tag is handed to the DynamicOps default, so
     * a plain list of number tags can still be read as bytes.
     */
    public DataResult toByteBufferResult(Tag object) {
        if (object instanceof ByteListTag) {
            return DataResult.success(ByteBuffer.wrap(((ByteListTag)object).getBytes()));
        }
        return DynamicOps.super.getByteBuffer(object);
    }

    public Tag createByteArrayTag(ByteBuffer byteBuffer) {
        return new ByteListTag(DataFixUtils.toArray(byteBuffer));
    }

    /**
     * As with byte buffers, only an IntArrayTag is read directly and anything else goes through
     * the DynamicOps default.
     */
    public DataResult toIntStreamResult(Tag object) {
        if (object instanceof IntArrayTag) {
            return DataResult.success(Arrays.stream(((IntArrayTag)object).getData()));
        }
        return DynamicOps.super.getIntStream(object);
    }

    public Tag createIntArrayTag(IntStream intStream) {
        return new IntArrayTag(intStream.toArray());
    }

    /**
     * Only a LongArrayTag is read directly; other tags fall back to the DynamicOps default.
     */
    public DataResult toLongStreamResult(Tag object) {
        if (object instanceof LongArrayTag) {
            return DataResult.success(Arrays.stream(((LongArrayTag)object).getRaw()));
        }
        return DynamicOps.super.getLongStream(object);
    }

    public Tag createLongArrayTag(LongStream longStream) {
        return new LongArrayTag(longStream.toArray());
    }

    /**
     * Peeks at the first element to choose the result: a leading ByteTag, IntTag or LongTag packs
     * the whole stream into the matching array tag, and anything else builds a ListTag. An empty
     * stream gives an empty ListTag.
     */
    public Tag buildListTag(Stream stream) {
        PeekingIterator peekingIterator = Iterators.peekingIterator(stream.iterator());
        if (!peekingIterator.hasNext()) {
            return new ListTag();
        }
        Tag nbtElement = (Tag)peekingIterator.peek();
        if (nbtElement instanceof ByteTag) {
            // Every later element is cast to the first one's class, so a stream of a ByteTag
            // followed by an IntTag fails with ClassCastException rather than a DataResult error.
            ArrayList list = Lists.newArrayList(Iterators.transform(peekingIterator, element -> ((ByteTag)element).getByteValue()));
            return new ByteListTag(list);
        }
        if (nbtElement instanceof IntTag) {
            List list = Lists.newArrayList(Iterators.transform(peekingIterator, element -> ((IntTag)element).getIntValue()));
            return new IntArrayTag(list);
        }
        if (nbtElement instanceof LongTag) {
            List list = Lists.newArrayList(Iterators.transform(peekingIterator, element -> ((LongTag)element).getLongValue()));
            return new LongArrayTag(list);
        }
        ListTag nbtList = new ListTag();
        while (peekingIterator.hasNext()) {
            Tag nbtElement2 = (Tag)peekingIterator.next();
            // EndTag elements stand for absent values and are dropped, so a stream of five tags
            // that includes two EndTags yields a three-element list.
            if (nbtElement2 instanceof EndTag) continue;
            nbtList.add(nbtElement2);
        }
        return nbtList;
    }

    /**
     * Each pair's key tag becomes a name through asString, whatever its type, and a repeated name
     * keeps the last value; unlike mergeMapLike, keys that are not strings are not rejected here.
     */
    public Tag buildCompoundTag(Stream stream) {
        CompoundTag nbtCompound = new CompoundTag();
        stream.forEach((Consumer<Pair>) pair -> nbtCompound.put(((Tag)pair.getFirst()).asString(), (Tag)pair.getSecond()));
        return nbtCompound;
    }

    /**
     * These overrides route each primitive to its own exact tag type, unlike createNumeric, which
     * always produces a double tag.
     */
    @Override
    public Object createFloat(float f) {
        return

                this.createFloatTag(f);
    }

    @Override
    public Object createDouble(double d) {
        return this.createDoubleTag(d);
    }

    @Override
    public Object createByte(byte by) {
        return this.createByteTag(by);
    }

    @Override
    public Object createShort(short s) {
        return this.createShortTag(s);
    }

    @Override
    public Object createInt(int n) {
        return this.createIntTag(n);
    }

    @Override
    public Object createLong(long l) {
        return this.createLongTag(l);
    }
}
