/*
 * Wraps chest block entities in Optionals. finish wraps one entity, combine wraps a
 * CompositeContainer of both in left-then-right order, and empty gives Optional.empty(). Arguments
 * are cast to ChestBlockEntity3, and Optional.of throws on null.
 */
package com.prisavo.client;

import java.util.Optional;

public final class OptionalPairMapper implements ObjectOperations {

    public Optional wrapOptional(ChestBlockEntity3 destination) {
        return Optional.of(destination);
    }

    public Optional pairOptional(ChestBlockEntity3 left, ChestBlockEntity3 right) {
        return Optional.of(new CompositeContainer(left, right));
    }

    @Override
    public Object finish(Object d1) {
        return this.wrapOptional((ChestBlockEntity3) d1);
    }

    @Override
    public Object combine(Object d1, Object d2) {
        return this.pairOptional((ChestBlockEntity3) d1, (ChestBlockEntity3) d2);
    }

    @Override
    public Optional empty() {
        return Optional.empty();
    }
}
