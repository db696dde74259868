package com.prisavo.client;

/**
 * The vertex layouts of the chunk mesh under the names the chunk code asks for. STANDARD is the
 * block layout the chunk's render types are built with (translucent included), which a re-sort of
 * the translucent layer begins again with.
 */
public final class VertexLayout {
    public static final ElementFormat STANDARD = ShapeTables.blockFormat;

    private VertexLayout() {
    }
}
