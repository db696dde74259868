/*
 * Holds a compound NBT node as a map from names to Tag values. Typed put methods wrap values in
 * tag objects. Typed getters check the stored id through getTagType and hasTagType, and return a
 * default when the key is missing or the id differs: zero, an empty string, an empty array, or a
 * new list or compound. Array, list and compound getters turn a failed cast into a
 * ReportedException built by makeTypeError, while string and numeric getters swallow it. write
 * streams the entries with a zero-byte terminator, CODEC bridges to Dynamic through NbtOps, and
 * copy and merge deep-copy values, with merge recursing into nested compounds.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public final class CompoundTag implements Tag {
    /**
     * Backing map from names to tags. It is whatever map the constructor received, used without
     * copying, so every put, remove and read goes straight to it.
     */
    private final Map tags;
    /**
     * Decoding converts any Dynamic into a Tag through NbtOps and succeeds only when the result is
     * a CompoundTag. Encoding just wraps the compound in a Dynamic over NbtOps.
     */
    public static final Codec CODEC = Codec.PASSTHROUGH.comapFlatMap((dynamic) -> {
        Tag tag = dynamic.convert(NbtOps.INSTANCE).getValue();
        if (tag instanceof CompoundTag compoundTag) {
            return DataResult.success(compoundTag);
        } else {
            return DataResult.error("Not a compound tag: " + tag);
        }
    }, (compoundTag) -> new Dynamic(NbtOps.INSTANCE, compoundTag));
    public static final TagType TYPE = new CompoundTagType();
    private static final int MAX_SIZE = 256;
    private static final int MAX_CAPACITY = 384;

    /**
     * Returns the stored raw array only when the entry's id is 12. A missing or differently typed
     * entry yields a new empty array, and a failed cast becomes a ReportedException naming the
     * found and expected types.
     */
    public long[] getLongArray(String name) {
        try {
            if (this.hasTagType(name, 12)) {
                return ((LongArrayTag) this.tags.get(name)).getRaw();
            }
        } catch (ClassCastException e) {
            throw new ReportedException(this.makeTypeError(name, LongArrayTag.TYPE, e));
        }

        return new long[0];
    }

    public boolean contains(String name) {
        return this.tags.containsKey(name);
    }

    /**
     * Returns the stored ListTag when the id is 9 and the list is empty or holds the requested
     * element type. Otherwise it returns a new ListTag that is never put into the map, so adding
     * to it leaves this compound unchanged.
     */
    public ListTag getList(String name, int type) {
        try {
            if (this.getTagType(name) == 9) {
                ListTag listTag = (ListTag) this.tags.get(name);
                if (listTag.isEmpty() || listTag.getElementType() == type) {
                    return listTag;
                }
                return new ListTag();
            }
        } catch (ClassCastException e) {
            throw new ReportedException(this.makeTypeError(name, ListTag.TYPE, e));
        }

        return new ListTag();
    }

    public void putLongList(String name, List values) {
        this.tags.put(name, new LongArrayTag(values));
    }

    @Override
    public TagType getType() {
        return TYPE;
    }

    /**
     * Returns the map's live key view, so removing a key through it removes the entry here as
     * well.
     */
    public Set getAllKeys() {
        return this.tags.keySet();
    }

    @Override
    public String toString() {
        return this.asString();
    }

    /**
     * An entry with id 8 is returned through asString. A missing key, another id or a failed cast
     * gives an empty string rather than an error.
     */
    public String getString(String name) {
        try {
            if (!this.hasTagType(name, 8)) {
                return "";
            } else {
                return ((Tag) this.tags.get(name)).asString();
            }
        } catch (ClassCastException e) {
            return "";
        }
    }

    public void putIntArray(String name, int[] intData) {
        this.tags.put(name, new IntArrayTag(intData));
    }

    /**
     * Builds the crash report for a failed cast in a typed getter. The found type is supplied as a
     * lambda that looks the entry up again by name; the expected type's name and the key are
     * recorded beside it.
     */
    private CrashReport makeTypeError(String name, TagType tagType, ClassCastException e) {
        CrashReport crashReport = CrashReport.forThrowable(e, "Reading NBT data");
        CrashCategory crashCategory = crashReport.addCategory("Corrupt NBT tag", 1);
        crashCategory.addDetail("Tag type found", () -> {
            return ((Tag) this.tags.get(name)).getType().getTypeName();
        });
        crashCategory.addDetail("Tag type expected", tagType::getTypeName);
        crashCategory.setDetail("Tag name", name);
        return crashReport;
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    public void putString(String key, String value) {
        this.tags.put(key, StringTag.of(value));
    }

    public void putDouble(String key, double value) {
        this.tags.put(key, DoubleTag.fromDouble(value));
    }

    /**
     * Follows the same pattern as getLongArray, for id 7 and ByteListTag.
     */
    public byte[] getByteArray(String name) {
        try {
            if (this.hasTagType(name, 7)) {
                return ((ByteListTag) this.tags.get(name)).getBytes();
            }
        } catch (ClassCastException e) {
            throw new ReportedException(this.makeTypeError(name, ByteListTag.TYPE, e));
        }

        return new byte[0];
    }
    
    public static byte readByteValue(DataInput input, NbtAccounter accounter) throws IOException {
        return input.readByte();
    }

    /**
     * Any numeric id (1 to 6, matched through 99) is converted by NumericValue.getByteValue.
     * Missing, non-numeric or failed-cast entries give 0, and getBoolean builds on this.
     */
    public byte getByte(String name) {
        try {
            if (this.hasTagType(name, 99)) {
                return ((NumericValue) this.tags.get(name)).getByteValue();
            }
        } catch (ClassCastException e) {
        }

        return 0;
    }

    public float getFloat(String name) {
        try {
            if (this.hasTagType(name, 99)) {
                return ((NumericValue) this.tags.get(name)).getFloatValue();
            }
        } catch (ClassCastException e) {
        }

        return 0.0F;
    }

    /**
     * Returns an unmodifiable view, not a snapshot, so later puts and removes on this compound
     * show through it.
     */
    public Map asMap() {
        return Collections.unmodifiableMap(this.tags);
    }

    public void putIntList(String name, List values) {
        this.tags.put(name, new IntArrayTag(values));
    }

    public int size() {
        return this.tags.size();
    }

    /**
     * Returns 0 for a missing key, so a later hasTagType check fails unless 0 itself is asked for.
     */
    public byte getTagType(String key) {
        Tag tag = (Tag) this.tags.get(key);
        return tag == null ? 0 : tag.getId();
    }

    @Override
    public CompoundTag copy() {
        // Makes a deep copy: each value is copied through its own copy(). Maps.newHashMap then
        // materialises the lazy transformValues view, so later changes to this compound do not
        // reach the copy.
        HashMap map = Maps.newHashMap(Maps.transformValues(this.tags, value -> ((Tag) value).copy()));
        return new CompoundTag(map);
    }

    public int[] getIntArray(String name) {
        try {
            if (this.hasTagType(name, 11)) {
                return ((IntArrayTag) this.tags.get(name)).getData();
            }
        } catch (ClassCastException e) {
            throw new ReportedException(this.makeTypeError(name, IntArrayTag.TYPE, e));
        }

        return new int[0];
    }

    public void putLong(String name, long value) {
        this.tags.put(name, LongTag.valueOf(value));
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        // Each entry goes out as id byte, name and payload in map iteration order, which for the
        // default HashMap is not insertion order.
        Iterator keysIterator = this.tags.keySet().iterator();
        while (keysIterator.hasNext()) {
            String current = (String) keysIterator.next();
            Tag tag = (Tag) this.tags.get(current);
            writeNamedTag(current, tag, output);
        }

        // A single zero byte ends the compound, so a reader knows no entries follow.
        output.writeByte(0);
    }

    public void putByte(String name, byte value) {
        this.tags.put(name, ByteTag.valueOf(value));
    }

    /**
     * Merges other into this compound in place and returns this. A nested compound in other is
     * merged recursively into an existing compound under the same key, which mutates that child.
     * In every other case a copy of other's tag adds or replaces the entry. Example: this
     * {a:{x:1}} merged with {a:{y:2}, b:3} becomes {a:{x:1,y:2}, b:3}.
     */
    public CompoundTag merge(CompoundTag other) {
        for (String current : (Set<String>) other.tags.keySet()) {
            Tag tag = (Tag) other.tags.get(current);
            if (tag.getId() == 10) {
                if (this.hasTagType(current, 10)) {
                    CompoundTag tagCompound1 = this.getCompound(current);
                    tagCompound1.merge((CompoundTag) tag);
                    continue;
                }

                this.put(current, tag.copy());
            } else {
                this.put(current, tag.copy());
            }
        }

        return this;
    }

    @Override
    public void accept(TagVisitor visitor) {
        visitor.visit(this);
    }

    public void putFloat(String name, float value) {
        this.tags.put(name, FloatTag.of(value));
    }

    /**
     * Numeric entries of any numeric id are converted by NumericValue. Everything else, including
     * a failed cast, gives 0.
     */
    public long getLong(String name) {
        try {
            if (!this.hasTagType(name, 99)) {
                return 0L;
            } else {
                return ((NumericValue) this.tags.get(name)).getLongValue();
            }
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    @Nullable
    public Tag getTag(String key) {
        return (Tag) this.tags.get(key);
    }

    @Nullable
    public Tag get(String key) {
        return this.getTag(key);
    }

    /**
     * Reads one tag of the given type, passing depth and accounter through. An IOException becomes
     * a ReportedException whose report records the tag name and type name.
     */
    public static Tag load(TagType type, String name, DataInput input, int depth, NbtAccounter accounter) {
        try {
            return type.read(input, depth, accounter);
        } catch (IOException e) {
            CrashReport crashReport = CrashReport.forThrowable(e, "Loading NBT data");
            CrashCategory crashCategory = crashReport.addCategory("NBT Tag");
            crashCategory.setDetail("Tag name", name);
            crashCategory.setDetail("Tag type", type.getTypeName());
            throw new ReportedException(crashReport);
        }
    }

    public void putUUID(String value, UUID uuid) {
        this.tags.put(value, NbtUtils.createUUID(uuid));
    }

    /**
     * Example: an entry with id 3 matches key2 3 and key2 99 but not 5. A missing key reports id
     * 0, so it never matches 99.
     */
    public boolean hasTagType(String key1, int key2) {
        byte i = this.getTagType(key1);
        if (i == key2) return true;

        if (key2 != 99) return false;
        // 99 matches any numeric tag type (1 to 6)
        if (i == 1 || i == 2 || i == 3 || i == 4 || i == 5 || i == 6) return true;

        return false;
    }

    public UUID getUUID(String value) {
        return NbtUtils.loadUUID(this.getTag(value));
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Equality and hashCode both delegate to the backing map, so two compounds holding equal
        // entries are equal whatever their map order.
        if (object instanceof CompoundTag tagCompound && Objects.equals(this.tags, tagCompound.tags)) return true;

        return false;
    }
    
    public static String readUtf(DataInput input, NbtAccounter accounter) throws IOException {
        return input.readUTF();
    }

    /**
     * A tag with id 0 is written as that single byte, with no name or payload.
     */
    private static void writeNamedTag(String name, Tag tag, DataOutput output) throws IOException {
        output.writeByte(tag.getId());
        if (tag.getId() != 0) {
            output.writeUTF(name);
            tag.write(output);
        }
    }

    public double getDouble(String name) {
        try {
            if (!this.hasTagType(name, 99)) return 0.0;
            return ((NumericValue) this.tags.get(name)).getDoubleValue();
        } catch (ClassCastException e) {
            return 0.0;
        }
    }

    public int getInt(String name) {
        try {
            if (!this.hasTagType(name, 99)) return 0;
            return ((NumericValue) this.tags.get(name)).getIntValue();
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public void remove(String key) {
        tags.remove(key);
    }

    /**
     * Returns the stored compound itself, so changes to it change this one. When the key is
     * missing or its id is not 10, the result is a new empty compound that is never put into the
     * map.
     */
    public CompoundTag getCompound(String name) {
        try {
            if (this.hasTagType(name, 10)) {
                return (CompoundTag) this.tags.get(name);
            }
        } catch (ClassCastException e) {
            throw new ReportedException(this.makeTypeError(name, TYPE, e));
        }

        return new CompoundTag();
    }

    public void putByteArray(String key, byte[] value) {
        this.tags.put(key, new ByteListTag(value));
    }

    /**
     * Booleans are stored as byte tags and read back by getBoolean through getByte. Any entry
     * whose byte value is non-zero reads as true, and a missing key reads as false.
     */
    public void putBoolean(String key, boolean value) {
        this.tags.put(key, ByteTag.valueOf(value));
    }

    public short getShort(String name) {
        try {
            if (!this.hasTagType(name, 99)) {
                return 0;
            }

            return ((NumericValue) this.tags.get(name)).getShortValue();
        } catch (ClassCastException e) {
            return 0;
        }
    }

    /**
     * Returns the tag that was under this name before, or null when there was none.
     */
    @Nullable
    public Tag put(String name, Tag tag) {
        return (Tag) this.tags.put(name, tag);
    }

    /**
     * Uses the given map as the backing store without copying it. copy() relies on this to hand
     * over the map it has just built.
     */
    public CompoundTag(Map input) {
        tags = input;
    }

    /**
     * True only for an IntArrayTag holding exactly four ints; any other type or length gives
     * false.
     */
    public boolean hasUUID(String key) {
        Tag tag = this.getTag(key);
        if (tag != null && tag.getType() == IntArrayTag.TYPE) {
            IntArrayTag tagIntArray = (IntArrayTag) tag;
            return tagIntArray.getData().length == 4;
        } else {
            return false;
        }
    }

    public CompoundTag() {
        this(Maps.newHashMap());
    }

    public boolean getBoolean(String key) {
        return this.getByte(key) != 0;
    }

    public void putLongArray(String key, long[] value) {
        this.tags.put(key, new LongArrayTag(value));
    }

    public void putByteList(String name, List values) {
        this.tags.put(name, new ByteListTag(values));
    }

    public void putInt(String key, int value) {
        this.tags.put(key, IntTag.of(value));
    }

    @Override
    public int hashCode() {
        return this.tags.hashCode();
    }

    public void putShort(String key, short value) {
        this.tags.put(key, ShortValue.valueOf(value));
    }
}
