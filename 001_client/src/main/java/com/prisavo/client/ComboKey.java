package com.prisavo.client;

/**
 * Cache key for a block state, the state next to it and the side between them. States are
 * compared by identity, as each state exists once.
 */
public final class ComboKey {
    private final BlockState first;
    private final BlockState second;
    private final Direction3 direction;

    public ComboKey(BlockState first, BlockState second, Direction3 direction) {
        this.first = first;
        this.second = second;
        this.direction = direction;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ComboKey)) {
            return false;
        } else {
            ComboKey key = (ComboKey) other;
            return this.first == key.first && this.second == key.second && this.direction == key.direction;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.first.hashCode();
        hash = 31 * hash + this.second.hashCode();
        return 31 * hash + this.direction.hashCode();
    }
}
