/*
 * Maps each entity type to its spawn placement: a movement condition, a heightmap and a spawn-rule
 * predicate, held together in one ResourceBinding per type. All bindings live in one static
 * HashMap filled by the class's static initializer. The three public lookups read that map and
 * fall back to defaults for unregistered types: NO_RESTRICTIONS, HEIGHTMAP_DEFAULT, and a spawn
 * check that passes. register is private and called only from the static block, so the shown code
 * never changes the map after the class is initialized.
 */
package com.prisavo.client;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

import javax.annotation.Nullable;

public final class SpawnPlacements {
    /**
     * A raw map keyed by EntityType with ResourceBinding values, hence the casts on every read. It
     * must be declared above the static block because static initializers run in textual order,
     * and register would otherwise find the field still null.
     */
    private static final Map registry = Maps.newHashMap();

    /**
     * Returns the binding's sprite value; an unregistered type gets NO_RESTRICTIONS instead of
     * null.
     */
    public static MovementCondition getPlacementType(EntityType type) {
        ResourceBinding binding;
        if((binding = (ResourceBinding) registry.get(type)) == null) {
            return MovementCondition.NO_RESTRICTIONS;
        }
        return binding.sprite;
    }

    /**
     * HashMap accepts a null key, so a null type does not throw here; with no binding stored under
     * the key the result is HEIGHTMAP_DEFAULT, otherwise the binding's texture value.
     */
    public static Heightmap getHeightmapType(@Nullable EntityType p_21766_) {
        ResourceBinding binding;
        if((binding = (ResourceBinding) registry.get(p_21766_)) == null) {
            return Heightmap.HEIGHTMAP_DEFAULT;
        }
        return binding.texture;
    }

    /**
     * put stores the new binding and returns the previous one, so a second registration of the
     * same type replaces the first and then throws IllegalStateException naming the type's
     * registry key. Inside the static block that throw aborts class initialization with an
     * ExceptionInInitializerError.
     */
    private static void register(EntityType type, MovementCondition movement, Heightmap heightmap, ResourceConfig predicate) {
        if((ResourceBinding) registry.put(type, new ResourceBinding(heightmap, movement, predicate)) != null) {
            throw new IllegalStateException("Duplicate registration for type " + Registries.ENTITY_TYPE.getKey(type));
        }
    }

    /**
     * Short-circuits to true for unregistered types, so only registered types can be refused;
     * otherwise every argument goes unchanged to the stored predicate.
     */
    public static boolean checkSpawnRules(EntityType type, Container level, MobSpawnReason mobType, BlockPos pos, Random random) {
        ResourceBinding binding;
        return (binding = (ResourceBinding) registry.get(type)) == null || binding.config.test(type, level, mobType, pos, random);
    }

    static {
        // Aquatic types come first: IN_WATER with the default heightmap. COD, PUFFERFISH, SALMON
        // and TROPICAL_FISH share Fish::checkSpawnRules, and AXOLOTL shares
        // AbstractMonster::checkSpawnRules with GLOW_SQUID further down.
        register(EntityType.AXOLOTL, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, AbstractMonster::checkSpawnRules);
        register(EntityType.COD, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, Fish::checkSpawnRules);
        register(EntityType.DOLPHIN, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, TreasureFishEntity::canSpawnAt);
        register(EntityType.DROWNED, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, PotionThrowingWitch::checkSpawnRules);
        register(EntityType.GUARDIAN, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, FlameSpirit::checkSpawnRules);
        register(EntityType.PUFFERFISH, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, Fish::checkSpawnRules);
        register(EntityType.SALMON, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, Fish::checkSpawnRules);
        register(EntityType.SQUID, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, TentacledSwimmer::checkSpawnRules);
        register(EntityType.TROPICAL_FISH, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, Fish::checkSpawnRules);
        // From here most entries are ON_GROUND with the default heightmap. Many share a predicate:
        // HostileMob::canSpawnInDarkness serves CAVE_SPIDER, CREEPER, ENDERMAN, SKELETON, ZOMBIE
        // and others, and BreedableMob::checkSpawnRules serves CHICKEN, COW, DONKEY, HORSE and
        // others.
        register(EntityType.BAT, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, Bat::checkBatSpawnRules);
        register(EntityType.BLAZE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnAnywhere);
        register(EntityType.CAVE_SPIDER, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.CHICKEN, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.COW, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.CREEPER, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.DONKEY, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.ENDERMAN, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.ENDERMITE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, LifetimeEntity::canSpawn);
        // EquippedMob::canSpawnAt is reused by ENDER_DRAGON, IRON_GOLEM, SNOW_GOLEM, VILLAGER,
        // PHANTOM, SHULKER and WANDERING_TRADER.
        register(EntityType.ENDER_DRAGON, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, EquippedMob::canSpawnAt);
        register(EntityType.GHAST, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, ExplosiveMonster::checkSpawnRules);
        register(EntityType.GIANT, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        // GLOW_SQUID sits among ground entries but is registered IN_WATER.
        register(EntityType.GLOW_SQUID, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, AbstractMonster::checkSpawnRules);
        register(EntityType.GOAT, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.HORSE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.HUSK, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, SpawnMob::canSpawn);
        register(EntityType.IRON_GOLEM, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, EquippedMob::canSpawnAt);
        register(EntityType.LLAMA, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.MAGMA_CUBE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileBrute::checkSpawnRules);
        register(EntityType.MOOSHROOM, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, MushroomCow::checkMushroomSpawnRules);
        register(EntityType.MULE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        // OCELOT and PARROT are the only entries using MOTION_BLOCKING; every other entry uses
        // HEIGHTMAP_DEFAULT.
        register(EntityType.OCELOT, MovementCondition.ON_GROUND, Heightmap.MOTION_BLOCKING, TrustingMob::checkSpawnRules3);
        register(EntityType.PARROT, MovementCondition.ON_GROUND, Heightmap.MOTION_BLOCKING, FireVariantMob::canSpawnHere);
        register(EntityType.PIG, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.HOGLIN, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, ZombifiedHoglin::checkZombifiedSpawnRules);
        register(EntityType.PIGLIN, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BabyPiglin::canSpawnHere);
        register(EntityType.PILLAGER, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, AbstractPatrolMob::checkPatrolSpawn);
        register(EntityType.POLAR_BEAR, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, ChargeableMob::checkSpawnRules);
        register(EntityType.RABBIT, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, KillerRabbitEntity::checkSpawnRules);
        register(EntityType.SHEEP, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.SILVERFISH, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, Husk::checkMonsterSpawnRules);
        register(EntityType.SKELETON, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.SKELETON_HORSE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.SLIME, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, SlimeEntity::checkSlimeSpawnRules);
        register(EntityType.SNOW_GOLEM, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, EquippedMob::canSpawnAt);
        register(EntityType.SPIDER, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.STRAY, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, SpawnerMonster::checkSpawnRules);
        // STRIDER is the only IN_LAVA entry.
        register(EntityType.STRIDER, MovementCondition.IN_LAVA, Heightmap.HEIGHTMAP_DEFAULT, Drowned::checkDrownedSpawnRules);
        register(EntityType.TURTLE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, TravelingMob::checkSpawnRules2);
        register(EntityType.VILLAGER, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, EquippedMob::canSpawnAt);
        register(EntityType.WITCH, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.WITHER, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.WITHER_SKELETON, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.WOLF, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.ZOMBIE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.ZOMBIE_HORSE, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.ZOMBIFIED_PIGLIN, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, AggressiveMob::canSpawnHere);
        register(EntityType.ZOMBIE_VILLAGER, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.CAT, MovementCondition.ON_GROUND, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        // ELDER_GUARDIAN reuses the same FlameSpirit predicate as GUARDIAN.
        register(EntityType.ELDER_GUARDIAN, MovementCondition.IN_WATER, Heightmap.HEIGHTMAP_DEFAULT, FlameSpirit::checkSpawnRules);
        // The remaining entries use NO_RESTRICTIONS and HEIGHTMAP_DEFAULT, the same values the
        // lookups return for unregistered types, so for these types only checkSpawnRules behaves
        // differently from an unregistered type.
        register(EntityType.EVOKER, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.FOX, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.ILLUSIONER, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.PANDA, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.PHANTOM, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, EquippedMob::canSpawnAt);
        register(EntityType.RAVAGER, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.SHULKER, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, EquippedMob::canSpawnAt);
        register(EntityType.TRADER_LLAMA, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, BreedableMob::checkSpawnRules);
        register(EntityType.VEX, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.VINDICATOR, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, HostileMob::canSpawnInDarkness);
        register(EntityType.WANDERING_TRADER, MovementCondition.NO_RESTRICTIONS, Heightmap.HEIGHTMAP_DEFAULT, EquippedMob::canSpawnAt);
    }
}
