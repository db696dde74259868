/*
 * Predicate over a single double value; its one abstract method accepts lambdas.
 */
package com.prisavo.client;

public interface DoubleFilter {
    boolean test(double values);
}
