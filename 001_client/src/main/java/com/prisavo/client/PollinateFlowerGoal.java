/*
 * Steers a PollinatingBee to a nearby flower, keeps it hovering just above the bloom, and gives it
 * nectar if it stayed close long enough. isReadyToFire scans for a flower, stores it in the mob's
 * flowerPos and starts path navigation. start resets the counters and sets active, tick flies
 * toward the hover point and counts time spent there, isActivationReady decides whether to keep
 * going, and stop pays out nectar and sets hiveCooldown. The mob's flowerPos is the shared state:
 * tick and isActivationReady clear it to give up, after which isActivationReady returns false.
 */
package com.prisavo.client;

import java.util.EnumSet;
import java.util.Optional;
import java.util.function.Predicate;

public final class PollinateFlowerGoal extends ConditionalTrigger {
    public final PollinatingBee mob;
    private static final double ARRIVE_DISTANCE = 0.1D;
    private static final int FLOWER_SEARCH_CHANCE = 25;
    private static final int POLLINATE_COOLDOWN = 60;
    private static final float MOVE_SPEED = 0.35F;
    private int ticksSinceStart;
    private static final float HOVER_HEIGHT = 0.6F;
    private static final int SEARCH_INTERVAL = 20;
    private int lastSoundTick;
    private boolean active;
    private Vector3 targetPos;
    private static final float RANDOM_OFFSET_SCALE = 0.33333334F;
    /**
     * Accepts flower-tagged states, but for a tall flower only its upper half matches, so the bee
     * targets the top block of a two-block flower.
     */
    private final Predicate FLOWER_FILTER = (Predicate<BlockState>) state -> {
        if(state.hasProperty(BlockTags.FLOWERS)) {
            if(state.is(Blocks2.TALL_FLOWER)) {
                if(state.getValue(DoubleHeightBlock.HALF) == DoubleBlockHalf.UPPER) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    };
    private static final int MAX_TICKS = 600;
    /**
     * Counts only ticks spent within 1.0 of the hover point; it spaces the pollinate sound and
     * decides the 400-tick nectar threshold.
     */
    private int pollinateTicks;
    private static final int COOLDOWN_TICKS = 400;

    @Override
    public void tick() {
        ticksSinceStart++;
        // Past 600 ticks the goal gives up by clearing flowerPos, which makes the next
        // isActivationReady return false.
        if(ticksSinceStart > MAX_TICKS) {
            mob.flowerPos = null;
            return;
        }
        // The hover point is the flower block's centre in X and Z, raised by 0.6; while farther
        // than 1.0 away the bee only flies there and no pollinating time is counted.
        Vector3 hover = Vector3.ofBlockCenterXZ(mob.flowerPos).add(0.0D, HOVER_HEIGHT, 0.0D);
        if(hover.distanceTo(mob.getPosition()) > 1.0D) {
            targetPos = hover;
            moveToTarget();
            return;
        }
        if(targetPos == null) {
            targetPos = hover;
        }
        // Within 0.1 counts as arrived. Then on 1 tick in 25 a jittered new target is picked
        // (offsets up to about a third of a block) and idle navigation stops; otherwise the bee
        // holds still, looking at the hover point.
        boolean arrived = mob.getPosition().distanceTo(targetPos) <= ARRIVE_DISTANCE;
        boolean move = true;
        if(!arrived && ticksSinceStart > MAX_TICKS) {
            mob.flowerPos = null;
            return;
        }
        if(arrived) {
            if(PollinatingBee.randomForCrop(mob).nextInt(25) == 0) {
                targetPos = new Vector3(hover.getZ() + randomOffset(),
                        hover.getX(),
                        hover.getY() + randomOffset());
                PollinatingBee.navigatorForIdle(mob).stop();
            } else {
                move = false;
            }
            mob.getLookControl().setLookAt(hover.getZ(),
                    hover.getX(),
                    hover.getY());
        }
        if(move) {
            moveToTarget();
        }
        pollinateTicks++;
        // Needs a 5% roll and more than 60 counted ticks since the last sound; e.g. last sound at
        // 10 means the earliest next one is at 71.
        if(PollinatingBee.randomForSearch(mob).nextFloat() < 0.05F && pollinateTicks > lastSoundTick + POLLINATE_COOLDOWN) {
            lastSoundTick = pollinateTicks;
            mob.playSound(SoundEventKeys.ENTITY_BEE_POLLINATE, 1.0F, 1.0F);
        }
    }

    /**
     * True once more than 400 close-range ticks have been counted; from then stop grants nectar
     * and isActivationReady keeps the goal only on a 20% roll per call.
     */
    private boolean isOnCooldown() {
        return pollinateTicks > COOLDOWN_TICKS;
    }

    @Override
    public void stop() {
        if(isOnCooldown()) {
            mob.setHasNectar(true);
        }
        active = false;
        PollinatingBee.navigatorForWander(mob).stop();
        // A positive hiveCooldown makes isReadyToFire return false, so the bee does not start a
        // new search straight away.
        mob.hiveCooldown = 200;
    }

    public void deactivate() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * True while the bee is busy at a flower; its patrol navigation holds still until then.
     */
    public boolean isDone() {
        return isActive();
    }

    private Optional<BlockPos> findFlower(Predicate predicate, double radius) {
        BlockPos origin = mob.getBlockPos();
        MutableVec3 pos = new MutableVec3();
        // Vertical layers run 0, 1, -1, 2, -2 and so on until yRing exceeds radius, and the block
        // offset is yRing - 1, so layer 0 is the block below the mob.
        for(int yRing = 0;yRing <= radius;yRing = yRing > 0 ? -yRing : 1 - yRing) {
            // Each xRing pass visits only the border of the square of half-width xRing, nearest
            // ring first: rows with |zRing| < xRing test just k = xRing and -xRing, while the two
            // edge rows test every k from -xRing to xRing.
            for(int xRing = 0;xRing < radius;xRing++) {
                for(int zRing = 0;zRing <= xRing;zRing = zRing > 0 ? -zRing : 1 - zRing) {
                    for(int k = zRing < xRing && zRing > -xRing ? xRing : 0;k <= xRing;k = k > 0 ? -k : 1 - k) {
                        pos.addInts(origin,
                                zRing,
                                yRing - 1,
                                k);
                        // Cells failing closerThan(radius) or the predicate are skipped; the first
                        // hit is returned, and an empty Optional means nothing matched anywhere in
                        // the box.
                        if(!origin.closerThan(pos, radius) || !predicate.test(mob.level.getBlockState(pos))) {
                            continue;
                        }
                        return Optional.of(pos);
                    }
                }
            }
        }
        return Optional.empty();
    }

    public PollinateFlowerGoal(PollinatingBee bee) {
        super(bee);
        mob = bee;
        setFlags(EnumSet.of(GoalFlag.MOVE));
    }

    @Override
    public void start() {
        pollinateTicks = 0;
        ticksSinceStart = 0;
        lastSoundTick = 0;
        active = true;
        // Clears the counters so the nectar threshold and sound spacing start fresh on each visit;
        // active must be true for isActivationReady to continue.
        mob.resetTicksSincePollination();
    }

    @Override
    public boolean isActivationReady() {
        if(!active) {
            return false;
        }
        if(!mob.hasFlowerPos()) {
            return false;
        }
        if(mob.level.isClientSide()) {
            return false;
        }
        if(isOnCooldown()) {
            if(PollinatingBee.randomForFlower(mob).nextFloat() < 0.2F) {
                return true;
            }
            return false;
        }
        // Every 20th tickCount it rechecks that flowerPos still holds a flower and clears it if
        // not.
        if(mob.tickCount % SEARCH_INTERVAL == 0 && !mob.isFlowerAt(mob.flowerPos)) {
            mob.flowerPos = null;
            return false;
        }
        return true;
    }

    private Optional<BlockPos> findNearestFlower() {
        return findFlower(FLOWER_FILTER, 5.0D);
    }

    @Override
    public boolean isReadyToFire() {
        if(mob.hiveCooldown > 0) {
            return false;
        }
        if(mob.hasNectar()) {
            return false;
        }
        if(mob.level.isClientSide()) {
            return false;
        }
        // Searches within radius 5; on a hit flowerPos is set and navigation heads for the block
        // centre at speed 1.2.
        Optional<BlockPos> found = findNearestFlower();
        if(found.isPresent()) {
            mob.flowerPos = found.get();
            PollinatingBee.navigatorForFlower(mob).
                    moveTo(mob.flowerPos.getX() + 0.5D,
                            mob.flowerPos.getY() + 0.5D,
                            mob.flowerPos.getZ() + 0.5D,
                            1.2000000476837158D);
            return true;
        }
        // No flower: set hiveCooldown from MathUtils.randomIntOrMin with SEARCH_INTERVAL and 60, so
        // the scan is not repeated on every tick.
        mob.hiveCooldown = MathUtils.randomIntOrMin(PollinatingBee.randomForNectar(mob), SEARCH_INTERVAL, 60);
        return false;
    }

    private float randomOffset() {
        // nextFloat in [0,1) maps to [-1,1) and is scaled by 1/3; e.g. 0.75 gives 0.5, then about
        // 0.167.
        return (PollinatingBee.randomForWander(mob).nextFloat() * 2.0F - 1.0F) * RANDOM_OFFSET_SCALE;
    }

    /**
     * Reads targetPos, so callers set it first; speed is about 0.35.
     */
    private void moveToTarget() {
        mob.getRootMoveControl().moveTo(targetPos.getZ(),
                targetPos.getX(),
                targetPos.getY(),
                0.3499999940395355D);
    }

}
