/*
 * Registers EntityType.COMMAND_BLOCK_MINECART under id "command_block_minecart" with value 0.5F.
 */
package com.prisavo.client;

public final class CommandBlockMinecartItem extends EntityRegistration {

    public CommandBlockMinecartItem() {
        super(EntityType.COMMAND_BLOCK_MINECART, "command_block_minecart", 0.5F);
    }
}
