package com.prisavo.client;

/**
 * Where a pack comes from, as shown to the player: it decorates a pack's text with a note of its origin.
 */
public interface PackSourceInfo {
    TextNode decorate(TextNode text);
}
