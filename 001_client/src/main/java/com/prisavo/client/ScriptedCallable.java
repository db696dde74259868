/*
 * A marker interface over raw Callable that adds no methods of its own.
 */
package com.prisavo.client;

import java.util.concurrent.Callable;

public interface ScriptedCallable
extends Callable {
}
