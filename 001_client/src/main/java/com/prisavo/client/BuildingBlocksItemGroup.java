package com.prisavo.client;

public final class BuildingBlocksItemGroup extends ItemGroup {
	
	public BuildingBlocksItemGroup( final int id, final String name ) { super( id, name ); }
	
	@Override
	public ItemStack createIcon() { return new ItemStack( Blocks2.iconBlock ); }
	
}
