package com.prisavo.client;

import javax.annotation.Nullable;

/**
 * The trader behind a trade menu: its offers, the player trading with it, its experience and
 * the hooks a trade calls.
 */
public interface MenuHost {
    void setCarried(@Nullable Player player);

    @Nullable
    Player getCarried();

    RecipeList getItems();

    void setRemoteSlots(RecipeList offers);

    void addSlotListener(MerchantOffer offer);

    void setCursorItem(ItemStack stack);

    Level getLevel();

    int getStateId();

    void setStateId(int xp);

    ConfigHolder getSlotType();

    boolean isOpen();
}
