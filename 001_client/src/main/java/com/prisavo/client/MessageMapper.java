package com.prisavo.client;

/**
 * Turns a widget's narration message into the one that is read out.
 */
public interface MessageMapper {
    TextBuilder map(TextBuilder message);
}
