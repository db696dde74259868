package com.prisavo.client;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

/**
 * Shared steps of the mobs' brain tasks: looking and walking at each other, what a mob can see and
 * reach, throwing items, and finding nearby villagers, positions and village sections.
 */
public final class CombatHelper {
    private CombatHelper() {
    }

    /**
     * Both look at each other and walk to each other until they are two blocks apart.
     */
    public static void alertTeam(LivingEntity first, LivingEntity second, float speed) {
        setAttackTarget(first, second);
        setTimedTarget(first, second, speed, 2);
        setAttackTarget(second, first);
        setTimedTarget(second, first, speed, 2);
    }

    /**
     * Makes the entity look at the target.
     */
    public static void setAttackTarget(LivingEntity entity, LivingEntity target) {
        entity.getBrain().setMemory(MemoryKey.LOOK_TARGET, Optional.of(new EntityTracker3(target, true)));
    }

    /**
     * Makes the entity look at the target and walk until it is within closeEnough blocks of it.
     */
    public static void setTimedTarget(LivingEntity entity, Entity target, float speed, int closeEnough) {
        SpawnEntry walkTarget = new SpawnEntry(new EntityTracker3(target, false), speed, closeEnough);
        entity.getBrain().setMemory(MemoryKey.LOOK_TARGET, Optional.of(new EntityTracker3(target, true)));
        entity.getBrain().setMemory(MemoryKey.WALK_TARGET, Optional.of(walkTarget));
    }

    /**
     * Makes the entity look at the position and walk until it is within closeEnough blocks of it.
     */
    public static void setWalkTarget(LivingEntity entity, BlockPos pos, float speed, int closeEnough) {
        SpawnEntry walkTarget = new SpawnEntry(new BlockPosTracker(pos), speed, closeEnough);
        entity.getBrain().setMemory(MemoryKey.LOOK_TARGET, Optional.of(new BlockPosTracker(pos)));
        entity.getBrain().setMemory(MemoryKey.WALK_TARGET, Optional.of(walkTarget));
    }

    /**
     * True when the remembered entity under key is of the given type.
     */
    public static boolean hasEntityOfType(Brain brain, MemoryKey key, EntityType type) {
        return brain.getMemoryInternal(key).filter(entity -> ((Entity) entity).getType() == type).isPresent();
    }

    /**
     * True when the brain's visible entities hold the target.
     */
    public static boolean containsEntity(Brain brain, LivingEntity target) {
        return brain.getMemoryInternal(MemoryKey.NEAREST_VISIBLE_LIVING_ENTITIES).filter(list -> ((List) list).contains(target)).isPresent();
    }

    /**
     * True when the entity can see the target.
     */
    public static boolean isInTeam(LivingEntity entity, LivingEntity target) {
        return containsEntity(entity.getBrain(), target);
    }

    /**
     * True when the mob holds a projectile weapon it can fire and the target lies within the
     * weapon's range, less the margin.
     */
    public static boolean canHitTarget(EquippedMob mob, LivingEntity target, int margin) {
        Item item = mob.getMainHandItem().getItem();
        if (item instanceof DualWieldItem) {
            DualWieldItem weapon = (DualWieldItem) item;
            if (mob.canFireProjectileWeapon(weapon)) {
                int range = weapon.getDefaultProjectileRange() - margin;
                return mob.closerThan(target, (double) range);
            }
        }

        return isInRangeOf(mob, target);
    }

    /**
     * True when the target is within the mob's melee reach.
     */
    public static boolean isInRangeOf(EquippedMob mob, LivingEntity target) {
        double distance = mob.distanceToSqr(target.getX(), target.getY(), target.getZ());
        return distance <= mob.getMeleeAttackRangeSqr(target);
    }

    /**
     * True when the mob already attacks another target and the given one is farther away than
     * that target by more than the margin.
     */
    public static boolean isFarFromAnchor(LivingEntity mob, LivingEntity target, double margin) {
        Optional current = mob.getBrain().getMemoryInternal(MemoryKey.ATTACK_TARGET);
        if (!current.isPresent()) {
            return false;
        } else {
            double currentDistance = mob.distanceToSqr(((LivingEntity) current.get()).position());
            double targetDistance = mob.distanceToSqr(target.position());
            return targetDistance > currentDistance + margin * margin;
        }
    }

    /**
     * The closer of the remembered target and the new one; the new one when none is remembered.
     */
    public static LivingEntity pickCloserOptional(LivingEntity mob, Optional remembered, LivingEntity target) {
        return !remembered.isPresent() ? target : pickCloser(mob, (LivingEntity) remembered.get(), target);
    }

    private static LivingEntity pickCloser(LivingEntity mob, LivingEntity first, LivingEntity second) {
        Vector3 firstPos = first.position();
        Vector3 secondPos = second.position();
        return mob.distanceToSqr(firstPos) < mob.distanceToSqr(secondPos) ? first : second;
    }

    /**
     * The living entity the memory points at; the memory holds the entity or its UUID.
     */
    public static Optional getTargetEntity(LivingEntity mob, MemoryKey key) {
        Optional memory = mob.getBrain().getMemoryInternal(key);
        return memory.map(value -> value instanceof UUID ? ((ServerLevel) mob.level).getEntityByUuid((UUID) value) : value).filter(entity -> entity instanceof LivingEntity);
    }

    /**
     * Throws the stack from the entity's chest height toward the position.
     */
    public static void launchProjectile(LivingEntity entity, ItemStack stack, Vector3 target) {
        double y = entity.getEyeY() - 0.30000001192092896D;
        ItemEntity itemEntity = new ItemEntity(entity.level, entity.getX(), y, entity.getZ(), stack);
        Vector3 motion = target.subtract(entity.position()).normalize().scale(0.3F);
        itemEntity.setDeltaMovement(motion);
        itemEntity.setDefaultPickupDelay();
        entity.level.addFreshEntity(itemEntity);
    }

    /**
     * The other living villagers the villager remembers nearby that pass the filter.
     */
    public static Stream findNearbyEntities(VillagerEntity villager, Predicate filter) {
        return (Stream) villager.getBrain().getMemoryInternal(MemoryKey.NEAREST_LIVING_ENTITIES).map(list -> ((List) list).stream().filter(entity -> entity instanceof VillagerEntity && entity != villager).map(entity -> (VillagerEntity) entity).filter(entity -> ((LivingEntity) entity).isAlive()).filter(filter)).orElseGet(() -> Stream.empty());
    }

    public static Stream getNearbyEntities(VillagerEntity villager, Predicate filter) {
        return findNearbyEntities(villager, filter);
    }

    /**
     * A random land position around the mob that is not under a fluid, tried up to ten times;
     * null when none is found.
     */
    @Nullable
    public static Vector3 findValidPosition(RangedMob mob, int horizontalRange, int verticalRange) {
        Vector3 pos = PathSearchUtil.findPathNearby(mob, horizontalRange, verticalRange);

        for (int tries = 0; pos != null && !mob.level.getSnapshot(new BlockPos(pos)).isEmpty() && tries++ < 10; pos = PathSearchUtil.findPathNearby(mob, horizontalRange, verticalRange)) {
        }

        return pos != null && !mob.level.getSnapshot(new BlockPos(pos)).isEmpty() ? null : pos;
    }

    /**
     * The section within radius that lies nearest to a village, or the given section itself when
     * none is nearer than it.
     */
    public static PackedSectionPos findClosestInCover(ServerLevel level, PackedSectionPos pos, int radius) {
        int distance = level.getSectionDistance(pos);
        Optional closer = PackedSectionPos.streamAround(pos, radius).filter(other -> level.getSectionDistance(other) < distance).min(Comparator.comparingInt(other -> level.getSectionDistance(other)));
        return (PackedSectionPos) closer.orElse(pos);
    }
}
