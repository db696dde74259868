package com.prisavo.client;

/**
 * The command edit screen of a command block: done sends the block's position, the edited command
 * and the block's own settings (mode, output tracking, conditional, always active) to the server.
 */
public final class CommandBlockEditScreen extends CommandEditScreenBase {
    private final ExecutorBlockEntity blockEntity;

    public CommandBlockEditScreen(ExecutorBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    @Override
    public CommandBlockLogic getEntity() {
        return this.blockEntity.getExecutor();
    }

    @Override
    public void onEntityAttack(CommandBlockLogic commandBlockEntity) {
        this.client.getConnection().send(new NamedFlagsData(this.blockEntity.getPos(), this.option.getValue(), this.blockEntity.getMode(), commandBlockEntity.isTrackingOutput(), this.blockEntity.isConditionalSource(), this.blockEntity.isAuto()));
    }

    @Override
    public int getTrackingRange() {
        return 135;
    }
}
