package com.prisavo.client;

import com.google.gson.JsonElement;

import java.util.function.Predicate;

/**
 * Predicate that can also be written back out as JSON.
 */
public interface JsonPredicate extends Predicate {
   JsonElement toJson();
}
