// Stand-in for the outside serialization library: combines values of one type constructor, written from the client's calls.
package com.mojang.datafixers.kinds;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Combines independent values of the type constructor F. Results and record builders are such
 * values; the products of their group methods are joined through these.
 */
public interface Applicative<F extends K1> {
    <A> App<F, A> point(A value);

    <A, R> App<F, R> map(Function<? super A, ? extends R> function, App<F, A> value);

    <A, B, R> App<F, R> ap2(BiFunction<? super A, ? super B, ? extends R> function, App<F, A> first, App<F, B> second);
}
