/*
 * Builds model ResourceLocations. The string variants place the name under the minecraft
 * namespace. The block and item variants look up the registry key, keep its namespace, prefix its
 * path with block/ or item/, and may append a suffix.
 */
package com.prisavo.client;

public final class ModelLocations
{
	public static ResourceLocation itemModel(String itemName)
	{
		return new ResourceLocation("minecraft", "item/" + itemName);
	}

	/**
	 * A block keyed ns:lamp with suffix _on gives ns:block/lamp_on.
	 */
	public static ResourceLocation blockModelWithSuffix(final CustomBlock block, final String suffix)
	{
		final ResourceLocation registryName = Registries.BLOCKS.getKey(block);
		return new ResourceLocation(registryName.getNamespace(), "block/" + registryName.getPath() + suffix);
	}

	@Deprecated
	public static ResourceLocation blockModelLegacy(String blockName)
	{
		return new ResourceLocation("minecraft", "block/" + blockName);
	}

	public static ResourceLocation blockModel(CustomBlock block)
	{
		ResourceLocation loc = Registries.BLOCKS.getKey(block);
		return new ResourceLocation(loc.getNamespace(), "block/" + loc.getPath());
	}

	public static ResourceLocation itemModelOf(Item item) 
	{
		ResourceLocation loc = Registries.ITEMS.getKey(item);
		return new ResourceLocation(loc.getNamespace(), "item/" + loc.getPath());
	}

	public static ResourceLocation itemModelWithSuffix(Item item, String suffix) {
		ResourceLocation loc = Registries.ITEMS.getKey(item);
		return new ResourceLocation(loc.getNamespace(), "item/" + loc.getPath() + suffix);
	}
}
