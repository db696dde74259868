/*
 * Selectable list row for a biome that shows its translated name, falls back to the raw biome id
 * when the current language has no entry for it, and passes left clicks to the owning list.
 */
package com.prisavo.client;

public final class BiomeButton extends TitledWidget {
	public final RecipeListWidget parent;
	public final Biome biome;
	private final TextNode label;

	public BiomeButton(RecipeListWidget list, Biome biome) {
		this.parent = list;
		this.biome = biome;
		ResourceLocation key = list.owner2.owner2.getKey(biome);
		// The key is built from the biome id, so the id minecraft:plains gives the key
		// biome.minecraft.plains.
		String translationKey = "biome." + key.getNamespace() + "." + key.getPath();
		if (Language.getInstance().has(translationKey)) {
			this.label = new TranslatableComponent(translationKey);
		}
		else {
			this.label = new PlainTextComponent(key.toString());
		}
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Only the left button (0) selects the row; other buttons return false so the click is not
		// consumed.
		if (button != 0) {
			return false;
		}
		this.parent.onEntrySelected(this);
		return true;
	}

	@Override
	public void draw(PoseStack poseStack, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean mouseHovered, float partialTicks) {
		DrawHelper.renderItem(poseStack, this.parent.owner2.font, this.label, left + 5, top + 2, 0xffffff);
	}

	@Override
	public TextNode getTitle() {
		return new TranslatableComponent("narrator.select", this.label);
	}
}
