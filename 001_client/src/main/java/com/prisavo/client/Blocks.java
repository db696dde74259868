package com.prisavo.client;

/**
 * The second name the client uses for the block table; every field is declared in Blocks2.
 */
public final class Blocks extends Blocks2 {
    private Blocks() {
    }
}
