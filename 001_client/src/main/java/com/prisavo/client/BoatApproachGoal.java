/*
 * Drives a RangedMob toward a nearby boat whose controlling Player is giving movement input, then
 * keeps it moving with that boat. canUse and canContinueToUse depend on nonzero xxa or zza of a
 * player; start picks the player to track and resets the phase to GO_TO_BOAT. tick alternates
 * between walking to a spot behind the player and heading ten blocks ahead of it. stop clears the
 * tracked player, so a later canUse relies only on a fresh scan of nearby boats.
 */
package com.prisavo.client;

import java.util.List;

public final
class BoatApproachGoal
    extends Goal
{
    /**
     * Holds the boat's controlling passenger, not the boat itself; set in start and cleared in
     * stop.
     */
    private Player boat;
    private final RangedMob entity;
    private BoatNavigationStep phase;
    /**
     * Ticks until the next moveTo call; tick decrements it before checking, so 0 repaths on the
     * very next tick.
     */
    private int repathCooldown;

    /**
     * Construct a new behavior to enable the given entity
     * to navigate towards an interacting boat.
     * @param livingEntity living entity
     */
    public
    BoatApproachGoal(final RangedMob livingEntity)
    {
        this.entity = livingEntity;
    }

    @Override public
    boolean canUse()
    {
        boolean shouldActivate = false;

        // Boats in the mob's bounding box grown by 5 blocks in every direction.
        final List<Boat> levelEntity =
            entity.level.getEntitiesOfClass(Boat.class,
                                                 entity.getBoundingBox()
                                                     .inflate(5.0));

        for(final Boat boatEntity1 : levelEntity)
        {

            if(boatEntity1.getControllingPassenger()
               instanceof Player passenger)
            {
                // Any nonzero input on either axis counts as steering; the sign doesn't matter
                // because the absolute value is taken.
                if(MathUtils.absFloat(passenger.xxa) > 0.0f
                   || MathUtils.absFloat(passenger.zza) > 0.0f)
                {
                    shouldActivate = true;
                    break;
                }
            }
        }

        //The tracked boat is still being steered:
        if(this.boat != null
           && (MathUtils.absFloat(boat.xxa) > 0.0f
               || MathUtils.absFloat(boat.zza) > 0.0f))
        {
            shouldActivate = true;
        }

        return shouldActivate;
    }

    @Override public
    boolean canContinueToUse()
    {
        // Unlike canUse, continuing also needs isReadyToSteer and looks only at the tracked
        // player, not at other boats.
        if(this.boat != null
           && this.boat.isReadyToSteer()
           && (MathUtils.absFloat(this.boat.xxa) > 0.0f
               || MathUtils.absFloat(this.boat.zza) > 0.0f))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override public
    void start()
    {
        // Takes the first boat in range with a Player as controlling passenger, which need not be
        // the boat that made canUse true.
        for(final Boat boatEntity : entity.level.getEntitiesOfClass(Boat.class,
                                                                          this.entity
                                                                              .getBoundingBox()
                                                                              .inflate(5.0)))
        {
            if(boatEntity.getControllingPassenger() != null
               && boatEntity.getControllingPassenger() instanceof Player)
            {
                this.boat = (Player) boatEntity.getControllingPassenger();
                break;
            }
        }

        this.repathCooldown = 0;
        this.phase = BoatNavigationStep.GO_TO_BOAT;
    }

    @Override public
    boolean requiresUpdateEveryTick()
    {
        return true;
    }

    @Override public
    void tick()
    {
        final boolean riding =
            MathUtils.absFloat(this.boat.xxa) > 0.00f
            || MathUtils.absFloat(this.boat.zza) > 0f;

        // Speed is 0.015 while approaching, 0.01 while following a steered boat and 0 once the
        // player gives no input.
        final float speed;
        if(this.phase == BoatNavigationStep.GO_IN_BOAT_DIRECTION)
        {
            if(riding)
            {
                speed = 0.01F;
            }
            else
            {
                speed = 0.00f;
            }
        }
        else
        {

            speed = 0.015F;
        }

        entity.moveRelative(speed,
                                 new Vector3(entity.xxa,
                                                     entity.yya,
                                                     entity.zza));

        entity.move(MoverType.SELF,
                       this.entity.getDeltaMovement());

        --this.repathCooldown;
        if(this.repathCooldown <= 0)
        {
            // Path is refreshed every 10 ticks, since requiresUpdateEveryTick makes tick run once
            // per tick.
            this.repathCooldown = 10;
            if(this.phase == BoatNavigationStep.GO_TO_BOAT)
            {
                // Target is the block on the side opposite the player's facing, one block lower.
                BlockPos blockpos = this.boat.getBlockPos().offset(this.boat.getDirection().getOpposite());
                blockpos = blockpos.offsetBy(0,
                                    -1,
                                    0);
                this.entity.getNavigation()
                    .moveTo(blockpos.getX(),
                            blockpos.getY(),
                            blockpos.getZ(),
                            1.0D);
                // Squared distance below 4 means within 2 blocks; resetting the cooldown to 0
                // makes the new phase repath on the next tick.
                if(this.entity.distanceToSqr(this.boat) < 4.0F)
                {
                    this.repathCooldown = 0;
                    this.phase = BoatNavigationStep.GO_IN_BOAT_DIRECTION;
                }
            }
            else if(this.phase == BoatNavigationStep.GO_IN_BOAT_DIRECTION)
            {
                final Direction3 direction = this.boat.getMotionDirection();
                final BlockPos blockpos1 = this.boat.getBlockPos().offsetInDirection(direction,
                                                                       10);
                this.entity.getNavigation()
                    .moveTo(blockpos1.getX(),
                            blockpos1.getY() - 1,
                            blockpos1.getZ(),
                            1.0D);
                // Falls back to approaching once beyond about 3.46 blocks (squared 12); the gap
                // between 4 and 12 keeps the phase from flipping on every repath.
                if(this.entity.distanceToSqr(this.boat) > 12.0F)
                {
                    this.repathCooldown = 0;
                    this.phase = BoatNavigationStep.GO_TO_BOAT;
                }
            }
        }
    }

    @Override public
    void stop()
    {
        this.boat = null;
    }
}
