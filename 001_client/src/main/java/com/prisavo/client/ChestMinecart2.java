/*
 * Registers the chest minecart entity type under its name with a fixed float argument.
 */
package com.prisavo.client;

public final class ChestMinecart2 extends EntityRegistration {

    public ChestMinecart2() {
        super(EntityType.CHEST_MINECART, "chest_minecart", 0.5f);
    }
}
