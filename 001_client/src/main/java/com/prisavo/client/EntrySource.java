package com.prisavo.client;

/**
 * What a WeightedPicker's sprites come from: the picker keeps it as its source. Nothing reads a
 * member of it, so it declares none.
 */
public interface EntrySource {
}
