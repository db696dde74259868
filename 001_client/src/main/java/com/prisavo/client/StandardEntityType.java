package com.prisavo.client;

/**
 * Cooking recipe whose icon is the cooker block and whose type and serializer are both COOKING.
 */
public final class StandardEntityType extends SmeltingRecipe
{
    @Override
    public ItemStack createEmptyStack()
    {
        return new ItemStack(Blocks.COOKER);
    }

    public StandardEntityType(ResourceLocation id, String path, Tileset tab, ItemStack color, float max, int buttonId) 
    {
        super(RecipeType.COOKING, id, path, tab, color, max, buttonId);
    }

    @Override
    public RecipeSerializer getInventory() 
    {
        return COOKING;
    }

    /**
     * The cooker recipes' serializer, read in the furnace recipes' layout (CookingRecipeSerializer).
     * It is not registered by name: RecipeSerializer, in the build, cannot name this class yet.
     */
    public static final RecipeSerializer COOKING = new CookingRecipeSerializer(StandardEntityType::new, AbstractFurnace.COOK_TIME_TOTAL);
}
