package com.prisavo.client;

/**
 * The command logic of a command block minecart: commands run from the minecart's position and
 * turn, and its output goes into the minecart's synced data so watchers see it.
 */
public final class MinecartCommandLogic extends CommandBlockLogic {
    private final CommandBlockEntity minecart;

    public MinecartCommandLogic(CommandBlockEntity minecart) {
        this.minecart = minecart;
    }

    public CommandBlockEntity getMinecart() {
        return this.minecart;
    }

    @Override
    public ServerLevel getLevel() {
        // Throws ClassCastException if the minecart's level is not a ServerLevel, as PlayerDelegate does.
        return (ServerLevel) this.minecart.level;
    }

    @Override
    public void onOutputChanged() {
        this.minecart.getEntityData().set(CommandBlockEntity.successKey, this.getLastOutput());
    }

    @Override
    public Vector3 getCommandSource() {
        return this.minecart.position();
    }

    @Override
    public CommandSourceStack createCommandExecutor() {
        return new CommandSourceStack(
                this, this.minecart.position(), this.minecart.getRotationVector(), this.getLevel(), 2,
                this.getCustomName().getString(), this.minecart.getDisplayName(), this.getLevel().getServer(), this.minecart
        );
    }
}
