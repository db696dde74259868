package com.prisavo.client;

import java.util.function.Supplier;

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
    public static final SensorType AXOLOTL_TEMPTATIONS = new SensorType(() -> new NearestTargetGoal3(Tileset.ofTag(ItemTags.AXOLOTL_TEMPT_ITEMS)));

    private final Supplier<? extends TimedSearcher> factory;

    public SensorType(Supplier<? extends TimedSearcher> factory) {
        this.factory = factory;
    }

    public TimedSearcher createTimer() {
        return this.factory.get();
    }
}
