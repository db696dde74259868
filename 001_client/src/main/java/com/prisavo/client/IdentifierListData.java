/*
 * Carries a rank, a list of strings and an optional extra string as a message that can be read
 * from and written to a byte buffer. The buffer constructor and addListener handle the fields in
 * the same order (rank, entries, extra tag), so each side must match the other. removeListener
 * passes the message to a visitor.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class IdentifierListData implements Listenable {
    private final Optional extraTag;
    private static final int MAX_TAG_LENGTH = 128;
    private static final int MAX_LIST_CAPACITY = 200;
    private static final int MAX_ITEM_LENGTH = 8192;
    private final int rank;
    public static final int DEFAULT_FLAGS = 4;
    private final List entries;

    public void visitSelf(MessageVisitor visitor) {
        visitor.visitIdentifierListData(this);
    }

    public List getEntries() {
        return entries;
    }

    public IdentifierListData(int rank, List entries, Optional extraTag) {
        this.rank = rank;
        // The copy cannot be changed afterwards, and Guava's ImmutableList.copyOf throws on null
        // elements.
        this.entries = ImmutableList.copyOf(entries);
        this.extraTag = extraTag;
    }

    public int getRank() {
        return rank;
    }

    public Optional getExtraTag() {
        return extraTag;
    }

    public IdentifierListData(ExtendedByteBuf buf) {
        this.rank = buf.readVarInt();
        // The list's capacity function is capped at 200, and each entry may be at most 8192
        // characters long.
        this.entries = (List) buf.readCollection(ExtendedByteBuf.limitedIntFunction(Lists::newArrayListWithCapacity, MAX_LIST_CAPACITY), (Function<ExtendedByteBuf, String>) reader -> reader.readBoundedString(8192));
        // The extra tag, when present, is limited to 128 characters.
        this.extraTag = buf.readOptional((Function<ExtendedByteBuf, String>) reader -> reader.readBoundedString(128));
    }

    @Override
    public void removeListener(ScreenHost listener) {
        // The listener must also be a MessageVisitor or the cast throws ClassCastException.
        visitSelf((MessageVisitor) listener);
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeVarInt(this.rank);
        // Writes with the same 8192 and 128 bounds the reader applies, so anything written here
        // can be read back.
        buf.writeCollection(this.entries, (BiConsumer<ExtendedByteBuf, String>) (writer, string) -> writer.writeBoundedString(string, 8192));
        buf.writeOptional(this.extraTag, (BiConsumer<ExtendedByteBuf, String>) (writer, string) -> writer.writeBoundedString(string, 128));
    }
}
