package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * A kind of sensor a brain runs. The brain asks each of its kinds for a fresh sensor of its own.
 */
public final class SensorType {
    public static final SensorType NEAREST_LIVING_ENTITIES = new SensorType(NearbyLivingSensor::new);
    public static final SensorType NEAREST_PLAYERS = new SensorType(NearestTargetSensor::new);
    public static final SensorType NEAREST_ITEMS = new SensorType(ZombieNearestTargetGoal::new);
    public static final SensorType NEAREST_ADULT = new SensorType(DependencyUpdater::new);
    public static final SensorType HURT_BY = new SensorType(HurtBySensor::new);
    public static final SensorType HOGLIN_SPECIFIC_SENSOR = new SensorType(ModifierSorter::new);
    public static final SensorType PIGLIN_BRUTE_SPECIFIC_SENSOR = new SensorType(ArgumentCollector::new);
    public static final SensorType SECONDARY_POIS = new SensorType(ScanAreaBehavior::new);
    public static final SensorType GOLEM_DETECTED = new SensorType(StatusEffectHandler::new);
    public static final SensorType VILLAGER_BABY = new SensorType(VisibleBabiesSensor::new);
    public static final SensorType AXOLOTL_ATTACKABLES = new SensorType(AttackablesInWaterSensor::new);
    public static final SensorType AXOLOTL_TEMPTATIONS = new SensorType(() -> new TemptingPlayerSensor(Tileset.ofTag(ItemTags.AXOLOTL_TEMPT_ITEMS)));

    public static final SensorType VILLAGER_HOSTILES = new SensorType(VisibleHostilesSensor::new);
    /*
     * The villager's three place sensors (VillagerEntity). They fill the three place memories that
     * nothing else writes: the bed (HOME), the work block (JOB_SITE) and the house's gathering place
     * (MEETING_POINT). Which name goes with which memory is read from the names.
     */
    public static final SensorType NEAREST_BED = new SensorType(() -> new PlaceSensor(MemoryKey.HOME));
    public static final SensorType HOUSE = new SensorType(() -> new PlaceSensor(MemoryKey.MEETING_POINT));
    public static final SensorType NEAREST_TABLE = new SensorType(() -> new PlaceSensor(MemoryKey.JOB_SITE));

    private final Supplier<? extends TimedSearcher> factory;

    public SensorType(Supplier<? extends TimedSearcher> factory) {
        this.factory = factory;
    }

    public TimedSearcher createTimer() {
        return this.factory.get();
    }

    /**
     * The baby villagers its entity sees, nearest first, kept under ITEMS: the play behaviour
     * (ItemSeekingBehavior) picks the playmates it chases from that list. Reads what the nearby-
     * living sensor found when the brain has it, else looks itself within 16 blocks.
     */
    static final class VisibleBabiesSensor extends TimedSearcher {
        @Override
        public void onTimerFired(ServerLevel level, LivingEntity entity) {
            List<LivingEntity> babies = nearby(level, entity).stream()
                    .filter(other -> other instanceof VillagerEntity && ((VillagerEntity) other).isBaby())
                    .filter(other -> canSeeNear(entity, other))
                    .collect(Collectors.toList());
            entity.getBrain().setMemoryNullable(MemoryKey.ITEMS, babies);
        }

        @Override
        public Set getTargetClasses() {
            return ImmutableSet.of(MemoryKey.ITEMS);
        }
    }

    /**
     * The nearest living thing in water that its entity sees and may attack, other than a player
     * (players have their own memory) or one of its own kind, kept under NEAREST_ATTACKABLE, which
     * the attack behaviour (ChargedAttackGoal) reads. Nothing found erases the memory.
     */
    static final class AttackablesInWaterSensor extends TimedSearcher {
        @Override
        public void onTimerFired(ServerLevel level, LivingEntity entity) {
            Optional<LivingEntity> target = nearby(level, entity).stream()
                    .filter(other -> !(other instanceof Player) && other.getType() != entity.getType())
                    .filter(other -> other.isInWater() && canSeeFar(entity, other))
                    .findFirst();
            Brain brain = entity.getBrain();
            if (target.isPresent()) {
                brain.setMemoryNullable(MemoryKey.NEAREST_ATTACKABLE, target.get());
            } else {
                brain.eraseMemory(MemoryKey.NEAREST_ATTACKABLE);
            }
        }

        @Override
        public Set getTargetClasses() {
            return ImmutableSet.of(MemoryKey.NEAREST_ATTACKABLE);
        }
    }

    /**
     * The nearest hostile mob its entity sees within 8 blocks (a plain range: the code gives none),
     * kept under NEAREST_HOSTILE, which the villager's flee behaviour (FleeBehavior) runs from.
     * Nothing found erases the memory.
     */
    static final class VisibleHostilesSensor extends TimedSearcher {
        private static final double RANGE = 8.0D;

        @Override
        public void onTimerFired(ServerLevel level, LivingEntity entity) {
            Optional<LivingEntity> hostile = nearby(level, entity).stream()
                    .filter(other -> other instanceof HostileMob && entity.distanceToSqr(other) <= RANGE * RANGE)
                    .filter(other -> canSeeNear(entity, other))
                    .findFirst();
            Brain brain = entity.getBrain();
            if (hostile.isPresent()) {
                brain.setMemoryNullable(MemoryKey.NEAREST_HOSTILE, hostile.get());
            } else {
                brain.eraseMemory(MemoryKey.NEAREST_HOSTILE);
            }
        }

        @Override
        public Set getTargetClasses() {
            return ImmutableSet.of(MemoryKey.NEAREST_HOSTILE);
        }
    }

    /**
     * One of a villager's places: while its memory is empty, it claims a free POI within 48 blocks
     * whose type fits that memory (VillagerEntity.INTERACTION_PREDICATES), takes one of its tickets
     * and keeps the place as a GlobalPos. The villager gives the ticket back when it forgets the place
     * (VillagerEntity.updateMemory). The range is a plain value.
     */
    static final class PlaceSensor extends TimedSearcher {
        private static final int RANGE = 48;
        private final MemoryKey memory;

        PlaceSensor(MemoryKey memory) {
            this.memory = memory;
        }

        @Override
        public void onTimerFired(ServerLevel level, LivingEntity entity) {
            if (!(entity instanceof VillagerEntity) || entity.getBrain().hasMemoryValue(this.memory)) {
                return;
            }
            VillagerEntity villager = (VillagerEntity) entity;
            BiPredicate<VillagerEntity, PoiType> fits = (BiPredicate<VillagerEntity, PoiType>) VillagerEntity.INTERACTION_PREDICATES.get(this.memory);
            Optional<BlockPos> place = (Optional<BlockPos>) level.getPoiStorage().reservePoi((Predicate<PoiType>) type -> fits.test(villager, type), (Predicate<BlockPos>) pos -> true, villager.getBlockPos(), RANGE);
            place.ifPresent(pos -> villager.getBrain().setMemoryNullable(this.memory, GlobalPos.create(level.dimension(), pos)));
        }

        @Override
        public Set getTargetClasses() {
            return ImmutableSet.of(this.memory);
        }
    }

    /**
     * The living entities within 16 blocks of the entity, nearest first.
     */
    private static List<LivingEntity> nearby(ServerLevel level, LivingEntity entity) {
        BoundingBox searchBox = entity.getBoundingBox().inflate(16.0D, 16.0D, 16.0D);
        List<LivingEntity> found = level.getEntitiesOfClass(LivingEntity.class, searchBox, (Predicate<LivingEntity>) other -> other != entity && other.isAlive());
        found.sort(Comparator.comparingDouble(entity::distanceToSqr));
        return found;
    }
}
