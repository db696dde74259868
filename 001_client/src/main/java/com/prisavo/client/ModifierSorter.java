/*
 * Brain sensor that refreshes an entity's memories about its surroundings whenever its timer
 * fires. onTimerFired first stores the nearest repellent block found by findModifiers. It then
 * walks the visible-entity memory once, keeping the first match per category and counting adult
 * hoglins. Next it walks the nearby-entity memory for adult piglins, and finally it writes every
 * result back to the same brain. getTargetClasses lists the memory keys this sensor manages.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public final class ModifierSorter extends TimedSearcher {
  @Override
  public Set getTargetClasses() {
    return ImmutableSet.of(
        MemoryKey.VISIBLE_ENTITIES, MemoryKey.NEARBY_ENTITIES, MemoryKey.NEAREST_NEMESIS, MemoryKey.NEAREST_TARGETABLE_PLAYER, MemoryKey.NEAREST_PLAYER_HOLDING_WANTED_ITEM, MemoryKey.NEAREST_HUNTABLE_HOGLIN, MemoryKey.NEAREST_BABY_HOGLIN, MemoryKey.VISIBLE_ADULT_PIGLINS, MemoryKey.NEARBY_ADULT_PIGLINS, MemoryKey.VISIBLE_ADULT_PIGLIN_COUNT, MemoryKey.VISIBLE_ADULT_HOGLIN_COUNT, MemoryKey.NEAREST_REPELLENT
    );
  }

  @Override
  public void onTimerFired(ServerLevel level, LivingEntity entity) {
    Brain brain = entity.getBrain();
    Brain brain1 = brain;
    brain.setMemoryInternal(MemoryKey.NEAREST_REPELLENT, findModifiers(level, entity));
    // Each Optional keeps only the first matching entity in the visible list's order, and later
    // matches are ignored.
    Optional<EquippedMob> equippedMob = Optional.empty();
    Optional<ZombifiedHoglin> huntableHoglin = Optional.empty();
    Optional<ZombifiedHoglin> babyHoglin = Optional.empty();
    Optional<BabyPiglin> nearestBabyPiglin = Optional.empty();
    Optional<LivingEntity> livingEntity = Optional.empty();
    Optional<Player> player = Optional.empty();
    Optional<Player> player2 = Optional.empty();
    int b = 0;
    List list = Lists.newArrayList();
    List list2 = Lists.newArrayList();
    // A missing memory is treated as an empty list. Every branch ends in continue, so each entity
    // is handled by at most one branch.
    for (LivingEntity livingEntity2 : (List<LivingEntity>)brain.getMemoryInternal(MemoryKey.VISIBLE_ENTITIES).orElse(ImmutableList.of())) {
      if (livingEntity2 instanceof ZombifiedHoglin) {
        ZombifiedHoglin hoglin1;
        ZombifiedHoglin zombifiedHoglin = hoglin1 = (ZombifiedHoglin)livingEntity2;
        // Only the first baby hoglin is kept here. Every adult increments the count, and the first
        // huntable adult is kept. For example, visible [baby, huntable adult, adult] gives that
        // baby, that adult and a count of 2.
        if (zombifiedHoglin.isBaby() && !babyHoglin.isPresent()) {
          babyHoglin = Optional.of(zombifiedHoglin);
          continue;
        }
        if (zombifiedHoglin.isAdult()) {
          boolean bl = huntableHoglin.isPresent();
          ++b;
          if (bl || !hoglin1.canBeHunted()) continue;
          huntableHoglin = Optional.of(hoglin1);
          continue;
        }
        continue;
      }
      // Brutes are added to the visible adult piglin list.
      if (livingEntity2 instanceof PiglinBruteEntity) {
        list.add((PiglinBruteEntity)livingEntity2);
        continue;
      }
      if (livingEntity2 instanceof BabyPiglin) {
        BabyPiglin babyPiglin;
        BabyPiglin babyPiglin2 = babyPiglin = (BabyPiglin)livingEntity2;
        // The first baby piglin is set aside, later babies are skipped, and non-babies join the
        // visible adult list.
        if (babyPiglin2.isBaby() && !nearestBabyPiglin.isPresent()) {
          nearestBabyPiglin = Optional.of(babyPiglin);
          continue;
        }
        if (babyPiglin.isBaby()) continue;
        list.add(babyPiglin);
        continue;
      }
      if (livingEntity2 instanceof Player) {
        Player player3 = (Player)livingEntity2;
        // One player can fill both slots: the first targetable player without a gold item, and
        // separately the first non-spectator for whom isFinishingAttack is true.
        if (!player2.isPresent() && entity.canTarget(livingEntity2) && !SoldierBrainTasks.hasGoldItem(player3)) {
          player2 = Optional.of(player3);
        }
        if (!player.isPresent() && !player3.isSpectator() && SoldierBrainTasks.isFinishingAttack(player3)) {
          player = Optional.of(player3);
        }
        continue;
      }
      // The nemesis is the first LavaBeast or WitherBoss. Any other entity is checked as a ranged
      // type for the NEAREST_ZOMBIFIED memory.
      if (!equippedMob.isPresent() && (livingEntity2 instanceof LavaBeast || livingEntity2 instanceof WitherBoss)) {
        equippedMob = Optional.of((EquippedMob)livingEntity2);
        continue;
      }
      if (livingEntity.isPresent() || !SoldierBrainTasks.isRangedType(livingEntity2.getType())) continue;
      livingEntity = Optional.of(livingEntity2);
    }
    for (LivingEntity livingEntity2 : (List<LivingEntity>)brain1.getMemoryInternal(MemoryKey.NEARBY_ENTITIES).orElse(ImmutableList.of())) {
      // Adult piglins for this list come from the nearby-entity memory rather than the visible
      // one.
      if (!(livingEntity2 instanceof AbstractPiglin)) continue;
      AbstractPiglin abstractPiglin = (AbstractPiglin)livingEntity2;
      if (abstractPiglin.isBaby()) continue;
      list2.add(abstractPiglin);
    }
    brain1.setMemoryInternal(MemoryKey.NEAREST_NEMESIS, equippedMob);
    brain1.setMemoryInternal(MemoryKey.NEAREST_HUNTABLE_HOGLIN, huntableHoglin);
    brain1.setMemoryInternal(MemoryKey.NEAREST_BABY_HOGLIN, babyHoglin);
    brain1.setMemoryInternal(MemoryKey.NEAREST_ZOMBIFIED, livingEntity);
    brain1.setMemoryInternal(MemoryKey.NEAREST_TARGETABLE_PLAYER, player2);
    brain1.setMemoryInternal(MemoryKey.NEAREST_PLAYER_HOLDING_WANTED_ITEM, player);
    // Lists and counts are written with setMemoryNullable, and the visible piglin count includes
    // brutes.
    brain1.setMemoryNullable(MemoryKey.NEARBY_ADULT_PIGLINS, list2);
    brain1.setMemoryNullable(MemoryKey.VISIBLE_ADULT_PIGLINS, list);
    brain1.setMemoryNullable(MemoryKey.VISIBLE_ADULT_PIGLIN_COUNT, list.size());
    brain1.setMemoryNullable(MemoryKey.VISIBLE_ADULT_HOGLIN_COUNT, b);
  }

  private static boolean isModifierCandidate(ServerLevel level, BlockPos pos) {
    BlockState blockState = level.getBlockState(pos);
    boolean bl = blockState.hasTag(BlockTags.PIGLIN_REPELLENTS);
    // A soul campfire with the repellent tag counts only when SmokingBlock.isPowered holds, while
    // other tagged blocks always count.
    if (bl && blockState.isOf(Blocks2.SOUL_CAMPFIRE)) {
      return SmokingBlock.isPowered(blockState);
    }
    return bl;
  }

  // Searches 8 blocks horizontally and 4 vertically around the entity
  private static Optional findModifiers(ServerLevel level, LivingEntity searcher) {
    return BlockPos.findClosest(searcher.blockPosition(), 8, 4, (Predicate<BlockPos>) pos -> ModifierSorter.isModifierCandidate(level, pos));
  }
}
