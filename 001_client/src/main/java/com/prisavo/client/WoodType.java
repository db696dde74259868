/*
 * Defines named wood variants as shared constants and records each in a static set. stream()
 * exposes that set, which keeps insertion order, so variants come out from oak through warped.
 */
package com.prisavo.client;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.util.Set;
import java.util.stream.Stream;

public final class WoodType
{
    private final String name;
    public static final WoodType oak;
    public static final WoodType darkOak;
    public static final WoodType birch;
    public static final WoodType spruce;
    public static final WoodType crimson;
    private static final Set<WoodType> registry;
    public static final WoodType jungle;
    public static final WoodType acacia;
    public static final WoodType warped;
    
    public static Stream<WoodType> stream() {
        return registry.stream();
    }
    
    /**
     * Returns its argument so each constant is created and registered in one step.
     */
    private static WoodType register(final WoodType type) {
        registry.add(type);
        return type;
    }
    
    /**
     * Instances built outside the static block are not registered and never appear in stream().
     */
    public WoodType(final String name) {
        this.name = name;
    }
    
    static {
        // The registry must exist before the first register call. Because equals is not
        // overridden, the set tells instances apart by identity.
        registry = new ObjectArraySet();
        oak = register(new WoodType("oak"));
        spruce = register(new WoodType("spruce"));
        birch = register(new WoodType("birch"));
        acacia = register(new WoodType("acacia"));
        jungle = register(new WoodType("jungle"));
        darkOak = register(new WoodType("dark_oak"));
        crimson = register(new WoodType("crimson"));
        warped = register(new WoodType("warped"));
    }
    
    public String getName() { return this.name; }
}
