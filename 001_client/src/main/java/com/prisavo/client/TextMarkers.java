/*
 * An immutable set of head, middle and tail marker strings, with caret and tilde presets that use
 * one character for all three.
 */
package com.prisavo.client;

public final class TextMarkers
{
    public final String head, middle, tail;
    public static final TextMarkers CARET = new TextMarkers("^", "^", "^");
    public static final TextMarkers TILDE = new TextMarkers("~", "~", "~");
    public TextMarkers(String head, String middle, String tail)
    {
        this.head = head;
        this.middle = middle;
        this.tail = tail;
    }
}
