/*
 * Slider that takes a value only while its owner has a firstStack, and then turns on roman mode
 * and updates its icon from that stack. Otherwise it turns roman mode off and ignores the value.
 */
package com.prisavo.client;

public final class RomanTierSlider extends Slider {
	public final StackView owner;
	
	public RomanTierSlider(StackView owner, int id, int age, ItemStack stack) {
		super(owner, id, age, stack, false, 3);
		this.owner = owner;
	}
	
	@Override
	public void setValue(int value) {
		if (owner.firstStack != null) {
			romanMode = true;
			updateIcon(owner.firstStack);
			super.setValue(value);
		}else {
			romanMode = false;
		}
	}
	
	@Override
	public TextBuilder getTitle(ItemStack stack) {
		return new TranslatableComponent(stack.getName()).addText(" II");
	}
}
