/*
 * On each timer firing, scans the entity's brain memories and rewrites two of them. The hostile
 * target becomes the first LavaBeast or WitherBoss among nearby living entities. The
 * standing-piglins memory gets a fresh list of the piglins among nearby entities that are standing
 * still. A missing source memory is read as an empty list, so the matching result is then empty
 * too.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class ArgumentCollector extends TimedSearcher {

    @Override
    public Set getTargetClasses() {
        return ImmutableSet.of(MemoryKey.nearbyLivingEntities, MemoryKey.hostileTarget, MemoryKey.standingPiglins);
    }

    @Override
    public void onTimerFired(ServerLevel world, LivingEntity entity) {
        Brain memoryModuleTypeLivingEntityMemory = entity.getBrain();
        // Starting empty means a scan that finds no hostile clears any target stored by an earlier
        // firing.
        Optional nemesis = Optional.empty();
        List l = Lists.newArrayList();
        // The first matching hostile among the nearby living entities becomes the target.
        for (Object candidate : (List) memoryModuleTypeLivingEntityMemory.getMemoryInternal(MemoryKey.nearbyLivingEntities).orElse(ImmutableList.of())) {
            if (candidate instanceof LavaBeast || candidate instanceof WitherBoss) {
                nemesis = Optional.of((EquippedMob) candidate);
                break;
            }
        }
        for (Object other : (List) memoryModuleTypeLivingEntityMemory.getMemoryInternal(MemoryKey.NEARBY_ENTITIES).orElse(ImmutableList.of())) {
            if (other instanceof AbstractPiglin && ((AbstractPiglin) other).isStandingStill()) {
                l.add((AbstractPiglin) other);
            }
        }
        memoryModuleTypeLivingEntityMemory.setMemoryInternal(MemoryKey.hostileTarget, nemesis);
        memoryModuleTypeLivingEntityMemory.setMemoryNullable(MemoryKey.standingPiglins, l);
    }
}
