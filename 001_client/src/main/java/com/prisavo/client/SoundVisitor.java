package com.prisavo.client;

/**
 * Visits the sounds of the sound pools one by one, e.g. to load the ones marked for preloading
 * ahead of their first use.
 */
@FunctionalInterface
public interface SoundVisitor {
    void visit(SoundEntry sound);
}
