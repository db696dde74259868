/*
 * Abstract base piece that adds only a 5 by 5 by 5 size and forwards both constructors, one from a
 * type, an int and a box and one from a saved compound tag, to EntryDoorPiece.
 */
package com.prisavo.client;

public abstract class AbstractTypedFeature extends EntryDoorPiece {

    public final static int SIZE_X = 5;
    public final static int SIZE_Y = 5;
    public final static int SIZE_Z = 5;

    public AbstractTypedFeature(StructurePieceType structurePieceType,int i, BoundingBox2 boundingBox) {
        super(structurePieceType, i, boundingBox);
    }

    public AbstractTypedFeature(StructurePieceType structurePieceType, CompoundTag compoundTag) {
        super(structurePieceType, compoundTag);
    }
}
