/*
 * A hidden-by-default 89×20 button for one row of trade offers. On hover it shows an item tooltip
 * for the offer at slotIndex + scrollOffset, choosing the first buy item, second buy item or sold
 * item by the mouse's x offset.
 */
package com.prisavo.client;

public final class MenuSlotButton extends ButtonWidget {
	
	public int getSlotIndex() {
		return this.slotIndex;
	}
	public final MerchantScreen menu;
	public final int slotIndex;
	
	public MenuSlotButton(final MerchantScreen menu, int x, int y, int slotIndex, WidgetVisitor press) {
		super(x, y, 89, 20, PlainTextComponent.EMPTY, press);
		this.menu = menu;
		this.slotIndex = slotIndex;
		this.visible = false;
	}

	@Override
	public void render(PoseStack pPoseStack, int pMouseX, int pMouseY) {
		// Guards the index: with slotIndex 2 and scrollOffset 3, offer 5 is read only when more
		// than 5 offers exist.
		if(this.hovered && ((BrewingStandMenu)this.menu.menu).getRecipes().size() > this.slotIndex + menu.scrollOffset) {
			//Input A
			if(pMouseX < this.x + 20) {
				ItemStack stack = ((MerchantOffer)((BrewingStandMenu)this.menu.menu).getRecipes().get(this.slotIndex + menu.scrollOffset)).getAdjustedBuyItem();
				MerchantScreen.drawItemStackAt(this.menu, pPoseStack, stack, pMouseX, pMouseY);
			}
			//Input B
			else if(pMouseX < this.x + 50 && pMouseX > this.x + 30) {
				final ItemStack stack = ((MerchantOffer)((BrewingStandMenu)this.menu.menu).getRecipes().get(this.slotIndex + menu.scrollOffset)).getBuyB();
				if(!stack.isEmpty6())
					MerchantScreen.drawItemStack(this.menu, pPoseStack, stack, pMouseX, pMouseY);
			}
			//Result/Sell Option
			else if(pMouseX > this.x + 65) {
				ItemStack stack = ((MerchantOffer)((BrewingStandMenu)this.menu.menu).getRecipes().get(this.slotIndex + menu.scrollOffset)).getSell();
				MerchantScreen.drawItemStack(this.menu, pPoseStack, stack,pMouseX, pMouseY);
			}
		}
	}

}
