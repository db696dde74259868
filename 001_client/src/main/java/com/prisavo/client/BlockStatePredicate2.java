/*
 * Checks whether a looked-up world position holds a block with the expected behaviour, the same
 * values for the chosen properties and, if given, matching block entity NBT. It can also place its
 * stored state into a level. `place` adjusts the state for its neighbours and then writes the
 * position into the NBT before loading it.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class BlockStatePredicate2 implements Predicate
{
    private final Set properties;
    private final BlockState state;
    @Nullable
    private final CompoundTag nbt;

    public Set getProperties()
    {
        return properties;
    }
    
    public BlockState getState()
    {
        return state;
    }

    @Override
    public boolean test(Object o)
    {
        return matches((CachedLookup)o);
    }

    public boolean place(ServerLevel level, BlockPos pos, int flags)
    {
        BlockState newState;
        // If the neighbour-adjusted state reports no occlusion, the unadjusted stored state is
        // placed instead.
        if ((newState = CustomBlock.updateFromNeighbours(this.state, level, pos)).isNoOcclusion()) newState = state;
        if (!level.setBlock(pos, newState, flags)) return false;
        else
        {
            BlockEntity blockEntity;
            // NBT is applied only when a tag exists and a block entity is present after placement;
            // otherwise the successful setBlock alone gives true.
            if ((nbt != null) && ((blockEntity = level.getBlockEntity(pos)) != null))
            {
                // Keys x, y and z are written into the copied tag before loading, so the block
                // entity gets the coordinates of this pos whatever the stored tag holds.
                CompoundTag tag = nbt.copy();
                tag.putInt("x", pos.getX());
                tag.putInt("y", pos.getY());
                tag.putInt("z", pos.getZ());
                blockEntity.loadAdditional(tag);
                return true;
            }
            return true;
        }
    }
    
    public boolean matches(CachedLookup lookup)
    {
        BlockState blockState;
        if (!(blockState = lookup.getState()).isBehaviour(this.state.getBehaviour())) return false;
        else
        {
            // every listed property must hold the same value as in the expected state
            Iterator iterator = this.properties.iterator();
            // The labelled block is left by break only when every property has matched; an empty
            // set breaks at once, and any mismatch ends the do-while and reaches return false.
            label72:
            {
                Property2 property;
                Comparable comparable;
                do
                {
                    if (!iterator.hasNext()) break label72;
                    property = (Property2)(iterator.next());
                    comparable = blockState.getValue(property);
                }
                while (comparable == this.state.getValue(property));
                return false;
            }
            // With no NBT, behaviour and properties decide alone; otherwise the lookup must give a
            // block entity whose saved tag matches under compareNbt with true.
            if (nbt == null) return true;
            else
            {
                BlockEntity blockEntity;
                return ((blockEntity = lookup.getResult()) != null) && (NbtUtils.compareNbt(nbt, blockEntity.saveAdditional(new CompoundTag()), true));
            }
        }
    }

    public BlockStatePredicate2(BlockState state, Set properties, @Nullable CompoundTag nbt)
    {
        this.state = state;
        this.properties = properties;
        this.nbt = nbt;
    }

    /**
     * Wraps the position in a fresh CachedLookup with false as its flag.
     */
    public boolean matchesAt(ServerLevel level, BlockPos pos) {
        return this.matches(new CachedLookup(level, pos, false));
    }
}
