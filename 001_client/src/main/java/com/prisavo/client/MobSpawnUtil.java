/*
 * Picks a random land position for a mob. trySpawnMob works out the fluid-avoidance flag once and
 * gives RandomPos.getLandPosTowards a supplier that calls findSpawnPosition. That method returns
 * either a checked candidate or null.
 */
package com.prisavo.client;

import java.util.function.Predicate;

import javax.annotation.Nullable;

public final class MobSpawnUtil {

    @Nullable
    public static Vector3 trySpawnMob(RangedMob srcMob, int baseRange, int verticalBias, int horizontalBias, double param5, double param6, double param7) {
        boolean avoidFluids = SpawnChecks.canMoveTo(srcMob, baseRange);

        // Arguments pass by position, so baseRange becomes findSpawnPosition's verticalBias and
        // verticalBias becomes its horizontalDistance.
        return RandomPos.getLandPosTowards(srcMob, () ->
            findSpawnPosition(srcMob, baseRange, verticalBias, horizontalBias, param5, param6, param7, avoidFluids)
        );
    }


    // XOR-decodes the input, keyed on the calling method's name followed by its class name
    public static String decryptString(String input) {
        // Frame 1 is the direct caller, so moving the call into another method or class changes
        // the key.
        StackTraceElement caller = new RuntimeException().getStackTrace()[1];
        String className = new StringBuffer(caller.getMethodName()).append(caller.getClassName()).toString();
        int keyIdx1 = className.length() - 1;
        int xorKey1 = 4 << 4 ^ (3 << 2 ^ 3);
        int length = input.length();
        char[] buffer = new char[length];
        int xorKey2 = (3 ^ 5) << 3 ^ (3 ^ 5);
        int xorKey3 = (2 ^ 5) << 4 ^ 5;
        int keyIdx2 = keyIdx1;
        int i2 = length - 1;

        // Characters are handled from the end in pairs: the later one with xorKey3 and the earlier
        // one with xorKey2, both against the same key character. The key index then steps back one
        // place and wraps to the end when it passes 0.
        while (i2 >= 0) {
            buffer[i2] = (char) (xorKey3 ^ (input.charAt(i2) ^ className.charAt(keyIdx1)));
            --i2;
            if (i2 < 0) { break; }

            char decryptedChar = (char) (xorKey2 ^ (input.charAt(i2) ^ className.charAt(keyIdx1)));
            --i2;
            --keyIdx1;
            buffer[i2+1] = decryptedChar;
            if (keyIdx1 < 0) {keyIdx1 = keyIdx2; }
        }
        return new String(buffer);
    }

    @Nullable
    public static BlockPos findSpawnPosition(RangedMob srcMob, int verticalBias, int horizontalDistance, int param4, double param5, double param6, double param7, boolean avoidFluids) {
        // A null base position ends the attempt at once.
        BlockPos basePos = RandomPos.generateAwayPos(srcMob.getRandom(), verticalBias, horizontalDistance, param4, param5, param6, param7);

        if (basePos==null){
            return null;

        } else {
            BlockPos adjustedPos = RandomPos.addRandomOffset(srcMob, verticalBias, srcMob.getRandom(), basePos);

            // Out-of-bounds or blocked candidates are rejected, using the avoidFluids flag that
            // trySpawnMob worked out once.
            if (!SpawnChecks.isOutOfBounds(adjustedPos, srcMob) && !SpawnChecks.isBlockedWhen(avoidFluids, srcMob, adjustedPos)) {

                // walkUpToSolid gets the build height as its limit and isRenderable as its test.
                BlockPos adjustedBasePos = RandomPos.walkUpToSolid(adjustedPos, srcMob.level.getMaxBuildHeight(), (Predicate<BlockPos>) pos -> SpawnChecks.isRenderable(srcMob, pos));

                // As a last check, a position where hasNonZeroDamage holds is rejected.
                if (SpawnChecks.hasNonZeroDamage(srcMob, adjustedBasePos)) {
                    return null;
                } else {
                    return adjustedBasePos;
                }
            } else {
                return null;
            }
        }
    }



}
