/*
 * Five palette constants, each with an index, a label and a bonus flag; SORTED_VALUES keeps them
 * in index order. randomBonus picks through Util.getRandom among those with the flag set, LUCY to
 * CYAN. randomAny picks among those without it, which only BLUE is.
 */
package com.prisavo.client;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

public enum Palette
{
    LUCY(0, "lucy", true), 
    WILD(1, "wild", true), 
    GOLD(2, "gold", true), 
    CYAN(3, "cyan", true), 
    BLUE(4, "blue", false);
    
    private final int index;
    public static final Palette[] SORTED_VALUES;
    private final boolean bonus;
    private final String label;
    
    public static Palette randomAny(final Random rand) {
        return randomFiltered(rand, false);
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public int getIndex() {
        return this.index;
    }
    
    private Palette(final int index, final String textureName, final boolean sameIndex) {
        this.index = index;
        this.label = textureName;
        this.bonus = sameIndex;
    }
    
    private static Palette randomFiltered(final Random rand, final boolean bonus) {
        // Builds a new filtered array on every call and hands it, with rand, to Util.getRandom.
        return (Palette)Util.getRandom((Palette[])Arrays.stream(Palette.SORTED_VALUES).filter(palette -> palette.bonus == bonus).toArray(size -> new Palette[size]), rand);
    }
    
    public static Palette randomBonus(final Random rand) {
        return randomFiltered(rand, true);
    }
    
    static {
        SORTED_VALUES = Arrays.stream(values()).sorted(Comparator.comparingInt(Palette::getIndex)).toArray(Palette[]::new);
    }
}
