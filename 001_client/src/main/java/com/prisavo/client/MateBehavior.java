package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * A villager's mating (GoalPackages' breeding set). It starts when the villager can breed and
 * another villager that can breed stands within SEARCH_RANGE; the two remember each other as
 * BREED_TARGET. The villager walks to its partner, and once they have been close for MATE_TICKS a
 * child (VillagerEntity.createBreedChild) is born at the villager's place. Both parents then wait
 * BREED_COOLDOWN ticks (their age counts back to zero) before canBreed holds again.
 * The ranges and times are plain values: the code gives none.
 */
public final class MateBehavior extends CooldownGoal {
    private static final double SEARCH_RANGE = 8.0D;
    private static final double MATE_DISTANCE_SQ = 4.0D;
    private static final int MATE_TICKS = 60;
    private static final int BREED_COOLDOWN = 6000;
    /** A newborn's age: negative while it is a baby, a plain value of one day. */
    private static final int CHILD_AGE = -24000;
    private long birthTime;

    public MateBehavior() {
        super(ImmutableMap.of(MemoryKey.BREED_TARGET, PresenceState.VALUE_ABSENT), 200, 300);
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return entity instanceof VillagerEntity && ((VillagerEntity) entity).canBreed() && this.findPartner(level, (VillagerEntity) entity) != null;
    }

    @Nullable
    private VillagerEntity findPartner(ServerLevel level, VillagerEntity villager) {
        List<VillagerEntity> nearby = level.getEntitiesOfClass(VillagerEntity.class, TargetPredicate.createAny(), villager, villager.getBoundingBox().inflate(SEARCH_RANGE));
        VillagerEntity nearest = null;
        for (VillagerEntity other : nearby) {
            if (other != villager && other.isAlive() && other.canBreed() && !other.getBrain().hasMemoryValue(MemoryKey.BREED_TARGET)
                    && (nearest == null || villager.distanceToSqr(other) < villager.distanceToSqr(nearest))) {
                nearest = other;
            }
        }
        return nearest;
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long gameTime) {
        VillagerEntity partner = this.findPartner(level, (VillagerEntity) entity);
        entity.getBrain().setMemory(MemoryKey.BREED_TARGET, partner);
        partner.getBrain().setMemory(MemoryKey.BREED_TARGET, entity);
        this.birthTime = gameTime + MATE_TICKS;
    }

    @Override
    public boolean shouldTick(ServerLevel level, LivingEntity entity, long gameTime) {
        Optional<Object> partner = entity.getBrain().getMemoryInternal(MemoryKey.BREED_TARGET);
        return partner.isPresent() && partner.get() instanceof VillagerEntity && ((VillagerEntity) partner.get()).isAlive()
                && ((VillagerEntity) partner.get()).level == entity.level && ((VillagerEntity) entity).canBreed();
    }

    @Override
    public void tickRunning(ServerLevel level, LivingEntity entity, long gameTime) {
        VillagerEntity villager = (VillagerEntity) entity;
        VillagerEntity partner = (VillagerEntity) villager.getBrain().getMemoryInternal(MemoryKey.BREED_TARGET).get();
        if (villager.distanceToSqr(partner) > MATE_DISTANCE_SQ) {
            villager.getNavigation().moveTo(partner, 0.5D);
            // The clock starts over while they are apart.
            this.birthTime = gameTime + MATE_TICKS;
        } else if (gameTime >= this.birthTime) {
            VillagerEntity child = villager.createBreedChild(level, partner);
            child.setAge(CHILD_AGE);
            child.moveTo(villager.getX(), villager.getY(), villager.getZ());
            level.addFreshEntity(child);
            villager.setAge(BREED_COOLDOWN);
            partner.setAge(BREED_COOLDOWN);
        }
    }

    @Override
    public void onStop(ServerLevel level, LivingEntity entity, long gameTime) {
        Optional<Object> partner = entity.getBrain().getMemoryInternal(MemoryKey.BREED_TARGET);
        if (partner.isPresent() && partner.get() instanceof LivingEntity) {
            ((LivingEntity) partner.get()).getBrain().eraseMemory(MemoryKey.BREED_TARGET);
        }
        entity.getBrain().eraseMemory(MemoryKey.BREED_TARGET);
    }
}
