package com.prisavo.client;

/**
 * The style of the overlay's prefix text, saved with the overlay settings by name.
 */
public enum TextStyle {
    // The code names only the regular style.
    REGULAR
}
