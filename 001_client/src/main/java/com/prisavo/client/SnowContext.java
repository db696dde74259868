package com.prisavo.client;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * A lightning bolt. It lasts a few ticks. On the server its first tick lights a fire on the block
 * it struck, when fire spreading is on and the fire can stay there, and every tick it strikes each
 * living entity within three blocks that it has not struck yet. It remembers the entities it hit
 * and how many fires it lit, and it saves nothing.
 */
public final class SnowContext extends Entity {
    private static final int LIFE_TICKS = 2;
    private static final double STRIKE_RANGE = 3.0;
    private int life = LIFE_TICKS;
    @Nullable
    private ServerSidePlayer cause;
    private final Set<Entity> hitEntities = Sets.newHashSet();
    private int blocksSetOnFire;

    public SnowContext(EntityType type, Level level) {
        super(type, level);
        this.noCulling = true;
    }

    public void setPosition(Vector3 pos) {
        this.moveTo(pos);
    }

    /**
     * The player whose trident called the bolt down, if any.
     */
    public void setCause(@Nullable ServerSidePlayer cause) {
        this.cause = cause;
    }

    public int getBlocksSetOnFire() {
        return this.blocksSetOnFire;
    }

    public Stream<Entity> getHitEntities() {
        return this.hitEntities.stream();
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level.isClientSide) {
            if (this.life == LIFE_TICKS) {
                this.lightFire();
            }
            for (Entity entity : this.level.getEntitiesInBox(this, this.getBoundingBox().inflate(STRIKE_RANGE), Entity::isAlive)) {
                if (this.hitEntities.add(entity)) {
                    entity.thunderHit((ServerLevel) this.level, this);
                }
            }
        }
        if (--this.life < 0) {
            this.discard();
        }
    }

    private void lightFire() {
        BlockPos pos = this.blockPosition();
        if (this.level.getGameRules().getBoolean(GameRules.doFireTick) && this.level.getBlockState(pos).isAir()) {
            BlockState fire = BaseFireBlock.getFireState(this.level, pos);
            if (fire.canSurvive(this.level, pos)) {
                this.level.setBlockAndUpdate(pos, fire);
                ++this.blocksSetOnFire;
            }
        }
    }

    @Override
    public void defineSynchedData() {
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public Listenable createSpawnPacket() {
        return new EntitySpawnData(this);
    }
}
