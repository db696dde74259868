package com.prisavo.client;

/**
 * Exposes a furnace's timers as four ints for menu sync: index 0 (DATA_BURN_TIME) is the burn
 * time left, 1 (DATA_BURN_DURATION) the burn time of the current fuel, 2 (DATA_COOK_TIME) the
 * cooking progress and 3 the total cooking time.
 */
public final class FurnaceDataSlots implements IntContainer {
    private final AbstractFurnace furnace;

    public FurnaceDataSlots(AbstractFurnace furnace) {
        this.furnace = furnace;
    }

    /**
     * Unknown indices read as 0.
     */
    @Override
    public int get(int index) {
        switch (index) {
            case AbstractFurnace.DATA_BURN_TIME:
                return this.furnace.burnTime;
            case AbstractFurnace.DATA_BURN_DURATION:
                return this.furnace.burnTimeTotal;
            case AbstractFurnace.DATA_COOK_TIME:
                return this.furnace.cookTime;
            case 3:
                return this.furnace.cookTimeTotal;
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
            case AbstractFurnace.DATA_BURN_TIME:
                this.furnace.burnTime = value;
                break;
            case AbstractFurnace.DATA_BURN_DURATION:
                this.furnace.burnTimeTotal = value;
                break;
            case AbstractFurnace.DATA_COOK_TIME:
                this.furnace.cookTime = value;
                break;
            case 3:
                this.furnace.cookTimeTotal = value;
                break;
            default:
                break;
        }
    }

    @Override
    public int size() {
        return AbstractFurnace.DATA_COUNT;
    }
}
