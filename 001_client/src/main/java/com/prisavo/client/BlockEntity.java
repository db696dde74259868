/*
 * Base for blocks that carry extra state: it holds an immutable position, the block state, an
 * optional level and a removed flag. Subclasses extend saveAdditional and loadAdditional, whose
 * default output is the registry id plus x, y and z. create rebuilds an instance from a tag by
 * looking up its id in the block entity type registry, constructing it and loading its data, and
 * it logs and returns null on any failure. tick pushes a chunk update and neighbour notification
 * while a level is set.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class BlockEntity {

  private static final Logger LOGGER = LogManager.getLogger();

  @Nullable
  public Level level;

  public final BlockPos pos;

  public boolean removed;

  private final BlockEntityType tileEntityType;

  private BlockState state;

  public BlockEntityType getType() {
    return tileEntityType;
  }

  /**
   * The default handles no events and returns false.
   */
  public boolean triggerEvent(final int id, final int type) {
    return false;
  }

  /**
   * Throws when the type has no registry key; otherwise it writes the key and the coordinates into
   * the given tag and returns that same tag.
   */
  private CompoundTag saveWithId(final CompoundTag compound) {
    final ResourceLocation key = BlockEntityType.getKey(getType());
    if (key == null) {
      throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
    } else {
      compound.putString("id", key.toString());
      compound.putInt("x", pos.getX());
      compound.putInt("y", pos.getY());
      compound.putInt("z", pos.getZ());
      return compound;
    }
  }

  public void setLevel(Level level) {
    this.level = level;
  }

  public CompoundTag getUpdateTag() {
    return saveWithId(new CompoundTag());
  }

  public BlockEntity(final BlockEntityType type, final BlockPos pos, final BlockState state) {
    tileEntityType = type;
    this.pos = pos.immutable();
    this.state = state;
  }

  /**
   * Always updates the chunk at pos; neighbours of neighbours are notified only when the state is
   * not isNoOcclusion.
   */
  public static void updateBlockEntity(final Level level, final BlockPos pos, final BlockState state) {
    level.updateChunkAt(pos);
    if (!state.isNoOcclusion()) {
      level.notifyNeighboursOfNeighbours(pos, state.getBehaviour());
    }
  }

  /**
   * Replaces the cached state only; nothing is saved or notified.
   */
  @Deprecated
  public void setBlockState(final BlockState state) {
    this.state = state;
  }

  public BlockState getBlockState() {
    return state;
  }

  public boolean isRemoved() {
    return removed;
  }

  @Nullable
  public Level getLevel() {
    return level;
  }

  public void setRemoved() {
    removed = true;
  }

  public boolean hasLevel() {
    return level != null;
  }

  public void fillCrashReportCategory(final CrashCategory crashReportCategory) {
    crashReportCategory.setDetail("Name", () -> {
      return Registries.BLOCK_ENTITY_TYPE.getKey(getType()) + " // " + getClass().getCanonicalName();
    });
    if (level != null) {
      // Details are added twice, once for the cached state and once for the state the level
      // currently holds at pos, which can differ.
      CrashCategory.populateBlockDetails(crashReportCategory, level, pos, getBlockState());
      CrashCategory.populateBlockDetails(crashReportCategory, level, pos, level.getState(pos));
    }
  }

  public boolean hasCustomSaveData() {
    return false;
  }

  /**
   * Subclasses call super first and then add their own keys, as BeehiveBlockEntity and
   * JukeboxBlockEntity do.
   */
  public CompoundTag saveAdditional(final CompoundTag compound) {
    return saveWithId(compound);
  }

  /**
   * Empty by default; subclasses call super and then read their own keys.
   */
  public void loadAdditional(final CompoundTag nbt) {}

  public BlockPos getPos() {
    return pos;
  }

  @Nullable
  public SlotReference getUpdatePacket() {
    return null;
  }

  public void clearRemoved() {
    removed = false;
  }

  /**
   * Does nothing without a level.
   */
  public void tick() {
    if (level != null) {
      updateBlockEntity(level, pos, state);
    }
  }

  @Nullable
  public static BlockEntity create(final BlockPos pos, final BlockState state, final CompoundTag compound) {
    final String id = compound.getString("id");
    final ResourceLocation location = ResourceLocation.tryParse(id);
    // An id that does not parse is logged and yields null.
    if (location == null) {
      LOGGER.error("Block entity has invalid type: {}", id);
      return null;
    } else {
      // A mapping step that returns null becomes an empty Optional. A failed construction
      // therefore skips loading and ends in orElseGet's warning, and a failed load ends there too.
      return (BlockEntity) Registries.BLOCK_ENTITY_TYPE.getOptional(location).map((type) -> {
        try {
          return ((BlockEntityType) type).newBlockEntity(pos, state);
        } catch (Throwable throwable) {
          LOGGER.error("Failed to create block entity {}", id, throwable);
          return null;
        }
      }).map((blockEntity) -> {
        try {
          ((BlockEntity) blockEntity).loadAdditional(compound);
          return blockEntity;
        } catch (Throwable throwable1) {
          LOGGER.error("Failed to load data for block entity {}", id, throwable1);
          return null;
        }
      }).orElseGet(() -> {
        LOGGER.warn("Skipping BlockEntity with id {}", id);
        return null;
      });
    }
  }
}
