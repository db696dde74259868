/*
 * A recipe-book tab button that draws one or two category icons over a textured background and can
 * bulge vertically for a short flash. flashIfMatching starts the flash by setting flashTicks, and
 * each renderButton call then shrinks it by the frame delta until it reaches zero. isHighlighted
 * sets visible from the category's recipe entries.
 */
package com.prisavo.client;

import java.util.Iterator;
import java.util.List;

public final class FlashingIconButton extends LightBlockNode {
	
	private final RecipeBookCategory parentMenu;
	
	/**
	 * Remaining flash time; above zero, renderButton stretches the button, and flashIfMatching
	 * sets it to 15.
	 */
	private float flashTicks;
	
	private static final float FLASH_DURATION = 15.0F;
	
	public FlashingIconButton(final RecipeBookCategory parentMenu) {
		super(0, 0, 35, 27, false);
		this.parentMenu = parentMenu;
		this.setLightData(153, 2, 35, 0, RecipeBookGui.RECIPE_BOOK_TEXTURE);
	}
	
	private void renderItemIcons(final ItemRenderer context) {
		final List icons = this.parentMenu.getIcons();
		// Enabled buttons are drawn 2 pixels further left (see posX in renderButton), so the icons
		// shift with them.
		final int x = this.lightEnabled ? -2 : 0;
		// Counts other than one or two draw no icon.
		if (icons.size() == 1) {
			context.renderItem((ItemStack)icons.get(0), this.x + 9 + x, this.y + 5);
		} else if (icons.size() == 2) {
			context.renderItem((ItemStack)icons.get(0), this.x + 3 + x, this.y + 5);
			context.renderItem((ItemStack)icons.get(1), this.x + 14 + x, this.y + 5);
		}
	}
	
	@Override
	public void renderButton(final PoseStack matrixStack, final int x, final int y, final float delta) {
		if (this.flashTicks > 0.0F) {
			// Scale is 1 + 0.1·sin(flashTicks/15·π): 1.0 at 15, 1.1 at 7.5, back toward 1.0 near
			// 0, so the stretch rises and falls once.
			float f1 = 1.0F + 0.1F * (float)Math.sin(this.flashTicks / 15.0F * (float)Math.PI);
			matrixStack.pushPose();
			// Translating to (x+8, y+12), scaling, then translating back makes the stretch pivot
			// on that point rather than the screen origin.
			matrixStack.translate((double)(this.x + 8), (double)(this.y + 12), 0.0D);
			matrixStack.scale(1.0F, f1, 1.0F);
			matrixStack.translate((double)(-(this.x + 8)), (double)(-(this.y + 12)), 0.0D);
		}
		
		final Minecraft minecraft = Minecraft.getInstance();
		RenderStateManager.setCurrentShader(GameRenderer::getPositionTexShader);
		RenderStateManager.bindTexture(0, this.lightTexture);
		RenderStateManager.disableDepthTest();
		int iconLevel = this.lightBlockLevel;
		int sideLevel = this.lightBlockLevelTop;
		if (this.lightEnabled) {
			iconLevel += this.lightBoost;
		}
		if (this.isHoveredOrFocused()) {
			sideLevel += this.lightBlockLevelSide;
		}
		int posX = this.x;
		if (this.lightEnabled) {
			posX -= 2;
		}
		RenderStateManager.setClearColorSafe(1.0F, 1.0F, 1.0F, 1.0F);
		blitAtOffset(matrixStack, posX, this.y, iconLevel, sideLevel, this.width, this.height);
		RenderStateManager.enableAlpha();
		this.renderItemIcons(minecraft.getItemRenderer());
		// Same condition as the push above, checked before the decrement, so every pushPose gets
		// its popPose.
		if (this.flashTicks > 0.0F) {
			matrixStack.popPose();
			this.flashTicks -= delta;
		}
	}
	
	/**
	 * Starts the flash animation when the recipe book reports one of this tab's recipes.
	 * @param minecraft
	 */
	public void flashIfMatching(final Minecraft minecraft) {
		final RecipeBookGroups groups = minecraft.player.getRecipeBook();
		List recipes = groups.getRecipesForCategory(this.parentMenu);
		if(minecraft.player.openContainer instanceof AbstractSlotContainer) {
			final Iterator iterator = recipes.iterator();
			while (iterator.hasNext()) {
				final RecipeEntry entry = (RecipeEntry)iterator.next();
				// The first recipe found with a ticket starts the flash and ends the search.
				for (SlotProvider recipe : (List<SlotProvider>) entry.getRecipes(groups.isLoaded((AbstractSlotContainer)minecraft.player.openContainer))) {
					if (groups.hasTicket(recipe)) {
						this.flashTicks = 15.0F;
						return;
					}
				}
			}
		}
	}
	
	public boolean isHighlighted(final RecipeBookGroups category) {
		@SuppressWarnings("rawtypes")
		List recipes = category.getRecipesForCategory(this.parentMenu);
		this.visible = false;
		if(recipes != null) {
			for(Object object : recipes) {
				RecipeEntry recipe = (RecipeEntry)object;
				// Only an entry that is both visible and craftable now makes the button visible.
				if(!recipe.isVisible() || !recipe.isCraftableNow()) {
					continue;
				}
				this.visible = true;
				break;
			}
		}
		return this.visible;
	}
	
	public RecipeBookCategory getParentMenu() {
		return this.parentMenu;
	}

}
