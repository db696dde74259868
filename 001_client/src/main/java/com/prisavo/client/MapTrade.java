package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

/**
 * A trade that sells a map of the nearest structure of one kind, marked with the given decoration,
 * for a price in currency. A trader off the server, or with no such structure in reach, makes no
 * offer.
 */
public final class MapTrade implements TradeListing {
    // The code gives no search radius or map scale: the structure is looked for within 50
    // chunks, and the map is drawn at scale 0.
    private static final int SEARCH_RADIUS = 50;
    private static final byte MAP_SCALE = 0;
    private final int cost;
    private final Feature3 destination;
    private final MapDecorationType decorationType;
    private final int maxUses;
    private final int xp;

    public MapTrade(int cost, Feature3 destination, MapDecorationType decorationType, int maxUses, int xp) {
        this.cost = cost;
        this.destination = destination;
        this.decorationType = decorationType;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    @Nullable
    @Override
    public MerchantOffer getOffer(Entity trader, Random random) {
        if (!(trader.level instanceof ServerLevel)) {
            return null;
        }
        ServerLevel level = (ServerLevel) trader.level;
        BlockPos target = level.findNearestStructure(this.destination, trader.blockPosition(), SEARCH_RADIUS, true);
        if (target == null) {
            return null;
        }
        ItemStack map = FilledMapItem.createMapStack(level, target.getX(), target.getZ(), MAP_SCALE, true, true);
        // "+" is the id the target marker is saved under; 0.2 is the price multiplier the other
        // trades here use.
        MapItemSavedData.saveDecoration(map, target, "+", this.decorationType);
        return new MerchantOffer(new ItemStack(Items.CURRENCY, this.cost), map, this.maxUses, this.xp, 0.2F);
    }
}
