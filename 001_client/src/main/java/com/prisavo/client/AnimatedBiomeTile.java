/*
 * Picks which ItemStack of a tileset to show in one slot of a RecipeSlotPanel. It cycles through
 * the tileset's stacks as the panel's scrollOffset grows. The slot coordinates are fixed at
 * construction.
 */
package com.prisavo.client;

public final class AnimatedBiomeTile {
    private final int slotX;
    private final int slotY;
    private final Tileset tileset;
    public final RecipeSlotPanel holder;

    // ----------------------------------------------------------
    // Logic.
    // ----------------------------------------------------------

    public ItemStack getCurrentPhase() {
        ItemStack[] tilePhases = this.tileset.getStacks();
        // An empty tileset returns ItemStack.EMPTY here, which also keeps the modulo below from
        // dividing by zero.
        if (tilePhases.length == 0) return ItemStack.EMPTY;

        // Every 30 units of scrollOffset moves to the next stack, wrapping with the modulo; e.g.
        // scrollOffset 95 with 3 stacks gives floor(3.17) = 3, and 3 % 3 = 0, the first stack.
        int x = MathUtils.floorFloatToInt(this.holder.scrollOffset / 30.0F) % tilePhases.length;
        return tilePhases[x];
    }

    // ----------------------------------------------------------
    // Getters.
    // ----------------------------------------------------------

    public int getSlotX() {
        return this.slotX;
    }

    public int getSlotY() {
        return this.slotY;
    }

    // ----------------------------------------------------------
    // Construction.
    // ----------------------------------------------------------

    public AnimatedBiomeTile(RecipeSlotPanel holder, Tileset tileset, int slotX, int slotY) {
        this.holder = holder;
        this.tileset = tileset;
        this.slotX = slotX;
        this.slotY = slotY;
    }
}
