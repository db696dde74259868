/*
 * Raw Function given its own name, adding no methods.
 */
package com.prisavo.client;

import java.util.function.Function;

@FunctionalInterface
public interface Transformer
extends Function {
}
