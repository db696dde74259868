package com.prisavo.client;

/**
 * A recipe made in a furnace-like block: one ingredient in the input slot gives the result
 * after cookingTime ticks, and awards experience when the result is taken.
 */
public abstract class SmeltingRecipe implements SlotProvider {
    protected final FurnaceFlags type;
    protected final ResourceLocation id;
    protected final String group;
    protected final Tileset ingredient;
    protected final ItemStack result;
    protected final float experience;
    protected final int cookingTime;

    public SmeltingRecipe(FurnaceFlags type, ResourceLocation id, String group, Tileset ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.group = group;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /**
     * Only the input slot, slot 0, is checked.
     */
    @Override
    public boolean canMoveItem(ItemContainer inventory, Level level) {
        return this.ingredient.test(inventory.getItem(0));
    }

    @Override
    public ItemStack getStackFor(ItemContainer inventory) {
        return this.result.copy();
    }

    /**
     * A furnace has a single input slot, so any grid size will do.
     */
    @Override
    public boolean isValidSlot(int width, int height) {
        return true;
    }

    @Override
    public NonNullList getStacks() {
        NonNullList list = NonNullList.create();
        list.add(this.ingredient);
        return list;
    }

    public float getExperience() {
        return this.experience;
    }

    @Override
    public ItemStack getHeldStack() {
        return this.result;
    }

    @Override
    public String getName() {
        return this.group;
    }

    public int getCookingTime() {
        return this.cookingTime;
    }

    /**
     * How rare the recipe is, on the enchantments' scale (ContainerItem names its own). Nothing
     * reads it and the code gives no other value, so a cooking kind is COMMON unless it says
     * otherwise.
     */
    public Rarity getRarity() {
        return Rarity.COMMON;
    }

    @Override
    public ResourceLocation getNetwork() {
        return this.id;
    }

    @Override
    public FurnaceFlags getLevel() {
        return this.type;
    }
}
