/*
 * Keeps a list of animated item slots and draws them each frame at an offset, highlighting and
 * decorating only the first slot. The selected recipe and a running offset sit beside the slots,
 * and reset clears all three.
 */
package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

public final class RecipeSlotPanel
{
	private final List slots = Lists.newArrayList();
	@Nullable
	private SlotProvider selectedRecipe;
	public float scrollOffset;
	
	public AnimatedBiomeTile getSlot(int index)
	{
		return (AnimatedBiomeTile)slots.get(index);
	}
	
	public int size()
	{
		return slots.size();
	}
	
	public void render(PoseStack ps, Minecraft mc, int x, int y, boolean b, float partialTick)
	{
		if(!mc.isPaused())
		{
			// Grows by partialTick on each unpaused render call and returns to 0 only in reset.
			scrollOffset += partialTick;
		}
		
		AnimatedBiomeTile slot;
		ItemRenderer ir;
		
		for(int i = 0; i < slots.size(); ++i)
		{
			slot = (AnimatedBiomeTile)slots.get(i);
			int i1 = slot.getSlotX() + x;
			int j1 = slot.getSlotY() + y;
			// A slot at (2, 3) drawn with x 100 and y 50 sits at (102, 53); as the first slot with
			// b set, its background spans 98 to 122 instead of 102 to 118.
			if(i == 0 && b)
				DrawHelper.fill(ps, i1 - 4, j1 - 4, i1 + 20, j1 + 20, 822018048);
			else
				DrawHelper.fill(ps, i1, j1, i1 + 16, j1 + 16, 822018048);
			
			ItemStack stack = slot.getCurrentPhase();
			
			(ir = mc.getItemRenderer()).renderGuiItem(stack, i1, j1);
			// The depth function is switched only for the overlay fill over the item and set back
			// right after it.
			RenderStateManager.setDepthFunc(516);
			DrawHelper.fill(ps, i1, j1, i1 + 16, j1 + 16, 822083583);
			RenderStateManager.setDepthFunc(515);
			
			if(i == 0)
				ir.renderDecorations(mc.font, stack, i1, j1);
		}
	}
	
	public void addSlot(Tileset tileset, int x, int y)
	{
		this.slots.add(new AnimatedBiomeTile(this, tileset, x, y));
	}
	
	public void reset()
	{
		selectedRecipe = null;
		slots.clear();
		scrollOffset = 0.0F;
	}
	
	@Nullable
	public SlotProvider getSelectedRecipe()
	{
		return selectedRecipe;
	}
	
	public void setSelectedRecipe(SlotProvider recipe)
	{
		selectedRecipe = recipe;
	}
}
