package com.prisavo.client;

/**
 * Exposes a brewing stand's state as two ints for menu sync, in the order BrewingStandMenu2 reads
 * them: index 0 is the brew time, 1 the fuel left.
 */
public final class BrewingStandData implements IntContainer {
    private final BrewingStandBlockEntity brewingStand;

    public BrewingStandData(BrewingStandBlockEntity brewingStand) {
        this.brewingStand = brewingStand;
    }

    /**
     * Unknown indices read as 0.
     */
    @Override
    public int get(int index) {
        switch (index) {
            case 0:
                return this.brewingStand.brewTime;
            case 1:
                return this.brewingStand.fuel;
            default:
                return 0;
        }
    }

    /**
     * Writes to unknown indices are ignored.
     */
    @Override
    public void set(int index, int value) {
        switch (index) {
            case 0:
                this.brewingStand.brewTime = value;
                break;
            case 1:
                this.brewingStand.fuel = value;
                break;
            default:
                break;
        }
    }

    @Override
    public int size() {
        return 2;
    }
}
