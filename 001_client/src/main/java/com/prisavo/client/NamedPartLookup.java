package com.prisavo.client;

import java.util.Optional;

/**
 * Single-method lookup that returns an Optional part for a Style key and a name.
 */
public interface NamedPartLookup {

	Optional findPart(final Style key, final String name);
}
