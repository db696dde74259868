/*
 * Exposes three beacon values as indexed integers: 0 is the level count, 1 the primary effect and
 * 2 the secondary effect. Effects are read as ids through MobEffect.getIdFor and written back
 * through BeaconBlockEntity.decodeEffect. Any other index reads as 0, and writes to it do nothing.
 */
package com.prisavo.client;

public final class BlockEntityDataAdapter implements IntContainer
{
    public final BeaconBlockEntity data;
    
    @Override
    public int get(final int n) {
    Label_0082:
        do {
            switch (n) {
                case 0: {
                    if (0 == 0) {
                        return this.data.levels;
                    }
                    break Label_0082;
                }
                case 1: {
                    return MobEffect.getIdFor(this.data.primaryEffect);
                }
                case 2: {
                    return MobEffect.getIdFor(this.data.secondaryEffect);
                }
                default: {
                    return 0;
                }
            }
        } while (true);
        return 0;
    }
    
    @Override
    public int size() {
        // Matches the three indices that get and set handle.
        return 3;
    }
    
    @Override
    public void set(final int n, final int n2) {
    Label_0090:
        do {
            switch (n) {
                case 0: {
                    if (0 == 0) {
                        this.data.levels = n2;
                        break Label_0090;
                    }
                    break Label_0090;
                }
                case 1: {
                    // The power-select sound plays only off the client side and only when the
                    // beacon has beam segments, and it fires before the new primary effect is
                    // stored.
                    if (!this.data.level.isClientSide && !this.data.beamSegments.isEmpty()) {
                        BeaconBlockEntity.playSound(this.data.level, this.data.getPos(), SoundEventKeys.BLOCK_BEACON_POWER_SELECT);
                    }
                    this.data.primaryEffect = BeaconBlockEntity.decodeEffect(n2);
                    break Label_0090;
                }
                case 2: {
                    this.data.secondaryEffect = BeaconBlockEntity.decodeEffect(n2);
                    break Label_0090;
                }
                default: {
                    break Label_0090;
                }
            }
        } while (true);
    }
    
    public BlockEntityDataAdapter(final BeaconBlockEntity data) {
        this.data = data;
    }
}
