package com.prisavo.client;

/**
 * The accounter that sets no limit: it counts nothing and never refuses.
 */
public final class NoOpTimer extends NbtAccounter {

    public NoOpTimer(long maxSize) {
        super(maxSize);
    }

    @Override
    public void accountBytes(long bits) {
    }
}
