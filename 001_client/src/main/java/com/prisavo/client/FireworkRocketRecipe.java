/*
 * Recognises and crafts firework rockets from a crafting grid. canMoveItem accepts a grid that
 * holds exactly one paper, one to three gunpowder and otherwise only firework stars. getStackFor
 * then builds three rockets: the Flight byte counts the gunpowder slots, and the Explosions list
 * copies each star's Explosion tag. Both overrides cast the container to ItemGrid before
 * delegating.
 */
package com.prisavo.client;

public final class FireworkRocketRecipe
extends AbstractLocatedType {
    private static final Tileset PAPER = Tileset.of(Items.PAPER);
    private static final Tileset GUNPOWDER = Tileset.of(Items.GUNPOWDER);
    private static final Tileset FIREWORK_STAR = Tileset.of(Items.FIREWORK_STAR);

    public FireworkRocketRecipe(ResourceLocation resourceLocation) {
        super(resourceLocation);
    }

    @Override
    public boolean isValidSlot(int width, int height) {
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer getInventory() {
        return RecipeSerializer.FIREWORK_ROCKET;
    }

    public ItemStack craftFirework(ItemGrid grid) {
        CompoundTag explosion;
        ItemStack itemStack = new ItemStack(Items.FIREWORK_ROCKET, 3);
        CompoundTag fireworksTag = itemStack.getOrCreateTagElement("Fireworks");
        ListTag explosions = new ListTag();
        // Counts occupied gunpowder slots, not item totals, so a slot holding several gunpowder
        // still adds one; the matcher caps this at three, so the byte cast keeps the value.
        int flight = 0;
        for (int i = 0; i < grid.getContainerSize(); ++i) {
            ItemStack stack = grid.getItem(i);
            if (stack.isEmpty()) continue;
            if (GUNPOWDER.test(stack)) {
                ++flight;
                continue;
            }
            // Paper, and stars that lack an Explosion tag, fall through here and add nothing to
            // the result.
            if (!FIREWORK_STAR.test(stack) || (explosion = stack.getTagElement("Explosion")) == null) continue;
            explosions.add(explosion);
        }
        fireworksTag.putByte("Flight", (byte) flight);
        // The Explosions key is written only when at least one star carried data. Example: paper,
        // two gunpowder and one tagged star yield three rockets with Flight 2 and one explosion.
        if (!explosions.isEmpty()) {
            fireworksTag.put("Explosions", explosions);
        }
        return itemStack;
    }

    @Override
    public ItemStack getHeldStack() {
        return new ItemStack(Items.FIREWORK_ROCKET);
    }

    public boolean matchesFireworkPattern(ItemGrid grid, Level level) {
        boolean hasPaper = false;
        int gunpowderCount = 0;
        for (int i = 0; i < grid.getContainerSize(); ++i) {
            ItemStack itemStack = grid.getItem(i);
            if (itemStack.isEmpty()) continue;
            if (PAPER.test(itemStack)) {
                // A second paper rejects the grid at once.
                if (hasPaper) {
                    return false;
                }
                hasPaper = true;
                continue;
            }
            if (GUNPOWDER.test(itemStack)) {
                if (++gunpowderCount > 3) {
                    return false;
                }
                continue;
            }
            // Anything other than paper, gunpowder or a firework star rejects the grid; the number
            // of stars is not limited.
            if (!FIREWORK_STAR.test(itemStack)) {
                return false;
            }
        }
        return hasPaper && gunpowderCount >= 1;
    }

    @Override
    public ItemStack getStackFor(ItemContainer container) {
        return this.craftFirework((ItemGrid)container);
    }

    @Override
    public boolean canMoveItem(ItemContainer container, Level level) {
        return this.matchesFireworkPattern((ItemGrid)container, level);
    }
}
