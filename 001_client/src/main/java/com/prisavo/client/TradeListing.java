package com.prisavo.client;

import java.util.Random;

import javax.annotation.Nullable;

/**
 * One entry of a trader's trade table: it makes a fresh offer for the given trader, or null when it
 * has none to make.
 */
public interface TradeListing {

    @Nullable
    MerchantOffer getOffer(Entity trader, Random random);

    /**
     * Same as getOffer, under the name the trader uses.
     */
    @Nullable
    default MerchantOffer createOffer(Entity trader, Random random) {
        return this.getOffer(trader, random);
    }
}
