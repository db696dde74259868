package com.prisavo.client;

/**
 * The names FireworkRocketEntity gives the synced-data serializers of KeywordRegistry that its
 * three values use: the rocket's item stack, the optional id of the entity it is attached to, and
 * whether it was shot at an angle.
 */
public final class BitField {
    public static final DataContainer maybeFixDimension = KeywordRegistry.objectSerializer;
    public static final DataContainer testValidity = KeywordRegistry.optionalIntSerializer;
    public static final DataContainer regionMatchesChar = KeywordRegistry.booleanSerializer;

    private BitField() {
    }
}
