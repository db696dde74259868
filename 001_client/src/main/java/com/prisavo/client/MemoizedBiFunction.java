/*
 * Caches the results of a two-argument function in a HashMap keyed by a Pair of both arguments, so
 * repeated calls with equal arguments reuse the first result. Entries are never removed, and a
 * null result is not stored, so it is computed again on the next call.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class MemoizedBiFunction implements BiFunction {
  public final BiFunction function;
  private final Map cache;

  public MemoizedBiFunction(BiFunction function) {
    this.function = function;
    this.cache = Maps.newHashMap();
  }

  @Override
  public String toString() {
    return "memoize/2[function=" + this.function + ", size=" + this.cache.size() + "]";
  }

  @Override
  public Object apply(Object o1, Object o2) {
    return this.cache.computeIfAbsent(
        Pair.of(o1, o2), (Function<Pair, Object>)(key -> this.function.apply(key.getFirst(), key.getSecond()))
    );
  }
}
