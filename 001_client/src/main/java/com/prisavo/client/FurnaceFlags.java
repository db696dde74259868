package com.prisavo.client;

/**
 * A recipe type: the kind of station a recipe is made at. A recipe reports its type through
 * SlotProvider.getLevel, and the recipe manager finds recipes by type. The types are registered
 * by name in Registries.transientRegistry, each as a LiteralText of its name.
 */
public interface FurnaceFlags {
    FurnaceFlags CRAFTING = register("crafting");
    FurnaceFlags SMELTING = register("smelting");
    FurnaceFlags BLAST_FURNACE = register("blast_furnace");
    FurnaceFlags SMOKING = register("smoking");
    FurnaceFlags CAMPFIRE = register("campfire");
    FurnaceFlags STONECUTTING = register("stonecutting");
    FurnaceFlags SMITHING = register("smithing");
    /** The furnace recipe's type under the name ContainerItem (the smelting recipe SmeltingHandler finds) passes. */
    FurnaceFlags CATEGORY = SMELTING;

    static FurnaceFlags register(String name) {
        return (FurnaceFlags) Registries.register(Registries.transientRegistry, name, new LiteralText(name));
    }
}
