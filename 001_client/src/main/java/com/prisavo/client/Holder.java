package com.prisavo.client;

import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nullable;

/**
 * The ghost of a recipe the recipe book shows over the crafting slots: one tile per slot, each
 * cycling through the stacks that fit there as time goes on.
 */
public final class Holder {
    private static final int GHOST_COLOR = 0x30FF0000;
    private final List<AnimatedBiomeTile> slots = Lists.newArrayList();
    @Nullable
    private SlotProvider recipe;
    public float time;

    public void clear() {
        this.recipe = null;
        this.slots.clear();
        this.time = 0.0F;
    }

    public void setRecipe(SlotProvider recipe) {
        this.recipe = recipe;
    }

    @Nullable
    public SlotProvider getRecipe() {
        return this.recipe;
    }

    public void place(Tileset tileset, int x, int y) {
        this.slots.add(new AnimatedBiomeTile(this, tileset, x, y));
    }

    public AnimatedBiomeTile get(int index) {
        return this.slots.get(index);
    }

    public int size() {
        return this.slots.size();
    }

    /**
     * Each slot gets a red tint under its current stack; the result slot, first, gets a larger one
     * when highlighted.
     */
    public void render(PoseStack poseStack, Minecraft minecraft, int leftPos, int topPos, boolean highlight, float partialTicks) {
        this.time += partialTicks;
        for (int i = 0; i < this.slots.size(); ++i) {
            AnimatedBiomeTile slot = this.slots.get(i);
            int x = slot.getSlotX() + leftPos;
            int y = slot.getSlotY() + topPos;
            if (i == 0 && highlight) {
                DrawHelper.fill(poseStack, x - 4, y - 4, x + 20, y + 20, GHOST_COLOR);
            } else {
                DrawHelper.fill(poseStack, x, y, x + 16, y + 16, GHOST_COLOR);
            }
            minecraft.getItemRenderer().renderGuiItem(slot.getCurrentPhase(), x, y);
        }
    }
}
