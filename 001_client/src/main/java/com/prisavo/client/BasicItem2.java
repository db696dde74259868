package com.prisavo.client;

public final class BasicItem2 extends ItemGroup {
	
	public BasicItem2( final int id, final String name ) { super( id, name ); }
	
	@Override
	public ItemStack createIcon() { return new ItemStack( Blocks2.iconBlock ); }
	
}
