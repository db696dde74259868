package com.prisavo.client;

import java.util.List;

import javax.annotation.Nullable;

/**
 * A gateway block entity: it shows a beam for its first 200 ticks and again every 2400 ticks,
 * sends entities that enter it to its exit, and then cools down for 40 ticks. The cool-down
 * arrives on the client as block event 1.
 */
public final class ConfigurableBlockEntity extends YAxisMatcher {
    private static final int SPAWN_TIME = 200;
    private static final int COOLDOWN_TIME = 40;
    private static final int ATTENTION_INTERVAL = 2400;
    private static final int EVENT_COOLDOWN = 1;
    public long age;
    private int teleportCooldown;
    @Nullable
    private BlockPos exitPortal;
    private boolean exactTeleport;

    public ConfigurableBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.END_GATEWAY, pos, state);
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, ConfigurableBlockEntity blockEntity) {
        ++blockEntity.age;
        if (blockEntity.isCharging()) {
            --blockEntity.teleportCooldown;
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, ConfigurableBlockEntity blockEntity) {
        boolean active = blockEntity.isActive();
        boolean charging = blockEntity.isCharging();
        ++blockEntity.age;
        if (charging) {
            --blockEntity.teleportCooldown;
        } else if (blockEntity.exitPortal != null) {
            List<Entity> entities = level.getEntitiesOfClass(Entity.class, new BoundingBox(pos), entity -> entity.isAlive() && entity.canChangeDimensions());
            if (!entities.isEmpty()) {
                blockEntity.teleportEntity(entities.get(level.random.nextInt(entities.size())));
            }

            if (blockEntity.age % ATTENTION_INTERVAL == 0L) {
                blockEntity.triggerCooldown(level);
            }
        } else if (blockEntity.age % ATTENTION_INTERVAL == 0L) {
            blockEntity.triggerCooldown(level);
        }

        if (active != blockEntity.isActive() || charging != blockEntity.isCharging()) {
            blockEntity.tick();
        }
    }

    /**
     * Sends the entity to the exit: to its exact spot, or to the block above it.
     */
    private void teleportEntity(Entity entity) {
        BlockPos exit = this.exactTeleport ? this.exitPortal : this.exitPortal.above();
        entity.teleportTo((double) exit.getX() + 0.5D, (double) exit.getY(), (double) exit.getZ() + 0.5D);
        this.triggerCooldown(this.getLevel());
    }

    private void triggerCooldown(Level level) {
        this.teleportCooldown = COOLDOWN_TIME;
        this.tick();
    }

    /**
     * True while the gateway shows its first beam.
     */
    public boolean isActive() {
        return this.age < (long) SPAWN_TIME;
    }

    public boolean isCharging() {
        return this.teleportCooldown > 0;
    }

    public float getActiveProgress(float partialTicks) {
        return MathUtils.clampFloat(((float) this.age + partialTicks) / (float) SPAWN_TIME, 0.0F, 1.0F);
    }

    public float getCooldownProgress(float partialTicks) {
        return 1.0F - MathUtils.clampFloat(((float) this.teleportCooldown - partialTicks) / (float) COOLDOWN_TIME, 0.0F, 1.0F);
    }

    /**
     * One particle for each face that borders air.
     */
    public int getParticleCount() {
        int count = 0;

        for (Direction3 direction : Direction3.ALL_VALUES) {
            if (this.getLevel().getState(this.getPos().offset(direction)).isAir()) {
                ++count;
            }
        }

        return count;
    }

    public void setExit(BlockPos exit, boolean exact) {
        this.exactTeleport = exact;
        this.exitPortal = exit;
    }

    @Override
    public boolean triggerEvent(int type, int value) {
        if (type == EVENT_COOLDOWN) {
            this.teleportCooldown = COOLDOWN_TIME;
            return true;
        } else {
            return super.triggerEvent(type, value);
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag) {
        super.loadAdditional(tag);
        this.age = tag.getLong("Age");
        if (tag.hasTagType("ExitPortal", 10)) {
            this.exitPortal = NbtUtils.readBlockPos(tag.getCompound("ExitPortal"));
        }

        this.exactTeleport = tag.getBoolean("ExactTeleport");
    }

    @Override
    public CompoundTag saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        tag.putLong("Age", this.age);
        if (this.exitPortal != null) {
            tag.put("ExitPortal", NbtUtils.writeBlockPos(this.exitPortal));
        }

        if (this.exactTeleport) {
            tag.putBoolean("ExactTeleport", true);
        }

        return tag;
    }
}
