/*
 * Edit screen bound to one command-block logic object. Each tick it tries to copy the object's
 * command into the option field, and for minecart logic it sends the field's value over the
 * connection.
 */
package com.prisavo.client;

public final class EntityTracker
extends CommandEditScreenBase {
    private final CommandBlockLogic entity;

    @Override
    public void tick() {
        super.tick();
        this.option.trySetValue(this.getEntity().getCommand());
    }

    public EntityTracker(CommandBlockLogic commandBlockEntity) {
        this.entity = commandBlockEntity;
    }

    @Override
    public void onEntityAttack(CommandBlockLogic commandBlockEntity) {
        if (commandBlockEntity instanceof MinecartCommandLogic) {
            // The packet carries the minecart's entity id, the field's current text and the
            // tracking-output flag; any other logic type sends nothing.
            this.client.getConnection().send(new NamedFlagData(((MinecartCommandLogic)commandBlockEntity).getMinecart().getId(), this.option.getValue(), commandBlockEntity.isTrackingOutput()));
        }
    }

    @Override
    public int getTrackingRange() {
        return 150;
    }

    @Override
    public CommandBlockLogic getEntity() {
        return this.entity;
    }
}
