/*
 * A SmeltingRecipe that passes its six arguments through behind a fixed FurnaceFlags.CATEGORY and
 * answers its overrides with constants: the SMELTING serializer, a new Blocks2.DEFAULT_ITEM stack
 * on each call, and COMMON rarity.
 */
package com.prisavo.client;

public final class ContainerItem extends SmeltingRecipe
{
	public ContainerItem(final ResourceLocation identifier, final String type, final Tileset moddedIdentifier, final ItemStack modId, final float minimumRenderLevel, final int maximumRenderLevel)
	{
		super(FurnaceFlags.CATEGORY, identifier, type, moddedIdentifier, modId, minimumRenderLevel, maximumRenderLevel);
	}
	
	@Override
	public RecipeSerializer getInventory()
	{
		return CookingSerializers.SMELTING;
	}
	
	@Override
	public ItemStack createEmptyStack()
	{
		return new ItemStack(Blocks2.DEFAULT_ITEM);
	}

	@Override
	public Rarity getRarity()
	{
		return Rarity.COMMON;
	}
}
