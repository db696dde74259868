/*
 * Visitor with one overload for each of thirteen tag types. Java picks the overload by the
 * argument's static type at compile time, so callers must pass the concrete tag type.
 */
package com.prisavo.client;

public interface TagVisitor {
    void visit(final ShortValue tag);
    
    void visit(final LongArrayTag tag);
    
    void visit(final LongTag tag);
    
    void visit(final ByteListTag tag);
    
    void visit(final CompoundTag tag);
    
    void visit(final EndTag tag);
    
    void visit(final ListTag tag);
    
    void visit(final StringTag tag);
    
    void visit(final ByteTag tag);
    
    void visit(final FloatTag tag);
    
    void visit(final IntArrayTag tag);
    
    void visit(final DoubleTag tag);
    
    void visit(final IntTag tag);
}
