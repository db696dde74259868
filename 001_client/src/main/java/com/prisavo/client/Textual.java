package com.prisavo.client;

/**
 * A value that is shown as text; toString gives that text.
 */
public interface Textual {
}
