// Stand-in for the command library (com.mojang.brigadier): written from the client's calls.
package com.mojang.brigadier;

/**
 * A text shown to the player: errors and suggestion tooltips.
 */
public interface Message {
    String getString();
}
