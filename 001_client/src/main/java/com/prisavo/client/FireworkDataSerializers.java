package com.prisavo.client;

/**
 * The synced-data serializers FireworkRocketEntity's three values use: the rocket's item stack, the optional id of the entity it is attached to, and
 * whether it was shot at an angle.
 */
public final class FireworkDataSerializers {
    public static final DataContainer itemStackSerializer = EntityDataSerializers.itemStackSerializer;
    public static final DataContainer optionalIntSerializer = EntityDataSerializers.optionalIntSerializer;
    public static final DataContainer booleanSerializer = EntityDataSerializers.booleanSerializer;

    private FireworkDataSerializers() {
    }
}
