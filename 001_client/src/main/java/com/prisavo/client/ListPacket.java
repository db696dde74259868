package com.prisavo.client;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * A play packet that carries a list of strings, sent as a count and then each string.
 */
public final class ListPacket implements Listenable {
    private final List<String> entries;

    public ListPacket(List<String> entries) {
        this.entries = ImmutableList.copyOf(entries);
    }

    public ListPacket(ExtendedByteBuf buf) {
        this.entries = ImmutableList.copyOf((List<String>) buf.readCollection(ArrayList::new, ExtendedByteBuf::readString));
    }

    @Override
    public void addListener(ExtendedByteBuf buf) {
        buf.writeCollection(this.entries, ExtendedByteBuf::writeString);
    }

    @Override
    public void removeListener(ScreenHost handler) {
        this.handle((MessageVisitor) handler);
    }

    public void handle(MessageVisitor visitor) {
        visitor.visitListPacket(this);
    }

    public List<String> getEntries() {
        return this.entries;
    }
}
