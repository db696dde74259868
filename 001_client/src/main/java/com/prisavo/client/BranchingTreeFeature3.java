/*
 * Grows a branching vegetation shape from pPos. Once the start block is placed, two or three
 * branches are drawn from a random horizontal direction and its two rotations. Each branch rises a
 * short trunk and then runs along the main direction. A branch stops at its first failed
 * placeVegetation call, and the method returns false only when the start block fails.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class BranchingTreeFeature3 extends VegetationFeature {
    public BranchingTreeFeature3(Codec codec) {
        super(codec);
    }

    @Override
    public boolean doPlace(WorldAccessor2 level, Random random, BlockPos pPos, BlockState pStartState) {
        if (!this.placeVegetation(level, random, pPos, pStartState)) {
            return false;
        }
        else {
            Direction3 fdirection = Direction2DSet.HORIZONTAL.randomDirection(random);
            // With 2 or 3 of the 3 shuffled directions taken, at least one rotated direction is
            // always a branch.
            int i = random.nextInt(2) + 2;
            List<Direction3> list = Lists.newArrayList(fdirection, fdirection.rotateY(), fdirection.rotateYCounterClockwise());
            Collections.shuffle(list, random);

            for(Direction3 direction : list.subList(0, i)) {

                MutableVec3 mutablePos = pPos.mutable();
                int j = random.nextInt(2) + 1;
                mutablePos.offsetBy(direction);
                Direction3 fdirection1;
                int k;
                if (direction == fdirection) {
                    fdirection1 = fdirection;
                    k = random.nextInt(3) + 2;
                }
                else {
                    // Side branches start one block higher and step sideways or straight up, with
                    // a run of 3 to 5 blocks; the main branch runs 2 to 4.
                    mutablePos.offsetBy(Direction3.UP);
                    Direction3 fdirection2 = (Direction3) Util.getRandom(new Direction3[]{direction, Direction3.UP}, random);
                    fdirection1 = fdirection2;
                    k = random.nextInt(3) + 3;
                }

                for(int l = 0; l < j && this.placeVegetation(level, random, mutablePos, pStartState); ++l) {
                    mutablePos.offsetBy(fdirection1);
                }

                // Steps back off the last position, which was never placed, then up one so the run
                // starts above the trunk's end.
                mutablePos.offsetBy(fdirection1.getOpposite());
                mutablePos.offsetBy(Direction3.UP);

                for(int l1 = 0; l1 < k; ++l1) {
                    mutablePos.offsetBy(fdirection);
                    if (!this.placeVegetation(level, random, mutablePos, pStartState)) {
                        break;
                    }

                    // Each placed block has a one in four chance of lifting the run by one.
                    if (random.nextFloat() < 0.25F) {
                        mutablePos.offsetBy(Direction3.UP);
                    }
                }
            }

            return true;
        }
    }
}
