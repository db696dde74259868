/*
 * Pairs one fixed progress-screen owner with two volatile timestamps, so writes are seen across
 * threads.
 */
package com.prisavo.client;

public final class OwnedTimestamps
{
    public volatile long lastUpdate;
    public volatile long lastTick;
    public final ProgressScreen owner;

    public OwnedTimestamps(ProgressScreen owner)
    {
        this.owner = owner;
    }
}
