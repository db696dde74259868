/*
 * Immutable holder of a provider, a chance and an integer count. The entity, vector and
 * block-position constructors wrap their argument in a tracker and pass it on to the provider
 * constructor.
 */
package com.prisavo.client;

public final class SpawnEntry
{
    private final ScreenHandlerSource provider;
    private final int count;
    private final float chance;
    
    public SpawnEntry(Entity trigger, float chance, int radius) { this(new EntityTracker3(trigger, false), chance, radius); }
    public SpawnEntry(Vector3 pos, float chance, int radius) { this(new BlockPosTracker(new BlockPos(pos)), chance, radius); }
    public SpawnEntry(BlockPos pos, float chance, int radius) { this(new BlockPosTracker(pos), chance, radius); }
    public SpawnEntry(ScreenHandlerSource provider, float chance, int radius)
    {
        this.provider = provider;
        this.chance = chance;
        // The radius argument is stored as count and is what getCount returns.
        this.count = radius;
    }
    
    public int getCount() { return count; }
    public float getChance() { return chance; }
    public ScreenHandlerSource getProvider() { return provider; }
}
