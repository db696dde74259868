package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL30;

/**
 * A vertex format: its named elements in order, each element's byte offset within a vertex and
 * the vertex size. Each format also owns the vertex array and the vertex and index buffers that
 * immediate drawing with it uses, made on first request.
 */
public final class ElementFormat {
    private ImmutableMap<String, EntryKey> elementsByName;
    private ImmutableList<EntryKey> elements;
    private IntList offsets;
    private int totalSize;
    private String name;
    private int vertexArray;
    private int vertexBuffer;
    private int indexBuffer;

    /**
     * A builder for the element map. The element names are hidden in the code and come back empty,
     * so an element whose name is empty is keyed by its place in the format instead; the map would
     * otherwise refuse the second such element.
     */
    public static ImmutableMap.Builder<String, EntryKey> builder() {
        return new ImmutableMap.Builder<String, EntryKey>() {
            private int index;

            @Override
            public ImmutableMap.Builder<String, EntryKey> put(String name, EntryKey element) {
                int place = this.index++;
                return super.put(name.isEmpty() ? Integer.toString(place) : name, element);
            }
        };
    }

    public ElementFormat(ImmutableMap<String, EntryKey> elementsByName) {
        this.setElements(elementsByName);
    }

    private void setElements(ImmutableMap<String, EntryKey> elementsByName) {
        this.elementsByName = elementsByName;
        this.elements = elementsByName.values().asList();
        this.offsets = new IntArrayList();
        int offset = 0;
        for (EntryKey element : this.elements) {
            this.offsets.add(offset);
            offset += element.getTotal();
        }
        this.totalSize = offset;
    }

    public ImmutableList getValueList() {
        return this.elements;
    }

    /** Bytes per vertex. */
    public int getTotalSize() {
        return this.totalSize;
    }

    /** Four-byte words per vertex. */
    public int getVertexSize() {
        return this.totalSize / 4;
    }

    public void setFormatName(String name) {
        this.name = name;
    }

    public ElementFormat copy() {
        ElementFormat format = new ElementFormat(this.elementsByName);
        format.name = this.name;
        return format;
    }

    /**
     * Takes the other format's elements and name; the GL objects stay this format's own.
     */
    public void copyFrom(ElementFormat other) {
        this.setElements(other.elementsByName);
        this.name = other.name;
    }

    /**
     * Whether a texture coordinate element with this index (0 texture, 1 overlay, 2 light) is
     * present.
     */
    public boolean hasIndex(int index) {
        return this.indexOfKey(index) >= 0;
    }

    /**
     * Byte offset of the texture coordinate element with this index, or -1.
     */
    public int indexOfKey(int index) {
        for (int i = 0; i < this.elements.size(); ++i) {
            EntryKey element = this.elements.get(i);
            if (element.getKind() == ElementUsage.UV && element.getId() == index) {
                return this.offsets.getInt(i);
            }
        }
        return -1;
    }

    public boolean hasNormal() {
        return this.getNormalOffset() >= 0;
    }

    /**
     * Byte offset of the normal element, or -1.
     */
    public int getNormalOffset() {
        for (int i = 0; i < this.elements.size(); ++i) {
            if (this.elements.get(i).getKind() == ElementUsage.NORMAL) {
                return this.offsets.getInt(i);
            }
        }
        return -1;
    }

    /**
     * Turns on one vertex attribute per element, at the element's offset within the vertex.
     */
    public void refreshWithOffsets() {
        for (int i = 0; i < this.elements.size(); ++i) {
            this.elements.get(i).writeEntry(i, this.offsets.getInt(i), this.totalSize);
        }
    }

    /**
     * Turns the attributes of refreshWithOffsets off again.
     */
    public void refreshElements() {
        for (int i = 0; i < this.elements.size(); ++i) {
            this.elements.get(i).setSlot(i);
        }
    }

    /** The vertex array of this format. */
    public int getCachedOffset() {
        if (this.vertexArray == 0) {
            this.vertexArray = GL30.glGenVertexArrays();
        }
        return this.vertexArray;
    }

    /** The vertex buffer of this format. */
    public int getCachedLength() {
        if (this.vertexBuffer == 0) {
            this.vertexBuffer = GL15.glGenBuffers();
        }
        return this.vertexBuffer;
    }

    public int getIndexBuffer() {
        if (this.indexBuffer == 0) {
            this.indexBuffer = GL15.glGenBuffers();
        }
        return this.indexBuffer;
    }

    @Override
    public String toString() {
        return "format: " + this.name + " " + this.elementsByName.keySet() + ", " + this.totalSize + " bytes";
    }
}
