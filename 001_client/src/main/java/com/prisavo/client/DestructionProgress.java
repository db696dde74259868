package com.prisavo.client;

/**
 * One breaker's progress on one block: the crack stage (negative for none) that the level
 * renderer draws. Entries sort by stage, then by breaker id, so the last of a sorted set is the
 * furthest crack.
 */
public final class DestructionProgress implements Comparable<DestructionProgress> {
    private final int id;
    private final int progress;

    public DestructionProgress(int id, int progress) {
        this.id = id;
        this.progress = progress;
    }

    public int getProgress() {
        return this.progress;
    }

    @Override
    public int compareTo(DestructionProgress other) {
        return this.progress != other.progress ? Integer.compare(this.progress, other.progress) : Integer.compare(this.id, other.id);
    }
}
