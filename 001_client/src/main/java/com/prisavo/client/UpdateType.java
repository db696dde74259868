package com.prisavo.client;

/**
 * What a recipe-book update (PlacementData) does; only INIT also carries the entries to show.
 */
public enum UpdateType {
    // The code names only INIT.
    INIT
}
