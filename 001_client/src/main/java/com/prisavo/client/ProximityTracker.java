/*
 * Counts the tracked players near a block and reacts when occupancy starts or ends. onEnter and
 * onExit change the count by one, and updateTracking recounts with an entity query and overwrites
 * it. When the count goes from 0 to nonzero, onFirstEnter runs and ENTER is sent; when it reaches
 * 0, onLastExit runs and EXIT is sent. A tick is rescheduled every 5 ticks while occupied, and
 * subclasses decide which players count.
 */
package com.prisavo.client;

import java.util.function.Predicate;

public abstract class ProximityTracker {
    private static final int RADIUS = 0x5;
    /**
     * Last known number of tracked players; the enter and exit calls shift it, and the recount
     * replaces it.
     */
    private int count;

    public void onEnter(Player player, Level level, BlockPos pos, BlockState state) {
        int previous;
        previous = this.count;
        this.count++;
        // Only the entry that makes the block occupied fires the hook, the ENTER message and the
        // first scheduled tick; onCountChanged runs on every entry.
        if (previous == 0) {
            this.onFirstEnter(level, pos, state);
            level.sendToPlayer(player, Hand.ENTER, pos);
            scheduleTick(level, pos, state);
        }
        this.onCountChanged(level, pos, state, previous, this.count);
    }

    public abstract void onCountChanged(Level level, BlockPos pos, BlockState state, int oldCount, int newCount);

    public abstract boolean isTrackedEntity(Player player);

    public int getCount() {
        return this.count;
    }

    private int countTrackedEntities(Level level, BlockPos pos) {
        int x;
        int y;
        int z;
        float range;
        BoundingBox box;
        x = pos.getX();
        y = pos.getY();
        z = pos.getZ();
        range = 5.0F;
        // The box is the block's unit cube grown by 5 on every side, so pos (10, 64, 10) spans (5,
        // 59, 5) to (16, 70, 16).
        box = new BoundingBox((float)x - range, (float)y - range, (float)z - range, (float)(x + 0x1) + range, (float)(y + 0x1) + range, (float)(z + 0x1) + range);
        return level.getEntities(TypedHolder2.of(Player.class), box, entity -> this.isTrackedEntity((Player) entity)).size();
    }

    // The key is taken from the calling method and class names.
    public static String decode(String encoded) {
        // Walks the input from its last character to its first, XORing each character with the
        // current key character and one of two fixed masks in turn. The key index steps back once
        // per pair of characters and wraps to the key's end, and empty input gives an empty
        // string.
        int keyEnd, unusedMask, length, secondMask, firstMask, keyReset, pos, slot, keyPos, cursor;
        StackTraceElement caller;
        String key, input, keySource;
        char[] chars;
        caller = new RuntimeException().getStackTrace()[1];
        // Stack frame 1 is the immediate caller, so the key is its method name followed by its
        // class name and differs per calling method.
        key = new StringBuffer(caller.getClassName()).insert(0, caller.getMethodName()).toString();
        keyEnd = key.length() - 1;
        unusedMask = (2 ^ 0x5) << 4 ^ (3 << 2 ^ 1);
        input = encoded;
        length = input.length();
        chars = new char[length];
        secondMask = (2 ^ 0x5) << 3 ^ 0x5;
        firstMask = (3 ^ 0x5) << 4 ^ 4 << 1;
        keyReset = keyEnd;
        pos = length - 1;
        keyPos = keyEnd;
        keySource = key;
        for (cursor = pos; cursor >= 0; cursor = pos) {
            slot = pos;
            pos--;
            chars[slot] = (char)(firstMask ^ (input.charAt(slot) ^ keySource.charAt(keyPos)));
            if (pos < 0) {
                break;
            }
            slot = pos;
            chars[slot] = (char)(secondMask ^ (input.charAt(slot) ^ keySource.charAt(keyPos)));
            pos--;
            keyPos--;
            if (keyPos < 0) {
                keyPos = keyReset;
            }
        }
        return new String(chars);
    }

    public void updateTracking(Level level, BlockPos pos, BlockState state) {
        int current, previous;
        boolean occupied;
        current = this.countTrackedEntities(level, pos);
        previous = this.count;
        // A change from nonzero to a different nonzero count fires neither hook, but the count is
        // still updated.
        if (previous != current) {
            occupied = current != 0;
            if (occupied && previous == 0) {
                this.onFirstEnter(level, pos, state);
                level.sendToPlayer((Entity)null, Hand.ENTER, pos);
            } else if (!occupied) {
                this.onLastExit(level, pos, state);
                level.sendToPlayer((Entity)null, Hand.EXIT, pos);
            }
            this.count = current;
        }
        // onCountChanged runs even when the count did not change.
        this.onCountChanged(level, pos, state, previous, current);
        // Ticks stop being scheduled once no tracked player is near, so the recount only continues
        // while the block is occupied.
        if (current > 0) {
            scheduleTick(level, pos, state);
        }
    }

    private static void scheduleTick(Level level, BlockPos pos, BlockState state) {
        level.getBlockTicks().scheduleTick(pos, state.getBehaviour(), 5);
    }

    public void onExit(Player player, Level level, BlockPos pos, BlockState state) {
        int previous;
        previous = this.count--;
        // The exit hooks fire only when the count lands exactly on zero.
        if (this.count == 0) {
            this.onLastExit(level, pos, state);
            level.sendToPlayer(player, Hand.EXIT, pos);
        }
        this.onCountChanged(level, pos, state, previous, this.count);
    }

    public abstract void onFirstEnter(Level level, BlockPos pos, BlockState state);

    public abstract void onLastExit(Level level, BlockPos pos, BlockState state);

    // the hidden text isn't in the code; nothing is decoded
    public static String decodeString(String s) {
        return s;
    }
}
