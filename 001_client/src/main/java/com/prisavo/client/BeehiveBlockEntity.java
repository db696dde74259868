/*
 * Stores up to three occupants as saved entity data and later respawns them. tryEnterHive saves
 * the entity's tag with a minimum stay of 2400 ticks with nectar or 600 without, then discards the
 * entity. serverTick ages every occupant by one tick and tries to release those past their minimum
 * stay. A release is refused at night, in rain or when the block in front has collision, unless
 * the event is EMERGENCY. tick releases everyone as EMERGENCY when a fire block is within one
 * block, and saveAdditional and loadAdditional round-trip the occupants and the flower position.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class BeehiveBlockEntity extends BlockEntity {

  /**
   * removeIgnoredTags deletes these keys from an occupant's stored tag before the entity is
   * rebuilt; releaseBee adds HivePos and NoGravity back afterwards.
   */
  private static final List IGNORED_ENTITY_TAGS = Arrays.asList("Air", "ArmorDropChances", "ArmorItems", "Brain", "CanPickUpLoot", "DeathTime", "FallDistance", "FallFlying", "Fire", "HandDropChances", "HandItems", "HurtByTimestamp", "HurtTime", "LeftHanded", "Motion", "NoGravity", "OnGround", "PortalCooldown", "Pos", "Rotation", "CannotEnterHiveTicks", "TicksSincePollination", "CropsGrownSincePollination", "HivePos", "Passengers", "Leash", "UUID");

  /**
   * Matches the literal 3 that tryEnterHive and isFull compare against.
   */
  public static final int MAX_BEES = 3;

  private static final int MIN_OCCUPATION_TICKS_NECTAR = 2400;

  private static final int MIN_OCCUPATION_TICKS = 400;

  public static final String BEES_KEY = "Bees";

  public static final String HAS_NECTAR_KEY = "HasNectar";

  public static final String FLOWER_POS_KEY = "FlowerPos";

  public static final String ENTITY_DATA_KEY = "EntityData";

  public static final String TICKS_IN_HIVE_KEY = "TicksInHive";

  public static final String MIN_OCCUPATION_TICKS_KEY = "MinOccupationTicks";

  /**
   * Equals the no-nectar stay that addBeeData assigns.
   */
  public static final int DEFAULT_MIN_OCCUPATION_TICKS = 600;

  /**
   * Holds BeehiveOccupant entries. Each entry's state counts ticks spent inside, and its index
   * holds the minimum stay; saveBees writes them under TicksInHive and MinOccupationTicks.
   */
  private final List bees = Lists.newArrayList();

  /**
   * Set from an entering bee and offered to released bees that have no flower of their own.
   */
  @Nullable
  private BlockPos flowerPos;

  @VisibleForDebug
  public boolean isFlowerPosValid() {
    return SmokingBlock.hasPoweredNeighbor(level, getPos());
  }

  @Override
  public CompoundTag saveAdditional(final CompoundTag compound) {
    super.saveAdditional(compound);
    // The Bees list is always written, even when empty; FlowerPos is written only when set.
    compound.put("Bees", saveBees());
    if (hasFlowerPos()) {
      compound.put("FlowerPos", NbtUtils.writeBlockPos(flowerPos));
    }

    return compound;
  }

  @Override
  public void loadAdditional(final CompoundTag nbt) {
    super.loadAdditional(nbt);
    // Cleared first, so loading replaces the current occupants instead of appending to them.
    bees.clear();
    final ListTag listnbt = nbt.getList("Bees", 10);

    for (int i = 0; i < listnbt.size(); ++i) {
      final CompoundTag compoundnbt = listnbt.getCompound(i);
      // Rebuilds each occupant from its EntityData, TicksInHive and MinOccupationTicks entries,
      // the inverse of saveBees.
      final BeehiveOccupant bee = new BeehiveOccupant(compoundnbt.getCompound("EntityData"), compoundnbt.getInt("TicksInHive"), compoundnbt.getInt("MinOccupationTicks"));
      bees.add(bee);
    }

    // Reset first, so a tag without FlowerPos also clears any earlier position.
    flowerPos = null;
    if (nbt.contains("FlowerPos")) {
      flowerPos = NbtUtils.readBlockPos(nbt.getCompound("FlowerPos"));
    }

  }

  public BeehiveBlockEntity(final BlockPos pos, final BlockState state) {
    super(BlockEntityType.BEEHIVE, pos, state);
  }

  private boolean hasFlowerPos() {
    return flowerPos != null;
  }

  /**
   * Releases every occupant that can leave now. When a player caused the release, nearby bees
   * react: if isFlowerPosValid holds, they get 400 ticks before they may re-enter; otherwise they
   * target the player.
   */
  public void releaseBees(@Nullable final Player player, final BlockState state, final BeeEvent beeEvent) {
    final List entities = releaseBeesAndCollect(state, beeEvent);
    if (player != null) {
      final Iterator iterator = entities.iterator();

      while (iterator.hasNext()) {
        final Entity entity = (Entity) iterator.next();
        if (entity instanceof final PollinatingBee beeEntity) {
          // 16.0 is a squared distance, so only bees within 4 blocks of the player react.
          if (player.position().distanceToSqr(entity.position()) <= 16.0) {
            if (isFlowerPosValid()) {
              beeEntity.setCannotEnterHiveTicks(400);
            } else {
              beeEntity.setTarget(player);
            }
          }
        }
      }
    }
  }

  public static void serverTick(final Level world, final BlockPos pos, final BlockState state, final BeehiveBlockEntity tileEntity) {
    // Occupants are ticked before the sound roll, so bees released this tick no longer count
    // toward the emptiness check.
    tickOccupants(world, pos, state, tileEntity.bees, tileEntity.flowerPos);
    // A 0.005 chance per tick while occupied, about once every 200 ticks on average.
    if (!tileEntity.bees.isEmpty() && world.getRandom().nextDouble() < 0.005) {
      final double d0 = pos.getX() + 0.5;
      final double d1 = pos.getY();
      final double d2 = pos.getZ() + 0.5;
      world.playSound(null, d0, d1, d2, SoundEventKeys.BLOCK_BEEHIVE_WORK, MobType.BLOCKS, 1, 1);
    }

    DebugPacketWriter.onBeehiveUpdate(world, pos, state, tileEntity);
  }

  public static int getHoneyLevel(final BlockState blockState) {
    return (Integer) blockState.getValue(BeehiveBlock.HONEY_LEVEL);
  }

  /**
   * Edits the given compound in place.
   */
  public static void removeIgnoredTags(final CompoundTag pCompound) {
    final Iterator iterator = IGNORED_ENTITY_TAGS.iterator();

    while (iterator.hasNext()) {
      final String s = (String) iterator.next();
      pCompound.remove(s);
    }

  }

  private List releaseBeesAndCollect(final BlockState hiveState, final BeeEvent beeEvent) {
    final ArrayList entities = Lists.newArrayList();
    // removeIf drops each occupant whose releaseBee call returned true, so bees that could not
    // leave stay stored; released entities are appended to the returned list.
    bees.removeIf((Predicate<BeehiveOccupant>) (entry) -> releaseBee(level, pos, hiveState, entry, entities, beeEvent, flowerPos));
    return entities;
  }

  private static void tickOccupants(final Level world, final BlockPos pos, final BlockState blockState, final List bees, @Nullable final BlockPos flowerPos) {
    final Iterator iterator = bees.iterator();

    while (iterator.hasNext()) {
      final BeehiveOccupant bee = (BeehiveOccupant) iterator.next();
      // A release is attempted only once ticks inside exceed the minimum stay; HasNectar in the
      // saved data chooses HONEY_DELIVERED over BEE_RELEASED.
      if (bee.state > bee.index) {
        BeeEvent beeEvent = bee.holder.getBoolean("HasNectar") ? BeeEvent.HONEY_DELIVERED : BeeEvent.BEE_RELEASED;
        // Passes a null list, so entities released during ticking are not collected.
        if (releaseBee(world, pos, blockState, bee, (List) null, beeEvent, flowerPos)) {
          iterator.remove();
        }
      }

      // Also runs when a release failed, so a blocked bee keeps ageing and is retried on every
      // later tick.
      ++bee.state;
    }

  }

  /**
   * Does nothing when three occupants are already stored. Otherwise the entity is dismounted and
   * its passengers ejected before its data is saved and the entity is discarded.
   */
  public void tryEnterHive(final Entity entity, final boolean nectar, final int ticksInHive) {
    if (bees.size() < 3) {
      entity.stopRiding();
      entity.ejectPassengers();
      final CompoundTag compoundnbt = new CompoundTag();
      entity.save(compoundnbt);
      addBeeData(compoundnbt, ticksInHive, nectar);
      // Without a level, the occupant is still stored and the entity discarded, but the flower
      // position is not updated and no sound plays.
      if (level != null) {
        if (entity instanceof final PollinatingBee beeEntity) {
          // The hive adopts the entering bee's flower when it has none of its own; if it already
          // has one, it replaces it with a 50% chance.
          if (beeEntity.hasFlowerPos() && (!hasFlowerPos() || level.random.nextBoolean())) {
            flowerPos = beeEntity.getFlowerPos();
          }
        }

        final BlockPos blockPos = getPos();
        level.playSound(null, blockPos.getX(), blockPos.getY(), blockPos.getZ(), SoundEventKeys.BLOCK_BEEHIVE_ENTER, MobType.BLOCKS, 1, 1);
      }

      entity.discard();
    }

  }

  /**
   * Moves the bee's age toward zero by the ticks spent inside without crossing zero. For example,
   * age -1000 after 600 ticks becomes -400, and age 300 after 600 ticks becomes 0. Love ticks are
   * reduced by the same amount and floored at 0.
   */
  private static void ageBee(final int age, final PollinatingBee bee) {
    final int j = bee.getAge();
    if (j < 0) {
      bee.setAge(Math.min(0, j + age));
    } else if (j > 0) {
      bee.setAge(Math.max(0, j - age));
    }

    bee.setLoveTicks(Math.max(0, bee.getLoveTicks() - age));
  }

  public boolean isEmpty() {
    return bees.isEmpty();
  }

  @Override
  public void tick() {
    // Fire nearby forces an EMERGENCY release, which skips the daylight, rain and blocked-front
    // checks in releaseBee.
    if (isNearFire()) {
      releaseBees(null, level.getState(getPos()), BeeEvent.EMERGENCY);
    }

    super.tick();
  }

  public boolean isNearFire() {
    if (level == null) {
      return false;
    } else {
      // Scans the 3x3x3 cube centred on the hive, including the hive's own position.
      final Iterator iterator = BlockPos.betweenClosed(pos.offsetBy(-1, -1, -1), pos.offsetBy(1, 1, 1)).iterator();

      while (iterator.hasNext()) {
        final BlockPos blockPos = (BlockPos) iterator.next();
        if (level.getState(blockPos).getBehaviour() instanceof FireBlock) {
          return true;
        }
      }

      return false;
    }
  }

  public ListTag saveBees() {
    final ListTag listnbt = new ListTag();
    final Iterator iterator = bees.iterator();

    while (iterator.hasNext()) {
      final BeehiveOccupant bee = (BeehiveOccupant) iterator.next();
      // Strips UUID from the occupant's stored tag itself, not only from the written copy.
      bee.holder.remove("UUID");
      final CompoundTag compoundnbt = new CompoundTag();
      compoundnbt.put("EntityData", bee.holder);
      compoundnbt.putInt("TicksInHive", bee.state);
      compoundnbt.putInt("MinOccupationTicks", bee.index);
      listnbt.add(compoundnbt);
    }

    return listnbt;
  }

  /**
   * Returns true only when the entity was added to the world; false leaves the occupant in the
   * hive. The tag is cleaned and given HivePos and NoGravity before the front-block check, so
   * those edits remain on the stored tag when the release then fails.
   */
  private static boolean releaseBee(final Level world, final BlockPos pos, final BlockState state, final BeehiveOccupant bee, @Nullable final List list, final BeeEvent beeEvent, @Nullable final BlockPos flowerPos) {
    if ((world.isNotDaylight() || world.isRaining()) && beeEvent != BeeEvent.EMERGENCY) {
      return false;
    } else {
      final CompoundTag compoundnbt = bee.holder;
      removeIgnoredTags(compoundnbt);
      compoundnbt.put("HivePos", NbtUtils.writeBlockPos(pos));
      compoundnbt.putBoolean("NoGravity", true);
      final Direction3 direction = (Direction3) state.getValue(BeehiveBlock.FACING);
      final BlockPos blockPos = pos.offset(direction);
      // flag is true when the block in front along FACING has a non-empty collision shape. Only an
      // EMERGENCY release goes ahead when blocked, and it then spawns the bee with zero outward
      // offset.
      final boolean flag = !world.getState(blockPos).getCollisionShape(world, blockPos).isEmpty();
      if (flag && beeEvent != BeeEvent.EMERGENCY) {
        return false;
      } else {
        final Entity entity = EntityType.loadEntityRecursive(compoundnbt, world, (entityWl) -> {
          return entityWl;
        });
        if (entity != null) {
          // Entities whose type fails the BEEHIVE_INHABITORS filter are not spawned and stay
          // stored.
          if (!entity.getType().matchesFilter(EntityTypeCheck.BEEHIVE_INHABITORS)) {
            return false;
          }

          if (entity instanceof final PollinatingBee beeEntity) {
            // A bee without its own flower takes the hive's flower with a 90% chance.
            if (flowerPos != null && !beeEntity.hasFlowerPos() && world.random.nextFloat() < 0.9F) {
              beeEntity.setFlowerPos(flowerPos);
            }

            if (beeEvent == BeeEvent.HONEY_DELIVERED) {
              beeEntity.stopPollinating();
              if (state.is(BlockTags.BEEHIVES)) {
                final int i = getHoneyLevel(state);
                if (i < 5) {
                  // Honey rises by 1, or by 2 on a 1-in-100 roll, capped at 5. For example, level
                  // 4 with a roll of 2 gives 6 > 5, so j drops to 1 and the level becomes 5; a
                  // level already at 5 is left unchanged.
                  int j = world.random.nextInt(100) == 0 ? 2 : 1;
                  if (i + j > 5) {
                    --j;
                  }

                  world.setBlockAndUpdate(pos, state.withProperty(BeehiveBlock.HONEY_LEVEL, i + j));
                }
              }
            }

            ageBee(bee.state, beeEntity);
            if (list != null) {
              list.add(beeEntity);
            }

            final float f = entity.getBbWidth();
            // The bee is pushed out along the facing by 0.55 plus half its width; a width of 0.7
            // gives 0.9 blocks. Vertically it is centred on the hive's middle.
            final double d0 = flag ? 0.0 : 0.55 + f / 2.0F;
            final double d1 = pos.getX() + 0.5 + d0 * direction.getStepX();
            final double d2 = pos.getY() + 0.5 - entity.getBbHeight() / 2.0F;
            final double d3 = pos.getZ() + 0.5 + d0 * direction.getStepZ();
            entity.moveTo(d1, d2, d3, entity.getYRot(), entity.getXRot());
          }

          // The exit sound plays for any entity that gets this far, including ones that are not a
          // PollinatingBee and so were not repositioned.
          world.playSoundAt(null, pos, SoundEventKeys.BLOCK_BEEHIVE_EXIT, MobType.BLOCKS, 1, 1);
          return world.addFreshEntity(entity);
        } else {
          return false;
        }
      }
    }
  }

  public boolean isFull() {
    return bees.size() == 3;
  }

  @VisibleForDebug
  public int getBeeCount() {
    return bees.size();
  }

  public void addBee(final Entity beeEntity, final boolean hasNectar) {
    tryEnterHive(beeEntity, hasNectar, 0);
  }

  public void addBeeData(final CompoundTag tileEntityData, final int ticksInHive, final boolean hasNectar) {
    // Sets a 2400-tick stay with nectar and 600 without. This method does not check the
    // three-occupant limit itself; tryEnterHive checks it before calling.
    bees.add(new BeehiveOccupant(tileEntityData, ticksInHive, hasNectar ? 2400 : 600));
  }

}
