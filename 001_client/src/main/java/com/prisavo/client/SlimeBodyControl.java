package com.prisavo.client;

/**
 * The body control of the flying Slime: its move control (SmoothTurnGoal) turns it toward where it
 * flies and its look control keeps still, so the body faces the heading and the head faces the
 * same way as the body.
 */
public final class SlimeBodyControl extends BodyRotationControl {
    private final Slime slime;

    public SlimeBodyControl(Slime slime, EquippedMob mob) {
        super(mob);
        this.slime = slime;
    }

    @Override
    public void tick() {
        this.slime.yBodyRot = this.slime.getYRot();
        this.slime.yHeadRot = this.slime.yBodyRot;
    }
}
