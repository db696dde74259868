package com.prisavo.client;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

/**
 * What one element of a vertex format holds. Each usage turns its vertex attribute on with the
 * element's layout (write) and off again (assign); padding takes no attribute.
 */
public enum ElementUsage {
    POSITION("Position"),
    NORMAL("Normal"),
    COLOR("Vertex Color"),
    UV("UV"),
    PADDING("Padding");

    private final String name;

    ElementUsage(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Points attribute at count values of glType, stride bytes apart from pointer on. Colours and
     * normals are normalized to 0..1 / -1..1; integer texture coordinates (index 1 and up, such
     * as overlay and light) stay integers.
     */
    public void write(int count, int glType, int stride, long pointer, int index, int attribute) {
        if (this == PADDING) {
            return;
        }
        GL20.glEnableVertexAttribArray(attribute);
        if (this == UV && glType != GL11.GL_FLOAT) {
            GL30.glVertexAttribIPointer(attribute, count, glType, stride, pointer);
        } else {
            GL20.glVertexAttribPointer(attribute, count, glType, this == COLOR || this == NORMAL, stride, pointer);
        }
    }

    public void assign(int index, int attribute) {
        if (this != PADDING) {
            GL20.glDisableVertexAttribArray(attribute);
        }
    }
}
