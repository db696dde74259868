// Stand-in for the outside serialization library's Products: written from the client's calls.
package com.mojang.datafixers;

import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;

import java.util.Arrays;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Groups of values of one type constructor, collected by group and joined by apply, which passes
 * the values, once all are had, to the function in their order.
 */
public final class Products {
    private Products() {
    }

    /**
     * Joins the values one by one into an array of all of them.
     */
    private static <F extends K1> App<F, Object[]> collect(Applicative<F> instance, App<F, ?>... values) {
        App<F, Object[]> result = instance.point(new Object[0]);
        for (App<F, ?> value : values) {
            result = instance.ap2((Object[] array, Object next) -> {
                Object[] longer = Arrays.copyOf(array, array.length + 1);
                longer[array.length] = next;
                return longer;
            }, result, (App<F, Object>)value);
        }
        return result;
    }

    public static final class P1<F extends K1, T1> {
        public final App<F, T1> t1;

        public P1(App<F, T1> t1) {
            this.t1 = t1;
        }

        public <R> App<F, R> apply(Applicative<F> instance, Function<? super T1, ? extends R> function) {
            return instance.map(function, this.t1);
        }
    }

    public static final class P2<F extends K1, T1, T2> {
        public final App<F, T1> t1;
        public final App<F, T2> t2;

        public P2(App<F, T1> t1, App<F, T2> t2) {
            this.t1 = t1;
            this.t2 = t2;
        }

        public <T3> P3<F, T1, T2, T3> and(App<F, T3> t3) {
            return new P3<>(this.t1, this.t2, t3);
        }

        public <T3, T4> P4<F, T1, T2, T3, T4> and(P2<F, T3, T4> other) {
            return new P4<>(this.t1, this.t2, other.t1, other.t2);
        }

        public <R> App<F, R> apply(Applicative<F> instance, BiFunction<? super T1, ? super T2, ? extends R> function) {
            return instance.ap2(function, this.t1, this.t2);
        }
    }

    public static final class P3<F extends K1, T1, T2, T3> {
        public final App<F, T1> t1;
        public final App<F, T2> t2;
        public final App<F, T3> t3;

        public P3(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
        }

        public <T4, T5> P5<F, T1, T2, T3, T4, T5> and(P2<F, T4, T5> other) {
            return new P5<>(this.t1, this.t2, this.t3, other.t1, other.t2);
        }

        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F> instance, Function3<? super T1, ? super T2, ? super T3, ? extends R> function) {
            return instance.map(values -> function.apply((T1)values[0], (T2)values[1], (T3)values[2]), Products.collect(instance, this.t1, this.t2, this.t3));
        }
    }

    public static final class P4<F extends K1, T1, T2, T3, T4> {
        public final App<F, T1> t1;
        public final App<F, T2> t2;
        public final App<F, T3> t3;
        public final App<F, T4> t4;

        public P4(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
        }

        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F> instance, Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> function) {
            return instance.map(values -> function.apply((T1)values[0], (T2)values[1], (T3)values[2], (T4)values[3]), Products.collect(instance, this.t1, this.t2, this.t3, this.t4));
        }
    }

    public static final class P5<F extends K1, T1, T2, T3, T4, T5> {
        public final App<F, T1> t1;
        public final App<F, T2> t2;
        public final App<F, T3> t3;
        public final App<F, T4> t4;
        public final App<F, T5> t5;

        public P5(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
        }

        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F> instance, Function5<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? extends R> function) {
            return instance.map(values -> function.apply((T1)values[0], (T2)values[1], (T3)values[2], (T4)values[3], (T5)values[4]), Products.collect(instance, this.t1, this.t2, this.t3, this.t4, this.t5));
        }
    }

    public static final class P6<F extends K1, T1, T2, T3, T4, T5, T6> {
        public final App<F, T1> t1;
        public final App<F, T2> t2;
        public final App<F, T3> t3;
        public final App<F, T4> t4;
        public final App<F, T5> t5;
        public final App<F, T6> t6;

        public P6(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
        }

        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F> instance, Function6<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? extends R> function) {
            return instance.map(values -> function.apply((T1)values[0], (T2)values[1], (T3)values[2], (T4)values[3], (T5)values[4], (T6)values[5]), Products.collect(instance, this.t1, this.t2, this.t3, this.t4, this.t5, this.t6));
        }
    }

    public static final class P7<F extends K1, T1, T2, T3, T4, T5, T6, T7> {
        public final App<F, T1> t1;
        public final App<F, T2> t2;
        public final App<F, T3> t3;
        public final App<F, T4> t4;
        public final App<F, T5> t5;
        public final App<F, T6> t6;
        public final App<F, T7> t7;

        public P7(App<F, T1> t1, App<F, T2> t2, App<F, T3> t3, App<F, T4> t4, App<F, T5> t5, App<F, T6> t6, App<F, T7> t7) {
            this.t1 = t1;
            this.t2 = t2;
            this.t3 = t3;
            this.t4 = t4;
            this.t5 = t5;
            this.t6 = t6;
            this.t7 = t7;
        }

        @SuppressWarnings("unchecked")
        public <R> App<F, R> apply(Applicative<F> instance, Function7<? super T1, ? super T2, ? super T3, ? super T4, ? super T5, ? super T6, ? super T7, ? extends R> function) {
            return instance.map(values -> function.apply((T1)values[0], (T2)values[1], (T3)values[2], (T4)values[3], (T5)values[4], (T6)values[5], (T7)values[6]), Products.collect(instance, this.t1, this.t2, this.t3, this.t4, this.t5, this.t6, this.t7));
        }
    }
}
