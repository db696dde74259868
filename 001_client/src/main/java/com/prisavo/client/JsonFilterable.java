package com.prisavo.client;

import com.google.gson.JsonArray;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * One entry of a tag file: an element or a tag reference, required or optional.
 */
public interface JsonFilterable {
    /**
     * Resolves the entry through the element lookup and the tag lookup and hands what it finds to
     * the consumer. False means a required entry could not be resolved.
     */
    boolean applyTransform(Function tagLookup, Function elementLookup, Consumer consumer);

    /**
     * Appends this entry, in its tag-file form, to the "values" array.
     */
    void readFromJson(JsonArray array);

    boolean matchesAll(Predicate elementCheck, Predicate tagCheck);

    /**
     * Visits the tags this entry refers to optionally; entries that refer to no tag visit nothing.
     */
    default void forEachEntry(Consumer consumer) {
    }

    /**
     * Visits the tags this entry requires; entries that require no tag visit nothing.
     */
    default void forEachTag(Consumer consumer) {
    }
}
