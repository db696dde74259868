/*
 * Runs a mob spawner. While a player is near, serverTick counts a delay down and then tries up to
 * spawnCount placements of the entity described by spawnData. selectNextSpawn rolls a new delay,
 * makes a weighted pick from spawnPotentials and tells clients through broadcastEvent. clientTick
 * runs the same countdown locally to drive particles and the spin. load and save move all settings
 * through a tag.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.function.Function;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class MobSpawnerLogic {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final int EVENT_DELAY = 1;
    private static WeightedRandomList<WeightedEntityEntry> EMPTY_POTENTIALS = WeightedRandomList.empty();
    private final Random random;
    /**
     * Ticks left before the next attempt; serverTick treats -1 as a request to pick a new entry
     * and delay first.
     */
    private int spawnDelay = 20;
    /**
     * Weighted choices for spawnData; while this list is empty, selectNextSpawn only rerolls the
     * delay and spawnData stays as it is.
     */
    private WeightedRandomList<WeightedEntityEntry> spawnPotentials = EMPTY_POTENTIALS;
    private WeightedEntityEntry spawnData = new WeightedEntityEntry();
    /**
     * Delay range for selectNextSpawn: min is inclusive and max exclusive, and the delay is
     * exactly min when max is not larger.
     */
    private int minSpawnDelay = 200;
    private int maxSpawnDelay = 800;
    /**
     * Number of placement attempts per cycle, not a count of mobs that must appear.
     */
    private int spawnCount = 4;
    /**
     * Built lazily by getCachedEntity and dropped by load.
     */
    @Nullable
    private Entity cachedEntity;
    private int maxNearbyEntities = 6;
    private int requiredPlayerRange = 16;
    private int spawnRange = 4;
    /**
     * Spin angle in degrees for the client display; oldSpin holds the value from the tick before.
     */
    private double spin;
    private double oldSpin;

    public void clientTick(Level level, BlockPos posvec) {
        // With no player near, the spin freezes: oldSpin catches up with spin and nothing else
        // changes.
        if (!this.isPlayerInRange(level, posvec)) {
            this.oldSpin = this.spin;
            return;
        }
        double d0 = posvec.getX() + level.random.nextDouble();
        double d1 = posvec.getY() + level.random.nextDouble();
        double d2 = posvec.getZ() + level.random.nextDouble();
        level.addParticle(ParticleTypes.PRIMARY_PARTICLE, d0, d1, d2, 0.0, 0.0, 0.0);
        level.addParticle(ParticleTypes.SECONDARY_PARTICLE, d0, d1, d2, 0.0, 0.0, 0.0);
        if (this.spawnDelay > 0) {
            --this.spawnDelay;
        }
        this.oldSpin = this.spin;
        // A shorter delay gives a faster spin: at spawnDelay 300 the step is 1000 / 500 = 2
        // degrees per tick, and at 0 it is 5, wrapped to below 360.
        this.spin = (this.spin + 1000.0f / (this.spawnDelay + 200.0f)) % 360.0;
    }

    public double getOldSpin() {
        return oldSpin;
    }

    public void serverTick(ServerLevel level, BlockPos posvec) {
        if (!this.isPlayerInRange(level, posvec)) {
            return;
        }
        // A delay of -1 first picks an entry and rolls a new delay, and the countdown below then
        // starts from that delay.
        if (this.spawnDelay == -1) {
            this.selectNextSpawn(level, posvec);
        }
        if (this.spawnDelay > 0) {
            --this.spawnDelay;
            return;
        }
        boolean flag = false;
        int i = 0;
        // Attempts that fail placement or mob rules only advance i. A missing entity type, a
        // failed load, a crowded area or a refused add ends the tick after selectNextSpawn.
        while (i < this.spawnCount) {
            Optional<EntityType<?>> optional;
            CompoundTag compoundnbt = this.spawnData.getTag();
            if (!(optional = EntityType.getFromTag(compoundnbt)).isPresent()) {
                this.selectNextSpawn(level, posvec);
                return;
            }
            // Each of x, y and z comes from the tag's Pos list when the list has that many
            // entries; otherwise it comes from a random offset around the spawner.
            ListTag listnbt = compoundnbt.getList("Pos", 6);
            int j = listnbt.size();
            // (r1 - r2) lies in (-1, 1), so with spawnRange 4 and the block at x = 10 the result
            // falls in (6.5, 14.5).
            double d0 = j >= 1 ? listnbt.getDouble(0) : posvec.getX() + (level.random.nextDouble() - level.random.nextDouble()) * this.spawnRange + 0.5;
            double d1 = j >= 2 ? listnbt.getDouble(1) : (double)(posvec.getY() + level.random.nextInt(3) - 1);
            double d2 = j >= 3 ? listnbt.getDouble(2) : posvec.getZ() + (level.random.nextDouble() - level.random.nextDouble()) * this.spawnRange + 0.5;
            if (!level.noCollision(optional.get().getBoundingBoxAt(d0, d1, d2)) || !SpawnPlacements.checkSpawnRules(optional.get(), level, MobSpawnReason.SPAWNER, new BlockPos(d0, d1, d2), level.getRandom())) {
                ++i;
                continue;
            }
            Entity entity = EntityType.loadEntityRecursive(compoundnbt, level, (entityType -> {
                entityType.moveTo(d0, d1, d2, entityType.getYRot(), entityType.getXRot());
                return entityType;
            }));
            if (entity == null) {
                this.selectNextSpawn(level, posvec);
                return;
            }
            // Counts entities of the new entity's class in the spawner's block box grown by
            // spawnRange; reaching maxNearbyEntities ends the tick and rerolls.
            int k = level.getEntitiesOfClassDefault(entity.getClass(), new BoundingBox(posvec.getX(), posvec.getY(), posvec.getZ(), posvec.getX() + 1, posvec.getY() + 1, posvec.getZ() + 1).grow(this.spawnRange)).size();
            if (k >= this.maxNearbyEntities) {
                this.selectNextSpawn(level, posvec);
                return;
            }
            entity.moveTo(entity.getX(), entity.getY(), entity.getZ(), level.random.nextFloat() * 360.0f, 0.0f);
            if (entity instanceof EquippedMob) {
                EquippedMob mobentity = (EquippedMob)entity;
                if (!mobentity.checkSpawnRules(level, MobSpawnReason.SPAWNER) || !mobentity.canLeashTo(level)) {
                    ++i;
                    continue;
                }
                // Only a tag that holds nothing but the id gets finalizeSpawn; tags with more keys
                // skip it.
                if (this.spawnData.getTag().size() == 1 && this.spawnData.getTag().hasTagType("id", 8)) {
                    ((EquippedMob)entity).finalizeSpawn(level, level.getChunkFor(entity.getBlockPos()), MobSpawnReason.SPAWNER, null, null);
                }
            }
            if (!level.addFreshEntity(entity)) {
                this.selectNextSpawn(level, posvec);
                return;
            }
            level.levelEventAt(2004, posvec, 0);
            if (entity instanceof EquippedMob) {
                ((EquippedMob)entity).spawnAnim();
            }
            flag = true;
            ++i;
        }
        // After at least one success the spawner rerolls. If every attempt failed, the delay stays
        // at 0, so the next tick tries again.
        if (flag) {
            this.selectNextSpawn(level, posvec);
        }
    }

    public boolean triggerEvent(Level level, int id) {
        // Event 1 is what selectNextSpawn broadcasts. On the client it resets the delay to
        // minSpawnDelay, and both sides report the event as handled.
        if (id == 1) {
            if (level.isClientSide) {
                this.spawnDelay = this.minSpawnDelay;
            }
            return true;
        }
        return false;
    }

    @Nullable
    public Entity getCachedEntity(Level level) {
        if (this.cachedEntity == null) {
            this.cachedEntity = EntityType.loadEntityRecursive(this.spawnData.getTag(), level, Function.identity());
            if (this.spawnData.getTag().size() == 1 && this.spawnData.getTag().hasTagType("id", 8) && this.cachedEntity instanceof EquippedMob) {
            }
        }
        return this.cachedEntity;
    }

    @Nullable
    private ResourceLocation createEntityFromId(@Nullable Level level,
                                                BlockPos blockPos) {
        // Reads the id string from spawnData. An empty value gives null, and so does one that
        // fails to parse, which also logs a warning naming the dimension and position.
        String s = this.spawnData.getTag().getString("id");
        try {
            if (StringUtil.isNullOrEmpty(s)) {
                return null;
            }
            return new ResourceLocation(s);
        }
        catch (ClientRuntimeException resourcelocationexception) {
            LOGGER.warn("Invalid entity id '{}' at spawner {}:[{},{},{}]", (Object) s, (Object) (level != null ? level.getDimensionKey().location() : "<null>"), (Object) blockPos.getX(), (Object) blockPos.getY(), (Object) blockPos.getZ());
            return null;
        }
    }

    public void setSpawnData(@Nullable Level level, BlockPos posvec, WeightedEntityEntry weightedentity) {
        this.spawnData = weightedentity;
    }

    public abstract void broadcastEvent(Level level, BlockPos pos, int id);

    private boolean isPlayerInRange(Level level, BlockPos pos) {
        return level.hasPlayerNear(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, this.requiredPlayerRange);
    }

    public MobSpawnerLogic() {
        this.random = new Random();
    }

    public void load(@Nullable Level level, BlockPos blockPos, CompoundTag nbt) {
        this.spawnDelay = nbt.getShort("Delay");
        List list = Lists.newArrayList();
        if (nbt.hasTagType("SpawnPotentials", 9)) {
            ListTag listnbt2 = nbt.getList("SpawnPotentials", 10);
            for (int i = 0; i < listnbt2.size(); ++i) {
                list.add(new WeightedEntityEntry(listnbt2.getCompound(i)));
            }
        }
        this.spawnPotentials = WeightedRandomList.fromList(list);
        // An explicit SpawnData wins and is wrapped with weight 1; otherwise a weighted pick from
        // the loaded potentials sets it.
        if (nbt.hasTagType("SpawnData", 10)) {
            this.setSpawnData(level, blockPos, new WeightedEntityEntry(1, nbt.getCompound("SpawnData")));
        } else if (!list.isEmpty()) {
            this.spawnPotentials.pickRandom(this.random).ifPresent(entry -> this.setSpawnData(level, blockPos, entry));
        }
        // Settings are read in groups, each keyed on its first field: MinSpawnDelay brings
        // MaxSpawnDelay and SpawnCount, and MaxNearbyEntities brings RequiredPlayerRange.
        if (nbt.hasTagType("MinSpawnDelay", 99)) {
            this.minSpawnDelay = nbt.getShort("MinSpawnDelay");
            this.maxSpawnDelay = nbt.getShort("MaxSpawnDelay");
            this.spawnCount = nbt.getShort("SpawnCount");
        }
        if (nbt.hasTagType("MaxNearbyEntities", 99)) {
            this.maxNearbyEntities = nbt.getShort("MaxNearbyEntities");
            this.requiredPlayerRange = nbt.getShort("RequiredPlayerRange");
        }
        if (nbt.hasTagType("SpawnRange", 99)) {
            this.spawnRange = nbt.getShort("SpawnRange");
        }
        // The cached display entity is dropped so that getCachedEntity reloads it from the new
        // data.
        this.cachedEntity = null;
    }

    public CompoundTag save(@Nullable Level level, BlockPos blockPos, CompoundTag nbt) {
        ResourceLocation resourcelocation;
        // Without a usable id nothing is written and the tag comes back unchanged.
        if ((resourcelocation = this.createEntityFromId(level, blockPos)) == null) {
            return nbt;
        }
        // Ints are narrowed to short, so values outside -32768..32767 wrap.
        nbt.putShort("Delay", (short)this.spawnDelay);
        nbt.putShort("MinSpawnDelay", (short)this.minSpawnDelay);
        nbt.putShort("MaxSpawnDelay", (short)this.maxSpawnDelay);
        nbt.putShort("SpawnCount", (short)this.spawnCount);
        nbt.putShort("MaxNearbyEntities", (short)this.maxNearbyEntities);
        nbt.putShort("RequiredPlayerRange", (short)this.requiredPlayerRange);
        nbt.putShort("SpawnRange", (short)this.spawnRange);
        nbt.put("SpawnData", this.spawnData.getTag().copy());
        ListTag listnbt = new ListTag();
        // With no potentials, the current spawnData is written as the only entry, so a later load
        // has a list to pick from.
        if (this.spawnPotentials.isEmpty()) {
            listnbt.add(this.spawnData.toTag());
        } else {
            for (WeightedEntityEntry weightedentity : this.spawnPotentials.getEntries()) {
                listnbt.add(weightedentity.toTag());
            }
        }
        nbt.put("SpawnPotentials", listnbt);
        return nbt;
    }

    private void selectNextSpawn(Level level, BlockPos blockPos) {
        if (this.maxSpawnDelay <= this.minSpawnDelay) {
            this.spawnDelay = this.minSpawnDelay;
        } else {
            // With min 200 and max 800, the delay lands in 200..799.
            this.spawnDelay = this.minSpawnDelay + this.random.nextInt(this.maxSpawnDelay - this.minSpawnDelay);
        }
        this.spawnPotentials.pickRandom(this.random).ifPresent(entry -> this.setSpawnData(level, blockPos, entry));
        this.broadcastEvent(level, blockPos, 1);
    }

    public void setEntityType(EntityType<?> entityType) {
        this.spawnData.getTag().putString("id", Registries.ENTITY_TYPES.getKey(entityType).toString());
    }

    public double getSpin() {
        return this.spin;
    }
}
