package com.prisavo.client;

import javax.annotation.Nullable;

public final class SpawnerBlockEntity extends BlockEntity {
    private final MobSpawnerLogic behavior = new SettingsBlock(this);

    public SpawnerBlockEntity(final BlockPos blockPos, final BlockState blockState) {
        super(BlockEntityType.MOB_SPAWNER, blockPos, blockState);
    }

    @Override
    public void loadAdditional(final CompoundTag compoundTag) {
        super.loadAdditional(compoundTag);
        // Base-class data loads first, then the spawner logic reads the same tag.
        this.behavior.load(this.level, this.pos, compoundTag);
    }

    @Override
    public CompoundTag saveAdditional(final CompoundTag compoundTag) {
        super.saveAdditional(compoundTag);
        this.behavior.save(this.level, this.pos, compoundTag);
        return compoundTag;
    }

    public static void clientTick(final Level level, final BlockPos blockPos, final BlockState blockState, final SpawnerBlockEntity mobSpawnerBlockEntity) {
        mobSpawnerBlockEntity.behavior.clientTick(level, blockPos);
    }

    public static void serverTick(Level level, BlockPos blockPos, BlockState blockState, SpawnerBlockEntity mobSpawnerBlockEntity) {
        // Casts to ServerLevel, so any other Level type throws ClassCastException.
        mobSpawnerBlockEntity.behavior.serverTick((ServerLevel)level, blockPos);
    }

    @Override
    @Nullable
    public SlotReference getUpdatePacket() {
        // Carries this position, type 1 and the trimmed update tag.
        return new SlotReference(this.pos, 1, this.getUpdateTag());
    }

    @Override
    public CompoundTag getUpdateTag() {
        // The full save minus SpawnPotentials, so that list never reaches clients through update
        // tags.
        CompoundTag compoundTag = this.saveAdditional(new CompoundTag());
        compoundTag.remove("SpawnPotentials");
        return compoundTag;
    }

    @Override
    public boolean triggerEvent(final int i, final int i2) {
        // The spawner logic handles block events first; events it declines fall through to the
        // base class.
        if (this.behavior.triggerEvent(this.level, i)) {
            return true;
        }
        return super.triggerEvent(i, i2);
    }

    @Override
    public boolean hasCustomSaveData() {
        return true;
    }

    public MobSpawnerLogic getBehavior() {
        return this.behavior;
    }
}
