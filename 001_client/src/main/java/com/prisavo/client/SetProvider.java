/*
 * Declares one factory that builds a Set from a given Supplier.
 */
package com.prisavo.client;

import java.util.Set;
import java.util.function.Supplier;

public interface SetProvider {
    Set createSet(Supplier supplier);
}
