/*
 * Memory-driven behaviour that, when started, picks a position near a target read from the mob's
 * memory and stores it as a SpawnEntry under FLAG_BIT_6, then keeps running while the mob stays
 * within range of that target. The constructor passes its memory requirements to CooldownGoal: the
 * key memory must be present, and FLAG_BIT_6 must be REGISTERED or absent depending on verbose.
 * The mapper turns the key memory's value into a Vector3, and the two factories supply it for
 * entity and block-position memories.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.function.Function;

public final class ConditionalCheck extends CooldownGoal {
    private final MemoryKey key;
    /**
     * Raw Function applied to the key memory's value; it must accept that value's actual type, or
     * getTarget fails with ClassCastException.
     */
    private final Function mapper;
    private final float threshold;
    private final int range;

    public ConditionalCheck(MemoryKey key, float threshold, int range,
            boolean verbose, Function mapper) {
        super(ImmutableMap.of(
                MemoryKey.FLAG_BIT_6, verbose ? PresenceState.REGISTERED : PresenceState.VALUE_ABSENT,
                key, PresenceState.VALUE_PRESENT));

        this.key = key;
        this.threshold = threshold;
        this.range = range;
        this.mapper = mapper;
    }

    // Tries up to 10 times to find a position and stores it as the mob's memory entry.
    private static void applyPull(RangedMob mob, Vector3 position, float strength) {
        int attempt = 0;
        Vector3 target;
        do {
            // After ten null results the method returns without touching FLAG_BIT_6, leaving any
            // earlier entry in place.
            if (attempt >= 10) {
                return;
            }

            // Each attempt searches with the fixed arguments 16 and 7 around the target position,
            // and the first non-null result ends the loop.
            if ((target = SpellTargeting.findTargetInInventory(mob, 16, 7, position)) != null) {
                break;
            }

            attempt = attempt + 1;
        } while (true);

        mob.getBrain().setMemoryNullable(MemoryKey.FLAG_BIT_6, new SpawnEntry(target, strength, 0));
    }

    @Override
    public void onStart(ServerLevel level, LivingEntity entity, long time) {
        applyTo(level, (RangedMob) entity, time);
    }

    // True when the stored entry points away from the mapped target, as seen from the mob.
    private boolean isBelowThreshold(RangedMob mob) {
        if (!mob.getBrain().hasMemoryValue(MemoryKey.FLAG_BIT_6)) {
            return false;
        }

        SpawnEntry entry;
        // Only an entry whose getChance() exactly equals threshold is tested further; any other
        // entry never stops the behaviour.
        if ((entry = (SpawnEntry) mob.getBrain()
                .getMemoryInternal(MemoryKey.FLAG_BIT_6).get()).getChance() != this.threshold) {
            return false;
        }

        Vector3 position = entry.getProvider().getInventoryType();
        Vector3 sourcePos = mob.getPosition();
        Vector3 targetPos = this.getTarget(mob);

        // A negative dot product means the stored position and the target lie on opposite sides of
        // the mob. With the mob at (0,0,0), the target at (10,0,0) and the stored point at
        // (-3,0,2), the product is -30, so this returns true and the behaviour stops.
        return (position.subtract(sourcePos)).dot(targetPos.subtract(sourcePos)) < 0.0D;
    }

    public void applyTo(ServerLevel level, RangedMob mob, long time) {
        applyPull(mob, this.getTarget(mob), threshold);
    }

    public boolean isInRange(ServerLevel level, RangedMob mob) {
        if (this.isBelowThreshold(mob)) {
            return false;
        } else {

            // Otherwise the behaviour continues only while the mob is within range of the current
            // target position, which getTarget re-reads from memory on every check.
            Vector3 targetPos = this.getTarget(mob);
            return mob.getPosition().isWithinDistance(targetPos, this.range);
        }
    }

    public static ConditionalCheck createForEntity(MemoryKey key, float threshold, int range,
            boolean verbose) {
        return new ConditionalCheck(key, threshold, range,
                verbose, (Function<Entity, Vector3>) Entity::position);
    }

    public static ConditionalCheck createForBlockPosition(MemoryKey key, float threshold, int range,
            boolean verbose) {
        return new ConditionalCheck(key, threshold, range,
                verbose, (Function<BlockPos, Vector3>) Vector3::ofBlockCenterXZ);
    }

    private Vector3 getTarget(RangedMob mob) {
        // Optional.get throws NoSuchElementException if the key memory has become empty, so
        // callers rely on it holding a value.
        return (Vector3) this.mapper.apply(mob.getBrain().getMemoryInternal(this.key).get());
    }

    @Override
    public boolean canContinue(ServerLevel level, LivingEntity entity) {
        return this.isInRange(level, (RangedMob) entity);
    }
}
