package com.prisavo.client;

/**
 * Cooking recipe whose icon is the cooker block and whose type and serializer are both COOKING.
 */
public final class StandardEntityType extends SmeltingRecipe
{
    @Override
    public ItemStack createDefaultState()
    {
        return new ItemStack(Blocks.COOKER);
    }

    public StandardEntityType(ResourceLocation id, String path, Tileset tab, ItemStack color, float max, int buttonId) 
    {
        super(RecipeType.COOKING, id, path, tab, color, max, buttonId);
    }

    @Override
    public RecipeSerializer getKind() 
    {
        return RecipeSerializer.COOKING;
    }
}
