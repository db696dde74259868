package com.prisavo.client;

import org.lwjgl.opengl.GL11;

/**
 * The number type of one vertex format element: its size in bytes and its GL type.
 */
public enum ElementType {
    FLOAT(4, "Float", GL11.GL_FLOAT),
    UBYTE(1, "Unsigned Byte", GL11.GL_UNSIGNED_BYTE),
    BYTE(1, "Byte", GL11.GL_BYTE),
    SHORT(2, "Short", GL11.GL_SHORT);

    private final int size;
    private final String name;
    private final int glType;

    ElementType(int size, String name, int glType) {
        this.size = size;
        this.name = name;
        this.glType = glType;
    }

    public int getEntrySize() {
        return this.size;
    }

    public String getName() {
        return this.name;
    }

    public int getBits() {
        return this.glType;
    }
}
