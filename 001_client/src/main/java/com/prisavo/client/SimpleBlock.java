/*
 * Wearable item that, when used, moves the whole held stack into its equipment slot if that slot
 * is empty. It registers a dispenser behaviour at construction, accepts stacking with a single
 * compatible item, and hasNextPage reports whether its damage is at least 2 below the maximum.
 */
package com.prisavo.client;

import javax.annotation.Nullable;

public final class SimpleBlock extends Item implements MarkerType {
	
	public SimpleBlock( final ItemProperties properties ) {
		super( properties );
		DispenserBlock.register( this, ArmorItem.placeholderItem );
	}
	
	public static boolean hasNextPage( final ItemStack stack ) {
		// With max 10, damage 8 returns true and damage 9 returns false.
		return ( stack.getDamageValue() < stack.getMaxDamage() - 1 );
	}
	
	@Override
	public boolean overrideStackedOnOther( final ItemStack stack, final ItemStack other ) {
		return other.isItem( ItemRegistry.compatibleItem );
	}
	
	@Override
	public StepResult onItemUse( final Level world, final Player player, final HandSlot hand ) {
		ItemStack stack = player.getItemInHand( hand );
		EquipmentSlot slot = EquippedMob.getEquipmentSlotForItem( stack );
		ItemStack stack2 = player.getItemBySlot( slot );
		StepResult ar;
		// Only an empty slot is filled; otherwise the use fails and the held stack is untouched.
		if ( stack2.isEmpty6() ) {
			player.setStackInSlot( slot, stack.copy() );
			if ( !world.isClientSide() ) {
				// The stat is added on the server side only.
				player.addStat( Stat.ITEM_USED.get( this ) );
			}
			// Count 0 empties the held stack after its copy was equipped.
			stack.setCount( 0 );
			ar = StepResult.resultFor( stack, world.isClientSide() );
		} else {
			ar = StepResult.fail( stack );
		}
		return ar;
	}
	
	@Override
	@Nullable
	public ConfigHolder getUseAction() {
		return SoundEventKeys.equipSound;
	}
	
}
