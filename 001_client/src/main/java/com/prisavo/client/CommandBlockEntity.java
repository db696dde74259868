/*
 * Minecart that carries command-block logic; both constructors wrap it in a MinecartCommandLogic.
 * The command text and the last output are mirrored between the logic and two synced entity-data
 * keys. defineSynchedData registers the keys with empty defaults. readAdditionalSaveData loads the
 * logic from the tag and pushes both values into entity data. onSyncedDataUpdated copies incoming
 * changes back into the logic. Activator rails run the command at most once every four ticks, and
 * player interaction is passed to the logic.
 */
package com.prisavo.client;

public final class CommandBlockEntity extends AbstractMinecart {

    /**
     * Minimum number of ticks between two command runs triggered from activator rails.
     */
    private static final int MAX_TICKS = 4;
    public static final EntityData<TextNode> successKey;
    public static final EntityData<String> commandKey;

    private final CommandBlockLogic logic;
    private int lastTick;

    public CommandBlockEntity(EntityType<? extends CommandBlockEntity> entityType, Level level) {
        super(entityType, level);
        this.logic = new MinecartCommandLogic(this);
    }

    public CommandBlockEntity(Level level, double d, double e, double f) {
        super(EntityType.COMMAND_BLOCK_MINECART, level, d, e, f);
        this.logic = new MinecartCommandLogic(this);
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.COMMAND_BLOCK;
    }

    @Override
    public BlockState getDefaultDisplayState() {
        return Blocks.COMMAND_BLOCK.defaultBlockState();
    }

    @Override
    public void onActivatorRail(int i, int j, int k, boolean bl) {
        // Runs only when bl is true. For example, with lastTick at 10 the next run needs tickCount
        // 14 or later.
        if (bl && this.tickCount - this.lastTick >= MAX_TICKS) {
            this.getLogic().runCommand(this.level);
            this.lastTick = this.tickCount;
        }
    }

    @Override
    public boolean onlyOpCanSetNbt() {
        return true;
    }

    public CommandBlockLogic getLogic() {
        return this.logic;
    }

    @Override
    public void onSyncedDataUpdated(EntityData entityDataAccessor) {
        super.onSyncedDataUpdated(entityDataAccessor);
        if (successKey.equals(entityDataAccessor)) {
            try {
                this.logic.setLastOutput(this.getEntityData().get(successKey));
            } catch (Throwable throwable) {
                // a failed output update is ignored
            }
        } else if (commandKey.equals(entityDataAccessor)) {
            this.logic.setCommand(this.getEntityData().get(commandKey));
        }
    }

    @Override
    public void defineSynchedData() {
        super.defineSynchedData();
        this.getEntityData().define(commandKey, "");
        this.getEntityData().define(successKey, PlainTextComponent.EMPTY);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag CompoundTag) {
        super.addAdditionalSaveData(CompoundTag);
        this.logic.saveTo(CompoundTag);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag CompoundTag) {
        super.readAdditionalSaveData(CompoundTag);
        this.logic.load(CompoundTag);
        // Entity data is written after load so that the synced values match what was read from the
        // tag.
        this.getEntityData().set(commandKey, this.getLogic().getCommand());
        this.getEntityData().set(successKey, this.getLogic().getLastOutput());
    }

    @Override
    public ActionResult interact(Player player, HandSlot interactionHand) {
        return this.logic.interact(player);
    }

    static {
        // The keys are created once, when the class loads; defineSynchedData must register both before
        // onDataChanged or the load code reads them.
        commandKey = EntityDataManager.defineId(CommandBlockEntity.class, EntityDataSerializers.stringSerializer);
        successKey = EntityDataManager.defineId(CommandBlockEntity.class, EntityDataSerializers.componentSerializer);
    }
}
