package com.prisavo.client;

/**
 * The kind a unit profile is given by its JSON ("rarity", read by name): how the profile screens list,
 * sort and edit it. A name that matches none of these reads as DEFAULT.
 */
public enum Rarity2 {
    DEFAULT, UNCOMMON, RARE, LOCKED, LOADED, TOGGLE, MODE, ADD, SORT, SORT_UP
}
