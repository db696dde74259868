package com.prisavo.client;

/**
 * A further name the client uses for the block table; every field is declared in Blocks2.
 */
public final class BlockRegistry extends Blocks2 {
    private BlockRegistry() {
    }
}
