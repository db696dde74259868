/*
 * Map codec for a Brain whose keys are memory type ids. decode resolves each entry's key through
 * MEMORY_TYPE_CODEC, parses its value with that type's own codec, and collects the results into an
 * immutable list that becomes the new Brain's memories. encode goes the other way, asking each
 * entry from the brain's memory stream to write its own fields. The memories, extraMemories and
 * valueHolder given to the constructor are handed to every decoded Brain.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.Collection;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang3.mutable.MutableObject;

public final class MemoryCodec extends MapCodec {
    /**
     * Memory types handed to each decoded Brain; keys lists only those that have a codec.
     */
    public final Collection memories;
    /**
     * Read through a method reference each time the decoded Brain calls its supplier, so the Brain
     * sees the holder's current value rather than the value at decode time.
     */
    public final MutableObject valueHolder;
    public final Collection extraMemories;

    public MemoryCodec(Collection memories, Collection extraMemories, MutableObject valueHolder) {
        this.memories = memories;
        this.extraMemories = extraMemories;
        this.valueHolder = valueHolder;
    }

    /**
     * A type without a codec yields an error result naming the type; otherwise the value is parsed
     * and wrapped as a present OptionalEntry.
     */
    private com.mojang.serialization.DataResult decodeMemory(MemoryKey memoryModuleType, DynamicOps ops, Object object) {
        return ((com.mojang.serialization.DataResult) memoryModuleType.getCodec().map(com.mojang.serialization.DataResult::success).orElseGet(() -> {
            return com.mojang.serialization.DataResult.error("No codec for memory: " + memoryModuleType);
        })).flatMap((codec) -> {
            return ((Codec) codec).parse(ops, object);
        }).map((object2) -> {
            return new OptionalEntry(memoryModuleType, Optional.of(object2));
        });
    }

    public Stream keys(DynamicOps ops) {
        return ((Collection<MemoryKey>) this.memories).stream().flatMap((memoryModuleType) -> {
            // Only types that have a codec are mapped to their registry id here; each id is then
            // written as a string.
            return Util.toStream(memoryModuleType.getCodec().map((codec) -> {
                return Registries.MEMORY_TYPE_CODEC.getId(memoryModuleType);
            }));
        }).map((memoryModuleType) -> {
            return ops.createString(memoryModuleType.toString());
        });
    }

    public com.mojang.serialization.DataResult decode(DynamicOps ops, MapLike input) {
        com.mojang.serialization.DataResult<ImmutableList.Builder<Object>> dataResult =
                com.mojang.serialization.DataResult.success(ImmutableList.builder());
        // Held in a MutableObject because the forEach lambda cannot reassign a local variable.
        MutableObject<com.mojang.serialization.DataResult<ImmutableList.Builder<Object>>> mutableObject = new MutableObject<>(dataResult);
        input.entries().forEach((pair) -> {
            com.mojang.serialization.DataResult dataResult2 = Registries.MEMORY_TYPE_CODEC.parse(ops, ((Pair) pair).getFirst()).flatMap((memoryModuleType) -> {
                return this.decodeMemory((MemoryKey) memoryModuleType, ops, ((Pair) pair).getSecond());
            });
            // apply2 merges this entry's result into the running builder result, and the loop goes
            // on regardless, so one failing entry does not stop later entries from being read.
            mutableObject.setValue(mutableObject.getValue().apply2(ImmutableList.Builder::add, dataResult2));
        });
        // Errors are logged through Brain.LOGGER and any partial list is kept; when there is no
        // usable result, the Brain gets an empty list.
        ImmutableList immutableList2 = (ImmutableList) mutableObject.getValue().resultOrPartial(Brain.LOGGER::error).map(ImmutableList.Builder::build).orElseGet(ImmutableList::of);
        // The outer result is a success even when entries failed, since those failures were
        // already logged above.
        return com.mojang.serialization.DataResult.success(new Brain(this.memories, this.extraMemories, immutableList2, this.valueHolder::getValue));
    }

    public RecordBuilder encodeEntries(Brain brain, DynamicOps ops, RecordBuilder builder) {
        // Each stored entry writes itself into the same builder, which is then returned to the
        // caller.
        brain.getMemoryStream().forEach((optionalMemoryValue) -> {
            ((OptionalEntry) optionalMemoryValue).encodeFields(ops, builder);
        });
        return builder;
    }

    public RecordBuilder encode(Object object, DynamicOps ops, RecordBuilder builder) {
        // A non-Brain argument fails this cast with a ClassCastException.
        return this.encodeEntries((Brain) object, ops, builder);
    }
}
