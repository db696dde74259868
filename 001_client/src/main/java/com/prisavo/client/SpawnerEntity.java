/*
 * Minecart that carries spawner logic. Each constructor creates the handler, which is saved and
 * loaded with the cart's extra data at its current block position. The handler runs once per tick,
 * after the base minecart tick. Which handler tick runs is fixed at construction from the level
 * type, and entity events are forwarded to the handler.
 */
package com.prisavo.client;

public final class SpawnerEntity
extends AbstractMinecart {
    private final MobSpawnerLogic handler;
    /**
     * Chosen once in the constructor, so the level type is not re-checked on each tick.
     */
    private final Runnable tickAction;

    public MobSpawnerLogic getHandler() {
        return this.handler;
    }

    @Override
    public MinecartType getMinecartType() {
        return MinecartType.SPAWNER;
    }

    public SpawnerEntity(EntityType entityType, Level level) {
        super(entityType, level);
        this.handler = new ContainerCommand(this);
        this.tickAction = this.createTickAction(level);
    }

    @Override
    public void tick() {
        super.tick();
        this.tickAction.run();
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        this.handler.load(this.level, this.getBlockPos(), compoundTag);
    }

    public SpawnerEntity(Level level, double x, double y, double z) {
        super(EntityType.SPAWNER_MINECART, level, x, y, z);
        this.handler = new ContainerCommand(this);
        this.tickAction = this.createTickAction(level);
    }

    @Override
    public boolean onlyOpCanSetNbt() {
        return true;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        this.handler.save(this.level, this.getBlockPos(), compoundTag);
    }

    // Chooses the server or client tick depending on the level type
    private Runnable createTickAction(Level level) {
        if (level instanceof ServerLevel) {
            // The block position is read on every run, so the spawner logic follows the cart as it
            // moves.
            return () -> this.handler.serverTick((ServerLevel)level, this.getBlockPos());
        }
        return () -> this.handler.clientTick(level, this.getBlockPos());
    }

    @Override
    public void handleEntityEvent(byte event) {
        // Every event byte goes to the handler; the base class implementation is not called.
        this.handler.triggerEvent(this.level, event);
    }

    @Override
    public BlockState getDefaultDisplayState() {
        return Blocks2.SPAWNER.getDefaultState();
    }
}
