package com.prisavo.client;

/**
 * One weighted entry of a sound pool (a sound file, a reference to another event's pool, or a
 * pool itself): how much it weighs in a pick, what a pick from it gives, and a visit of the
 * sounds it can give.
 */
public interface ConstantEntry<T> {
    int getWeight();

    T getRandomElement();

    void visit(SoundVisitor visitor);
}
