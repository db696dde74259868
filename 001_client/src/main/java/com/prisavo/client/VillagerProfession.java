/*
 * Defines the villager professions as registered constants. Each constant goes through
 * createSimple or createFull. That builds the instance, registers it in
 * Registries.VILLAGER_PROFESSION under its name and returns the registry's result cast back.
 * Loading the class therefore registers all 15 in declaration order, NONE first. Only FARMER
 * carries item and block sets, and NONE and NITWIT have no work sound.
 */
package com.prisavo.client;

import com.google.common.collect.ImmutableSet;

import javax.annotation.Nullable;

public final class VillagerProfession {
    private final String name;
    private final PoiType pointOfInterest;
    /**
     * Empty for every profession built through createSimple.
     */
    private final ImmutableSet specificItems;
    private final ImmutableSet relatedBlocks;
    /**
     * Null for NONE and NITWIT, so callers of getSound must handle null.
     */
    @Nullable
    private final ConfigHolder sound;
    public static final VillagerProfession NONE = createSimple("none", PoiType.UNEMPLOYED, null);
    public static final VillagerProfession ARMORER = createSimple("armorer", PoiType.ARMORER, SoundEventKeys.ENTITY_VILLAGER_WORK_ARMORER);
    public static final VillagerProfession BUTCHER = createSimple("butcher", PoiType.BUTCHER, SoundEventKeys.ENTITY_VILLAGER_WORK_BUTCHER);
    public static final VillagerProfession CARTOGRAPHER = createSimple("cartographer", PoiType.CARTOGRAPHER, SoundEventKeys.ENTITY_VILLAGER_WORK_CARTOGRAPHER);
    public static final VillagerProfession CLERIC = createSimple("cleric", PoiType.CLERIC, SoundEventKeys.ENTITY_VILLAGER_WORK_CLERIC);
    /**
     * The only constant built with createFull directly, which lets it pass its item and block
     * sets.
     */
    public static final VillagerProfession FARMER = createFull("farmer", PoiType.FARMER, ImmutableSet.of(Items.WHEAT, Items.WHEAT_SEEDS, Items.BEETROOT_SEEDS, Items.BONE_MEAL), ImmutableSet.of(Blocks.FARMLAND), SoundEventKeys.ENTITY_VILLAGER_WORK_FARMER);
    public static final VillagerProfession FISHERMAN = createSimple("fisherman", PoiType.FISHERMAN, SoundEventKeys.ENTITY_VILLAGER_WORK_FISHERMAN);
    public static final VillagerProfession FLETCHER = createSimple("fletcher", PoiType.FLETCHER, SoundEventKeys.ENTITY_VILLAGER_WORK_FLETCHER);
    public static final VillagerProfession LEATHERWORKER = createSimple("leatherworker", PoiType.LEATHERWORKER, SoundEventKeys.ENTITY_VILLAGER_WORK_LEATHERWORKER);
    public static final VillagerProfession LIBRARIAN = createSimple("librarian", PoiType.LIBRARIAN, SoundEventKeys.ENTITY_VILLAGER_WORK_LIBRARIAN);
    public static final VillagerProfession MASON = createSimple("mason", PoiType.MASON, SoundEventKeys.ENTITY_VILLAGER_WORK_MASON);
    public static final VillagerProfession NITWIT = createSimple("nitwit", PoiType.NITWIT, null);
    public static final VillagerProfession SHEPHERD = createSimple("shepherd", PoiType.SHEPHERD, SoundEventKeys.ENTITY_VILLAGER_WORK_SHEPHERD);
    public static final VillagerProfession TOOLSMITH = createSimple("toolsmith", PoiType.TOOLSMITH, SoundEventKeys.ENTITY_VILLAGER_WORK_TOOLSMITH);
    public static final VillagerProfession WEAPONSMITH = createSimple("weaponsmith", PoiType.WEAPONSMITH, SoundEventKeys.ENTITY_VILLAGER_WORK_WEAPONSMITH);

    @Nullable
    public ConfigHolder getSound() {
        return sound;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same string as getName.
     */
    @Override
    public String toString() {
        return name;
    }

    public ImmutableSet getRelatedBlocks() {
        return relatedBlocks;
    }

    public ImmutableSet getSpecificItems() {
        return specificItems;
    }

    public PoiType getPointOfInterest() {
        return pointOfInterest;
    }

    /**
     * The third parameter, despite its name, is the sound; the item and block sets are both empty.
     */
    public static VillagerProfession createSimple(String pName, PoiType pPointOfInterest, @Nullable ConfigHolder pSpecificItems) {
        return createFull(pName, pPointOfInterest, ImmutableSet.of(), ImmutableSet.of(), pSpecificItems);
    }

    public static VillagerProfession createFull(String pName, PoiType pPointOfInterest, ImmutableSet pSpecificItems, ImmutableSet pRelatedLevelBlocks, @Nullable ConfigHolder pSound) {
        // The value returned is whatever register gives back, cast to VillagerProfession.
        return (VillagerProfession) Registries.register(Registries.VILLAGER_PROFESSION, new ResourceLocation(pName), new VillagerProfession(pName, pPointOfInterest, pSpecificItems, pRelatedLevelBlocks, pSound));
    }

    /**
     * Private, so createFull, which also registers, is the only way to create instances.
     */
    private VillagerProfession(String pName, PoiType pPointOfInterest, ImmutableSet pSpecificItems, ImmutableSet pRelatedLevelBlocks, @Nullable ConfigHolder pSound) {
        name = pName;
        pointOfInterest = pPointOfInterest;
        specificItems = pSpecificItems;
        relatedBlocks = pRelatedLevelBlocks;
        sound = pSound;
    }
}
