package com.prisavo.client;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

public final
class AggroMemoryBehavior
    extends CooldownGoal
{
    private static final double ENTRY_RANGE = 2.0;
    private static final double NEARBY_RANGE = 2.0;
    @Nullable
    private PathNode previousTarget;
    private int ticksRemaining;
    private static final int RESET_TICKS = 20;

    /**
     * Check if the given entity has a path that is not done and whose
     * previous or current node is at the given position.
     * @param level level
     * @param livingEntity entity
     * @param blockPos block position
     * @return true if on the entity's path, false otherwise
     */
    private static
    boolean matchesTarget(final ServerLevel level,
                          final LivingEntity livingEntity,
                          final BlockPos blockPos)
    {
        if(!livingEntity.getBrain().hasMemoryValue(MemoryKey.PATH))
        {
            return false;
        }

        final Path3 path = (Path3) livingEntity.getBrain()
            .getMemoryInternal(MemoryKey.PATH)
            .get();

        if(path.isDone())
        {
            return false;
        }

        final PathNode previousNode = path.getPreviousNode();
        if(previousNode == null)
        {
            return false;
        }

        final PathNode currentNode = path.getCurrentNode();

        if(!blockPos.equals(previousNode.toPos())
           && !blockPos.equals(currentNode.toPos()))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override public
    boolean canContinue(final ServerLevel level2,
                        final LivingEntity body)
    {
        final Path3 path = (Path3) body.getBrain()
            .getMemoryInternal(MemoryKey.PATH)
            .get();

        if(path.isAtStart() || path.isDone())
        {
            return false;
        }
        else
        {
            if(!Objects.equals(this.previousTarget,
                               path.getCurrentNode()))
            {
                this.ticksRemaining = RESET_TICKS;
                return true;
            }
            else
            {
                if(this.ticksRemaining > 0)
                {
                    this.ticksRemaining--;
                }

                if(this.ticksRemaining == 0)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    public AggroMemoryBehavior()
    {
        super(ImmutableMap.of(MemoryKey.PATH,
                              PresenceState.VALUE_PRESENT,
                              MemoryKey.RECENT_ATTACKERS,
                              PresenceState.REGISTERED));
    }

    /**
     * Go through the recorded door positions other than the given nodes,
     * closing the doors that are still open and not on the path of a
     * nearby entity, and remove them from the memory.
     * @param level level
     * @param livingEntity entity
     * @param previousNode previous node
     * @param currentNode current node
     */
    public static
    void removeStaleEntries(final ServerLevel level,
                            final LivingEntity livingEntity,
                            @Nullable final PathNode previousNode,
                            @Nullable final PathNode currentNode)
    {
        final Brain memory = livingEntity.getBrain();
        if(memory.hasMemoryValue(MemoryKey.RECENT_ATTACKERS))
        {
            final var iterator = ((Set<GlobalPos>) memory.getMemoryInternal(
                MemoryKey.RECENT_ATTACKERS).get()).iterator();
            while(iterator.hasNext())
            {
                final GlobalPos staleEntry = iterator.next();
                final BlockPos doorPos = staleEntry.getPos();

                //Positions of the given nodes are kept.
                if(previousNode != null
                   && previousNode.toPos().equals(doorPos)
                   || (currentNode != null
                       && currentNode.toPos().equals(doorPos)))
                {
                    continue;
                }

                //Entries in another dimension or out of range are dropped.
                if(isEntryStale(level, livingEntity, staleEntry))
                {
                    iterator.remove();
                    continue;
                }

                final BlockState blockState = level.getBlockState(doorPos);
                if(!blockState.hasProperty(BlockTags.DOORS))
                {
                    //Not a door:
                    iterator.remove();
                    continue;
                }

                final DoorBlock doorBlock = ((DoorBlock) blockState.getBehaviour());
                if(!doorBlock.isOpen(blockState))
                {
                    //Door isn't open, just remove
                    iterator.remove();
                    continue;
                }

                //A nearby entity has this door on its path, so it stays open.
                if(hasNearbyAttacker(level, livingEntity, doorPos))
                {
                    iterator.remove();
                    continue;
                }

                doorBlock.setOpen(livingEntity, level, blockState, doorPos, false);
                iterator.remove();
            }
        }
    }

    /**
     * Check if the given global position entry is stale or expired, meaning
     * the entry is not relevant any longer.
     * @param entry entry
     * @return true if stale, false otherwise
     */
    private static
    boolean isEntryStale(final ServerLevel level,
                         final LivingEntity livingEntity,
                         final GlobalPos entry)
    {
        if(!(entry.getDimension() == level.dimension()
             && entry.getPos()
                 .closerThanCenter(livingEntity
                                       .getEyePosition(),
                                   ENTRY_RANGE)))
        {
            //The dimension of this entry is not the dimension of the user,
            //or the position of this entry is not within range of the
            //entity's eye.
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override public
    void onStart(final ServerLevel level2,
                 final LivingEntity body,
                 final long l)
    {
        final Path3 path = (Path3) body.getBrain()
            .getMemoryInternal(MemoryKey.PATH)
            .get();

        this.previousTarget = path.getCurrentNode();

        final PathNode previousNode = path.getPreviousNode();
        final PathNode recentNode = path.getCurrentNode();

        //Open the door at the previous node if needed and remember it.
        final BlockPos previous = previousNode.toPos();
        BlockState blockState = level2.getBlockState(previous);
        if(blockState.hasProperty(BlockTags.DOORS))
        {
            final DoorBlock doorBlock = ((DoorBlock) blockState.getBehaviour());
            if(!doorBlock.isOpen(blockState))
            {
                doorBlock.setOpen(body,
                                  level2,
                                  blockState,
                                  previous,
                                  true);
            }

            this.recordAttacker(level2, body, previous);
        }

        //Open the door at the current node and remember it, if it was closed.
        final BlockPos recent = recentNode.toPos();
        blockState = level2.getBlockState(recent);
        if(blockState.hasProperty(BlockTags.DOORS))
        {
            final DoorBlock doorBlock = ((DoorBlock) blockState.getBehaviour());
            if(!doorBlock.isOpen(blockState))
            {
                doorBlock.setOpen(body,
                                  level2,
                                  blockState,
                                  recent,
                                  true);
                this.recordAttacker(level2, body, recent);
            }
        }

        removeStaleEntries(level2, body, previousNode, recentNode);
    }

    /**
     * Check whether a nearby entity in the same dimension and within range
     * of the given position has that position on its path.
     * @param pos pos
     * @return true if attacker, false otherwise
     */
    private static
    boolean hasNearbyAttacker(final ServerLevel level,
                              final LivingEntity livingEntity,
                              final BlockPos pos)
    {
        final Brain memoryInterface = livingEntity.getBrain();
        if(!memoryInterface.hasMemoryValue(MemoryKey.NEARBY_ENTITIES))
        {
            //No mobs nearby:
            return false;
        }
        else
        {
            return ((List<LivingEntity>) memoryInterface
                .getMemoryInternal(MemoryKey.NEARBY_ENTITIES)
                .get())
                .stream()
                .filter(
                    entity ->
                    {
                        if(entity.getDimension()
                            != livingEntity.getDimension())
                        {
                            return false;
                        }
                        else
                        {
                            return true;
                        }
                    })
                .filter(
                    entity ->
                        pos.closerThanCenter(
                            entity.getEyePosition(), NEARBY_RANGE))
                .anyMatch(
                    mob ->
                    {
                        return matchesTarget(level, mob, pos);
                    });
        }
    }

    private
    void recordAttacker(final ServerLevel level,
                        final LivingEntity livingEntity,
                        final BlockPos pos)
    {
        final Brain memory = livingEntity.getBrain();
        final GlobalPos entry = GlobalPos.create(level.dimension(), pos);
        if(memory.getMemoryInternal(MemoryKey.RECENT_ATTACKERS).isPresent())
        {
            ((Set<GlobalPos>) memory.getMemoryInternal(MemoryKey.RECENT_ATTACKERS)
                .get())
                .add(entry);
        }
        else
        {
            memory.setMemoryNullable(
                MemoryKey.RECENT_ATTACKERS,
                Sets.newHashSet(
                    new GlobalPos[]{entry}));
        }
    }
}
