/*
 * Registers the fixed set of point-of-interest types at class initialization and keeps a reverse
 * map from each block state to the single type that claims it. Each type is built through register
 * or registerWithPredicate. Both add it to Registries.POI_TYPE_REGISTRY under its name and pass it
 * to registerStates, which fills BY_STATE for forState lookups. A type also carries a ticket
 * count, a search range and a predicate that decides which types it matches. Because registration
 * writes into BY_STATE, the static block must create that map before the first register call and
 * snapshot ALL_STATES only after the last one.
 */
package com.prisavo.client;

import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.ObjectOpenHashSet;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public final class PoiType {
    /**
     * Immutable copy of the block states this type claims. It can be empty, in which case the type
     * never appears in BY_STATE.
     */
    private final Set blockStates;
    public static final PoiType MASON;
    private final int validRange;
    public static final PoiType FISHERMAN;
    public static final PoiType NETHER_PORTAL;
    private static final Supplier ALL_JOB_STATES;
    public static final PoiType LIBRARIAN;
    public static final PoiType LIGHTNING_ROD;
    public static final PoiType MEETING;
    public static final Predicate ALWAYS_TRUE;
    public static final PoiType FARMER;
    public static final PoiType LEATHERWORKER;
    /**
     * Decides which PoiType values count as this type. The four-argument constructor makes it
     * match only this exact instance; UNEMPLOYED is given IS_REGISTERED instead.
     */
    private final Predicate predicate;
    private static final Set HOME_STATES;
    public static final Set ALL_STATES;
    public static final PoiType TOOLSMITH;
    public static final Predicate IS_REGISTERED;
    private final String name;
    public static final PoiType FLETCHER;
    public static final PoiType ARMORER;
    public static final PoiType SHEPHERD;
    public static final PoiType LODESTONE;
    public static final PoiType CARTOGRAPHER;
    public static final PoiType BEE_NEST;
    private final int maxTickets;
    private static final Set BED_STATES;
    public static final PoiType WEAPONSMITH;
    public static final PoiType CLERIC;
    public static final PoiType UNEMPLOYED;
    public static final PoiType BUTCHER;
    public static final PoiType NITWIT;
    public static final PoiType BEEHIVE;
    public static final PoiType HOME;
    /**
     * Reverse index from block state to owning type; registerStates stops registration if a state
     * would map to a second type.
     */
    private static final Map BY_STATE;

    @Override
    public String toString() {
        return this.name;
    }

    private static PoiType register(String name, Set blocks, int ticketCount, int searchDistance) {
        // The registry hands back the registered object untyped, so it is cast to PoiType before
        // its states are indexed.
        return registerStates((PoiType) Registries.register(Registries.POI_TYPE_REGISTRY, new ResourceLocation(name), new PoiType(name, blocks, ticketCount, searchDistance)));
    }

    public int getMaxTickets() {
        return this.maxTickets;
    }

    public static Optional forState(BlockState state) {
        // A state that no type claimed gives an empty Optional rather than null.
        return Optional.ofNullable((PoiType) BY_STATE.get(state));
    }

    public String getName() {
        return this.name;
    }

    private static Set statesOf(CustomBlock Block) {
        // Every possible state of the block is claimed, so a type registered this way matches that
        // block whatever its property values are.
        return ImmutableSet.copyOf(Block.getStateDefinition().getPossibleStates());
    }

    private PoiType(String name, Set blocks, int ticketCount, Predicate predicate, int searchDistance) {
        this.name = name;
        this.blockStates = ImmutableSet.copyOf(blocks);
        this.maxTickets = ticketCount;
        this.predicate = predicate;
        this.validRange = searchDistance;
    }

    public Predicate getPredicate() {
        return this.predicate;
    }

    private static PoiType registerWithPredicate(String name, Set blocks, int ticketCount, Predicate predicate, int searchDistance) {
        return registerStates((PoiType) Registries.register(Registries.POI_TYPE_REGISTRY, new ResourceLocation(name), new PoiType(name, blocks, ticketCount, predicate, searchDistance)));
    }

    public boolean hasState(BlockState state) {
        return this.blockStates.contains(state);
    }

    private static PoiType registerStates(PoiType vilePoint) {
        vilePoint.blockStates.forEach((blockState) -> {
            // A non-null previous value means another type already claimed this state. In that
            // case the exception returned by Util.pauseInIde is thrown, and class initialization
            // fails.
            if (BY_STATE.put(blockState, vilePoint) != null) {
                throw (IllegalStateException) Util.pauseInIde(new IllegalStateException(String.format("%s is defined in too many tags", blockState)));
            }
        });
        return vilePoint;
    }

    public int getValidRange() {
        return this.validRange;
    }

    private PoiType(String name, Set blocks, int ticketCount, int searchDistance) {
        this.name = name;
        this.blockStates = ImmutableSet.copyOf(blocks);
        this.maxTickets = ticketCount;
        // Identity match: only this very instance passes, not another type with the same name or
        // states.
        this.predicate = (type) -> {
            if (type == this) {
                return true;
            } else {
                return false;
            }
        };
        this.validRange = searchDistance;
    }

    static {
        ALWAYS_TRUE = (type) -> {
            return true;
        };
        // The sixteen bed blocks are expanded into all their states, and only those whose PART is
        // ArmorSlot.HEAD are kept, so only head-part states count for HOME.
        HOME_STATES = (Set) ImmutableList.of(Blocks2.WHITE_BED, Blocks2.ORANGE_BED, Blocks2.MAGENTA_BED, Blocks2.LIGHT_BLUE_BED, Blocks2.YELLOW_BED,
            Blocks2.LIME_BED, Blocks2.PINK_BED, Blocks2.GRAY_BED, Blocks2.LIGHT_GRAY_BED, Blocks2.CYAN_BED, Blocks2.PURPLE_BED, Blocks2.BLUE_BED,
            Blocks2.BROWN_BED, Blocks2.GREEN_BED, Blocks2.RED_BED, Blocks2.BLACK_BED).stream().flatMap((block) -> {
            return block.getStateDefinition().getPossibleStates().stream();
        }).filter((state) -> {
            if (((BlockState) state).getValue(BedBlock.PART) == ArmorSlot.HEAD) {
                return true;
            }
            return false;
        }).collect(ImmutableSet.toImmutableSet());
        // Every state of the four cauldron blocks; LEATHERWORKER registers with this set.
        BED_STATES = (Set) ImmutableList.of(Blocks2.CAULDRON, Blocks2.LAVA_CAULDRON, Blocks2.WATER_CAULDRON, Blocks2.POWDER_SNOW_CAULDRON).stream().flatMap((block) -> {
            return block.getStateDefinition().getPossibleStates().stream();
        }).collect(ImmutableSet.toImmutableSet());
        // Memoized, so the villager profession registry is scanned on the first IS_REGISTERED test
        // and the same set is reused after that.
        ALL_JOB_STATES = Suppliers.memoize(() -> {
            return Registries.VILLAGER_PROFESSION.stream().map(profession -> ((VillagerProfession) profession).getPointOfInterest()).collect(Collectors.toSet());
        });
        IS_REGISTERED = (type) -> {
            return ((Set) ALL_JOB_STATES.get()).contains(type);
        };
        // Must exist before the registrations below, because registerStates writes into it; the
        // static block assigns fields in this order.
        BY_STATE = Maps.newHashMap();
        // UNEMPLOYED claims no states and matches any type that some villager profession gives as
        // its point of interest.
        UNEMPLOYED = registerWithPredicate("unemployed", ImmutableSet.of(), 1, IS_REGISTERED, 1);
        ARMORER = register("armorer", statesOf(Blocks2.BLAST_FURNACE), 1, 1);
        BUTCHER = register("butcher", statesOf(Blocks2.SMOKER), 1, 1);
        CARTOGRAPHER = register("cartographer", statesOf(Blocks2.CARTOGRAPHY_TABLE), 1, 1);
        CLERIC = register("cleric", statesOf(Blocks2.BREWING_STAND), 1, 1);
        FARMER = register("farmer", statesOf(Blocks2.COMPOSTER), 1, 1);
        FISHERMAN = register("fisherman", statesOf(Blocks2.BARREL), 1, 1);
        FLETCHER = register("fletcher", statesOf(Blocks2.FLETCHING_TABLE), 1, 1);
        LEATHERWORKER = register("leatherworker", BED_STATES, 1, 1);
        LIBRARIAN = register("librarian", statesOf(Blocks2.LECTERN), 1, 1);
        MASON = register("mason", statesOf(Blocks2.STONECUTTER), 1, 1);
        // NITWIT also claims no states, so forState never returns it, and its identity predicate
        // is the only way it matches.
        NITWIT = register("nitwit", ImmutableSet.of(), 1, 1);
        SHEPHERD = register("shepherd", statesOf(Blocks2.LOOM), 1, 1);
        TOOLSMITH = register("toolsmith", statesOf(Blocks2.SMITHING_TABLE), 1, 1);
        WEAPONSMITH = register("weaponsmith", statesOf(Blocks2.GRINDSTONE), 1, 1);
        HOME = register("home", HOME_STATES, 1, 1);
        // MEETING is the only type with 32 tickets and a range of 6; every other type uses a range
        // of 1 and either 1 or 0 tickets.
        MEETING = register("meeting", statesOf(Blocks2.BELL), 32, 6);
        // The types from here to the end are registered with zero tickets.
        BEEHIVE = register("beehive", statesOf(Blocks2.BEEHIVE), 0, 1);
        BEE_NEST = register("bee_nest", statesOf(Blocks2.BEE_NEST), 0, 1);
        NETHER_PORTAL = register("nether_portal", statesOf(Blocks2.NETHER_PORTAL), 0, 1);
        LODESTONE = register("lodestone", statesOf(Blocks2.LODESTONE), 0, 1);
        LIGHTNING_ROD = register("lightning_rod", statesOf(Blocks2.LIGHTNING_ROD), 0, 1);
        // Snapshot taken after the last registration into a separate set, so later changes to
        // BY_STATE do not show up in it.
        ALL_STATES = new ObjectOpenHashSet(BY_STATE.keySet());
    }
}
