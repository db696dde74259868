package com.prisavo.client;

/**
 * The flight of a frightened mob: MoveToBlockGoal made with a speed alone. Once hurt by a mob or while
 * burning, the mob runs to water nearby (when burning) or else to a random spot.
 */
public class PanicGoal extends MoveToBlockGoal {
    public PanicGoal(RangedMob mob, double speedModifier) {
        super(mob, speedModifier);
    }
}
