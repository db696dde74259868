package com.prisavo.client;

import java.util.Objects;

/**
 * Represents a predicate of {@code char}-valued argument.
 *
 * @see java.util.function.Predicate
 */
@FunctionalInterface
public interface CharPredicate {
	/**
	 * Evaluates this predicate on the given argument.
	 *
	 * @param value the input argument
	 * @return {@code true} if the input argument matches the predicate, otherwise {@code false}
	 * @see java.util.function.Predicate#test
	 */
	boolean test(char value);

	/**
	 * Returns a composed predicate that represents a logical NOT of this predicate.
	 *
	 * @return a predicate that represents the logical negation of this predicate
	 * @see java.util.function.Predicate#negate() java.util.function.Predicate#negate()
	 */
	default CharPredicate negate() {
		// The negation calls this predicate on every test, so it follows this predicate's current
		// behavior. Negating twice gives a new wrapper, not this instance.
		return (value) -> !test(value);
	}

	/**
	 * Returns a composed predicate that represents a logical AND of this predicate and another.  When
	 * evaluating the composed predicate, if this predicate is {@code false}, then the {@code other}
	 * predicate is not evaluated.
	 *
	 * <p>Any exceptions thrown during evaluation of either predicate are relayed
	 * to the caller; if evaluation of this predicate throws an exception, the
	 * {@code other} predicate will not be evaluated.
	 *
	 * @param other a predicate that will be logically-ANDed with this predicate
	 * @return a composed predicate that represents the short-circuiting logical AND of this predicate
	 * and the {@code other} predicate
	 * @throws NullPointerException if other is null
	 * @see java.util.function.Predicate#and java.util.function.Predicate#and
	 */
	default CharPredicate and(final CharPredicate other) {
		// The null check runs when the predicates are combined, so a null fails where the chain is
		// built, not on the first test.
		Objects.requireNonNull(other);
		// && short-circuits, so other runs only when this predicate returns true.
		return (value) -> test(value) && other.test(value);
	}

	/**
	 * Returns a composed predicate that represents a logical OR of this predicate and another.  When
	 * evaluating the composed predicate, if this predicate is {@code true}, then the {@code other}
	 * predicate is not evaluated.
	 *
	 * <p>Any exceptions thrown during evaluation of either predicate are relayed
	 * to the caller; if evaluation of this predicate throws an exception, the
	 * {@code other} predicate will not be evaluated.
	 *
	 * @param other a predicate that will be logically-ORed with this predicate
	 * @return a composed predicate that represents the short-circuiting logical OR of this predicate
	 * and the {@code other} predicate
	 * @throws NullPointerException if other is null
	 * @see java.util.function.Predicate#or java.util.function.Predicate#or
	 */
	default CharPredicate or(final CharPredicate other) {
		// As in and(), a null fails here rather than on the first test.
		Objects.requireNonNull(other);
		// || short-circuits, so other runs only when this predicate returns false.
		return (t) -> test(t) || other.test(t);
	}
}
