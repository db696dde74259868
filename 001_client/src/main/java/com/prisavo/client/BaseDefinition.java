package com.prisavo.client;

/**
 * A recipe that turns the single item in slot 0 into its result, as the stonecutter's recipes do.
 * Subclasses say which item the slot must hold.
 */
public abstract class BaseDefinition implements SlotProvider {
    protected final FurnaceFlags type;
    protected final RecipeSerializer serializer;
    protected final ResourceLocation id;
    protected final String group;
    protected final Tileset lootItem;
    protected final ItemStack result;

    public BaseDefinition(FurnaceFlags type, RecipeSerializer serializer, ResourceLocation id, String group, Tileset lootItem, ItemStack result) {
        this.type = type;
        this.serializer = serializer;
        this.id = id;
        this.group = group;
        this.lootItem = lootItem;
        this.result = result;
    }

    @Override
    public ItemStack getStackFor(ItemContainer inventory) {
        return this.result.copy();
    }

    public ItemStack getResultItem() {
        return this.result;
    }

    /**
     * A single input slot, so any grid size will do.
     */
    @Override
    public boolean isValidSlot(int width, int height) {
        return true;
    }

    @Override
    public NonNullList getStacks() {
        NonNullList list = NonNullList.create();
        list.add(this.lootItem);
        return list;
    }

    @Override
    public ItemStack getHeldStack() {
        return this.result;
    }

    @Override
    public String getName() {
        return this.group;
    }

    @Override
    public ResourceLocation getNetwork() {
        return this.id;
    }

    @Override
    public FurnaceFlags getLevel() {
        return this.type;
    }

    @Override
    public RecipeSerializer getInventory() {
        return this.serializer;
    }
}
