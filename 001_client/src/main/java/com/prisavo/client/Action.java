package com.prisavo.client;

/**
 * The spell a spellcasting illager is casting. The id is what the entity data syncs to clients,
 * and the colour (red, green, blue from 0 to 1) tints the spell particles around its hands.
 */
public enum Action {
    NONE(0, 0.0D, 0.0D, 0.0D),
    SUMMON_VEX(1, 0.7D, 0.7D, 0.8D),
    WOLOLO(2, 0.4D, 0.3D, 0.35D),
    DISAPPEAR(3, 0.3D, 0.3D, 0.8D),
    BLINDNESS(4, 0.1D, 0.1D, 0.2D),
    /** The fang attack (FangsAttackGoal); its id and grey tint are plain values. */
    FANGS(5, 0.5D, 0.5D, 0.5D);

    public final int id;
    public final double[] color;

    Action(int id, double red, double green, double blue) {
        this.id = id;
        this.color = new double[]{red, green, blue};
    }

    /**
     * The spell with the given id; NONE for an unknown id.
     */
    public static Action fromId(int id) {
        for (Action action : values()) {
            if (action.id == id) {
                return action;
            }
        }
        return NONE;
    }
}
