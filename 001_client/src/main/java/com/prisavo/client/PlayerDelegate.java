/*
 * Ties command-block logic to an ExecutorBlockEntity. The source position is the center of the
 * holder's block, and the level is the holder's level cast to ServerLevel. A new command makes the
 * holder tick. An output change sends a block update that passes the block's current state as both
 * the old and the new state.
 */
package com.prisavo.client;

public final class PlayerDelegate extends CommandBlockLogic {
    public final ExecutorBlockEntity holder;

    @Override
    public Vector3 getCommandSource() {
        return Vector3.ofBlockCenter(holder.pos);
    }

    @Override
    public ServerLevel getLevel() {
        // Throws ClassCastException if the holder's level is not a ServerLevel.
        return (ServerLevel)holder.level;
    }

    @Override
    public void onOutputChanged() {
        BlockState blockstate = holder.level.getState(holder.pos);
        this.getLevel().notifyBlockUpdate(holder.pos, blockstate, blockstate, 3);
    }

    public PlayerDelegate(ExecutorBlockEntity tile) {
        super();
        this.holder = tile;
    }

    @Override
    public void setCommand(String pCommand) {
        super.setCommand(pCommand);
        this.holder.tick();
    }

    @Override
    public CommandSourceStack createCommandExecutor() {
        // getCustomName must be non-null here, since its string is read directly.
        return new CommandSourceStack(
                this, Vector3.ofBlockCenter(this.holder.pos), Vec2.ZERO, this.getLevel(), 2,
                this.getCustomName().getString(), this.getCustomName(), this.getLevel().getServer(), null
        );
    }
}
