package com.prisavo.client;

/**
 * A door goal under the name the door-opening goals (CooldownMob) extend: DoorInteractGoal, with
 * setActive opening or closing the door it found.
 */
public abstract class MobGoal extends DoorInteractGoal {
    public MobGoal(EquippedMob mob) {
        super(mob);
    }

    public void setActive(boolean open) {
        this.setDoorOpen(open);
    }
}
