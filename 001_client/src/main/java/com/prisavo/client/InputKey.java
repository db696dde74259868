/*
 * Describes an input key by name, type and key code, and registers each new instance in a shared
 * name map. Its display text is built only on first request, by passing the code and name to the
 * type's factory; the result is then reused. Equality and hashing use the type and key code only.
 * Digit keys in two code ranges can be read as a number from 0 to 9.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Objects;
import java.util.OptionalInt;

public final class InputKey {

    public static final Map BY_NAME = Maps.newHashMap();
    private final String name;
    private final int keyCode;
    private final KeyNames type;
    private final MemoizedSupplier lazyValue; // Lazily created, cached value

    public InputKey(String name, KeyNames type, int keyCode) {
        this.name = name;
        this.type = type;
        this.keyCode = keyCode;
        // Memoized lazy initialization
        this.lazyValue = new MemoizedSupplier(() -> type.factory.apply(keyCode, name));
        // A later key with the same name replaces the earlier entry, and the entry is added while
        // the constructor is still running.
        BY_NAME.put(name, this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        InputKey key = (InputKey) obj;
        // The name is ignored, so keys that differ only in name are equal; hashCode uses the same
        // two fields to stay consistent with this.
        return keyCode == key.keyCode && type == key.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, keyCode);
    }

    public TextNode getDisplayName() {
        return (TextNode) lazyValue.get();
    }

    public String getName() {
        return name;
    }

    public KeyNames getType() {
        return type;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public OptionalInt getOptional() {
        // Key code 53 gives 5 and key code 325 also gives 5; a code outside both ranges gives an
        // empty result.
        if (keyCode >= 48 && keyCode <= 57) return OptionalInt.of(keyCode - 48);
        if (keyCode >= 320 && keyCode <= 329) return OptionalInt.of(keyCode - 320);
        return OptionalInt.empty();
    }

    @Override
    public String toString() {
        return name;
    }
}
