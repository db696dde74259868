package com.prisavo.client;

/**
 * The breeding goal of a TravelingMob: the pair makes no child here; the mob instead carries an
 * egg (stay-put), which CreeperSwellGoal lays once the mob is back near its home. While it carries
 * one it can't fall in love (TravelingMob.canFallInLove).
 */
public final class ReinforceGoal extends BreedGoal {
    private final TravelingMob mob;

    public ReinforceGoal(TravelingMob mob, double speed) {
        super(mob, speed);
        this.mob = mob;
    }

    /**
     * The bred stat goes to the love cause, falling back to the partner's, as in
     * BreedableMob.breed. The breeding criterion is left out: it is matched against a child, and
     * there is none yet.
     */
    @Override
    public void breed() {
        ServerSidePlayer player = this.mob.getLoveCause();
        if (player == null && this.mate.getLoveCause() != null) {
            player = this.mate.getLoveCause();
        }
        if (player != null) {
            player.awardStat(Stat.ANIMALS_BRED);
        }
        this.mob.setStayPut(true);
        this.mob.resetLove();
        this.mate.resetLove();
    }
}
