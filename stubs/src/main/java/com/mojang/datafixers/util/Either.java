// Stand-in for the outside serialization library's Either: written from the client's calls.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Holds exactly one of a left or a right value.
 */
public final class Either<L, R> {
    private final boolean isLeft;
    private final Object value;

    private Either(boolean isLeft, Object value) {
        this.isLeft = isLeft;
        this.value = value;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(true, value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(false, value);
    }

    @SuppressWarnings("unchecked")
    public Optional<L> left() {
        return this.isLeft ? Optional.of((L)this.value) : Optional.empty();
    }

    @SuppressWarnings("unchecked")
    public Optional<R> right() {
        return this.isLeft ? Optional.empty() : Optional.of((R)this.value);
    }

    @SuppressWarnings("unchecked")
    public <T> T map(Function<? super L, ? extends T> leftFunction, Function<? super R, ? extends T> rightFunction) {
        return this.isLeft ? leftFunction.apply((L)this.value) : rightFunction.apply((R)this.value);
    }

    public Either<L, R> ifLeft(Consumer<? super L> consumer) {
        this.left().ifPresent(consumer);
        return this;
    }

    public Either<L, R> ifRight(Consumer<? super R> consumer) {
        this.right().ifPresent(consumer);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Either<?, ?> either && either.isLeft == this.isLeft && Objects.equals(either.value, this.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.isLeft, this.value);
    }

    @Override
    public String toString() {
        return (this.isLeft ? "Left[" : "Right[") + this.value + "]";
    }
}
