/*
 * Tracks players who have a ChestMenu open over this owner's container. The first one in plays the
 * open sound and sets the block state to open. The last one out plays the close sound and resets
 * the state; count changes in between are ignored.
 */
package com.prisavo.client;

public final class OwnedBlockListener extends ProximityTracker
{
    public final Owner owner;
    
    @Override
    public void onLastExit(final Level level, final BlockPos blockPos2, final BlockState blockState) {
        this.owner.playSound(blockState, SoundEventKeys.CONTAINER_CLOSE);
        this.owner.updateBlockState(blockState, false);
    }
    
    @Override
    public void onCountChanged(final Level level, final BlockPos blockPos2, final BlockState blockState, final int n, final int n2) {
    }
    
    @Override
    public void onFirstEnter(final Level level, final BlockPos blockPos2, final BlockState blockState) {
        this.owner.playSound(blockState, SoundEventKeys.CONTAINER_OPEN);
        this.owner.updateBlockState(blockState, true);
    }
    
    @Override
    public boolean isTrackedEntity(final Player player) {
        if (player.openContainer instanceof ChestMenu) {
            return ((ChestMenu)player.openContainer).getContainer() == this.owner;
        }
        return false;
    }
    
    public OwnedBlockListener(final Owner owner) {
        this.owner = owner;
    }
}
