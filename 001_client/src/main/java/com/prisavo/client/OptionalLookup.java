/*
 * Resolves a string key to a raw, untyped Optional.
 */
package com.prisavo.client;

import java.util.Optional;

public interface OptionalLookup {

    Optional findOptional(String key);
}
