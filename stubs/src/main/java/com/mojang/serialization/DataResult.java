// Stand-in for the outside serialization library's DataResult: written from the client's calls.
package com.mojang.serialization;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The outcome of encoding or decoding: either a value, or an error message that may still carry a
 * partial value. Errors met along a chain of map, flatMap and apply2 are joined with "; ".
 */
public final class DataResult<R> implements App<DataResult.Mu, R> {
    private final R value;
    private final boolean hasValue;
    private final String message;

    private DataResult(R value, boolean hasValue, String message) {
        this.value = value;
        this.hasValue = hasValue;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, true, null);
    }

    public static <R> DataResult<R> error(String message) {
        return new DataResult<>(null, false, message);
    }

    public static <R> DataResult<R> error(String message, R partialResult) {
        return new DataResult<>(partialResult, true, message);
    }

    public static <R> DataResult<R> unbox(App<Mu, R> box) {
        return (DataResult<R>)box;
    }

    public static Instance instance() {
        return Instance.INSTANCE;
    }

    private boolean isSuccess() {
        return this.message == null;
    }

    /**
     * The value of a success; empty for an error, even one with a partial value.
     */
    public Optional<R> result() {
        return this.isSuccess() ? Optional.of(this.value) : Optional.empty();
    }

    public Optional<PartialResult<R>> error() {
        return this.isSuccess() ? Optional.empty() : Optional.of(new PartialResult<>(this.message, this.hasValue ? Optional.of(this.value) : Optional.empty()));
    }

    public Either<R, PartialResult<R>> get() {
        return this.isSuccess() ? Either.left(this.value) : Either.right(this.error().get());
    }

    /**
     * Reports the error, if any, to onError and returns the value or the partial value.
     */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (!this.isSuccess()) {
            onError.accept(this.message);
        }
        return this.hasValue ? Optional.of(this.value) : Optional.empty();
    }

    /**
     * Returns the value of a success, or the partial value when allowPartial is set. Otherwise the
     * message goes to onError and a RuntimeException carrying it is thrown.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (this.isSuccess()) {
            return this.value;
        }
        onError.accept(this.message);
        if (allowPartial && this.hasValue) {
            return this.value;
        }
        throw new RuntimeException(this.message);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(this.hasValue ? function.apply(this.value) : null, this.hasValue, this.message);
    }

    /**
     * Runs function on the value or the partial value; the messages of both steps are kept.
     */
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (!this.hasValue) {
            return new DataResult<>(null, false, this.message);
        }
        DataResult<T> next = function.apply(this.value);
        return new DataResult<>(next.value, next.hasValue, DataResult.join(this.message, next.message));
    }

    public <R2, T> DataResult<T> apply2(BiFunction<R, R2, T> function, DataResult<R2> other) {
        boolean both = this.hasValue && other.hasValue;
        return new DataResult<>(both ? function.apply(this.value, other.value) : null, both, DataResult.join(this.message, other.message));
    }

    /**
     * Gives an error a partial value when it has none; a success is left as it is.
     */
    public DataResult<R> setPartial(R partial) {
        return this.isSuccess() || this.hasValue ? this : new DataResult<>(partial, true, this.message);
    }

    private static String join(String first, String second) {
        if (first == null) {
            return second;
        }
        return second == null ? first : first + "; " + second;
    }

    @Override
    public String toString() {
        if (this.isSuccess()) {
            return "DataResult.success[" + this.value + "]";
        }
        return "DataResult.error[" + this.message + (this.hasValue ? ": " + this.value : "") + "]";
    }

    /**
     * The message of an error with its partial value, if one was kept.
     */
    public static final class PartialResult<R> {
        private final String message;
        private final Optional<R> partialResult;

        public PartialResult(String message, Optional<R> partialResult) {
            this.message = message;
            this.partialResult = partialResult;
        }

        public String message() {
            return this.message;
        }

        @Override
        public String toString() {
            return "DataResult.PartialResult[" + this.message + (this.partialResult.isPresent() ? ": " + this.partialResult.get() : "") + "]";
        }
    }

    public static final class Mu implements K1 {
    }

    /**
     * Joins independent results: the value when all succeed, otherwise all of their messages.
     */
    public static final class Instance implements Applicative<Mu> {
        private static final Instance INSTANCE = new Instance();

        public <T1, T2, T3> Products.P3<Mu, T1, T2, T3> group(App<Mu, T1> t1, App<Mu, T2> t2, App<Mu, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        @Override
        public <A> App<Mu, A> point(A value) {
            return DataResult.success(value);
        }

        @Override
        public <A, T> App<Mu, T> map(Function<? super A, ? extends T> function, App<Mu, A> value) {
            return DataResult.unbox(value).map(function);
        }

        @Override
        public <A, B, T> App<Mu, T> ap2(BiFunction<? super A, ? super B, ? extends T> function, App<Mu, A> first, App<Mu, B> second) {
            return DataResult.unbox(first).apply2(function::apply, DataResult.unbox(second));
        }
    }
}
