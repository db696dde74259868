/*
 * Brain behavior that pairs a villager with a nearby adult villager and, after a delay, spawns a
 * child and gives it a nearby home site. shouldTick gates the start on the remembered partner and
 * the nextBreedTime timestamp. onStart (breed) sets that timestamp, tickRunning (tickBreeding)
 * waits for it to pass and then creates the child, and onStop erases the partner memory. The
 * NEAREST_ADULT memory is the state every step reads, and nextBreedTime is the only field the
 * steps share.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Predicate;

public final class AngerBehavior extends CooldownGoal {
    private static final float LOOK_AT_SPEED = 0.5f;
    private static final int MAX_BREED_DISTANCE = 5;
    private long nextBreedTime;

    /**
     * Stores the site, tagged with the level's dimension key, as the given villager's
     * POTENTIAL_JOB_SITE memory.
     */
    private void sendEntityEvent(ServerLevel world, VillagerEntity villager, BlockPos pos) {
        GlobalPos globalPos = GlobalPos.create(world.getDimensionKey(), pos);
        villager.getBrain().setMemoryNullable(MemoryKey.POTENTIAL_JOB_SITE, globalPos);
    }
    
    @Override
    public void onStop(ServerLevel world, LivingEntity entity, long time) {
        clearTarget(world, (VillagerEntity) entity, time);
    }

    /**
     * True only while time is at most nextBreedTime and the remembered partner still qualifies;
     * e.g. with nextBreedTime 1300, time 1301 gives false without checking the partner.
     */
    public boolean isAttackReady(ServerLevel world, VillagerEntity villager, long time) {
        if (time > nextBreedTime || !isAttackTargetValid(villager)) {
            return false;
        }
        return true;
    }

    /**
     * The partner must be a VILLAGER-typed entity in NEAREST_ADULT, CombatHelper must also confirm
     * that type for the memory, and both the villager and the partner must be able to breed; any
     * failing check gives false.
     */
    private boolean isAttackTargetValid(VillagerEntity villager) {
        Brain brain = villager.getBrain();
        Optional optional = brain.getMemoryInternal(MemoryKey.NEAREST_ADULT).filter(candidate -> {
            if (((Entity) candidate).getType() == EntityType.VILLAGER) {
                return true;
            }
            return false;
        });

        if (!optional.isPresent()) {
            return false;
        }
        if (!CombatHelper.hasEntityOfType(brain, MemoryKey.NEAREST_ADULT, EntityType.VILLAGER)) {
            return false;
        }
        if (!villager.canBreed() || !((AgeableMob)optional.get()).canBreed()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canContinue(ServerLevel world, LivingEntity entity) {
        return hasValidTarget(world, (VillagerEntity) entity);
    }

    /**
     * The delay is 275 plus 0 to 49 random ticks, so nextBreedTime lands 275 to 324 ticks after
     * start; both entities get event 18 first.
     */
    public void breed(ServerLevel world, VillagerEntity villager, long time) {
        AgeableMob mob = (AgeableMob) villager.getBrain().getMemoryInternal(MemoryKey.NEAREST_ADULT).get();
        CombatHelper.alertTeam(villager, mob, LOOK_AT_SPEED);
        world.onEntityEvent(mob, (byte)18);
        world.onEntityEvent(villager, (byte)18);
        nextBreedTime = time + 275 + villager.getRandom().nextInt(50);
    }

    /**
     * Accepts a home position only if navigation yields a path that is non-null and complete,
     * searched within the home type's valid range.
     */
    private boolean isValidTarget(VillagerEntity villager, BlockPos pos) {
        Path3 path = villager.getRootNavigation().createPathTo(pos, PoiType.HOME.getValidRange());
        if (path != null && path.isComplete()) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart(ServerLevel world, LivingEntity entity, long time) {
        breed(world, (VillagerEntity) entity, time);
    }

    @Override
    public void tickRunning(ServerLevel world, LivingEntity entity, long time) {
        tickBreeding(world, (VillagerEntity) entity, time);
    }

    @Override
    public boolean shouldTick(ServerLevel world, LivingEntity entity, long time) {
        return isAttackReady(world, (VillagerEntity) entity, time);
    }

    public void clearTarget(ServerLevel world, VillagerEntity villager, long time) {
        villager.getBrain().eraseMemory(MemoryKey.NEAREST_ADULT);
    }

    public boolean hasValidTarget(ServerLevel world, VillagerEntity villager) {
        return isAttackTargetValid(villager);
    }

    /**
     * Starts only while NEAREST_ADULT and NEAREST_VISIBLE both hold values; both numeric arguments
     * passed up are 350.
     */
    public AngerBehavior() {
        super(ImmutableMap.of(
                MemoryKey.NEAREST_ADULT, PresenceState.VALUE_PRESENT,
                MemoryKey.NEAREST_VISIBLE, PresenceState.VALUE_PRESENT
        ), 350, 350);
    }

    /**
     * Closest home point of interest within 48 blocks of the villager that has free space and a
     * complete path to it; empty if there is none.
     */
    private Optional findNearbyTarget(ServerLevel world, VillagerEntity villager) {
        return world.getPoiManager().findClosestFiltered(
                PoiType.HOME.getPredicate(),
                (Predicate<BlockPos>) pos -> isValidTarget(villager, pos),
                villager.getBlockPos(),
                48,
                SlotFilter.HAS_SPACE
        );
    }

    /**
     * Returns empty when createBreedChild yields null, leaving the parents' ages untouched;
     * otherwise both parents get age 6000 and the child -24000, and the child is placed at the
     * villager's position before being added.
     */
    private Optional duplicateEntity(ServerLevel world, VillagerEntity villager, VillagerEntity mate) {
        VillagerEntity createdEntity = villager.createBreedChild(world, mate);

        if (createdEntity == null) {
            return Optional.empty();
        }

        villager.setAge(6000);
        mate.setAge(6000);
        createdEntity.setAge(-24000);
        createdEntity.moveTo(villager.getX(), villager.getY(), villager.getZ(), 0f, 0f);
        world.addFreshEntity(createdEntity);

        world.onEntityEvent(createdEntity, (byte)12);
        return Optional.of(createdEntity);
    }

    /**
     * With no home site both parents get event 13 and no child is made. A new child gets the site
     * as its POTENTIAL_JOB_SITE memory; if creation fails, the site is refreshed in the POI
     * manager and a debug packet is sent for it.
     */
    private void resolveDuplication(ServerLevel world, VillagerEntity villager, VillagerEntity mate) {
        Optional site = findNearbyTarget(world, villager);

        if (!site.isPresent()) {
            world.onEntityEvent(mate, (byte)13);
            world.onEntityEvent(villager, (byte)13);
            return;
        }
        Optional created = duplicateEntity(world, villager, mate);

        if (created.isPresent()) {
            sendEntityEvent(world, (VillagerEntity) created.get(), (BlockPos) site.get());
            return;
        }
        world.getPoiManager().refreshPoi((BlockPos) site.get());
        DebugPacketWriter.sendEmptyInfo(world, (BlockPos) site.get());
    }

    /**
     * The partner memory is read with get(), so it must be present whenever this runs. A squared
     * distance above 5 (about 2.24 blocks) skips the tick; before nextBreedTime a 1-in-35 roll
     * sends event 12 to both.
     */
    public void tickBreeding(ServerLevel world, VillagerEntity villager, long time) {
        VillagerEntity mate = (VillagerEntity) villager.getBrain().getMemoryInternal(MemoryKey.NEAREST_ADULT).get();
        if (villager.distanceToSqr(mate) > 5.d) {
            return;
        }
        CombatHelper.alertTeam(villager, mate, LOOK_AT_SPEED);

        if (time < nextBreedTime) {
            if (villager.getRandom().nextInt(35) == 0) {
                world.onEntityEvent(mate, (byte)12);
                world.onEntityEvent(villager, (byte)12);
            }
            return;
        }
        villager.eatAndDigestFood();
        mate.eatAndDigestFood();
        resolveDuplication(world, villager, mate);
    }
}
